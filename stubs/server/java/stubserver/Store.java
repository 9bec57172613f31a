// Stand-in for the app's backend, which can't be had: all of its data, in memory, seeded from
// stub-data.json. Every caller holds the Store's lock (StubServer synchronizes on it).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Store {

    static final class User {
        int id;
        String nickname;
        String phone;
        String headPic;
        String signature = "";
        String openid;      // WeChat identity (from the WeChat stand-in's auth code), or null
        String salt;
        String pwdHash;     // null until a password is set
        int sex;
        int certified;      // 1 = certified expert, shown on articles
        long createTime;
    }

    static final class Crop {
        int id;
        String name;
        String mapping;
        String pics;
        final List<Disease> diseases = new ArrayList<>();
    }

    static final class Disease {
        int id;
        int cropId;
        String name;
        int type;           // 0 disease, 1 pest
        String describe;
        boolean healthy;    // the "no disease" answer of the diagnosis; not listed in the database
        final List<String> pics = new ArrayList<>();
        final List<String[]> info = new ArrayList<>(); // {title, content}
        double[] profile;   // colour-class shares for the diagnosis rule: green, yellow, brown, dark, white
    }

    static final class Blob {
        byte[] bytes;
        String type;
        String md5;
        int w;
        int h;
    }

    static final class Record {
        int id;
        int uid;            // 0 = made by a guest
        int cropId;
        String pic;         // relative path of the photo
        long createTime;
        int state;          // 3 can't diagnose, 11 confirmed, 12 user's own choice, 13 uncertain
        final List<Result> list = new ArrayList<>();
    }

    static final class Result {
        int diseaseId;
        float prob;
        int confirm;
        int recog;          // 1 algorithm, 2 chosen by the user
    }

    static final class Topic {
        int id;
        int uid;
        int type;           // 10 editorial article with custom tags, 1 user's question
        String title;
        String content;
        final List<String> pics = new ArrayList<>();
        int cropId;
        int diseaseId;
        final List<String> custom = new ArrayList<>();
        long ctime;
        int distinguishId;
        boolean deleted;
    }

    static final class Comment {
        int id;
        int topicId;
        int uid;
        String content;
        final List<String> pics = new ArrayList<>();
        int diseaseId;
        String diseaseName;
        long ctime;
        int state;          // 1 = chosen by the topic's author as the diagnosis
        int agree;
        int opp;
        final Map<Integer, Integer> votes = new HashMap<>(); // uid -> 1 agreed, 2 opposed
    }

    static final class Reply {
        int id;
        int commentId;
        int topicId;
        int uid;
        int toUid;
        String toName;
        String content;
        long ctime;
        int agree;
        int opp;
        final Map<Integer, Integer> votes = new HashMap<>();
    }

    static final class Msg {
        int id;
        int toUid;
        int fromUid;
        int type;           // 1 comment, 3 reply, 5 diagnosis chosen, 7 review of a contribution
        long ctime;
        int read;
        int topicId;
        int commentId;
        int replyId;
        int devoteId;
        String title;
        String content;
        String state;
        String reason;
    }

    static final class Contribution {
        int id;
        int uid;
        int cropId;
        int diseaseId;
        final List<String> pics = new ArrayList<>();
        int state;          // 0 pending, 1 accepted, 2 rejected
        long ctime;
        long auditTime;
        String reason;
    }

    static final class Market {
        int id;
        int put;            // 1 home, 2 encyclopedia
        String title;
        String pic;
        String url;         // relative to the server's base, or absolute
    }

    final String filesPrefix;
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<Integer, Crop> crops = new LinkedHashMap<>();
    final Map<Integer, Disease> diseases = new LinkedHashMap<>();
    final Map<String, Blob> blobs = new HashMap<>();
    final Map<Integer, Record> records = new LinkedHashMap<>();
    final Map<Integer, Topic> topics = new LinkedHashMap<>();
    final Map<Integer, Comment> comments = new LinkedHashMap<>();
    final Map<Integer, Reply> replies = new LinkedHashMap<>();
    final List<Msg> messages = new ArrayList<>();
    final Map<Integer, Contribution> contributions = new LinkedHashMap<>();
    final List<Market> markets = new ArrayList<>();
    final Map<String, Integer> searchCounts = new LinkedHashMap<>();

    private final Map<String, String[]> sms = new HashMap<>(); // phone -> {code, expiry seconds, wrong tries}
    private final Map<String, String[]> pages = new HashMap<>(); // path -> {title, body}
    private final Map<String, Integer> lastIds = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    Store(String dataJson) {
        JsonObject d = StubServer.GSON.fromJson(dataJson, JsonObject.class);
        filesPrefix = d.getAsJsonObject("urlPrefix").get("files").getAsString();
        long now = now();
        for (JsonElement e : d.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.id = id("user", o.get("id").getAsInt());
            u.nickname = s(o, "nickname");
            u.phone = s(o, "phone");
            u.signature = o.has("signature") ? s(o, "signature") : "";
            u.certified = o.has("certified") ? o.get("certified").getAsInt() : 0;
            u.headPic = "seed/avatar/" + u.id + ".png";
            u.createTime = now - 86400L * 90;
            if (o.has("password")) setPassword(u, s(o, "password"));
            users.put(u.id, u);
        }
        for (JsonElement e : d.getAsJsonArray("crops")) {
            JsonObject o = e.getAsJsonObject();
            Crop c = new Crop();
            c.id = id("crop", o.get("id").getAsInt());
            c.name = s(o, "name");
            c.mapping = s(o, "mapping");
            c.pics = s(o, "pics");
            for (JsonElement de : o.getAsJsonArray("diseases")) {
                JsonObject x = de.getAsJsonObject();
                Disease dis = new Disease();
                dis.id = id("disease", x.get("id").getAsInt());
                dis.cropId = c.id;
                dis.name = s(x, "name");
                dis.type = x.has("type") ? x.get("type").getAsInt() : 0;
                dis.describe = s(x, "describe");
                dis.healthy = x.has("healthy") && x.get("healthy").getAsBoolean();
                for (JsonElement p : x.getAsJsonArray("pics")) dis.pics.add(p.getAsString());
                for (JsonElement p : x.getAsJsonArray("info")) {
                    JsonObject i = p.getAsJsonObject();
                    dis.info.add(new String[]{s(i, "title"), s(i, "content")});
                }
                JsonArray prof = x.getAsJsonArray("profile");
                dis.profile = new double[5];
                for (int k = 0; k < 5; k++) dis.profile[k] = prof.get(k).getAsDouble();
                c.diseases.add(dis);
                diseases.put(dis.id, dis);
            }
            crops.put(c.id, c);
        }
        for (JsonElement e : d.getAsJsonArray("articles")) {
            JsonObject o = e.getAsJsonObject();
            Topic t = new Topic();
            t.id = id("topic", o.get("id").getAsInt());
            t.uid = o.get("uid").getAsInt();
            t.type = o.get("type").getAsInt();
            t.title = s(o, "title");
            t.content = s(o, "content");
            for (JsonElement p : o.getAsJsonArray("pics")) t.pics.add(p.getAsString());
            if (o.has("custom")) for (JsonElement p : o.getAsJsonArray("custom")) t.custom.add(p.getAsString());
            t.cropId = o.has("crop_id") ? o.get("crop_id").getAsInt() : 0;
            t.diseaseId = o.has("disease_id") ? o.get("disease_id").getAsInt() : 0;
            t.ctime = now - o.get("ago").getAsLong();
            topics.put(t.id, t);
            if (!o.has("comments")) continue;
            for (JsonElement ce : o.getAsJsonArray("comments")) {
                JsonObject x = ce.getAsJsonObject();
                Comment c = new Comment();
                c.id = id("comment", 0);
                c.topicId = t.id;
                c.uid = x.get("uid").getAsInt();
                c.content = s(x, "content");
                c.ctime = now - x.get("ago").getAsLong();
                if (x.has("disease_id")) {
                    c.diseaseId = x.get("disease_id").getAsInt();
                    c.diseaseName = diseases.get(c.diseaseId).name;
                }
                c.state = x.has("state") ? x.get("state").getAsInt() : 0;
                comments.put(c.id, c);
                if (!x.has("replies")) continue;
                for (JsonElement re : x.getAsJsonArray("replies")) {
                    JsonObject y = re.getAsJsonObject();
                    Reply r = new Reply();
                    r.id = id("reply", 0);
                    r.commentId = c.id;
                    r.topicId = t.id;
                    r.uid = y.get("uid").getAsInt();
                    r.toUid = c.uid;
                    r.toName = users.get(c.uid).nickname;
                    r.content = s(y, "content");
                    r.ctime = now - y.get("ago").getAsLong();
                    replies.put(r.id, r);
                }
            }
        }
        for (JsonElement e : d.getAsJsonArray("markets")) {
            JsonObject o = e.getAsJsonObject();
            Market m = new Market();
            m.id = id("market", o.get("id").getAsInt());
            m.put = o.get("put").getAsInt();
            m.title = s(o, "title");
            m.pic = s(o, "pic");
            m.url = s(o, "url");
            markets.add(m);
        }
        for (Map.Entry<String, JsonElement> e : d.getAsJsonObject("hotKeywords").entrySet()) {
            searchCounts.put(e.getKey(), e.getValue().getAsInt());
        }
        for (Map.Entry<String, JsonElement> e : d.getAsJsonObject("pages").entrySet()) {
            JsonObject o = e.getValue().getAsJsonObject();
            pages.put(e.getKey(), new String[]{s(o, "title"), s(o, "body")});
        }
    }

    private static String s(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** The next id of a kind; a seeded id (> 0) is kept and moves the counter past it. */
    int id(String kind, int seeded) {
        int last = lastIds.getOrDefault(kind, 0);
        int id = seeded > 0 ? seeded : last + 1;
        lastIds.put(kind, Math.max(last, id));
        return id;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    // ---- users, tokens, passwords, SMS ----

    int uidOf(String token) {
        if (token == null) return 0;
        Integer uid = tokens.get(token);
        return uid == null || !users.containsKey(uid) ? 0 : uid;
    }

    String newToken(User u) {
        String token = hex(bytes(20));
        tokens.put(token, u.id);
        return token;
    }

    void revokeTokens(int uid) {
        tokens.values().removeIf(v -> v == uid);
    }

    User byPhone(String phone) {
        for (User u : users.values()) if (phone.equals(u.phone)) return u;
        return null;
    }

    User byOpenid(String openid) {
        for (User u : users.values()) if (openid.equals(u.openid)) return u;
        return null;
    }

    User newUser(String nickname) {
        User u = new User();
        u.id = id("user", 0);
        u.nickname = nickname;
        u.headPic = "seed/avatar/" + u.id + ".png";
        u.createTime = now();
        users.put(u.id, u);
        return u;
    }

    void setPassword(User u, String pwd) {
        u.salt = hex(bytes(8));
        u.pwdHash = sha256(u.salt + pwd);
    }

    boolean checkPassword(User u, String pwd) {
        return u.pwdHash != null && pwd != null && u.pwdHash.equals(sha256(u.salt + pwd));
    }

    /** Makes a random 6-digit code valid for 5 minutes and "sends" it: prints it to the console. */
    String sendSms(String phone) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        sms.put(phone, new String[]{code, String.valueOf(now() + 300), "0"});
        System.out.println("[stub-server] SMS to " + phone + ": code " + code);
        return code;
    }

    String smsCode(String phone) {
        String[] c = sms.get(phone);
        return c == null ? null : c[0];
    }

    /** Checks an SMS code; a used code is gone when consume is true. */
    void checkSms(String phone, String code, boolean consume) {
        String[] c = sms.get(phone);
        if (c == null || Long.parseLong(c[1]) < now()) throw new StubServer.Fail(1, "验证码已失效，请重新获取");
        if (!c[0].equals(code == null ? "" : code.trim())) {
            c[2] = String.valueOf(Integer.parseInt(c[2]) + 1);
            if (Integer.parseInt(c[2]) >= 5) sms.remove(phone); // five wrong tries use the code up
            throw new StubServer.Fail(1, "验证码错误");
        }
        if (consume) sms.remove(phone);
    }

    // ---- pictures ----

    /** A stored picture, or a seeded one ("seed/...") drawn now as a plain solid-colour PNG. */
    Blob blob(String path) {
        Blob b = blobs.get(path);
        if (b == null && path.startsWith("seed/") && path.endsWith(".png")) {
            boolean wide = path.startsWith("seed/article/") || path.startsWith("seed/market/");
            b = blob(Pictures.solidPng(wide ? 320 : 96, wide ? 240 : 96, Pictures.colourOf(path)));
            blobs.put(path, b);
        }
        return b;
    }

    Blob blob(byte[] bytes) {
        Blob b = new Blob();
        b.bytes = bytes;
        b.type = Pictures.contentType(bytes);
        b.md5 = md5(bytes);
        int[] size = Pictures.size(bytes);
        b.w = size[0];
        b.h = size[1];
        return b;
    }

    /** Stores an uploaded file under "u/<md5>.<ext>" and returns that relative path. */
    String putUpload(byte[] bytes) {
        Blob b = blob(bytes);
        String path = "u/" + b.md5 + "." + Pictures.extension(b.type);
        blobs.put(path, b);
        return path;
    }

    /** A relative picture path from what the app sends back (relative, or a full URL under /files/). */
    String relative(String pic) {
        if (pic == null) return null;
        int at = pic.indexOf("/" + filesPrefix);
        if (pic.startsWith("http") && at >= 0) pic = pic.substring(at + 1 + filesPrefix.length());
        int q = pic.indexOf('?');
        return q >= 0 ? pic.substring(0, q) : pic;
    }

    /** Finds a stored picture by its MD5 or by its relative path. */
    String findPicture(String key) {
        if (key == null || key.isEmpty()) return null;
        String rel = relative(key);
        if (blob(rel) != null) return rel;
        for (Map.Entry<String, Blob> e : blobs.entrySet()) {
            if (e.getValue().md5.equalsIgnoreCase(key)) return e.getKey();
        }
        return null;
    }

    // ---- web pages ----

    String page(String path) {
        String[] p = pages.get(path);
        if (p == null && path.startsWith("market/") && path.endsWith(".html")) {
            try {
                int id = Integer.parseInt(path.substring(7, path.length() - 5));
                for (Market m : markets) if (m.id == id) p = new String[]{m.title, m.title};
            } catch (NumberFormatException ignored) {
                // not a market page
            }
        }
        if (p == null) return null;
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + p[0] + "</title></head><body><h1>"
                + p[0] + "</h1><p>" + p[1] + "</p></body></html>";
    }

    // ---- helpers ----

    byte[] bytes(int n) {
        byte[] b = new byte[n];
        random.nextBytes(b);
        return b;
    }

    static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static String md5(byte[] bytes) {
        return digest("MD5", bytes);
    }

    static String sha256(String s) {
        return digest("SHA-256", s.getBytes(StandardCharsets.UTF_8));
    }

    private static String digest(String algorithm, byte[] bytes) {
        try {
            return hex(MessageDigest.getInstance(algorithm).digest(bytes));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
