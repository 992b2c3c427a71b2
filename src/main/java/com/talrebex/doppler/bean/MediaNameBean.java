/*
 * Holder for one followed medium, filled from server data. Its fields are read through getters,
 * and only isExpand can be changed afterwards.
 */
package com.talrebex.doppler.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A followed medium and its latest items. news_type is "1" news, "21" to "23" community, "7"
 * WeChat, "8" Weibo.
 */
public class MediaNameBean implements Serializable {
    private String time;
    private int num;
    private String news_media;
    private String news_type;
    private List<TodaynewsBean> list;
    /**
     * Whether the list shows this medium's items, as in GuijiGroupBean. It starts false unless it
     * is set.
     */
    private boolean isExpand;

    public String getTime() {
        return time;
    }

    public int getNum() {
        return num;
    }

    public String getNews_media() {
        return news_media;
    }

    public String getNews_type() {
        return news_type;
    }

    public List<TodaynewsBean> getList() {
        return list;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }
}
