/*
 * Declares the app's HTTP calls to its server as Retrofit-annotated methods. Each method maps to
 * one relative path. The @GET methods send their arguments as URL query parameters, and the two
 * @POST methods send a BaseRequest as the serialized body. Every method returns void and hands the
 * response to its trailing Callback. Several server paths are reached by more than one method with
 * different query sets, so the annotation path, not the method name, decides which server action
 * runs.
 */
package com.talrebex.doppler.wapi;

import com.talrebex.doppler.wapi.IHttpCallBack.Callback;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

public interface BaseAPI {
    /**
     * Sends a BaseRequest as the request body. The same path is also reached by GET in
     * requestPostBase_loginto, which carries the phone number, code and device token as query
     * parameters instead.
     */
    @POST("/loginAction/loginadmin")
    public void requestPostBase(@Body BaseRequest info, Callback cb);

    public void requestPostBase3(String url, int isList, Callback cb);

    /**
     * Both account ids are ints and always present; for example, (12, 34) produces
     * ?companyAccountId=12&companyAccountLoginId=34.
     */
    @GET("/overviewValueAction/getOverviewValue")
    public void request_shouyemk(@Query("companyAccountId") int companyAccountId, @Query("companyAccountLoginId") int companyAccountLoginId, Callback cb);

    /**
     * selectDate is an int and always sent, while selectChart is a String and is dropped from the
     * URL when null.
     */
    @GET("/overviewValueAction/getOverviewChart")
    public void request_piechart(@Query("companyId") int companyId, @Query("selectDate") int selectDate, @Query("selectChart") String selectChart, Callback cb);

    /**
     * companyId is a boxed Long here, unlike the int companyId elsewhere, so passing null sends
     * the path with no query string at all.
     */
    @GET("/overviewValueAction/getMostMediaValues")
    public void request_hotchart(@Query("companyId") Long companyId, Callback cb);

    /**
     * A null next_id is omitted, so the request then carries only companyAccountId.
     */
    @GET("/overviewValueAction/getImportantNews")
    public void requestPostBase_todaynews(@Query("companyAccountId") int companyAccountId, @Query("next_id") String next_id, Callback cb);

    @GET("/overviewValueAction/getHotNewsTop")
    public void requestPostBase_hotchart(@Query("companyId") int companyId, @Query("dateinterval") String dateinterval, Callback cb);

    /**
     * Shares getSumSoundQuantity with request_OpionChart below, which sends the same two values
     * plus an int state.
     */
    @GET("/overviewValueAction/getSumSoundQuantity")
    public void requestget_chartciacle(@Query("companyId") int companyId, @Query("dateinterval") String dateinterval, Callback cb);

    /**
     * Same path as requestget_chartciacle; the extra state is an int, so it is always present and
     * 0 is sent explicitly.
     */
    @GET("/overviewValueAction/getSumSoundQuantity")
    public void request_OpionChart(@Query("companyId") int companyId, @Query("dateinterval") String dateinterval, @Query("state") int state, Callback cb);

    @GET("/overviewValueAction/getNewsPositive")
    public void requestget_chartciacle2(@Query("companyId") int companyId, @Query("dateinterval") String dateinterval, Callback cb);

    /**
     * Shares getContent with request_details, which adds mediaType and push_status and lists
     * news_id later, so the two build their query strings in a different order.
     */
    @GET("/NewsMediaAction/getContent")
    public void request_todaydetails(@Query("companyAccountId") int companyAccountId, @Query("news_id") int news_id, @Query("companyCode") String companyCode, Callback cb);

    @GET("/NewsMediaAction/getContent")
    public void request_details(@Query("companyAccountId") int companyAccountId, @Query("companyCode") String companyCode, @Query("mediaType") int mediaType, @Query("news_id") int news_id, @Query("push_status") int push_status, Callback cb);

    @GET("/overviewValueAction/relation")
    public void request_account(@Query("companyAccountId") int companyAccountId, @Query("companyAccountLoginId") int companyAccountLoginId, Callback cb);

    @GET("/NewsMediaAction/getIndustryNews")
    public void requestPostBase_hangyenews(@Query("companyAccountId") int companyAccountId, @Query("next_id") String next_id, Callback cb);

    /**
     * Shares showNewsMedia with request_monitorhonznews, which sends only the account id and no
     * selectDate.
     */
    @GET("/NewsMediaAction/showNewsMedia")
    public void request_homeallcategory(@Query("companyAccountId") int companyAccountId, @Query("selectDate") int selectDate, Callback cb);

    /**
     * getWarnings is also called by request_homecategorylistson, request_monitordata,
     * request_opinionnews and request_sensitivelist, each with its own parameters. Here next_id is
     * a Long and type a String. For example, (5, null, "abc", "1") produces
     * ?companyAccountId=5&companyCode=abc&type=1.
     */
    @GET("/companyWarningAction/getWarnings")
    public void request_homeallnews(@Query("companyAccountId") int companyAccountId, @Query("next_id") Long next_id, @Query("companyCode") String companyCode, @Query("type") String type, Callback cb);


    @GET("/NewsClubAction/getContent")
    public void request_clubdetails(@Query("companyAccountId") int companyAccountId, @Query("news_id") int news_id, @Query("companyCode") String companyCode, Callback cb);

    /**
     * Targets the Weibo action, while request_weibodetails targets the Weixin action. The same
     * crossing between weibo, weixin or wechat names and paths recurs in the same-news, brief,
     * hot, honz, monitor and voice groups below, so choose by the path.
     */
    @GET("/NewsWeiboAction/getContent")
    public void request_weixindetails(@Query("companyAccountId") int companyAccountId, @Query("news_id") int news_id, @Query("companyCode") String companyCode, Callback cb);

    @GET("/NewsWeixinAction/getContent")
    public void request_weibodetails(@Query("companyAccountId") int companyAccountId, @Query("news_id") int news_id, @Query("companyCode") String companyCode, Callback cb);



    /**
     * dealNewsMedia is shared with request_sametoday and request_guanzhulist. This variant also
     * sends companyAccountId and an int mediaType that is always present, and its next_id is a
     * String.
     */
    @GET("/NewsMediaAction/dealNewsMedia")
    public void request_same(@Query("companyAccountId") int companyAccountId, @Query("companyCode") String companyCode, @Query("news_pid") String news_pid,
                             @Query("next_id") String next_id, @Query("mediaType") int mediaType, Callback cb);

    /**
     * This dealNews group, down to request_sametoday, takes news_pid, companyCode and a Long
     * next_id. A null next_id drops out of the URL.
     */
    @GET("/NewsClubAction/dealNewsClub")
    public void request_sameclub(@Query("news_pid") String newspid, @Query("companyCode") String companyCode, @Query("next_id") Long next_id, Callback cb);


    @GET("/NewsWeixinAction/dealNewsWeixin")
    public void request_sameweibo(@Query("news_pid") String newspid, @Query("companyCode") String companyCode, @Query("next_id") Long next_id, Callback cb);

    @GET("/NewsWeiboAction/dealNewsWeibo")
    public void request_samewechat(@Query("news_pid") String newspid, @Query("companyCode") String companyCode, @Query("next_id") Long next_id, Callback cb);


    @GET("/NewsIndustryHylandaAction/dealNewsIndustryHylanda")
    public void request_samehangye(@Query("news_pid") String newspid, @Query("companyCode") String companyCode, @Query("next_id") Long next_id, Callback cb);


    @GET("/NewsMediaAction/dealNewsMedia")
    public void request_sametoday(@Query("news_pid") String news_pid, @Query("companyCode") String companyCode, @Query("next_id") Long next_id, Callback cb);


    @GET("/NewsClubAction/listNetworkNewsType")
    public void request_monitorhonzclub(@Query("companyAccountId") int companyAccountId, Callback cb);

    /**
     * All four ints are always sent, so a caller with no value for moduleId, industryId or
     * newsIndustryId sends 0 rather than omitting the key.
     */
    @GET("/NewsIndustryHylandaAction/getNewsOfInPage")
    public void request_homecategorylist(@Query("companyAccountId") int companyAccountId, @Query("moduleId") int moduleId, @Query("industryId") int industryId, @Query("newsIndustryId") int newsIndustryId, @Query("next_id") String next_id, Callback cb);

    /**
     * Unlike request_homeallnews on the same path, type is an int here and next_id a String. This
     * call also adds selectDate, moduleId and newsType.
     */
    @GET("/companyWarningAction/getWarnings")
    public void request_homecategorylistson(@Query("companyAccountId") int companyAccountId, @Query("next_id") String next_id, @Query("selectDate") int selectDate, @Query("moduleId") int moduleId, @Query("type") int type, @Query("newsType") int newsType, Callback cb);

    @GET("/newsTodayAction/getTodayList")
    public void reques_float(@Query("companyAccountId") int companyAccountId, Callback cb);

    @GET("/newsTodayAction/industry")
    public void reques_floatfocus(@Query("companyAccountId") int companyAccountId, @Query("news_type") int news_type, Callback cb);


    @GET("/OwnMessageAction/ownMessageList")
    public void request_message(@Query("companyAccountId") int companyAccountId, @Query("next_id") String next_id, @Query("news_type") int news_type, Callback cb);

    @GET("/OwnMessageAction/ownMessage")
    public void request_editphone(@Query("companyAccountId") int companyAccountId, Callback cb);


    @GET("/NewsIndustryHylandaAction/listNews")
    public void request_homecategory(@Query("companyAccountId") int companyAccountId, @Query("moduleId") int moduleId, Callback cb);


    @GET("/NewsIndustryHylandaAction/getContent")
    public void request_hangyenewsdetails(@Query("companyAccountId") int companyAccountId, @Query("news_id") int news_id, @Query("companyCode") String companyCode, Callback cb);

    @GET("/newsTodayAction/todayRecommend")
    public void request_shouyecontent(@Query("companyAccountId") int companyAccountId, Callback cb);

    /**
     * phoneNum is a String, so a leading zero or plus sign reaches the server as typed.
     */
    @GET("/loginAction/SMS")
    public void requestPostBase_login(@Query("phoneNum") String phoneNum, Callback cb);

    /**
     * code is an int, so a code entered as 012345 goes out as code=12345. deviceToken is a String
     * and is omitted when null.
     */
    @GET("/loginAction/loginadmin")
    public void requestPostBase_loginto(@Query("phoneNum") String phoneNum, @Query("code") int code, @Query("deviceToken") String deviceToken, Callback cb);

    /**
     * These four brief-list calls share one signature and differ only in path. dateinterval,
     * positive, intervalData and next_id are Strings and each is dropped when null.
     */
    @GET("/newsMonitorSumAction/getNewsWeixinForBrief")
    public void request_weibo(@Query("companyAccountId") int companyAccountId, @Query("dateinterval") String dateinterval, @Query("positive") String positive, @Query("intervalData") String intervalData, @Query("next_id") String next_id, Callback cb);

    @GET("/newsMonitorSumAction/getNewsWeiboForBrief")
    public void request_wechat(@Query("companyAccountId") int companyAccountId, @Query("dateinterval") String dateinterval, @Query("positive") String positive, @Query("intervalData") String intervalData, @Query("next_id") String next_id, Callback cb);

    @GET("/newsMonitorSumAction/getNewsClubForBrief")
    public void request_club(@Query("companyAccountId") int companyAccountId, @Query("dateinterval") String dateinterval, @Query("positive") String positive, @Query("intervalData") String intervalData, @Query("next_id") String next_id, Callback cb);

    @GET("/newsMonitorSumAction/getNewsCompanyForBrief")
    public void request_news(@Query("companyAccountId") int companyAccountId, @Query("dateinterval") String dateinterval, @Query("positive") String positive, @Query("intervalData") String intervalData, @Query("next_id") String next_id, Callback cb);

    /**
     * Reaches dealNewsMedia with a different query set from request_same and request_sametoday. It
     * sends news_media and an int news_type_focus, and no account id.
     */
    @GET("/NewsMediaAction/dealNewsMedia")
    public void request_guanzhulist(@Query("companyCode") String companyCode, @Query("news_media") String news_media, @Query("next_id") String next_id, @Query("news_type_focus") int news_type_focus, Callback cb);

    @GET("/newsFocusMediaAction/recommendFocusMedia")
    public void request_guanzhumedia(@Query("companyAccountId") int companyAccountId, Callback cb);

    /**
     * getTime is an int here and is always sent, even when 0.
     */
    @GET("/AccountTrajectoryAction/backgroundSwitch")
    public void request_apptime(@Query("companyAccountId") int companyAccountId, @Query("getTime") int getTime, Callback cb);

    @GET("/AccountTrajectoryAction/MyTrajectory")
    public void request_loginout(@Query("companyAccountId") int companyAccountId, Callback cb);

    /**
     * andOrIos is an int flag sent beside the currentVersion string; a null currentVersion leaves
     * only andOrIos in the query.
     */
    @GET("/overviewValueAction/getUpdateContent")
    public void request_updateapp(@Query("currentVersion") String currentVersion, @Query("andOrIos") int andOrIos, Callback cb);

    @GET("/newsMonitorSumAction/getHotNewsByWeixin")
    public void request_monitorhotweibo(@Query("companyAccountId") int companyAccountId, Callback cb);

    @GET("/newsMonitorSumAction/getHotNewsByMedia")
    public void request_monitorhotnews(@Query("companyAccountId") int companyAccountId, Callback cb);

    @GET("/newsMonitorSumAction/getHotNewsByClub")
    public void request_monitorhotclub(@Query("companyAccountId") int companyAccountId, Callback cb);

    @GET("/newsMonitorSumAction/getHotNewsByWeibo")
    public void request_monitorhotwechat(@Query("companyAccountId") int companyAccountId, Callback cb);

    /**
     * Same path as request_homeallcategory, but it sends only the account id.
     */
    @GET("/NewsMediaAction/showNewsMedia")
    public void request_monitorhonznews(@Query("companyAccountId") int companyAccountId, Callback cb);

    @GET("/NewsWeixinAction/showNewsWeixin")
    public void request_monitorhonzweibo(@Query("companyAccountId") int companyAccountId, Callback cb);

    @GET("/NewsWeiboAction/showNewsWeibo")
    public void request_monitorhonzwechat(@Query("companyAccountId") int companyAccountId, Callback cb);

    /**
     * Of these seven query parameters, only next_id and positive can be left out. The five ints,
     * including type, getTime and time, are always sent.
     */
    @GET("/companyWarningAction/getWarnings")
    public void request_monitordata(@Query("companyAccountId") int companyAccountId, @Query("moduleId") int moduleId, @Query("type") int type, @Query("next_id") String next_id, @Query("getTime") int getTime, @Query("positive") String positive, @Query("time") int time, Callback cb);

    /**
     * This signature is shared with the three calls below on other brief paths. type is a String
     * here, and weight, getTime and time are ints that are always present.
     */
    @GET("/newsMonitorSumAction/getNewsWeixinForBrief")
    public void request_monitorweibo(@Query("companyAccountId") int companyAccountId, @Query("next_id") String next_id, @Query("positive") String positive, @Query("type") String type, @Query("getTime") int getTime, @Query("time") int time, @Query("weight") int weight, Callback cb);

    @GET("/newsMonitorSumAction/getNewsWeiboForBrief")
    public void request_monitorwechat(@Query("companyAccountId") int companyAccountId, @Query("next_id") String next_id, @Query("positive") String positive, @Query("type") String type, @Query("getTime") int getTime, @Query("time") int time, @Query("weight") int weight, Callback cb);

    @GET("/newsMonitorSumAction/getNewsClubForBrief")
    public void request_monitorclub(@Query("companyAccountId") int companyAccountId, @Query("next_id") String next_id, @Query("positive") String positive, @Query("type") String type, @Query("getTime") int getTime, @Query("time") int time, @Query("weight") int weight, Callback cb);

    @GET("/newsMonitorSumAction/getNewsCompanyForBrief")
    public void request_monitornews(@Query("companyAccountId") int companyAccountId, @Query("next_id") String next_id, @Query("positive") String positive, @Query("type") String type, @Query("getTime") int getTime, @Query("time") int time, @Query("weight") int weight, Callback cb);


    /**
     * Takes no query parameters, so the request goes to the bare path.
     */
    @GET("/loginAction/getServiceTelephone")
    public void request_kefu(Callback cb);

    /**
     * Another getWarnings variant: it passes dateinterval, positive and intervalData as Strings
     * and sends no type, unlike the other callers of that path.
     */
    @GET("/companyWarningAction/getWarnings")
    public void request_opinionnews(@Query("companyAccountId") int companyAccountId, @Query("moduleId") int moduleId, @Query("dateinterval") String dateinterval, @Query("positive") String positive, @Query("intervalData") String intervalData, @Query("next_id") String next_id, Callback cb);


    @GET("/reportAction/getCompanyReportList")
    public void request_report(@Query("companyAccountId") int companyAccountId, Callback cb);

    /**
     * reportTime is a String and is URL-encoded, so characters such as spaces or colons are
     * escaped in the query.
     */
    @GET("/reportAction/getReportInfo")
    public void request_wendang(@Query("companyAccountId") int companyAccountId, @Query("reportTime") String reportTime, Callback cb);

    /**
     * Both token and deviceToken are Strings, and either one drops out of the URL when null.
     */
    @GET("/loginAction/getPhoneByToken")
    public void request_verifyphone(@Query("token") String token, @Query("deviceToken") String deviceToken, Callback cb);

    /**
     * Both settings are ints, so each call sends both values; changing one setting still needs the
     * current value of the other.
     */
    @GET("/OwnMessageAction/setupUpdate")
    public void request_changeyujing(@Query("companyAccountId") int companyAccountId, @Query("account_focus_police") int account_focus_police, @Query("account_police_count") int account_police_count, Callback cb);

    @GET("/OwnMessageAction/getOwnData")
    public void request_minedata(@Query("companyAccountId") int companyAccountId, Callback cb);

    /**
     * All five parameters are ints and always present, so operationType and status must each carry
     * a value the server accepts, even 0.
     */
    @GET("/NewsMediaAction/newsOperation")
    public void request_positive(@Query("companyAccountId") int companyAccountId, @Query("mediaType") int mediaType, @Query("news_id") int news_id, @Query("operationType") int operationType, @Query("status") int status, Callback cb);


    /**
     * The query key is the annotation text moblie, and code is an int, so leading zeros in the
     * code are lost as in requestPostBase_loginto.
     */
    @GET("/OwnMessageAction/updatephone")
    public void request_changephone(@Query("companyAccountId") int companyAccountId, @Query("moblie") String moblie, @Query("code") int code, Callback cb);

    @GET("/OwnMessageAction/updateemail")
    public void request_changeemail(@Query("companyAccountId") int companyAccountId, @Query("email") String email, Callback cb);

    @GET("/OwnMessageAction/getPhonecode")
    public void request_changetelcode(@Query("companyAccountId") int companyAccountId, @Query("phone") String phone, Callback cb);

    /**
     * Takes the same parameters as request_guanzhu below; the two differ only in path, delete
     * versus save.
     */
    @GET("/newsFocusMediaAction/deleteNewsFocusMedia")
    public void request_cancleguanzhu(@Query("companyAccountId") int companyAccountId, @Query("mediaName") String mediaName, @Query("news_type_focus") int news_type_focus, Callback cb);

    @GET("/newsFocusMediaAction/saveNewsFocusMedia")
    public void request_guanzhu(@Query("companyAccountId") int companyAccountId, @Query("mediaName") String mediaName, @Query("news_type_focus") int news_type_focus, Callback cb);

    @GET("/newsFocusMediaAction/focusMediaList")
    public void request_myfollow(@Query("companyAccountId") int companyAccountId, Callback cb);

    /**
     * Although this sends a remark, it uses GET, so content travels URL-encoded in the query
     * string rather than in a body.
     */
    @GET("/NewsMediaAction/saveNewsRemark")
    public void request_discuss(@Query("companyAccountId") int companyAccountId, @Query("newsId") int newsId, @Query("newsType") int newsType, @Query("content") String content, Callback cb);

    /**
     * Ten query parameters, eight of them Strings that are omitted when null. For example, (7, 1,
     * null, null, "abc", null, null, null, null, null) produces
     * ?companyAccountId=7&searchSource=1&wd=abc. The paging key here is nextId, not next_id.
     */
    @GET("/SearchAction/getNews")
    public void request_search(@Query("companyAccountId") int companyAccountId, @Query("searchSource") int searchSource, @Query("companyCode") String companyCode, @Query("searchType") String searchType, @Query("wd") String wd, @Query("beginDate") String beginDate, @Query("endDate") String endDate, @Query("newsMedia") String newsMedia, @Query("positive") String positive, @Query("nextId") String nextId, Callback cb);

    @GET("/SearchAction/getTags")
    public void request_searchwordlist(@Query("companyId") int companyId, @Query("wd") String wd, Callback cb);

    @GET("/companySensTypeAction/showcompanySensType")
    public void request_sensitivetwo(@Query("companyAccountId") int companyAccountId, Callback cb);

    /**
     * This getWarnings variant sends next_id, moduleId, selectDate and type, with type as an int.
     */
    @GET("/companyWarningAction/getWarnings")
    public void request_sensitivelist(@Query("companyAccountId") int companyAccountId, @Query("next_id") String next_id, @Query("moduleId") int moduleId, @Query("selectDate") int selectDate, @Query("type") int type, Callback cb);


    @GET("/companySensTypeAction/showNewsSens")
    public void request_sensitivedetails(@Query("companyAccountId") int companyAccountId, @Query("news_type") int news_type, @Query("senstype") String senstype, @Query("news_id") int news_id, Callback cb);

    /**
     * The account goes out under the key account_id, not companyAccountId as in the other calls.
     */
    @GET("/loginAction/scanQrResult")
    public void request_sao(@Query("qr_code") String qr_code, @Query("account_id") int account_id, Callback cb);

    /**
     * getTime is a String here, unlike the int getTime of request_apptime and the monitor calls,
     * so it is omitted when null.
     */
    @GET("/AccountTrajectoryAction/MyTrajectoryForList")
    public void request_guiji(@Query("companyAccountId") int companyAccountId, @Query("getTime") String getTime, @Query("next_id") String next_id, @Query("getAfterTime") String getAfterTime, @Query("getPushStatus") int getPushStatus, Callback cb);

    @GET("/OwnMessageAction/upsetForOwn")
    public void request_setstate(@Query("companyAccountId") int companyAccountId, Callback cb);


    @GET("/OwnMessageAction/batchDeleteMessage")
    public void request_claenmessage(@Query("companyAccountId") int companyAccountId, Callback cb);


    /**
     * Removes by a single news_id in the query, while the next method sends a BaseRequest body
     * instead.
     */
    @GET("/companyAccountFavoriteAction/cancelFavorite")
    public void request_canclecollection(@Query("companyAccountId") int companyAccountId, @Query("news_id") int news_id, Callback cb);


    /**
     * This and requestPostBase are the only calls that send a body; BaseRequest is serialized by
     * the adapter's converter.
     */
    @POST("/companyAccountFavoriteAction/deleteFavorite")
    public void request_canclecollection_more(@Body BaseRequest info, Callback cb);


    /**
     * Sends news_id and mediaType as ints, so both always appear in the query.
     */
    @GET("/companyAccountFavoriteAction/saveOrUpdateFavorite")
    public void request_hangye_colltion(@Query("companyAccountId") int companyAccountId, @Query("news_id") int news_id, @Query("mediaType") int mediaType, Callback cb);


    @GET("/newsFocusMediaAction/getNews")
    public void request_myguanzhu(@Query("companyAccountId") int companyAccountId, @Query("moduleId") int moduleId, @Query("next_id") String next_id, Callback cb);

    /**
     * The url value is itself URL-encoded as a query parameter, so its slashes, question marks and
     * ampersands are escaped rather than read as part of this request's URL.
     */
    @GET("/excelDataAction/getExcelData")
    public void request_excle(@Query("companyAccountId") int companyAccountId, @Query("url") String url, Callback cb);

    /**
     * The four voice calls share one signature. weight and time are ints and always sent, while
     * next_id and positive drop out when null.
     */
    @GET("/companyBriefingAction/getNewsCompanyForBrief")
    public void request_voicexinwen(@Query("companyAccountId") int companyAccountId, @Query("weight") int weight, @Query("next_id") String next_id, @Query("positive") String positive, @Query("time") int time, Callback cb);

    @GET("/companyBriefingAction/getNewsWeiboForBrief")
    public void request_voiceweixin(@Query("companyAccountId") int companyAccountId, @Query("weight") int weight, @Query("next_id") String next_id, @Query("positive") String positive, @Query("time") int time, Callback cb);

    @GET("/companyBriefingAction/getNewsWeixinForBrief")
    public void request_voiceweibo(@Query("companyAccountId") int companyAccountId, @Query("weight") int weight, @Query("next_id") String next_id, @Query("positive") String positive, @Query("time") int time, Callback cb);

    @GET("/companyBriefingAction/getNewsClubForBrief")
    public void request_voiceshequ(@Query("companyAccountId") int companyAccountId, @Query("weight") int weight, @Query("next_id") String next_id, @Query("positive") String positive, @Query("time") int time, Callback cb);

    /**
     * A null next_id leaves only companyAccountId in the query.
     */
    @GET("/newsFocusMediaAction/recommendFocusMediaForList")
    public void requestPostBase_guanzhu(@Query("companyAccountId") int companyAccountId, @Query("next_id") String next_id, Callback cb);

    @GET("/loginAction/getPushCustomizedcast")
    public void request_zbpush(@Query("companyAccountId") int companyAccountId, Callback cb);


    /**
     * newsType is an int and always sent, while a null next_id is omitted.
     */
    @GET("/companyAccountFavoriteAction/listFavorite")
    public void request_collectionlist(@Query("companyAccountId") int companyAccountId, @Query("newsType") int newsType, @Query("next_id") String next_id, Callback cb);


    /**
     * Unlike the other getContent calls, this sends no companyCode, only the account id and
     * news_id.
     */
    @GET("/companyAccountFavoriteAction/getContent")
    public void request_collectiondetails(@Query("companyAccountId") int companyAccountId, @Query("news_id") int news_id, Callback cb);

}
