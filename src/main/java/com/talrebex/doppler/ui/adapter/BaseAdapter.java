/*
 * Binds news rows for a BaseQuickAdapter list. Each row shows its source and media-type icon, a
 * highlighted title and abstract, tone and sensitivity tags, a similar-news count and a follow
 * button or follow menu. Click listeners first store the row's adapter position or follow details
 * in shared fields. They then either call the REST API directly or open a popup that is given the
 * handler. The handler's message codes (1 tone, 2 delete, 3 sensitivity, 5 unfollow, 100 mark
 * read) change data1, call requestPositive and refresh the list. Results come back through
 * baseCallBack, where follow and unfollow results sync focus state across data1 and data2 by
 * focus_sign.
 */
package com.talrebex.doppler.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.talrebex.doppler.R;
import com.talrebex.doppler.application.MyApplication;
import com.talrebex.doppler.bean.GuanzhuBean;
import com.talrebex.doppler.bean.LabelBean;
import com.talrebex.doppler.bean.TodaynewsBean;
import com.talrebex.doppler.ui.activity.FollowActivity;
import com.talrebex.doppler.ui.activity.NewsdetailsActivity;
import com.talrebex.doppler.ui.activity.SameActivity;
import com.talrebex.doppler.ui.activity.SearchresultActivity;
import com.talrebex.doppler.utils.HtmlTagHandler;
import com.talrebex.doppler.utils.LogUtil;
import com.talrebex.doppler.utils.PopupWindowUtils;
import com.talrebex.doppler.utils.ResLoaderUtils;
import com.talrebex.doppler.utils.StringsUtils;
import com.talrebex.doppler.utils.ToastUtil;
import com.talrebex.doppler.view.FlowViewGroup;
import com.talrebex.doppler.wapi.BaseAPI;
import com.talrebex.doppler.wapi.BaseDataRespone;
import com.talrebex.doppler.wapi.IHttpCallBack;
import com.talrebex.doppler.wapi.RestAdapterUtils;
import com.zzhoujay.richtext.RichText;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class BaseAdapter extends BaseQuickAdapter<TodaynewsBean, BaseViewHolder> {
    private Activity activity1;
    /**
     * Reassigned on every bind, so it holds the follow button of the row bound most recently;
     * onSuccessCallBack toggles it directly.
     */
    private TextView followtv;
    /**
     * Written on each bind and again by the follow clicks; case 5 of the handler reads it to
     * cancel a follow.
     */
    private int news_type;
    private String news_media;
    /**
     * Like followtv, this points at the follow menu of the row bound last.
     */
    private RelativeLayout rev;
    private RichText richText;
    private FlowViewGroup flowview;
    /**
     * Always set to this by the two longer constructors, so the anonymous listeners and handler
     * can call notify methods on the adapter.
     */
    private BaseAdapter instance;
    /**
     * Adapter position recorded by the latest click. The handler and requestPositive both act on
     * this index, so each click must set it before its popup or timer fires.
     */
    private int position;
    private boolean isopen;
    /**
     * The same list passed to super. The handler changes items in it in place or removes them, and
     * then notifies the adapter.
     */
    private List<TodaynewsBean> data1;
    /**
     * Stored by the follow and menu clicks. On a follow or unfollow result, every item in data1
     * and data2 with this focus_sign is updated.
     */
    private String focus_sign;
    private boolean isfollow;
    /**
     * A second adapter, over data2, that is refreshed after follow or unfollow so both lists
     * agree.
     */
    private FollowActivity.rvAdapter1 adapter2;
    private List<TodaynewsBean> data2;

    /**
     * Sets up only the REST client; activity1, data1 and instance keep their default values.
     */
    public BaseAdapter(int layoutResId, List data) {
        super(layoutResId, data);
        restAPI = RestAdapterUtils.getRestAPI(BaseAPI.class);
    }

    /**
     * Standard constructor for list screens. It keeps the activity for resources, navigation and
     * popups.
     */
    public BaseAdapter(int layoutResId, List data, Activity activity) {
        super(layoutResId, data);
        this.data1 = data;
        activity1 = activity;
        instance = this;
        restAPI = RestAdapterUtils.getRestAPI(BaseAPI.class);
    }


    /**
     * Constructor for the follow page. isfollow shows the per-row follow header, and data2 with
     * adapter2 receives the same focus changes as data1.
     */
    public BaseAdapter(int layoutResId, List data, Activity activity, boolean isfollow, List data2, FollowActivity.rvAdapter1 adapter2) {
        super(layoutResId, data);
        this.data1 = data;
        activity1 = activity;
        this.isfollow = isfollow;
        instance = this;
        this.data1 = data;
        this.data2 = data2;
        this.adapter2 = adapter2;
        restAPI = RestAdapterUtils.getRestAPI(BaseAPI.class);
    }

    @Override
    protected void convert(BaseViewHolder helper, final TodaynewsBean item) {
        String titlefollow = item.getNews_media();
        helper.setText(R.id.titlefollow, titlefollow)
                .setText(R.id.num, item.getNewsMediaTime() + " 七日发布量 " + item.getNewsMediaNum());
        // Chooses the type icon: 1 is news, 21 to 23 are community, 7 is weixin, 8 is weibo and 6
        // is video. Any other value sets no image here.
        news_type = item.getNews_type_focus();
        if (news_type == 1) {
            helper.setImageResource(R.id.img, R.mipmap.news);
        }
        if (news_type == 21) {
            helper.setImageResource(R.id.img, R.mipmap.community);
        }
        if (news_type == 22) {
            helper.setImageResource(R.id.img, R.mipmap.community);
        }
        if (news_type == 23) {
            helper.setImageResource(R.id.img, R.mipmap.community);
        }
        if (news_type == 7) {
            helper.setImageResource(R.id.img, R.mipmap.weixin);
        }
        if (news_type == 8) {
            helper.setImageResource(R.id.img, R.mipmap.weibo);
        }
        if (news_type == 6) {
            helper.setImageResource(R.id.img, R.mipmap.video);
        }
        // IsFocus picks the button's text and colour. FocusState, below, picks whether the button
        // or the follow menu shows at all.
        if (item.getIsFocus() == 0) {
            helper.setText(R.id.guanzhu, "关注");
            helper.setTextColor(R.id.guanzhu, activity1.getResources().getColor(R.color.color_2c528A));
            helper.setBackgroundRes(R.id.guanzhu, R.drawable.bg_flow_hozrv_checked_item);
        } else {
            helper.setText(R.id.guanzhu, "已关注");
            helper.setTextColor(R.id.guanzhu, activity1.getResources().getColor(R.color.color_999999));
            helper.setBackgroundRes(R.id.guanzhu, R.drawable.bg_flow_hozrv_check_item);
        }
        followtv = helper.getView(R.id.guanzhu);
        rev = helper.getView(R.id.followmenu);

        if (item.getFocusState() == 0) {
            followtv.setVisibility(View.VISIBLE);
            rev.setVisibility(View.GONE);
        } else {
            followtv.setVisibility(View.GONE);
            rev.setVisibility(View.VISIBLE);
        }

        // Follow click stores the item's media, type and focus_sign for the callback, then sends
        // the follow request with callback tag 352.
        followtv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                news_media = item.getNews_media();
                news_type = item.getNews_type_focus();
                focus_sign = item.getFocus_sign();
                requestclickguanzhu(news_media, news_type);
            }
        });

        // Menu click stores the same item details before opening the follow popup, so that a case
        // 5 message from the handler unfollows this source.
        rev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                news_media = item.getNews_media();
                news_type = item.getNews_type_focus();
                focus_sign = item.getFocus_sign();
                PopupWindowUtils.showfollowWindow(helper.getView(R.id.followmenu), activity1, handler);

            }
        });


        TextView tvtitle = helper.getView(R.id.title);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvtitle.getLayoutParams();
        // On the follow page the header row is shown and the title sits flush at top margin 0.
        // Elsewhere the header is hidden and the title gets a 66-pixel top margin.
        if (isfollow) {      //是否在关注页面
            RelativeLayout view = helper.getView(R.id.followView);
            view.setVisibility(View.VISIBLE);
            layoutParams.topMargin = 0;
            tvtitle.setLayoutParams(layoutParams);
        } else {
            RelativeLayout view = helper.getView(R.id.followView);
            view.setVisibility(View.GONE);
            layoutParams.topMargin = 66;
            tvtitle.setLayoutParams(layoutParams);
        }
        final TextView content = helper.getView(R.id.content);

        // Stored user setting "set", defaulting to 1. The abstract line is shown only when it
        // equals 1.
        int set = (int) MyApplication.getInstance().getUserByObj("set", 1);

        //获取一条新闻中所有项目标签
        List<LabelBean> lable_list = item.getLable_list();
        String sens = "";
        String positive = "";
        LinkedList lables = new LinkedList();
        // Copies the server labels into a LinkedList so that tone and grade tags can be pushed in
        // front later.
        if (lable_list != null) {
            lables.addAll(lable_list);
        }
        if (lables.size() != 0) {
            for (int j = 0; j < lables.size(); j++) {
                sens = sens + "#" + ((LabelBean) lables.get(j)).getType_desc() + "# ";
            }
        }
        if (set == 1) {
            content.setVisibility(View.VISIBLE);
        } else {
            content.setVisibility(View.GONE);
        }
        // Unread rows use darker text and #2c528a highlights; read rows use grey text and #99b1d3
        // highlights.
        if (item.getIs_read() == 0) {
            helper.setTextColor(R.id.samenews, activity1.getResources().getColor(R.color.color_2c528A));
            helper.setTextColor(R.id.title, activity1.getResources().getColor(R.color.color_333333));
            String htmlTitle = "<yx>" + item.getNews_title();
            // Rewrites every "mark" substring to "bluefont". Html.fromHtml passes tags it does not
            // know to the HtmlTagHandler along with the highlight colour.
            htmlTitle = htmlTitle.replaceAll("mark", "bluefont");
            tvtitle.setText(Html.fromHtml(htmlTitle, null, new HtmlTagHandler("#2c528a")));

            helper.setTextColor(R.id.content, activity1.getResources().getColor(R.color.color_666666));
            String htmlAbstract = "<yx>" + item.getNews_abstract();
            htmlAbstract = htmlAbstract.replaceAll("mark", "bluefont");
            content.setText(Html.fromHtml(htmlAbstract, null, new HtmlTagHandler("#2c528a")));
        } else {
            helper.setTextColor(R.id.samenews, activity1.getResources().getColor(R.color.color_99b1d3));
            helper.setTextColor(R.id.title, activity1.getResources().getColor(R.color.color_999999));
            String htmlTitle = "<yx>" + item.getNews_title();
            htmlTitle = htmlTitle.replaceAll("mark", "bluefont");
            tvtitle.setText(Html.fromHtml(htmlTitle, null, new HtmlTagHandler("#99b1d3")));


            helper.setTextColor(R.id.content, activity1.getResources().getColor(R.color.color_999999));
            String htmlAbstract = "<yx>" + item.getNews_abstract();
            htmlAbstract = htmlAbstract.replaceAll("mark", "bluefont");
            content.setText(Html.fromHtml(htmlAbstract, null, new HtmlTagHandler("#99b1d3")));
        }


        helper.setText(R.id.time, StringsUtils.getnianyueri(item.getNews_post_time()));
        helper.setText(R.id.source, item.getNews_media());
        // Quote count 0 hides the similar link. Above 999 it is capped, so 1500 shows "相似999+篇"
        // while 42 shows "相似42篇".
        if (item.getNews_quote() == 0) {
            helper.getView(R.id.samenews).setVisibility(View.GONE);
            helper.getView(R.id.heightview).setVisibility(View.GONE);
        } else {
            helper.setVisible(R.id.samenews, true);
            helper.getView(R.id.heightview).setVisibility(View.GONE);
            if (item.getNews_quote() > 999) {
                helper.setText(R.id.samenews, "相似999+篇");
            } else {
                helper.setText(R.id.samenews, "相似" + item.getNews_quote() + "篇");
            }

        }
        String verified = item.getVerified();

        // A verified source keeps the title to one line and puts a badge drawable at the end. The
        // values 达人, 蓝v, 黄v and 金v each pick a badge, and 平民 clears it. Any other non-empty value
        // leaves the drawable unchanged.
        if (verified != null && !verified.isEmpty()) {
            tvtitle.setMaxLines(1);
            if ("达人".equals(item.getVerified())) {
                Drawable nav_up = mContext.getResources().getDrawable(R.mipmap.weibo_red);
                tvtitle.setCompoundDrawablesWithIntrinsicBounds(null, null, nav_up, null);
            }
            if ("蓝v".equals(item.getVerified())) {
                Drawable nav_up = mContext.getResources().getDrawable(R.mipmap.weibo_blue);
                tvtitle.setCompoundDrawablesWithIntrinsicBounds(null, null, nav_up, null);
            }
            if ("黄v".equals(item.getVerified())) {
                Drawable nav_up = mContext.getResources().getDrawable(R.mipmap.weibo_cheng);
                tvtitle.setCompoundDrawablesWithIntrinsicBounds(null, null, nav_up, null);
            }
            if ("金v".equals(item.getVerified())) {
                Drawable nav_up = mContext.getResources().getDrawable(R.mipmap.weibo_jin);
                tvtitle.setCompoundDrawablesWithIntrinsicBounds(null, null, nav_up, null);
            }
            if ("平民".equals(item.getVerified())) {
                tvtitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        } else {
            // No verification value lets the title use two lines with no badge.
            tvtitle.setMaxLines(2);
            tvtitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }


        final TextView addsensitive = helper.getView(R.id.addsensitive);
        // Grade -1 or 0 means not sensitive, and the button offers to add it. Grades 1 to 5 become
        // Roman-numeral tags. Every branch overwrites sens, so only the grade text, never the
        // joined label string, becomes a tag.
        int sen = item.getSens_grade();
        boolean b_sen = sen == 0 | sen == -1;
        if (b_sen) {
            addsensitive.setText("加入敏感");
            sens = "";
        } else if (sen == 5) {
            addsensitive.setText("Ⅴ级敏感");
            sens = "Ⅴ级敏感";
        } else if (sen == 4) {
            addsensitive.setText("Ⅳ级敏感");
            sens = "Ⅳ级敏感";
        } else if (sen == 3) {
            addsensitive.setText("Ⅲ级敏感");
            sens = "Ⅲ级敏感";
        } else if (sen == 2) {
            addsensitive.setText("Ⅱ级敏感");
            sens = "Ⅱ级敏感";
        } else if (sen == 1) {
            addsensitive.setText("Ⅰ级敏感");
            sens = "Ⅰ级敏感";
        } else {
            sens = "";
        }
        // Tone encoding: -1 is neutral, 0 is negative and 1 is positive. Other values add no tone
        // tag.
        if (item.getNews_positive() == -1) {
            positive = "中性";
        }
        if (item.getNews_positive() == 0) {
            positive = "负面";
        }
        if (item.getNews_positive() == 1) {
            positive = "正面";
        }
        // Pushing the grade first and the tone second puts the tone at the front. With tone 0,
        // grade 2 and labels [A, B], the tags read 负面, Ⅱ级敏感, A, B.
        if (!sens.isEmpty()) {
            LabelBean labelBean1 = new LabelBean();
            labelBean1.setType_desc(sens);
            lables.addFirst(labelBean1);
        }
        if (!positive.isEmpty()) {
            LabelBean labelBean = new LabelBean();
            labelBean.setType_desc(positive);
            lables.addFirst(labelBean);
        }
        final FlowViewGroup flowlayout = helper.getView(R.id.flowlayout);
        // Clears the recycled holder's tags before rebuilding, or tags from an earlier row would
        // stay.
        flowlayout.removeAllViews();
        for (int i = 0; i < lables.size(); i++) {

            if (item.getIs_read() == 0) {
                addTextView(flowlayout, i, ((LabelBean) lables.get(i)).getType_desc(), false);
            } else {
                addTextView(flowlayout, i, ((LabelBean) lables.get(i)).getType_desc(), true);
            }
        }

        EasySwipeMenuLayout easy = helper.getView(R.id.easy);
        final LinearLayout contents = helper.getView(R.id.contents);
        final TextView samenews = helper.getView(R.id.samenews);
        final TextView changeattribute = helper.getView(R.id.changeattribute);
        TextView delete = helper.getView(R.id.delete);
        // Left swipe on the row is enabled only when is_pull equals 1.
        if (item.getIs_pull() == 1) {
            easy.setCanLeftSwipe(true);
        } else {
            easy.setCanLeftSwipe(false);
        }
        //点击相似
        samenews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens SameActivity with the item's hylanda id and media type inside the "data"
                // bundle.
                String hylanda_id = item.getHylanda_id();
                int mediaType1 = item.getMediaType();
                Bundle b = new Bundle();
                b.putString("id", hylanda_id);
                b.putInt("mediatype", mediaType1);
                skip(SameActivity.class, b, false);
            }
        });

        //点击跳转新闻详情页
        contents.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int news_id = item.getNews_id();
                int mediaType = item.getMediaType();
                String companyCode = item.getCompany_code();
                Bundle b = new Bundle();
                b.putInt("id", news_id);
                b.putInt("mediatype", mediaType);
                b.putString("companyCode", companyCode);
                skip(NewsdetailsActivity.class, b, false);
                // Position is stored before the timer fires, because the case 100 message marks
                // data1 at that index as read.
                position = helper.getAdapterPosition();
                Timer timer = new Timer();
                // The TimerTask runs on a timer thread. The handler, built with the default
                // Handler constructor, belongs to the looper of the thread that created the
                // adapter, which is where the read flag and refresh are applied.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        Message msg = new Message();
                        msg.what = 100;
                        handler.sendMessage(msg);
                    }
                }, 200);

            }
        });
        //点击编辑属性
        changeattribute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                position = helper.getAdapterPosition();
                // Maps the current tone to a popup list index: 1 gives 0 (正面), -1 gives 1 (中性), 0
                // gives 2 (负面), and any other value keeps 0.
                int isselect = 0;
                if (item.getNews_positive() == 1) {
                    isselect = 0;
                } else if (item.getNews_positive() == -1) {
                    isselect = 1;
                } else if (item.getNews_positive() == 0) {
                    isselect = 2;
                }
                PopupWindowUtils.showlistviewWindowios(changeattribute, activity1, Arrays.asList("正面", "中性", "负面"), isselect, "", handler, 1);
            }
        });

        addsensitive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                position = helper.getAdapterPosition();
                // For an unmarked item, the first tap sets grade 5 at once and sends it. Otherwise
                // the grade list opens with index sen - 1 preselected, so grade 3 preselects Ⅲ级敏感.
                boolean sensitive = sen == -1 | sen == 0;
                if (sensitive) {
                    data1.get(position).setSens_grade(5);
                    instance.notifyItemChanged(position);
                    requestPositive(3, 5);
                } else {
                    PopupWindowUtils.showlistviewWindowios(changeattribute, activity1, Arrays.asList("Ⅰ级敏感", "Ⅱ级敏感", "Ⅲ级敏感", "Ⅳ级敏感", "Ⅴ级敏感", "移除敏感"), sen - 1, "", handler, 3);
                }

            }
        });
        //点击删除
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                position = helper.getAdapterPosition();
                // The delete confirmation is tagged 2, so its result reaches case 2 of the
                // handler.
                PopupWindowUtils.showlistviewWindowios(changeattribute, activity1, Arrays.asList("删除"), 100000, "你确定要删除此条新闻吗？", handler, 2);
            }
        });
    }

    /**
     * Each case acts on the shared position field. Cases 1 and 3 compare msg.obj against the same
     * labels the popups were given and store the matching numeric code.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if ("正面".equals((String) msg.obj)) {
                        data1.get(position).setNews_positive(1);
                        requestPositive(2, 1);
                    } else if ("中性".equals((String) msg.obj)) {
                        data1.get(position).setNews_positive(-1);
                        requestPositive(2, -1);
                    } else if ("负面".equals((String) msg.obj)) {
                        data1.get(position).setNews_positive(0);
                        requestPositive(2, 0);
                    }
                    instance.notifyItemChanged(position);
                    break;
                case 2:
                    // requestPositive must run before the remove, because it reads the media type
                    // and news id from data1 at position. Removing first would send the next
                    // item's id, or fail on the last row.
                    requestPositive(1, 0);
                    data1.remove(position);
                    instance.notifyDataSetChanged();
                    break;
                case 3:
                    if ("移除敏感".equals((String) msg.obj)) {
                        data1.get(position).setSens_grade(-1);
                        requestPositive(3, -1);
                    } else if ("Ⅰ级敏感".equals((String) msg.obj)) {
                        data1.get(position).setSens_grade(1);
                        requestPositive(3, 1);
                    } else if ("Ⅱ级敏感".equals((String) msg.obj)) {
                        data1.get(position).setSens_grade(2);
                        requestPositive(3, 2);
                    } else if ("Ⅲ级敏感".equals((String) msg.obj)) {
                        data1.get(position).setSens_grade(3);
                        requestPositive(3, 3);
                    } else if ("Ⅳ级敏感".equals((String) msg.obj)) {
                        data1.get(position).setSens_grade(4);
                        requestPositive(3, 4);
                    } else if ("Ⅴ级敏感".equals((String) msg.obj)) {
                        data1.get(position).setSens_grade(5);
                        requestPositive(3, 5);
                    }
                    instance.notifyItemChanged(position);

                    break;

                case 5:
                    // Uses the media and type saved by the follow-menu click.
                    requestcancleguanzhu(news_media, news_type);
                    break;
                case 100:
                    // Marks the item read so the next bind uses the grey, read colour scheme.
                    data1.get(position).setIs_read(1);
                    instance.notifyDataSetChanged();
                    break;
            }

            super.handleMessage(msg);
        }
    };

    private void requestcancleguanzhu(String news_rmc, int news_type) {
        // The company account id comes from the stored user data, defaulting to 0, and callback
        // tag 353 selects the unfollow branch in onSuccessCallBack.
        int companyAccountId = (int) MyApplication.getInstance().getUserByObj("companyAccountId", 0);
        restAPI.request_cancleguanzhu(companyAccountId, news_rmc, news_type, baseCallBack.getCallBack(353, GuanzhuBean.class, false, activity1));
    }

    /**
     * 请求关注
     */
    public void requestclickguanzhu(String news_rmc, int news_type) {

        int companyAccountId = (int) MyApplication.getInstance().getUserByObj("companyAccountId", 0);
        restAPI.request_guanzhu(companyAccountId, news_rmc, news_type, baseCallBack.getCallBack(352, GuanzhuBean.class, false, activity1));
    }

    /**
     * 请求正面负面
     */
    public void requestPositive(int type, int negative) {
        // Callers pass type 1 for delete, 2 for a tone change and 3 for a sensitivity grade, with
        // the new value in negative. The item is looked up by the shared position.
        int companyAccountId = (int) MyApplication.getInstance().getUserByObj("companyAccountId", 0);

        int mediaType = data1.get(position).getMediaType();
        int news_id = data1.get(position).getNews_id();
        restAPI.request_positive(companyAccountId, mediaType, news_id, type, negative, baseCallBack.getCallBack(1100, BaseDataRespone.class, false, activity1));
    }


    /**
     * Both paths log the result, hand the response tag, parsed as an integer, to onDestroy, and
     * then dispatch. A response that is not numeric makes Integer.valueOf throw.
     */
    public IHttpCallBack baseCallBack = new IHttpCallBack() {
        @Override
        public void onSuccess(Object result, String response) {
            LogUtil.showLog("outputtag==" + response + "成功=====" + new Gson().toJson(result));
            onDestroy(Integer.valueOf(response));
            onSuccessCallBack(result, response);
        }

        @Override
        public void onFailure(String error, String response) {
            LogUtil.showLog("outputtag==" + response + "失败=====" + error);
            onDestroy(Integer.valueOf(response));
            onFailureCallBack(error, response);
        }
    };

    public <T> void onSuccessCallBack(T Object, String response) {
        if (response.endsWith("1100")) {

        }
        // Follow succeeded: swap the button for the menu, then set FocusState and IsFocus to 1 on
        // every item in both lists with the same focus_sign, so all rows from that source switch.
        if (response.endsWith("352")) {
            ToastUtil.showToast("关注成功");
            rev.setVisibility(View.VISIBLE);
            followtv.setVisibility(View.GONE);
            for (int i = 0; i < data1.size(); i++) {
                if (focus_sign.equals(data1.get(i).getFocus_sign())) {
                    data1.get(i).setFocusState(1);
                    data1.get(i).setIsFocus(1);
                }
            }
            instance.notifyDataSetChanged();
            for (int i = 0; i < data2.size(); i++) {
                if (focus_sign.equals(data2.get(i).getFocus_sign())) {
                    data2.get(i).setFocusState(1);
                    data2.get(i).setIsFocus(1);
                }
            }
            adapter2.notifyDataSetChanged();

        }
        // Unfollow reverses the follow branch, resetting both flags to 0 in data1 and data2 and
        // refreshing both adapters.
        if (response.endsWith("353")) {
            ToastUtil.showToast("取消关注");
            rev.setVisibility(View.GONE);
            followtv.setVisibility(View.VISIBLE);
            for (int i = 0; i < data1.size(); i++) {
                if (focus_sign.equals(data1.get(i).getFocus_sign())) {
                    data1.get(i).setFocusState(0);
                    data1.get(i).setIsFocus(0);
                }
            }
            instance.notifyDataSetChanged();
            for (int i = 0; i < data2.size(); i++) {
                if (focus_sign.equals(data2.get(i).getFocus_sign())) {
                    data2.get(i).setFocusState(0);
                    data2.get(i).setIsFocus(0);
                }
            }
            adapter2.notifyDataSetChanged();
        }

    }

    public void onFailureCallBack(String error, String response) {
        // The checks run in order, so "java.net.UnknownHostException: No address associated with
        // hostname" matches the first branch through "java" and never reaches the network message.
        if (error == null) {
            Toast.makeText(activity1, ResLoaderUtils.getString(R.string.reterror_error), Toast.LENGTH_LONG).show();
        } else {
            if (error.indexOf("java") >= 0 || error.endsWith("Error") || error.indexOf("Exception") >= 0 || error.contains("refused")) {
                LogUtil.showLog("doo", "onFailureCallBack: " + error);
                Toast.makeText(activity1, ResLoaderUtils.getString(R.string.reterror_ec), Toast.LENGTH_LONG).show();
            } else if (error.contains("Network is unreachable") | error.contains("No address associated with hostname")) {//引起的原因大多手机无网络
                Toast.makeText(activity1, ResLoaderUtils.getString(R.string.reterror_network_java_net_error), Toast.LENGTH_LONG).show();
            } else {
                // Unmatched errors are shown to the user exactly as received.
                Toast.makeText(activity1, error, Toast.LENGTH_LONG).show();
            }
        }
    }

    public BaseAPI restAPI;

    /**
     * Wraps the bundle under the "data" extra, starts the activity, optionally finishes the
     * current one, and then sets the slide animation, which overridePendingTransition must receive
     * right after startActivity or finish.
     */
    protected void skip(Class<?> clazz, Bundle b, boolean isFinish) {
        Intent intent2 = new Intent(activity1, clazz);
        if (b != null) {
            intent2.putExtra("data", b);
        }
        activity1.startActivity(intent2);
        if (isFinish) {
            activity1.finish();
        }
        leftOutRightIn(activity1);
    }

    /**
     * The context must be an Activity, or the cast throws.
     */
    public static void leftOutRightIn(Context context) {
        ((Activity) context).overridePendingTransition(R.anim.in_from_right,
                R.anim.out_to_left);
    }

    /**
     * Same as skip, except the result comes back to the activity's onActivityResult under
     * requestCode.
     */
    protected void skipForResult(Class<?> clazz, Bundle b, int requestCode) {
        Intent intent2 = new Intent(activity1, clazz);
        if (b != null) {
            intent2.putExtra("data", b);
        }
        activity1.startActivityForResult(intent2, requestCode);
        leftOutRightIn(activity1);
    }

    private void addTextView(FlowViewGroup flowlayout, int position, String ss, boolean ishas1) {
        TextView tv = new TextView(activity1);
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        // Margins are raw pixels: 30 on the left and 21 on top between tags.
        layoutParams.setMargins(30, 21, 0, 0);
        tv.setLayoutParams(layoutParams);
        if (ishas1) {
            tv.setTextColor(activity1.getResources().getColor(R.color.color_999999));
        } else {
            tv.setTextColor(activity1.getResources().getColor(R.color.color_333333));
        }
        tv.setText(ss);
        if ("正面".equals(ss)) {
            tv.setBackgroundResource(R.drawable.bg_item_positive_zheng);
        }
        if ("中性".equals(ss)) {
            tv.setBackgroundResource(R.drawable.bg_item_positive_zhong);
        }
        if ("负面".equals(ss)) {
            tv.setBackgroundResource(R.drawable.bg_item_positive_fu);
        }
        if ("Ⅰ级敏感".equals(ss)) {
            tv.setBackgroundResource(R.drawable.bg_item_sens1);
        }
        if ("Ⅱ级敏感".equals(ss)) {
            tv.setBackgroundResource(R.drawable.bg_item_sens2);
        }
        if ("Ⅲ级敏感".equals(ss)) {
            tv.setBackgroundResource(R.drawable.bg_item_sens3);
        }
        if ("Ⅳ级敏感".equals(ss)) {
            tv.setBackgroundResource(R.drawable.bg_item_sens4);
        }
        if ("Ⅴ级敏感".equals(ss)) {
            tv.setBackgroundResource(R.drawable.bg_item_sens5);
        }
        // Any text that is not a tone or grade label gets the generic label background.
        if (!"正面".equals(ss) && !"中性".equals(ss) && !"负面".equals(ss)) {
            if (!"Ⅰ级敏感".equals(ss) && !"Ⅱ级敏感".equals(ss) && !"Ⅲ级敏感".equals(ss) && !"Ⅳ级敏感".equals(ss) && !"Ⅴ级敏感".equals(ss))
                tv.setBackgroundResource(R.drawable.bg_lable_item);
        }

        // Text size is 11sp. The click handler is attached before the view is added to the flow
        // layout.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        initEvents(position, tv);
        flowlayout.addView(tv);
    }

    private void initEvents(int position, final TextView tv) {
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = tv.getText().toString();
                // Only plain labels are clickable. Tone and grade tags ignore taps.
                if (!"正面".equals(text) && !"中性".equals(text) && !"负面".equals(text)) {
                    if (!"Ⅰ级敏感".equals(text) && !"Ⅱ级敏感".equals(text) && !"Ⅲ级敏感".equals(text) && !"Ⅳ级敏感".equals(text) && !"Ⅴ级敏感".equals(text)) {
                        // Searches for the label wrapped in # marks, for example #A#, with search
                        // types 1 to 4 and the stored company code, which defaults to an empty
                        // string.
                        String wd = "#" + text + "#";
                        Intent intent = new Intent(activity1, SearchresultActivity.class);
                        List list = new ArrayList();
                        list.add("1");
                        list.add("2");
                        list.add("3");
                        list.add("4");
                        String companycode = (String) MyApplication.getInstance().getUserByObj("companycode", "");
                        intent.putExtra("companyCode", companycode);
                        intent.putExtra("searchType", (Serializable) list);
                        intent.putExtra("wd", wd);
                        activity1.startActivity(intent);
                    }
                }


            }
        });
    }

}
