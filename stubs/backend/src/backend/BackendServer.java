// The stand-in for the app's server (not the real one). It serves HTTPS on 127.0.0.1:443 with the
// JDK's com.sun.net.httpserver and routes by Host and path: mas.srv.example (/mobile-mas/...),
// config{1,2,3}.loyalty.example (/cmp/v2/{packageName}), www.google.com (stars showcase and films),
// delivery-wg.example, admin.example, media.example (generated images) and graph.facebook.com
// (Facebook's Graph API, FacebookGraph). Every answer is
// computed from in-memory state loaded from stubs/backend/seed.json. Its own paths, under /stub/
// on any host: sms-code?phone=, requests, pay?mdOrder= (the payment pages), cheque/{id},
// gift/{cardNum}, facebook-token?id=.
package backend;

import static backend.Req.*;

import backend.Req.Fail;
import backend.Req.Raw;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Function;
import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class BackendServer {
    /** One call as it reached the stand-in. */
    public record Call(String method, String host, String path, String body) {}

    private static final char[] PASSWORD = "changeit".toCharArray();
    // Robolectric loads test classes again in its sandbox, so a second copy of this class may
    // exist; the running copy leaves its controls in a JVM-wide place that every copy can reach.
    private static final String CONTROL = "backend.stub.control";
    private static BackendServer running;
    private static State state;
    private static final List<Call> calls = new ArrayList<>();

    private BackendServer() {}

    @SuppressWarnings("unchecked")
    private static Function<String, Object> control() {
        return (Function<String, Object>) System.getProperties().get(CONTROL);
    }

    /** Starts the stand-in once per JVM and gives the running instance. */
    public static synchronized BackendServer start() {
        if (running != null) return running;
        // A string literal is one object in the whole JVM, so every copy of this class locks the
        // same one (the Properties object itself may be held by the app's analytics thread).
        synchronized (CONTROL) {
            if (control() == null) serve();
        }
        running = new BackendServer();
        return running;
    }

    private static void serve() {
        try {
            loadState();
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(System.getProperty("backend.keystore", "target/stub-keys/server.p12"))) {
                keys.load(in, PASSWORD);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, PASSWORD);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            // The loopback address the app's hosts resolve to (the hosts file may pick another than
            // 127.0.0.1, so that several checkouts on one machine each get their own port 443).
            HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("mas.srv.example"), 443), 0);
            server.setHttpsConfigurator(new HttpsConfigurator(ssl));
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend-stub");
                t.setDaemon(true);
                return t;
            }));
            server.createContext("/", BackendServer::exchange);
            // The dispatcher thread takes the daemon flag of the thread that starts it, so the
            // stand-in never keeps a finished test or start command alive.
            Thread starter = new Thread(server::start);
            starter.setDaemon(true);
            starter.start();
            starter.join();
            System.getProperties().put(CONTROL, (Function<String, Object>) BackendServer::command);
        } catch (Exception e) {
            throw new IllegalStateException("backend stand-in failed to start", e);
        }
    }

    private static Object command(String name) {
        if (name.equals("reset")) {
            loadState();
            return null;
        }
        List<String[]> out = new ArrayList<>();
        synchronized (calls) {
            for (Call c : calls) out.add(new String[] {c.method(), c.host(), c.path(), c.body()});
        }
        return out;
    }

    /** Reloads the state from the seed file and forgets the recorded calls. */
    public static void reset() {
        if (control() != null) control().apply("reset");
    }

    /** The calls made so far (oldest first), without the stand-in's own /stub/ paths. */
    @SuppressWarnings("unchecked")
    public static List<Call> requests() {
        List<Call> out = new ArrayList<>();
        if (control() == null) return out;
        for (String[] c : (List<String[]>) control().apply("requests")) out.add(new Call(c[0], c[1], c[2], c[3]));
        return out;
    }

    private static void loadState() {
        try {
            State fresh = new State(Path.of(System.getProperty("backend.seed", "stubs/backend/seed.json")));
            synchronized (BackendServer.class) {
                state = fresh;
            }
            synchronized (calls) {
                calls.clear();
            }
        } catch (IOException e) {
            throw new IllegalStateException("backend seed unreadable", e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("backend stand-in listening on port 443 of mas.srv.example's address");
        Thread.currentThread().join();
    }

    private static void exchange(HttpExchange ex) throws IOException {
        Object answer;
        int status = 200;
        try {
            Req r = new Req(ex);
            if (!r.path.startsWith("/stub/")) {
                synchronized (calls) {
                    calls.add(new Call(r.method, r.host, ex.getRequestURI().toString(), r.text()));
                }
            }
            synchronized (BackendServer.class) {
                answer = route(state, r);
            }
        } catch (Fail f) {
            status = f.status;
            answer = map("code", f.code, "message", f.getMessage(), "detailedMessage", f.getMessage());
        } catch (RuntimeException e) {
            status = 500;
            answer = map("code", 500, "message", "Внутренняя ошибка", "detailedMessage", String.valueOf(e));
        }
        Raw raw = answer instanceof Raw x ? x
                : new Raw(status, "application/json; charset=utf-8", Json.write(answer).getBytes(StandardCharsets.UTF_8), null);
        ex.getResponseHeaders().set("Content-Type", raw.type());
        if (raw.location() != null) ex.getResponseHeaders().set("Location", raw.location());
        ex.sendResponseHeaders(raw.status(), raw.body().length == 0 ? -1 : raw.body().length);
        if (raw.body().length > 0) ex.getResponseBody().write(raw.body());
        ex.close();
    }

    private static Object route(State st, Req r) throws IOException {
        if (r.path.startsWith("/stub/")) {
            r.path = r.path.substring(6);
            return stub(st, r);
        }
        String host = r.host;
        r.path = r.path.substring(1);
        if (host.equals("mas.srv.example") && r.path.startsWith("mobile-mas/")) {
            r.path = r.path.substring(11);
            return MasApi.handle(st, r);
        }
        if (host.matches("config[123]\\.loyalty\\.example")) return PartnerApis.config(st, r);
        if (host.equals("www.google.com")) return PartnerApis.showcase(st, r);
        if (host.equals("delivery-wg.example")) return PartnerApis.delivery(st, r);
        if (host.equals("admin.example")) return PartnerApis.reservation(st, r);
        if (host.equals("media.example")) return image(st, "/" + r.path);
        if (host.equals("graph.facebook.com")) return FacebookGraph.handle(st, r);
        throw new Fail(404, 404, "Неизвестный адрес: " + host + "/" + r.path);
    }

    private static Object stub(State st, Req r) {
        if (r.is("GET sms-code")) {
            String code = st.smsCodes.get(State.phoneKey(r.query.get("phone")));
            if (code == null) throw new Fail(404, 404, "Код для этого номера не запрашивали");
            return map("phone", r.query.get("phone"), "code", code);
        }
        if (r.is("GET facebook-token")) return FacebookGraph.issueToken(st, r.query.get("id"));
        if (r.is("GET requests")) {
            List<Object> out = new ArrayList<>();
            for (Call c : requests()) out.add(map("method", c.method(), "host", c.host(), "path", c.path(), "body", c.body()));
            return out;
        }
        if (r.is("GET pay")) {
            State.Pending pending = st.payPages.remove(r.query.get("mdOrder"));
            if (pending == null) throw new Fail(404, 404, "Платёж не найден или уже проведён");
            pending.done().run();
            return new Raw(302, "text/html; charset=utf-8",
                    ("<a href=\"" + pending.successUrl() + "\">OK</a>").getBytes(StandardCharsets.UTF_8), pending.successUrl());
        }
        if (r.is("GET cheque/*")) {
            Map<String, Object> d = st.drafts.get(r.idArg(0));
            if (d == null || !bool(d.get("paid"))) throw new Fail(404, 404, "Чек не найден");
            return map("draftId", r.idArg(0), "place", d.get("place"), "total", d.get("total"),
                    "spent", d.get("spend"), "earned", d.get("earn"), "paidByCard", d.get("left"), "email", d.get("email"));
        }
        if (r.is("GET gift/*")) {
            for (Map<String, Object> g : st.giftCards) {
                if (g.get("cardNum").equals(r.arg(0))) {
                    return map("cardNum", g.get("cardNum"), "balance", g.get("balance"),
                            "imageUrl", g.get("imageUrl"), "congratulation", g.get("congratulation"));
                }
            }
            throw new Fail(404, 404, "Подарочная карта не найдена");
        }
        throw new Fail(404, 404, "Нет такого пути: /stub/" + r.path);
    }

    /** An uploaded picture, else a small PNG of one colour chosen by the path. */
    private static Raw image(State st, String path) throws IOException {
        byte[] uploaded = st.media.get(path);
        if (uploaded != null) return new Raw(200, "image/jpeg", uploaded, null);
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.5f, 0.85f);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new Raw(200, "image/png", out.toByteArray(), null);
    }
}
