// Part of the stand-in for the app's server (not the real one): one request as the handlers see
// it, with small helpers to read its JSON and build answers.
package backend;

import com.sun.net.httpserver.HttpExchange;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Req {
    /** An error answer: {code,message,detailedMessage} with the given HTTP status. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final int code;

        Fail(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    /** A non-JSON answer (an image, a redirect). */
    record Raw(int status, String type, byte[] body, String location) {}

    final HttpExchange ex;
    final String method;
    final String host;
    String path;
    final Map<String, String> query = new LinkedHashMap<>();
    final byte[] body;
    final List<String> args = new ArrayList<>();
    private Map<String, Object> json;

    Req(HttpExchange ex) throws IOException {
        this.ex = ex;
        method = ex.getRequestMethod();
        String h = ex.getRequestHeaders().getFirst("Host");
        host = h == null ? "" : h.replaceFirst(":\\d+$", "").toLowerCase();
        List<String> segments = new ArrayList<>();
        for (String s : ex.getRequestURI().getRawPath().split("/", -1)) segments.add(decode(s));
        path = String.join("/", segments);
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) {
            for (String kv : q.split("&")) {
                int eq = kv.indexOf('=');
                if (eq < 0) query.put(decode(kv), "");
                else query.put(decode(kv.substring(0, eq)), decode(kv.substring(eq + 1)));
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ex.getRequestBody().transferTo(out);
        body = out.toByteArray();
    }

    /** Percent-decoding that leaves '+' alone, so a phone keeps its plus sign either way. */
    static String decode(String s) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '%' && i + 2 < s.length()) {
                out.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
                i += 2;
            } else {
                out.writeBytes(String.valueOf(c).getBytes(StandardCharsets.UTF_8));
            }
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    /** Matches "METHOD a/b/*": '*' takes one path segment into args. */
    boolean is(String spec) {
        int sp = spec.indexOf(' ');
        if (!method.equals(spec.substring(0, sp))) return false;
        String[] want = spec.substring(sp + 1).split("/", -1);
        String[] got = path.split("/", -1);
        if (want.length != got.length) return false;
        List<String> found = new ArrayList<>();
        for (int i = 0; i < want.length; i++) {
            if (want[i].equals("*")) found.add(got[i]);
            else if (!want[i].equals(got[i])) return false;
        }
        args.clear();
        args.addAll(found);
        return true;
    }

    String arg(int i) {
        return args.get(i);
    }

    long idArg(int i) {
        try {
            return Long.parseLong(args.get(i));
        } catch (NumberFormatException e) {
            throw new Fail(400, 9, "Неверный идентификатор");
        }
    }

    String text() {
        return new String(body, StandardCharsets.UTF_8);
    }

    @SuppressWarnings("unchecked")
    Map<String, Object> json() {
        if (json == null) {
            try {
                Object o = Json.parse(text());
                json = o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<>();
            } catch (RuntimeException e) {
                throw new Fail(400, 9, "Неверный JSON");
            }
        }
        return json;
    }

    String str(String key) {
        return str(json().get(key));
    }

    String header(String name) {
        return ex.getRequestHeaders().getFirst(name);
    }

    /** The user and password of a Basic header, or null. */
    String[] basic(String header) {
        String v = header(header);
        if (v == null || !v.startsWith("Basic ")) return null;
        try {
            String up = new String(Base64.getDecoder().decode(v.substring(6).trim()), StandardCharsets.UTF_8);
            int c = up.indexOf(':');
            return c < 0 ? null : new String[] {up.substring(0, c), up.substring(c + 1)};
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    static String basicValue(String user, String password) {
        return "Basic " + Base64.getEncoder().encodeToString((user + ":" + password).getBytes(StandardCharsets.UTF_8));
    }

    /** Text parts of a multipart body by name; a file part is kept as bytes under "name:bytes". */
    Map<String, Object> multipart() {
        String type = header("Content-Type");
        Map<String, Object> parts = new LinkedHashMap<>();
        if (type == null || !type.contains("boundary=")) return parts;
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "").split(";")[0];
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!m.find()) continue;
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) parts.put(m.group(1) + ":bytes", bytes);
            else parts.put(m.group(1), new String(bytes, StandardCharsets.UTF_8));
        }
        return parts;
    }

    // ---- value helpers shared by the handlers ----

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String str(Object o) {
        return o == null ? null : o.toString();
    }

    static double num(Object o) {
        if (o instanceof Number n) return n.doubleValue();
        try {
            return o == null ? 0 : Double.parseDouble(o.toString().trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    static boolean bool(Object o) {
        return o instanceof Boolean b ? b : "true".equalsIgnoreCase(str(o));
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> obj(Object o) {
        return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<>();
    }

    @SuppressWarnings("unchecked")
    static List<Object> list(Object o) {
        return o instanceof List ? (List<Object>) o : new ArrayList<>();
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> maps(Object o) {
        return o instanceof List ? (List<Map<String, Object>>) o : new ArrayList<>();
    }

    static double round2(double d) {
        return Math.round(d * 100) / 100.0;
    }

    /** An amount as text, without a fraction when it is whole: 200, 12.5. */
    static String money(double d) {
        return Json.write(round2(d));
    }
}
