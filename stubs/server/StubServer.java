/*
 * Stands in for the app's backend server (the API base that AppHelper.getStoredDeviceId returns, and the media base),
 * which can't be had. A small in-memory server on the JDK's com.sun.net.httpserver: its data is seeded from
 * stubs/server-data.json and changed by the app's own requests; each reply is computed from that data and the request,
 * in the envelope ApiClient.handleResponse reads, with the fields DataStore decrypts encrypted under the request's use_id
 * (IV = use_id[0:16], key = use_id[16:32], AES/CBC/NoPadding, space padding, lowercase hex). Routes are the endpoint
 * strings exactly as the app's code writes them (ciphertext, or an AppHelper constant whose value is its own name):
 * nothing is decoded. Media files are served under /files/ from stubs/media and from profile uploads.
 * One port answers both http and https (the More Apps screen asks for https): a connection opening with a TLS handshake
 * goes to an https server using the self-signed key for 127.0.0.1 in stubs/tls.p12, any other to the http one.
 * Tests: StubServer.start(0), port(), data(), stop(). Start command: java server.StubServer [port].
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class StubServer {
    /** The reply fields ApiClient.handleResponse decrypts. */
    static final Set<String> ENC = Set.of("trending_bg", "sticker_list", "party_logo_list", "plan_type", "fontlist",
            "user_data", "poster_category_featured", "frame_details", "users_select_category_bg", "custom_featured_poster",
            "poster_category", "profile_details", "featuredposter", "personalads", "data", "shape_crop_data", "encdata_str",
            "gradient_data", "party_data_list", "pattern_data", "sticker_category", "bg_category", "shape_category",
            "textart_category", "extrasrc_category");
    static final List<String> PROFILE_FIELDS = List.of("category_id", "name", "email", "website", "business_name",
            "business_category", "designation", "address", "mobile1", "mobile2", "profile_type", "insta_id", "fb_id",
            "twitter_id", "is_default");
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");

    record Req(Map<String, String> p, Map<String, byte[]> files) {
        String get(String k) { return p.getOrDefault(k, ""); }
        boolean has(String k) { return !get(k).isEmpty(); }
    }

    /** The password of stubs/tls.p12, a test key that only this server uses. */
    public static final String TLS_PASSWORD = "stubserver";
    final HttpServer http;
    final HttpsServer https;
    final ServerSocket front;
    /** The connections the front port has handed on, closed with the server. */
    final Set<Socket> open = java.util.concurrent.ConcurrentHashMap.newKeySet();
    final Path dir = Path.of(System.getProperty("stubs.dir", "stubs"));
    final JsonObject data;
    final Map<String, byte[]> uploads = new HashMap<>();
    final Map<String, Function<Req, JsonObject>> routes = new HashMap<>();

    StubServer(int port) throws IOException {
        try (Reader in = Files.newBufferedReader(dir.resolve("server-data.json"))) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        }
        on(this::startup, "QITHgqKAFDlPC58Zvg/OfRGWQv1MzZqIPCIBOchWSHvxH2lKjGxj9mcle8mBzz6l");
        on(this::login, "apiKeyE");
        on(this::register, "profileSyncKey");
        on(this::sync, "apiKeyT");
        on(r -> with(with(ok("Success"), "data", arr("plans")), "plan_type", data.get("plan_type")), "feedbackKey", "PRICING_API");
        on(r -> with(ok("Success"), "data", where("orders", "user_id", r.get("user_id"))), "REWARD_ORDERS_API", "PLAN_HISTORY_API");
        on(this::purchase, "PURCHASE_API");
        on(this::referralLink, "REFERRAL_LINK_API");
        on(this::referrals, "referralHistoryKey");
        on(this::saveProfile, "saveProfileKey", "profileApiUrl", "PROFILE_ENDPOINT");
        on(this::deleteProfile, "deleteProfile");
        on(this::deleteAccount, "deleteAccount");
        on(r -> with(ok("Success"), "extrasrc_category", filter("parties", o -> !r.has("content_type")
                || r.get("content_type").equals(str(o, "content_type")))), "e1FBopM+injHD5TXKS0jSXmRjgxbpnABsyWK0GY8Bag=");
        on(this::logSearch, "ek8N9KhP2yFmSizUqTOD4eMyWYxc9GQKjaa0lWWISzc=");
        on(r -> with(ok("Success"), "bg_category", filter("categories", o -> background(o) && r.has("festival_date")
                && r.get("festival_date").equals(str(o, "festival_date")))), "USKmAV+4leBZXb08joKCgTfPSjIV0EoHHm76JnI4K8GiDrUWloTnnYy7ijmkDlBk");
        on(this::categories, "MaLnqfV/qOPJES+trXKsLnzCnUUK1c0BszSoRU2d3G+reKgDqBDPBzxR/njcNB60",
                "MaLnqfV/qOPJES+trXKsLsHAcZ1czJQVyhfGZv9IBH1RPiXbLR4F1ygttiqJ1mUq");
        on(this::backgrounds, "XOzqbxWU7XS9ZqXiEaOBrcuM013TqvwPsaN7MH7yclc=", "tbeCOkE63n+iQaGQwPBlOqBZNCzAJZjfAlUNu6pX+U8QZuoTEodB38yGujZcjZ+U");
        on(r -> page(where("templates", "category_id", r.get("category_id")), r.get("next_page"), "data", ""),
                "wgB5e0TELq+Y4skzNSklkXrq3FO1rNHjJw/SGpqvzaFygWs7DKc31xD551fcE6N+");
        on(this::poster, "lYUtlBhRcs7vFLR9Y1ygasNnRql70FqOXWWeJev2LPUAYpjJwBqoUS7ohXFEntn3");
        on(this::posterSections, "apiKeyM");
        on(r -> page(where("templates", "frame_type", r.get("frame_type")), r.get("f_next_page"), "data", ""),
                "frameApiUrl", "framesUrl", "framesEndpoint");
        on(r -> with(ok("Success"), "poster_category", arr("poster_categories")),
                "Mh9DP/Ko9OlcpIn/XDHnReC428YhVdcGORsP+JCX0ouZTmGIPVUbHNk9018WfI7NNXDR0gJ9qjvvGDuuIAEhGg==");
        on(r -> with(ok("Success"), "data", where("categories", "data_type", r.has("dataType") ? r.get("dataType") : "sticker")),
                "jUp+hrkJOy9U4uBcrihyWHJgbFoigPmj9ZwQ0r8/eGA=");
        on(r -> page(filter("templates", o -> o.has("category_tags") && o.getAsJsonArray("category_tags")
                        .contains(new JsonPrimitive(ctx(r, "category_tag")))), r.get("f_next_page"), "encdata_str", ctx(r, "category_tag")),
                "meHDUKF3uaM4uJXclyJM6POiuIuZq+806NUX3tYWwdMHxf0TwN1NUmtvpGVvx+ep", "meHDUKF3uaM4uJXclyJM6OH5yBQB+pP5xlNXB1cr2vVVn3j5spQzMk62ZzpND4de");
        on(this::shapes, "lEGIMOXUgpqzDYFiiLh3hqPe+CPCztYDo39HKhfsmJLNBvj9eIpohbk9/wTjLXJ/");
        on(r -> page(filter("fonts", o -> (!r.has("is_premium") || r.get("is_premium").equals(str(o, "is_premium")))
                        && str(o, "name").toLowerCase().contains(r.get("font_name").toLowerCase())), r.get("f_next_page"), "fontlist", ""),
                "7cyJV97Qh59gtigExk6FNR1qbBKykFGRG3vdgnLtFRw=", "UNL3eEr+CDkT1W4Gyy9rscTrvh0UugPnlelgfGwHVZo=");
        on(r -> with(ok("Success"), "data", arr("videos")), "qAY81i1eYGyd038ViAV0Yy9rqg/CMSf+6u9Sofv9OMU=");
        on(this::chat, "CHAT_API");
        on(this::order, "K69Q4mpKQfdY0g/+mVZhQpgDWmvEUZDbgVcjBZSW6v5D8TQz8zKQUIcBUTEHQ2Mi");
        InetAddress lo = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(lo, 0), 0);
        https = HttpsServer.create(new InetSocketAddress(lo, 0), 0);
        try (InputStream in = Files.newInputStream(dir.resolve("tls.p12"))) {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            ks.load(in, TLS_PASSWORD.toCharArray());
            KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
            kmf.init(ks, TLS_PASSWORD.toCharArray());
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), null, null);
            https.setHttpsConfigurator(new HttpsConfigurator(tls));
        } catch (java.security.GeneralSecurityException e) {
            throw new IOException(e);
        }
        for (HttpServer s : List.of(http, https)) {
            s.createContext("/", this::handle);
            s.start();
        }
        front = new ServerSocket(port, 50, lo);
        daemon(this::accept);
    }

    /** Hands each connection to the https server when it opens with a TLS handshake record (0x16), else to the http one. */
    void accept() {
        while (true) {
            try {
                Socket s = front.accept();
                open.add(s);
                daemon(() -> {
                    try {
                        PushbackInputStream in = new PushbackInputStream(s.getInputStream());
                        int b = in.read();
                        if (b < 0) throw new IOException("closed");
                        in.unread(b);
                        Socket t = new Socket(front.getInetAddress(), (b == 0x16 ? https : http).getAddress().getPort());
                        daemon(() -> pipe(t.getInputStream(), t, s));
                        pipe(in, s, t);
                    } catch (IOException e) {
                        s.close();
                    }
                });
            } catch (IOException e) {
                return;
            }
        }
    }

    /** Copies one direction of a connection, then closes both ends. */
    void pipe(InputStream in, Socket from, Socket to) {
        try (from; to) {
            in.transferTo(to.getOutputStream());
        } catch (IOException ignored) {
        }
        open.remove(from);
        open.remove(to);
    }

    interface IoTask { void run() throws IOException; }

    static void daemon(IoTask task) {
        Thread t = new Thread(() -> {
            try {
                task.run();
            } catch (IOException ignored) {
            }
        });
        t.setDaemon(true);
        t.start();
    }

    public static StubServer start(int port) throws IOException { return new StubServer(port); }

    public int port() { return front.getLocalPort(); }

    public void stop() {
        try {
            front.close();
            for (Socket s : open) s.close();
        } catch (IOException ignored) {
        }
        http.stop(0);
        https.stop(0);
    }

    /** The live in-memory data (the seed's shape); synchronize on it while the server runs. */
    public JsonObject data() { return data; }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stub server on http(s)://127.0.0.1:" + s.port() + "/ (media under /files/)");
    }

    void on(Function<Req, JsonObject> handler, String... endpoints) {
        for (String e : endpoints) routes.put(e, handler);
    }

    void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = URLDecoder.decode(ex.getRequestURI().getRawPath().substring(1).replace("+", "%2B"), UTF_8);
            byte[] out;
            String type = "application/json";
            synchronized (data) {
                Function<Req, JsonObject> handler = routes.get(path);
                if (path.startsWith("files/")) {
                    out = media(path.substring(6));
                    type = path.endsWith(".png") ? "image/png" : path.endsWith(".jpg") ? "image/jpeg"
                            : path.endsWith(".ttf") ? "font/ttf" : "application/octet-stream";
                } else if (path.startsWith("getAdsApps/")) {
                    JsonArray apps = new JsonArray();
                    for (JsonElement e : filter("apps", o -> !str(o, "redirect_url").contains("id=" + path.substring(11)))) {
                        JsonObject app = e.getAsJsonObject().deepCopy();
                        app.addProperty("icon", "http://" + ex.getRequestHeaders().getFirst("Host") + "/files/" + str(app, "icon"));
                        apps.add(app);
                    }
                    out = with(ok("Success"), "ads_data", apps).toString().getBytes(UTF_8);
                } else if (handler != null) {
                    Req r = request(ex);
                    JsonObject reply;
                    try {
                        reply = handler.apply(r);
                    } catch (RuntimeException e) {
                        reply = fail("Bad request: " + e.getMessage());
                    }
                    // The gateway's order reply is the one without the envelope (no msg).
                    out = (reply.has("msg") ? seal(reply, r.get("use_id")) : reply).toString().getBytes(UTF_8);
                } else {
                    out = null;
                }
            }
            if (out == null) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
        }
    }

    /** Encrypts the fields DataStore decrypts; app_config and language_list go as JSON text. */
    static JsonObject seal(JsonObject reply, String useId) {
        if (useId.length() < 32) return fail("use_id must be at least 32 characters");
        for (String k : new ArrayList<>(reply.keySet())) {
            JsonElement v = reply.get(k);
            if (ENC.contains(k) && !v.isJsonPrimitive()) reply.addProperty(k, encrypt(useId, v.toString()));
            else if ((k.equals("app_config") || k.equals("language_list")) && v.isJsonObject()) reply.addProperty(k, v.toString());
        }
        return reply;
    }

    static String encrypt(String useId, String text) {
        try {
            byte[] t = text.getBytes(UTF_8), b = Arrays.copyOf(t, (t.length / 16 + 1) * 16);
            Arrays.fill(b, t.length, b.length, (byte) ' ');
            Cipher c = Cipher.getInstance("AES/CBC/NoPadding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(useId.substring(16, 32).getBytes(UTF_8), "AES"),
                    new IvParameterSpec(useId.substring(0, 16).getBytes(UTF_8)));
            return HexFormat.of().formatHex(c.doFinal(b));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Query string and body fields: url-encoded form, or multipart with files. */
    static Req request(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        Map<String, byte[]> files = new HashMap<>();
        String query = ex.getRequestURI().getRawQuery(), ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        byte[] body = ex.getRequestBody().readAllBytes();
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(ct);
        if (ct.startsWith("multipart/") && b.find()) {
            for (String part : new String(body, ISO_8859_1).split(Pattern.quote("--" + b.group(1)))) {
                int h = part.indexOf("\r\n\r\n");
                Matcher m = NAME.matcher(h < 0 ? "" : part.substring(0, h));
                if (!m.find()) continue;
                String v = part.substring(h + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
                if (part.substring(0, h).contains("filename=")) files.put(m.group(1), v.getBytes(ISO_8859_1));
                else p.put(m.group(1), new String(v.getBytes(ISO_8859_1), UTF_8));
            }
        } else {
            query = query == null ? new String(body, UTF_8) : query + "&" + new String(body, UTF_8);
        }
        for (String kv : query == null ? new String[0] : query.split("&")) {
            int i = kv.indexOf('=');
            if (!kv.isEmpty()) p.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), UTF_8), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), UTF_8));
        }
        return new Req(p, files);
    }

    byte[] media(String rel) throws IOException {
        if (uploads.containsKey(rel)) return uploads.get(rel);
        Path base = dir.resolve("media").normalize(), f = base.resolve(rel).normalize();
        return f.startsWith(base) && Files.isRegularFile(f) ? Files.readAllBytes(f) : null;
    }

    // ---- handlers ----

    JsonObject startup(Req r) {
        JsonObject c = data.getAsJsonObject("config"), o = ok("Success");
        for (String k : List.of("v1", "v2", "v3", "app_status", "content_update_flag", "is_pf_update", "is_profile_sync", "app_config"))
            if (c.has(k)) o.add(k, c.get(k));
        o.addProperty("today_date", LocalDate.now().toString());
        JsonArray trending = new JsonArray(), featured = new JsonArray();
        for (JsonElement e : filter("categories", o2 -> background(o2) && num(o2, "trending") == 1)) {
            JsonObject t = new JsonObject(), cat = e.getAsJsonObject();
            for (String k : List.of("id", "name", "bg_type")) t.add(k, cat.get(k));
            trending.add(with(t, "category_list", where("items", "category_id", str(cat, "id"))));
        }
        for (JsonElement e : filter("poster_categories", o2 -> num(o2, "featured") == 1)) {
            JsonObject f = new JsonObject(), cat = e.getAsJsonObject();
            f.add("custom_featured_poster_id", cat.get("id"));
            f.add("custom_featured_poster_name", cat.get("name"));
            f.add("is_frame_show", cat.get("is_frame_show"));
            featured.add(with(f, "custom_featured_poster", where("templates", "category_id", str(cat, "id"))));
        }
        o.add("bg_category", filter("categories", StubServer::background));
        o.add("poster_category", arr("poster_categories"));
        o.add("personalads", arr("personalads"));
        o.add("trending_bg", trending);
        o.add("poster_category_featured", featured);
        o.add("custom_featured_poster", filter("templates", t -> num(t, "featured") == 1));
        JsonObject u = session(r), def = u == null ? null : first(filter("profiles", p -> str(p, "user_id").equals(str(u, "id"))
                && num(p, "is_default") == 1));
        o.add("users_select_category_bg", where("items", "category_id", def == null ? "-" : str(def, "category_id")));
        if (u != null) for (String k : List.of("ustate", "ucity", "ucountry")) if (r.has(k)) u.addProperty(k, r.get(k));
        if (r.has("user_id")) o.add("user_data", loginData(u, u == null ? 0 : 1, u == null ? "Session expired, please sign in again" : "Success"));
        return o;
    }

    JsonObject login(Req r) {
        JsonObject u = r.has("gl_token") ? first(where("users", "gl_token", r.get("gl_token"))) : null;
        return u == null ? with(ok("Please register"), "user_data", loginData(null, 2, "Please register"))
                : with(ok("Login successful"), "user_data", loginData(u, 1, "Login successful"));
    }

    JsonObject register(Req r) {
        if (!r.has("gl_token") || !r.has("email")) return fail("Name, email and Google account are required");
        if (!where("users", "gl_token", r.get("gl_token")).isEmpty()) return fail("This account is already registered");
        JsonObject u = new JsonObject();
        String id = nextId();
        u.addProperty("id", id);
        for (String k : List.of("name", "email", "mobile", "profile_picture", "gl_token", "ustate", "ucity", "ucountry"))
            u.addProperty(k, r.get(k));
        u.addProperty("session_id", UUID.randomUUID().toString());
        u.addProperty("user_code", "BP" + id);
        u.addProperty("referral_link", "");
        u.addProperty("expiry_date", "");
        for (String k : List.of("is_premium", "total_refer", "total_point", "remaining_point", "is_free_trial", "is_screen_recording"))
            u.addProperty(k, 0);
        JsonObject ref = r.has("referral_code") ? first(where("users", "user_code", r.get("referral_code"))) : null;
        if (ref != null) {
            // The points app_config.referral_config names: referred_by to the referrer, referee to the new user.
            JsonObject pts = JsonParser.parseString(str(data.getAsJsonObject("config").getAsJsonObject("app_config"), "referral_config")).getAsJsonObject();
            u.addProperty("referred_by", str(ref, "id"));
            ref.addProperty("total_refer", num(ref, "total_refer") + 1);
            for (String k : List.of("total_point", "remaining_point")) {
                ref.addProperty(k, num(ref, k) + num(pts, "referred_by"));
                u.addProperty(k, num(u, k) + num(pts, "referee"));
            }
        }
        arr("users").add(u);
        JsonObject plan = byId("plans", r.get("pricing_id"));
        if ("2".equals(r.get("is_purchase_type")) && plan != null && r.has("expiry_date")) grant(u, plan, r.get("expiry_date"), 0);
        return with(ok("Registered successfully"), "user_data", loginData(u, 1, "Registered successfully"));
    }

    JsonObject sync(Req r) {
        JsonObject u = session(r);
        if (u == null) return with(fail("Session expired, please sign in again"), "user_data", loginData(null, 0, "Session expired"));
        return with(with(ok("Success"), "user_data", loginData(u, 1, "Success")), "data", where("profiles", "user_id", str(u, "id")));
    }

    JsonObject purchase(Req r) {
        JsonObject u = byId("users", r.get("user_id")), plan = byId("plans", r.get("pricing_id"));
        if (u == null || plan == null) return fail("Unknown user or plan");
        int pts = toInt(r.get("points")), price = num(plan, "discount_amount");
        if (price == 0 && num(u, "is_free_trial") == 1) return fail("The free trial has been used");
        if ("3".equals(r.get("is_purchase_type"))) {
            // Points alone: the app sends the price in rupees; the plan costs price × p_to_r points.
            if (pts < price) return fail("Not enough points for this plan");
            pts = price * num(JsonParser.parseString(str(data.getAsJsonObject("config").getAsJsonObject("app_config"), "referral_config")).getAsJsonObject(), "p_to_r");
        } else if ("1".equals(r.get("is_purchase_type"))) {
            JsonElement pay = r.has("purchase_parameter") ? JsonParser.parseString(r.get("purchase_parameter")) : null;
            if (pay == null || !pay.isJsonObject() || str(pay.getAsJsonObject(), "paymentId").isEmpty()) return fail("Payment not verified");
        } else {
            return fail("Unknown purchase type");
        }
        if (pts > num(u, "remaining_point")) return fail("Not enough points");
        u.addProperty("remaining_point", num(u, "remaining_point") - pts);
        grant(u, plan, null, pts);
        if (price == 0) u.addProperty("is_free_trial", 1);
        return with(with(ok("Premium Activated"), "login_action", new JsonPrimitive(1)), "user_data", loginData(u, 1, "Premium Activated"));
    }

    JsonObject referralLink(Req r) {
        JsonObject u = byId("users", r.get("user_id"));
        if (u == null) return fail("User not found");
        if (r.has("referral_link")) u.addProperty("referral_link", r.get("referral_link"));
        return ok("Saved");
    }

    JsonObject referrals(Req r) {
        JsonArray list = new JsonArray();
        for (JsonElement e : where("users", "referred_by", r.get("user_id"))) {
            JsonObject u = new JsonObject();
            u.add("name", e.getAsJsonObject().get("name"));
            u.add("profile_picture", e.getAsJsonObject().get("profile_picture"));
            list.add(u);
        }
        return with(ok("Success"), "data", list);
    }

    /** Creates a profile, or updates the user's profile named by profile_id; stores the uploaded images. */
    JsonObject saveProfile(Req r) {
        JsonObject u = byId("users", r.get("user_id")), p = byId("profiles", r.get("profile_id"));
        if (u == null) return fail("User not found");
        if (p == null || !str(p, "user_id").equals(str(u, "id"))) {
            p = new JsonObject();
            p.addProperty("id", nextId());
            p.add("mongo_id", p.get("id"));
            p.add("user_id", u.get("id"));
            p.addProperty("is_active", 1);
            p.addProperty("business_logo", "");
            p.addProperty("profile_photo", "");
            arr("profiles").add(p);
        }
        for (String k : PROFILE_FIELDS)
            if (r.p.containsKey(k)) {
                if (k.startsWith("is_") || k.equals("profile_type")) p.addProperty(k, toInt(r.get(k)));
                else p.addProperty(k, r.get(k));
            }
        for (String k : List.of("profile_photo", "business_logo"))
            if (r.files.containsKey(k)) {
                String path = "uploads/" + str(p, "id") + "_" + k + "_" + uploads.size() + ".png";
                uploads.put(path, r.files.get(k));
                p.addProperty(k, path);
            }
        if (num(p, "is_default") == 1)
            for (JsonElement e : where("profiles", "user_id", str(u, "id")))
                if (e != p && num(e.getAsJsonObject(), "profile_type") == num(p, "profile_type")) e.getAsJsonObject().addProperty("is_default", 0);
        return with(ok("Profile saved"), "profile_details", p);
    }

    JsonObject deleteProfile(Req r) {
        JsonObject p = byId("profiles", r.get("profile_id"));
        if (p == null || r.has("user_id") && !r.get("user_id").equals(str(p, "user_id"))) return fail("Profile not found");
        arr("profiles").remove(p);
        return ok("Profile deleted");
    }

    JsonObject deleteAccount(Req r) {
        JsonObject u = session(r);
        if (u == null) return fail("Session expired, please sign in again");
        arr("users").remove(u);
        for (String coll : List.of("profiles", "orders"))
            for (JsonElement e : where(coll, "user_id", str(u, "id"))) arr(coll).remove(e);
        return ok("Account deleted");
    }

    /** The user's support chat: a given message is added as the user's; the reply is the whole conversation. */
    JsonObject chat(Req r) {
        JsonObject u = byId("users", r.get("user_id"));
        if (u == null) return fail("User not found");
        if (r.has("message")) {
            JsonObject m = new JsonObject();
            m.add("user_id", u.get("id"));
            m.addProperty("message", r.get("message"));
            m.addProperty("is_admin", 0);
            m.addProperty("date", LocalDateTime.now().format(TIME));
            arr("chats").add(m);
        }
        return with(ok("Success"), "data", where("chats", "user_id", str(u, "id")));
    }

    JsonObject logSearch(Req r) {
        JsonObject s = new JsonObject();
        for (String k : List.of("user_id", "search_string", "search_type")) s.addProperty(k, r.get(k));
        s.addProperty("time", LocalDateTime.now().format(TIME));
        arr("searches").add(s);
        return ok("Saved");
    }

    JsonObject categories(Req r) {
        String type = r.get("category_type"), q = r.get("search_keyword").toLowerCase();
        return page(filter("categories", o -> background(o) && (type.isEmpty() || type.equals(str(o, "category_type")))
                && (str(o, "name") + "," + str(o, "search_text")).toLowerCase().contains(q)), r.get("f_next_page"), "bg_category", "");
    }

    JsonObject poster(Req r) {
        JsonObject t = byId("templates", r.get("poster_id"));
        // The editor fills the profile slots from the profile type, which is the frame's (frame_type).
        return t == null ? fail("Poster not found") : with(ok("Success"), "data", with(t.deepCopy(), "profile_type", new JsonPrimitive(num(t, "frame_type"))));
    }

    JsonObject posterSections(Req r) {
        Map<String, JsonArray> sections = new LinkedHashMap<>();
        for (JsonElement t : where("templates", "frame_type", r.get("frame_type")))
            sections.computeIfAbsent(str(t.getAsJsonObject(), "section"), k -> new JsonArray()).add(t);
        JsonArray list = new JsonArray();
        sections.forEach((name, posters) -> {
            JsonObject s = new JsonObject();
            s.addProperty("name", name);
            s.addProperty("sequence_no", list.size() + 1);
            list.add(with(s, "poster_list", posters));
        });
        JsonObject o = with(ok(list.isEmpty() ? "No data found" : "Success"), "data", list);
        if (r.has("party_frame_id")) o.add("party_data_list", where("templates", "party_frame_id", r.get("party_frame_id")));
        o.addProperty("f_next_page", "");
        o.addProperty("is_finished", 1);
        return o;
    }

    JsonObject shapes(Req r) {
        JsonObject o = ok("Success");
        if (r.get("shapecrop").equals("1")) o.add("shape_crop_data", arr("shapes"));
        if (r.get("colorgradient").equals("1")) o.add("gradient_data", arr("gradients"));
        if (r.get("patterns").equals("1")) o.add("pattern_data", arr("patterns"));
        return o;
    }

    /** The payment gateway's order call (no envelope): a new order carrying the request's amount and notes. */
    JsonObject order(Req r) {
        JsonObject o = new JsonObject();
        o.addProperty("id", "order_" + nextId());
        o.addProperty("entity", "order");
        o.addProperty("amount", toInt(r.get("amount")));
        o.addProperty("currency", r.get("currency"));
        o.addProperty("receipt", r.get("receipt"));
        o.addProperty("status", "created");
        o.add("notes", r.has("notes") ? JsonParser.parseString(r.get("notes")) : new JsonObject());
        return o;
    }

    // ---- data helpers ----

    /** One page of a list; the cursor is "offset:context", so a next-page call that omits the filter keeps it. */
    JsonObject page(JsonArray all, String cursor, String key, String context) {
        int from = toInt(cursor.split(":", 2)[0]), size = Math.max(1, num(data.getAsJsonObject("config"), "page_size"));
        JsonArray part = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + size); i++) part.add(all.get(i));
        int next = from + part.size();
        JsonObject o = part.isEmpty() ? fail("No data found") : ok("Success");
        o.add(key, part);
        o.addProperty("f_next_page", next + ":" + context);
        o.addProperty("next_page", next + ":" + context);
        o.addProperty("is_finished", next >= all.size() ? 1 : 0);
        return o;
    }

    /** A category's backgrounds, of one language when lg_search_text names it; the whole list comes with the count of each language. */
    JsonObject backgrounds(Req r) {
        String cat = ctx(r, "category_id"), lang = r.get("lg_search_text");
        JsonObject counts = new JsonObject();
        for (JsonElement e : where("items", "category_id", cat)) {
            String l = str(e.getAsJsonObject(), "language");
            if (!l.isEmpty()) counts.addProperty(l, num(counts, l) + 1);
        }
        JsonObject o = page(filter("items", i -> str(i, "category_id").equals(cat) && (lang.isEmpty()
                || str(i, "language").equalsIgnoreCase(lang))), r.get("f_next_page"), "data", cat);
        if (counts.size() > 0 && lang.isEmpty()) o.addProperty("language_list", counts.toString());
        return o;
    }

    static String ctx(Req r, String key) {
        String[] c = r.get("f_next_page").split(":", 2);
        return r.has(key) || c.length < 2 ? r.get(key) : c[1];
    }

    /** The user the request's user_id and session_id name, or null. */
    JsonObject session(Req r) {
        JsonObject u = byId("users", r.get("user_id"));
        return u != null && str(u, "session_id").equals(r.get("session_id")) ? u : null;
    }

    /** LoginData: {login_action, msg, user_data: UserInfo with profiles, frames, plan state and totals}. */
    JsonObject loginData(JsonObject u, int action, String msg) {
        JsonObject d = new JsonObject();
        d.addProperty("login_action", action);
        d.addProperty("msg", msg);
        if (u == null) return d;
        JsonObject info = u.deepCopy();
        String exp = str(u, "expiry_date");
        info.addProperty("is_premium", !exp.isEmpty() && LocalDateTime.parse(exp, TIME).isAfter(LocalDateTime.now()) ? 1 : 0);
        int paid = 0;
        for (JsonElement e : where("orders", "user_id", str(u, "id"))) paid += num(e.getAsJsonObject(), "total_amount");
        info.addProperty("total_amount", paid);
        info.add("user_profiles", where("profiles", "user_id", str(u, "id")));
        info.add("user_frame", where("templates", "user_id", str(u, "id")));
        return with(d, "user_data", info);
    }

    /** Records a plan for the user: expiry (given, or the later of now and the current expiry, plus the plan's days) and an order. */
    void grant(JsonObject u, JsonObject plan, String expiry, int points) {
        String cur = str(u, "expiry_date");
        LocalDateTime now = LocalDateTime.now(), from = cur.isEmpty() || LocalDateTime.parse(cur, TIME).isBefore(now) ? now : LocalDateTime.parse(cur, TIME);
        LocalDateTime until = expiry != null ? LocalDateTime.parse(expiry, TIME) : from.plusDays(num(plan, "days"));
        u.addProperty("expiry_date", until.format(TIME));
        u.add("plan_details", plan.deepCopy());
        JsonObject order = new JsonObject(), sec = new JsonObject();
        order.addProperty("id", nextId());
        order.add("user_id", u.get("id"));
        order.add("plan_id", plan.get("id"));
        order.add("plan_name", plan.get("name"));
        order.addProperty("point_count", points);
        order.add("total_amount", plan.get("discount_amount"));
        order.addProperty("purchase_date", now.format(TIME));
        sec.addProperty("sec", until.atZone(ZoneId.systemDefault()).toEpochSecond());
        arr("orders").add(with(order, "expiry_date", sec));
    }

    String nextId() {
        int id = num(data, "next_id") + 1;
        data.addProperty("next_id", id);
        return String.valueOf(id);
    }

    JsonArray arr(String coll) {
        if (!data.has(coll)) data.add(coll, new JsonArray());
        return data.getAsJsonArray(coll);
    }

    JsonArray filter(String coll, Predicate<JsonObject> test) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(coll)) if (test.test(e.getAsJsonObject())) out.add(e);
        return out;
    }

    JsonArray where(String coll, String key, String value) { return filter(coll, o -> str(o, key).equals(value)); }

    JsonObject byId(String coll, String id) {
        return id.isEmpty() ? null : first(filter(coll, o -> str(o, "id").equals(id) || str(o, "mongo_id").equals(id)));
    }

    static JsonObject first(JsonArray a) { return a.isEmpty() ? null : a.get(0).getAsJsonObject(); }

    static boolean background(JsonObject o) { return str(o, "data_type").equals("background"); }

    static String str(JsonObject o, String k) {
        JsonElement v = o.get(k);
        return v == null || v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString();
    }

    static int num(JsonObject o, String k) { return toInt(str(o, k)); }

    static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static JsonObject with(JsonObject o, String k, JsonElement v) {
        o.add(k, v);
        return o;
    }

    static JsonObject ok(String msg) { return status(1, msg); }

    static JsonObject fail(String msg) { return status(0, msg); }

    static JsonObject status(int status, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        return o;
    }
}
