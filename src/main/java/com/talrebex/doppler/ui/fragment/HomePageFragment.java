/*
 * Builds the home tab from three requests sent on creation, under ids 200, 205 and 202, whose
 * success callbacks fill the stat texts, the recommended sections and the volume ranking. Two
 * child news feeds share one container: the radio group shows one and hides the other, and the
 * outer scroll view asks the shown one for its next page at the bottom. Clicks on the stat and
 * chart blocks open detail screens with per-screen bundles. The static dot lets getmessage run
 * from outside while a view exists, and LoadUtil's download manager starts and stops with this
 * fragment.
 */
package com.talrebex.doppler.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrebex.doppler.R;
import com.talrebex.doppler.application.MyApplication;
import com.talrebex.doppler.base.BaseFragment;
import com.talrebex.doppler.bean.CompanyModel;
import com.talrebex.doppler.bean.HomeBean;
import com.talrebex.doppler.bean.HomeTabBean;
import com.talrebex.doppler.bean.HomecontentBean;
import com.talrebex.doppler.bean.HotchartBean;
import com.talrebex.doppler.bean.ShouyeDataBean;
import com.talrebex.doppler.bean.SyHotChartBean;
import com.talrebex.doppler.bean.TodaynewsBean;
import com.talrebex.doppler.ui.activity.BarChartActivity;
import com.talrebex.doppler.ui.activity.FocusTodayActivity;
import com.talrebex.doppler.ui.activity.HomealltabActivity;
import com.talrebex.doppler.ui.activity.LinechartActivity;
import com.talrebex.doppler.ui.activity.MainActivity;
import com.talrebex.doppler.ui.activity.MineVoiceActivity;
import com.talrebex.doppler.ui.activity.PieChartActivity;
import com.talrebex.doppler.ui.activity.SensitiveTodayActivity;
import com.talrebex.doppler.ui.activity.TodayguanzhuActivity;
import com.talrebex.doppler.ui.activity.TodayvoiceActivity;
import com.talrebex.doppler.utils.LoadUtil;
import com.talrebex.doppler.wapi.BaseDataRespone;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页: today's totals and shares of the account (request_shouyemk), today's recommended news by
 * media (request_shouyecontent), the media volume ranking (request_hotchart) and the two news feeds
 * TodayNewsFragment1/2; its entries open the overview screens.
 */
public class HomePageFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {
    /**
     * Tags under which the feeds are added to the child manager and found again after recreation.
     */
    private static final String TAG_IMPORTANT = "todaynews1";
    private static final String TAG_INDUSTRY = "todaynews2";

    /**
     * The unread dot on the drawer button. Static so that MainActivity can refresh it through
     * getmessage() at any time; null while no home page view exists.
     */
    private static View messagedot;

    /**
     * Texts filled by the 200 response.
     */
    private TextView total, positive, negative, neutral, media, club, weixin, weibo, sensitive, focus;
    /**
     * Modules of the 200 response, passed whole to HomealltabActivity; an ArrayList is
     * Serializable, so it can go as an extra.
     */
    private ArrayList<CompanyModel> modules = new ArrayList<>();
    /**
     * Backing lists of the two adapters, cleared and refilled in place on each response.
     */
    private List<HotchartBean> hotlist = new ArrayList<>();
    private List<HomecontentBean> contentlist = new ArrayList<>();
    private HotAdapter hotAdapter;
    private ContentAdapter contentAdapter;
    /**
     * After recreation these point at the restored instances found by tag.
     */
    private TodayNewsFragment1 newsFragment1;
    private TodayNewsFragment2 newsFragment2;

    @Override
    protected int getLayoutId() {
        return R.layout.fm_homepage;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View view) {
        //下载任务管理 (the report downloads of LoadUtil)
        LoadUtil.TasksManager.getImpl().onCreate(new WeakReference<>(this));
        // From here until onDestroyView the static dot is set, so getmessage can act on it.
        messagedot = view.findViewById(R.id.home_dot);
        total = view.findViewById(R.id.home_total);
        positive = view.findViewById(R.id.home_positive);
        negative = view.findViewById(R.id.home_negative);
        neutral = view.findViewById(R.id.home_neutral);
        media = view.findViewById(R.id.home_media);
        club = view.findViewById(R.id.home_club);
        weixin = view.findViewById(R.id.home_weixin);
        weibo = view.findViewById(R.id.home_weibo);
        sensitive = view.findViewById(R.id.home_sensitive);
        focus = view.findViewById(R.id.home_focus);
        // Each of these ids gets this fragment as its click listener; onClick routes them by id.
        int[] clickable = {R.id.home_head, R.id.home_total_lay, R.id.home_positive_lay, R.id.home_negative_lay,
                R.id.home_share_lay, R.id.home_sensitive_lay, R.id.home_focus_lay, R.id.home_pie, R.id.home_bar,
                R.id.home_line, R.id.home_allmodule};
        for (int id : clickable) {
            view.findViewById(id).setOnClickListener(this);
        }

        RecyclerView hotrv = view.findViewById(R.id.home_hot_rv);
        hotrv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Nested scrolling is off, so the list moves with the outer NestedScrollView rather than
        // scrolling on its own.
        hotrv.setNestedScrollingEnabled(false);
        hotAdapter = new HotAdapter(R.layout.fm_home_item_hot, hotlist);
        hotrv.setAdapter(hotAdapter);

        RecyclerView contentrv = view.findViewById(R.id.home_content_rv);
        contentrv.setLayoutManager(new LinearLayoutManager(getActivity()));
        contentrv.setNestedScrollingEnabled(false);
        contentAdapter = new ContentAdapter(R.layout.fm_home_item_content, contentlist);
        contentrv.setAdapter(contentAdapter);
        contentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A section is one media's news of today; it opens that media's list, whose
                // news_type is the media's moduleId (the same labels as the monitor tab's source).
                String titleName = contentlist.get(position).getTitleName();
                // A label outside the five known media gives 0, and the click then does nothing.
                int moduleId = moduleIdOf(titleName);
                if (moduleId != 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("moduleName", titleName);
                    bundle.putInt("news_type", moduleId);
                    skip(FocusTodayActivity.class, bundle, false);
                }
            }
        });

        // The two news feeds: restored ones are found by their tags, so none is added twice.
        FragmentManager fm = getChildFragmentManager();
        newsFragment1 = (TodayNewsFragment1) fm.findFragmentByTag(TAG_IMPORTANT);
        newsFragment2 = (TodayNewsFragment2) fm.findFragmentByTag(TAG_INDUSTRY);
        FragmentTransaction transaction = fm.beginTransaction();
        if (newsFragment1 == null) {
            newsFragment1 = new TodayNewsFragment1();
            transaction.add(R.id.home_news_content, newsFragment1, TAG_IMPORTANT);
        }
        if (newsFragment2 == null) {
            newsFragment2 = new TodayNewsFragment2();
            transaction.add(R.id.home_news_content, newsFragment2, TAG_INDUSTRY);
        }
        // On every initView feed 1 is shown and feed 2 hidden; onCheckedChanged swaps them later.
        transaction.show(newsFragment1).hide(newsFragment2).commit();
        RadioGroup newsrg = view.findViewById(R.id.home_news_rg);
        newsrg.setOnCheckedChangeListener(this);
        // The feeds turn their own load-more off: the page scrolled to its end loads the shown
        // one's next page.
        NestedScrollView scroll = view.findViewById(R.id.home_scroll);
        scroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Runs only on a downward scroll that has reached the bottom, where
                // canScrollVertically(1) is false.
                if (scrollY > oldScrollY && !v.canScrollVertically(1)) {
                    // onCheckedChanged always shows one feed and hides the other, so a hidden feed
                    // 1 means feed 2 is shown.
                    if (newsFragment1.isHidden()) {
                        newsFragment2.onLoadMore(null);
                    } else {
                        newsFragment1.onLoadMore(null);
                    }
                }
            }
        });

        requestdata();
        getmessage();
    }

    /**
     * The moduleId of a media label: 新闻 7, 社区 64, 微信 65, 微博 87, 视频 126; 0 for any other.
     */
    private static int moduleIdOf(String name) {
        // Calling equals on the literal keeps a null name at 0.
        if ("新闻".equals(name)) {
            return 7;
        } else if ("社区".equals(name)) {
            return 64;
        } else if ("微信".equals(name)) {
            return 65;
        } else if ("微博".equals(name)) {
            return 87;
        } else if ("视频".equals(name)) {
            return 126;
        }
        return 0;
    }

    private void requestdata() {
        // Ids come from the stored user, with 0 when absent; the hot chart takes companyId widened
        // to long.
        int companyAccountId = (int) MyApplication.getInstance().getUserByObj("companyAccountId", 0);
        int companyAccountLoginId = (int) MyApplication.getInstance().getUserByObj("companyAccountLoginId", 0);
        int companyId = (int) MyApplication.getInstance().getUserByObj("companyId", 0);
        restAPI.request_shouyemk(companyAccountId, companyAccountLoginId, baseCallBack.getCallBack(200, HomeBean.class, false, getActivity()));
        restAPI.request_shouyecontent(companyAccountId, baseCallBack.getCallBack(205, BaseDataRespone.class, false, getActivity()));
        restAPI.request_hotchart((long) companyId, baseCallBack.getCallBack(202, SyHotChartBean.class, false, getActivity()));
    }

    /**
     * Shows the unread dot when the drawer has new documents or messages. Does nothing while the
     * home page has no view.
     */
    public static void getmessage() {
        // getwendangnum belongs to MainActivity, so without its instance or without a dot there is
        // nothing to update.
        if (messagedot == null || MainActivity.instance == null) {
            return;
        }
        messagedot.setVisibility(MainActivity.getwendangnum() ? View.VISIBLE : View.GONE);
    }

    @Override
    public <T> void onSuccessCallBack(T response, String tag) {
        super.onSuccessCallBack(response, tag);
        // Replies are told apart by tag ending, matching the ids given in requestdata.
        if (tag.endsWith("200")) {
            HomeBean homeBean = (HomeBean) response;
            modules.clear();
            // A null module list leaves modules empty rather than keeping the old entries.
            if (homeBean.getCompanyModulesForAllModules() != null) {
                modules.addAll(homeBean.getCompanyModulesForAllModules());
            }
            HomeTabBean tab = homeBean.getJsonObj();
            // Without jsonObj the texts keep their previous values.
            if (tab != null) {
                total.setText(tab.getTotle_num());
                positive.setText(tab.getPositive_num());
                negative.setText(tab.getNegative_num());
                neutral.setText(tab.getNeutral_num());
                // Each share line formats a count and its percentage through home_share, here
                // media_num with mediapercentage.
                media.setText(getString(R.string.home_share, tab.getMedia_num(), tab.getMediapercentage()));
                club.setText(getString(R.string.home_share, tab.getClub_num(), tab.getClubpercentage()));
                weixin.setText(getString(R.string.home_share, tab.getWeixin_num(), tab.getWeixinpercentage()));
                weibo.setText(getString(R.string.home_share, tab.getWeibo_num(), tab.getWeibopercentage()));
                sensitive.setText(tab.getNewsSensNum());
                focus.setText(tab.getTodayFocus());
            }
        } else if (tag.endsWith("205")) {
            // A missing newsDataList or dataList leaves the sections empty.
            ShouyeDataBean shouyeData = ((BaseDataRespone) response).getData().getNewsDataList();
            contentlist.clear();
            if (shouyeData != null && shouyeData.getDataList() != null) {
                contentlist.addAll(shouyeData.getDataList());
            }
            contentAdapter.notifyDataSetChanged();
        } else if (tag.endsWith("202")) {
            List<HotchartBean> data = ((SyHotChartBean) response).getData();
            hotlist.clear();
            // A null ranking leaves the list empty.
            if (data != null) {
                hotlist.addAll(data);
            }
            hotAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // One bundle is built per click; the branches that need no extras ignore it.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.home_head:
                ((MainActivity) getActivity()).opendrawerlayout();
                break;
            case R.id.home_total_lay:
                // The same screen opens for the three counts, with type carrying the label 总声量, 正面
                // or 负面.
                bundle.putString("type", "总声量");
                skip(MineVoiceActivity.class, bundle, false);
                break;
            case R.id.home_positive_lay:
                bundle.putString("type", "正面");
                skip(MineVoiceActivity.class, bundle, false);
                break;
            case R.id.home_negative_lay:
                bundle.putString("type", "负面");
                skip(MineVoiceActivity.class, bundle, false);
                break;
            case R.id.home_share_lay:
                skip(TodayvoiceActivity.class, false);
                break;
            case R.id.home_sensitive_lay:
                bundle.putString("moduleName", getString(R.string.home_sensitive));
                // Sensitive news is opened with selectDate 1 and moduleId 14, passed as they
                // stand.
                bundle.putInt("selectDate", 1);
                bundle.putInt("moduleId", 14);
                skip(SensitiveTodayActivity.class, bundle, false);
                break;
            case R.id.home_focus_lay:
                skip(TodayguanzhuActivity.class, false);
                break;
            case R.id.home_pie:
                skip(PieChartActivity.class, false);
                break;
            case R.id.home_bar:
                skip(BarChartActivity.class, false);
                break;
            case R.id.home_line:
                skip(LinechartActivity.class, false);
                break;
            case R.id.home_allmodule:
                // HomealltabActivity reads the modules as a serializable extra, not from a bundle.
                Intent intent = new Intent(getActivity(), HomealltabActivity.class);
                intent.putExtra("data", modules);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Any other checked id shows feed 1.
        if (checkedId == R.id.home_news_industry) {
            transaction.hide(newsFragment1).show(newsFragment2);
        } else {
            transaction.hide(newsFragment2).show(newsFragment1);
        }
        transaction.commit();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the static reference stops getmessage from touching a destroyed view and
        // releases that view.
        messagedot = null;
    }

    @Override
    public void onDestroy() {
        // Stops the download manager started in initView.
        LoadUtil.TasksManager.getImpl().onDestroy();
        super.onDestroy();
    }

    /**
     * Media volume ranking rows: media name and its count.
     */
    public class HotAdapter extends BaseQuickAdapter<HotchartBean, BaseViewHolder> {
        public HotAdapter(int layoutResId, @Nullable List<HotchartBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HotchartBean item) {
            helper.setText(R.id.hot_media, item.getNews_media());
            // String.valueOf turns the count into text; an int passed directly would be taken as a
            // string resource id.
            helper.setText(R.id.hot_count, String.valueOf(item.getNews_count()));
        }
    }

    /**
     * Recommended sections: the media's name and the titles of its news.
     */
    public class ContentAdapter extends BaseQuickAdapter<HomecontentBean, BaseViewHolder> {
        public ContentAdapter(int layoutResId, @Nullable List<HomecontentBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HomecontentBean item) {
            // Joins the section's titles, one per line. Html.fromHtml decodes tags and entities,
            // and appending to the StringBuilder keeps only the plain text. A null title adds an
            // empty line.
            StringBuilder titles = new StringBuilder();
            if (item.getTitleList() != null) {
                for (TodaynewsBean news : item.getTitleList()) {
                    // A newline goes before every title but the first, so two titles give two
                    // lines.
                    if (titles.length() > 0) {
                        titles.append('\n');
                    }
                    titles.append(Html.fromHtml(news.getNews_title() == null ? "" : news.getNews_title()));
                }
            }
            helper.setText(R.id.content_title, item.getTitleName());
            helper.setText(R.id.content_news, titles.toString());
        }
    }
}
