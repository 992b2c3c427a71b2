/*
 * Gathers many unrelated fields in one BaseRespone subclass: news lists, category lists, company
 * and contact details, per-source counts with their percentages, update settings and export-file
 * state. No field depends on another, and the class enforces nothing, so unset object fields stay
 * null and unset numeric fields read 0. Getters return the stored references directly, so a list
 * obtained here is the same object the bean holds until a setter replaces it. Nested beans such as
 * MinedataBean, ShouyeDataBean and UserCompanyBean are each held as a single reference.
 */
package com.talrebex.doppler.bean;

import com.talrebex.doppler.wapi.BaseRespone;

import java.util.List;

public class DatasBeans extends BaseRespone {
    /**
     * An int code, so a missing value reads 0 and cannot be told apart from a real 0.
     */
    private int action_result;//返回码
    /**
     * This list and the other TodaynewsBean lists below stay null until they are set, so check for
     * null before iterating over them.
     */
    private List<TodaynewsBean> focusList;//点击舆情最近重点关注数据
    private List<TodaynewsBean> remmandList;//推荐阅读
    private int read_focus;//舆情
    private String msg;//返回消息
    private int moduleId;//分类id
    /**
     * Holds CompanyModel entries, an element type unlike that of any other list in this class.
     */
    private List<CompanyModel> companyModulesForAllModules;//全部
    private List<TodaynewsBean> dataList;//分类中的所有数据
    /**
     * typeList, moduleList and newsTypeList share the element type CategoryBean but are separate
     * lists, each with its own getter and setter.
     */
    private List<CategoryBean> typeList;//所有的媒体类型
    private List<CategoryBean> moduleList;//栏目类别
    private List<CategoryBean> newsTypeList;//新闻类别
    /**
     * todayData and newsDataList are single nested beans, not lists. newsDataList has the type
     * ShouyeDataBean, not a List.
     */
    private MinedataBean todayData;//今日头条栏目中所有所需要的东西
    private ShouyeDataBean newsDataList;//舆情消息
    private int sum;//所以分类总条数
    private int parentSum;//每一个的总条数
    /**
     * This and the other URL and text fields are stored exactly as given, with no format check.
     */
    private String report_url;//关于舆情报告url
    private int insertState;//记录投放url到History
    /**
     * The field name starts with a capital letter. Its setter therefore assigns LoginAccountData
     * without this, because the parameter loginAccountData differs only in case. The getter
     * getLoginAccountData still yields the property name loginAccountData under the usual get/set
     * naming.
     */
    private List<TodaynewsBean> LoginAccountData;//获取今日记录默认数据现在
    private List<TodaynewsBean> nowAccountData;//获取投放记录默认指定今日的数据
    private List<TodaynewsBean> relationData;//获取相关链接
    private String company_name;//公司名称
    private int favorite_size;//收藏个数
    private int focusMedia_size;//关注媒体个数
    private int myOwnMessage_size;//自己发布的信息
    private String company_logo;//背景图
    private String customer_name;//客服名字
    private String customer_tel;//客户电话
    private String report_name;//舆情报告名称
    /**
     * Percentages are kept as Strings and the matching counts company_num through wb_num as ints.
     * The bean never computes one from the other, so they can disagree if they are set separately.
     */
    private String company_percentage;//公司正负数占比
    private String club_percentage;
    private String wx_percentage;
    private String wb_percentage;
    private int company_num;
    private int club_num;
    private int wx_num;
    private int wb_num;
    /**
     * is_update and is_compulsory are int flags whose meaning for each value is not defined in
     * this class. pop_period is an int interval, while update_size and version are free text.
     */
    private int is_update;//是否更新
    private int is_compulsory;//强制更新还是不强制更新
    private String content;//更新的内容
    private int pop_period;//间隔更新
    private String update_size;//更新的大小
    private String version;
    /**
     * A long rather than an int, so values beyond the int range fit. It reads 0 when unset.
     */
    private long excelTime;
    /**
     * Because the field itself is named getState, its accessors become getGetState and setGetState
     * under the usual get/set naming.
     */
    private int getState;
    private String excelName;
    private String stateString;
    private String url;
    /**
     * A single nested bean held by reference. It is null until setUserCompanyBean is called.
     */
    private UserCompanyBean userCompanyBean;

    public UserCompanyBean getUserCompanyBean() {
        return userCompanyBean;
    }

    public void setUserCompanyBean(UserCompanyBean userCompanyBean) {
        this.userCompanyBean = userCompanyBean;
    }

    public int getSum() {
        return sum;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }

    public int getParentSum() {
        return parentSum;
    }

    public void setParentSum(int parentSum) {
        this.parentSum = parentSum;
    }

    public List<CategoryBean> getNewsTypeList() {
        return newsTypeList;
    }

    public void setNewsTypeList(List<CategoryBean> newsTypeList) {
        this.newsTypeList = newsTypeList;
    }

    public List<CategoryBean> getModuleList() {
        return moduleList;
    }

    public void setModuleList(List<CategoryBean> moduleList) {
        this.moduleList = moduleList;
    }

    public MinedataBean getTodayData() {
        return todayData;
    }

    public void setTodayData(MinedataBean todayData) {
        this.todayData = todayData;
    }

    public ShouyeDataBean getNewsDataList() {
        return newsDataList;
    }

    public void setNewsDataList(ShouyeDataBean newsDataList) {
        this.newsDataList = newsDataList;
    }

    public List<CategoryBean> getTypeList() {
        return typeList;
    }

    public void setTypeList(List<CategoryBean> typeList) {
        this.typeList = typeList;
    }

    public List<TodaynewsBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<TodaynewsBean> dataList) {
        this.dataList = dataList;
    }

    /**
     * Returns the stored list itself, so adding to or removing from it changes this bean's
     * contents.
     */
    public List<CompanyModel> getCompanyModulesForAllModules() {
        return companyModulesForAllModules;
    }

    public void setCompanyModulesForAllModules(List<CompanyModel> companyModulesForAllModules) {
        this.companyModulesForAllModules = companyModulesForAllModules;
    }

    public int getModuleId() {
        return moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns a primitive int, so this getter never yields null, even when no code was set.
     */
    public int getAction_result() {
        return action_result;
    }

    public void setAction_result(int action_result) {
        this.action_result = action_result;
    }

    public List<TodaynewsBean> getFocusList() {
        return focusList;
    }

    public void setFocusList(List<TodaynewsBean> focusList) {
        this.focusList = focusList;
    }

    public List<TodaynewsBean> getRemmandList() {
        return remmandList;
    }

    public void setRemmandList(List<TodaynewsBean> remmandList) {
        this.remmandList = remmandList;
    }

    public int getRead_focus() {
        return read_focus;
    }

    public void setRead_focus(int read_focus) {
        this.read_focus = read_focus;
    }

    public String getReport_url() {
        return report_url;
    }

    public void setReport_url(String report_url) {
        this.report_url = report_url;
    }

    public String getReport_name() {
        return report_name;
    }

    public void setReport_name(String report_name) {
        this.report_name = report_name;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public int getFavorite_size() {
        return favorite_size;
    }

    public void setFavorite_size(int favorite_size) {
        this.favorite_size = favorite_size;
    }

    public int getFocusMedia_size() {
        return focusMedia_size;
    }

    public void setFocusMedia_size(int focusMedia_size) {
        this.focusMedia_size = focusMedia_size;
    }

    public int getMyOwnMessage_size() {
        return myOwnMessage_size;
    }

    public void setMyOwnMessage_size(int myOwnMessage_size) {
        this.myOwnMessage_size = myOwnMessage_size;
    }

    public String getCompany_logo() {
        return company_logo;
    }

    public void setCompany_logo(String company_logo) {
        this.company_logo = company_logo;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getCustomer_tel() {
        return customer_tel;
    }

    public void setCustomer_tel(String customer_tel) {
        this.customer_tel = customer_tel;
    }

    public String getCompany_percentage() {
        return company_percentage;
    }

    public void setCompany_percentage(String company_percentage) {
        this.company_percentage = company_percentage;
    }

    public String getClub_percentage() {
        return club_percentage;
    }

    public void setClub_percentage(String club_percentage) {
        this.club_percentage = club_percentage;
    }

    public String getWx_percentage() {
        return wx_percentage;
    }

    public void setWx_percentage(String wx_percentage) {
        this.wx_percentage = wx_percentage;
    }

    public String getWb_percentage() {
        return wb_percentage;
    }

    public void setWb_percentage(String wb_percentage) {
        this.wb_percentage = wb_percentage;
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

    public int getInsertState() {
        return insertState;
    }

    public void setInsertState(int insertState) {
        this.insertState = insertState;
    }

    public List<TodaynewsBean> getLoginAccountData() {
        return LoginAccountData;
    }

    public void setLoginAccountData(List<TodaynewsBean> loginAccountData) {
        LoginAccountData = loginAccountData;
    }

    public List<TodaynewsBean> getNowAccountData() {
        return nowAccountData;
    }

    public void setNowAccountData(List<TodaynewsBean> nowAccountData) {
        this.nowAccountData = nowAccountData;
    }

    public List<TodaynewsBean> getRelationData() {
        return relationData;
    }

    public void setRelationData(List<TodaynewsBean> relationData) {
        this.relationData = relationData;
    }

    public int getIs_update() {
        return is_update;
    }

    public void setIs_update(int is_update) {
        this.is_update = is_update;
    }

    public int getIs_compulsory() {
        return is_compulsory;
    }

    public void setIs_compulsory(int is_compulsory) {
        this.is_compulsory = is_compulsory;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getPop_period() {
        return pop_period;
    }

    public void setPop_period(int pop_period) {
        this.pop_period = pop_period;
    }

    public String getUpdate_size() {
        return update_size;
    }

    public void setUpdate_size(String update_size) {
        this.update_size = update_size;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Returns a primitive long, which is 0 rather than null when no time was set.
     */
    public long getExcelTime() {
        return excelTime;
    }

    public void setExcelTime(long excelTime) {
        this.excelTime = excelTime;
    }

    public int getGetState() {
        return getState;
    }

    public void setGetState(int getState) {
        this.getState = getState;
    }

    public String getExcelName() {
        return excelName;
    }

    public void setExcelName(String excelName) {
        this.excelName = excelName;
    }

    public String getStateString() {
        return stateString;
    }

    public void setStateString(String stateString) {
        this.stateString = stateString;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
