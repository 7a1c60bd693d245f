// Part of the stand-in for the app's own server (stubs/server): the IM socket. Frames in both
// directions are a 4-byte big-endian length followed by that many bytes of UTF-8 text (a JSON
// object, or the heartbeat "h"). A user may hold several connections at once.
package appserver;

import appserver.Store.Message;
import appserver.Store.User;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

import static appserver.Store.obj;

final class ImServer {

    /** The heartbeat answer the NIO client compares as text. */
    static final String PONG = "{\"cmd\":14,\"data\":\"ok\"}";

    private final Store s;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    /** Authenticated connections by uid; guarded by the store's lock. */
    private final Map<String, List<Conn>> conns = new HashMap<>();
    private final List<Conn> all = new ArrayList<>();
    private ServerSocket server;

    ImServer(Store s) {
        this.s = s;
        s.online = uid -> conns.containsKey(uid);
    }

    void start() throws IOException {
        server = new ServerSocket(0, 50, AppServer.LOOPBACK);
        pool.execute(() -> {
            while (!server.isClosed()) {
                try {
                    Socket sock = server.accept();
                    pool.execute(() -> serve(new Conn(sock)));
                } catch (IOException e) {
                    return;
                }
            }
        });
    }

    int port() {
        return server.getLocalPort();
    }

    void stop() {
        try {
            server.close();
        } catch (IOException ignored) {
        }
        synchronized (s) {
            for (Conn c : new ArrayList<>(all)) c.close();
        }
        pool.shutdownNow();
    }

    final class Conn {
        final Socket sock;
        final ExecutorService writer = Executors.newSingleThreadExecutor();
        String uid;

        Conn(Socket sock) {
            this.sock = sock;
            synchronized (s) {
                all.add(this);
            }
        }

        /** Queues one frame; the socket is written on the connection's own thread. */
        void send(String text) {
            try {
                writer.execute(() -> {
                    try {
                        byte[] body = text.getBytes(StandardCharsets.UTF_8);
                        DataOutputStream out = new DataOutputStream(sock.getOutputStream());
                        out.writeInt(body.length);
                        out.write(body);
                        out.flush();
                    } catch (IOException e) {
                        close();
                    }
                });
            } catch (RejectedExecutionException closed) {
                // the connection is already closed; its reader thread drops it
            }
        }

        void close() {
            try {
                sock.close();
            } catch (IOException ignored) {
            }
            writer.shutdown();
        }
    }

    private void serve(Conn c) {
        try (DataInputStream in = new DataInputStream(c.sock.getInputStream())) {
            while (true) {
                int n = in.readInt();
                if (n < 0 || n > (16 << 20)) break;
                byte[] body = new byte[n];
                in.readFully(body);
                frame(c, new String(body, StandardCharsets.UTF_8).trim());
            }
        } catch (IOException | JSONException e) {
            // the peer closed the connection or sent something that is not a frame
        } finally {
            synchronized (s) {
                all.remove(c);
                List<Conn> list = c.uid == null ? null : conns.get(c.uid);
                if (list != null && list.remove(c) && list.isEmpty()) conns.remove(c.uid);
            }
            c.close();
        }
    }

    private void frame(Conn c, String text) throws JSONException {
        // The NIO client sends "h" and expects PONG; the second client sends PONG and expects "h".
        if ("h".equals(text)) {
            c.send(PONG);
            return;
        }
        if (!text.startsWith("{")) return;
        JSONObject j = new JSONObject(text);
        if (j.optInt("cmd") == 14) {
            c.send("h");
            return;
        }
        synchronized (s) {
            if (c.uid == null) {
                auth(c, j);
                return;
            }
            User me = s.user(c.uid);
            switch (j.optInt("cmd")) {
                case 122:
                    chat(c, me, j);
                    break;
                case 2007:
                    profiles(c, me, j);
                    break;
                case 2001:
                    history(c, me, j);
                    break;
                case 2005:
                    for (Message m : s.messages) if (m.to.equals(me.uid) && m.from.equals(j.optString("uid"))) m.read = true;
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The first frame must identify the user: either a live session token, or the hash the app
     * builds from the login name and the SHA-1 of the password.
     */
    private void auth(Conn c, JSONObject j) {
        User u = s.user(j.optString("user"));
        Store.Session session = s.tokens.get(j.optString("token"));
        boolean ok = u != null && session != null && session.uid.equals(u.uid)
                && session.expires > System.currentTimeMillis();
        if (u != null && !ok && !u.pwSha1.isEmpty() && u.login().equalsIgnoreCase(j.optString("nameoruid"))) {
            String expected = Store.sha1("placeholder-salt.example" + Store.sha1(u.login().toLowerCase()) + u.pwSha1);
            ok = expected.equals(j.optString("hash"));
        }
        if (!ok) {
            c.send(obj("cmd", 54, "retcode", -1, "msg", "authentication failed").toString());
            try {
                c.writer.execute(c::close);
            } catch (RejectedExecutionException closed) {
                c.close();
            }
            return;
        }
        c.uid = u.uid;
        boolean wasOnline = conns.containsKey(u.uid);
        conns.computeIfAbsent(u.uid, k -> new ArrayList<>()).add(c);
        c.send(obj("cmd", 54, "retcode", 1, "uid", u.uid).toString());
        JSONArray offline = new JSONArray();
        for (Message m : s.messages) {
            if (m.to.equals(u.uid) && !m.delivered) {
                offline.put(s.messageJson(m, u));
                m.delivered = true;
            }
        }
        if (offline.length() > 0) {
            c.send(obj("cmd", 2001, "identifier", System.currentTimeMillis(), "message", offline).toString());
        }
        if (!wasOnline) {
            for (User v : s.users.values()) {
                if (v.remindOn.contains(u.uid)) {
                    push(v.uid, obj("cmd", 1355, "data", obj("from", u.uid, "from_avatar", u.attrs.optString("221"),
                            "nick", u.nick(), "msg", u.nick() + " is online")));
                }
            }
        }
    }

    /** cmd 122: store, relay to the receiver's connections (or keep for 2001), ack the sender. */
    private void chat(Conn c, User me, JSONObject j) throws JSONException {
        User to = s.user(j.optString("to"));
        JSONObject ack = obj("ack", 1, "to", j.optString("to"), "insk", j.optLong("insk"),
                "msgtype", j.optInt("msgtype"), "chatmsg", j.optString("chatmsg"), "storage", 1, "isread", 1,
                "url", j.optString("url"), "width", j.optInt("width"), "height", j.optInt("height"),
                "msglength", j.optString("msglength"), "ctime", System.currentTimeMillis() / 1000);
        if (to == null || to == me) {
            Store.put(ack, "code", -1).put("msg", "no such user");
        } else if (s.blocked(me, to)) {
            Store.put(ack, "code", -1).put("msg", "this user cannot receive your messages");
        } else {
            Message m = send(me, to, j.optInt("msgtype"), j.optString("chatmsg"));
            m.insk = j.optLong("insk");
            m.src = j.optInt("src");
            m.pay = j.optInt("pay");
            m.url = j.optString("url");
            m.ext = j.optString("ext");
            m.msglength = j.optString("msglength");
            m.width = j.optInt("width");
            m.height = j.optInt("height");
            deliver(m);
            Store.put(ack, "code", 1).put("msgid", String.valueOf(m.id));
        }
        c.send(obj("cmd", 122, "data", ack).toString());
    }

    /** Stores a message; the caller fills the media fields and calls deliver. */
    Message send(User from, User to, int msgtype, String text) {
        Message m = new Message(s.nextId(), from.uid, to.uid);
        m.msgtype = msgtype;
        m.chatmsg = text;
        s.messages.add(m);
        return m;
    }

    void deliver(Message m) {
        List<Conn> list = conns.get(m.to);
        if (list == null) return;
        String frame = obj("cmd", 122, "data", s.messageJson(m, s.user(m.to))).toString();
        for (Conn c : list) c.send(frame);
        m.delivered = true;
    }

    void push(String uid, JSONObject frame) {
        List<Conn> list = conns.get(uid);
        if (list != null) for (Conn c : list) c.send(frame.toString());
    }

    /** cmd 2007: the latest message of each asked conversation, with the partner's nickname. */
    private void profiles(Conn c, User me, JSONObject j) {
        JSONArray uids = j.optJSONArray("uids"), out = new JSONArray();
        for (int i = 0; uids != null && i < uids.length(); i++) {
            Message m = s.lastMessage(me.uid, uids.optString(i));
            if (m != null && !m.deletedBy.contains(me.uid)) out.put(s.messageJson(m, me));
        }
        c.send(obj("cmd", 2007, "message", out).toString());
    }

    /** cmd 2001: up to "before" messages of one conversation (or all) older than updateTime. */
    private void history(Conn c, User me, JSONObject j) {
        String other = j.optString("uid");
        long until = j.optLong("updateTime");
        int before = j.optInt("before", 20);
        List<Message> found = new ArrayList<>();
        for (Message m : s.messages) {
            boolean mine = m.from.equals(me.uid) || m.to.equals(me.uid);
            boolean withOther = other.isEmpty() || m.from.equals(other) || m.to.equals(other);
            if (mine && withOther && (until <= 0 || m.ctime < until) && !m.deletedBy.contains(me.uid)) found.add(m);
        }
        JSONArray out = new JSONArray();
        for (Message m : found.subList(Math.max(0, found.size() - Math.max(before, 1)), found.size())) {
            out.put(s.messageJson(m, me));
        }
        c.send(obj("cmd", 2001, "identifier", j.optLong("identifier"), "message", out).toString());
    }
}
