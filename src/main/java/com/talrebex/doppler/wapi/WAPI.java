/*
 * Holds the server locations used by the app as string constants: two base URL constants, one full
 * agreement page URL, and endpoint paths that each start with a slash. The paths have no host, so
 * they are only usable when appended to a base URL. The base URLs have no trailing slash, so plain
 * concatenation gives exactly one separator. Several constants hold the same path: five share the
 * getWarnings path (opinionnews, sensitivelist, monitor_data, categorylist_allnews,
 * categorylist_sonsensitive), three share dealNewsMedia (same, same_today, guanzhulist), and the
 * pairs chart_ciacle/OpinionChart, news_details/datails and
 * monitor_honz_news/categorylist_allcategory match too, so editing one does not change the others.
 * Every member is a public static final String initialised with a literal, so Java inlines it into
 * the classes that use it, and a changed value only takes effect once those classes are
 * recompiled.
 */
package com.talrebex.doppler.wapi;

/**
 * 接口引用
 */

public class WAPI {
    /**接口域名*/
    public static final String WAPI_URL_TRYLINE =  "http://203.0.113.10:8080/buzzinsight";
    /**
     * URL_AGREEMENT repeats this base's text as a literal instead of being built from it. Changing
     * this constant therefore does not move the agreement page, and the two must be edited
     * together if they are to stay on the same host.
     */
    public static final String WAPI_URL_ONLINE = "http://api.service.example/buzzinsight";
    /**
     * 服务协议地址
     */
    public static final String URL_AGREEMENT     = "http://api.service.example/buzzinsight/thumbman/html/Tman/agreement.html";
    /**
     * 登录接口
     */
    public static final String login_url = "/loginAction/loginadmin";
    /**
     * 短信登录
     */
    public static final String login_code_url = "/loginAction/SMS";
    /**
     * 一键登录
     */
    public static final String uverify_login="/loginAction/getPhoneByToken";
    /**
     * 修改手机号码
     */
    public static final String editphone = "/OwnMessageAction/ownMessage";
    /**
     * 系统监控－图表
     */
    public static final String chart_ciacle2 = "/overviewValueAction/getNewsPositive";
    /**
     * 系统监控－饼图
     */
    public static final String piechart = "/overviewValueAction/getOverviewChart";
    /**
     * 系统监控－舆情热搜榜
     */
    public static final String chart_hot = "/overviewValueAction/getHotNewsTop";
    /**
     * 系统监控－圆形图 舆情总声量
     */
    public static final String chart_ciacle = "/overviewValueAction/getSumSoundQuantity";
    /**
     * 系统监控－今日舆情热点
     */
    public static final String todaynews = "/overviewValueAction/getImportantNews";
    /**
     * 系统监控－舆情总声量
     */
    public static final String OpinionChart = "/overviewValueAction/getSumSoundQuantity";

    /**
     * 系统监控－行业新闻
     */
    public static final String hangyenews = "/NewsMediaAction/getIndustryNews";
    /**
     * 声量变化
     */
    public static final String account = "/overviewValueAction/relation";
    /**
     * 系统监控－数据监控
     */
    public static final String sysjmk = "/overviewValueAction/getOverviewValue";
    /**
     * 系统监控－媒体声量排行榜
     */
    public static final String shouye_hotchart = "/overviewValueAction/getMostMediaValues";
    /**
     * 系统监控－头条实时推荐２
     */
    public static final String focustoday = "/newsTodayAction/industry";
    /**
     * 系统监控－头条实时推荐１
     */
    public static final String datafloat = "/newsTodayAction/getTodayList";
    /**
     * 系统监控－头条实时推荐
     */
    public static final String todayguanzhunews = "/newsFocusMediaAction/recommendFocusMediaForList";
    /**
     * 联系我们(客服)
     */
    public static final String kefu = "/loginAction/getServiceTelephone";
    /**
     * 系统监控－舆情数据监控
     */
    public static final String opinionnews = "/companyWarningAction/getWarnings";
    /**
     * 分析视图－简报主视图数据
     */
    public static final String content = "/newsTodayAction/todayRecommend";
    /**
     * 分析视图－简报－list
     */
    public static final String voice_weixin = "/companyBriefingAction/getNewsWeiboForBrief";
    /**
     * 分析视图－简报－社区
     */
    public static final String voice_shequ = "/companyBriefingAction/getNewsClubForBrief";
    /**
     * 分析视图－简报－微博
     */
    public static final String voice_weibo = "/companyBriefingAction/getNewsWeixinForBrief";
    /**
     * 分析视图－简报－新闻
     */
    public static final String voice_xinwen = "/companyBriefingAction/getNewsCompanyForBrief";

    /**
     * 分析视图－新闻主视图数据
     */
    public static final String news_details = "/NewsMediaAction/getContent";
    /**
     * 分析视图－正负面分析
     */
    public static final String posivive = "/NewsMediaAction/newsOperation";

    /**
     * 分析视图－负面言论
     */
    public static final String sensitivelist = "/companyWarningAction/getWarnings";
    /**
     * 分析视图－敏感信息
     */
    public static final String Sensitivetwo = "/companySensTypeAction/showcompanySensType";
    /**
     * 分析视图－敏感信息详情
     */
    public static final String SensitiveDetails = "/companySensTypeAction/showNewsSens";
    /**
     *  相同扩展
     */
    public static final String same = "/NewsMediaAction/dealNewsMedia";
    /**
     *  监测
     主流媒体－新闻
     */
    public static final String monitor_news = "/newsMonitorSumAction/getNewsCompanyForBrief";
    /**
     *  监测
     主流媒体－微博
     */
    public static final String getMonitor_honz_weibo = "/NewsWeixinAction/showNewsWeixin";
    /**
     *  监测
     主流媒体－新闻
     */
    public static final String monitor_honz_news="/NewsMediaAction/showNewsMedia";
    /**
     *  监测
     主流媒体－微信
     */
    public static final String monitor_honz_wechat="/NewsWeiboAction/showNewsWeibo";
    /**
     *   监测
     主流媒体－ 社区
     */
    public static final String monitor_honz_club="/NewsClubAction/listNetworkNewsType";
    /**
     * 监测 主流媒体－微博
     */
    public static final String Monitor_weibo="/newsMonitorSumAction/getNewsWeixinForBrief";

    /**
     * 监测 主流媒体－微信
     */
    public static final String Monitor_wechat="/newsMonitorSumAction/getNewsWeiboForBrief";
    /**
     * 监测 主流媒体－社区
     */
    public static final String monitor_club="/newsMonitorSumAction/getNewsClubForBrief";
    /**
     * 监测 热搜版－媒体
     */
    public static final String Monitor_hot_news="/newsMonitorSumAction/getHotNewsByMedia";
    /**
     * 监测 热搜版－微博
     */
    public static final String Monitor_hot_weibo="/newsMonitorSumAction/getHotNewsByWeixin";
    /**
     * 监测 热搜版－微信
     */
    public static final String Monitor_hot_wechat="/newsMonitorSumAction/getHotNewsByWeibo";
    /**
     * 监测 热搜版－社区
     */
    public static final String Monitor_hot_club="/newsMonitorSumAction/getHotNewsByClub";


    /**
     * 监测
     */
    public static final String monitor_data = "/companyWarningAction/getWarnings";
    /**
     * 监测 同媒体-微信
     */
    public static final String same_wechat = "/NewsWeiboAction/dealNewsWeibo";
    /**
     * 监测 同媒体-微波
     */
    public static final String same_weibo = "/NewsWeixinAction/dealNewsWeixin";
    /**
     * 监测 同媒体-社区
     */
    public static final String same_club = "/NewsClubAction/dealNewsClub";
    /**
     * 监测 同媒体-今日推荐
     */
    public static final String same_today = "/NewsMediaAction/dealNewsMedia";
    /**
     * 监测 同媒体-新闻
     */
    public static final String same_hangye = "/NewsIndustryHylandaAction/dealNewsIndustryHylanda";
    /**
     * 备忘录－详情
     */
    public static final String shequ_details = "/NewsClubAction/getContent";
    /**
     * 微博详情
     */
    public static final String weixin_details = "/NewsWeiboAction/getContent";
    /**
     * 微情详情
     */
    public static final String weibo_details = "/NewsWeixinAction/getContent";
    /**
     * 行业新闻详情
     */
    public static final String hangyenews_details = "/NewsIndustryHylandaAction/getContent";
    /**
     * 我的收藏
     */
    public static final String collction = "/companyAccountFavoriteAction/saveOrUpdateFavorite";
    /**
     * 我的收藏－列表
     */
    public static final String collectonlist = "/companyAccountFavoriteAction/listFavorite";
    /**
     * 我的关注
     */
    public static final String myguanzhu = "/newsFocusMediaAction/focusMediaList";
    /**
     * 页面跳转
     */
    public static final String categorylist = "/NewsIndustryHylandaAction/getNewsOfInPage";
    /**
     * 分类列表
     */
    public static final String category  = "/NewsIndustryHylandaAction/listNews";
    /**
     * 获取备忘列表内的分类
     */
    public static final String categorylist_allnews  = "/companyWarningAction/getWarnings";
    /**
     * 获取备忘列表内的分类子内容
     */
    public static final String categorylist_sonsensitive  = "/companyWarningAction/getWarnings";

    /**
     *获取热搜词
     */
    public static final String searchwordlist  = "/SearchAction/getTags";
    /**
     *搜索
     */
    public static final String search  = "/SearchAction/getNews";
    /**
     * 监控扩展页面
     */
    public static final String categorylist_allcategory  = "/NewsMediaAction/showNewsMedia";
    /**
     * 新闻详情
     */
    public static final String datails = "/NewsMediaAction/getContent";
    /**
     * 收藏详情
     */
    public static final String collctiondetails = "/companyAccountFavoriteAction/getContent";
    /**
     * 取消收藏
     */
  public  static final String canclecollection = "/companyAccountFavoriteAction/cancelFavorite";
    /**
     * 取消收藏(批量)
     */
    public  static final String canclecollection_more = "/companyAccountFavoriteAction/deleteFavorite";

    /**
     * 取消关注
     */
    public static final String cancleguanzhu = "/newsFocusMediaAction/deleteNewsFocusMedia";
    /**
     * 保存评论
     */
    public static final String adddiscuss = "/NewsMediaAction/saveNewsRemark";
    /**
     * 获取消息列表
     */
    public static final String   message= "/OwnMessageAction/ownMessageList";
    /**
     * 专题文档
     */
    public static final String wendang = "/reportAction/getReportInfo";
    /**
     * 服务公告
     */
    public static final String updtaeapp = "/overviewValueAction/getUpdateContent";
    /**
     * 我的页面数据
     */
    public static final String  minedata= "/OwnMessageAction/getOwnData";
    /**
     * 退出登录
     */
    public static final String loginout = "/AccountTrajectoryAction/MyTrajectory";
    /**
     * 修改邮箱消息提示
     */
    public static final String changeemail = "/OwnMessageAction/updateemail";
    /**
     * 修改手机号码消息提示
     */
    public static final String changephone = "/OwnMessageAction/updatephone";
    /**
     * 修改预警消息提示
     */
    public static final String changeyujing = "/OwnMessageAction/setupUpdate";
    /**
     * 获取行业权限
     */
    public static final String shouye_report = "/reportAction/getCompanyReportList";
    /**
     * 用户轨迹－应用切换与登录切换
     */
    public static final String apptime = "/AccountTrajectoryAction/backgroundSwitch";
    /**
     * 扫一扫
     */
    public static final String sao = "/loginAction/scanQrResult";
    /**
     * 运维推送
     */
    public static final String zbpush = "/loginAction/getPushCustomizedcast";
    /**
     * 获取更换手机验证码
     */
    public static final String changephnecode = "/OwnMessageAction/getPhonecode";
    /**
     * 用户轨迹－登出
     */
    public static final String guiji = "/AccountTrajectoryAction/MyTrajectoryForList";
    /**
     * 我的关注－推荐
     */
    public static final String guanzhumedia = "/newsFocusMediaAction/recommendFocusMedia";
    /**
     * 我的关注－新增关注
     */
    public static final String guanzhu = "/newsFocusMediaAction/saveNewsFocusMedia";
    /**
     * 我的关注－媒体关注列表
     */
    public static final String guanzhulist = "/NewsMediaAction/dealNewsMedia";
    /**
     * 我的关注－关注媒体的新闻
     */
    public static final String followmedia = "/newsFocusMediaAction/getNews";
    /**
     * 置顶操作
     */
    public static final String set_state = "/OwnMessageAction/upsetForOwn";
    /**
     * 清除所有操作
     */
    public static final String  cleanmessage = "/OwnMessageAction/batchDeleteMessage";
    /**
     * 日报下载excle
     */
    public static final String load_excle = "/excelDataAction/getExcelData";
}
