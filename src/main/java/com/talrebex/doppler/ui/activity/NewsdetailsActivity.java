/*
 * Shows one news item in full. It requests the item using the company code, media type and id from
 * the intent's "data" bundle, then fills in the title, source line, rich-text body, label chips
 * and comment list from the reply. Every request goes through restAPI with a numeric tag, and
 * onSuccessCallBack and onFailureCallBack branch on how that tag ends. A button's request and its
 * reply handling therefore share fields such as newsid, url, state and state2. Scroll events drive
 * two Handlers that swap the toolbar title and switch the comment button between a count and a
 * jump-back label. Text size, commenting, favoriting, following, sharing and tag search all run
 * from onClick.
 */
package com.talrebex.doppler.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.talrebex.doppler.R;
import com.talrebex.doppler.application.MyApplication;
import com.talrebex.doppler.base.BaseActivity;
import com.talrebex.doppler.bean.CollectionBean;
import com.talrebex.doppler.bean.DiscussBean;
import com.talrebex.doppler.bean.GuanzhuBean;
import com.talrebex.doppler.bean.LabelBean;
import com.talrebex.doppler.bean.NewsdetailsBean;
import com.talrebex.doppler.bean.NewsdetailsLableBean;
import com.talrebex.doppler.bean.TodaynewsBean;
import com.talrebex.doppler.utils.HtmlTagHandler;
import com.talrebex.doppler.utils.LogUtil;
import com.talrebex.doppler.utils.LogUtilc;
import com.talrebex.doppler.utils.ScreenUtil;
import com.talrebex.doppler.utils.SoftKeyBoardListener;
import com.talrebex.doppler.utils.StringUtil;
import com.talrebex.doppler.utils.StringsUtils;
import com.talrebex.doppler.utils.ToastUtil;
import com.talrebex.doppler.view.FlowViewGroup;
import com.talrebex.doppler.view.IOSLoadingView;
import com.talrebex.doppler.view.IOSLoadingblueView;
import com.talrebex.doppler.wapi.BaseDataRespone;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;
import com.zzhoujay.richtext.RichText;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

/**
 * Leaving the page, by the toolbar back button or the hardware back key, sets result code 0x02
 * with a "favorite" extra, so the calling screen can react to a favorite state changed here.
 */
public class NewsdetailsActivity extends BaseActivity {

    NestedScrollView nestedScrollView;
    TextView title, time, discussnumtv, cotent, media, guanzhu, input_tv, send, titlevideo, share, discussview;
    RecyclerView recyclerView;
    RoundedImageView imageView;
    private RoundedImageView mvtitle;
    ImageView empryView_icon, colltion, lianjie, discussimv;
    RelativeLayout emptyView, video, layziti, discussrelayout, zitirly;
    private RelativeLayout imageviewtitle;
    TextView empryView_tv1, empryView_tv2, aouther;
    private RichText richText;
    private LinearLayout back;
    LinearLayout zitibg, sure;
    FlowViewGroup flowview;
    /**
     * id is the news id from the intent and is used only for the details request. newsid is the
     * news_id from the reply; favorite and comment calls use it, and it stays 0 until the details
     * arrive.
     */
    private int id;
    private int newsid;
    /**
     * url is the news link from the details reply. Sharing, the "原链接" button and the video row all
     * open it, and it is null until that reply arrives.
     */
    private String url;
    private String videourl;
    /**
     * Holds a copy of news_type_focus from the reply; follow and unfollow use it to decide which
     * media name to send.
     */
    private int huangzhunews_type;
    private int mediatype;
    private Bundle data;
    private List<DiscussBean> discussList = new ArrayList<>();
    private DiscussAdapter discussAdapter;
    IOSLoadingView iosLoadingView;
    IOSLoadingblueView iosLoadingblueView;
    EditText input_edit;
    /**
     * True while input_tv has opened the comment input bar; the scroll view's touch listener reads
     * it so the bar closes only once.
     */
    private boolean isShowInputView = false;
    private String companyCode = "";
    private int companyAccountId;
    RelativeLayout discuss_input, discuss_show;
    private String mediaName_guanzhu = " ";
    private String news_title;
    private String news_name;
    private int collectionNewsType;
    /**
     * Comment count, taken from remark_num and raised by one locally after each successful post.
     * At zero the comment button reads "评论", and the scroll logic skips label switching when the
     * list fits on the first screen.
     */
    private int discussNum;
    /**
     * Never reassigned, so every details request sends pushStatus 1.
     */
    private int push_status = 1;
    /**
     * state is the favorite flag and state2 the follow flag. Both start false, are set from
     * favoriteState and focusState in the details reply, and flip only on a successful toggle
     * reply. state decides which favorite request a tap sends and which "favorite" extra is
     * returned on exit.
     */
    private Boolean state = false, state2 = false;
    /**
     * Set after the font panel's seek bar has been moved to the saved size once, so later openings
     * of the panel leave the bar where the user put it.
     */
    private boolean ziti = false;
    /**
     * Saved body text size in sp, read under "ContentSize" in the tag 220 handler with a default
     * of 16; handler message 1 copies it onto the seek bar.
     */
    private int contentSize;
    private IndicatorSeekBar listenerSeekBar;
    /**
     * where is the article position the comment button scrolls back to; wherey is the latest
     * scroll offset seen while the comment list was still below the visible area.
     */
    private int where;
    private int wherey;
    private TextView drawanlebt;
    /**
     * Read from the intent. A value of 1 makes the first details reply scroll to the comments; it
     * is then set to 2 so the jump happens only once.
     */
    private int isfrommessagediscuss ;
    /**
     * Source kind from the details reply; it selects the source icon both in the header and in the
     * toolbar.
     */
    private int news_type_focus;
    private int sensitivemediatype;
    private String mediaName_guanzhu_wx;
    private String mediaName_guanzhu_wb;

    /**
     * Created on the main thread, so its messages run there even when sent from the font panel's
     * Timer thread. Message 1 moves the seek bar to the saved size once. Message 2 turns the
     * comment button back into a count, or "评论" at zero. Message 3 turns it into the "文章" label,
     * which jumps back to the article.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    if (!ziti){
                        listenerSeekBar.setProgress(contentSize);
                        ziti = true;
                    }
                    break;
                case 2:
                    // Acts only when the button currently shows "文章", so the repeated scroll
                    // events that arrive while it already shows the count change nothing.
                    if (discussnumtv.getText().toString().trim().endsWith("文章")){
                        discussimv.setImageResource(R.mipmap.icon_discuss);
                        if (discussNum == 0){
                            discussnumtv.setText("评论");
                        }else {
                            discussnumtv.setText(discussNum+"");
                        }

                    }
                    break;
                case 3:
                    // The button switches to the jump-back icon and label only when there is at
                    // least one comment; with zero it keeps reading "评论".
                    if (!"文章".endsWith(discussnumtv.getText().toString().trim()) && discussNum!=0){
                        discussimv.setImageResource(R.mipmap.icon_discuss_wen);
                        discussnumtv.setText("文章");
                    }
                    break;
            }
        }
    };
    /**
     * Toolbar swap driven by the scroll listener. Message 1, sent once the page is scrolled more
     * than 100 dp, shows the source icon and copies the author line into the toolbar title.
     * Message 2 restores "详情" and hides the icon.
     */
    Handler handlerbt = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    mvtitle.setVisibility(View.VISIBLE);
                    drawanlebt.setText(aouther.getText().toString());

                    // Matches the header icons set by the tag 220 handler, except that type 6 and
                    // any unlisted type set no image here, so the icon view keeps whatever image
                    // it had.
                    if (news_type_focus==1){
                        mvtitle.setImageResource(R.mipmap.news);
                    }else if (news_type_focus==21){
                        mvtitle.setImageResource(R.mipmap.community);
                    }else if (news_type_focus==22){
                        mvtitle.setImageResource(R.mipmap.community);
                    }else if (news_type_focus==23){
                        mvtitle.setImageResource(R.mipmap.community);
                    }else if (news_type_focus==7){
                        mvtitle.setImageResource(R.mipmap.weixin);
                    }else if (news_type_focus==8){
                        mvtitle.setImageResource(R.mipmap.weibo);
                    }
                    break;
                case 2:
                    drawanlebt.setText("详情");
                    mvtitle.setVisibility(View.GONE);
                    break;
            }
        }
    };
    private TextView xiao;
    private TextView zhong;
    private TextView da;
    private TextView teda;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // This value is replaced by the bundle's companyCode before any request is sent.
        companyCode = (String) MyApplication.getInstance().getUserByObj("companycode", "");
        // Identifies the current user in every request, and lets the adapter mark the user's own
        // comments.
        companyAccountId = (Integer) MyApplication.getInstance().getUserByObj("companyAccountId", 0);


        back = (LinearLayout) findViewById(R.id.back);
        drawanlebt = (TextView) findViewById(R.id.toolbar_title2);
        mvtitle = findViewById(R.id.imageview2);
        imageviewtitle = findViewById(R.id.imageviewtitle);
        imageviewtitle.setVisibility(View.VISIBLE);
        mvtitle.setVisibility(View.GONE);
        drawanlebt.setText("详情");
        setLeftTitle();
        setRighticon(R.mipmap.icon_share_black);

        // Each control passes its taps to this activity, and onClick tells them apart by view id.
        discussrelayout.setOnClickListener(this);
        send.setOnClickListener(this);
        input_tv.setOnClickListener(this);
        back.setOnClickListener(this);
        colltion.setOnClickListener(this);
        share.setOnClickListener(this);
        lianjie.setOnClickListener(this);
        guanzhu.setOnClickListener(this);
        zitibg.setOnClickListener(this);
        sure.setOnClickListener(this);
        video.setOnClickListener(this);

        // With vertical scrolling turned off, the list lays out every comment and leaves scrolling
        // to the NestedScrollView, whose offsets are compared with recyclerView.getTop() for the
        // comment button.
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(manager);
        discussAdapter = new DiscussAdapter(R.layout.item_discuss, discussList);
        recyclerView.setAdapter(discussAdapter);

        xiao = findViewById(R.id.xiao);
        zhong = findViewById(R.id.zhong);
        da = findViewById(R.id.da);
        teda = findViewById(R.id.teda);
        // Spreads the size labels under the seek bar: each left margin is a third of the screen
        // width, minus a third of 105 dp, minus an allowance of 16 sp (22 sp for the last label).
        // Example: a 1080 px wide screen where 105 dp is 315 px and 16 sp is 48 px gives 360 − 105
        // − 48 = 207 px.
        int i = ScreenUtil.getScreenWidth(this) / 3;
        int und = ScreenUtil.dip2px(this, 105);
        int filnal = i - und / 3;
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params2.setMargins(filnal - ScreenUtil.sp2px(this, 16), 0, 0, 0);
        zhong.setLayoutParams(params2);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(filnal - ScreenUtil.sp2px(this, 16), 0, 0, 0);
        da.setLayoutParams(params);

        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params1.setMargins(filnal - ScreenUtil.sp2px(this, 22), 0, 0, 0);
        teda.setLayoutParams(params1);

        // The seek bar's progress is used directly as the body text size in sp, and each move
        // saves it under "ContentSize" so the next article opens at the same size.
        listenerSeekBar = (IndicatorSeekBar) findViewById(R.id.listener);
        listenerSeekBar.setIndicatorTextFormat("${TICK_TEXT}");
        listenerSeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                // All three callbacks run the same steps, so starting a touch, dragging and
                // releasing each leave the body text and the stored size in step with the bar.
                cotent.setTextSize(TypedValue.COMPLEX_UNIT_SP, listenerSeekBar.getProgress());
                MyApplication.getInstance().setUserByObj("ContentSize", listenerSeekBar.getProgress());
                LogUtil.showLog("progess1","onSeeking: "+listenerSeekBar.getProgress());
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
                cotent.setTextSize(TypedValue.COMPLEX_UNIT_SP, listenerSeekBar.getProgress());
                MyApplication.getInstance().setUserByObj("ContentSize", listenerSeekBar.getProgress());
                LogUtil.showLog("progess2","onSeeking: "+listenerSeekBar.getProgress());
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                cotent.setTextSize(TypedValue.COMPLEX_UNIT_SP, listenerSeekBar.getProgress());
                MyApplication.getInstance().setUserByObj("ContentSize", listenerSeekBar.getProgress());
                LogUtil.showLog("progess3","onSeeking: "+listenerSeekBar.getProgress());
            }
        });

        // The intent must carry a "data" bundle. getInt gives 0 for an absent key, so without
        // "messageActivitydiscuss" the page opens at the top.
        data = getIntent().getBundleExtra("data");
        companyCode = data.getString("companyCode");
        id = data.getInt("id");
        mediatype = data.getInt("mediatype");
       isfrommessagediscuss = data.getInt("messageActivitydiscuss");
        // The first details request, under tag 220; its reply builds the whole page.
        Request_Details(companyCode, mediatype, id, push_status);
        // A retry tap works on both failure pages: onFailureCallBack leaves the second empty-view
        // line VISIBLE for other errors and INVISIBLE for no network, and the "no data" state
        // sets it GONE.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (empryView_tv2.getVisibility() != View.GONE) {
                    Request_Details(companyCode, mediatype, id, push_status);
                }
            }
        });


        // Comment box filter. Pattern p matches any character outside the allowed set of letters,
        // digits, CJK ideographs and the listed punctuation. If the inserted text contains one,
        // the whole insertion is dropped with a toast; otherwise returning null keeps it. Example:
        // typing "好" is kept, while pasting text that includes an emoji drops all of the pasted
        // text.
        InputFilter cs = new InputFilter() {
            Pattern p = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_,.?!:;…~_\\-\"\"/@*+'()<>{}/[/]()<>{}\\[\\]=%&$|\\/♀♂#¥£¢€\"^` ，。？！：；……～“”、“（）”、（——）‘’＠‘·’＆＊＃《》￥《〈〉》〈＄〉［］￡［］｛｝｛｝￠【】【】％〖〗〖〗／〔〕〔〕＼『』『』＾「」「」｜﹁﹂｀．\\n]");
            Pattern p2 = Pattern.compile("[^a-zA-Z0-9\u4E00-\u9FA5_]");
            Pattern p3 = Pattern.compile("[-～`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]");


            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                p2.matcher(source);
                p3.matcher(source);

                // Only the newly inserted text (source) is checked, so text already in the box is
                // never removed.
                if (!p.matcher(source).find()) {
                    return null;
                }
                ToastUtil.showToast("不支持此字符");
                return "";

            }
        };
        input_edit.setFilters(new InputFilter[]{cs});
        //键盘监听
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
            }

            @Override
            public void keyBoardHide(int height) {
                discuss_input.setVisibility(View.GONE);
                discuss_show.setVisibility(View.VISIBLE);
            }
        });
        // Touching the article while the input bar is open hides the keyboard and the bar.
        // Returning false lets the scroll view still handle the same touch.
        nestedScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (isShowInputView) {
                    showKeyboard(false);
                    discuss_show.setVisibility(View.VISIBLE);
                    discuss_input.setVisibility(View.GONE);
                    isShowInputView = false;
                    LogUtil.showLog("send5", "onClick: ");
                }
                return false;
            }
        });
        // Runs on every scroll step: first the toolbar swap at the 100 dp mark, then the comment
        // button's label.
        nestedScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY > ScreenUtil.dip2px(NewsdetailsActivity.this,100)){
                    Message message = new Message();
                    message.what = 1;
                    handlerbt.sendMessage(message);
                }else {
                    Message message = new Message();
                    message.what = 2;
                    handlerbt.sendMessage(message);
                }

                // The lowest visible point above a 92 dp bottom strip. Example: in a 1920 px
                // window where 92 dp is 276 px this is 1644. If the list's top is at 3000, the
                // label switches to "文章" once scrollY reaches 1356.
                int height = ScreenUtil.getWindowHeight(NewsdetailsActivity.this) - ScreenUtil.dip2px(NewsdetailsActivity.this, 92);

                LogUtil.showLog("height", "onScrollChange: " + recyclerView.getTop() + "------" + (height));

                // The comments start below the first screen. Until they scroll into view, each
                // offset is kept in wherey as the point the "文章" label returns to.
                if(recyclerView.getTop()>height){
                    if (scrollY<recyclerView.getTop()-height){
                        wherey = scrollY;
                        Message message = new Message();
                        message.what = 2;
                        handler.sendMessage(message);
                    }else {
                        Message message = new Message();
                        message.what = 3;
                        handler.sendMessage(message);
                    }
                }else {
                    // The comments start within the first screen, so the label changes only when
                    // there are comments, switching once scrollY passes the list's top.
                    if (discussNum !=0){
                        if (scrollY>recyclerView.getTop()){
                            Message message = new Message();
                            message.what = 3;
                            handler.sendMessage(message);

                        }else {
                            Message message = new Message();
                            message.what = 2;
                            handler.sendMessage(message);
                        }
                    }
                }


            }
        });
        // The send button is enabled, with the active background, only while the trimmed text is
        // non-empty; input made only of spaces keeps it disabled.
        input_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString().trim())) {
                    LogUtil.showLog("enable1", "afterTextChanged: ");
                    send.setEnabled(false);
                    send.setBackground(getResources().getDrawable(R.drawable.edit_send));
                } else {
                    LogUtil.showLog("enable2", "afterTextChanged: ");
                    send.setEnabled(true);
                    send.setBackground(getResources().getDrawable(R.drawable.edit_sended));
                }


            }
        });
    }


    /**
     * The base onClick runs first, then this switch handles the ids registered in initView plus
     * setziti and toolbar_right_icon.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

            case R.id.colltion:
                // When state is true the item is already a favorite, so a tap removes it (reply
                // tag 223); otherwise it adds it (tag 222). Before the details arrive, newsid is
                // still 0.
                if (state) {
                    requestcanclecollection();

                } else {
                    requestcollction(newsid, mediatype);
                }

                break;
            case R.id.guanzhu:
                // state2 chooses unfollow (tag 226) or follow (tag 225). A different loading view
                // appears for each, and the success handler hides both.
                if (state2) {

                    guanzhu.setTextColor(getResources().getColor(R.color.white));
                    iosLoadingView.setVisibility(View.VISIBLE);
                    iosLoadingblueView.setVisibility(View.GONE);
                    requestcancleguanzhu();
                } else {
                    guanzhu.setTextColor(getResources().getColor(R.color.white));
                    iosLoadingblueView.setVisibility(View.VISIBLE);
                    iosLoadingView.setVisibility(View.GONE);
                    requestguanzhu();
                }
                break;
            // Opens the input bar. The focusable flags are set before requestFocus so that the
            // EditText can take focus and receive the keyboard.
            case R.id.input_tv:
                isShowInputView = true;
                discuss_show.setVisibility(View.GONE);
                discuss_input.setVisibility(View.VISIBLE);
                input_edit.setFocusable(true);
                input_edit.setFocusableInTouchMode(true);
                input_edit.requestFocus();
                showKeyboard(true);
                break;
            // Empty or blank text sends nothing. The bar closes and the count rises only after the
            // server reports insertState 1.
            case R.id.send:
                LogUtil.showLog("send1", "onClick: ");
                String content = input_edit.getText().toString().trim();
                LogUtil.showLog("send2", "onClick: " + content);
                if (!TextUtils.isEmpty(content)) {
                    LogUtil.showLog("send3", "onClick: ");
                    requestAdddiscuss(newsid, collectionNewsType, content);
                    showKeyboard(false);
                }
                break;
            case R.id.zitibg:
                zitirly.setVisibility(View.GONE);
                discuss_show.setVisibility(View.VISIBLE);
                break;
            case R.id.sure:
                zitirly.setVisibility(View.GONE);
                discuss_show.setVisibility(View.VISIBLE);
                break;
            // Opens the font panel. After 20 ms a Timer posts message 1 to handler, which sets the
            // seek bar on the main thread, since the Timer's own thread must not touch views.
            case R.id.setziti:
                zitirly.setVisibility(View.VISIBLE);
                discuss_show.setVisibility(View.GONE);
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        Message message = new Message();
                        message.what = 1;
                        handler.sendMessage(message);
                    }
                },20);
                break;
            // Returns result code 0x02 with "favorite" set to 1 when the item is not a favorite
            // and 0 when it is, the same as the hardware back key in onKeyDown.
            case R.id.back:
                LogUtil.showLog("back","onClick: ");
                Intent intent = new Intent();
                if (!state){
                    intent.putExtra("favorite",1);
                }else {
                    intent.putExtra("favorite",0);
                }
                setResult(0x02,intent);
                finish();
                break;
            case R.id.toolbar_right_icon:
                share();
                break;
            // The comment button. While it reads "文章" it scrolls back to where. While it shows a
            // count it saves wherey as where and jumps to the top of the list. While it reads "评论"
            // (no comments) it does nothing.
            case R.id.discusslayout:
                String trim = discussnumtv.getText().toString().trim();
                if (trim.endsWith("文章")){
                    nestedScrollView.fling(where);
                    nestedScrollView.smoothScrollTo(0, where);
                }else if (!trim.endsWith("评论")){
                    where = wherey;
                    LogUtil.showLog("where","onClick: "+where+"----------"+wherey);
                    nestedScrollView.scrollTo(0,recyclerView.getTop());

                }


                break;
            // Opens url, the news link, in an external viewer through ACTION_VIEW; url is set only
            // by the details reply.
            case R.id.video:
                Uri uri1 = Uri.parse(url);
                Intent intent2 = new Intent(Intent.ACTION_VIEW, uri1);
                startActivity(intent2);
                break;
            default:
                break;
        }
    }

    /**
     * Posts the comment for the current user and news item; the reply arrives as tag 221 and is
     * checked for insertState.
     */
    private void requestAdddiscuss(int newsid, int collectionNewsType, String content) {
        restAPI.request_discuss(companyAccountId,newsid,collectionNewsType,content,
                baseCallBack.getCallBack(221, BaseDataRespone.class, false,this));
    }
    /**
     * For request code 123, a denied first grant result shows a toast; any other result, including
     * an empty permission array, opens the share board.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 123) {
            if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(NewsdetailsActivity.this, "您已禁止相关权限，无法使用分享功能，请到系统设置中授予权限", Toast.LENGTH_SHORT).show();
            } else {
                share();
            }
        }
    }


    /**
     * Sets the comment button's count: above 999 it shows "999+", at zero "评论", otherwise
     * StringUtil.StrTrim of the number, so 1000 shows "999+".
     */
    private void showCommentNum() {
        if (discussNum > 999) {
            discussnumtv.setText("999+");
            discussnumtv.setVisibility(View.VISIBLE);
        } else if (discussNum == 0) {
            discussnumtv.setVisibility(View.VISIBLE);
            discussnumtv.setText("评论");
        } else {
            discussnumtv.setText(StringUtil.StrTrim(discussNum));
            discussnumtv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * After a successful post it clears the box, closes the bar, raises the local count by one and
     * fetches the details again under tag 227 to reload the list. The displayed count comes from
     * this increment, not from the reply.
     */
    private void dealSuccess() {
        input_edit.setText("");
        discuss_input.setVisibility(View.GONE);
        discuss_show.setVisibility(View.VISIBLE);
        discussNum = discussNum + 1;
        showCommentNum();
        Request_Details_discuss(companyCode, mediatype, id, push_status);
    }

    public void share() {
        // Only WeChat and WeChat Moments are offered, plus a custom "原链接" button that opens the
        // source page in a browser. Until the details arrive there is no title or link to share.
        if (news_title == null) {
            return;
        }
        new ShareAction(this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .addButton("原链接", "原链接", "info_icon_1", "info_icon_1")
                .setShareboardclickCallback(shareBoardlistener)
                .open();
    }

    /**
     * Handles taps on the share board. A null share_media means the custom button was tapped, and
     * its keyword "原链接" opens url in a browser. Otherwise it builds a web card from the title with
     * <mark> tags removed, a fixed thumbnail and the body's current text as the description.
     */
    private ShareBoardlistener shareBoardlistener = new ShareBoardlistener() {
        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            if (share_media == null) {
                if (snsPlatform.mKeyword.equals("原链接")) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            } else {

                // Example: a title "a<mark>b</mark>" is shared as "ab".
                String replaceAll = news_title.replaceAll("<mark>", "").replaceAll("</mark>", "");
                UMWeb web = new UMWeb(url);
                web.setTitle(replaceAll);//标题
                web.setThumb(new UMImage(NewsdetailsActivity.this, R.mipmap.icon_doppler_share2));  //缩略图
                web.setDescription(cotent.getText().toString());//描述
                new ShareAction(NewsdetailsActivity.this).setPlatform(share_media).withMedia(web)
                        .setCallback(shareListener)
                        .share();
            }

        }
    };

    /**
     * Reports the outcome of a share with a toast for success, error (with the error message) or
     * cancel; onStart does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(NewsdetailsActivity.this, "成功了", Toast.LENGTH_LONG).show();

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(NewsdetailsActivity.this, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(NewsdetailsActivity.this, "取消了", Toast.LENGTH_LONG).show();

        }
    };


    /**
     * Passes activity results on to the share library so it receives the replies of the platform
     * screens it started.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 资讯详情
     *
     * @param companyCode
     * @param mediaType
     * @param newsId
     * @param pushStatus
     */
    private void Request_Details(String companyCode, int mediaType, int newsId, int pushStatus) {
        // Tag 220: the reply renders the whole page, or shows the empty view on failure or null
        // data.
        restAPI.request_details(companyAccountId,companyCode,mediaType,
                newsId,pushStatus,baseCallBack.<NewsdetailsBean>getCallBack(220,
                        NewsdetailsBean.class,true,this));
    }
    /**
     * The same request as Request_Details but under tag 227, so its reply only reloads the comment
     * list and scrolls to it.
     */
    private void Request_Details_discuss(String companyCode, int mediaType, int newsId, int pushStatus) {
        restAPI.request_details(companyAccountId,companyCode,mediaType,
                newsId,pushStatus,baseCallBack.<NewsdetailsBean>getCallBack(227,
                        NewsdetailsBean.class,true,this));
    }
    /**
     * 关注
     */
    private void requestguanzhu() {
        LogUtil.showLog("name2", mediaName_guanzhu);

        // The name sent depends on the type: 7 sends source_news_media, 8 sends the news title,
        // and any other type sends news_media. requestcancleguanzhu makes the same choice, so
        // unfollowing targets the same name.
        if (huangzhunews_type==7){
            restAPI.request_guanzhu(companyAccountId, mediaName_guanzhu_wx, huangzhunews_type,
                    baseCallBack.<GuanzhuBean>getCallBack(225,
                            GuanzhuBean.class, true,this));
        }else if (huangzhunews_type==8){
            restAPI.request_guanzhu(companyAccountId, mediaName_guanzhu_wb, huangzhunews_type,
                    baseCallBack.<GuanzhuBean>getCallBack(225,
                            GuanzhuBean.class, true,this));
        }else {
            restAPI.request_guanzhu(companyAccountId, mediaName_guanzhu, huangzhunews_type,
                    baseCallBack.<GuanzhuBean>getCallBack(225,
                            GuanzhuBean.class, true,this));
        }

    }

    /**
     * 取消关注
     *
     */
    private void requestcancleguanzhu() {
        if (huangzhunews_type==7){
            restAPI.request_cancleguanzhu(companyAccountId, mediaName_guanzhu_wx, huangzhunews_type,
                    baseCallBack.<GuanzhuBean>getCallBack(226,
                            GuanzhuBean.class, true,this));
        }else if (huangzhunews_type==8){
            restAPI.request_cancleguanzhu(companyAccountId, mediaName_guanzhu_wb, huangzhunews_type,
                    baseCallBack.<GuanzhuBean>getCallBack(226,
                            GuanzhuBean.class, true,this));
        }else {
            restAPI.request_cancleguanzhu(companyAccountId, mediaName_guanzhu, huangzhunews_type,
                    baseCallBack.<GuanzhuBean>getCallBack(226,
                            GuanzhuBean.class, true,this));
        }

    }

    /**
     * 取消收藏
     *
     */
    private void requestcanclecollection() {
        // Removes the favorite by newsid; the tag 223 reply is checked for restate 1.
        restAPI.request_canclecollection(companyAccountId,newsid,
                baseCallBack.<CollectionBean>getCallBack(223,
                        CollectionBean.class, true,this));
    }

    /**
     * 请求行业资讯-详情收藏
     */
    private void requestcollction(int mediaId, int mediaType) {
        // Adds the favorite; the tag 222 reply is checked for saveFavorite 1.
        restAPI.request_hangye_colltion(companyAccountId,mediaId,mediaType,
                baseCallBack.<CollectionBean>getCallBack(222,
                        CollectionBean.class, true,this));
    }

    /**
     * Each reply is matched by the ending of its tag, after the base handler has run.
     */
    @Override
    public <T> void onSuccessCallBack(T response, String tag) {
        super.onSuccessCallBack(response, tag);
        // Makes the follow button, the source icon and the comment bar visible once any details
        // reply arrives.
        if (tag.endsWith("220")) {
            guanzhu.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.VISIBLE);
            discuss_show.setVisibility(View.VISIBLE);
            NewsdetailsBean newsdetailsBean = (NewsdetailsBean) response;
            TodaynewsBean dataBean = newsdetailsBean.getData();
            if (dataBean != null) {
                // RichText is bound to this activity as its tag, and onDestroy clears it with the
                // same tag.
                richText = RichText.from(dataBean.getNews_content()).autoFix(true).autoPlay(true).resetSize(false).bind(this).into(cotent);

                // Until a size is chosen on the font panel the article shows at 16 sp.
                contentSize = (Integer) MyApplication.getInstance().getUserByObj("ContentSize", 16);
                cotent.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentSize);


                // 6：视频 7：微信 8：微博
                news_type_focus = dataBean.getNews_type_focus();
                // Chooses the header source icon from news_type_focus; values not listed leave the
                // image unchanged.
                if (news_type_focus == 1) {
                    imageView.setImageResource(R.mipmap.news);
                }
                if (news_type_focus == 21) {
                    imageView.setImageResource(R.mipmap.community);
                }
                if (news_type_focus == 22) {
                    imageView.setImageResource(R.mipmap.community);
                }
                if (news_type_focus == 23) {
                    imageView.setImageResource(R.mipmap.community);
                }
                if (news_type_focus == 7) {
                    imageView.setImageResource(R.mipmap.weixin);
                }
                if (news_type_focus == 8) {
                    imageView.setImageResource(R.mipmap.weibo);
                }
                if (news_type_focus==6){
                    imageView.setImageResource(R.mipmap.video);
                }
                sensitivemediatype = dataBean.getMediaType();


                news_title = dataBean.getNews_title();
                // Prefixes "<yx>" and renames "mark" to "bluefont" before Html.fromHtml, so
                // HtmlTagHandler receives those tag names. replace renames every "mark" substring.
                // Example: "a<mark>b</mark>" becomes "<yx>a<bluefont>b</bluefont>".
                String titles =  "<yx>" + news_title;
                String replace = titles.replace("mark", "bluefont");
                title.setText(Html.fromHtml(replace,null, new HtmlTagHandler("#2c528a")));
                time.setText(StringsUtils.getStringTime3(dataBean.getNews_post_time()));
                newsid = dataBean.getNews_id();
                collectionNewsType = dataBean.getNews_type();
                // url and newsid become available here; the favorite, share and video actions
                // depend on them.
                url = dataBean.getNews_url();
                videourl  = dataBean.getVideo_url();

                // Media type 6 shows the video row, titled with the plain title with its <mark>
                // tags removed.
                if (dataBean.getMediaType()==6){
                    video.setVisibility(View.VISIBLE);

                    String replaceAll1 = news_title.replaceAll("<mark>", "").replaceAll("</mark>", "");
                    titlevideo.setText(replaceAll1);
                    LogUtilc.d(replaceAll1);
                }else {
                    video.setVisibility(View.GONE);
                }

                // Keeps the three possible follow names; requestguanzhu picks one of them by
                // huangzhunews_type.
                mediaName_guanzhu = dataBean.getNews_media();
                mediaName_guanzhu_wx = dataBean.getSource_news_media();
                mediaName_guanzhu_wb = dataBean.getNews_title();

                LogUtil.showLog("name", mediaName_guanzhu);
                huangzhunews_type = dataBean.getNews_type_focus();
                int favoriteState = dataBean.getFavoriteState();
                int focusState = dataBean.getFocusState();
                // The flags are only ever set to true here. Because they start false, an item that
                // is not a favorite or not followed keeps the default icon and button.
                if (favoriteState == 1) {
                    colltion.setImageResource(R.mipmap.icon_colltcioned);
                    state = true;
                }
                if (focusState == 1) {
                    guanzhu.setText("已关注");
                    guanzhu.setTextColor(getResources().getColor(R.color.color_999999));
                    guanzhu.setBackground(getResources().getDrawable(R.drawable.bg_newsdetails_guanzhued));
                    state2 = true;
                }


                String newsName = dataBean.getNews_media();
                //  转发  来源
                news_name = dataBean.getSource_news_media();
                LogUtil.showLog(newsName);
                int news_type = dataBean.getNews_type();
                // Source layout by news_type. Type 7 puts source_news_media in the author line and
                // "来源: " plus news_media in the media line. Types 6 and 8 hide the title, show its
                // text as the author with a verification badge, and show "转自: " plus the source.
                // Any other type shows news_media as the author and "转自: " plus the source.
                if (news_type==7){
                    if (newsName != null && !newsName.isEmpty()) {
                        media.setText("来源: " + newsName);
                    } else {
                        media.setVisibility(View.GONE);
                    }
                    if (news_name != null && !news_name.isEmpty()) {
                        aouther.setText(news_name);
                    } else {
                        aouther.setVisibility(View.GONE);
                    }
                }else if (news_type==6|news_type==8){

                    title.setVisibility(View.GONE);
                    aouther.setVisibility(View.VISIBLE);
                    // The title's displayed text has already been parsed from HTML, so the author
                    // line gets it without tags.
                    String s = title.getText().toString();
                    aouther.setText(s);
                    // The verified value chooses the badge at the right of the author line; "平民"
                    // clears it, and any other value leaves it unchanged.
                    if ("达人".equals(dataBean.getVerified())) {
                        Drawable drawable = getResources().getDrawable(R.mipmap.weibo_red);
                        aouther.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    }if ("蓝v".equals(dataBean.getVerified())) {
                        Drawable drawable = getResources().getDrawable(R.mipmap.weibo_blue);
                        aouther.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    }
                    if ("黄v".equals(dataBean.getVerified())) {
                        Drawable drawable = getResources().getDrawable(R.mipmap.weibo_cheng);
                        aouther.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    }if ("金v".equals(dataBean.getVerified())) {
                        Drawable drawable = getResources().getDrawable(R.mipmap.weibo_jin);
                        aouther.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    }if ("平民".equals(dataBean.getVerified())) {
                        aouther.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    }

                    if (mediaName_guanzhu_wx != null && !mediaName_guanzhu_wx.isEmpty()) {
                        media.setText("转自: " + mediaName_guanzhu_wx);
                    } else {
                        media.setVisibility(View.GONE);
                    }
                }else{
                    if (newsName != null && !newsName.isEmpty()) {
                        aouther.setText(newsName);
                    } else {
                        aouther.setVisibility(View.GONE);
                    }
                    if (news_name != null && !news_name.isEmpty()) {
                        media.setText("转自: " + news_name);
                    } else {
                        media.setVisibility(View.GONE);
                    }
                }


                // The reply's remarks are added to discussList, which the adapter shares, and the
                // comment header is hidden when the list is empty.
                List<DiscussBean> remarkList = dataBean.getRemarkList();
                discussList.addAll(remarkList);
                if (discussList.isEmpty()) {
                    discussview.setVisibility(View.GONE);
                } else {
                    discussview.setVisibility(View.VISIBLE);
                }
                discussAdapter.notifyDataSetChanged();
                discussNum = dataBean.getRemark_num();
                if (dataBean.getRemark_num() == 0) {
                    discussnumtv.setText("评论");
                } else {
                    discussnumtv.setText(dataBean.getRemark_num() + "");
                }

//标签   归结到标签  展示
                List<NewsdetailsLableBean> newsdetailsLableBeens = new ArrayList<>();
                // -1:中性, 0:负面, 1:正面
                int news_positive = dataBean.getNews_positive();
                // Sentiment chip: -1, 0 and 1 map to the three labels; any other value adds no
                // chip.
                String positive = null;
                if (news_positive == -1) {
                    positive = "中性新闻";
                } else if (news_positive == 0) {
                    positive ="负面新闻";
                } else if (news_positive == 1) {
                    positive = "正面新闻";
                }
                if (!TextUtils.isEmpty(positive)) {
                    NewsdetailsLableBean newsdetailsLableBean = new NewsdetailsLableBean();
                    newsdetailsLableBean.setName(positive);
                    newsdetailsLableBeens.add(newsdetailsLableBean);
                }

                //敏感等级  1:一级, 2:二级, 3:三级, 4:四级, 5:五级
                int sens_grade = dataBean.getSens_grade();
                // Sensitivity chip for grades 1 to 5; -1 or any other value adds no chip.
                String sens_newsgrade = null;
                if (sens_grade == -1) {
                    sens_newsgrade = null;
                } else if (sens_grade == 1) {
                    sens_newsgrade = "Ⅰ级敏感";
                } else if (sens_grade == 2) {
                    sens_newsgrade = "Ⅱ级敏感";
                } else if (sens_grade == 3) {
                    sens_newsgrade = "Ⅲ级敏感";
                } else if (sens_grade == 4) {
                    sens_newsgrade = "Ⅳ级敏感";
                } else if (sens_grade == 5) {
                    sens_newsgrade = "Ⅴ级敏感";
                }

                if (!TextUtils.isEmpty(sens_newsgrade)) {
                    NewsdetailsLableBean newsdetailsLableBean = new NewsdetailsLableBean();
                    newsdetailsLableBean.setName(sens_newsgrade);
                    newsdetailsLableBeens.add(newsdetailsLableBean);
                }

                //  标签
                List<LabelBean> lable_list = dataBean.getLable_list();
                // Tags are wrapped in "#…#", which addTextView and the chip click handler use to
                // tell them apart from the sentiment and grade chips.
                if (lable_list.size() != 0) {
                    for (int i = 0; i < lable_list.size(); i++) {
                        NewsdetailsLableBean newsdetailsLableBean = new NewsdetailsLableBean();
                        newsdetailsLableBean.setName("#" + lable_list.get(i).getType_desc() + "#");
                        newsdetailsLableBeens.add(newsdetailsLableBean);
                    }
                }

                // Chips are added in order: sentiment first, then sensitivity, then tags.
                for (int j = 0; j < newsdetailsLableBeens.size(); j++) {
                    addTextView(j, newsdetailsLableBeens.get(j).getName());
                }

                emptyView.setVisibility(View.GONE);
                // When opened from the message page, it jumps to the comments once. The 100 ms
                // delay gives the layout time to place the list before its top is read.
                if (isfrommessagediscuss == 1){
                    where = wherey;
                    LogUtil.showLog("where","onClick: "+where+"----------"+wherey);
                    isfrommessagediscuss = 2;
                    nestedScrollView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            nestedScrollView.scrollTo(0, recyclerView.getTop());
                        }
                    },100);
                }
            } else {
                // A null data reply shows the "暂无数据" page. Its second line is GONE, so taps on the
                // empty view do not retry.
                emptyView.setVisibility(View.VISIBLE);
                empryView_icon.setVisibility(View.VISIBLE);
                empryView_tv1.setVisibility(View.VISIBLE);
                empryView_icon.setImageResource(R.mipmap.spacepage_nulldata);
                empryView_tv1.setText("暂无数据");
                empryView_tv2.setVisibility(View.GONE);
            }
        }
        // Tag 221, a posted comment: insertState 1 means it was stored.
        if (tag.endsWith("221")) {
            BaseDataRespone baseDataRespone = (BaseDataRespone) response;
            int insertState = baseDataRespone.getData().getInsertState();
            if (insertState == 1) {
                ToastUtil.showToast("发布成功");
                dealSuccess();
            } else {
                ToastUtil.showToast("发布失败");
            }
        }
        // Tag 227 replaces the comment list with the fresh one and scrolls to it after 500 ms, so
        // a new comment is shown after posting.
        if (tag.endsWith("227")) {
            NewsdetailsBean newsdetailsBean = (NewsdetailsBean) response;
            TodaynewsBean dataBean = newsdetailsBean.getData();
            discussList.clear();
            List<DiscussBean> remarkList = dataBean.getRemarkList();
            discussList.addAll(remarkList);
            discussAdapter.notifyDataSetChanged();
            nestedScrollView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    nestedScrollView.scrollTo(0, recyclerView.getTop());
                }
            }, 500);
            if (discussList.isEmpty()) {
                discussview.setVisibility(View.GONE);
            } else {
                discussview.setVisibility(View.VISIBLE);
            }
        }
        // Tag 222: only saveFavorite 1 changes the icon and state.
        if (tag.endsWith("222")) {
            CollectionBean collectionBean = (CollectionBean) response;
            int saveFavorite = collectionBean.getSaveFavorite();
            if (saveFavorite == 1) {
                ToastUtil.showToast("收藏成功");
                colltion.setImageResource(R.mipmap.icon_colltcioned);
                state = true;
            } else {
                ToastUtil.showToast("收藏失败");
            }
        }
        // Tag 223: only restate 1 restores the plain icon and clears state.
        if (tag.endsWith("223")) {
            CollectionBean collectionBean = (CollectionBean) response;
            int restate = collectionBean.getRestate();
            if (restate == 1) {
                colltion.setImageResource(R.mipmap.collction);
                ToastUtil.showToast("取消收藏");
                state = false;
            } else {
                ToastUtil.showToast("取消失败");
            }
        }
        // Any successful follow reply hides both loading views, gives the button its followed look
        // and sets state2.
        if (tag.endsWith("225")) {
            iosLoadingView.setVisibility(View.GONE);
            iosLoadingblueView.setVisibility(View.GONE);
            guanzhu.setText("已关注");
            guanzhu.setTextColor(getResources().getColor(R.color.color_999999));
            guanzhu.setBackground(getResources().getDrawable(R.drawable.bg_newsdetails_guanzhued));
            ToastUtil.showToast("关注成功");
            state2 = true;
        }
        // Any successful unfollow reply restores the "关注" look and clears state2.
        if (tag.endsWith("226")) {
            iosLoadingView.setVisibility(View.GONE);
            iosLoadingblueView.setVisibility(View.GONE);
            guanzhu.setText("关注");
            guanzhu.setTextColor(getResources().getColor(R.color.color_2c528A));
            guanzhu.setBackground(getResources().getDrawable(R.drawable.bg_newsdetails_guanzhu));
            ToastUtil.showToast("取消关注");
            state2 = false;
        }

    }

    @Override
    public void onFailureCallBack(String msg, String tag) {
        super.onFailureCallBack(msg, tag);
        // Only the details request shows the error page. Network errors offer tap-to-retry, and
        // other errors show a second line; the empty-view click handler retries on both.
        if (tag.endsWith("220")) {
            emptyView.setVisibility(View.VISIBLE);
            empryView_tv1.setVisibility(View.VISIBLE);
            empryView_icon.setVisibility(View.VISIBLE);
            if (msg.contains("Network is unreachable")) {
                empryView_icon.setImageResource(R.mipmap.spacepage_nullnet);
                empryView_tv1.setText("轻触屏幕,重新加载");
                empryView_tv2.setVisibility(View.INVISIBLE);
            } else {
                empryView_icon.setImageResource(R.mipmap.spacepage_wrong);
                empryView_tv1.setText("系统出错啦～");
                empryView_tv2.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Releases the RichText work bound to this activity in the tag 220 handler.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        RichText.clear(this);
        richText = null;
    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_newsdetails;
    }

    /**
     * Binds each DiscussBean in discussList to an item_discuss row.
     */
    public class DiscussAdapter extends BaseQuickAdapter<DiscussBean, BaseViewHolder> {

        public DiscussAdapter(int itemLayoutId, List data) {
            super(itemLayoutId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, DiscussBean item) {
            helper.setText(R.id.discusscontent, item.getContent());
            helper.setText(R.id.time, item.getUpdate_time());
            // remark_type 0 gets a different avatar icon from every other type.
            if (item.getRemark_type()==0){
                helper.setImageResource(R.id.imv,R.mipmap.icon_discuss_imvp);
            }else{
                helper.setImageResource(R.id.imv,R.mipmap.icon_discuss_imv);
            }

            // A comment whose account_id matches the current user shows "我" in the accent color
            // instead of the account name.
            if(item.getAccount_id() == companyAccountId){
                helper.setText(R.id.name, "我");
                helper.setTextColor(R.id.name, getResources().getColor(R.color.color_2c528A));
            }else{
                helper.setText(R.id.name, item.getAccount_name());
                helper.setTextColor(R.id.name, getResources().getColor(R.color.color_333333));
            }
        }

    }

    /**
     * The back key returns the same result as the toolbar back button. The method returns true for
     * every key code, so no key reaches default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {

            Intent intent = new Intent();
            if (!state){
                intent.putExtra("favorite",1);
            }else {
                intent.putExtra("favorite",0);
            }
            setResult(0x02,intent);
            finish();
        }
        return true;
    }

    /**
     * Does not call super. It calls onUserInteraction on a down event, offers the event to the
     * window's views, and falls back to onTouchEvent only when none of them consume it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            onUserInteraction();
        }
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }

        return onTouchEvent(event);
    }

    /**
     * Adds one chip to flowview with 30 px right and bottom margins and 12 sp text, then attaches
     * its click handler.
     */
    private void addTextView(final int index, final String content) {
        /**
         * 动态加入Textiew
         */
        TextView textview = new TextView(this);
        ViewGroup.MarginLayoutParams marginParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        marginParams.setMargins(0, 0, 30, 30);
        /**
         * 要设置参数只需要将margin设置为布局参数传入：
         */
        textview.setLayoutParams(marginParams);
        // "#…#" tag chips get the label background and accent text. The other chips get white text
        // on a background chosen by exact string, and an unmatched string gets no background.
        if (content.startsWith("#") && content.endsWith("#")) {
            textview.setBackgroundResource(R.drawable.bg_newsdatils_lable);
            textview.setTextColor(getResources().getColor(R.color.color_2c528A));
        } else {
            if ("正面新闻".equals(content)) {
                textview.setBackgroundResource(R.drawable.bg_item_positive_zheng);
            }
            if ("中性新闻".equals(content)) {
                textview.setBackgroundResource(R.drawable.bg_item_positive_zhong);
            }
            if ("负面新闻".equals(content)) {
                textview.setBackgroundResource(R.drawable.bg_item_positive_fu);
            }
            if ("Ⅰ级敏感".equals(content)) {
                textview.setBackgroundResource(R.drawable.bg_item_sens1);
            }
            if ("Ⅱ级敏感".equals(content)) {
                textview.setBackgroundResource(R.drawable.bg_item_sens2);
            }
            if ("Ⅲ级敏感".equals(content)) {
                textview.setBackgroundResource(R.drawable.bg_item_sens3);
            }
            if ("Ⅳ级敏感".equals(content)) {
                textview.setBackgroundResource(R.drawable.bg_item_sens4);
            }
            if ("Ⅴ级敏感".equals(content)) {
                textview.setBackgroundResource(R.drawable.bg_item_sens5);
            }
            textview.setTextColor(getResources().getColor(R.color.white));
        }

        textview.setText(content);
        textview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        /**
         * 为textView设置事件监听,以及每个事件的内容
         */
        initEvents(index, textview);
        /**
         * 将动态生成的控件显示出来
         */
        flowview.addView(textview);
    }

    /**
     * Only chips whose text starts and ends with "#" respond to taps.
     */
    private void initEvents(final int index, final TextView tv) {

        /**
         * 为textView设置点击 事件监听器
         */
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String trim1 = tv.getText().toString().trim();
                if (trim1.startsWith("#")&&trim1.endsWith("#")){
                    LinkedList<String> linkedList = MyApplication.getInstance().loadArray();
                    // Recent search history, newest first. Because size == 0 | size > 0 holds for
                    // any list, the first branch adds the tag when there are fewer than 10 entries
                    // and it is not already present. At exactly 10, the oldest entry is dropped
                    // first. A tag already in the list is not moved. Example: with 10 entries, a
                    // new tag evicts the last one.
                    if (!StringsUtils.isEmpty(trim1) && linkedList.size() == 0 | linkedList.size() > 0 && linkedList.size() < 10 && !linkedList.contains(trim1)) {
                        linkedList.addFirst(trim1);
                        MyApplication.getInstance().saveArray(linkedList);
                    } else if (!StringsUtils.isEmpty(trim1) && linkedList.size() == 10 && !linkedList.contains(trim1)) {
                        linkedList.removeLast();
                        linkedList.addFirst(trim1);
                        MyApplication.getInstance().saveArray(linkedList);
                    }
                    // Opens search with the tag, including its "#" marks, as the keyword, search
                    // types "1" to "4", source 0 and empty date, media and sentiment filters. The
                    // company code is read again from the stored user, not from the intent bundle.
                    Intent intent = new Intent(NewsdetailsActivity.this, SearchresultActivity.class);
                    List list = new ArrayList();
                    list.add("1");
                    list.add("2");
                    list.add("3");
                    list.add("4");
                    String companycode = (String) MyApplication.getInstance().getUserByObj("companycode", "");
                    intent.putExtra("companyCode", companycode);
                    intent.putExtra("searchType", (Serializable) list);
                    intent.putExtra("wd", trim1);
                    intent.putExtra("searchSource", 0);
                    intent.putExtra("beginDate", "");
                    intent.putExtra("endDate", "");
                    intent.putExtra("newsMedia", "");
                    intent.putExtra("positive", "");
                    startActivity(intent);
                }

            }
        });
    }
}
