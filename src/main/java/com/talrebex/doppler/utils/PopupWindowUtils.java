/*
 * Static helpers build PopupWindow dialogs and menus over a given Activity and report the user's
 * choice to a caller's Handler as Message codes. Each helper inflates a layout, wires its buttons,
 * and sets the window's size, background and focus. It also sets the activity window's alpha to
 * dim or not dim the screen, and a dismiss listener puts alpha back to 1. Most menu popups keep
 * one Message per show: a tap only records its code in what and dismisses, and the dismiss
 * listener posts the message 500 ms later from a Timer. The two list popups hand each row to
 * CusotmAdpater, which sends the tapped row's text itself. The class also extends BaseActivity and
 * adds an activity-start helper, a request method and two overrides.
 */
package com.talrebex.doppler.utils;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talrebex.doppler.R;
import com.talrebex.doppler.base.BaseActivity;
import com.talrebex.doppler.ui.response.AboutResponseBean;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The popup helpers are static and work only on the Activity passed to them, so none of them needs
 * an instance of this class; requestData and the overrides at the end are the instance members.
 */
public class PopupWindowUtils extends BaseActivity {

    /**
     * 提示框，只有关闭按钮，类似公告
     *
     * @param context
     * @param title
     * @param content
     */
    public static void fullScreenpow(final Activity context, String title, String content) {
        // Inflated with a null root, so any layout params on the layout's root view are dropped;
        // the PopupWindow's own width and height set below decide the size.
        View contentView = LayoutInflater.from(context).inflate(R.layout.pow_fullscreen, null);
        final TextView textZuo = (TextView) contentView.findViewById(R.id.text_zuo);
        TextView titleView = (TextView) contentView.findViewById(R.id.title);
        TextView contentText = (TextView) contentView.findViewById(R.id.content);
        titleView.setText(title);
        contentText.setText(content);

        // The window is created before the listeners so the close handler can capture and dismiss
        // it; width, height, background and focus are all set before the show call at the end.
        final PopupWindow popupWindow = new PopupWindow(contentView);
        textZuo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        //设置SelectPicPopupWindow弹出窗体的宽
        //设置SelectPicPopupWindow弹出窗体的高
        popupWindow.setWidth(ScreenUtil.getWindowWidth(context) / 5 * 4);
        // Width was set to four fifths of the screen with integer math that divides first: a 1080
        // px screen gives 1080 / 5 * 4 = 864 px, and 1083 px also gives 864 px. Height follows the
        // content.
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Not focusable, so the popup takes no key events and Back goes to the activity; text_zuo
        // is the only close control wired here.
        popupWindow.setFocusable(false);
        // 设置SelectPicPopupWindow弹出窗体的背景
        popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.pow_bac));
        //这里是弹窗弹出后背景颜色的变化

        final WindowManager.LayoutParams wlBackground = context.getWindow().getAttributes();
        // getAttributes returns the activity window's own LayoutParams object; lowering alpha to
        // 0.5 and reapplying it dims the whole activity behind the popup.
        wlBackground.alpha = 0.5f;
        context.getWindow().setAttributes(wlBackground);
        // The listener captures the same params object and restores alpha to 1, so the dim lasts
        // exactly as long as the popup is shown.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //这里写弹窗消失监听回调
                wlBackground.alpha = 1f;
                context.getWindow().setAttributes(wlBackground);
            }
        });

        popupWindow.setOutsideTouchable(false);//点击外部，popupwindow不消失

        popupWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);
    }

    /**
     * Chart-type menu dropped below view: tapping one of its three entries dismisses the popup,
     * and the dismiss listener posts what 1, 2 or 3 to handler 500 ms later.
     */
    public static void shoChartWindow(View view, Activity activity, Handler handler) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.pow_lvsj, null);
        final TextView ciaclechart = (TextView) contentView.findViewById(R.id.ciaclechart);
        final TextView linechart = (TextView) contentView.findViewById(R.id.linechart);
        final TextView barchart = (TextView) contentView.findViewById(R.id.barchart);

        final PopupWindow popupWindow = new PopupWindow(contentView);
        // One Message shared by the three click handlers; each only records its code in what, and
        // only the dismiss listener sends it. If the popup closes some other way, it is still sent
        // with the default what of 0.
        final Message message = new Message();
        ciaclechart.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                popupWindow.dismiss();
                // Set after dismiss(); the send waits 500 ms on the Timer started in the dismiss
                // listener, so what already holds 1 by the time the message goes out.
                message.what = 1;
            }
        });
        linechart.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                popupWindow.dismiss();
                message.what = 2;
            }
        });
        barchart.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                popupWindow.dismiss();
                message.what = 3;
            }
        });

        //设置SelectPicPopupWindow弹出窗体的宽
        //设置SelectPicPopupWindow弹出窗体的高
        popupWindow.setWidth(ScreenUtil.dip2px(activity, 95));
        // Fixed size of 95 by 100 dp, converted to pixels for the device density by
        // ScreenUtil.dip2px.
        popupWindow.setHeight(ScreenUtil.dip2px(activity, 100));
        // 设置SelectPicPopupWindow弹出窗体可点击
        popupWindow.setFocusable(true);
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置SelectPicPopupWindow弹出窗体的背景
        popupWindow.setBackgroundDrawable(dw);

        //这里是弹窗弹出后背景颜色的变化

        final WindowManager.LayoutParams wlBackground = activity.getWindow().getAttributes();
        // Dims the activity to 0.7 alpha while the menu is up.
        wlBackground.alpha = 0.7f;
        activity.getWindow().setAttributes(wlBackground);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //这里写弹窗消失监听回调
                wlBackground.alpha = 1f;
                activity.getWindow().setAttributes(wlBackground);
                LogUtil.showLog("dimiss", "onDismiss: ");

                // A new Timer per dismissal runs the send on the Timer's own thread after 500 ms;
                // Handler.sendMessage may be called from any thread, and the message is handled on
                // the handler's looper.
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    public void run() {
                        handler.sendMessage(message);
                    }
                }, 500);
            }
        });

        popupWindow.setOutsideTouchable(false);//点击外部，popupwindow不消失

        // Shifted 75 dp left of the anchor's left edge, so the 95 dp wide menu spans from 75 dp
        // left of that edge to 20 dp right of it.
        popupWindow.showAsDropDown(view, -ScreenUtil.dip2px(activity, 75), 0);
    }

    /**
     * Full-screen update prompt showing the version, the size and the change text; the left button
     * reports what 6 and the right what 7, posted 500 ms after the popup closes. Placement uses
     * the activity's decor view.
     */
    public static void shoUpdateWindow(View view, Activity activity, Handler handler, String ver, String size, String content) {

        View contentView = LayoutInflater.from(activity).inflate(R.layout.pow_update, null);
        final TextView code = (TextView) contentView.findViewById(R.id.code);
        final TextView sizetext = (TextView) contentView.findViewById(R.id.size);
        final TextView contenttext = (TextView) contentView.findViewById(R.id.content);
        // ver and size are concatenated as given, so ver 2.1 shows as 最新版V2.1 and the size text
        // needs its own unit.
        code.setText("最新版V" + ver);
        sizetext.setText("新版本大小" + size);
        contenttext.setText(content);
        final TextView left = (TextView) contentView.findViewById(R.id.left);
        final TextView right = (TextView) contentView.findViewById(R.id.right);

        final PopupWindow popupWindow = new PopupWindow(contentView);
        // As in the chart menu, the buttons only set what and the dismiss listener sends this
        // single message.
        final Message message = new Message();
        left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                message.what = 6;
            }
        });
        right.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                message.what = 7;
            }
        });

        //设置SelectPicPopupWindow弹出窗体的宽
        //设置SelectPicPopupWindow弹出窗体的高
        popupWindow.setWidth(ActionBar.LayoutParams.MATCH_PARENT);
        // MATCH_PARENT both ways with a transparent background, so the layout itself draws any
        // backdrop across the screen.
        popupWindow.setHeight(ActionBar.LayoutParams.MATCH_PARENT);
        // Not focusable, so Back goes to the activity rather than closing the prompt; the left and
        // right buttons are the only controls here that close it.
        popupWindow.setFocusable(false);
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置SelectPicPopupWindow弹出窗体的背景
        popupWindow.setBackgroundDrawable(dw);

        // Alpha is left as it is and the same params are reapplied, so the activity is not dimmed;
        // the dismiss listener reapplies them unchanged as well.
        final WindowManager.LayoutParams wlBackground = activity.getWindow().getAttributes();
        activity.getWindow().setAttributes(wlBackground);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //这里写弹窗消失监听回调
                activity.getWindow().setAttributes(wlBackground);
                LogUtil.showLog("dimiss", "onDismiss: ");

                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    public void run() {
                        handler.sendMessage(message);
                    }
                }, 500);
            }
        });

        popupWindow.setOutsideTouchable(false);//点击外部，popupwindow不消失
        // With clipping off the window may extend past the screen bounds instead of being fitted
        // inside them.
        popupWindow.setClippingEnabled(false);
        // 在底部显示
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, ActionBar.LayoutParams.FILL_PARENT, ActionBar.LayoutParams.FILL_PARENT);

    }

    /**
     * Two-entry menu: delete posts what 3 and choice posts what 4, the same codes those entries
     * use in shoWendangWindow, 500 ms after the popup closes.
     */
    public static void shoWendangWindowsmal(View view, Activity activity, Handler handler) {

        View contentView = LayoutInflater.from(activity).inflate(R.layout.pow_wen2, null);
        final TextView delete = (TextView) contentView.findViewById(R.id.delete);
        final TextView choice = (TextView) contentView.findViewById(R.id.choice);


        final PopupWindow popupWindow = new PopupWindow(contentView);
        // Left at what 0 unless one of the two entries was tapped before the popup closed.
        final Message message = new Message();
        delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                message.what = 3;
            }
        });
        choice.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                message.what = 4;
            }
        });
        //设置SelectPicPopupWindow弹出窗体的宽
        //设置SelectPicPopupWindow弹出窗体的高
        popupWindow.setWidth(ScreenUtil.dip2px(activity, 145));
        // Width fixed at 145 dp; height follows the content.
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置SelectPicPopupWindow弹出窗体可点击
        popupWindow.setFocusable(true);
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置SelectPicPopupWindow弹出窗体的背景
        popupWindow.setBackgroundDrawable(dw);

        //这里是弹窗弹出后背景颜色的变化

        final WindowManager.LayoutParams wlBackground = activity.getWindow().getAttributes();
        // Alpha is forced to 1, so this menu never dims the activity, and the dismiss listener
        // sets 1 again.
        wlBackground.alpha = 1f;
        activity.getWindow().setAttributes(wlBackground);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //这里写弹窗消失监听回调
                wlBackground.alpha = 1f;
                activity.getWindow().setAttributes(wlBackground);
                LogUtil.showLog("dimiss", "onDismiss: ");

                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    public void run() {
                        handler.sendMessage(message);
                    }
                }, 500);
            }
        });

        popupWindow.setOutsideTouchable(false);//点击外部，popupwindow不消失

        // Offset 50 dp right and 90 dp up from a plain drop-down position, so the menu is drawn
        // over the anchor's area rather than wholly below it.
        popupWindow.showAsDropDown(view, ScreenUtil.dip2px(activity, 50), -ScreenUtil.dip2px(activity, 90));
    }

    /**
     * Builds two single-action popups, one from pow_follow and one from pow_followtop, then shows
     * only one of them depending on the anchor's position; whichever is shown posts what 5 to
     * handler 500 ms after closing.
     */
    public static void showfollowWindow(View view, final Activity activity, final Handler handler) {

        View contentView = LayoutInflater.from(activity).inflate(R.layout.pow_follow, null);
        LinearLayout layout = (LinearLayout) contentView.findViewById(R.id.lv);


        final PopupWindow popupWindow = new PopupWindow(contentView);
        // Each variant has its own Message and dismiss listener; since only one variant is shown,
        // only its message is ever sent.
        final Message message = new Message();
        layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();

                message.what = 5;
            }
        });
        //设置SelectPicPopupWindow弹出窗体的宽
        //设置SelectPicPopupWindow弹出窗体的高
        popupWindow.setWidth(ScreenUtil.dip2px(activity, 90));
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置SelectPicPopupWindow弹出窗体可点击
        popupWindow.setFocusable(true);
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置SelectPicPopupWindow弹出窗体的背景
        popupWindow.setBackgroundDrawable(dw);

        //这里是弹窗弹出后背景颜色的变化

        final WindowManager.LayoutParams wlBackground = activity.getWindow().getAttributes();
        wlBackground.alpha = 1f;
        activity.getWindow().setAttributes(wlBackground);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //这里写弹窗消失监听回调
                wlBackground.alpha = 1f;
                activity.getWindow().setAttributes(wlBackground);
                LogUtil.showLog("dimiss", "onDismiss: ");

                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    public void run() {
                        handler.sendMessage(message);
                    }
                }, 500);
            }
        });

        popupWindow.setOutsideTouchable(false);//点击外部，popupwindow不消失


        // The second window is configured the same way as the first except for its layout and its
        // downward offset, and it is built even when the first one ends up shown.
        View contentView_top = LayoutInflater.from(activity).inflate(R.layout.pow_followtop, null);
        LinearLayout layout_top = (LinearLayout) contentView_top.findViewById(R.id.lv);


        final PopupWindow popupWindow_top = new PopupWindow(contentView_top);
        final Message message_top = new Message();
        layout_top.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow_top.dismiss();

                message_top.what = 5;
            }
        });
        //设置SelectPicPopupWindow弹出窗体的宽
        //设置SelectPicPopupWindow弹出窗体的高
        popupWindow_top.setWidth(ScreenUtil.dip2px(activity, 90));
        popupWindow_top.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置SelectPicPopupWindow弹出窗体可点击
        popupWindow_top.setFocusable(true);
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw_top = new ColorDrawable(0x00000000);
        // 设置SelectPicPopupWindow弹出窗体的背景
        popupWindow_top.setBackgroundDrawable(dw_top);

        //这里是弹窗弹出后背景颜色的变化

        final WindowManager.LayoutParams wlBackground_top = activity.getWindow().getAttributes();
        wlBackground_top.alpha = 1f;
        activity.getWindow().setAttributes(wlBackground_top);
        popupWindow_top.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //这里写弹窗消失监听回调
                wlBackground_top.alpha = 1f;
                activity.getWindow().setAttributes(wlBackground_top);
                LogUtil.showLog("dimiss", "onDismiss: ");

                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    public void run() {
                        handler.sendMessage(message_top);
                    }
                }, 500);
            }
        });

        popupWindow_top.setOutsideTouchable(false);//点击外部，popupwindow不消失


        // 靠近屏幕底部时向上弹出，否则向下弹出
        int[] tagLocation = ScreenUtil.getLocation(view);
        // The second coordinate from ScreenUtil.getLocation is compared against the window height
        // with a 200 px margin. With a 1920 px window, 1800 gives 1920 < 2000, so the top variant
        // shows 60 dp higher; 1000 gives 1920 < 1200, false, so the other variant shows 15 dp
        // higher. Both are shifted 28 dp left.
        if (ScreenUtil.getWindowHeight(activity) < tagLocation[1] + 200) {
            LogUtilc.d(ScreenUtil.getWindowHeight(activity) + "----" + tagLocation[1] + "===");
            popupWindow_top.showAsDropDown(view, -ScreenUtil.dip2px(activity, 28), -ScreenUtil.dip2px(activity, 60));
        } else {
            LogUtilc.d(ScreenUtil.getWindowHeight(activity) + "----" + tagLocation[1]);
            popupWindow.showAsDropDown(view, -ScreenUtil.dip2px(activity, 28), -ScreenUtil.dip2px(activity, 15));
        }

    }

    /**
     * 弹出举报的窗口
     */
    public static void shoReportWindowsmal(View view, Activity activity, Handler handler) {

        // Same sizing and placement as shoWendangWindowsmal but with pow_report; here delete posts
        // what 2 and choice posts what 1, 500 ms after the popup closes.
        View contentView = LayoutInflater.from(activity).inflate(R.layout.pow_report, null);
        final TextView delete = (TextView) contentView.findViewById(R.id.delete);
        final TextView choice = (TextView) contentView.findViewById(R.id.choice);


        final PopupWindow popupWindow = new PopupWindow(contentView);
        // Left at what 0 if the popup closes without a tap on either entry.
        final Message message = new Message();
        delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                message.what = 2;
            }
        });
        choice.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                message.what = 1;
            }
        });
        //设置SelectPicPopupWindow弹出窗体的宽
        //设置SelectPicPopupWindow弹出窗体的高
        popupWindow.setWidth(ScreenUtil.dip2px(activity, 145));
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置SelectPicPopupWindow弹出窗体可点击
        popupWindow.setFocusable(true);
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置SelectPicPopupWindow弹出窗体的背景
        popupWindow.setBackgroundDrawable(dw);

        //这里是弹窗弹出后背景颜色的变化

        final WindowManager.LayoutParams wlBackground = activity.getWindow().getAttributes();
        wlBackground.alpha = 1f;
        activity.getWindow().setAttributes(wlBackground);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //这里写弹窗消失监听回调
                wlBackground.alpha = 1f;
                activity.getWindow().setAttributes(wlBackground);
                LogUtil.showLog("dimiss", "onDismiss: ");

                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    public void run() {
                        handler.sendMessage(message);
                    }
                }, 500);
            }
        });

        popupWindow.setOutsideTouchable(false);//点击外部，popupwindow不消失

        // Same 50 dp right, 90 dp up placement as the two-entry document menu.
        popupWindow.showAsDropDown(view, ScreenUtil.dip2px(activity, 50), -ScreenUtil.dip2px(activity, 90));
    }

    /**
     * Four-entry menu: share posts what 1, clear 2, delete 3 and choice 4, each 500 ms after the
     * popup closes; both width and height follow the content.
     */
    public static void shoWendangWindow(View view, Activity activity, Handler handler) {

        View contentView = LayoutInflater.from(activity).inflate(R.layout.pow_wen, null);
        final TextView share = (TextView) contentView.findViewById(R.id.share);
        final TextView clear = (TextView) contentView.findViewById(R.id.clear);
        final TextView delete = (TextView) contentView.findViewById(R.id.delete);
        final TextView choice = (TextView) contentView.findViewById(R.id.choice);


        final PopupWindow popupWindow = new PopupWindow(contentView);
        final Message message = new Message();
        share.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                message.what = 1;
            }
        });
        clear.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                message.what = 2;
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                message.what = 3;
            }
        });
        choice.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                message.what = 4;
            }
        });
        //设置SelectPicPopupWindow弹出窗体的宽
        //设置SelectPicPopupWindow弹出窗体的高
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置SelectPicPopupWindow弹出窗体可点击
        popupWindow.setFocusable(true);
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置SelectPicPopupWindow弹出窗体的背景
        popupWindow.setBackgroundDrawable(dw);

        //这里是弹窗弹出后背景颜色的变化

        final WindowManager.LayoutParams wlBackground = activity.getWindow().getAttributes();
        wlBackground.alpha = 1f;
        activity.getWindow().setAttributes(wlBackground);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //这里写弹窗消失监听回调
                wlBackground.alpha = 1f;
                activity.getWindow().setAttributes(wlBackground);
                LogUtil.showLog("dimiss", "onDismiss: ");

                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    public void run() {
                        handler.sendMessage(message);
                    }
                }, 500);
            }
        });

        popupWindow.setOutsideTouchable(false);//点击外部，popupwindow不消失

        popupWindow.showAsDropDown(view, ScreenUtil.dip2px(activity, 50), -ScreenUtil.dip2px(activity, 90));
    }

    /**
     * Drop-down list of strings centred under view. A tapped row is sent by CusotmAdpater as what
     * i with the row text in obj, and every close, with or without a tap, also sends what 100
     * straight away.
     */
    public static void showlistviewWindow(View view, final Activity activity, List<String> list, Handler handler, int i) {

        View contentView = LayoutInflater.from(activity).inflate(R.layout.pow_lv, null);
        final ListView listView = (ListView) contentView.findViewById(R.id.lv);


        final PopupWindow popupWindow = new PopupWindow(contentView);
        listView.setDividerHeight(1);
        // A one-pixel grey divider between rows.
        listView.setDivider(new ColorDrawable(Color.GRAY));
        // 10000 is passed as the greyed, untappable row index, so a row is disabled only when the
        // list has more than 10000 entries.
        listView.setAdapter(new CusotmAdpater(list, activity, 10000, handler, popupWindow, i));
        popupWindow.setWidth(ScreenUtil.getWindowWidth(activity) / 4 - 60);
        // The width above is a quarter of the screen less 60 px: a 1080 px screen gives 1080 / 4 -
        // 60 = 210 px.
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置SelectPicPopupWindow弹出窗体可点击
        popupWindow.setFocusable(true);
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置SelectPicPopupWindow弹出窗体的背景
        popupWindow.setBackgroundDrawable(dw);

        //这里是弹窗弹出后背景颜色的变化

        final WindowManager.LayoutParams wlBackground = activity.getWindow().getAttributes();
        // Dims the activity to 0.7 while the list is shown.
        wlBackground.alpha = 0.7f;
        activity.getWindow().setAttributes(wlBackground);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //这里写弹窗消失监听回调
                wlBackground.alpha = 1f;
                activity.getWindow().setAttributes(wlBackground);
                // Sent from the dismiss listener with no delay, so the handler hears of every
                // close, including the one that follows a row tap, which sends its own message
                // too.
                Message message = new Message();
                message.what = 100;
                handler.sendMessage(message);
            }
        });

        popupWindow.setOutsideTouchable(false);//点击外部，popupwindow不消失

        // Centres the popup under the anchor: with the 210 px width from a 1080 px screen and a
        // 300 px anchor, the x offset is 150 - 105 = 45 px.
        popupWindow.showAsDropDown(view, view.getWidth() / 2 - popupWindow.getWidth() / 2, 0);
    }

    /**
     * Bottom sheet of strings with an optional title and a cancel button. pos marks the greyed row
     * that ignores taps, and a tapped row is sent as what i with its text in obj. title must not
     * be null, because isEmpty is called on it.
     */
    public static void showlistviewWindowios(View view, Activity activity, List<String> list, int pos, String title, Handler handler, int i) {

        View contentView = LayoutInflater.from(activity).inflate(R.layout.pow_listview, null);
        final ListView listView = (ListView) contentView.findViewById(R.id.pop_list);
        final TextView titletext = (TextView) contentView.findViewById(R.id.title);
        final TextView quxiao = (TextView) contentView.findViewById(R.id.quxiao);
        TextView line = (TextView) contentView.findViewById(R.id.line);
        // An empty title hides both the title and its separator line; any other title shows both.
        if (!title.isEmpty()) {
            titletext.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            titletext.setText(title);
        } else {
            titletext.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }


        final PopupWindow popupWindow = new PopupWindow(contentView);
        quxiao.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancel only closes the sheet; no message reaches the handler.
                popupWindow.dismiss();
            }
        });
        listView.setAdapter(new CusotmAdpater(list, activity, pos, handler, popupWindow, i));
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置SelectPicPopupWindow弹出窗体可点击
        popupWindow.setFocusable(true);
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置SelectPicPopupWindow弹出窗体的背景
        popupWindow.setBackgroundDrawable(dw);

        //这里是弹窗弹出后背景颜色的变化

        final WindowManager.LayoutParams wlBackground = activity.getWindow().getAttributes();
        // Dims to 0.5 while the sheet is up; the dismiss listener only restores alpha and sends
        // nothing.
        wlBackground.alpha = 0.5f;
        activity.getWindow().setAttributes(wlBackground);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //这里写弹窗消失监听回调
                wlBackground.alpha = 1f;
                activity.getWindow().setAttributes(wlBackground);

            }
        });

        popupWindow.setOutsideTouchable(false);//点击外部，popupwindow不消失

        // 设置SelectPicPopupWindow弹出窗体动画效果
        popupWindow.setAnimationStyle(R.style.take_pw_ios_anim);

        // 在底部显示
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }


    /**
     * Adapter behind both list popups. Each row shows one string; the row at notonclick is grey
     * and ignores taps, and a row whose text is 删除 is red. A tap on any other row dismisses
     * mPopupWindow and sends mInt as what with the row text as obj.
     */
    static class CusotmAdpater extends BaseAdapter {
        /**
         * Holds the caller's list reference, not a copy.
         */
        List<String> mList;
        Activity mActivity;
        Handler mHandler;
        /**
         * The popup this adapter's rows dismiss on tap.
         */
        PopupWindow mPopupWindow;
        /**
         * Message code sent for every row tap.
         */
        int mInt;
        /**
         * Index of the disabled row; an index past the end of the list disables none.
         */
        int notonclick;

        public CusotmAdpater(List<String> list, Activity activity, int pos, Handler handler, PopupWindow popupWindow, int i) {
            mList = list;
            mActivity = activity;
            mHandler = handler;
            mPopupWindow = popupWindow;
            mInt = i;
            notonclick = pos;
        }

        @Override
        public int getCount() {
            // A null list would throw here, since size() is called on it directly.
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates only when no recycled row is offered; the holder goes into the row's tag,
            // so recycled rows skip findViewById.
            if (convertView == null) {

                convertView = View.inflate(mActivity, R.layout.popuwindow_item_menu, null);
                holder = new ViewHolder();

                holder.mTextView = (TextView) convertView.findViewById(R.id.number);
                // Row height is a sixteenth of the window height, so a 1920 px window gives 120 px
                // rows; it is set once at inflate time and recycled rows keep it.
                holder.mTextView.setHeight(ScreenUtil.getWindowHeight(mActivity) / 16);//设置高度
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.mTextView.setText(mList.get(position));
            holder.mTextView.setGravity(Gravity.CENTER_VERTICAL);//居中显示

            //设置颜色
            if (mList.get(position).equals("删除")) {
                // The 删除 check comes first, so such a row stays red even at the disabled index,
                // while taps on it are still ignored there.
                holder.mTextView.setTextColor(mActivity.getResources().getColor(R.color.color_de2b2b));
            } else if (position==notonclick){
                holder.mTextView.setTextColor(mActivity.getResources().getColor(R.color.color_999999));
            }else {
                // Every branch sets a colour, so a recycled row never keeps the colour of the row
                // it showed before.
                holder.mTextView.setTextColor(mActivity.getResources().getColor(R.color.color_333333));
            }
            // The listener is set again on every bind, so a recycled row reports the position it
            // now shows, not the one it was inflated for.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps on the disabled row do nothing: the popup stays open and no message is
                    // sent.
                    if (position!=notonclick){
                        // Dismissing here also runs the popup's own dismiss listener, so for
                        // showlistviewWindow the handler also receives what 100.
                        mPopupWindow.dismiss();
                        Message msg = new Message();
                        msg.what = mInt;
                        msg.obj = mList.get(position);
                        mHandler.sendMessage(msg);
                    }
                }
            });

            return convertView;
        }

        /**
         * Caches the row's TextView in the row's tag.
         */
        class ViewHolder {
            TextView mTextView;
        }

    }

    /**
     * 提示框，点击完成
     *
     * @param context
     * @param title
     * @param content
     */
    public static void tishitext_push(final Activity context, String title, String content) {
        // Full-screen notice with a title, content and a single close button; nothing is sent to a
        // handler and the activity is not dimmed.
        View contentView = LayoutInflater.from(context).inflate(R.layout.popw_tishinew_push, null);
        final TextView textZuo = (TextView) contentView.findViewById(R.id.text_zuo);
        TextView titleView = (TextView) contentView.findViewById(R.id.title);
        TextView contentText = (TextView) contentView.findViewById(R.id.content);
        titleView.setText(title);
        contentText.setText(content);

        final PopupWindow popupWindow = new PopupWindow(contentView);
        textZuo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        //设置SelectPicPopupWindow弹出窗体的宽
        //设置SelectPicPopupWindow弹出窗体的高
        popupWindow.setWidth(ActionBar.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ActionBar.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(false);
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置SelectPicPopupWindow弹出窗体的背景
        popupWindow.setBackgroundDrawable(dw);

        final WindowManager.LayoutParams wlBackground = context.getWindow().getAttributes();
        // Reapplies the params unchanged, but the dismiss listener sets alpha to 1, which also
        // clears any dim another popup left on this window.
        context.getWindow().setAttributes(wlBackground);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //这里写弹窗消失监听回调
                wlBackground.alpha = 1f;
                context.getWindow().setAttributes(wlBackground);
            }
        });

        popupWindow.setOutsideTouchable(false);//点击外部，popupwindow不消失
        // As in the update prompt, the window may extend past the screen bounds.
        popupWindow.setClippingEnabled(false);
        // 在底部显示
        popupWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.BOTTOM, ActionBar.LayoutParams.FILL_PARENT, ActionBar.LayoutParams.FILL_PARENT);

    }

    /**
     * Full-screen two-button prompt: the right button closes it and sends what 0 straight away,
     * and the left button only closes it; the activity is not dimmed.
     */
    public static void CheckNotify(final Activity context, String title, String left, String right, final Handler handler) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.pow_checknotify, null);
        final TextView textZuo = (TextView) contentView.findViewById(R.id.text_zuo);
        final TextView textYou = (TextView) contentView.findViewById(R.id.text_you);
        TextView titleView = (TextView) contentView.findViewById(R.id.title);
        titleView.setText(title);
        textZuo.setText(left);
        textYou.setText(right);

        final PopupWindow popupWindow = new PopupWindow(contentView);
        textYou.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // Sent immediately from the click, unlike the menus that post 500 ms after
                // dismissal.
                Message message = new Message();
                message.what = 0;
                handler.sendMessage(message);
            }
        });
        textZuo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        //设置SelectPicPopupWindow弹出窗体的宽
        //设置SelectPicPopupWindow弹出窗体的高
        popupWindow.setWidth(ActionBar.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ActionBar.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(false);
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置SelectPicPopupWindow弹出窗体的背景
        popupWindow.setBackgroundDrawable(dw);

        final WindowManager.LayoutParams wlBackground = context.getWindow().getAttributes();
        // Reapplied unchanged; alpha is only touched when the prompt closes, when it is set to 1.
        context.getWindow().setAttributes(wlBackground);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //这里写弹窗消失监听回调
                wlBackground.alpha = 1f;
                context.getWindow().setAttributes(wlBackground);
            }
        });

        popupWindow.setOutsideTouchable(false);//点击外部，popupwindow不消失
        popupWindow.setClippingEnabled(false);
        // 在底部显示
        popupWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.BOTTOM, ActionBar.LayoutParams.FILL_PARENT, ActionBar.LayoutParams.FILL_PARENT);
    }

    /**
     * 弹出框
     *
     * @param context
     * @param title
     * @param left
     * @param right
     * @param handler
     */
    public static void tishitext(Activity context, String title, String left, String right, Handler handler) {

        // Centred confirm dialog four fifths of the screen wide, with the activity dimmed to 0.5;
        // the right button sends what 0 at once, the left only closes. Unlike fullScreenpow it is
        // focusable.
        View contentView = LayoutInflater.from(context).inflate(R.layout.popw_tishinew, null);
        final TextView textZuo = (TextView) contentView.findViewById(R.id.text_zuo);
        final TextView textYou = (TextView) contentView.findViewById(R.id.text_you);
        TextView titleView = (TextView) contentView.findViewById(R.id.title);
        titleView.setText(title);
        textZuo.setText(left);
        textYou.setText(right);
        final PopupWindow popupWindow = new PopupWindow(contentView);
        textYou.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                Message message = new Message();
                message.what = 0;
                handler.sendMessage(message);
            }
        });
        textZuo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        //设置SelectPicPopupWindow弹出窗体的宽
        //设置SelectPicPopupWindow弹出窗体的高
        popupWindow.setWidth(ScreenUtil.getWindowWidth(context) / 5 * 4);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置SelectPicPopupWindow弹出窗体可点击
        popupWindow.setFocusable(true);
        // 设置SelectPicPopupWindow弹出窗体的背景
        popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.pow_bac));
        //这里是弹窗弹出后背景颜色的变化


        final WindowManager.LayoutParams wlBackground = context.getWindow().getAttributes();
        // Same dim and restore pair as fullScreenpow, shared through the captured params object.
        wlBackground.alpha = 0.5f;
        context.getWindow().setAttributes(wlBackground);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //这里写弹窗消失监听回调
                wlBackground.alpha = 1f;
                context.getWindow().setAttributes(wlBackground);
            }
        });

        popupWindow.setOutsideTouchable(false);//点击外部，popupwindow不消失
        popupWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);
    }

    /**
     * An instance method, so unlike the static helpers it needs an object of this class; the
     * callback is built for an AboutResponseBean response.
     */
    private void requestData(String field) {
        restAPI.requestPostBase_login(field, baseCallBack.getCallBack(201, AboutResponseBean.class, true, this));
    }


    /**
     * 跳转界面
     *
     * @param c            目标界面
     * @param mContext     当前界面
     * @param bundle       跳转传递的参数
     * @param isFinishSelf 跳转后是否finish当前界面
     */
    protected static void skips(Class<?> c, Activity mContext, Bundle bundle, boolean isFinishSelf) {
        // The whole bundle travels as one extra under the key data, so the target reads it back
        // from that key; with a null bundle no extra is added.
        Intent intent = new Intent(mContext, c);
        if (bundle != null) {
            intent.putExtra("data", bundle);
        }
        mContext.startActivity(intent);
        // finish runs after startActivity, so the target is launched before this screen closes.
        if (isFinishSelf) {
            mContext.finish();
        }

        // Runs whether or not the current screen was finished.
        leftOutRightIn(mContext);
    }

    /**
     * Supplies 0 as the layout id, and initView below does nothing.
     */
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }
}
