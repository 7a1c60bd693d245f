// Part of the stand-in for the app's own server (stubs/server): the actions of
// appunit/index.php, chosen by the params c and a, the intercept layer and the two upload
// endpoints. Every answer is computed from the Store; paid gates answer retcode -2 + jump until a
// purchase is recorded.
package appserver;

import appserver.Store.Comment;
import appserver.Store.Dynamic;
import appserver.Store.Message;
import appserver.Store.Notice;
import appserver.Store.Order;
import appserver.Store.Photo;
import appserver.Store.Reminder;
import appserver.Store.Session;
import appserver.Store.StoredFile;
import appserver.Store.User;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import static appserver.Store.obj;
import static appserver.Store.put;

final class Api {

    private static final String GREETING = "Hi, nice to meet you!";
    private static final int[] SIGN_REWARD_DAYS = {1, 2, 3, 5, 7, 10, 14, 21, 30};

    private final Store s;
    private final ImServer im;

    Api(Store s, ImServer im) {
        this.s = s;
        this.im = im;
    }

    static JSONObject ok(String msg) {
        return obj("retcode", 1, "msg", msg);
    }

    static JSONObject err(String msg) {
        return obj("retcode", -1, "msg", msg, "errorcode", 0);
    }

    static JSONObject err(String msg, int code) {
        return obj("retcode", -1, "msg", msg, "errorcode", code);
    }

    /** The paid gate: go to the pay page, which the app opens in its browser. */
    private JSONObject jump(AppServer.Req r) {
        return obj("retcode", -2, "msg", "This is a member feature", "jump", payLink(r));
    }

    private JSONObject payLink(AppServer.Req r) {
        return obj("go", "jya_browser", "link",
                obj("url", s.baseUrl + "payment/index.php?action=vip&token=" + r.p("token"), "title", "VIP"));
    }

    JSONObject handle(AppServer.Req r) throws Exception {
        synchronized (s) {
            String action = r.p("c") + "/" + r.p("a");
            switch (action) {
                case "login/signoninfo": return signOn(r);
                case "login/checkmobileuser": return sendCode(r.p("mobile"), true);
                case "login/findpassword": return findPassword(r);
                case "login/validmobilecode": return validMobileCode(r);
                case "login/newpassword": return newPassword(r);
                case "register/sendmobilecode": return sendCode(r.p("mobile"), false);
                case "register/sendmailcode": return sendCode(r.p("email"), false);
                case "register/mobilecheck": return checkCode(r.p("mobile"), r.p("mcode"));
                case "register/checkmailcode": return checkCode(r.p("email"), r.p("code"));
                case "register/registerbasic": return register(r);
                case "login/loginoff": return logOff(r);
                case "controlcommon/getad": {
                    // A slot with adverts in the inventory shows them, others are hidden (guests may ask too).
                    JSONArray ads = new JSONArray(s.adverts.getOrDefault(r.p("location"), "[]"));
                    return obj("retcode", 1, "msg", "", "addata", obj("retcode", 1,
                            "status", ads.length() > 0 ? "show" : "hide", "play_model", "0", "adlist", ads));
                }
                default: break;
            }
            String token = r.p("token");
            Session session = s.tokens.get(token);
            if (token.isEmpty()) return err("Please log in first");
            if (session == null || session.expires <= System.currentTimeMillis()) {
                return obj("retcode", -1025, "msg", "The login has expired");
            }
            return act(action, s.user(session.uid), r);
        }
    }

    private JSONObject act(String action, User me, AppServer.Req r) throws Exception {
        switch (action) {
            case "vipinfo/showinfo":
                put(me.settings, "adjustid", r.p("adjustid")).put("gps_adid", r.p("gps_adid"));
                return obj("retcode", 1, "msg", "", "isvip", s.paid(me) ? 1 : 0);
            case "searchcommon/submitgeoinfo":
                setPosition(me, r.p("loc"));
                return ok("");
            case "msg_control/socketconnect":
                return obj("retcode", 1, "msg", "", "socket", obj("ip", "127.0.0.1", "port", String.valueOf(im.port())));
            case "setreminders/savereminders":
                for (String k : new String[]{"pushid", "switch", "viewflag", "timetype"}) put(me.settings, k, r.p(k));
                return ok("Settings saved");
            case "foreignbuy/orderinfo": return orderInfo(me, r);
            case "foreignbuy/buyinfo": return buyInfo(me, r);
            case "level/interceptProductList": return interceptLayer(me, r);
            case "controlcommon/clickad":
                s.reports.add(put(r.json(), "reporter", me.uid));
                return ok("");
            case "controlcommon/translatetext":
                if (!s.paid(me)) return jump(r);
                return obj("retcode", 1, "msg", "", "text", "[" + r.p("lang") + "] " + r.p("text"));
            case "controlcommon/isunredpacket":
                return obj("retcode", 1, "msg", "", "isopen", s.redPacketOpen ? 1 : 0);
            case "controlcommon/report":
            case "fateshipwrite/reportinfo":
                s.reports.add(put(r.json(), "reporter", me.uid));
                return ok("Thank you, your report was received");
            case "attentioncontrol/addattention": return follow(me, r.p("touid"), true);
            case "attentioncontrol/delattention": return follow(me, r.p("touid"), false);
            case "attentioncontrol/attendme": return followList(me, r, true);
            case "attentioncontrol/attendlist": return followList(me, r, false);
            case "relationcontrol/addblackuser": return block(me, r.p("blackuid"), true);
            case "relationcontrol/delblackuser": return block(me, r.p("blackuid"), false);
            case "relationcontrol/isblackuser":
                return obj("retcode", 1, "msg", "", "isblack", me.blocks.contains(r.p("blackuid")) ? 1 : 0);
            case "relationcontrol/blackuserlist": {
                List<User> list = usersOf(new ArrayList<>(me.blocks));
                return obj("retcode", 1, "msg", "", "userlist", users(Store.page(list, r.i("page", 1), r.i("pagenum", 10)), me));
            }
            case "relationcontrol/lookme": return visits(me, r, true);
            case "relationcontrol/i_looked": return visits(me, r, false);
            case "relationcontrol/add_like": return like(me, r.p("likeuid"));
            case "uic/infoquery": return infoQuery(me, r);
            case "uic/infoupdate": return infoUpdate(me, r);
            case "uic/onlinetellme": {
                if (s.user(r.p("touid")) == null) return err("No such user");
                if ("1".equals(r.p("flag"))) me.remindOn.add(r.p("touid"));
                else me.remindOn.remove(r.p("touid"));
                return ok("1".equals(r.p("flag")) ? "You will be told when this user comes online" : "Reminder removed");
            }
            case "uic/clickRelation": return clickRelation(me, r);
            case "msg_control/dosend": return greet(me, r);
            case "msg_control/dosendmore": return greetMany(me, r);
            case "msg_control/dosendqbt": return cupid(me, r);
            case "socket/init": return unlock(me, r);
            case "searchcommon/search": return search(me, r);
            case "leadnew/leaderlist": {
                List<User> list = candidates(me);
                list.removeIf(u -> me.greeted.contains(u.uid));
                return obj("retcode", 1, "msg", "", "list", users(list.subList(0, Math.min(9, list.size())), me));
            }
            case "fateshipread/alllist": return feed(me, r);
            case "fateshipread/personlist": return personList(me, r);
            case "fateshipread/detail": {
                Dynamic d = s.dynamic(r.i("id", 0));
                if (d == null) return err("This dynamic was deleted");
                return obj("retcode", 1, "msg", "", "data", s.dynamicJson(d, me, true));
            }
            case "fateshipread/set_read":
                for (Notice n : s.notices) {
                    if (n.to.equals(me.uid) && n.type == r.i("type", 0) && n.did == r.i("id", 0)) n.read = true;
                }
                return ok("");
            case "fateshipread/msglist": return noticeList(me, r);
            case "fateshipwrite/readmsg":
                for (Notice n : s.notices) if (n.id == r.i("msgid", 0) && n.to.equals(me.uid)) n.read = true;
                return ok("");
            case "fateshipwrite/publish": return publish(me, r);
            case "fateshipwrite/addcomment": return comment(me, r);
            case "fateshipwrite/zaninfo": return praise(me, r);
            case "fateshipwrite/deleteinfo": return delete(me, r);
            case "fateshipwrite/noseeinfo":
                if (s.user(r.p("touid")) == null) return err("No such user");
                me.noSee.add(r.p("touid"));
                return ok("You will no longer see this user's dynamics");
            case "remindercontrol/columninfo": {
                JSONArray list = new JSONArray();
                for (Reminder rm : s.reminders) {
                    if (rm.to.equals(me.uid) && rm.column.equals(r.p("columnid")) && rm.ctime > r.l("msgtime")) {
                        list.put(rm.item);
                    }
                }
                return obj("retcode", 1, "msg", "", "list", obj("list", list));
            }
            case "photocontrol/deletephoto":
                if (!me.photos.removeIf(p -> p.pid == r.i("pid", 0))) return err("No such photo");
                return ok("Photo deleted");
            case "mark/dailyMark": {
                boolean had = !me.signDays.add(Store.today());
                return obj("retcode", 1, "msg", "", "isHave", had ? 1 : 0);
            }
            case "mark/markCenter": return signCenter(me);
            default:
                return err("Unknown action " + action);
        }
    }

    // ---------------------------------------------------------------- login and registration

    private JSONObject signOn(AppServer.Req r) {
        User u;
        if ("partner".equals(r.p("logtype"))) {
            if (r.p("partner_token").isEmpty()) return err("The sign-in was not completed");
            u = s.byPartner(r.p("partner_plat") + ":" + r.p("partner_token"));
            if (u == null) return err("This account is not registered yet", 1022);
        } else if (!r.p("name").isEmpty()) {
            u = s.byLogin(r.p("name"));
            boolean sameNation = u == null || u.nationcode.isEmpty() || r.p("nationcode").isEmpty()
                    || r.p("name").contains("@") || u.nationcode.equals(r.p("nationcode"));
            if (u == null || !sameNation || !u.pwSha1.equalsIgnoreCase(r.p("password"))) {
                return err("Wrong account or password", 1001);
            }
        } else {
            // A silent refresh (reallogin=0) without credentials renews a token this server issued.
            Session old = "0".equals(r.p("reallogin")) ? s.tokens.get(r.p("token")) : null;
            u = old == null ? null : s.user(old.uid);
            if (u == null) return err("Please log in again", 1028);
            s.tokens.remove(r.p("token"));
        }
        u.lastLogin = System.currentTimeMillis();
        return obj("retcode", 1, "msg", "", "sign", obj("token", s.issueToken(u)), "user", s.userJson(u, u),
                "socket", obj("ip", "127.0.0.1", "port", String.valueOf(im.port())));
    }

    /** Logging out ends the session; a session the server has ended already is logged out all the same. */
    private JSONObject logOff(AppServer.Req r) {
        Session session = s.tokens.remove(r.p("token"));
        if (session != null && s.user(session.uid) != null) s.user(session.uid).settings.remove("pushid");
        return ok("Logged out");
    }

    /** Sends a code to an account: for registration it must be new, for a reset it must exist. */
    private JSONObject sendCode(String account, boolean mustExist) {
        if (account.isEmpty()) return err("Please enter your account");
        boolean exists = s.byLogin(account) != null;
        if (mustExist && !exists) return err("This account is not registered");
        if (!mustExist && exists) return err("This account is already registered");
        s.newCode(account);
        return ok("The verification code was sent");
    }

    private boolean codeOk(String account, String code) {
        return !code.isEmpty() && code.equals(s.codes.get(account));
    }

    private JSONObject checkCode(String account, String code) {
        if (s.byLogin(account) != null) return err("This account is already registered");
        return codeOk(account, code) ? ok("") : err("Wrong verification code");
    }

    private JSONObject findPassword(AppServer.Req r) {
        User u = s.byLogin(r.p("email"));
        if (u == null || r.p("email").isEmpty()) return err("This e-mail is not registered");
        s.newCode(u.email);
        return obj("retcode", 1, "msg", "The verification code was sent", "uid", u.uid);
    }

    private JSONObject validMobileCode(AppServer.Req r) {
        User u = s.byLogin(r.p("mobile"));
        if (u == null || !codeOk(u.mobile, r.p("code"))) return err("Wrong verification code");
        String hash = s.hex(16);
        s.resetHashes.put(u.uid, hash);
        s.codes.remove(u.mobile);
        return obj("retcode", 1, "msg", "", "uid", u.uid, "hash", hash);
    }

    private JSONObject newPassword(AppServer.Req r) {
        User u = s.user(r.p("uid"));
        if (u == null) return err("No such user", 1001);
        if ("2".equals(r.p("findtype"))) {
            if (!u.email.equalsIgnoreCase(r.p("email")) || !codeOk(u.email, r.p("emailCode"))) {
                return err("Wrong verification code", 1002);
            }
            s.codes.remove(u.email);
        } else if (r.p("hash").isEmpty() || !r.p("hash").equals(s.resetHashes.remove(u.uid))) {
            return err("The reset has expired, please start again", 1002);
        }
        if (r.p("newpass").isEmpty() || !r.p("newpass").equals(r.p("repass"))) {
            return err("The two passwords differ", 1003);
        }
        u.pwSha1 = Store.sha1(r.p("newpass"));
        return ok("The password was changed");
    }

    private JSONObject register(AppServer.Req r) throws Exception {
        if (r.p("nickname").trim().isEmpty()) return err("Please enter a nickname");
        if (!r.p("sex").equals("m") && !r.p("sex").equals("f")) return err("Please choose a gender");
        String regtype = r.p("regtype");
        String account = "", partner = "";
        if ("0".equals(regtype)) {
            boolean phone = r.p("email").isEmpty();
            account = phone ? r.p("name") : r.p("email");
            if (account.isEmpty()) return err("Please enter your account");
            if (s.byLogin(account) != null) return err("This account is already registered");
            if (!codeOk(account, phone ? r.p("mobile_vali") : r.p("emailcode"))) return err("Wrong verification code");
            if (r.p("password").isEmpty() || !r.p("password").equals(r.p("repassword"))) {
                return err("The two passwords differ");
            }
        } else {
            if (r.p("partner_token").isEmpty()) return err("The sign-in was not completed");
            partner = regtype + ":" + r.p("partner_token");
            if (s.byPartner(partner) != null) return err("This account is already registered");
        }
        User u = s.newUser();
        u.partner = partner;
        if (account.contains("@")) u.email = account;
        else if (!account.isEmpty()) {
            u.mobile = account;
            u.nationcode = r.p("nationcode");
        }
        if (!account.isEmpty()) u.pwSha1 = Store.sha1(r.p("password"));
        s.codes.remove(account);
        put(u.attrs, "3", r.p("nickname").trim()).put("2", r.p("sex"));
        put(u.attrs, "6", r.p("year")).put("5", r.p("month") + r.p("day"));
        put(u.attrs, "112", r.p("height"));
        if (!r.p("country").isEmpty() && !"null".equals(r.p("country"))) put(u.attrs, "1001", r.p("country"));
        if (!r.p("goodlanguage").isEmpty() && !"null".equals(r.p("goodlanguage"))) {
            put(u.attrs, "1017", r.p("goodlanguage"));
        }
        return obj("retcode", 1, "msg", "Registered", "uid", u.uid);
    }

    // ---------------------------------------------------------------- purchase

    private JSONObject orderInfo(User me, AppServer.Req r) {
        if (r.p("productid").isEmpty()) return err("No product chosen");
        Order o = new Order(s.nextId(), me.uid, r.p("productid"));
        s.orders.put(o.id, o);
        return obj("retcode", 1, "msg", "", "orderid", o.id);
    }

    /** The intercept layer (code 150100): unpaid, the members-only layer whose button opens the pay page. */
    private JSONObject interceptLayer(User me, AppServer.Req r) {
        if (s.paid(me)) return ok("");
        JSONObject buy = obj("title", "Become a member", "cmd", 1, "params", payLink(r).toString());
        return obj("retcode", 1, "msg", "", "go", "150100", "link", obj("title", "Members only",
                "desc", "Members read every message and see who likes and visits them.", "actions", new JSONArray().put(buy)));
    }

    /** The purchase report: the order must be this user's and the purchase data must match it. */
    private JSONObject buyInfo(User me, AppServer.Req r) {
        Order o = s.orders.get(r.i("orderid", 0));
        if (o == null || !o.uid.equals(me.uid)) return err("No such order");
        if (o.paid) return err("This order was already reported");
        if (!o.product.equals(r.p("productid"))) return err("The product does not match the order");
        if (r.p("buyid").isEmpty()) return err("The purchase is not signed");
        JSONObject data;
        try {
            data = new JSONObject(r.p("apple_retcord"));
        } catch (Exception e) {
            return err("The purchase data cannot be read");
        }
        if (!data.optString("developerPayload", r.p("orderid")).equals(r.p("orderid"))
                || !data.optString("productId", o.product).equals(o.product)
                || data.optInt("purchaseState", 0) != 0) {
            return err("The purchase data does not match the order");
        }
        o.paid = true;
        o.purchase = data.toString();
        return ok("Thank you, you are a member now");
    }

    // ---------------------------------------------------------------- relations

    private List<User> usersOf(List<String> uids) {
        List<User> list = new ArrayList<>();
        for (String uid : uids) if (s.user(uid) != null) list.add(s.user(uid));
        return list;
    }

    private JSONArray users(List<User> list, User viewer) {
        JSONArray a = new JSONArray();
        for (User u : list) a.put(s.userJson(u, viewer));
        return a;
    }

    private JSONObject follow(User me, String touid, boolean add) {
        User to = s.user(touid);
        if (to == null || to == me) return err("No such user");
        if (!add) {
            me.follows.remove(touid);
            return ok("Unfollowed");
        }
        if (s.blocked(me, to)) return err("You cannot follow this user");
        if (me.follows.add(touid)) {
            im.push(touid, obj("cmd", 104, "data", obj("nick", me.nick(), "uid", me.uid,
                    "from_avatar", me.attrs.optString("221"), "desc", me.nick() + " followed you")));
            im.push(touid, obj("cmd", 2035));
        }
        return ok("Followed");
    }

    /** Fans (attendme) or followed users (attendlist) of search_uid, or of the caller. */
    private JSONObject followList(User me, AppServer.Req r, boolean fans) {
        User of = r.p("search_uid").isEmpty() ? me : s.user(r.p("search_uid"));
        if (of == null) return err("No such user");
        List<User> list = new ArrayList<>();
        if (fans) {
            for (User u : s.users.values()) if (u.follows.contains(of.uid)) list.add(u);
        } else {
            list = usersOf(new ArrayList<>(of.follows));
        }
        return obj("retcode", 1, "msg", "", "user", users(Store.page(list, r.i("page", 1), r.i("pagenum", 20)), me));
    }

    private JSONObject block(User me, String uid, boolean add) {
        if (s.user(uid) == null || uid.equals(me.uid)) return err("No such user");
        if (add) {
            me.blocks.add(uid);
            me.follows.remove(uid);
            return ok("Added to the blocked list");
        }
        me.blocks.remove(uid);
        return ok("Removed from the blocked list");
    }

    /** Who looked at me (a paid list), or whom I looked at, newest first. */
    private JSONObject visits(User me, AppServer.Req r, boolean lookMe) {
        if (lookMe && !s.paid(me)) return jump(r);
        List<Object[]> rows = new ArrayList<>();
        if (lookMe) {
            me.visitors.forEach((uid, t) -> rows.add(new Object[]{s.user(uid), t}));
        } else {
            for (User u : s.users.values()) if (u.visitors.containsKey(me.uid)) rows.add(new Object[]{u, u.visitors.get(me.uid)});
        }
        rows.removeIf(row -> s.blocked(me, (User) row[0]));
        rows.sort(Comparator.comparingLong(row -> -(Long) row[1]));
        JSONArray data = new JSONArray();
        for (Object[] row : Store.page(rows, r.i("page", 1), r.i("pagenum", 20))) {
            data.put(obj("visittime", (Long) row[1] / 1000, "user", s.userJson((User) row[0], me)));
        }
        return obj("retcode", 1, "msg", "", "data", data);
    }

    private JSONObject like(User me, String uid) {
        User to = s.user(uid);
        if (to == null || to == me) return err("No such user");
        if (s.blocked(me, to)) return err("You cannot like this user");
        if (me.likes.add(uid)) im.push(uid, obj("cmd", 2037));
        return obj("retcode", 1, "msg", "", "each_like", to.likes.contains(me.uid));
    }

    private JSONObject infoQuery(User me, AppServer.Req r) {
        User u = r.p("q_uid").isEmpty() ? me : s.user(r.p("q_uid"));
        if (u == null) return err("No such user", 1001);
        if (u != me) {
            if (u.blocks.contains(me.uid)) return err("This profile is not available", 1002);
            u.visitors.remove(me.uid);
            u.visitors.put(me.uid, System.currentTimeMillis());
            im.push(u.uid, obj("cmd", 103, "data", obj("nick", me.nick(), "uid", me.uid,
                    "from_avatar", me.attrs.optString("221"), "desc", me.nick() + " looked at your profile")));
            im.push(u.uid, obj("cmd", 2036));
        }
        return obj("retcode", 1, "msg", "", "errorcode", 0, "user", s.userJson(u, me));
    }

    /** Saves the sent keys; level 1 tells the app the profile just passed 60 % complete. */
    private JSONObject infoUpdate(User me, AppServer.Req r) throws Exception {
        JSONObject info = new JSONObject(r.p("userinfo").isEmpty() ? "{}" : r.p("userinfo"));
        if (info.has("2") && !info.optString("2").equals(me.attrs.optString("2"))) {
            return err("The gender cannot be changed", 1004);
        }
        int before = s.completeness(me);
        for (Iterator<String> it = info.keys(); it.hasNext(); ) {
            String k = it.next();
            Object v = info.get(k);
            String text = String.valueOf(v).trim();
            me.attrs.put(k, text.startsWith("[") ? new JSONArray(text) : v);
        }
        int after = s.completeness(me);
        return obj("retcode", 1, "msg", "Saved", "errorcode", 0, "level", before <= 60 && after > 60 ? 1 : 0);
    }

    /** The relation links of a profile; who-likes-him (1) and last login (4) are for members. */
    private JSONObject clickRelation(User me, AppServer.Req r) {
        User u = s.user(r.p("quid"));
        if (u == null) return err("No such user");
        int type = r.i("type", 0);
        JSONObject link = obj("uid", u.uid, "qsex", u.attrs.optString("2"));
        if ((type == 1 || type == 4) && !s.paid(me)) {
            JSONObject pay = payLink(r);
            return obj("retcode", 1, "msg", "", "go", pay.optString("go"), "link", pay.optJSONObject("link"));
        }
        switch (type) {
            case 1: return obj("retcode", 1, "msg", "", "go", "WhoLikeHimActivity", "link", link);
            case 2: return obj("retcode", 1, "msg", "", "go", "100700", "link", link);
            case 3: return obj("retcode", 1, "msg", "", "go", "100800", "link", link);
            case 4:
                return err("Last login: " + DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")
                        .format(Instant.ofEpochMilli(u.lastLogin).atZone(ZoneId.systemDefault())));
            default: return err("Unknown relation");
        }
    }

    // ---------------------------------------------------------------- messages

    private Message greeting(User me, User to, String content) {
        Message m = im.send(me, to, 0, content.isEmpty() ? GREETING : content);
        im.deliver(m);
        me.greeted.add(to.uid);
        return m;
    }

    /** A greeting; without membership each user can be greeted once. */
    private JSONObject greet(User me, AppServer.Req r) {
        User to = s.user(r.p("to"));
        if (to == null || to == me) return err("No such user");
        if (s.blocked(me, to)) return err("This user cannot receive your messages");
        if (me.greeted.contains(to.uid) && !s.paid(me)) return jump(r);
        greeting(me, to, "1".equals(r.p("withtype")) ? "" : r.p("content"));
        return ok("Sent");
    }

    private JSONObject greetMany(User me, AppServer.Req r) throws Exception {
        JSONObject to = new JSONObject(r.p("to").isEmpty() ? "{}" : r.p("to"));
        int sent = 0;
        for (Iterator<String> it = to.keys(); it.hasNext(); ) {
            User u = s.user(to.optString(it.next()));
            if (u != null && u != me && !s.blocked(me, u) && !me.greeted.contains(u.uid)) {
                greeting(me, u, r.p("content"));
                sent++;
            }
        }
        return ok("Greetings sent to " + sent + " users");
    }

    /** Cupid's arrow: greets up to five recommended users, once a day, for members. */
    private JSONObject cupid(User me, AppServer.Req r) {
        if (!s.paid(me)) return jump(r);
        if (System.currentTimeMillis() - me.lastCupid < 24L * 3600 * 1000) return obj("retcode", 0, "error", 1101);
        List<User> list = candidates(me);
        list.removeIf(u -> me.greeted.contains(u.uid));
        if (list.isEmpty()) return obj("retcode", 0, "error", 1103);
        for (User u : list.subList(0, Math.min(5, list.size()))) greeting(me, u, "");
        me.lastCupid = System.currentTimeMillis();
        return ok("Sent");
    }

    /** socket/init with the inner cmd 2002: a conversation with incoming messages is locked until paid. */
    private JSONObject unlock(User me, AppServer.Req r) throws Exception {
        JSONObject data = new JSONObject(r.p("data").isEmpty() ? "{}" : r.p("data"));
        if (data.optInt("cmd") == 2003) return deleteConversations(me, data.optString("to"));
        if (data.optInt("cmd") != 2002) return err("Unknown command");
        User u = s.user(data.optString("uid"));
        if (u == null || u == me) return err("No such user");
        int unread = 0;
        boolean incoming = false;
        for (Message m : s.messages) {
            if (m.from.equals(u.uid) && m.to.equals(me.uid)) {
                incoming = true;
                if (!m.read) unread++;
            }
        }
        if (incoming && !s.paid(me)) return jump(r);
        Message last = s.lastMessage(me.uid, u.uid);
        return obj("retcode", 1, "msg", "", "user", obj("1000", u.uid, "islock", 0, "221", u.attrs.optString("221"),
                "noread", unread, "244", s.paid(u) ? 1 : 0, "3", u.nick(), "chatmsg", last == null ? "" : last.chatmsg,
                "msgtype", last == null ? 0 : last.msgtype,
                "ctime", last == null ? System.currentTimeMillis() / 1000 : last.ctime,
                "1001", u.attrs.optString("1001"), "go", "", "link", "", "msgid", last == null ? "" : String.valueOf(last.id)));
    }

    /** socket/init with the inner cmd 2003: the conversations with the users in "to" (a,b,...) go for the caller. */
    private JSONObject deleteConversations(User me, String to) {
        int deleted = 0;
        for (String uid : to.split(",")) {
            User u = s.user(uid.trim());
            if (u == null || u == me) continue;
            for (Message m : s.messages) {
                if ((m.from.equals(me.uid) && m.to.equals(u.uid)) || (m.from.equals(u.uid) && m.to.equals(me.uid))) {
                    m.deletedBy.add(me.uid);
                }
            }
            deleted++;
        }
        return deleted == 0 ? err("No such conversation") : ok("Deleted");
    }

    // ---------------------------------------------------------------- search

    private void setPosition(User me, String loc) {
        try {
            JSONObject j = new JSONObject(loc);
            double lng = j.optDouble("lng", 0), lat = j.optDouble("lat", 0);
            if (lng != 0 || lat != 0) {
                me.lng = lng;
                me.lat = lat;
            }
        } catch (Exception ignored) {
            // no position sent
        }
    }

    /** Everyone the caller may be shown: not the caller, not blocked either way. */
    private List<User> visible(User me) {
        List<User> list = new ArrayList<>();
        for (User u : s.users.values()) if (u != me && !s.blocked(me, u)) list.add(u);
        return list;
    }

    /** Recommendations: the sex the caller looks for (key 1011, else the other sex), not yet liked. */
    private List<User> candidates(User me) {
        String want = me.attrs.optString("1011");
        if (!want.equals("m") && !want.equals("f")) want = "m".equals(me.attrs.optString("2")) ? "f" : "m";
        List<User> list = visible(me);
        String sex = want;
        list.removeIf(u -> !sex.equals(u.attrs.optString("2")) || me.likes.contains(u.uid));
        list.sort(Comparator.comparingLong(u -> -u.lastLogin));
        return list;
    }

    /** searchtype 1 online, 2 latest, 3 nearby, 4 match cards, 5 who likes (paid), 6 whom I like. */
    private JSONObject search(User me, AppServer.Req r) {
        setPosition(me, r.p("loc"));
        int type = r.i("searchtype", 4);
        List<User> list;
        switch (type) {
            case 5: {
                if (!s.paid(me)) return jump(r);
                User of = r.p("search_uid").isEmpty() ? me : s.user(r.p("search_uid"));
                list = visible(me);
                list.removeIf(u -> of == null || !u.likes.contains(of.uid));
                break;
            }
            case 6:
                list = usersOf(new ArrayList<>(me.likes));
                break;
            case 4:
                list = candidates(me);
                break;
            default:
                list = visible(me);
                if (type == 1) list.removeIf(u -> !s.online.test(u.uid));
                if (type == 3) {
                    list.removeIf(u -> Store.distance(me, u) < 0);
                    list.sort(Comparator.comparingDouble(u -> Store.distance(me, u)));
                } else {
                    list.sort(Comparator.comparingLong(u -> type == 2 ? -u.regTime : -u.lastLogin));
                }
        }
        JSONArray data = new JSONArray();
        for (User u : Store.page(list, r.i("page", 1), 20)) data.put(obj("user", s.userJson(u, me)));
        return obj("retcode", 1, "msg", "", "data", data);
    }

    // ---------------------------------------------------------------- dynamics

    private boolean shown(User me, Dynamic d) {
        User owner = s.user(d.uid);
        return owner != null && !s.blocked(me, owner) && !me.noSee.contains(d.uid);
    }

    private JSONObject feed(User me, AppServer.Req r) {
        long lastId = r.l("lastid");
        int size = r.i("pagesize", 20);
        JSONArray data = new JSONArray();
        for (int i = s.dynamics.size() - 1; i >= 0 && data.length() < size; i--) {
            Dynamic d = s.dynamics.get(i);
            if (shown(me, d) && (lastId <= 0 || d.id < lastId)) data.put(s.dynamicJson(d, me, false));
        }
        return obj("retcode", 1, "msg", "", "data", data);
    }

    private JSONObject personList(User me, AppServer.Req r) {
        User of = r.p("touid").isEmpty() ? me : s.user(r.p("touid"));
        if (of == null) return err("No such user");
        List<Dynamic> list = new ArrayList<>();
        for (int i = s.dynamics.size() - 1; i >= 0; i--) {
            Dynamic d = s.dynamics.get(i);
            if (d.uid.equals(of.uid) && shown(me, d)) list.add(d);
        }
        JSONArray data = new JSONArray();
        // this list's holders parse created_at as epoch milliseconds
        for (Dynamic d : Store.page(list, r.i("page", 1), r.i("pagesize", 20))) {
            data.put(put(s.dynamicJson(d, me, false), "created_at", String.valueOf(d.created)));
        }
        return obj("retcode", 1, "msg", "", "data", data);
    }

    private JSONObject noticeList(User me, AppServer.Req r) {
        int type = r.i("type", 2), size = r.i("pagesize", 20);
        long lastId = r.l("lastid");
        int unread = 0;
        JSONArray data = new JSONArray();
        for (int i = s.notices.size() - 1; i >= 0; i--) {
            Notice n = s.notices.get(i);
            if (!n.to.equals(me.uid) || n.type != type || n.read) continue;
            unread++;
            if (data.length() < size && (lastId <= 0 || n.id < lastId)) {
                data.put(obj("msgid", n.id, "showcontent", n.content, "insertTime", Store.shown(n.time),
                        "id", String.valueOf(n.did), "receiveid", String.valueOf(n.receiveId),
                        "user", s.userJson(s.user(n.from), me)));
            }
        }
        return obj("retcode", 1, "msg", "", "msgcount", unread, "data", data);
    }

    private void notice(int type, String to, User from, int did, int receiveId, String content) {
        if (to.equals(from.uid) || s.user(to) == null) return;
        s.notices.add(new Notice(s.nextId(), type, to, from.uid, did, receiveId, content));
        im.push(to, obj("cmd", type == 2 ? 2033 : 2034));
    }

    private JSONObject publish(User me, AppServer.Req r) throws Exception {
        Dynamic d = new Dynamic(s.nextId(), me.uid);
        d.text = r.p("message");
        d.link = r.p("link");
        d.loc = r.p("loc");
        JSONArray photos = new JSONArray(r.p("photoid").isEmpty() ? "[]" : r.p("photoid"));
        for (int i = 0; i < photos.length(); i++) {
            StoredFile f = s.files.get(photos.optInt(i));
            if (f == null || !f.owner.equals(me.uid)) return err("A picture was not uploaded");
            d.photos.add(f.id);
        }
        if (!r.p("video").isEmpty()) {
            JSONObject v = new JSONObject(r.p("video"));
            StoredFile cover = s.files.get(v.optInt("pid")), video = s.files.get(v.optInt("vid"));
            if (cover == null || video == null || !video.owner.equals(me.uid)) return err("The video was not uploaded");
            d.coverFid = cover.id;
            d.videoFid = video.id;
        }
        d.type = d.videoFid > 0 ? "3" : !d.photos.isEmpty() ? "2" : !d.link.isEmpty() ? "4" : "1";
        if (d.text.trim().isEmpty() && "1".equals(d.type)) return err("Please write something");
        s.dynamics.add(d);
        long now = System.currentTimeMillis() / 1000;
        for (User u : s.users.values()) {
            if (!u.follows.contains(me.uid)) continue;
            JSONObject item = obj("cmd", 2027, "uid", Long.parseLong(me.uid), "columntype", me.uid, "pic",
                    me.attrs.optString("221"), "ctime", now, "nickname", me.nick(), "title", me.nick() + " posted",
                    "content", d.text, "linkcontent", "", "go", "100303",
                    "link", obj("dynamicId", String.valueOf(d.id)).toString());
            s.reminders.add(new Reminder(u.uid, me.uid, now, item));
            im.push(u.uid, item);
        }
        return ok("Published");
    }

    /** A comment, or a reply (a member feature: pay=0 only asks whether it may be sent). */
    private JSONObject comment(User me, AppServer.Req r) {
        Dynamic d = s.dynamic(r.i("did", 0));
        if (d == null) return err("This dynamic was deleted");
        if (r.p("message").trim().isEmpty()) return err("Please write something");
        if (s.blocked(me, s.user(d.uid))) return err("You cannot comment here");
        boolean reply = "1".equals(r.p("isreply"));
        int parent = 0;
        if (reply) {
            Comment root = s.comment(r.i("receiveid", 0));
            if (root == null || root.did != d.id) return err("This comment was deleted");
            if (!s.paid(me)) return jump(r);
            parent = root.parentId == 0 ? root.id : root.parentId;
        }
        if (reply && !"1".equals(r.p("pay"))) {
            return obj("retcode", 1, "msg", "", "info", obj("id", 0, "text", r.p("message"),
                    "created_at", Store.shown(System.currentTimeMillis()), "user", s.userJson(me, me)));
        }
        Comment c = new Comment(s.nextId(), d.id, parent, me.uid, r.p("message"), reply ? r.p("receiveuid") : d.uid);
        d.comments.add(c);
        notice(2, c.replyTo, me, d.id, parent, c.text);
        return obj("retcode", 1, "msg", "Commented", "info", obj("id", c.id, "text", c.text,
                "created_at", Store.shown(c.created), "user", s.userJson(me, me)));
    }

    /** zantype 1 praises a dynamic, 2 a comment; status is the current state (1 = praised). */
    private JSONObject praise(User me, AppServer.Req r) {
        boolean undo = "1".equals(r.p("status"));
        java.util.Map<String, Long> praises;
        String owner;
        int did;
        if ("2".equals(r.p("zantype"))) {
            Comment c = s.comment(r.i("id", 0));
            if (c == null) return err("This comment was deleted");
            praises = c.praises;
            owner = c.uid;
            did = c.did;
        } else {
            Dynamic d = s.dynamic(r.i("id", 0));
            if (d == null) return err("This dynamic was deleted");
            praises = d.praises;
            owner = d.uid;
            did = d.id;
        }
        long now = System.currentTimeMillis();
        if (undo) {
            praises.remove(me.uid);
        } else if (praises.put(me.uid, now) == null) {
            notice(1, owner, me, did, r.i("id", 0), "2".equals(r.p("zantype")) ? "liked your comment" : "liked your dynamic");
        }
        return obj("retcode", 1, "msg", undo ? "Like removed" : "Liked", "info",
                obj("id", r.p("id"), "created_at", Store.shown(now), "user", s.userJson(me, me)));
    }

    private JSONObject delete(User me, AppServer.Req r) {
        int id = r.i("id", 0);
        if ("2".equals(r.p("deletetype"))) {
            Comment c = s.comment(id);
            Dynamic d = c == null ? null : s.dynamic(c.did);
            if (d == null) return err("This comment was deleted");
            if (!c.uid.equals(me.uid) && !d.uid.equals(me.uid)) return err("You can only delete your own comments");
            d.comments.removeIf(x -> x.id == id || x.parentId == id);
            return ok("Deleted");
        }
        Dynamic d = s.dynamic(id);
        if (d == null || !d.uid.equals(me.uid)) return err("You can only delete your own dynamics");
        s.dynamics.remove(d);
        s.notices.removeIf(n -> n.did == id);
        return ok("Deleted");
    }

    // ---------------------------------------------------------------- sign-in

    private JSONObject signCenter(User me) {
        int num = 0;
        long day = Store.today();
        if (!me.signDays.contains(day)) day--;
        while (me.signDays.contains(day - num)) num++;
        JSONArray list = new JSONArray();
        for (int need : SIGN_REWARD_DAYS) {
            list.put(obj("isHave", num >= need ? 1 : 0, "grey_pic", "", "pic", "", "name", need + " days"));
        }
        return obj("retcode", 1, "msg", "", "data", obj("num", num, "list", list));
    }

    // ---------------------------------------------------------------- uploads

    /**
     * The photo upload (file part "file"; type 1 avatar, 2 life photo, 4 dynamic media) and the
     * browser's chat upload (file part "stream"). The bytes are kept and served at file/<fid>.
     */
    JSONObject upload(AppServer.Req r, String part) {
        synchronized (s) {
            Session session = s.tokens.get(r.p("token"));
            if (session == null || session.expires <= System.currentTimeMillis()) {
                return obj("retcode", -1025, "msg", "The login has expired");
            }
            User me = s.user(session.uid);
            byte[] data = r.files.get(part);
            if (data == null || data.length == 0) return err("No file was sent");
            StoredFile f = new StoredFile(s.nextId(), me.uid, r.fileTypes.get(part), data, r.i("width", 0), r.i("height", 0));
            s.files.put(f.id, f);
            String url = s.fileUrl(f.id);
            if ("stream".equals(part)) return obj("retcode", 1, "msg", url, "fid", f.id, "url", url);
            if ("1".equals(r.p("type"))) put(me.attrs, "221", url);
            if ("2".equals(r.p("type"))) me.photos.add(new Photo(f.id, url));
            return obj("retcode", 1, "msg", url, "fid", f.id, "url", url);
        }
    }
}
