/*
 * Binds each TodaynewsBean to a news row: title, formatted post time, abstract and source, a
 * similar-news counter, and one of three sentiment markers chosen by news_positive.
 */
package com.talrebex.doppler.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrebex.doppler.R;
import com.talrebex.doppler.bean.TodaynewsBean;
import com.talrebex.doppler.utils.StringsUtils;

import java.util.List;

public class HomeAdapter extends BaseQuickAdapter<TodaynewsBean, BaseViewHolder> {

    public HomeAdapter(int layoutResId, List<TodaynewsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TodaynewsBean item) {
        // addOnClickListener registers the samenews view for the adapter's item-child click
        // callback.
        helper.setText(R.id.title, item.getNews_title())
                .addOnClickListener(R.id.samenews)
                .setText(R.id.time, StringsUtils.getminutes(item.getNews_post_time()))
                .setText(R.id.content, item.getNews_abstract())
                .setText(R.id.source, item.getNews_media());
        // The counter is capped: a quote of 1500 shows 999+条相似新闻, 42 shows 42条相似新闻, and 0 clears
        // the text.
        if (item.getNews_quote() != 0) {
            if (item.getNews_quote() > 999) {
                helper.setText(R.id.samenews, "999+条相似新闻");
            } else {
                helper.setText(R.id.samenews, item.getNews_quote() + "条相似新闻");
            }
        } else {
            helper.setText(R.id.samenews, "");
        }

        // One of zhong, fu and zheng is shown for -1, 0 and 1 respectively; any other value
        // changes no visibility, so the reused row keeps its previous markers.
        if (item.getNews_positive() == -1) {
            helper.setVisible(R.id.zhong, true);
            helper.setVisible(R.id.fu, false);
            helper.setVisible(R.id.zheng, false);
        }
        if (item.getNews_positive() == 0) {
            helper.setVisible(R.id.fu, true);
            helper.setVisible(R.id.zhong, false);
            helper.setVisible(R.id.zheng, false);
        }
        if (item.getNews_positive() == 1) {
            helper.setVisible(R.id.zheng, true);
            helper.setVisible(R.id.zhong, false);
            helper.setVisible(R.id.fu, false);
        }


    }

}
