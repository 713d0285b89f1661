// Stand-in for the app's server, which can't be had here: an in-memory HTTP server answering the
// /Life/... API (form fields in, {"resCode","msg","resObj"} out) and serving files stored by the Qiniu stand-in
// and the QR code images it makes.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class BackendServer {
    /** Path under which the files of the Qiniu stand-in are served. */
    public static final String FILES = "/qiniu/";
    static final String ERR = "400";
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    public final Store store = new Store();
    private final Map<String, Handler> routes = new HashMap<>();
    private HttpServer http;

    interface Handler {
        Object handle(Req r);
    }

    public static BackendServer start() {
        BackendServer s = new BackendServer();
        UserApi.register(s);
        ShopApi.register(s);
        LifeApi.register(s);
        try {
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        s.http.createContext("/", s::serve);
        s.http.start();
        return s;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Stores a PNG of the QR code of text among the served files and answers its URL. */
    String qrCode(String text) {
        File f = file("qr-" + text + ".png");
        try {
            BitMatrix bits = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
            BufferedImage image = new BufferedImage(bits.getWidth(), bits.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < bits.getWidth(); x++)
                for (int y = 0; y < bits.getHeight(); y++) image.setRGB(x, y, bits.get(x, y) ? 0 : 0xFFFFFF);
            f.getParentFile().mkdirs();
            File tmp = File.createTempFile(f.getName(), null, f.getParentFile());
            ImageIO.write(image, "png", tmp);
            Files.move(tmp.toPath(), f.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        } catch (WriterException | IOException e) {
            throw new IllegalStateException(e);
        }
        return url() + FILES + f.getName();
    }

    /** A file stored by the Qiniu stand-in or by qrCode. */
    private static File file(String name) {
        return new File(System.getProperty("liferange.store.dir",
                new File(System.getProperty("java.io.tmpdir"), "liferange-store").getPath()), name);
    }

    /** Registers a handler for "/Life/" + path. */
    void on(String path, Handler h) {
        routes.put("/Life/" + path, h);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith(FILES)) {
                File f = file(path.substring(FILES.length()));
                if (!f.isFile()) {
                    send(ex, 404, "text/plain", new byte[0]);
                } else {
                    String type = URLConnection.guessContentTypeFromName(f.getName());
                    send(ex, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(f.toPath()));
                }
                return;
            }
            Req r = new Req();
            r.parse(ex.getRequestURI().getRawQuery());
            r.parse(new String(ex.getRequestBody().readAllBytes(), UTF_8));
            Handler h = routes.get(path);
            Object out;
            synchronized (store) {
                try {
                    out = h == null ? new Env("404", "接口不存在", null) : h.handle(r);
                    if (!(out instanceof Env)) out = new Env("200", "成功", out);
                } catch (Fail f) {
                    out = new Env(f.code, f.getMessage(), null);
                } catch (RuntimeException e) {
                    out = new Env("500", String.valueOf(e), null);
                }
            }
            send(ex, 200, "application/json;charset=UTF-8", GSON.toJson(out).getBytes(UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) try (OutputStream o = ex.getResponseBody()) {
            o.write(body);
        }
    }

    /** The response envelope. */
    static final class Env {
        final String resCode, msg;
        final Object resObj;

        Env(String resCode, String msg, Object resObj) {
            this.resCode = resCode;
            this.msg = msg;
            this.resObj = resObj;
        }
    }

    static final class Fail extends RuntimeException {
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** Form fields and query parameters of one request. */
    static final class Req {
        final Map<String, String> p = new HashMap<>();

        void parse(String s) {
            if (s == null || s.isEmpty()) return;
            for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) p.put(URLDecoder.decode(kv.substring(0, i), UTF_8), URLDecoder.decode(kv.substring(i + 1), UTF_8));
            }
        }

        String s(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        int i(String k) {
            return i(k, 0);
        }

        int i(String k, int def) {
            String v = s(k);
            return v.isEmpty() ? def : (int) Double.parseDouble(v);
        }

        double d(String k) {
            String v = s(k);
            return v.isEmpty() ? 0 : Double.parseDouble(v);
        }

        /** A comma-joined list, empty items dropped. */
        List<String> list(String k) {
            List<String> l = new ArrayList<>();
            for (String x : s(k).split(",")) if (!x.trim().isEmpty()) l.add(x.trim());
            return l;
        }

        List<Integer> ids(String k) {
            List<Integer> l = new ArrayList<>();
            for (String x : list(k)) l.add(Integer.valueOf(x));
            return l;
        }
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Env ok(String msg) {
        return new Env("200", msg, m());
    }

    static Env ok(String msg, Object o) {
        return new Env("200", msg, o);
    }

    static Fail fail(String msg) {
        return new Fail(ERR, msg);
    }

    static <T> T need(T o, String msg) {
        if (o == null) throw fail(msg);
        return o;
    }

    /** Page p (from 1) of 10 items. */
    static <T> List<T> page(List<T> l, int p) {
        int from = Math.max(0, p - 1) * 10;
        return from >= l.size() ? new ArrayList<>() : new ArrayList<>(l.subList(from, Math.min(l.size(), from + 10)));
    }

    static List<Map<String, Object>> urls(List<String> l, String key) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String u : l) out.add(m(key, u));
        return out;
    }
}
