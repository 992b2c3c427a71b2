// Part of the stand-in backend server (see StubServer.java): the app's backend can't be had here.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import stubserver.Db.Account;
import stubserver.Db.Company;
import stubserver.Db.Fav;
import stubserver.Db.Item;
import stubserver.Db.Message;
import stubserver.Db.Named;
import stubserver.Db.Track;
import stubserver.StubServer.Fail;
import stubserver.StubServer.Handler;
import stubserver.StubServer.Req;

import static stubserver.StubServer.obj;

/** The API paths: login, lists, details, operations, follows, favourites, messages, settings, trajectory. */
final class Handlers {
    static final String[] PUSH_TYPES = {"全部", "敏感通知", "关注媒体新闻", "数据量异常", "新评论通知", "自动预警"};

    final Db db;
    private final Map<String, Handler> routes;

    Handlers(Db db, Map<String, Handler> routes) {
        this.db = db;
        this.routes = routes;
        Charts charts = new Charts(db, this);
        Files files = new Files(db, this);
        // login
        on("/loginAction/SMS", this::sms);
        on("/loginAction/loginadmin", this::login);
        on("/loginAction/getPhoneByToken", this::oneKeyLogin);
        on("/loginAction/getServiceTelephone", r -> obj("phone", db.seed.serviceTel,
                "data", obj("customer_tel", db.seed.serviceTel, "customer_name", db.seed.serviceName)));
        on("/loginAction/scanQrResult", this::scanQr);
        // overview, home and charts
        on("/overviewValueAction/getOverviewChart", charts::overviewChart);
        on("/overviewValueAction/getSumSoundQuantity", charts::soundQuantity);
        on("/overviewValueAction/getOverviewValue", charts::homeValues);
        on("/overviewValueAction/getMostMediaValues", charts::mediaRanking);
        on("/newsTodayAction/todayRecommend", charts::todayRecommend);
        on("/overviewValueAction/getImportantNews", r -> {
            Account a = acc(r);
            return listL(r, "next_id", db.companyItems(a.company, it -> it.time >= Db.today()), db.hottest, a);
        });
        on("/NewsMediaAction/getIndustryNews", r -> {
            Account a = acc(r);
            return listL(r, "next_id", db.industryItems(a, it -> true), Db.NEWEST, a);
        });
        on("/overviewValueAction/relation", this::relation);
        // lists
        on("/companyWarningAction/getWarnings", this::warnings);
        on("/NewsIndustryHylandaAction/getNewsOfInPage", this::industryList);
        on("/newsTodayAction/industry", r -> {
            Account a = acc(r);
            List<Item> all = db.companyItems(a.company, module(r.num("news_type", 0)).and(it -> it.time >= Db.today()));
            return obj("data", listD(obj(), r, "next_id", all, Db.NEWEST, a));
        });
        on("/companySensTypeAction/showcompanySensType", r -> {
            List<Item> sens = db.companyItems(acc(r).company, module(14));
            return obj("sum", sens.size(), "parentSum", Db.groups(sens), "typelist", labelTypes(sens), "companyIndustryHylandaModules", new ArrayList<>());
        });
        on("/NewsMediaAction/dealNewsMedia", this::sameOrMedia);
        on("/SearchAction/getNews", r -> {
            Account a = acc(r);
            Map<String, Object> data = listD(obj(), r, "nextId", search(r, a), Db.NEWEST, a);
            highlight(data, words(r.str("wd")));
            return obj("data", data);
        });
        for (String[] p : new String[][]{{"getNewsCompanyForBrief", "1"}, {"getNewsClubForBrief", "2"}, {"getNewsWeiboForBrief", "3"}, {"getNewsWeixinForBrief", "4"}}) {
            int mediaType = Integer.parseInt(p[1]);
            on("/newsMonitorSumAction/" + p[0], r -> brief(r, mediaType, false));
            on("/companyBriefingAction/" + p[0], r -> brief(r, mediaType, true));
        }
        // one item
        on("/NewsMediaAction/getContent", this::detail);
        on("/NewsMediaAction/newsOperation", this::operation);
        on("/NewsMediaAction/saveNewsRemark", this::comment);
        // follows
        on("/newsFocusMediaAction/saveNewsFocusMedia", r -> follow(r, true));
        on("/newsFocusMediaAction/deleteNewsFocusMedia", r -> follow(r, false));
        on("/newsFocusMediaAction/getNews", this::followPage);
        on("/newsFocusMediaAction/recommendFocusMediaForList", this::todayFollow);
        on("/newsFocusMediaAction/focusMediaList", this::followList);
        // favourites
        on("/companyAccountFavoriteAction/listFavorite", this::favourites);
        on("/companyAccountFavoriteAction/saveOrUpdateFavorite", this::saveFavourite);
        on("/companyAccountFavoriteAction/cancelFavorite", r -> {
            Fav f = db.fav(acc(r).id, r.num("news_id", 0));
            if (f == null) return obj("restate", 0, "msg", "未收藏该条信息");
            f.removed = true;
            return obj("restate", 1, "msg", "已取消收藏");
        });
        on("/companyAccountFavoriteAction/deleteFavorite", this::deleteFavourites);
        // messages and settings
        on("/OwnMessageAction/ownMessageList", this::messages);
        on("/OwnMessageAction/batchDeleteMessage", r -> {
            Account a = acc(r);
            for (Message m : db.seed.messages) if (m.account == a.id) m.read = true;
            return obj("data", obj("read_focus", 1));
        });
        on("/OwnMessageAction/getOwnData", this::ownData);
        on("/OwnMessageAction/upsetForOwn", r -> settings(acc(r)));
        on("/OwnMessageAction/setupUpdate", this::alertSetting);
        on("/OwnMessageAction/updateemail", this::changeEmail);
        on("/OwnMessageAction/getPhonecode", this::phoneCode);
        on("/OwnMessageAction/updatephone", this::changePhone);
        // trajectory
        on("/AccountTrajectoryAction/backgroundSwitch", r -> {
            int t = r.num("getTime", 0);
            db.track(acc(r).id, t == 2 ? "退出应用" : t == 1 ? "切换到后台" : "打开应用");
            return done();
        });
        on("/AccountTrajectoryAction/MyTrajectory", r -> {
            db.track(acc(r).id, "退出登录");
            return done();
        });
        on("/AccountTrajectoryAction/MyTrajectoryForList", this::trajectory);
        // files, exports
        on("/excelDataAction/getExcelData", files::export);
        on("/files/", files::file);
        on("/news/", files::page);
        on("/img/", files::image);
    }

    private void on(String path, Handler h) {
        routes.put(path, h);
    }

    static Map<String, Object> done() {
        return obj("data", new ArrayList<>(), "msg", "操作成功");
    }

    // ---- shared helpers
    Account acc(Req r) {
        return accById(r.num("companyAccountId", 0));
    }

    Account accById(int id) {
        Account a = db.account(id);
        if (a == null) throw new Fail(404, "账号不存在: " + id);
        return a;
    }

    Item item(int id, Account a) {
        Item it = db.items.get(id);
        if (it == null || it.deleted || !db.visibleTo(it, a)) throw new Fail(404, "信息不存在或已删除: " + id);
        return it;
    }

    static int intOf(String s, int def) {
        try {
            return s == null ? def : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static List<Item> filter(List<Item> list, Predicate<Item> p) {
        List<Item> out = new ArrayList<>();
        for (Item it : list) if (p.test(it)) out.add(it);
        return out;
    }

    /** moduleId: 7 news, 64 community, 65 WeChat, 87 Weibo, 126 video, 14 sensitive, 17 warnings, 123 negative; others all. */
    static Predicate<Item> module(int moduleId) {
        switch (moduleId) {
            case 7: return it -> it.mediaType == 1;
            case 64: return it -> it.mediaType == 2;
            case 65: return it -> it.mediaType == 3;
            case 87: return it -> it.mediaType == 4;
            case 126: return it -> it.mediaType == 6;
            case 14: return it -> it.sens > 0;
            case 17: return it -> it.sens > 0 || it.positive == 0;
            case 123: return it -> it.positive == 0;
            default: return it -> true;
        }
    }

    /** The monitored sources, as module tabs and chips (newsType is the module id too). */
    static List<Map<String, Object>> sources() {
        List<Map<String, Object>> l = new ArrayList<>();
        int[] ids = {7, 64, 65, 87, 126};
        String[] names = {"新闻", "社区", "微信", "微博", "视频"};
        for (int i = 0; i < ids.length; i++) l.add(obj("id", -1, "moduleId", ids[i], "newsType", ids[i], "moduleName", names[i]));
        return l;
    }

    /** Type chips: "all" first, then the labels the items carry. */
    List<Map<String, Object>> labelTypes(List<Item> items) {
        List<Map<String, Object>> l = new ArrayList<>();
        l.add(obj("id", -1, "type_desc", "全部"));
        for (Named n : db.seed.labels) {
            for (Item it : items) {
                if (it.labels != null && it.labels.contains(n.id)) {
                    l.add(obj("id", n.id, "type_desc", n.name));
                    break;
                }
            }
        }
        return l;
    }

    /** The time window a request names: selectDate, getTime, dateinterval and intervalData. */
    static Predicate<Item> period(Req r) {
        long from = -1, to = Long.MAX_VALUE, today = Db.today();
        int sd = r.num("selectDate", 0), gt = r.num("getTime", -1);
        if (sd >= 1 && sd <= 3) from = today - new int[]{0, 2, 6}[sd - 1] * Db.DAY;
        if (gt >= 0 && gt <= 2) from = Math.max(from, today - new int[]{0, 6, 29}[gt] * Db.DAY);
        long[] iv = interval(r.str("dateinterval"), r.str("intervalData"));
        if (iv != null) {
            from = Math.max(from, iv[0]);
            to = iv[1];
        }
        long f = from, t = to;
        return it -> it.time >= f && it.time <= t;
    }

    /** "yyyy.MM.dd-yyyy.MM.dd", narrowed to one day or month by a chart key ("yyyy-MM-dd" / "yyyy-MM"); null if none. */
    static long[] interval(String dateinterval, String key) {
        if (key != null && !key.trim().isEmpty() && !"null".equals(key)) return new long[]{Db.parseTime(key, false), Db.parseTime(key, true)};
        if (dateinterval == null || dateinterval.trim().isEmpty() || "null".equals(dateinterval)) return null;
        String s = dateinterval.trim();
        int cut = s.contains(".") ? s.indexOf('-') : s.length() / 2;
        if (cut <= 0 || cut >= s.length() - 1) throw new Fail(400, "无法识别的时间段: " + s);
        return new long[]{Db.parseTime(s.substring(0, cut), false), Db.parseTime(s.substring(cut + 1), true)};
    }

    static Predicate<Item> positive(Req r) {
        String p = r.str("positive");
        if (p == null || p.trim().isEmpty() || "null".equals(p)) return it -> true;
        int v = intOf(p, 99);
        return it -> it.positive == v;
    }

    static Predicate<Item> label(int type) {
        return it -> type <= 0 || (it.labels != null && it.labels.contains(type));
    }

    static String nextId(List<Item> page, String cursor) {
        return page.isEmpty() ? (cursor == null ? "" : cursor) : String.valueOf(page.get(page.size() - 1).id);
    }

    /** Puts one page of items and the list counts into data (the "D" family's data object). */
    Map<String, Object> listD(Map<String, Object> data, Req r, String cursorKey, List<Item> all, Comparator<Item> order, Account a) {
        all.sort(order);
        String cursor = r.str(cursorKey);
        List<Item> page = Db.page(all, cursor, order, db::itemByCursor);
        data.put("dataList", db.rows(page, a, r.base));
        data.put("sum", all.size());
        data.put("parentSum", Db.groups(all));
        data.put("next_id", nextId(page, cursor));
        data.put("pageSize", page.size());
        return data;
    }

    /** The "L" family: rows in a top-level data array. */
    Map<String, Object> listL(Req r, String cursorKey, List<Item> all, Comparator<Item> order, Account a) {
        Map<String, Object> d = listD(obj(), r, cursorKey, all, order, a);
        d.put("data", d.remove("dataList"));
        return d;
    }

    static List<String> words(String wd) {
        List<String> w = new ArrayList<>();
        if (wd != null) for (String s : wd.trim().split("\\s+")) if (!s.isEmpty() && !s.matches("#.*#")) w.add(s);
        return w;
    }

    @SuppressWarnings("unchecked")
    static void highlight(Map<String, Object> data, List<String> words) {
        for (Map<String, Object> row : (List<Map<String, Object>>) data.get("dataList")) {
            for (String k : new String[]{"news_title", "news_abstract"}) {
                String s = (String) row.get(k);
                for (String w : words) if (s != null) s = s.replace(w, "<mark>" + w + "</mark>");
                row.put(k, s);
            }
        }
    }

    // ---- login
    Object sms(Req r) {
        String phone = r.need("phoneNum");
        if (db.accountByPhone(phone) == null) throw new Fail(404, "该手机号未开通账号");
        db.loginCodes.put(phone, db.newCode(phone));
        return obj("msg", "验证码已发送");
    }

    Object login(Req r) {
        if (!"GET".equals(r.method)) throw new Fail(405, "请用手机号和验证码登录");
        String phone = r.need("phoneNum");
        Account a = db.accountByPhone(phone);
        if (a == null) throw new Fail(404, "该手机号未开通账号");
        String sent = db.loginCodes.get(phone);
        if (sent == null) throw new Fail(401, "请先获取验证码");
        if (Integer.parseInt(sent) != r.num("code", -1)) throw new Fail(401, "验证码错误");
        db.loginCodes.remove(phone);
        db.track(a.id, "登录");
        return loginAnswer(a, r.base);
    }

    /** Accepts the token "onekey-" + phone, as the sign-in stand-in issues it. */
    Object oneKeyLogin(Req r) {
        String token = r.need("token");
        if (!token.startsWith("onekey-")) throw new Fail(401, "无效的一键登录凭证");
        Account a = db.accountByPhone(token.substring("onekey-".length()));
        if (a == null) throw new Fail(404, "该手机号未开通账号");
        db.track(a.id, "一键登录");
        return loginAnswer(a, r.base);
    }

    /**
     * The account a login answers: the same fields at the top level, in data, and in
     * data.userCompanyBean, so a client parsing UserCompanyBean, UverifybaseBean or
     * BaseDataRespone finds them.
     */
    Map<String, Object> loginAnswer(Account a, String base) {
        Map<String, Object> acct = settings(a);
        acct.putAll(db.accountRow(a, base));
        acct.put("companyAccountLoginId", a.id);
        acct.put("companyId", a.company);
        acct.put("isGetRelation", a.links.isEmpty() ? 0 : 1);
        acct.put("companylogo", acct.get("company_logo"));
        acct.put("phone", a.phone);
        acct.put("account_name", a.name);
        acct.put("id", a.id);
        acct.put("mobile", a.phone);
        acct.put("userRole", 1);
        acct.put("action_result", 1);
        acct.put("msg", "登录成功");
        Map<String, Object> data = new LinkedHashMap<>(acct);
        data.put("userCompanyBean", new LinkedHashMap<>(acct));
        Map<String, Object> out = new LinkedHashMap<>(acct);
        out.put("data", data);
        return out;
    }

    Object scanQr(Req r) {
        Account a = accById(r.num("account_id", 0));
        String qr = r.str("qr_code");
        if (qr == null || qr.trim().isEmpty()) return obj("data", obj("action_result", 0, "msg", "二维码无效"));
        if (db.qrConfirmed.containsKey(qr)) return obj("data", obj("action_result", 0, "msg", "二维码已失效"));
        db.qrConfirmed.put(qr, a.id);
        db.track(a.id, "扫码登录网页端");
        return obj("data", obj("action_result", 1, "msg", "登录成功"));
    }

    /** Linked accounts; a request naming another account than last time records the switch. */
    Object relation(Req r) {
        Account now = acc(r), login = accById(r.num("companyAccountLoginId", now.id));
        if (now != login && !login.links.contains(now.id)) throw new Fail(403, "该账号未与登录账号关联");
        Integer before = db.currentOf.put(login.id, now.id);
        if (before != null && before != now.id) db.track(now.id, "切换账号：" + now.name);
        List<Map<String, Object>> linked = new ArrayList<>();
        for (int id : login.links) if (db.account(id) != null) linked.add(db.accountRow(db.account(id), r.base));
        return obj("data", obj("nowAccountData", Arrays.asList(db.accountRow(now, r.base)),
                "LoginAccountData", Arrays.asList(db.accountRow(login, r.base)), "relationData", linked));
    }

    // ---- lists
    /** getWarnings in all its variants (monitor, chart drill-down, sensitive, home categories). */
    Object warnings(Req r) {
        Account a = acc(r);
        Map<String, Object> data = obj();
        List<Item> base = filter(db.companyItems(a.company, module(r.num("moduleId", 0))), period(r));
        data.put("typeList", labelTypes(base));
        data.put("moduleList", sources());
        return obj("data", listD(data, r, "next_id", warningList(r, base), warningOrder(r), a));
    }

    List<Item> warningList(Req r, List<Item> base) {
        Predicate<Item> p = label(intOf(r.str("type"), -1)).and(positive(r));
        if (r.num("moduleId", 0) == 125) p = p.and(module(r.num("newsType", 0)));
        return filter(base, p);
    }

    Comparator<Item> warningOrder(Req r) {
        if (r.num("getTime", -1) >= 0 || r.num("weight", 0) == 1) return db.hottest;
        return r.num("time", 2) == 1 ? Db.OLDEST : Db.NEWEST;
    }

    /** The brief lists of one media type; the briefing ones cover today only. */
    Object brief(Req r, int mediaType, boolean today) {
        Account a = acc(r);
        Predicate<Item> p = period(r).and(positive(r)).and(label(intOf(r.str("type"), -1)));
        List<Item> all = db.companyItems(a.company, p.and(it -> it.mediaType == mediaType && (!today || it.time >= Db.today())));
        return listL(r, "next_id", all, warningOrder(r), a);
    }

    Object industryList(Req r) {
        Account a = acc(r);
        Company c = db.company(a.company);
        List<Map<String, Object>> types = new ArrayList<>();
        types.add(obj("id", 0, "industry_id", c.industryId, "type_desc", "全部"));
        for (Named n : db.seed.industryCategories) if (n.industry == c.industryId) types.add(obj("id", n.id, "industry_id", n.industry, "type_desc", n.name));
        Map<String, Object> data = obj("typeList", types);
        return obj("data", listD(data, r, "next_id", industryItems(r, a), Db.NEWEST, a));
    }

    List<Item> industryItems(Req r, Account a) {
        int industry = r.num("industryId", 0), cat = r.num("newsIndustryId", 0);
        if (industry != 0 && industry != db.company(a.company).industryId) return new ArrayList<>();
        return db.industryItems(a, it -> cat == 0 || it.industry == cat);
    }

    /** dealNewsMedia: the same-news group (news_pid) or one media's news (news_media). */
    Object sameOrMedia(Req r) {
        List<Item> all;
        Account a = r.has("companyAccountId") ? acc(r) : null;
        if (r.has("news_pid")) {
            String g = r.need("news_pid");
            all = new ArrayList<>();
            for (Item it : db.items.values()) if (!it.deleted && db.group(it).equals(g) && db.visibleTo(it, a)) all.add(it);
        } else if (r.has("news_media")) {
            Company c = db.companyByCode(r.need("companyCode"));
            if (c == null) throw new Fail(404, "企业不存在: " + r.str("companyCode"));
            String media = r.str("news_media");
            int focus = r.num("news_type_focus", 0);
            Predicate<Item> p = it -> it.media.equals(media) && (focus == 0 || it.focusType == focus);
            all = db.companyItems(c.id, p);
            for (Item it : db.items.values()) if (!it.deleted && it.industry > 0 && db.industryOf(it, c.industryId) && p.test(it)) all.add(it);
        } else {
            throw new Fail(400, "缺少参数 news_pid 或 news_media");
        }
        return obj("data", listD(obj(), r, "next_id", all, Db.NEWEST, a));
    }

    List<Item> search(Req r, Account a) {
        String code = r.str("companyCode");
        Company c = db.company(a.company);
        if (code != null && !code.isEmpty() && !"null".equals(code) && !"0".equals(code)) {
            c = db.companyByCode(code);
            if (c == null) throw new Fail(404, "企业不存在: " + code);
        }
        String wd = r.str("wd") == null ? "" : r.str("wd").trim();
        String tag = wd.matches("#.+#") ? wd.substring(1, wd.length() - 1) : null;
        List<String> words = words(wd);
        int type = intOf(r.str("searchType"), 0);
        String media = r.str("newsMedia");
        long from = Db.parseTime(r.str("beginDate"), false), to = Db.parseTime(r.str("endDate"), true);
        Predicate<Item> p = it -> {
            if (type > 0 && it.mediaType != type) return false;
            if (media != null && !media.isEmpty() && !"null".equals(media) && !it.media.contains(media)) return false;
            if (it.time < from || (to >= 0 && it.time > to)) return false;
            if (tag != null) {
                boolean has = false;
                if (it.labels != null) for (int l : it.labels) has |= db.labelName(l).equals(tag);
                if (!has) return false;
            }
            String text = it.title + " " + it.summary + " " + it.content + " " + it.media;
            for (String w : words) if (!text.contains(w)) return false;
            return true;
        };
        p = p.and(positive(r));
        List<Item> all = db.companyItems(c.id, p);
        if (c.id == a.company) all.addAll(db.industryItems(a, p));
        return all;
    }

    // ---- one item
    Object detail(Req r) {
        Account a = acc(r);
        Item it = item(r.num("news_id", 0), a);
        db.read.add(a.id + ":" + it.id);
        if (r.num("push_status", 0) == 1) for (Message m : db.seed.messages) if (m.account == a.id && m.item == it.id) m.read = true;
        Map<String, Object> row = db.row(it, a, r.base);
        row.put("news_content", it.content);
        List<Map<String, Object>> remarks = new ArrayList<>();
        for (int i = db.seed.comments.size() - 1; i >= 0; i--) {
            Db.Comment c = db.seed.comments.get(i);
            if (c.item != it.id) continue;
            Account by = db.account(c.account);
            remarks.add(obj("content", c.content, "update_time", Db.fmt(c.time, "yyyy-MM-dd HH:mm"), "remark_type", c.account == a.id ? 0 : 1,
                    "account_id", c.account, "account_name", by == null ? "" : by.name));
        }
        row.put("remarkList", remarks);
        row.put("remark_num", remarks.size());
        return obj("data", row);
    }

    /** operationType 1 delete, 2 attitude (status 1/-1/0), 3 sensitivity (status 1..5, -1 clears). */
    Object operation(Req r) {
        Account a = acc(r);
        Item it = item(r.num("news_id", 0), a);
        if (it.industry > 0) throw new Fail(403, "行业资讯不能修改");
        int op = r.num("operationType", 0), status = r.num("status", 0);
        if (op == 1) {
            it.deleted = true;
        } else if (op == 2 && status >= -1 && status <= 1) {
            it.positive = status;
        } else if (op == 3 && (status == -1 || (status >= 1 && status <= 5))) {
            it.sens = Math.max(status, 0);
        } else {
            throw new Fail(400, "不支持的操作: operationType=" + op + " status=" + status);
        }
        return obj("data", obj("action_result", 1, "msg", "操作成功"));
    }

    /** A comment; the company's other accounts get a new-comment message. */
    Object comment(Req r) {
        Account a = acc(r);
        Item it = item(r.num("newsId", 0), a);
        Db.Comment c = new Db.Comment();
        c.item = it.id;
        c.account = a.id;
        c.content = r.need("content");
        c.time = System.currentTimeMillis();
        db.seed.comments.add(c);
        for (Account o : db.seed.accounts) {
            if (o.company != a.company || o.id == a.id) continue;
            Message m = new Message();
            m.id = db.nextId++;
            m.account = o.id;
            m.type = 4;
            m.item = it.id;
            m.time = c.time;
            m.title = "新评论通知：" + it.title;
            m.content = a.name + "：" + c.content;
            db.seed.messages.add(m);
        }
        return obj("data", obj("insertState", 1));
    }

    // ---- follows
    Object follow(Req r, boolean on) {
        Account a = acc(r);
        String key = Db.focusKey(r.num("news_type_focus", 0), r.need("mediaName"));
        Set<String> f = db.followsOf(a.id);
        if (on) {
            f.add(key);
            return obj("action_result", 1, "msg", "关注成功");
        }
        if (!f.remove(key)) throw new Fail(404, "未关注该媒体");
        return obj("action_result", 1, "msg", "已取消关注");
    }

    /** The follow page: recommended media strip, and the followed media's news of one source tab. */
    @SuppressWarnings("unchecked")
    Object followPage(Req r) {
        Account a = acc(r);
        Set<String> f = db.followsOf(a.id);
        int moduleId = r.num("moduleId", 0);
        if (f.isEmpty()) {
            moduleId = 0;
        } else if (moduleId == 0) {
            moduleId = 7;
            for (Map<String, Object> s : sources()) {
                int m = (Integer) s.get("moduleId");
                if (!db.companyItems(a.company, module(m).and(it -> db.followed(a, it))).isEmpty()) {
                    moduleId = m;
                    break;
                }
            }
        }
        int mod = moduleId;
        List<Item> news = new ArrayList<>();
        if (mod != 0) {
            Predicate<Item> p = module(mod).and(it -> db.followed(a, it));
            news = db.companyItems(a.company, p);
            news.addAll(db.industryItems(a, p));
        }
        // the strip: the media of the visible news, by their 7-day count
        Map<String, Item> latest = new LinkedHashMap<>();
        Map<String, Integer> week = new LinkedHashMap<>();
        List<Item> visible = db.companyItems(a.company, it -> true);
        visible.addAll(db.industryItems(a, it -> true));
        visible.sort(Db.NEWEST);
        for (Item it : visible) {
            String k = Db.focusKey(it.focusType, it.media);
            latest.putIfAbsent(k, it);
            week.put(k, week.getOrDefault(k, 0) + (it.time >= Db.today() - 6 * Db.DAY ? 1 : 0));
        }
        List<String> keys = new ArrayList<>(latest.keySet());
        keys.sort((x, y) -> week.get(y) - week.get(x));
        List<Map<String, Object>> strip = new ArrayList<>();
        for (String k : keys.subList(0, Math.min(10, keys.size()))) {
            Item it = latest.get(k);
            int state = f.contains(k) ? 1 : 0;
            strip.add(obj("news_media", it.media, "news_type_focus", it.focusType, "mediaType", it.mediaType, "focusState", state,
                    "isFocus", state, "focus_sign", k, "message", Db.MEDIA_LABEL[it.mediaType], "num", week.get(k)));
        }
        Map<String, Object> data = obj("moduleList", sources(), "moduleId", mod, "remmandList", strip);
        listD(data, r, "next_id", news, Db.NEWEST, a);
        // each followed-news row's header: its medium's latest post time and 7-day count
        for (Map<String, Object> row : (List<Map<String, Object>>) data.get("dataList")) {
            String k = (String) row.get("focus_sign");
            row.put("newsMediaTime", Db.fmt(latest.get(k).time, "yyyy-MM-dd HH:mm"));
            row.put("newsMediaNum", week.get(k));
        }
        data.put("focusList", data.remove("dataList"));
        return obj("data", data);
    }

    /** The followed media, in the order they were followed. */
    Object followList(Req r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String k : db.followsOf(acc(r).id)) {
            String[] kp = k.split("_", 2);
            rows.add(obj("news_media", kp[1], "news_type_focus", Integer.parseInt(kp[0]), "focus_sign", k, "focusState", 1));
        }
        return obj("data", obj("dataList", rows, "pageSize", rows.size()));
    }

    /** Today's news of each followed media, one group per media (all groups on the first page). */
    Object todayFollow(Req r) {
        Account a = acc(r);
        List<Map<String, Object>> groups = new ArrayList<>();
        String cursor = r.str("next_id");
        if (cursor == null || cursor.isEmpty()) {
            for (String k : db.followsOf(a.id)) {
                List<Item> all = db.companyItems(a.company, it -> Db.focusKey(it.focusType, it.media).equals(k));
                all.addAll(db.industryItems(a, it -> Db.focusKey(it.focusType, it.media).equals(k)));
                all.sort(Db.NEWEST);
                List<Item> today = filter(all, it -> it.time >= Db.today());
                String[] kp = k.split("_", 2);
                groups.add(obj("news_media", kp[1], "news_type", kp[0], "num", today.size(),
                        "time", all.isEmpty() ? "" : Db.fmt(all.get(0).time, "yyyy-MM-dd HH:mm"), "list", db.rows(today, a, r.base)));
            }
        }
        return obj("data", obj("dataList", groups));
    }

    // ---- favourites
    Object favourites(Req r) {
        Account a = acc(r);
        List<Map<String, Object>> types = new ArrayList<>();
        types.add(obj("newsType", 0, "moduleName", "全部"));
        for (int t : new int[]{1, 2, 3, 4, 6}) types.add(obj("newsType", t, "moduleName", Db.MEDIA_LABEL[t]));
        List<Fav> all = favList(a, r.num("newsType", 0));
        Comparator<Fav> order = (x, y) -> Long.compare(y.seq, x.seq);
        String cursor = r.str("next_id");
        List<Fav> page = Db.page(all, cursor, order, c -> {
            for (int i = db.favs.size() - 1; i >= 0; i--) if (db.favs.get(i).account == a.id && String.valueOf(db.favs.get(i).item).equals(c)) return db.favs.get(i);
            return null;
        });
        List<Item> items = new ArrayList<>();
        for (Fav f : all) items.add(db.items.get(f.item));
        List<Item> rows = new ArrayList<>();
        for (Fav f : page) rows.add(db.items.get(f.item));
        return obj("data", obj("newsTypeList", types, "dataList", db.rows(rows, a, r.base), "sum", items.size(), "parentSum", Db.groups(items),
                "next_id", nextId(rows, cursor), "pageSize", rows.size()));
    }

    /** The account's favourites, newest first, of one media type (0 = all). */
    List<Fav> favList(Account a, int type) {
        List<Fav> all = new ArrayList<>();
        for (int i = db.favs.size() - 1; i >= 0; i--) {
            Fav f = db.favs.get(i);
            Item it = db.items.get(f.item);
            if (f.account == a.id && !f.removed && it != null && !it.deleted && (type == 0 || it.mediaType == type)) all.add(f);
        }
        return all;
    }

    Object saveFavourite(Req r) {
        Account a = acc(r);
        Item it = item(r.num("news_id", 0), a);
        if (db.fav(a.id, it.id) == null) {
            Fav f = new Fav();
            f.account = a.id;
            f.item = it.id;
            f.seq = ++db.seq;
            db.favs.add(f);
        }
        return obj("saveFavorite", 1, "msg", "收藏成功");
    }

    /** POST body {"companyAccountId":n, "ids_deletefavorite":[news ids]} (or "ids"). */
    Object deleteFavourites(Req r) {
        if (!"POST".equals(r.method)) throw new Fail(405, "请用 POST 提交");
        Account a = acc(r);
        JsonObject body = r.body.isEmpty() ? new JsonObject() : new Gson().fromJson(r.body, JsonObject.class);
        JsonElement ids = body.has("ids_deletefavorite") ? body.get("ids_deletefavorite") : body.get("ids");
        if (ids == null || !ids.isJsonArray()) throw new Fail(400, "缺少要取消收藏的 ids_deletefavorite");
        int n = 0;
        for (JsonElement e : ids.getAsJsonArray()) {
            Fav f = db.fav(a.id, e.getAsInt());
            if (f != null) {
                f.removed = true;
                n++;
            }
        }
        return obj("restate", 1, "msg", "已取消收藏" + n + "条");
    }

    // ---- messages and settings
    Object messages(Req r) {
        Account a = acc(r);
        int type = r.num("news_type", 0), unread = 0;
        List<Message> all = new ArrayList<>();
        for (Message m : db.seed.messages) {
            if (m.account != a.id) continue;
            if (!m.read) unread++;
            if (type == 0 || m.type == type) all.add(m);
        }
        Comparator<Message> order = (x, y) -> x.time != y.time ? Long.compare(y.time, x.time) : Integer.compare(y.id, x.id);
        all.sort(order);
        String cursor = r.str("next_id");
        List<Message> page = Db.page(all, cursor, order, c -> {
            for (Message m : db.seed.messages) if (String.valueOf(m.id).equals(c)) return m;
            return null;
        });
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Message m : page) {
            Item it = db.items.get(m.item);
            rows.add(obj("id", m.id, "news_id", it == null ? 0 : it.id, "mediaType", it == null ? 1 : it.mediaType,
                    "company_code", db.company(a.company).code, "news_title", m.title, "news_content", m.content,
                    "news_post_time", m.time, "push_status", m.read ? 1 : 0, "news_push_type", m.type));
        }
        List<Map<String, Object>> types = new ArrayList<>();
        for (int i = 0; i < PUSH_TYPES.length; i++) types.add(obj("newsType", i, "moduleName", PUSH_TYPES[i]));
        return obj("data", obj("moduleList", types, "sum", unread, "dataList", rows,
                "next_id", page.isEmpty() ? (cursor == null ? "" : cursor) : String.valueOf(page.get(page.size() - 1).id), "pageSize", page.size()));
    }

    Object ownData(Req r) {
        Account a = acc(r);
        Company c = db.company(a.company);
        int unread = 0;
        for (Message m : db.seed.messages) if (m.account == a.id && !m.read) unread++;
        return obj("data", obj("company_logo", r.base + "/img/company" + c.id + ".png", "company_name", c.name,
                "customer_name", db.seed.serviceName, "customer_tel", db.seed.serviceTel, "myOwnMessage_size", unread,
                "focusMedia_size", db.followsOf(a.id).size(), "favorite_size", favList(a, 0).size()));
    }

    /** The account's settings (bean.UserCompanyBean keys). */
    Map<String, Object> settings(Account a) {
        Company c = db.company(a.company);
        return obj("companyAccountId", a.id, "company_id", c.id, "companycode", c.code, "account_phone", a.phone,
                "account_email", a.email, "account_focus_police", a.alert, "account_police_count", a.alertCount, "editor_alias_type", a.alias);
    }

    /** account_focus_police 1 on / 0 off; account_police_count -1 leaves the count as it is. */
    Object alertSetting(Req r) {
        Account a = acc(r);
        int on = r.num("account_focus_police", -1), count = r.num("account_police_count", -1);
        if (on != 0 && on != 1) throw new Fail(400, "account_focus_police 只能是 0 或 1");
        a.alert = on;
        if (count >= 0) a.alertCount = count;
        return settings(a);
    }

    Object changeEmail(Req r) {
        Account a = acc(r);
        String email = r.need("email");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail(400, "邮箱格式不正确");
        a.email = email;
        return done();
    }

    Object phoneCode(Req r) {
        Account a = acc(r);
        String phone = r.need("phone");
        if (!phone.matches("1\\d{10}")) throw new Fail(400, "手机号格式不正确");
        Account other = db.accountByPhone(phone);
        if (other != null && other != a) throw new Fail(409, "该手机号已被其他账号使用");
        db.phoneCodes.put(a.id, new String[]{phone, db.newCode(phone)});
        return done();
    }

    Object changePhone(Req r) {
        Account a = acc(r);
        String phone = r.need("moblie");
        String[] sent = db.phoneCodes.get(a.id);
        if (sent == null || !sent[0].equals(phone) || Integer.parseInt(sent[1]) != r.num("code", -1)) throw new Fail(401, "验证码错误");
        db.phoneCodes.remove(a.id);
        a.phone = phone;
        return done();
    }

    // ---- trajectory
    /** One day's records, newest first, grouped by hour; getPushStatus 1 = only those after getAfterTime. */
    Object trajectory(Req r) {
        Account a = acc(r);
        long day = Db.parseTime(r.need("getTime"), false);
        List<Track> all = new ArrayList<>();
        for (Track t : db.seed.trajectory) if (t.account == a.id && t.time >= day && t.time < day + Db.DAY) all.add(t);
        Comparator<Track> order = (x, y) -> x.time != y.time ? Long.compare(y.time, x.time) : Integer.compare(y.id, x.id);
        all.sort(order);
        String cursor = r.str("next_id");
        List<Track> page;
        if (r.num("getPushStatus", 0) == 1) {
            long after = Db.parseTime(r.str("getAfterTime"), false);
            page = new ArrayList<>();
            for (Track t : all) if (t.time > after) page.add(t);
            cursor = null;
        } else {
            page = Db.page(all, cursor, order, c -> {
                for (Track t : db.seed.trajectory) if (String.valueOf(t.id).equals(c)) return t;
                return null;
            });
        }
        List<Map<String, Object>> groups = new ArrayList<>();
        Map<String, Object> group = null;
        for (Track t : page) {
            String title = Db.fmt(t.time, "HH:00");
            if (group == null || !title.equals(group.get("title"))) {
                groups.add(group = obj("title", title, "isExpand", true, "expand", true, "momentList", new ArrayList<Map<String, Object>>()));
            }
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> rows = (List<Map<String, Object>>) group.get("momentList");
            rows.add(obj("trajectory_time", Db.fmt(t.time, "HH:mm"), "countTime", onlineTime(t), "accountDesc", t.desc));
        }
        String last = page.isEmpty() ? (cursor == null ? "" : cursor) : String.valueOf(page.get(page.size() - 1).id);
        return obj("dataListForMytrajectory", groups, "pageSize", page.size(), "next_id", last,
                "getAfterTime", all.isEmpty() ? "" : String.valueOf(all.get(0).time));
    }

    /** For a leaving record: the time since the account's login before it. */
    String onlineTime(Track t) {
        if (!t.desc.startsWith("退出")) return "";
        long since = -1;
        for (Track o : db.seed.trajectory) if (o.account == t.account && o.desc.endsWith("登录") && !o.desc.startsWith("退出") && o.time <= t.time) since = Math.max(since, o.time);
        return since < 0 ? "" : "在线" + (t.time - since) / 60000 + "分钟";
    }
}
