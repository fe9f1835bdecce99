// The stub server: a stand-in for the retailer's HTTP server, for development and tests. The real
// server cannot be had, so this one answers every path the app calls (all hosts, by path) from an
// in-memory state seeded from seed.json. Run: java -cp gson.jar:. stubserver.StubServer [port]
// (default 8085, listens on 127.0.0.1). Tests: StubServer.start(0), baseUrl(), the accessors, stop().
// See ../../README-server.md.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class StubServer {
    public static final int DEFAULT_PORT = 8085;

    /** Path prefixes of the hosts the app names (matched case-insensitively). */
    static final String S = "/Service/App_Service_Security.asmx/";
    static final String ECOMM = "/Service/app_service_ecomm.asmx/";
    static final String KYC = "/other/kyc/android_api/";
    static final String UPI = "/other/ecollection/android_api/";
    static final String BBPS = "/apps-api/bbps.asmx/";
    static final String AEPS = "/api/aeps/1.0/";
    static final String APK = "/Other/App/Android_r1v2.apk";

    interface Handler {
        JsonElement handle(Http.Req r);
    }

    /** Routes by lower-case path without trailing '/'. */
    static final class Router {
        final Map<String, Http.Style> styles = new HashMap<>();
        final Map<String, Handler> handlers = new HashMap<>();

        void on(String path, Http.Style style, Handler h) {
            String k = key(path);
            styles.put(k, style);
            handlers.put(k, h);
        }

        void on(String path, Handler h) {
            on(path, Http.Style.STD, h);
        }
    }

    private final Store store;
    private final Router router = new Router();
    private final HttpServer server;
    private final ExecutorService pool;
    private final byte[] apk;

    private StubServer(Store store, int port) throws IOException {
        this.store = store;
        new AccountArea(store).routes(router);
        new RechargeArea(store).routes(router);
        new BbpsArea(store).routes(router);
        new WalletArea(store).routes(router);
        new MemberArea(store).routes(router);
        new EcommArea(store).routes(router);
        new KycArea(store).routes(router);
        new AepsArea(store).routes(router);
        apk = makeApk();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newFixedThreadPool(4);
        server.setExecutor(pool);
        server.createContext("/", this::serve);
        server.start();
    }

    /** Starts on a port (0 = a free one) with the seed found by {@link #findSeed()}. */
    public static StubServer start(int port) throws IOException {
        return start(port, findSeed());
    }

    /** Starts on a port (0 = a free one) with the given seed file. */
    public static StubServer start(int port, Path seed) throws IOException {
        String text = new String(Files.readAllBytes(seed), StandardCharsets.UTF_8);
        JsonElement e = Http.parseJson(text);
        if (e == null || !e.isJsonObject()) throw new IOException("Seed is not a JSON object: " + seed);
        return new StubServer(new Store(e.getAsJsonObject()), port);
    }

    /** The base URL, e.g. http://127.0.0.1:8085 (what the app's system property retailer.server takes). */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** Logs every request to the console (the OTP lines are always logged). */
    public StubServer verbose(boolean on) {
        store.verbose = on;
        return this;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        StubServer s = start(port).verbose(true);
        System.out.println("[stub-server] listening on " + s.baseUrl() + "  (run the app with -Dretailer.server=" + s.baseUrl() + ")");
    }

    /**
     * The seed: system property stubserver.seed, else stubs/server/seed.json or seed.json from the
     * working directory upwards, else next to the compiled classes (walking up from their location).
     */
    public static Path findSeed() throws IOException {
        String prop = System.getProperty("stubserver.seed");
        if (prop != null && !prop.isEmpty()) return Paths.get(prop);
        Path found = walkUp(Paths.get("").toAbsolutePath());
        if (found != null) return found;
        try {
            Path classes = Paths.get(StubServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            found = walkUp(classes);
        } catch (URISyntaxException | RuntimeException ignored) {
            // no code source: fall through
        }
        if (found != null) return found;
        try (InputStream in = StubServer.class.getResourceAsStream("/stubserver/seed.json")) {
            if (in != null) {
                Path tmp = Files.createTempFile("stub-seed", ".json");
                Files.write(tmp, Http.readAll(in));
                tmp.toFile().deleteOnExit();
                return tmp;
            }
        }
        throw new IOException("seed.json not found: set -Dstubserver.seed=/path/to/stubs/server/seed.json");
    }

    private static Path walkUp(Path dir) {
        for (Path d = dir; d != null; d = d.getParent()) {
            for (String rel : new String[]{"stubs/server/seed.json", "server/seed.json", "seed.json"}) {
                Path p = d.resolve(rel);
                if (Files.isRegularFile(p)) return p;
            }
        }
        return null;
    }

    // ---- accessors for tests (all read or change the live state) ----

    /** The OTP the server "sent" for the user's last unverified login, "" when none is pending. */
    public String loginOtp(String userId) {
        synchronized (store) {
            Store.User u = store.byLogin(userId);
            return u == null ? "" : u.otp;
        }
    }

    /** The OTP "sent" for a pending self-registration of this mobile. */
    public String registrationOtp(String mobile) {
        synchronized (store) {
            String[] p = store.registrations.get(mobile);
            return p == null ? "" : p[1];
        }
    }

    /** The OTP "sent" by user_ekyc_otp_generate. */
    public String ekycOtp(String userId) {
        synchronized (store) {
            Store.User u = store.byLogin(userId);
            return u == null ? "" : store.ekycOtps.getOrDefault(u.UserId, "");
        }
    }

    /** The user's wallet balance (NaN for an unknown user). */
    public double balance(String userId) {
        synchronized (store) {
            Store.User u = store.byLogin(userId);
            return u == null ? Double.NaN : u.Balance;
        }
    }

    public String password(String userId) {
        synchronized (store) {
            Store.User u = store.byLogin(userId);
            return u == null ? null : u.Password;
        }
    }

    /** The user's current login token (the one access_tkn must carry), "" when not logged in. */
    public String token(String userId) {
        synchronized (store) {
            Store.User u = store.byLogin(userId);
            return u == null ? "" : u.token;
        }
    }

    /** Marks a UPI top-up order paid, as the payment gateway would; landing_page.aspx then credits it once. */
    public boolean setUpiOrderPaid(String orderId) {
        synchronized (store) {
            for (JsonObject o : store.rec("upi_orders")) {
                if (Http.s(o, "Collection_ID").equalsIgnoreCase(orderId) && "Pending".equals(Http.s(o, "Status"))) {
                    o.addProperty("Status", "Success");
                    o.addProperty("UPI_REF_ID", store.digits(12));
                    o.addProperty("Client_UPI", "customer@upi");
                    return true;
                }
            }
            return false;
        }
    }

    /** Approves (crediting the wallet, with a ledger entry) or declines a pending fund request. */
    public boolean decideFundRequest(int receiptId, boolean approve, String remark) {
        synchronized (store) {
            return WalletArea.decide(store, receiptId, approve, remark);
        }
    }

    /** Sets the company KYC state: 0 not submitted, 1 submitted, 2 rejected, 3 approved. */
    public boolean setKycStatus(String userId, int status, String remark) {
        synchronized (store) {
            Store.User u = store.byLogin(userId);
            if (u == null || status < 0 || status > 3) return false;
            u.kyc_status = status;
            u.kyc_remark = remark == null ? "" : remark;
            return true;
        }
    }

    /** Sets the AEPS KYC state: manual 0 none, 1 submitted, 2 approved, 3 rejected; e-KYC 0/1. */
    public boolean setAepsKyc(String userId, int manual, int ekyc, String remark) {
        synchronized (store) {
            Store.User u = store.byLogin(userId);
            if (u == null || manual < 0 || manual > 3 || ekyc < 0 || ekyc > 1) return false;
            u.aeps_kyc = manual;
            u.aeps_ekyc = ekyc;
            u.aeps_remark = remark == null ? "" : remark;
            return true;
        }
    }

    /** The sizes in bytes of the files uploaded with an e-commerce order, empty for an unknown order. */
    public List<Long> ecommOrderFileSizes(long orderId) {
        synchronized (store) {
            List<Long> sizes = new ArrayList<>();
            for (JsonObject o : store.rec("ecomm_orders")) {
                if (o.get("Id").getAsLong() != orderId) continue;
                for (JsonElement f : o.getAsJsonArray("_files")) sizes.add(f.getAsJsonObject().get("size").getAsLong());
            }
            return sizes;
        }
    }

    /** An AEPS customer's balance at a bank (by IIN), NaN when there is no such account. */
    public double aepsCustomerBalance(String aadhaar, String iin) {
        synchronized (store) {
            JsonObject acc = AepsArea.account(store, aadhaar, iin);
            return acc == null ? Double.NaN : Http.d(acc, "balance");
        }
    }

    // ---- serving ----

    static String key(String path) {
        String k = path.trim().replaceAll("/{2,}", "/").toLowerCase(Locale.ROOT);
        while (k.length() > 1 && k.endsWith("/")) k = k.substring(0, k.length() - 1);
        return k;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String host = ex.getRequestHeaders().getFirst("Host");
            Http.Req r = Http.parse(ex, host == null || host.isEmpty() ? baseUrl() : "http://" + host);
            String k = key(r.path);
            if (store.verbose) store.log(r.method + " " + r.path + (r.params.isEmpty() ? "" : " " + r.params.keySet()));
            if (k.equals(key(APK))) {
                send(ex, 200, "application/vnd.android.package-archive", apk);
            } else if (k.matches(".*\\.(png|jpe?g|gif|webp)")) {
                send(ex, 200, "image/png", png(k));
            } else if (k.startsWith("/stub/")) {
                synchronized (store) {
                    String html = Pages.page(store, r);
                    send(ex, html == null ? 404 : 200, "text/html; charset=utf-8",
                            (html == null ? Pages.html("Not found", "<p>No such page.</p>") : html).getBytes(StandardCharsets.UTF_8));
                }
            } else {
                Handler h = router.handlers.get(k);
                JsonElement body;
                int code = 200;
                if (h == null) {
                    code = 404;
                    body = Http.obj("Status", 0, "MSG", "Unknown endpoint " + r.path, "IsAppOUT", false, "Data", null);
                } else {
                    synchronized (store) {
                        try {
                            body = h.handle(r);
                        } catch (Http.Fail f) {
                            body = router.styles.get(k).render(f);
                        }
                    }
                }
                send(ex, code, "application/json; charset=utf-8", Http.GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException | IOException e) {
            store.log("error on " + ex.getRequestURI() + ": " + e);
            byte[] b = Http.GSON.toJson(Http.obj("Status", 0, "MSG", "Server error: " + e.getMessage(), "IsAppOUT", false))
                    .getBytes(StandardCharsets.UTF_8);
            send(ex, 500, "application/json; charset=utf-8", b);
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** The update download: a small zip that is not a signed APK (the app's signature check is expected to fail). */
    private static byte[] makeApk() throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(b)) {
            z.putNextEntry(new ZipEntry("README.txt"));
            z.write("Placeholder update from the stub server; not a signed APK.\n".getBytes(StandardCharsets.UTF_8));
            z.closeEntry();
        }
        return b.toByteArray();
    }

    /** A 48x48 PNG in one colour derived from the path (logos, banners, operator logos, samples). */
    static byte[] png(String path) throws IOException {
        int w = 48, h = 48, rgb = path.hashCode() & 0x7f7f7f | 0x404040;
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0, i = 0; y < h; y++) {
            raw[i++] = 0;
            for (int x = 0; x < w; x++) {
                boolean border = x < 3 || y < 3 || x >= w - 3 || y >= h - 3;
                int c = border ? 0xffffff : rgb;
                raw[i++] = (byte) (c >> 16);
                raw[i++] = (byte) (c >> 8);
                raw[i++] = (byte) c;
            }
        }
        Deflater def = new Deflater();
        def.setInput(raw);
        def.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!def.finished()) z.write(buf, 0, def.deflate(buf));
        def.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 137, 80, 78, 71, 13, 10, 26, 10});
        byte[] ihdr = {0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0};
        chunk(out, "IHDR", ihdr);
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(int4(data.length));
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(int4((int) crc.getValue()));
    }

    private static byte[] int4(int v) {
        return new byte[]{(byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v};
    }
}
