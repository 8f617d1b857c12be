/*
 * Stands in for the app's server (the web server behind Constant.URL_MAIN), which is not part of the repo.
 * It answers every Retrofit call that the app makes through InterfaceApi and InterfaceApiStudent, under both
 * api/api/ and api/api_student/, with JSON in the shape of the app's model classes, and serves the pages and
 * files the app opens by URL (home/pdfurl/<paper_id>, pages/app_our_services, pages/app_our_instructors,
 * user/dashboard/post/<id>, user/material/view_book/<id>, files/...). State lives in memory, seeded from
 * seed.json on the class path (accounts are listed at its top). Binds 127.0.0.1 only.
 *
 * In tests: StubServer server = StubServer.start(0); Constant.URL_MAIN = "http://127.0.0.1:" + server.port() + "/";
 * Standalone: java -cp <test classes with seed.json>:<gson, okhttp, okio, kotlin-stdlib, pdfbox jars> stubserver.StubServer 8080
 *
 * payment_detail (payment_submit, student_payment_submit, student_premium_submit) is the payment SDK's raw
 * success string, read as JSON: {"status":"success","orderId":"...","paymentId":"...","amount":"100"}.
 * Only status "success" with a positive amount counts as paid (see Users).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MultipartReader;
import okio.Okio;

public final class StubServer {

    /** One endpoint: reads the request and returns the reply object. */
    interface Handler {
        JsonObject handle(Db db, Req r) throws Exception;
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    private final Db db;
    private final Map<String, Handler> routes = new HashMap<>();
    private final HttpServer http;
    private final ExecutorService pool;

    private StubServer(int port) throws IOException {
        db = new Db();
        Users.register(routes);
        Papers.register(routes);
        Social.register(routes);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newCachedThreadPool(task -> {
            Thread t = new Thread(task, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts a server on 127.0.0.1:port (0 = any free port) with fresh seeded state. */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last text the server "sent by SMS" to a mobile number (an OTP or a new password); null if none. */
    public String lastSms(String mobile) {
        return db.sms.get(mobile);
    }

    public static void main(String[] args) throws InterruptedException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stub server running at http://127.0.0.1:" + server.port() + "/");
        Thread.currentThread().join();
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String host = ex.getRequestHeaders().getFirst("Host");
        String base = "http://" + (host == null ? "127.0.0.1:" + port() : host) + "/";
        int code = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        try {
            String name = path.substring(path.lastIndexOf('/') + 1);
            if (path.startsWith("/api/api/") || path.startsWith("/api/api_student/")) {
                Handler handler = routes.get(name);
                if (handler == null || !"POST".equals(ex.getRequestMethod())) {
                    throw new IllegalArgumentException("404");
                }
                Req req = new Req(ex, path.startsWith("/api/api_student/"), base);
                JsonObject reply;
                synchronized (db) {
                    reply = handler.handle(db, req);
                }
                out = GSON.toJson(reply).replace(Db.BASE, base).getBytes(StandardCharsets.UTF_8);
            } else if (path.startsWith("/files/")) {
                synchronized (db) {
                    out = Docs.file(db, path.substring("/files/".length()));
                }
                type = Docs.contentType(path);
            } else {
                String html;
                synchronized (db) {
                    html = page(path, name);
                }
                out = html.replace(Db.BASE, base).getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=utf-8";
            }
            if (out == null) {
                throw new IllegalArgumentException("404");
            }
        } catch (Exception e) {
            code = "404".equals(e.getMessage()) ? 404 : 500;
            type = "text/plain; charset=utf-8";
            out = (code == 404 ? "Not found: " + path : "Server error: " + e).getBytes(StandardCharsets.UTF_8);
            if (code == 500) {
                e.printStackTrace();
            }
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** The plain HTML pages, or null. */
    private String page(String path, String id) {
        if (path.startsWith("/home/pdfurl/")) {
            return Papers.html(db, id);
        } else if (path.equals("/pages/app_our_services") || path.equals("/pages/app_our_instructors")) {
            JsonObject text = db.find("texts", "name", path.substring("/pages/".length()));
            return text == null ? null : Docs.html(Db.s(text, "title"), Db.s(text, "data"));
        } else if (path.startsWith("/user/dashboard/post/")) {
            return Social.postPage(db, id);
        } else if (path.startsWith("/user/material/view_book/")) {
            return Social.bookPage(db, id);
        }
        return null;
    }

    /** A file sent in a multipart part that had a filename. */
    static final class Upload {
        final String filename;
        final byte[] data;

        Upload(String filename, byte[] data) {
            this.filename = filename;
            this.data = data;
        }
    }

    /** One API request: form fields (urlencoded or multipart text parts) and uploaded files. */
    static final class Req {
        private static final Pattern NAME = Pattern.compile("(?:^|;)\\s*name=\"([^\"]*)\"");
        private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

        /** True when called under api/api_student/ (the ApiClientStudent base). */
        final boolean student;
        final String base;
        final Map<String, String> fields = new HashMap<>();
        final Map<String, Upload> uploads = new HashMap<>();

        Req(HttpExchange ex, boolean student, String base) throws IOException {
            this.student = student;
            this.base = base;
            String contentType = ex.getRequestHeaders().getFirst("Content-Type");
            if (contentType != null && contentType.startsWith("multipart/")) {
                String boundary = contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
                try (MultipartReader reader = new MultipartReader(Okio.buffer(Okio.source(ex.getRequestBody())), boundary)) {
                    MultipartReader.Part part;
                    while ((part = reader.nextPart()) != null) {
                        String disposition = part.headers().get("Content-Disposition");
                        String name = find(NAME, disposition);
                        String filename = find(FILENAME, disposition);
                        byte[] data = part.body().readByteArray();
                        if (filename == null) {
                            fields.put(name, new String(data, StandardCharsets.UTF_8));
                        } else {
                            uploads.put(name, new Upload(filename, data));
                        }
                    }
                }
            } else {
                String body = new String(Okio.buffer(Okio.source(ex.getRequestBody())).readByteArray(), StandardCharsets.UTF_8);
                for (String pair : body.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                    }
                }
            }
        }

        private static String find(Pattern p, String text) {
            Matcher m = p.matcher(text == null ? "" : text);
            return m.find() ? m.group(1) : null;
        }

        /** A field, trimmed ("" when absent). */
        String p(String key) {
            String v = fields.get(key);
            return v == null ? "" : v.trim();
        }

        /** A page number field (1 when absent or bad). */
        int page(String key) {
            try {
                return Math.max(1, Integer.parseInt(p(key)));
            } catch (NumberFormatException e) {
                return 1;
            }
        }
    }
}
