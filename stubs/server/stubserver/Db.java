// Part of the stand-in backend server (see StubServer.java): the app's backend can't be had here.
package stubserver;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * The stand-in server's data: the seed (seed.json next to this class, read fresh for every server
 * start) plus everything the requests change, kept for the server's life. Times in the seed are
 * offsets (daysAgo, hour) turned into real times when it is loaded, so "today", "7 days" and
 * "30 days" filters always find items.
 */
final class Db {
    static final int PAGE = 10;
    static final long DAY = 24L * 3600 * 1000;
    static final String[] MEDIA_LABEL = {"", "新闻", "社区", "微信", "微博", "", "视频"};

    // ---- seed shapes (JSON key = field name)
    static final class Company { int id, industryId; String code, name; }
    static final class Account { int id, company, alert, alertCount; String name, phone, email, alias; List<Integer> links; }
    static final class Named { int id, industry; String name; }
    static final class Item {
        int id, company, industry, mediaType, focusType, daysAgo, hour, positive, sens;
        String media, title, summary, content, verified, group;
        List<Integer> labels;
        long time;
        boolean deleted;
    }
    static final class Comment { int item, account, daysAgo, hour; String content; long time; }
    static final class Follow { int account, focusType; String media; }
    static final class Fav { int account, item; long seq; boolean removed; }
    static final class Message { int id, account, type, item, daysAgo, hour; boolean read; String title, content; long time; }
    static final class Track { int id, account, daysAgo, hour; String desc; long time; }
    static final class Seed {
        String serviceName, serviceTel;
        List<Company> companies; List<Account> accounts; List<Named> modules, labels, industryCategories;
        List<Item> items; List<Comment> comments; List<Follow> follows; List<Fav> favourites;
        List<Message> messages; List<Track> trajectory;
    }

    final Seed seed;
    final Map<Integer, Item> items = new LinkedHashMap<>();
    final List<Fav> favs = new ArrayList<>();
    final Map<Integer, Set<String>> follows = new HashMap<>();
    final Set<String> read = new HashSet<>();
    final Map<String, String> outbox = new LinkedHashMap<>();       // phone -> last code sent
    final Map<String, String> loginCodes = new HashMap<>();         // phone -> code not yet used
    final Map<Integer, String[]> phoneCodes = new HashMap<>();      // account -> {new phone, code}
    final Map<String, Integer> qrConfirmed = new LinkedHashMap<>(); // qr id -> account
    final Map<Integer, Integer> currentOf = new HashMap<>();        // login account -> account in use
    final Map<String, byte[]> files = new HashMap<>();
    final Random random = new Random();
    long seq;
    int nextId = 1000;

    Db() {
        try (Reader r = new InputStreamReader(Db.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            seed = new Gson().fromJson(r, Seed.class);
        } catch (Exception e) {
            throw new IllegalStateException("stubserver/seed.json not readable", e);
        }
        for (Item it : seed.items) {
            it.time = at(it.daysAgo, it.hour, it.id);
            items.put(it.id, it);
        }
        for (Comment c : seed.comments) c.time = at(c.daysAgo, c.hour, c.item);
        for (Message m : seed.messages) m.time = at(m.daysAgo, m.hour, m.id);
        for (Track t : seed.trajectory) { t.id = nextId++; t.time = at(t.daysAgo, t.hour, t.id % 50); }
        for (Fav f : seed.favourites) { f.seq = ++seq; favs.add(f); }
        for (Follow f : seed.follows) followsOf(f.account).add(focusKey(f.focusType, f.media));
    }

    /** A seed offset as a time: that day at that hour, but never later than now. */
    static long at(int daysAgo, int hour, int salt) {
        Calendar c = Calendar.getInstance();
        long now = c.getTimeInMillis();
        c.setTimeInMillis(dayStart(now - daysAgo * DAY));
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, (salt * 7) % 60);
        return Math.min(c.getTimeInMillis(), now - (salt % 50 + 1) * 1000L);
    }

    static long dayStart(long t) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(t);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    static long today() { return dayStart(System.currentTimeMillis()); }

    static String fmt(long t, String pattern) { return new SimpleDateFormat(pattern).format(new Date(t)); }

    /** Reads "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy.MM.dd" (also with a time) or epoch ms; -1 if empty. */
    static long parseTime(String s, boolean endOfDay) {
        if (s == null || s.trim().isEmpty() || "null".equals(s)) return -1;
        s = s.trim();
        if (s.matches("\\d{11,}")) return Long.parseLong(s);
        String norm = s.replace('.', '-').replace('/', '-');
        for (String p : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy-MM"}) {
            SimpleDateFormat f = new SimpleDateFormat(p);
            f.setLenient(false);
            try {
                Date d = f.parse(norm);
                if (!endOfDay || p.contains("HH")) return d.getTime();
                if (p.equals("yyyy-MM")) {
                    Calendar c = Calendar.getInstance();
                    c.setTime(d);
                    c.add(Calendar.MONTH, 1);
                    return c.getTimeInMillis() - 1;
                }
                return d.getTime() + DAY - 1;
            } catch (java.text.ParseException ignored) {
            }
        }
        throw new StubServer.Fail(400, "无法识别的时间: " + s);
    }

    // ---- lookups
    Account account(int id) {
        for (Account a : seed.accounts) if (a.id == id) return a;
        return null;
    }

    Account accountByPhone(String phone) {
        for (Account a : seed.accounts) if (a.phone.equals(phone)) return a;
        return null;
    }

    Company company(int id) {
        for (Company c : seed.companies) if (c.id == id) return c;
        return null;
    }

    Company companyByCode(String code) {
        for (Company c : seed.companies) if (c.code.equals(code)) return c;
        return null;
    }

    String labelName(int id) {
        for (Named n : seed.labels) if (n.id == id) return n.name;
        return "";
    }

    Set<String> followsOf(int account) {
        Set<String> s = follows.get(account);
        if (s == null) follows.put(account, s = new LinkedHashSet<>());
        return s;
    }

    static String focusKey(int focusType, String media) { return focusType + "_" + media; }

    boolean followed(Account a, Item it) {
        return a != null && followsOf(a.id).contains(focusKey(it.focusType, it.media));
    }

    Fav fav(int account, int item) {
        for (Fav f : favs) if (f.account == account && f.item == item && !f.removed) return f;
        return null;
    }

    String group(Item it) { return it.group != null ? it.group : "n" + it.id; }

    /** How many visible items report the same news (the item's own group). */
    int quote(Item it) {
        int n = 0;
        for (Item o : items.values()) if (!o.deleted && group(o).equals(group(it))) n++;
        return Math.max(n, 1);
    }

    static int groups(Collection<Item> list) {
        Set<String> g = new HashSet<>();
        for (Item it : list) g.add(it.group != null ? it.group : "n" + it.id);
        return g.size();
    }

    /** The company's own items (no industry news), not deleted, matching the filter. */
    List<Item> companyItems(int company, Predicate<Item> p) {
        List<Item> out = new ArrayList<>();
        for (Item it : items.values()) if (!it.deleted && it.industry == 0 && it.company == company && p.test(it)) out.add(it);
        return out;
    }

    List<Item> industryItems(Account a, Predicate<Item> p) {
        List<Item> out = new ArrayList<>();
        for (Item it : items.values()) if (!it.deleted && it.industry > 0 && visibleTo(it, a) && p.test(it)) out.add(it);
        return out;
    }

    /** Whether the account may see the item: its company's item or news of its company's industry. */
    boolean visibleTo(Item it, Account a) {
        if (a == null) return true;
        return it.industry == 0 ? it.company == a.company : industryOf(it, company(a.company).industryId);
    }

    /** Whether an industry news item belongs to that industry (through its category). */
    boolean industryOf(Item it, int industryId) {
        for (Named n : seed.industryCategories) if (n.id == it.industry) return n.industry == industryId;
        return false;
    }

    // ---- ordering and paging
    static final Comparator<Item> NEWEST = (a, b) -> a.time != b.time ? Long.compare(b.time, a.time) : Integer.compare(b.id, a.id);
    static final Comparator<Item> OLDEST = (a, b) -> -NEWEST.compare(a, b);
    final Comparator<Item> hottest = (a, b) -> {
        int q = Integer.compare(quote(b), quote(a));
        return q != 0 ? q : NEWEST.compare(a, b);
    };

    /**
     * One page after the cursor (the id of the previous page's last row). The cursor row is looked
     * up even when it left the list (deleted, unfavourited), so paging carries on after it.
     */
    static <T> List<T> page(List<T> sorted, String cursor, Comparator<T> order, Function<String, T> lookup) {
        int from = 0;
        if (cursor != null && !cursor.isEmpty()) {
            T c = lookup.apply(cursor);
            if (c == null) return new ArrayList<>();
            while (from < sorted.size() && order.compare(sorted.get(from), c) <= 0) from++;
        }
        return new ArrayList<>(sorted.subList(from, Math.min(sorted.size(), from + PAGE)));
    }

    Item itemByCursor(String cursor) {
        try {
            return items.get(Integer.parseInt(cursor));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // ---- rows (bean.TodaynewsBean keys)
    Map<String, Object> row(Item it, Account a, String base) {
        Map<String, Object> m = new LinkedHashMap<>();
        Company co = company(it.company);
        if (co == null && a != null) co = company(a.company);
        boolean followed = followed(a, it);
        m.put("news_id", it.id);
        m.put("id", it.id);
        m.put("mediaType", it.mediaType);
        m.put("company_code", co == null ? "" : co.code);
        m.put("hylanda_id", group(it));
        m.put("news_title", it.title);
        m.put("news_abstract", it.summary);
        m.put("news_media", it.media);
        m.put("source_news_media", it.media);
        m.put("news_post_time", it.time);
        m.put("news_quote", quote(it));
        m.put("news_positive", it.positive);
        m.put("sens_grade", it.sens);
        List<Map<String, Object>> labels = new ArrayList<>();
        if (it.labels != null) for (int l : it.labels) labels.add(StubServer.obj("type_desc", labelName(l)));
        m.put("lable_list", labels);
        m.put("is_read", a != null && read.contains(a.id + ":" + it.id) ? 1 : 0);
        m.put("is_pull", it.industry == 0 ? 1 : 0);
        m.put("verified", it.verified == null ? "" : it.verified);
        m.put("news_type_focus", it.focusType);
        m.put("news_type", it.focusType);
        m.put("type", MEDIA_LABEL[it.mediaType]);
        m.put("isFocus", followed ? 1 : 0);
        m.put("focusState", followed ? 1 : 0);
        m.put("focus_sign", focusKey(it.focusType, it.media));
        m.put("favoriteState", a != null && fav(a.id, it.id) != null ? 1 : 0);
        m.put("news_url", base + "/news/" + it.id + ".html");
        if (it.mediaType == 6) m.put("video_url", base + "/news/" + it.id + ".html");
        return m;
    }

    List<Map<String, Object>> rows(List<Item> list, Account a, String base) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Item it : list) out.add(row(it, a, base));
        return out;
    }

    /** An account as a row of the account switch list (and the login answer's fields). */
    Map<String, Object> accountRow(Account a, String base) {
        Company c = company(a.company);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("companyAccountId", a.id);
        m.put("company_id", c.id);
        m.put("company_code", c.code);
        m.put("company_name", a.name);
        m.put("company_logo", base + "/img/company" + c.id + ".png");
        m.put("editor_alias_type", a.alias);
        return m;
    }

    Track track(int account, String desc) {
        Track t = new Track();
        t.id = nextId++;
        t.account = account;
        t.desc = desc;
        t.time = System.currentTimeMillis();
        seed.trajectory.add(t);
        return t;
    }

    String newCode(String phone) {
        String code = String.valueOf(1000 + random.nextInt(9000));
        outbox.put(phone, code);
        System.out.println("[stub-sms] to " + phone + ": code " + code);
        return code;
    }
}
