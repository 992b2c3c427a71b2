// Part of the stand-in backend server (see StubServer.java): the app's backend can't be had here.
package stubserver;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import stubserver.Db.Account;
import stubserver.Db.Fav;
import stubserver.Db.Item;
import stubserver.StubServer.Fail;
import stubserver.StubServer.Raw;
import stubserver.StubServer.Req;

import static stubserver.StubServer.obj;

/** Exports and the files they point at; news pages and placeholder images. */
final class Files {
    static final int MAX_ROWS = 10000;
    private final Db db;
    private final Handlers h;

    Files(Db db, Handlers h) {
        this.db = db;
        this.h = h;
    }

    /**
     * getExcelData: url carries the list request to export (its path and query, any host) plus
     * beginDate/endDate; the answer points at a CSV file of those rows on this server.
     */
    Object export(Req r) {
        Account a = h.acc(r);
        String url = r.need("url");
        int at = url.indexOf(StubServer.PREFIX + "/");
        String rest = at >= 0 ? url.substring(at + StubServer.PREFIX.length()) : url;
        int qm = rest.indexOf('?');
        String path = qm < 0 ? rest : rest.substring(0, qm);
        Map<String, String> q = StubServer.query(qm < 0 ? "" : rest.substring(qm + 1));
        q.put("companyAccountId", String.valueOf(a.id));
        Req inner = new Req("GET", path, q, "", r.base);
        List<Item> rows;
        if (path.equals("/SearchAction/getNews")) {
            rows = h.search(inner, a);
        } else if (path.equals("/companyAccountFavoriteAction/listFavorite")) {
            rows = new ArrayList<>();
            for (Fav f : h.favList(a, inner.num("newsType", 0))) rows.add(db.items.get(f.item));
        } else if (path.equals("/companyWarningAction/getWarnings")) {
            rows = h.warningList(inner, Handlers.filter(db.companyItems(a.company, Handlers.module(inner.num("moduleId", 0))), Handlers.period(inner)));
            rows.sort(h.warningOrder(inner));
        } else if (path.equals("/NewsIndustryHylandaAction/getNewsOfInPage")) {
            rows = h.industryItems(inner, a);
        } else {
            throw new Fail(400, "不支持导出: " + path);
        }
        long from = Db.parseTime(q.get("beginDate"), false), to = Db.parseTime(q.get("endDate"), true);
        rows = Handlers.filter(rows, it -> it.time >= from && (to < 0 || it.time <= to));
        if (rows.isEmpty()) return obj("data", obj("getState", 1, "stateString", "所选时间段内没有数据"));
        String name = "export-" + (db.nextId++) + ".csv";
        db.files.put(name, csv(rows.subList(0, Math.min(MAX_ROWS, rows.size())), r.base));
        return obj("data", obj("getState", 0, "url", r.base + "/files/" + name, "excelName", name,
                "excelTime", System.currentTimeMillis(), "stateString", "导出成功"));
    }

    static String cell(Object v) {
        String s = String.valueOf(v).replaceAll("<[^>]*>", "");
        return s.matches(".*[\",\\n].*") ? "\"" + s.replace("\"", "\"\"") + "\"" : s;
    }

    byte[] csv(List<Item> rows, String base) {
        StringBuilder b = new StringBuilder("\uFEFF序号,标题,媒体,类型,发布时间,倾向,敏感等级,标签,链接\n");
        int n = 0;
        for (Item it : rows) {
            StringBuilder labels = new StringBuilder();
            if (it.labels != null) for (int l : it.labels) labels.append(labels.length() > 0 ? "/" : "").append(db.labelName(l));
            String att = it.positive == 1 ? "正面" : it.positive == 0 ? "负面" : "中性";
            Object[] cells = {++n, it.title, it.media, Db.MEDIA_LABEL[it.mediaType], Db.fmt(it.time, "yyyy-MM-dd HH:mm"), att,
                    it.sens > 0 ? it.sens : "", labels, base + "/news/" + it.id + ".html"};
            for (int i = 0; i < cells.length; i++) b.append(i > 0 ? "," : "").append(cell(cells[i]));
            b.append('\n');
        }
        return b.toString().getBytes(StandardCharsets.UTF_8);
    }

    Object file(Req r) {
        String name = r.path.substring("/files/".length());
        byte[] b = db.files.get(name);
        if (b == null) throw new Fail(404, "文件不存在: " + name);
        return new Raw("text/csv; charset=utf-8", b);
    }

    /** The news_url of an item: a plain page of it. */
    Object page(Req r) {
        Item it = db.items.get(Handlers.intOf(r.path.replaceAll("\\D", ""), 0));
        if (it == null || it.deleted) throw new Fail(404, "信息不存在或已删除");
        String html = "<html><head><meta charset=\"utf-8\"><title>" + it.title + "</title></head><body><h1>" + it.title + "</h1><p>"
                + it.media + " " + Db.fmt(it.time, "yyyy-MM-dd HH:mm") + "</p>" + it.content + "</body></html>";
        return new Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** Logos and module icons: a solid square whose colour follows the name. */
    Object image(Req r) {
        BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        int rgb = 0x2c528a ^ (r.path.hashCode() & 0x7f7f7f);
        for (int x = 0; x < 48; x++) for (int y = 0; y < 48; y++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new Fail(500, "图片生成失败");
        }
        return new Raw("image/png", out.toByteArray());
    }
}
