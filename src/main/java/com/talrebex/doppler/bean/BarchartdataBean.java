/*
 * Pairs a long title with one chart_data block of counts and percentage strings, and forms one
 * item of a BardataBean list. chart_data is a non-static inner class, so an instance can only be
 * created through an enclosing BarchartdataBean, for example outer.new chart_data(). The counts
 * are ints and read 0 when never set, while the percentage fields are Strings and stay null.
 * Nothing here derives a percentage from a count, so the two can disagree if they are set
 * separately.
 */
package com.talrebex.doppler.bean;

public class BarchartdataBean {
    /**
     * Kept as a long here, while BarchartdataBeanBar keeps its title as a String, so items of the
     * two classes are not interchangeable.
     */
    private long title;
    private chart_data chart_data;

    public long getTitle() {
        return title;
    }

    public void setTitle(long title) {
        this.title = title;
    }

    public chart_data getChart_data() {
        return chart_data;
    }

    public void setChart_data(chart_data chart_data) {
        this.chart_data = chart_data;
    }

    /**
     * Holds per-source counts (all, club, company, wb, wx) and three sentiment counts, each with
     * its share stored as text.
     */
    public class chart_data {
        private int all_num;
        private int club_num;
        private int company_num;
        private int news_negative;//负面数
        private String news_negative_percentage;//负面占比
        private int news_neutral;//中性数
        /**
         * The property is spelled neutural here, so its accessors are getNews_neutural_percentage
         * and setNews_neutural_percentage. BarchartdataBeanBar uses the spelling neutral, so code
         * written against one class's accessor will not compile against the other's.
         */
        private String news_neutural_percentage;//中性占比
        private int news_positive;//正面数
        private String news_positive_percentage;//正面占比
        private int wb_num;
        private int wx_num;

        public int getWx_num() {
            return wx_num;
        }

        public void setWx_num(int wx_num) {
            this.wx_num = wx_num;
        }

        public int getWb_num() {
            return wb_num;
        }

        public void setWb_num(int wb_num) {
            this.wb_num = wb_num;
        }

        public int getCompany_num() {
            return company_num;
        }

        public void setCompany_num(int company_num) {
            this.company_num = company_num;
        }

        public int getClub_num() {
            return club_num;
        }

        public void setClub_num(int club_num) {
            this.club_num = club_num;
        }

        public int getAll_num() {
            return all_num;
        }

        public void setAll_num(int all_num) {
            this.all_num = all_num;
        }

        public String getNews_negative_percentage() {
            return news_negative_percentage;
        }

        public void setNews_negative_percentage(String news_negative_percentage) {
            this.news_negative_percentage = news_negative_percentage;
        }

        public String getNews_positive_percentage() {
            return news_positive_percentage;
        }

        public void setNews_positive_percentage(String news_positive_percentage) {
            this.news_positive_percentage = news_positive_percentage;
        }

        public String getNews_neutural_percentage() {
            return news_neutural_percentage;
        }

        public void setNews_neutural_percentage(String news_neutural_percentage) {
            this.news_neutural_percentage = news_neutural_percentage;
        }

        public int getNews_positive() {
            return news_positive;
        }

        public void setNews_positive(int news_positive) {
            this.news_positive = news_positive;
        }

        public int getNews_neutral() {
            return news_neutral;
        }

        public void setNews_neutral(int news_neutral) {
            this.news_neutral = news_neutral;
        }

        public int getNews_negative() {
            return news_negative;
        }

        public void setNews_negative(int news_negative) {
            this.news_negative = news_negative;
        }
    }
}
