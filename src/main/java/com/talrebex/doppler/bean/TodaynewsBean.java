/*
 * Plain data holder for one news or content item, with sixty-five private fields. Each field has a
 * getter and setter that store and return the value with no checks, copying or conversion, so the
 * bean enforces no rules of its own. The block comment lists only part of the key set, with sample
 * types. The class also has fields that list omits, such as module, company and push data, the id,
 * the nested content and the lable_list and remarkList lists. The class implements Serializable,
 * so an instance can be written with Java object streams together with everything it references.
 */
package com.talrebex.doppler.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure. Adding, removing
 * or retyping a field or method therefore changes it, and streams written before such a change
 * fail to read back with InvalidClassException.
 */
public class TodaynewsBean implements Serializable {
    /**
     * accountDesc : string
     * accountName : string
     * authorLink : string
     * child : string
     * contentall : string
     * countTime : string
     * favoriteState : 0
     * focusState : 0
     * link : string
     * media : string
     * message : string
     * news_abstract : string
     * news_content : string
     * news_hot_type : 0
     * news_id : 0
     * news_media : string
     * news_name : string
     * news_positive : 0
     * news_post_time : 0
     * news_quote : 0
     * news_title : string
     * news_type : 0
     * news_type_focus : 0
     * news_url : string
     * other : string
     * positive : 0
     * remark_num : 0
     * senstype : string
     * source : string
     * source_news_media : string
     * timedate : string
     * title : string
     * titleall : string
     * trajectory_time : string
     * type : string
     * verified : string
     */

    private String accountDesc;
    private String accountName;
    private String authorLink;
    private String child;
    private String contentall;
    private String countTime;
    /**
     * dataNum is text, unlike the int counters near it, so any arithmetic on it needs a parse,
     * which throws NumberFormatException on non-numeric input.
     */
    private String dataNum;
    /**
     * Like every int field here, favoriteState and focusState read 0 both when 0 was stored and
     * when nothing was ever set. So 0 doubles as the default state, and there is no separate
     * unknown value.
     */
    private int favoriteState;
    private int focusState;
    private int news_hot_type;
    private String link;
    private String media;
    private String message;
    /**
     * newsType and news_type are separate fields with separate accessors. Setting one leaves the
     * other untouched, so readers must use whichever one the code filling the bean actually sets.
     */
    private int newsType;
    private String news_abstract;
    private int news_id;
    private String news_media;
    private String news_name;
    private int news_positive;
    /**
     * A boxed Long, unlike the int fields, so it can be null. Unboxing getNews_post_time() into a
     * long, or doing arithmetic on it, throws NullPointerException when it was never set.
     */
    private Long news_post_time;
    private int news_quote;
    private int news_type;
    private int news_type_focus;
    /**
     * remark_num is stored on its own and is not derived from remarkList. The count and the list
     * size can therefore differ unless whoever fills the bean keeps them equal.
     */
    private int remark_num;
    private String senstype;
    /**
     * title, titleall and news_title are three independent strings. Nothing copies one into
     * another, so code showing one of them must handle the case where that particular field is
     * null.
     */
    private String title;
    private String titleall;
    private String trajectory_time;
    private String verified;
    /**
     * Holds LabelBean elements and stays null until setLable_list runs. The setter keeps the
     * caller's list object itself, so later edits to that list show through getLable_list.
     */
    private List<LabelBean> lable_list;
    private String news_url;
    /**
     * time, timedate, countTime, trajectory_time and newsMediaTime are all strings kept exactly as
     * set. Nothing in this class parses them or checks their format, unlike the numeric
     * news_post_time.
     */
    private String time;
    private String type;
    private String news_title;
    private String timedate;
    private String news_content;
    private String source_news_media;
    private String source;
    private String other;
    private int positive;
    private String video_url;
    private int is_read;
    private List<DiscussBean> remarkList;
    private int sens_grade;
    private String hylanda_id;
    /**
     * push_status and news_push_type are separate ints with separate setters; changing one has no
     * effect on the other.
     */
    private int push_status;
    private int newsMediaNum;
    private String newsMediaTime;
    private int num;
    /**
     * isFocus, focusState, news_type_focus and focus_sign are independent fields. No accessor
     * keeps them in step, so updating one of them leaves the rest as they were.
     */
    private int isFocus;
    private int selectDate;
    private int moduleId;
    private String moduleName;
    private String focus_sign;


    private int mediaType;
    /**
     * id and news_id are two separate int identifiers with their own accessors. Nothing here ties
     * them together, and both read 0 when unset.
     */
    private int id;
    /**
     * Nested HomecontentBean, null until set. Under Java serialization, content and the elements
     * of lable_list and remarkList are written along with the bean, so each non-null one must be
     * serializable or writeObject throws NotSerializableException.
     */
    private HomecontentBean content;
    /**
     * The company fields here are named company_code and company_logo, while UserCompanyBean names
     * its fields companycode and companylogo. Copying between the two beans needs explicit
     * mapping; company_id and companyAccountId match by name.
     */
    private String company_code;
    private String editor_alias_type;
    private int company_id;
    private int companyAccountId;
    private String company_logo;
    private String company_name;
    private int news_push_type;
    private int is_pull;

    public String getDataNum() {
        return dataNum;
    }

    public void setDataNum(String dataNum) {
        this.dataNum = dataNum;
    }

    public int getNewsType() {
        return newsType;
    }

    public void setNewsType(int newsType) {
        this.newsType = newsType;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public int getModuleId() {
        return moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public int getSelectDate() {
        return selectDate;
    }

    public void setSelectDate(int selectDate) {
        this.selectDate = selectDate;
    }

    public int getIs_pull() {
        return is_pull;
    }

    public void setIs_pull(int is_pull) {
        this.is_pull = is_pull;
    }

    public List<LabelBean> getLable_list() {
        return lable_list;
    }

    public void setLable_list(List<LabelBean> lable_list) {
        this.lable_list = lable_list;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public HomecontentBean getContent() {
        return content;
    }

    public void setContent(HomecontentBean content) {
        this.content = content;
    }

    public String getCompany_code() {
        return company_code;
    }

    public void setCompany_code(String company_code) {
        this.company_code = company_code;
    }

    public String getEditor_alias_type() {
        return editor_alias_type;
    }

    public void setEditor_alias_type(String editor_alias_type) {
        this.editor_alias_type = editor_alias_type;
    }

    public int getCompany_id() {
        return company_id;
    }

    public void setCompany_id(int company_id) {
        this.company_id = company_id;
    }

    public int getCompanyAccountId() {
        return companyAccountId;
    }

    public void setCompanyAccountId(int companyAccountId) {
        this.companyAccountId = companyAccountId;
    }

    public String getCompany_logo() {
        return company_logo;
    }

    public void setCompany_logo(String company_logo) {
        this.company_logo = company_logo;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public int getNews_push_type() {
        return news_push_type;
    }

    public void setNews_push_type(int news_push_type) {
        this.news_push_type = news_push_type;
    }

    public String getSenstype() {
        return senstype;
    }

    public void setSenstype(String senstype) {
        this.senstype = senstype;
    }

    public int getNews_hot_type() {
        return news_hot_type;
    }

    public void setNews_hot_type(int news_hot_type) {
        this.news_hot_type = news_hot_type;
    }

    public String getContentall() {
        return contentall;
    }

    public void setContentall(String contentall) {
        this.contentall = contentall;
    }

    public String getAuthorLink() {
        return authorLink;
    }

    public void setAuthorLink(String authorLink) {
        this.authorLink = authorLink;
    }

    public int getPositive() {
        return positive;
    }

    public void setPositive(int positive) {
        this.positive = positive;
    }

    public String getAccountDesc() {
        return accountDesc;
    }

    public void setAccountDesc(String accountDesc) {
        this.accountDesc = accountDesc;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getCountTime() {
        return countTime;
    }

    public void setCountTime(String countTime) {
        this.countTime = countTime;
    }

    public String getTrajectory_time() {
        return trajectory_time;
    }

    public void setTrajectory_time(String trajectory_time) {
        this.trajectory_time = trajectory_time;
    }

    public String getNews_name() {
        return news_name;
    }

    public void setNews_name(String news_name) {
        this.news_name = news_name;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMedia() {
        return media;
    }

    public void setMedia(String media) {
        this.media = media;
    }

    public String getTimedate() {
        return timedate;
    }

    public void setTimedate(String timedate) {
        this.timedate = timedate;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getChild() {
        return child;
    }

    public void setChild(String child) {
        this.child = child;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleall() {
        return titleall;
    }

    public void setTitleall(String titleall) {
        this.titleall = titleall;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public int getNews_positive() {
        return news_positive;
    }

    public void setNews_positive(int news_positive) {
        this.news_positive = news_positive;
    }


    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public int getIs_read() {
        return is_read;
    }

    public void setIs_read(int is_read) {
        this.is_read = is_read;
    }

    public List<DiscussBean> getRemarkList() {
        return remarkList;
    }

    /**
     * Stores the given list reference as is, the same way setLable_list does; passing null makes
     * getRemarkList return null.
     */
    public void setRemarkList(List<DiscussBean> remarkList) {
        this.remarkList = remarkList;
    }

    public int getRemark_num() {
        return remark_num;
    }

    public void setRemark_num(int remark_num) {
        this.remark_num = remark_num;
    }


    public int getSens_grade() {
        return sens_grade;
    }

    public void setSens_grade(int sens_grade) {
        this.sens_grade = sens_grade;
    }


    public String getHylanda_id() {
        return hylanda_id;
    }

    public void setHylanda_id(String hylanda_id) {
        this.hylanda_id = hylanda_id;
    }

    public int getPush_status() {
        return push_status;
    }

    public void setPush_status(int push_status) {
        this.push_status = push_status;
    }

    public int getFavoriteState() {
        return favoriteState;
    }

    public void setFavoriteState(int favoriteState) {
        this.favoriteState = favoriteState;
    }

    public int getFocusState() {
        return focusState;
    }

    public void setFocusState(int focusState) {
        this.focusState = focusState;
    }

    public int getNews_type_focus() {
        return news_type_focus;
    }

    public void setNews_type_focus(int news_type_focus) {
        this.news_type_focus = news_type_focus;
    }

    public String getNews_url() {
        return news_url;
    }

    public void setNews_url(String news_url) {
        this.news_url = news_url;
    }

    public String getNews_content() {
        return news_content;
    }

    public void setNews_content(String news_content) {
        this.news_content = news_content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getNews_type() {
        return news_type;
    }

    public void setNews_type(int news_type) {
        this.news_type = news_type;
    }


    public int getNews_id() {
        return news_id;
    }

    public void setNews_id(int news_id) {
        this.news_id = news_id;
    }

    public int getNews_quote() {
        return news_quote;
    }

    public void setNews_quote(int news_quote) {
        this.news_quote = news_quote;
    }

    public String getVerified() {
        return verified;
    }

    public void setVerified(String verified) {
        this.verified = verified;
    }

    public String getNews_title() {
        return news_title;
    }

    public void setNews_title(String news_title) {
        this.news_title = news_title;
    }


    public String getSource_news_media() {
        return source_news_media;
    }

    public void setSource_news_media(String source_news_media) {
        this.source_news_media = source_news_media;
    }

    public String getNews_abstract() {
        return news_abstract;
    }

    public void setNews_abstract(String news_abstract) {
        this.news_abstract = news_abstract;
    }

    public String getNews_media() {
        return news_media;
    }

    public void setNews_media(String news_media) {
        this.news_media = news_media;
    }

    public Long getNews_post_time() {
        return news_post_time;
    }

    public void setNews_post_time(Long news_post_time) {
        this.news_post_time = news_post_time;
    }

    public int getNewsMediaNum() {
        return newsMediaNum;
    }

    public void setNewsMediaNum(int newsMediaNum) {
        this.newsMediaNum = newsMediaNum;
    }

    public String getNewsMediaTime() {
        return newsMediaTime;
    }

    public void setNewsMediaTime(String newsMediaTime) {
        this.newsMediaTime = newsMediaTime;
    }

    public String getFocus_sign() {
        return focus_sign;
    }

    public void setFocus_sign(String focus_sign) {
        this.focus_sign = focus_sign;
    }

    public int getIsFocus() {
        return isFocus;
    }

    public void setIsFocus(int isFocus) {
        this.isFocus = isFocus;
    }


    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
