// Part of the stand-in for the app's own server (stubs/server): starts the HTTP API and the IM
// socket on free loopback ports, reads requests (query, form or multipart), serves stored files,
// the pay page and plain answers for the outside hosts the app calls (Google geocoding, web pages).
package appserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AppServer {

    /** The system property that points the app at this server (its base URL, ending in "/"). */
    public static final String URL_PROPERTY = "belriza.server.url";
    static final InetAddress LOOPBACK = loopback();

    private final Store store = new Store();
    private final ImServer im = new ImServer(store);
    private final Api api = new Api(store, im);
    private HttpServer http;
    private ExecutorService pool;

    public static void main(String[] args) throws Exception {
        AppServer server = new AppServer();
        server.start();
        System.out.println("stand-in server: " + server.getBaseUrl() + " (HTTP port " + server.getHttpPort()
                + ", IM port " + server.getImPort() + "); run the app with -D" + URL_PROPERTY + "="
                + server.getBaseUrl());
        Thread.currentThread().join();
    }

    public synchronized void start() throws IOException {
        im.start();
        http = HttpServer.create(new InetSocketAddress(LOOPBACK, 0), 0);
        pool = Executors.newCachedThreadPool();
        http.setExecutor(pool);
        http.createContext("/", this::exchange);
        http.start();
        store.baseUrl = getBaseUrl();
    }

    public synchronized void stop() {
        if (http != null) http.stop(0);
        if (pool != null) pool.shutdownNow();
        im.stop();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getHttpPort() + "/";
    }

    public int getHttpPort() {
        return http.getAddress().getPort();
    }

    public int getImPort() {
        return im.port();
    }

    /** The state, for tests that check what the server stored. Lock on it while reading. */
    public Store getStore() {
        return store;
    }

    /** The last verification code "sent" to a phone number or e-mail address. */
    public String codeFor(String account) {
        synchronized (store) {
            return store.codes.get(account);
        }
    }

    public void setTokenLifetimeMillis(long millis) {
        synchronized (store) {
            store.tokenLifetimeMillis = millis;
        }
    }

    /** Lets every token issued so far expire, so the next call answers -1025. */
    public void expireTokens() {
        synchronized (store) {
            for (Store.Session session : store.tokens.values()) session.expires = 0;
        }
    }

    /** One request's parameters (last non-empty value of a repeated key wins) and files. */
    static final class Req {
        final Map<String, String> params = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> fileTypes = new HashMap<>();

        String p(String key) {
            String v = params.get(key);
            return v == null ? "" : v;
        }

        int i(String key, int fallback) {
            try {
                return Integer.parseInt(p(key).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        long l(String key) {
            try {
                return Long.parseLong(p(key).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        JSONObject json() {
            JSONObject j = new JSONObject();
            params.forEach((k, v) -> Store.put(j, k, v));
            return j;
        }

        void add(String key, String value) {
            if (!value.isEmpty() || !params.containsKey(key)) params.put(key, value);
        }

        void addQuery(String query) {
            if (query == null) return;
            for (String pair : query.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
                add(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        void addMultipart(byte[] body, String boundary) {
            byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delimiter, 0);
            while (pos >= 0) {
                int start = pos + delimiter.length + 2;
                int next = indexOf(body, delimiter, start);
                int headEnd = indexOf(body, blank, start);
                if (next < 0 || headEnd < 0 || headEnd > next) break;
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
                String name = attr(head, "(?<![a-z])name=\"([^\"]*)\""), file = attr(head, "filename=\"([^\"]*)\"");
                if (file == null) {
                    add(name, new String(content, StandardCharsets.UTF_8));
                } else {
                    files.put(name, content);
                    String type = attr(head, "(?i)content-type:\\s*([^\\r\\n;]+)");
                    fileTypes.put(name, type != null && !type.contains("octet") ? type.trim() : sniff(content));
                }
                pos = next;
            }
        }

        private static String attr(String text, String regex) {
            Matcher m = Pattern.compile(regex).matcher(text);
            return m.find() ? m.group(1) : null;
        }

        private static String sniff(byte[] b) {
            if (b.length > 3 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8) return "image/jpeg";
            if (b.length > 3 && (b[0] & 0xff) == 0x89 && b[1] == 'P') return "image/png";
            if (b.length > 3 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F') return "image/gif";
            if (b.length > 8 && b[4] == 'f' && b[5] == 't' && b[6] == 'y' && b[7] == 'p') return "video/mp4";
            return "application/octet-stream";
        }

        private static int indexOf(byte[] data, byte[] what, int from) {
            outer:
            for (int i = Math.max(from, 0); i <= data.length - what.length; i++) {
                for (int j = 0; j < what.length; j++) if (data[i + j] != what[j]) continue outer;
                return i;
            }
            return -1;
        }
    }

    private void exchange(HttpExchange ex) throws IOException {
        byte[] body;
        String type = "application/json; charset=utf-8";
        int status = 200;
        try {
            Req r = new Req();
            r.addQuery(ex.getRequestURI().getRawQuery());
            byte[] raw = ex.getRequestBody().readAllBytes();
            String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType);
            if (contentType.startsWith("multipart/") && boundary.find()) {
                r.addMultipart(raw, boundary.group(1));
            } else {
                r.addQuery(new String(raw, StandardCharsets.UTF_8));
            }
            String path = ex.getRequestURI().getPath();
            if (path.endsWith("/appunit/index.php")) {
                body = utf8(api.handle(r).toString());
            } else if (path.endsWith("/level/interceptProductList.php")) {
                r.addQuery("c=level&a=interceptProductList");
                body = utf8(api.handle(r).toString());
            } else if (path.endsWith("/haiwai/fileupload")) {
                body = utf8(api.upload(r, "file").toString());
            } else if (path.endsWith("/chat_new/wireless_file_upload_common.php")) {
                body = utf8(api.upload(r, "stream").toString());
            } else if (path.startsWith("/file/")) {
                Store.StoredFile f;
                synchronized (store) {
                    f = store.files.get(parse(path.substring(6)));
                }
                status = f == null ? 404 : 200;
                body = f == null ? utf8("{}") : f.data;
                type = f == null ? type : f.type;
            } else if (path.endsWith("/maps/api/geocode/json")) {
                // No key is valid here, so the app keeps its default region (its REQUEST_DENIED branch).
                body = utf8(Store.obj("status", "REQUEST_DENIED", "error_message", "The provided API key is invalid.",
                        "results", new org.json.JSONArray()).toString());
            } else {
                type = "text/html; charset=utf-8";
                body = utf8(path.endsWith("payment/index.php") ? payPage(r) : page("Page",
                        "<p>This page is served by the stand-in server.</p>"));
            }
        } catch (Exception e) {
            body = utf8(Api.err("Server error: " + e).toString());
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static InetAddress loopback() {
        try {
            return InetAddress.getByAddress(new byte[]{127, 0, 0, 1});
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int parse(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static byte[] utf8(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    private static String page(String title, String content) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                + "content=\"width=device-width\"><title>" + title + "</title></head><body>" + content + "</body></html>";
    }

    /**
     * The pay page the paid gates jump to. Its button hands the purchase to the app's own JYPay
     * bridge, which orders (foreignbuy/orderinfo), buys through billing and reports the purchase.
     */
    private String payPage(Req r) {
        boolean paid;
        synchronized (store) {
            Store.Session session = store.tokens.get(r.p("token"));
            Store.User u = session == null ? null : store.user(session.uid);
            paid = u != null && store.paid(u);
        }
        String done = getBaseUrl() + "payment/index.php?action=done&token=" + r.p("token");
        String order = Store.obj("id", "vip_month", "order_water_id", "vip", "statisticsid", r.p("action"),
                "jump", Store.obj("go", "160100", "link", Store.obj("url", done))).toString();
        return page("VIP", paid ? "<h3>VIP membership</h3><p>You are a member.</p>"
                : "<h3>VIP membership</h3><p>Members read every message and see who likes and visits them.</p>"
                + "<button onclick='JYPay.purchase(" + JSONObject.quote(order) + ")'>Become a member</button>");
    }
}
