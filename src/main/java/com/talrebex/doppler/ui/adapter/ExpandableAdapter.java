/*
 * Backs a grouped RecyclerView of news items. Each MediaNameBean group draws a header with its
 * media name, last-update time, post count and type icon, and its TodaynewsBean children are
 * counted only while the group's expand flag is set. Each child row shows a title, tags with an
 * optional abstract, sentiment and sensitivity badges, and a swipe menu. The menu buttons record
 * the tapped group and child in gPosition and cPosition, then open a popup list whose choice
 * reaches the handler. The handler updates the bean in mGroups, calls requestPositive to send the
 * change to the server, and refreshes the row. Because the handler and requestPositive both read
 * gPosition and cPosition, those fields must be set before a popup opens and must still point at
 * the same item when the choice arrives.
 */
package com.talrebex.doppler.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.google.gson.Gson;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.talrebex.doppler.R;
import com.talrebex.doppler.application.MyApplication;
import com.talrebex.doppler.bean.LabelBean;
import com.talrebex.doppler.bean.MediaNameBean;
import com.talrebex.doppler.bean.TodaynewsBean;
import com.talrebex.doppler.ui.activity.NewsdetailsActivity;
import com.talrebex.doppler.ui.activity.SameActivity;
import com.talrebex.doppler.ui.activity.SearchresultActivity;
import com.talrebex.doppler.utils.ClickableMovementMethod;
import com.talrebex.doppler.utils.LogUtil;
import com.talrebex.doppler.utils.PopupWindowUtils;
import com.talrebex.doppler.utils.ResLoaderUtils;
import com.talrebex.doppler.utils.SpanUtils;
import com.talrebex.doppler.utils.StringsUtils;
import com.talrebex.doppler.utils.ToastUtil;
import com.talrebex.doppler.wapi.BaseAPI;
import com.talrebex.doppler.wapi.BaseDataRespone;
import com.talrebex.doppler.wapi.IHttpCallBack;
import com.talrebex.doppler.wapi.RestAdapterUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class ExpandableAdapter extends GroupedRecyclerViewAdapter {
    /**
     * Holds the caller's list by reference, so removals made by the handler also change the
     * caller's list.
     */
    private List<MediaNameBean> mGroups;
    private Activity activitys;
    /**
     * Lets the anonymous listeners and the handler call the notify methods, since inside them this
     * would mean the inner object.
     */
    private ExpandableAdapter adapter;
    public BaseAPI restAPI;
    /**
     * Group and child index of the row whose swipe button was tapped last. They are written by the
     * click listeners and read by the handler and by requestPositive.
     */
    private int gPosition,cPosition;
    /**
     * The activity supplies colors, popups, toasts and page starts. The REST interface is built
     * once per adapter.
     */
    public ExpandableAdapter(Context context, List<MediaNameBean> groups,Activity activity) {
        super(context);
        this.mGroups = groups;
        this.activitys=activity;
        adapter = this;
        restAPI = RestAdapterUtils.getRestAPI(BaseAPI.class);
    }
    @Override
    public int getGroupCount() {
        // A null group list counts as no groups.
        return mGroups == null ? 0 : mGroups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Collapsed groups report no children, so only their header row is laid out. expandGroup
        // and collapseGroup change this flag before notifying.
        if (!isExpand(groupPosition)) {
            return 0;
        }
        List<TodaynewsBean> list = mGroups.get(groupPosition).getList();
        // A null child list counts as empty.
        return list != null ? list.size() : 0;
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        // Every group gets a header and none gets a footer.
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.activity_item_todayguanzhuheader;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.item_rv_standard;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        boolean expand =mGroups.get(groupPosition).isExpand();
        final MediaNameBean group=mGroups.get(groupPosition);
        // The header shows the last update time, the post count and the media name.
        holder.setText(R.id.rest, "最近更新于" + group.getTime());
        holder.setText(R.id.num, "发布数:"+group.getNum());
        holder.setText(R.id.auther, group.getNews_media());
        ImageView btn = holder.get(R.id.img);
        // The arrow image is turned 180 degrees while the group is expanded and reset otherwise,
        // because header views are reused.
        if (group.isExpand() ){
            btn.setRotation(180);
        }else {
            btn.setRotation(0);
        }

        // Maps the group's type code to an icon: 1 is news, 21 to 23 are community, 7 is weixin
        // and 8 is weibo. Each check is separate, and at most one can match.
        final String newsType = group.getNews_type();
        if ("1".equals(newsType)) {
            holder.setImageResource(R.id.picture, R.mipmap.news);
        }
        if ("21".equals(newsType)) {
            holder.setImageResource(R.id.picture, R.mipmap.community);
        }
        if ("22".equals(newsType)) {
            holder.setImageResource(R.id.picture, R.mipmap.community);
        }
        if("23".equals(newsType)){
            holder.setImageResource(R.id.picture, R.mipmap.community);
        }
        if ("7".equals(newsType)) {
            holder.setImageResource(R.id.picture, R.mipmap.weixin);
        }
        if ("8".equals(newsType)) {
            holder.setImageResource(R.id.picture, R.mipmap.weibo);
        }
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, final int groupPosition, final int childPosition) {
        final TodaynewsBean item = mGroups.get(groupPosition).getList().get(childPosition);
        // Captured at bind time for the sensitivity button. After the handler changes the grade it
        // calls notifyChildChanged, so the row is rebound and the listener captures the new value.
        final int sens_grade=item.getSens_grade();
        // Opens the similar-news list with the item's hylanda id and media type. The intent is
        // started from the application context, which is not an Activity, so
        // FLAG_ACTIVITY_NEW_TASK is required.
        holder.get(R.id.samenews).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                LogUtil.showLog("same", "onClick: ");
                String id = item.getHylanda_id();
                int mediaType1 = item.getMediaType();
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                bundle.putInt("mediatype", mediaType1);
                Intent intent = new Intent(MyApplication.getInstance(), SameActivity.class);
                intent.putExtra("data", bundle);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApplication.getInstance().startActivity(intent);
            }
        });
        holder.setText(R.id.title,item.getNews_title());
        //摘要设置
        //用户设置 0 显示标签消失摘要  1 显示标签和摘要
        int saving = (int) MyApplication.getInstance().getUserByObj("set", 1);
        List<LabelBean> lable_list = item.getLable_list();
        ArrayList<LabelBean> labelBeans=new ArrayList<>();
        // A null label list is treated as empty. The copy is also handed to SpanUtils so that taps
        // can be matched to labels.
        if (lable_list!=null)labelBeans.addAll(lable_list);
        String springadd="";

        if (labelBeans.size() != 0) {
            // Each label becomes "#desc# ". For labels A and B with abstract X, setting 1 yields
            // "#A# #B# X" and setting 0 yields "#A# #B# ".
            for (int k = 0; k<labelBeans.size() ; k++) {
                springadd += "#" + labelBeans.get(k).getType_desc() + "# ";
            }
        }
        if (saving == 1) {
            springadd = springadd + item.getNews_abstract();
        }
        StringBuilder content = new StringBuilder(springadd);
        TextView news_contentss= holder.get(R.id.content);
        // Unread items get dark title and content colors, and read items get grey. The contents
        // click sets is_read to 1, so the grey appears the next time the row is bound.
        if (item.getIs_read() == 0) {
            holder.setTextColor(R.id.title,activitys.getResources().getColor(R.color.color_333333));
            holder.setTextColor(R.id.content,activitys.getResources().getColor(R.color.color_666666));
        } else {
            holder.setTextColor(R.id.title,activitys.getResources().getColor(R.color.color_999999));
            holder.setTextColor(R.id.content,activitys.getResources().getColor(R.color.color_999999));
        }
        try {
            // SpanUtils builds the colored tag spans from the text and labelBeans. Any exception
            // here is printed and binding continues with the rest of the row.
            news_contentss.setText(SpanUtils.getAtUserSpan(MyApplication.getInstance().getResources().getColor(R.color.color_2c528A), content.toString(), true, new SpanUtils.SpanClickListener<LabelBean>() {
                @Override
                public void onSpanClick(LabelBean userspan) {
                    // Rebuilds the "#desc#" form, which serves as both the search word and the
                    // history entry.
                    String type_desc = userspan.getType_desc();
                    String content = "#" + type_desc + "#";
                    LinkedList<String> historyloadArray = MyApplication.getInstance().loadArray();

                    // History is kept newest first without duplicates. An unseen tag is prepended
                    // while fewer than 10 entries exist, and a tag already present leaves the list
                    // unchanged.
                    if (!StringsUtils.isEmpty(content) && (historyloadArray.size() == 0 | (historyloadArray.size() > 0 && historyloadArray.size() < 10 && !historyloadArray.contains(content)))) {
                        if (!StringsUtils.isEmpty(content)) {
                            historyloadArray.addFirst(content);
                            MyApplication.getInstance().saveArray(historyloadArray);

                        }
                    } else if (!StringsUtils.isEmpty(content) && historyloadArray.size() == 10 && !historyloadArray.contains(content)) {
                        historyloadArray.removeLast();
                        historyloadArray.addFirst(content);
                        MyApplication.getInstance().saveArray(historyloadArray);
                    }

                    // The search page receives search types 1 to 4 and the tag as "wd". The
                    // new-task flag is needed because the start comes from the application
                    // context.
                    Intent intent = new Intent(MyApplication.getInstance(), SearchresultActivity.class);
                    List<String> searchType = new ArrayList<>();
                    searchType.add("1");
                    searchType.add("2");
                    searchType.add("3");
                    searchType.add("4");
                    intent.putExtra("searchType", (Serializable) searchType);
                    intent.putExtra("wd", content);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyApplication.getInstance().startActivity(intent);
                }
            }, labelBeans));
            news_contentss.setMovementMethod(ClickableMovementMethod.getInstance());
            //去掉触摸的背景颜色
            news_contentss.setFocusable(false);
            news_contentss.setClickable(false);
            news_contentss.setLongClickable(false);
        }catch (Exception e){
            e.printStackTrace();
        }

        // The text is empty only when there are no labels and the setting is 0, and then the
        // content view is hidden.
        if (!TextUtils.isEmpty(springadd)) {
            news_contentss.setVisibility(View.VISIBLE);

        } else {
            news_contentss.setVisibility(View.GONE);

        }
        holder.setText(R.id.time, StringsUtils.getnianyueri(item.getNews_post_time()));
        holder.setText(R.id.source,item.getNews_media());
        // A non-zero quote count shows the similar-news button and hides the spacer view. Counts
        // over 999 are capped, so 1500 reads "999+条相似新闻".
        if (item.getNews_quote() != 0) {
            holder.setVisible(R.id.samenews,true);
            holder.get(R.id.heightview).setVisibility(View.GONE);
            if (item.getNews_quote() > 999) {
                holder.setText(R.id.samenews, "999+" + "条相似新闻");
            } else {
                holder.setText(R.id.samenews,item.getNews_quote() + "条相似新闻");
            }
        } else {
            holder.get(R.id.samenews).setVisibility(View.GONE);
            holder.get(R.id.heightview).setVisibility(View.VISIBLE);
        }
        // A non-empty verified value limits the title to one line and puts the matching badge
        // drawable on its right, while "平民" clears the badge. An empty value allows two lines and
        // no drawable.
        if (item.getVerified() != null && !item.getVerified().isEmpty()) {
            TextView title = holder.get(R.id.title);
            title.setMaxLines(1);
            if ("达人".equals(item.getVerified())) {
                title.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.mipmap.weibo_red), null);
            }
            if ("蓝v".equals(item.getVerified())) {
                title.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.mipmap.weibo_blue), null);
            }
            if ("黄v".equals(item.getVerified())) {
                title.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.mipmap.weibo_cheng), null);
            }
            if ("金v".equals(item.getVerified())) {
                title.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.mipmap.weibo_jin), null);
            }
            if ("平民".equals(item.getVerified())) {
                title.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }

        } else {
            TextView title = holder.get(R.id.title);
            title.setMaxLines(2);
            title.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        // The sentiment badge is always shown: -1 reads 中, 0 reads 负 and 1 reads 正, each with its
        // own background.
        holder.setVisible(R.id.zhong,true);
        if (item.getNews_positive() == -1) {
            holder.setText(R.id.zhong, "中");
            holder.setBackgroundRes(R.id.zhong, R.drawable.text_zhongxing);
        }

        if (item.getNews_positive() == 0) {
            holder.setText(R.id.zhong, "负");
            holder.setBackgroundRes(R.id.zhong, R.drawable.text_fu);
        }
        if (item.getNews_positive() == 1) {
            holder.setText(R.id.zhong, "正");
            holder.setBackgroundRes(R.id.zhong, R.drawable.text_zheng);
        }
        final TextView addsensitive= holder.get(R.id.addsensitive);
        // Grades 0 and -1 both mean unmarked: the badge is hidden and the button offers to add the
        // item. Grades 1 to 5 show a Roman numeral and a background running from text_verifed5 for
        // grade 1 to text_verifed1 for grade 5.
        if (sens_grade == 0 | sens_grade == -1) {
            holder.setVisible(R.id.sensitive,false);
            addsensitive.setText("加入敏感");
        } else {
            holder.setVisible(R.id.sensitive,true);
            if (sens_grade == 5) {
                holder.setText(R.id.sensitive, "Ⅴ");
                holder.setBackgroundRes(R.id.sensitive, R.drawable.text_verifed1);
                addsensitive.setText("Ⅴ级敏感");
            } else if (sens_grade == 4) {
                holder.setText(R.id.sensitive, "Ⅳ");
                holder.setBackgroundRes(R.id.sensitive, R.drawable.text_verifed2);
                addsensitive.setText("Ⅳ级敏感");
            } else if (sens_grade == 3) {
                holder.setText(R.id.sensitive, "Ⅲ");
                holder.setBackgroundRes(R.id.sensitive, R.drawable.text_verifed3);
                addsensitive.setText("Ⅲ级敏感");
            } else if (sens_grade == 2) {
                holder.setText(R.id.sensitive, "Ⅱ");
                holder.setBackgroundRes(R.id.sensitive, R.drawable.text_verifed4);
                addsensitive.setText("Ⅱ级敏感");
            } else if (sens_grade == 1) {
                holder.setText(R.id.sensitive, "Ⅰ");
                holder.setBackgroundRes(R.id.sensitive, R.drawable.text_verifed5);
                addsensitive.setText("Ⅰ级敏感");
            }
        }
        EasySwipeMenuLayout easySwip = holder.get(R.id.easy);
        LinearLayout contents = holder.get(R.id.contents);
        final TextView changeattribute= holder.get(R.id.changeattribute);
        TextView delete= holder.get(R.id.delete);
        // The swipe menu can be revealed only when is_pull is 1.
        if (item.getIs_pull()==1){
            easySwip.setCanLeftSwipe(true);
        }else {
            easySwip.setCanLeftSwipe(false);
        }
        // Opens the detail page from the host activity with the news id, media type and company
        // code, then marks the item read in the model.
        contents.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int id = item.getNews_id();
                int mediaType1 = item.getMediaType();
                String companycodes = item.getCompany_code();
                Bundle bundle = new Bundle();
                bundle.putInt("id", id);
                bundle.putInt("mediatype", mediaType1);
                bundle.putString("companyCode", companycodes);
                skip(NewsdetailsActivity.class,bundle,false);
                mGroups.get(groupPosition).getList().get(childPosition).setIs_read(1);
            }
        });

        changeattribute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Recorded before the popup opens, so the handler knows which item the choice
                // applies to.
                gPosition=groupPosition;
                cPosition=childPosition;
                LogUtil.showLog("home", "onClick: "+gPosition+"---"+cPosition);
                // Converts the stored value to an index in the list below: positive 1 gives 0,
                // neutral -1 gives 1 and negative 0 gives 2. The code 1 passed with the handler
                // matches the handler's case 1, which reads these labels.
                int selectIndex = 0;
                if (item.getNews_positive() == 1) {
                    selectIndex = 0;
                } else if (item.getNews_positive() == -1) {
                    selectIndex = 1;
                } else if (item.getNews_positive() == 0) {
                    selectIndex = 2;
                }
                List<String> list = Arrays.asList("正面", "中性", "负面");
                PopupWindowUtils.showlistviewWindowios (changeattribute,activitys,list, selectIndex, "",handler,1);
            }
        });
        addsensitive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gPosition=groupPosition;
                cPosition=childPosition;
               // An unmarked item goes straight to grade 5 without a popup. The positions were set
               // just above, so requestPositive sends the change for this item.
               if (sens_grade==-1|sens_grade==0){
                   mGroups.get(groupPosition).getList().get(cPosition).setSens_grade(5);
                   adapter.notifyChildChanged(groupPosition,childPosition);
                   requestPositive(3,5);
               }else {
                   List<String> list = Arrays.asList("Ⅰ级敏感","Ⅱ级敏感", "Ⅲ级敏感", "Ⅳ级敏感", "Ⅴ级敏感", "移除敏感");
                   // The popup preselects the current grade, so sens_grade 3 gives index 2,
                   // "Ⅲ级敏感". Code 3 matches the handler's sensitivity case.
                   PopupWindowUtils.showlistviewWindowios (changeattribute,activitys,list, sens_grade-1, "",handler,3);
               }
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gPosition=groupPosition;
                cPosition=childPosition;
                List<String> list = Arrays.asList("删除");
                // Shows a single-entry confirmation popup with a prompt, and code 2 leads to the
                // handler's delete case.
                PopupWindowUtils.showlistviewWindowios (changeattribute,activitys,list, 100000, "你确定要删除此条新闻吗？",handler,2);
            }
        });

    }

    /**
     * Receives popup choices, where what is the code passed with the popup and obj is the chosen
     * label string. Each case changes the bean at gPosition and cPosition, sends the change and
     * refreshes the view.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Sentiment labels map back to stored values (正面 is 1, 中性 is -1 and 负面 is 0)
                    // and are sent as type 2.
                    if("正面".equals((String) msg.obj)){
                        mGroups.get(gPosition).getList().get(cPosition).setNews_positive(1);
                        requestPositive(2,1);
                    }else if ("中性".equals((String) msg.obj)){
                        mGroups.get(gPosition).getList().get(cPosition).setNews_positive(-1);
                        requestPositive(2,-1);
                    }else if ("负面".equals((String) msg.obj)){
                        mGroups.get(gPosition).getList().get(cPosition).setNews_positive(0);
                        requestPositive(2,0);
                    }
                    adapter.notifyChildChanged(gPosition,cPosition);
                    break;
                case 2:
                    // The server call comes first because requestPositive reads the media type and
                    // news id from the item at cPosition, which the next line removes.
                    requestPositive(1,0);
                    mGroups.get(gPosition).getList().remove(cPosition);
                    // Removing a group's last child removes the whole group and triggers a full
                    // refresh, since group positions shift. Otherwise only the one row is removed.
                    if ( mGroups.get(gPosition).getList().size()==0){
                        mGroups.remove(gPosition);
                        adapter.notifyDataChanged();
                    }else {
                        adapter.notifyChildRemoved(gPosition,cPosition);
                    }
                    break;
                case 3:
                    // 移除敏感 sets -1, which binds as unmarked, and the grade labels set 1 to 5. All
                    // of them are sent as type 3.
                    if ("移除敏感".equals((String) msg.obj)){
                        mGroups.get(gPosition).getList().get(cPosition).setSens_grade(-1);
                        requestPositive(3,-1);
                    }else if ("Ⅰ级敏感".equals((String) msg.obj)){
                        mGroups.get(gPosition).getList().get(cPosition).setSens_grade(1);
                        requestPositive(3,1);
                    } else if ("Ⅱ级敏感".equals((String) msg.obj)){
                        mGroups.get(gPosition).getList().get(cPosition).setSens_grade(2);
                        requestPositive(3,2);
                    }else if ("Ⅲ级敏感".equals((String) msg.obj)){
                        mGroups.get(gPosition).getList().get(cPosition).setSens_grade(3);
                        requestPositive(3,3);
                    }else if ("Ⅳ级敏感".equals((String) msg.obj)){
                        mGroups.get(gPosition).getList().get(cPosition).setSens_grade(4);
                        requestPositive(3,4);
                    }else if ("Ⅴ级敏感".equals((String) msg.obj)){
                        mGroups.get(gPosition).getList().get(cPosition).setSens_grade(5);
                        requestPositive(3,5);
                    }
                    adapter.notifyChildChanged(gPosition,cPosition);
                    break;
            }




            super.handleMessage(msg);
        }
    };


    public boolean isExpand(int groupPosition) {
        // Reads the flag from the group bean itself, so the expand state travels with the data
        // list.
        return mGroups.get(groupPosition).isExpand();
    }

    public void expandGroup(int groupPosition) {
        expandGroup(groupPosition, false);
    }

    public void expandGroup(int groupPosition, boolean animate) {
        // The flag is set before notifying because getChildrenCount reads it to size the group.
        // With animate the children are reported as inserted; otherwise the whole list refreshes.
        mGroups.get(groupPosition).setExpand(true);
        if (animate) {
            notifyChildrenInserted(groupPosition);
        } else {
            notifyDataChanged();
        }
    }

    public void collapseGroup(int groupPosition) {
        collapseGroup(groupPosition, false);
    }

    public void collapseGroup(int groupPosition, boolean animate) {
        // Clears the flag first so that getChildrenCount already returns 0 when the removal or
        // refresh is processed.
        mGroups.get(groupPosition).setExpand(false);
        if (animate) {
            notifyChildrenRemoved(groupPosition);
        } else {
            notifyDataChanged();
        }
    }

    /**
     * Sends one change for the item at gPosition and cPosition. In this file type 1 is delete, 2
     * is sentiment and 3 is sensitivity, with value carrying the new setting. The account id comes
     * from stored user data (0 when absent), and the reply is tagged 1102.
     */
    public void requestPositive(int type,int value){
        int companyAccountId = (Integer) MyApplication.getInstance().getUserByObj("companyAccountId", 0);
        int mediaType=mGroups.get(gPosition).getList().get(cPosition).getMediaType();
        int news_id=mGroups.get(gPosition).getList().get(cPosition).getNews_id();
        restAPI.request_positive(companyAccountId,mediaType,news_id,type,value, baseCallBack.getCallBack(1102, BaseDataRespone.class,false,activitys));
    }

    /**
     * Both paths log the result, pass the tag as a number to onDestroy and then dispatch. A
     * non-numeric tag makes Integer.valueOf throw NumberFormatException before dispatch.
     */
    public IHttpCallBack baseCallBack = new IHttpCallBack() {
        @Override
        public void onSuccess(Object data, String output_tag) {
            LogUtil.showLog("outputtag=="+output_tag+"成功"+"====="+new Gson().toJson(data));
            onDestroy(Integer.valueOf(output_tag));
            onSuccessCallBack(data,output_tag);
        }

        @Override
        public void onFailure(String message, String output_tag) {
            LogUtil.showLog("outputtag=="+output_tag+"失败"+"====="+message);
            onDestroy(Integer.valueOf(output_tag));
            onFailureCallBack(message,output_tag);
        }
    };
    public <T>void onSuccessCallBack(T data, String output_tag){
        // A toast appears only for tags ending in 1100; any other success is only logged.
        if (output_tag.endsWith("1100")){
            ToastUtil.showToast("正负面成功");
        }
    }
    public  void onFailureCallBack(String errcode,String output_tag){
        // A null error message gets its own generic text.
        if(errcode == null) {
            Toast.makeText(activitys, ResLoaderUtils.getString(R.string.reterror_error), Toast.LENGTH_LONG).show();
        }else{
            // 包含关键字 "java", 说明报告的深层次的错, 需要通用方式提示
            if(errcode.indexOf("java") >= 0 || errcode.endsWith("Error") || errcode.indexOf("Exception") >= 0 || errcode.contains("refused")) {
                LogUtil.showLog("doo", "onFailureCallBack: "+errcode);
                Toast.makeText(activitys, ResLoaderUtils.getString(R.string.reterror_ec), Toast.LENGTH_LONG).show();
            }else if (errcode.contains("Network is unreachable")| errcode.contains("No address associated with hostname")){
                Toast.makeText(activitys, ResLoaderUtils.getString(R.string.reterror_network_java_net_error), Toast.LENGTH_LONG).show();
            }
            else {   // 可以直接提示错误信息;
                Toast.makeText(activitys, errcode, Toast.LENGTH_LONG).show();
            }
        }
    }
    /**
     * Starts the target from the host activity with the bundle under "data", finishes the host
     * when asked, then applies the slide animation.
     */
    protected void skip( Class<?> aClass , Bundle bundle , boolean closeCurPage){

        Intent intent = new Intent(activitys,aClass);
        if(null != bundle) {
            intent.putExtra("data", bundle);
        }
        activitys.startActivity(intent);
        if(true == closeCurPage) {
            activitys.finish();
        }
        // 画面从右往左跳转
        leftOutRightIn(activitys);
    }
    /**
     * Casts to Activity, so any other Context throws ClassCastException. The new page enters from
     * the right while the old one leaves to the left.
     */
    public  static void leftOutRightIn(Context ctx) {

        ((Activity) ctx).overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

}
