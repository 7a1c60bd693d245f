// Part of the stand-in for the app's own server (stubs/server): the in-memory state, and the JSON
// every list and object is rendered into. Nothing here is canned: each answer is computed from what
// the register/post actions stored.
package appserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Predicate;

public class Store {

    public static class User {
        public final String uid;
        public String mobile = "", nationcode = "", email = "", partner = "", pwSha1 = "";
        /** Profile attributes under the app's numeric keys, as registered or saved by infoupdate. */
        public final JSONObject attrs = new JSONObject();
        public final JSONObject settings = new JSONObject();
        public long regTime, lastLogin, lastCupid;
        public Double lng, lat;
        public final Set<String> follows = new LinkedHashSet<>(), likes = new LinkedHashSet<>(),
                blocks = new LinkedHashSet<>(), noSee = new LinkedHashSet<>(), remindOn = new LinkedHashSet<>(),
                greeted = new LinkedHashSet<>();
        /** Who looked at this user, with the time of the latest look (ms). */
        public final Map<String, Long> visitors = new LinkedHashMap<>();
        public final List<Photo> photos = new ArrayList<>();
        public final Set<Long> signDays = new TreeSet<>();

        User(String uid) {
            this.uid = uid;
        }

        /** The login key the app sends as "nameoruid" (key 1). */
        public String login() {
            return !mobile.isEmpty() ? mobile : !email.isEmpty() ? email : uid;
        }

        public String nick() {
            return attrs.optString("3");
        }
    }

    public static class Photo {
        public final int pid;
        public final String url;

        Photo(int pid, String url) {
            this.pid = pid;
            this.url = url;
        }
    }

    public static class Session {
        public final String uid;
        public long expires;

        Session(String uid, long expires) {
            this.uid = uid;
            this.expires = expires;
        }
    }

    public static class Dynamic {
        public final int id;
        public final String uid;
        public final long created = System.currentTimeMillis();
        public String text = "", type = "1", link = "", loc = "";
        public final List<Integer> photos = new ArrayList<>();
        public int coverFid, videoFid;
        public final Map<String, Long> praises = new LinkedHashMap<>();
        public final List<Comment> comments = new ArrayList<>();

        Dynamic(int id, String uid) {
            this.id = id;
            this.uid = uid;
        }
    }

    public static class Comment {
        public final int id, did, parentId;
        public final String uid, text, replyTo;
        public final long created = System.currentTimeMillis();
        public final Map<String, Long> praises = new LinkedHashMap<>();

        Comment(int id, int did, int parentId, String uid, String text, String replyTo) {
            this.id = id;
            this.did = did;
            this.parentId = parentId;
            this.uid = uid;
            this.text = text;
            this.replyTo = replyTo;
        }
    }

    /** A comment (type 2) or praise (type 1) notice for the message tabs. */
    public static class Notice {
        public final int id, type, did, receiveId;
        public final String to, from, content;
        public final long time = System.currentTimeMillis();
        public boolean read;

        Notice(int id, int type, String to, String from, int did, int receiveId, String content) {
            this.id = id;
            this.type = type;
            this.to = to;
            this.from = from;
            this.did = did;
            this.receiveId = receiveId;
            this.content = content;
        }
    }

    public static class Message {
        public final long id, ctime = System.currentTimeMillis() / 1000;
        public final String from, to;
        public int msgtype, width, height, src, pay;
        public String chatmsg = "", url = "", ext = "", msglength = "";
        public long insk;
        public boolean delivered, read;
        /** Users who deleted the conversation this message belongs to: it is no longer shown to them. */
        public final Set<String> deletedBy = new java.util.HashSet<>();

        Message(long id, String from, String to) {
            this.id = id;
            this.from = from;
            this.to = to;
        }
    }

    public static class StoredFile {
        public final int id;
        public final String owner, type;
        public final byte[] data;
        public final int width, height;

        StoredFile(int id, String owner, String type, byte[] data, int width, int height) {
            this.id = id;
            this.owner = owner;
            this.type = type;
            this.data = data;
            this.width = width;
            this.height = height;
        }
    }

    public static class Order {
        public final int id;
        public final String uid, product;
        public boolean paid;
        public String purchase = "";

        Order(int id, String uid, String product) {
            this.id = id;
            this.uid = uid;
            this.product = product;
        }
    }

    /** A reminder row of a column (the column is the uid of a followed user who posted). */
    public static class Reminder {
        public final String to, column;
        public final long ctime;
        public final JSONObject item;

        Reminder(String to, String column, long ctime, JSONObject item) {
            this.to = to;
            this.column = column;
            this.ctime = ctime;
            this.item = item;
        }
    }

    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<String, Session> tokens = new HashMap<>();
    /** Account (phone or e-mail) to the last verification code sent to it. */
    public final Map<String, String> codes = new HashMap<>();
    /** uid to the ticket validmobilecode handed out for a password reset. */
    public final Map<String, String> resetHashes = new HashMap<>();
    public final List<Dynamic> dynamics = new ArrayList<>();
    public final List<Notice> notices = new ArrayList<>();
    public final List<Message> messages = new ArrayList<>();
    public final Map<Integer, StoredFile> files = new HashMap<>();
    public final Map<Integer, Order> orders = new LinkedHashMap<>();
    public final List<Reminder> reminders = new ArrayList<>();
    public final List<JSONObject> reports = new ArrayList<>();
    public long tokenLifetimeMillis = 24L * 3600 * 1000;
    /** Whether the new-user red packet campaign is open (controlcommon/isunredpacket). */
    public boolean redPacketOpen;
    /** The advert inventory: the adverts of each slot (location), a JSON array as the app reads it. */
    public final Map<String, String> adverts = new HashMap<>();
    /** Set by the IM socket: whether a uid has an authenticated connection. */
    Predicate<String> online = uid -> false;
    String baseUrl = "http://127.0.0.1/";
    private final Random random = new Random();
    private int seq = 1000;

    public int nextId() {
        return ++seq;
    }

    public User newUser() {
        User u = new User(String.valueOf(100001 + users.size()));
        u.regTime = System.currentTimeMillis();
        users.put(u.uid, u);
        return u;
    }

    public User user(String uid) {
        return uid == null ? null : users.get(uid);
    }

    public User byLogin(String name) {
        for (User u : users.values()) {
            if (!name.isEmpty() && (name.equals(u.mobile) || name.equalsIgnoreCase(u.email))) return u;
        }
        return null;
    }

    public User byPartner(String key) {
        for (User u : users.values()) if (key.equals(u.partner)) return u;
        return null;
    }

    public String issueToken(User u) {
        String token = hex(16);
        tokens.put(token, new Session(u.uid, System.currentTimeMillis() + tokenLifetimeMillis));
        return token;
    }

    public String newCode(String account) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(account, code);
        System.out.println("stand-in server: verification code for " + account + " is " + code);
        return code;
    }

    public String hex(int bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes; i++) sb.append(String.format("%02x", random.nextInt(256)));
        return sb.toString();
    }

    /** True once a purchase report for this user was accepted (foreignbuy/buyinfo). */
    public boolean paid(User u) {
        for (Order o : orders.values()) if (o.paid && o.uid.equals(u.uid)) return true;
        return false;
    }

    public boolean blocked(User a, User b) {
        return a.blocks.contains(b.uid) || b.blocks.contains(a.uid);
    }

    public Dynamic dynamic(int id) {
        for (Dynamic d : dynamics) if (d.id == id) return d;
        return null;
    }

    public Comment comment(int id) {
        for (Dynamic d : dynamics) for (Comment c : d.comments) if (c.id == id) return c;
        return null;
    }

    public String fileUrl(int fid) {
        return baseUrl + "file/" + fid;
    }

    public static long today() {
        return LocalDate.now().toEpochDay();
    }

    public static String sha1(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A time as the app shows it where it shows the server's text as it comes. */
    static String shown(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(millis));
    }

    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject();
        for (int i = 0; i + 1 < kv.length; i += 2) put(o, (String) kv[i], kv[i + 1]);
        return o;
    }

    static JSONObject put(JSONObject o, String key, Object value) {
        try {
            if (value != null) o.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return o;
    }

    static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (Math.max(page, 1) - 1) * size);
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + size));
    }

    /** Fraction of the profile fields that hold something, as the app shows it (key 1027). */
    public int completeness(User u) {
        String[] keys = {"3", "221", "2", "5", "6", "112", "7", "104", "105", "1017", "116", "119", "124", "149",
                "148", "123", "146", "147", "113", "181", "163", "156", "150", "151", "153", "255", "154", "155",
                "1010", "1001"};
        int filled = u.photos.isEmpty() ? 0 : 1;
        for (String k : keys) if (!u.attrs.optString(k).isEmpty()) filled++;
        return filled * 100 / (keys.length + 1);
    }

    /** The star sign of a birthday given as MMDD (key 117): 1 Aries, 2 Taurus, ... 12 Pisces. */
    static int starSign(int mmdd) {
        if (mmdd < 120) return 10;
        if (mmdd < 219) return 11;
        if (mmdd < 321) return 12;
        int[] starts = {321, 420, 521, 621, 723, 823, 923, 1023, 1122, 1222};
        int sign = 1;
        for (int i = 1; i < starts.length; i++) if (mmdd >= starts[i]) sign = i + 1;
        return sign;
    }

    /** Kilometres between two users, or -1 when either has no position. */
    public static double distance(User a, User b) {
        if (a.lat == null || b.lat == null) return -1;
        double p1 = Math.toRadians(a.lat), p2 = Math.toRadians(b.lat);
        double dp = p2 - p1, dl = Math.toRadians(b.lng - a.lng);
        double h = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }

    /** A user as another user (the viewer) sees it, under the app's numeric keys. */
    public JSONObject userJson(User u, User viewer) {
        JSONObject j = new JSONObject();
        try {
            for (java.util.Iterator<String> it = u.attrs.keys(); it.hasNext(); ) {
                String k = it.next();
                j.put(k, u.attrs.get(k));
            }
            boolean self = viewer != null && viewer.uid.equals(u.uid);
            boolean vip = paid(u);
            j.put("1000", u.uid);
            j.put("1", u.login());
            j.put("8", u.regTime / 1000);
            int year = u.attrs.optInt("6"), mmdd = u.attrs.optInt("5");
            if (year > 0) {
                LocalDate now = LocalDate.now();
                j.put("21", now.getYear() - year - (now.getMonthValue() * 100 + now.getDayOfMonth() < mmdd ? 1 : 0));
            }
            if (mmdd > 0 && !u.attrs.has("117")) j.put("117", starSign(mmdd));
            JSONArray photos = new JSONArray();
            for (Photo p : u.photos) photos.put(obj("pid", p.pid, "photo", p.url, "status", 0));
            j.put("1006", photos);
            j.put("1016", u.photos.size());
            j.put("15", u.photos.isEmpty() ? 1 : 0);
            j.put("1014", u.photos.isEmpty() ? u.attrs.optString("221") : u.photos.get(0).url);
            j.put("1007", viewer != null && viewer.follows.contains(u.uid) ? 1 : 0);
            j.put("1033", viewer != null && viewer.remindOn.contains(u.uid));
            j.put("1032", online.test(u.uid));
            int fans = 0;
            for (User o : users.values()) if (o.follows.contains(u.uid)) fans++;
            j.put("1030", u.follows.size());
            j.put("1031", fans);
            j.put("1027", String.valueOf(completeness(u)));
            // The login's user object carries the same completeness under 178.
            j.put("178", String.valueOf(completeness(u)));
            j.put("244", vip ? 1 : 0);
            j.put("232", vip ? 40 : 0);
            j.put("1028", vip ? "#E5A00D" : "");
            // The last login is shown to paying viewers only; others have to ask (uic/clickRelation).
            j.put("1013", self || (viewer != null && paid(viewer)) ? String.valueOf(u.lastLogin / 1000) : "");
            double km = viewer == null ? -1 : distance(viewer, u);
            j.put("1005", km < 0 ? "" : String.format(java.util.Locale.US, "%.2f", km));
            j.put("1008", circle(u));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return j;
    }

    /** The dynamics summary of a profile (key 1008): the count and the latest three. */
    private JSONObject circle(User u) {
        JSONArray list = new JSONArray();
        int count = 0;
        for (int i = dynamics.size() - 1; i >= 0; i--) {
            Dynamic d = dynamics.get(i);
            if (!d.uid.equals(u.uid)) continue;
            if (count++ >= 3) continue;
            JSONArray images = new JSONArray(), videos = new JSONArray();
            for (int fid : d.photos) images.put(fileUrl(fid));
            if (d.videoFid > 0) videos.put(fileUrl(d.coverFid));
            list.put(obj("id", d.id, "type", Integer.parseInt(d.type), "text", d.text,
                    "image_content_url", images, "video_content_url", videos));
        }
        return obj("type", 1, "count", count, "text", "", "image_content", "", "video_content", "", "list", list);
    }

    private JSONObject pic(int fid) {
        StoredFile f = files.get(fid);
        return obj("url", fileUrl(fid), "width", f == null ? 0 : f.width, "height", f == null ? 0 : f.height);
    }

    public int commentCount(Dynamic d) {
        return d.comments.size();
    }

    public JSONObject dynamicJson(Dynamic d, User viewer, boolean detail) {
        JSONObject j = obj("id", String.valueOf(d.id), "text", d.text, "status_type", d.type,
                "praises_count", d.praises.size(), "comments_count", commentCount(d), "comment_disable", 0,
                "isPraise", d.praises.containsKey(viewer.uid) ? 1 : 0, "created_at", shown(d.created),
                "localtion", d.loc, "gps", "", "user", userJson(users.get(d.uid), viewer));
        JSONArray images = new JSONArray();
        for (int fid : d.photos) images.put(obj("original_pic", pic(fid), "thumbnail_pic", pic(fid)));
        put(j, "image_content", images);
        if (d.videoFid > 0) put(j, "video_content", obj("url", fileUrl(d.videoFid), "cover_pic", pic(d.coverFid)));
        if ("4".equals(d.type)) put(j, "link_content", obj("image", "", "text", d.link, "url", d.link));
        if (!detail) return j;
        JSONArray comments = new JSONArray(), praises = new JSONArray();
        for (Comment c : d.comments) {
            if (c.parentId != 0) continue;
            JSONArray replies = new JSONArray();
            for (Comment r : d.comments) {
                if (r.parentId == c.id) {
                    replies.put(obj("reviewid", String.valueOf(r.id), "text", r.text, "created_at",
                            shown(r.created), "user", userJson(users.get(r.uid), viewer)));
                }
            }
            comments.put(obj("reviewid", c.id, "praises_count", c.praises.size(), "created_at", shown(c.created),
                    "text", c.text, "isPraise", c.praises.containsKey(viewer.uid) ? 1 : 0,
                    "user", userJson(users.get(c.uid), viewer), "comments_reply", obj("comments", replies)));
        }
        List<String> praisers = new ArrayList<>(d.praises.keySet());
        for (int i = praisers.size() - 1; i >= 0; i--) {
            String uid = praisers.get(i);
            praises.put(obj("created_at", shown(d.praises.get(uid)), "user", userJson(users.get(uid), viewer)));
        }
        put(j, "comments", comments);
        return put(j, "praises", praises);
    }

    /**
     * A chat message as the viewer receives it: ack 1 marks the viewer's own message. Incoming
     * messages stay locked (islock 1, canlook 0) while the viewer has no recorded purchase.
     */
    public JSONObject messageJson(Message m, User viewer) {
        boolean mine = m.from.equals(viewer.uid);
        boolean locked = !mine && !paid(viewer);
        User from = users.get(m.from);
        return obj("msgid", String.valueOf(m.id), "from", m.from, "to", m.to, "fromnick", from.nick(),
                "avatar", from.attrs.optString("221"), "ctime", m.ctime, "msgtype", m.msgtype, "chatmsg", m.chatmsg,
                "translate", "", "storage", 1, "isread", mine || m.read ? 1 : 0, "ack", mine ? 1 : 0, "code", 1,
                "insk", m.insk, "src", m.src, "pay", m.pay, "islock", locked ? 1 : 0, "canlook", locked ? 0 : 1,
                "url", m.url, "width", m.width, "height", m.height, "msglength", m.msglength, "ext", m.ext);
    }

    /** The latest message between two users, or null. */
    public Message lastMessage(String a, String b) {
        for (int i = messages.size() - 1; i >= 0; i--) {
            Message m = messages.get(i);
            if ((m.from.equals(a) && m.to.equals(b)) || (m.from.equals(b) && m.to.equals(a))) return m;
        }
        return null;
    }
}
