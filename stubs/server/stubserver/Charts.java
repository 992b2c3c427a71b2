// Part of the stand-in backend server (see StubServer.java): the app's backend can't be had here.
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

import stubserver.Db.Account;
import stubserver.Db.Company;
import stubserver.Db.Item;
import stubserver.Db.Named;
import stubserver.StubServer.Fail;
import stubserver.StubServer.Req;

import static stubserver.StubServer.obj;

/** Counts, percentages, per-day series and hot lists for the chart and home screens. */
final class Charts {
    private final Db db;
    private final Handlers h;

    Charts(Db db, Handlers h) {
        this.db = db;
        this.h = h;
    }

    Company company(Req r) {
        Company c = db.company(r.num("companyId", 0));
        if (c == null) throw new Fail(404, "企业不存在: " + r.str("companyId"));
        return c;
    }

    static String pct(int n, int total) {
        return total == 0 ? "0" : String.format(Locale.US, "%.2f", n * 100.0 / total);
    }

    static double pctD(int n, int total) {
        return Double.parseDouble(pct(n, total));
    }

    static int count(List<Item> list, Predicate<Item> p) {
        int n = 0;
        for (Item it : list) if (p.test(it)) n++;
        return n;
    }

    static Predicate<Item> media(int t) {
        return it -> it.mediaType == t;
    }

    static Predicate<Item> attitude(int p) {
        return it -> it.positive == p;
    }

    /** getOverviewChart: selectDate 1 today, 2 three days, 3 seven days, 4 all; selectChart 1 pie, 2 line, 3 bar. */
    Object overviewChart(Req r) {
        Company c = company(r);
        int sd = r.num("selectDate", 4);
        long from = sd >= 1 && sd <= 3 ? Db.today() - new int[]{0, 2, 6}[sd - 1] * Db.DAY : -1;
        List<Item> list = db.companyItems(c.id, it -> it.time >= from && it.mediaType <= 4);
        String chart = r.need("selectChart");
        if ("1".equals(chart)) {
            int[] n = new int[5];
            for (Item it : list) n[it.mediaType]++;
            int all = list.size();
            return obj("data", obj("company_num", n[1], "club_num", n[2], "wx_num", n[3], "wb_num", n[4], "company_percentage", pct(n[1], all),
                    "club_percentage", pct(n[2], all), "wx_percentage", pct(n[3], all), "wb_percentage", pct(n[4], all)));
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        if ("2".equals(chart)) {
            long start = from;
            if (start < 0) {
                start = Db.today();
                for (Item it : list) start = Math.min(start, Db.dayStart(it.time));
            }
            for (long d = start; d <= Db.today(); d = next(d)) {
                long day = d;
                List<Item> in = Handlers.filter(list, it -> it.time >= day && it.time < next(day));
                rows.add(obj("title", d, "chart_data", obj("all_num", in.size(), "company_num", count(in, media(1)),
                        "club_num", count(in, media(2)), "wx_num", count(in, media(3)), "wb_num", count(in, media(4)))));
            }
        } else if ("3".equals(chart)) {
            String[] titles = {"全部", "新闻", "社区", "微信", "微博"};
            for (int t = 0; t < titles.length; t++) {
                int type = t;
                List<Item> in = Handlers.filter(list, it -> type == 0 || it.mediaType == type);
                int pos = count(in, attitude(1)), neu = count(in, attitude(-1)), neg = count(in, attitude(0));
                rows.add(obj("title", titles[t], "chart_data", obj("news_positive", pos, "news_neutral", neu, "news_negative", neg,
                        "news_positive_percentage", pct(pos, in.size()), "news_neutral_percentage", pct(neu, in.size()),
                        "news_negative_percentage", pct(neg, in.size()))));
            }
        } else {
            throw new Fail(400, "不支持的图表: selectChart=" + chart);
        }
        return obj("data", obj("dataList", rows));
    }

    static long next(long day) {
        return Db.dayStart(day + Db.DAY + 3600 * 1000);
    }

    /**
     * getSumSoundQuantity: hot list and statistics by media and by attitude for dateinterval. As
     * the screens label them, "weixin" keys carry the Weibo counts and "weibo" keys the WeChat ones.
     */
    Object soundQuantity(Req r) {
        Company c = company(r);
        long[] iv = Handlers.interval(r.need("dateinterval"), null);
        List<Item> list = db.companyItems(c.id, it -> it.mediaType <= 4 && it.time >= iv[0] && it.time <= iv[1]);
        Map<String, List<Item>> groups = new LinkedHashMap<>();
        list.sort(Db.NEWEST);
        for (Item it : list) groups.computeIfAbsent(db.group(it), k -> new ArrayList<>()).add(it);
        List<List<Item>> hot = new ArrayList<>(groups.values());
        hot.sort((x, y) -> y.size() != x.size() ? y.size() - x.size() : Db.NEWEST.compare(x.get(0), y.get(0)));
        List<Map<String, Object>> listForHot = new ArrayList<>();
        for (List<Item> g : hot.subList(0, Math.min(10, hot.size()))) {
            Item it = g.get(0);
            listForHot.add(obj("newsId", it.id, "newsTitle", it.title, "CrcCount", g.size(), "news_type", it.mediaType, "news_media", it.media));
        }
        Map<String, Object> out = obj("listForHot", listForHot);
        if (list.isEmpty()) return out;
        long first = Db.today();
        for (Item it : list) first = Math.min(first, it.time);
        long to = Math.min(iv[1], System.currentTimeMillis());
        // the whole range, unless it reaches back more than a year: then from the first item on
        long from = Db.dayStart(to - iv[0] <= 366 * Db.DAY ? iv[0] : first);
        String range = Db.fmt(iv[0], "yyyy.MM.dd") + "-" + Db.fmt(to, "yyyy.MM.dd");
        int all = list.size(), med = count(list, media(1)), club = count(list, media(2)), wx = count(list, media(3)), wb = count(list, media(4));
        String peak = peakDay(list);
        out.put("jsonObjectForStatistics", obj("messageForStatistics", obj("sum", all, "summedia", med, "sumclub", club,
                        "sumweibo", wx, "sumweixin", wb, "mediapercentage", pctD(med, all), "clubpercentage", pctD(club, all),
                        "weibopercentage", pctD(wx, all), "weixinpercentage", pctD(wb, all),
                        "detailsall", String.format("%s共监测到相关信息%d条，其中新闻%d条、社区%d条、微信%d条、微博%d条。", range, all, med, club, wx, wb),
                        "details_second", "信息量最多的一天是" + peak + "，共" + count(list, day(peak)) + "条。"),
                "all", series(list, from, to), "allmedia", series(Handlers.filter(list, media(1)), from, to),
                "allclub", series(Handlers.filter(list, media(2)), from, to), "allweibo", series(Handlers.filter(list, media(3)), from, to),
                "allweixin", series(Handlers.filter(list, media(4)), from, to)));
        int pos = count(list, attitude(1)), neu = count(list, attitude(-1)), neg = count(list, attitude(0));
        List<Item> negative = Handlers.filter(list, attitude(0));
        String negPeak = negative.isEmpty() ? null : peakDay(negative);
        out.put("jsonObjectForPositiveStatistics", obj("messageForStatistics", obj("sum", all, "sumpositiveyear", pos, "sumneutralyear", neu,
                        "sumnegativeyear", neg, "positivepercentage", pctD(pos, all), "neutralpercentage", pctD(neu, all), "negativepercentage", pctD(neg, all),
                        "details_first", String.format("%s正面信息%d条，中性信息%d条，负面信息%d条，负面占比%s%%。", range, pos, neu, neg, pct(neg, all)),
                        "details_second", negPeak == null ? "期间没有负面信息。" : "负面信息最多的一天是" + negPeak + "，共" + count(negative, day(negPeak)) + "条。"),
                "all", series(list, from, to), "allpositiveyear", series(Handlers.filter(list, attitude(1)), from, to),
                "allneutralyear", series(Handlers.filter(list, attitude(-1)), from, to), "allnegativeyear", series(negative, from, to)));
        return out;
    }

    static Predicate<Item> day(String key) {
        return it -> Db.fmt(it.time, "yyyy-MM-dd").equals(key);
    }

    static String peakDay(List<Item> list) {
        Map<String, Integer> n = new LinkedHashMap<>();
        String best = null;
        for (Item it : list) {
            String k = Db.fmt(it.time, "yyyy-MM-dd");
            n.put(k, n.getOrDefault(k, 0) + 1);
            if (best == null || n.get(k) > n.get(best)) best = k;
        }
        return best;
    }

    /** Month groups ("yyyy-MM") of day counts ("yyyy-MM-dd") for every day from..to. */
    static List<Map<String, Object>> series(List<Item> list, long from, long to) {
        Map<String, Map<String, Object>> months = new LinkedHashMap<>();
        for (long d = Db.dayStart(from); d <= to; d = next(d)) {
            String dk = Db.fmt(d, "yyyy-MM-dd");
            Map<String, Object> m = months.computeIfAbsent(dk.substring(0, 7), k -> obj("title", k, "countForGroup", 0, "momentList", new ArrayList<>()));
            int n = count(list, day(dk));
            m.put("countForGroup", (Integer) m.get("countForGroup") + n);
            @SuppressWarnings("unchecked")
            List<Object> days = (List<Object>) m.get("momentList");
            days.add(obj("time", dk, "count", n));
        }
        return new ArrayList<>(months.values());
    }

    /** Home page figures: module grid (bean.HomeBean at the top level, modules also in data) and today's counts. */
    Object homeValues(Req r) {
        Account a = h.acc(r);
        Company c = db.company(a.company);
        List<Map<String, Object>> modules = new ArrayList<>();
        for (Named n : db.seed.modules) modules.add(obj("id", n.id, "module_id", n.id, "module_name", n.name, "moduleUrl", r.base + "/img/module" + n.id + ".png"));
        List<Item> today = db.companyItems(c.id, it -> it.time >= Db.today());
        List<Item> four = Handlers.filter(today, it -> it.mediaType <= 4);
        int all = four.size(), pos = count(four, attitude(1)), neg = count(four, attitude(0)), neu = count(four, attitude(-1));
        int med = count(four, media(1)), club = count(four, media(2)), wx = count(four, media(3)), wb = count(four, media(4));
        int sens = count(today, it -> it.sens > 0), focus = count(today, it -> db.followed(a, it));
        Map<String, Object> tab = obj("totle_num", "" + all, "positive_num", "" + pos, "negative_num", "" + neg, "neutral_num", "" + neu,
                "weixin_num", "" + wx, "weibo_num", "" + wb, "media_num", "" + med, "club_num", "" + club,
                "weixinpercentage", pctD(wx, all), "weibopercentage", pctD(wb, all), "mediapercentage", pctD(med, all), "clubpercentage", pctD(club, all),
                "positivepercentage", pctD(pos, all), "negativepercentage", pctD(neg, all), "neutralpercentage", pctD(neu, all),
                "newsSensNum", "" + sens, "TodayFocus", "" + focus, "sensitiveNum", sens, "moduleUrl", r.base + "/img/module14.png");
        return obj("companyModules", modules.subList(0, Math.min(4, modules.size())), "companyModulesForAllModules", modules, "jsonObj", tab,
                "data", obj("companyModulesForAllModules", modules, "company_name", c.name));
    }

    /** getMostMediaValues: media ranked by their item count over the last 30 days (bean.SyHotChartBean). */
    Object mediaRanking(Req r) {
        Company c = company(r);
        List<Item> list = db.companyItems(c.id, it -> it.time >= Db.today() - 29 * Db.DAY);
        list.sort(Db.NEWEST);
        Map<String, List<Item>> by = new LinkedHashMap<>();
        for (Item it : list) by.computeIfAbsent(Db.focusKey(it.focusType, it.media), k -> new ArrayList<>()).add(it);
        List<List<Item>> ranked = new ArrayList<>(by.values());
        ranked.sort((x, y) -> y.size() - x.size());
        List<Map<String, Object>> rows = new ArrayList<>();
        for (List<Item> g : ranked.subList(0, Math.min(10, ranked.size()))) {
            Item it = g.get(0);
            rows.add(obj("news_media", it.media, "news_count", g.size(), "CrcCount", g.size(), "news_type", it.focusType, "newsId", it.id, "newsTitle", it.title));
        }
        return obj("data", rows);
    }

    /** todayRecommend: today's news by media type, the hottest three of each (DatasBeans.newsDataList). */
    Object todayRecommend(Req r) {
        Account a = h.acc(r);
        List<Item> today = db.companyItems(a.company, it -> it.time >= Db.today());
        List<Map<String, Object>> groups = new ArrayList<>();
        for (int t : new int[]{1, 2, 3, 4, 6}) {
            List<Item> in = Handlers.filter(today, media(t));
            if (in.isEmpty()) continue;
            in.sort(db.hottest);
            groups.add(obj("titleName", Db.MEDIA_LABEL[t], "titleList", db.rows(in.subList(0, Math.min(3, in.size())), a, r.base), "isExpand", true));
        }
        return obj("data", obj("newsDataList", obj("dataList", groups, "sum", today.size(), "parentSum", Db.groups(today))));
    }
}
