// Stand-in for the app's REST server: HTTP plumbing, placeholder images and main().
package cn.draleria.stub;

import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Reached as an HTTP proxy (http.proxyHost/http.proxyPort): requests carry absolute URLs and
 * are matched on their path only. API answers are always HTTP 200 with the JSON envelope.
 */
public class StandInServer {
    private static final String API = "/v1/api/";
    private static final int[] COLOURS = {0x3F51B5, 0xE91E63, 0x009688, 0xFF9800, 0x795548, 0x607D8B, 0x8BC34A, 0x9C27B0};

    private final int requestedPort;
    private final StandInApi api;
    private final Map<Integer, byte[]> pngs = new ConcurrentHashMap<>();
    private HttpServer server;
    private ExecutorService pool;

    public StandInServer(int port) {
        requestedPort = port;
        String path = System.getProperty("stub.seed", "stubs/seed.json");
        try (Reader r = new InputStreamReader(Files.newInputStream(Paths.get(path)), StandardCharsets.UTF_8)) {
            api = new StandInApi(JsonParser.parseReader(r).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException("cannot read seed " + path, e);
        }
    }

    public void start() {
        try {
            server = HttpServer.create(new InetSocketAddress(requestedPort), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot listen on " + requestedPort, e);
        }
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::serve);
        server.start();
    }

    public void stop() {
        if (server != null) server.stop(0);
        if (pool != null) pool.shutdownNow();
        server = null;
    }

    public int getPort() {
        return server != null ? server.getAddress().getPort() : requestedPort;
    }

    /** The last SMS code "sent" to this mobile (registration or reset), or null. */
    public String lastSmsCode(String mobile) {
        return api.lastSmsCode(mobile);
    }

    /** Sets the latest app version offered by /v1/api/version (name becomes "1.<code-1>"). */
    public void setVersionCode(int code) {
        api.setVersionCode(code);
    }

    public static void main(String[] a) {
        if (System.getProperty("stub.log") == null) System.setProperty("stub.log", "true");
        StandInServer s = new StandInServer(a.length > 0 ? Integer.parseInt(a[0]) : 8080);
        s.start();
        System.out.println("Stand-in server listening on http://localhost:" + s.getPort()
                + "/ (use it as the HTTP proxy: -Dhttp.proxyHost=localhost -Dhttp.proxyPort=" + s.getPort() + ")");
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String path = uri.getPath() == null ? "/" : uri.getPath();
            path = path.replaceAll("(%20|\\s)+$", "");
            String host = ex.getRequestHeaders().getFirst("Host");
            if (host == null || host.isEmpty()) host = uri.getAuthority() != null ? uri.getAuthority() : "localhost:" + getPort();
            String base = "http://" + host;
            if (path.startsWith(API)) {
                Map<String, String> p = new HashMap<>();
                parseForm(uri.getRawQuery(), p);
                byte[] body = readAll(ex.getRequestBody());
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                if (type == null || !type.toLowerCase().startsWith("multipart/")) {
                    parseForm(new String(body, StandardCharsets.UTF_8), p);
                }
                String rel = path.substring(API.length()).replaceAll("/+$", "");
                String out = api.handle(ex.getRequestMethod().toUpperCase(), rel, p,
                        ex.getRequestHeaders().getFirst("Authorization"), base);
                if (Boolean.getBoolean("stub.log")) {
                    System.out.println("[stand-in] " + ex.getRequestMethod() + " " + path + " " + p + " -> "
                            + (out.length() > 120 ? out.substring(0, 120) + "..." : out));
                }
                send(ex, 200, "application/json; charset=utf-8", out.getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", png(COLOURS[(path.hashCode() & 0x7fffffff) % COLOURS.length]));
            } else if (path.startsWith("/download/")) {
                send(ex, 200, "application/vnd.android.package-archive",
                        "PK\u0003\u0004stand-in apk".getBytes(StandardCharsets.ISO_8859_1));
            } else if (path.startsWith("/h5/")) {
                String html = "<html><head><meta charset=\"utf-8\"></head><body><h3>" + path.substring(4)
                        + "</h3><p>stand-in page</p></body></html>";
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // No keep-alive: each request connects afresh, so a proxy setting changed between calls
        // (pointed at a closed port, say) takes effect at once instead of reusing a pooled link.
        ex.getResponseHeaders().set("Connection", "close");
        boolean head = ex.getRequestMethod().equalsIgnoreCase("HEAD");
        ex.sendResponseHeaders(code, head ? -1 : body.length);
        if (!head) {
            OutputStream os = ex.getResponseBody();
            os.write(body);
            os.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    // key=value&... into p (UTF-8).
    private static void parseForm(String s, Map<String, String> p) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            p.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
    }

    // A 96x96 solid-colour PNG, encoded by hand (no AWT).
    private byte[] png(int rgb) {
        return pngs.computeIfAbsent(rgb, c -> {
            try {
                int w = 96, h = 96;
                ByteArrayOutputStream raw = new ByteArrayOutputStream();
                try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                    byte[] row = new byte[1 + w * 3];
                    for (int x = 0; x < w; x++) {
                        row[1 + x * 3] = (byte) (c >> 16);
                        row[2 + x * 3] = (byte) (c >> 8);
                        row[3 + x * 3] = (byte) (int) c;
                    }
                    for (int y = 0; y < h; y++) z.write(row);
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                out.write(new byte[] {(byte) 137, 80, 78, 71, 13, 10, 26, 10});
                ByteArrayOutputStream ih = new ByteArrayOutputStream();
                DataOutputStream hdr = new DataOutputStream(ih);
                hdr.writeInt(w);
                hdr.writeInt(h);
                hdr.write(new byte[] {8, 2, 0, 0, 0}); // 8-bit RGB
                chunk(out, "IHDR", ih.toByteArray());
                chunk(out, "IDAT", raw.toByteArray());
                chunk(out, "IEND", new byte[0]);
                return out.toByteArray();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        d.writeInt((int) crc.getValue());
        d.flush();
    }
}
