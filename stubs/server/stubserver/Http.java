// Part of the stub server: a stand-in for the retailer's HTTP server, for development and tests.
// This file: request parsing (query, url-encoded form, JSON, multipart), failures and JSON helpers.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Http {
    private Http() {
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** A file part of a multipart body: only its name and size are kept. */
    static final class FilePart {
        final String field;
        final String filename;
        final String contentType;
        final long size;

        FilePart(String field, String filename, String contentType, long size) {
            this.field = field;
            this.filename = filename;
            this.contentType = contentType;
            this.size = size;
        }
    }

    /** One parsed request. Parameters from the query, the form, the JSON body and multipart text parts are merged. */
    static final class Req {
        final String method;
        final String path;
        final String base;
        final Map<String, List<String>> headers = new LinkedHashMap<>();
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, FilePart> files = new LinkedHashMap<>();
        JsonObject json = new JsonObject();

        Req(String method, String path, String base) {
            this.method = method;
            this.path = path;
            this.base = base;
        }

        /** The parameter's value, "" when absent. */
        String p(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        /** The parameter's value trimmed. */
        String t(String name) {
            return p(name).trim();
        }

        boolean has(String name) {
            return params.containsKey(name);
        }

        /** Every value of a header (names are case-insensitive; a header may come more than once). */
        List<String> header(String name) {
            List<String> v = headers.get(name.toLowerCase(Locale.ROOT));
            return v == null ? List.of() : v;
        }

        /** A URL on this stub server for a path (seed data holds paths; the port varies). */
        String url(String pathOrUrl) {
            if (pathOrUrl == null || pathOrUrl.isEmpty() || pathOrUrl.startsWith("http://") || pathOrUrl.startsWith("https://")) {
                return pathOrUrl == null ? "" : pathOrUrl;
            }
            return base + (pathOrUrl.startsWith("/") ? "" : "/") + pathOrUrl;
        }
    }

    /** A failure answer: a message, and whether the app must log out (IsAppOUT). */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final boolean appOut;

        Fail(String msg, boolean appOut) {
            super(msg, null, false, false);
            this.appOut = appOut;
        }
    }

    static Fail fail(String msg) {
        return new Fail(msg, false);
    }

    static Fail out(String msg) {
        return new Fail(msg, true);
    }

    /** How a failure is written, since the models name the envelope differently. */
    enum Style {
        /** Status / MSG / IsAppOUT / Data null (BaseResponse and most models). */
        STD,
        /** status / msg / IsAppOUT (KYC, UPI, check_kyc). */
        LOWER,
        /** Register: Status is a string. */
        REG,
        /** AEPS bank list: status is a boolean. */
        BOOL,
        /** BBPS payment: the app shows Result. */
        BILL,
        /** Domain: every field present. */
        DOMAIN;

        JsonObject render(Fail f) {
            String m = f.getMessage();
            switch (this) {
                case LOWER:
                    return obj("status", 0, "msg", m, "IsAppOUT", f.appOut);
                case REG:
                    return obj("Status", "0", "MSG", m, "OTP_Phrase", "");
                case BOOL:
                    return obj("status", false, "statusCode", f.appOut ? 401 : 400, "message", m, "IsAppOUT", f.appOut, "data", new JsonArray());
                case BILL:
                    return obj("Status", 0, "MSG", m, "Result", m, "IsAppOUT", f.appOut);
                case DOMAIN:
                    return obj("Status", 0, "MSG", m, "Validated_Domain", "", "CompanyName", "", "Email", "", "Mobile", "",
                            "logo1", "", "logo2", "", "BodyColor", "", "TEXTColor", "", "Screen_BGColor", "",
                            "Body_TEXTColor", "", "Copyright", "");
                default:
                    return obj("Status", 0, "MSG", m, "IsAppOUT", f.appOut, "Data", null);
            }
        }
    }

    // ---- JSON helpers ----

    /** A JSON object from name/value pairs; values may be strings, numbers, booleans, JSON elements, lists or null. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], el(kv[i + 1]));
        }
        return o;
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) a.add(el(x));
            return a;
        }
        return GSON.toJsonTree(v);
    }

    /** A success envelope. */
    static JsonObject ok(String msg) {
        return obj("Status", 1, "MSG", msg, "IsAppOUT", false);
    }

    /** A success envelope with Data. */
    static JsonObject ok(String msg, JsonElement data) {
        JsonObject o = ok(msg);
        o.add("Data", data);
        return o;
    }

    /** A copy of a record without its internal keys (those starting with '_'). */
    static JsonObject pub(JsonObject rec) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : rec.entrySet()) {
            if (!e.getKey().startsWith("_")) o.add(e.getKey(), e.getValue().deepCopy());
        }
        return o;
    }

    static JsonArray pubAll(Collection<JsonObject> recs) {
        JsonArray a = new JsonArray();
        for (JsonObject r : recs) a.add(pub(r));
        return a;
    }

    /** A member's string value, "" when absent or null. */
    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double d(JsonObject o, String key) {
        try {
            return Double.parseDouble(s(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int i(JsonObject o, String key) {
        return (int) d(o, key);
    }

    static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static List<JsonObject> objs(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : a) if (e.isJsonObject()) l.add(e.getAsJsonObject());
        return l;
    }

    static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    static double round2(double v) {
        return Math.round(v * 100.0) / 100.0;
    }

    /** A positive amount, or null when the text is not one. */
    static Double amount(String text) {
        try {
            double v = Double.parseDouble(text.trim());
            return Double.isFinite(v) && v > 0 ? round2(v) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static Integer integer(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static JsonElement parseJson(String text) {
        try {
            return new JsonParser().parse(text);
        } catch (RuntimeException e) {
            return null;
        }
    }

    // ---- request parsing ----

    static Req parse(HttpExchange ex, String base) throws IOException {
        String path = ex.getRequestURI().getPath();
        Req r = new Req(ex.getRequestMethod(), path == null ? "/" : path.trim(), base);
        ex.getRequestHeaders().forEach((k, v) -> r.headers.computeIfAbsent(k.toLowerCase(Locale.ROOT), x -> new ArrayList<>()).addAll(v));
        parseUrlEncoded(ex.getRequestURI().getRawQuery(), r.params);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type;
        String lower = type.toLowerCase(Locale.ROOT);
        if (body.length == 0) return r;
        if (lower.startsWith("multipart/")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
            if (m.find()) parseMultipart(body, m.group(1), r);
        } else if (lower.contains("json") || (!lower.contains("x-www-form-urlencoded") && body[0] == '{')) {
            JsonElement e = parseJson(new String(body, StandardCharsets.UTF_8));
            if (e != null && e.isJsonObject()) {
                r.json = e.getAsJsonObject();
                for (Map.Entry<String, JsonElement> en : r.json.entrySet()) {
                    if (en.getValue().isJsonPrimitive()) r.params.put(en.getKey(), en.getValue().getAsString());
                }
            }
        } else {
            parseUrlEncoded(new String(body, StandardCharsets.UTF_8), r.params);
        }
        return r;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    static void parseUrlEncoded(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(decode(k), decode(v));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    private static final Pattern NAME = Pattern.compile("(?i)(?:^|;)\\s*name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("(?i);\\s*filename=\"([^\"]*)\"");

    /** Splits a multipart/form-data body: text parts become parameters, file parts keep name and size. */
    static void parseMultipart(byte[] body, String boundary, Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            if (start + 1 < body.length && body[start] == '\r' && body[start + 1] == '\n') start += 2;
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int end = next >= 2 && body[next - 2] == '\r' && body[next - 1] == '\n' ? next - 2 : next;
            int h = indexOf(body, headEnd, start);
            if (h < 0 || h > end) {
                pos = next;
                continue;
            }
            String head = new String(body, start, h - start, StandardCharsets.UTF_8);
            int dataStart = h + headEnd.length;
            String disposition = "";
            String contentType = "";
            for (String line : head.split("\r\n")) {
                String l = line.toLowerCase(Locale.ROOT);
                if (l.startsWith("content-disposition:")) disposition = line.substring(line.indexOf(':') + 1).trim();
                if (l.startsWith("content-type:")) contentType = line.substring(line.indexOf(':') + 1).trim();
            }
            Matcher nm = NAME.matcher(disposition);
            String name = nm.find() ? nm.group(1) : "";
            Matcher fm = FILENAME.matcher(disposition);
            int len = Math.max(0, end - dataStart);
            if (fm.find()) {
                r.files.put(name, new FilePart(name, fm.group(1), contentType, len));
            } else {
                r.params.put(name, new String(body, dataStart, len, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
