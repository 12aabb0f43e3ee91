/*
 * Stand-in for the market backend, which can't be had: a plain Java program on the JDK's HttpServer that speaks the
 * client's protocol (POST / with the form fields head and body, AES/GCM-wrapped as network/EncryptInterceptor.kt
 * does it; see MarketWire) and answers every command the client sends from its own catalog (MarketCommands,
 * catalog.json). It also serves the images, H5 pages (/h5/<package>.html) and download files the catalog names and
 * takes the image upload at /common/upload.
 *
 * Start: java -cp target/test-classes:<gson-2.10.1.jar> marketserver.MarketServer <port>
 * and point the app at it with the system property gamecenter.url=http://localhost:<port>/ (constants.AnalyticsEvent).
 */
package marketserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class MarketServer {

    private final HttpServer http;
    private final MarketCommands commands;
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private final AtomicInteger uploadCount = new AtomicInteger();

    private MarketServer(HttpServer http, MarketCommands commands) {
        this.http = http;
        this.commands = commands;
    }

    /** Starts on localhost; port 0 picks a free one. */
    public static MarketServer start(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        MarketServer server = new MarketServer(http, MarketCommands.fromResource());
        http.createContext("/", server::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "market-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL the app's setting gamecenter.url takes. */
    public String url() {
        return "http://localhost:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /**
     * Starts one stand-in for the JVM unless the setting gamecenter.url is already set, and points the setting at
     * it; returns the URL in use. Tests call this before anything reads constants.AnalyticsEvent.
     */
    public static String ensureRunning() throws IOException {
        String url = System.getProperty("gamecenter.url");
        if (url == null) {
            url = start(0).url();
            System.setProperty("gamecenter.url", url);
        }
        return url;
    }

    public static void main(String[] args) throws IOException {
        MarketServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("market stand-in listening on " + server.url());
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
            if ("POST".equals(exchange.getRequestMethod()) && "/".equals(path)) {
                market(exchange, base);
            } else if ("POST".equals(exchange.getRequestMethod()) && "/common/upload".equals(path)) {
                upload(exchange, base);
            } else if (path.startsWith("/img/") && path.endsWith(".png")) {
                send(exchange, 200, "image/png", MarketAssets.image(path));
            } else if (path.startsWith("/upload/") && uploads.containsKey(path)) {
                send(exchange, 200, "image/png", uploads.get(path));
            } else if (path.startsWith("/h5/") && path.endsWith(".html")) {
                h5Page(exchange, commands.app(path.substring("/h5/".length(), path.length() - ".html".length())));
            } else if (path.startsWith("/download/") && path.endsWith(".apk")) {
                download(exchange, path.substring("/download/".length(), path.length() - 4));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    /** POST /: a request that isn't in the protocol gets 400; otherwise 200 with the sealed {"head","body"} reply. */
    private void market(HttpExchange exchange, String base) throws IOException {
        JsonObject head;
        JsonObject body;
        try {
            JsonObject form = JsonParser.parseString(MarketWire.openRequest(exchange.getRequestBody().readAllBytes())).getAsJsonObject();
            head = JsonParser.parseString(form.get("head").getAsString()).getAsJsonObject();
            String bodyText = form.has("body") ? form.get("body").getAsString() : "{}";
            body = bodyText.trim().startsWith("{") ? JsonParser.parseString(bodyText).getAsJsonObject() : new JsonObject();
        } catch (GeneralSecurityException | RuntimeException e) {
            send(exchange, 400, "text/plain", "bad request".getBytes(StandardCharsets.UTF_8));
            return;
        }
        int mcd = head.get("mcd").getAsInt();
        String acToken = MarketCommands.str(head, "acToken");
        JsonObject reply = MarketCommands.obj("head", MarketCommands.obj("mcd", mcd), "body", commands.answer(mcd, acToken, body, base));
        String json = reply.toString();
        boolean press = json.length() > MarketWire.PRESS_THRESHOLD;
        if (press) {
            exchange.getResponseHeaders().set("isPress", "true");
        }
        try {
            send(exchange, 200, "application/json; charset=UTF-8", MarketWire.sealReply(json, press));
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /** /common/upload: a multipart form with image parts named img; answered in plain JSON with the stored images' URLs. */
    private void upload(HttpExchange exchange, String base) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            send(exchange, 400, "text/plain", "not multipart".getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] data = exchange.getRequestBody().readAllBytes();
        JsonArray urls = new JsonArray();
        for (byte[] image : MultipartParts.named(data, type.substring(at + 9).replace("\"", ""), "img")) {
            String path = "/upload/" + uploadCount.incrementAndGet() + ".png";
            uploads.put(path, image);
            urls.add(base + path.substring(1));
        }
        JsonObject reply = urls.size() == 0 ? MarketCommands.error(MarketCommands.BAD_REQUEST, "no image")
                : MarketCommands.ok(MarketCommands.obj("urls", urls));
        send(exchange, 200, "application/json; charset=UTF-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** An app's (or the market's own update's) download file, with single-range support for resumed downloads. */
    private void download(HttpExchange exchange, String packageName) throws IOException {
        JsonObject app = commands.app(packageName);
        if (app == null && packageName.equals(MarketCommands.str(commands.selfUpdate(), "pName"))) {
            app = commands.selfUpdate();
        }
        if (app == null) {
            send(exchange, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (DownloadGate.failStatus() != 0) {
            send(exchange, DownloadGate.failStatus(), "text/plain", "server error".getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] file = MarketAssets.downloadFile(packageName, app.get("size").getAsInt());
        String range = exchange.getRequestHeaders().getFirst("Range");
        exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        int status = 200;
        if (range != null && range.matches("bytes=\\d+-\\d*")) {
            String[] bounds = range.substring(6).split("-", -1);
            int from = Integer.parseInt(bounds[0]);
            int to = bounds[1].isEmpty() ? file.length - 1 : Math.min(Integer.parseInt(bounds[1]), file.length - 1);
            if (from > to) {
                exchange.getResponseHeaders().set("Content-Range", "bytes */" + file.length);
                send(exchange, 416, "text/plain", new byte[0]);
                return;
            }
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + file.length);
            file = Arrays.copyOfRange(file, from, to + 1);
            status = 206;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        exchange.sendResponseHeaders(status, file.length);
        try (OutputStream out = exchange.getResponseBody()) {
            DownloadGate.send(out, file);
        }
    }

    /** An app's H5 page (the link of a banner or special module of link type 2): its name, brief and description. */
    private static void h5Page(HttpExchange exchange, JsonObject app) throws IOException {
        if (app == null) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + MarketCommands.str(app, "apkName") + "</title></head><body>"
                + "<h1>" + MarketCommands.str(app, "apkName") + "</h1><p>" + MarketCommands.str(app, "brief") + "</p><p>"
                + MarketCommands.str(app, "desc") + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] data) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data);
        }
    }

    /** Splits a multipart/form-data body and returns the contents of the parts with the given field name. */
    static final class MultipartParts {
        static List<byte[]> named(byte[] data, String boundary, String field) {
            List<byte[]> parts = new ArrayList<>();
            byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int start = indexOf(data, delimiter, 0);
            while (start >= 0) {
                int headerStart = start + delimiter.length + 2;
                int headerEnd = indexOf(data, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
                int next = indexOf(data, delimiter, headerStart);
                if (headerEnd < 0 || next < 0) {
                    break;
                }
                String headers = new String(data, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8);
                if (headers.contains("name=\"" + field + "\"")) {
                    parts.add(Arrays.copyOfRange(data, headerEnd + 4, next - 2));
                }
                start = next;
            }
            return parts;
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }
    }
}
