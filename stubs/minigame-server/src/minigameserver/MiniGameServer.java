/*
 * Stand-in for the mini-game SDK's game server, which is a game's server and is not rebuilt: a plain
 * Java program on the JDK's HttpServer that answers the SDK's requests from a small data file
 * (games.json): the layout of a scene with its cards (games, and entries linking to the SDK's other
 * screens), game infos by id, the support config, tourist
 * login, phone login and token refresh, game token, membership, popups and ad config (empty), reports
 * (accepted), a plain lucky-draw page, a plain membership page (the support config's h5pay_url; no
 * payment: no user is a member), and for each game a plain H5 page (/h5/<game_id>/index.html)
 * and a one-colour icon (also for each entry of the icons list).
 *
 * Start: java -cp target/test-classes:<gson-2.10.1.jar> minigameserver.MiniGameServer <port>
 * and point the app at it with the system property minigame.url=http://localhost:<port>
 * (account.session.ServiceHost; the SDK's game host is the one CmGameSdk.init is given).
 */
package minigameserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

import javax.imageio.ImageIO;

/**
 * Serves each request on the loopback address through handle, which first records its method and
 * path, then answers H5 game pages, the fixed membership and lucky-draw pages and generated
 * one-colour PNG icons directly, and passes every other path to answer for a JSON reply; an
 * unknown path gets 404 and a RuntimeException gets 500 with the exception's text. The layout and
 * games replies turn game ids into wrappers that point at this server's icons and pages, skipping
 * ids that games.json lacks. Logins and tokens all draw numbers from one counter, nextUid, which
 * starts at 1000.
 */
public final class MiniGameServer {

    private final HttpServer http;
    private final JsonObject data;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final AtomicLong nextUid = new AtomicLong(1000);
    private static MiniGameServer shared;

    private MiniGameServer(HttpServer http, JsonObject data) {
        this.http = http;
        this.data = data;
    }

    /** Starts on localhost; port 0 picks a free one. */
    public static MiniGameServer start(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        JsonObject data;
        try (InputStream in = MiniGameServer.class.getResourceAsStream("/minigameserver/games.json")) {
            if (in == null) {
                throw new IOException("games.json not on the class path");
            }
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        MiniGameServer server = new MiniGameServer(http, data);
        http.createContext("/", server::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "minigame-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        return server;
    }

    /**
     * One server for all tests of a run: the SDK keeps its URLs in static fields, fixed the first
     * time they are read, so every test must talk to the same address. The setting minigame.url
     * (account.session.ServiceHost) is pointed at it.
     */
    public static synchronized MiniGameServer shared() throws IOException {
        if (shared == null) {
            shared = start(0);
            System.setProperty("minigame.url", shared.url());
        }
        return shared;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL: the SDK's game host, and the value of the setting minigame.url. */
    public String url() {
        return "http://localhost:" + port();
    }

    /** Method and path of each request served so far. */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        MiniGameServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8091);
        System.out.println("mini-game stand-in listening on " + server.url());
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            requests.add(method + " " + path);
            if (path.startsWith("/h5/") && path.endsWith("/index.html")) {
                String gameId = path.substring("/h5/".length(), path.length() - "/index.html".length());
                JsonObject game = findGame(gameId);
                if (game == null) {
                    send(exchange, 404, "text/plain", "no such game".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, "text/html; charset=utf-8", page(game).getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            if (path.equals("/xyx_sdk/vip/center")) {
                String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>会员中心</title></head>"
                        + "<body><h1>会员中心</h1><p>你还不是会员</p></body></html>";
                send(exchange, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.equals("/xyx_sdk/lucky_draw")) {
                String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>抽奖</title></head>"
                        + "<body><h1>抽奖</h1><p>今天的抽奖次数已用完</p></body></html>";
                send(exchange, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.startsWith("/icons/") && path.endsWith(".png")) {
                String name = path.substring("/icons/".length(), path.length() - ".png".length());
                JsonObject game = findGame(name);
                JsonElement color = game != null ? game.get("color") : data.getAsJsonObject("icons").get(name);
                if (color == null) {
                    send(exchange, 404, "text/plain", new byte[0]);
                } else {
                    send(exchange, 200, "image/png", icon(color.getAsString()));
                }
                return;
            }
            JsonObject reply = answer(path, body);
            if (reply == null) {
                send(exchange, 404, "text/plain", ("unknown path " + path).getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The JSON reply of an SDK request, or null for a path it does not know. */
    JsonObject answer(String path, String body) {
        switch (path) {
            case "/operate/layout/config":
                return layout(jsonOrEmpty(body));
            case "/operate/layout/config/part":
                return partLayout(jsonOrEmpty(body));
            case "/operate/layout/games":
                return games(jsonOrEmpty(body));
            case "/xyx_sdk/config/support": {
                JsonObject reply = ok();
                reply.addProperty("h5pay_url", url() + "/xyx_sdk/vip/center");
                return reply;
            }
            case "/xyx_sdk/config/startup/params":
                return ok();
            case "/xyx_sdk/user/tourist_login":
            case "/xyx_sdk/user/auth_login":
                return login();
            case "/xyx_sdk/user/login": {
                // A phone login: the account carries the number it sent, masked (138****1234).
                JsonObject reply = login();
                JsonObject mobile = new JsonObject();
                mobile.addProperty("masked_mobile", jsonOrEmpty(body).get("mobile").getAsString()
                        .replaceAll("^(\\d{3})\\d*(\\d{4})$", "$1****$2"));
                reply.getAsJsonObject("user_info").add("mobile", mobile);
                return reply;
            }
            case "/xyx_sdk/user/refresh_token": {
                JsonObject reply = ok();
                reply.addProperty("refresh_token", "token-" + nextUid.incrementAndGet());
                reply.addProperty("restore_payload", "");
                return reply;
            }
            case "/v1/thirdgame/getToken": {
                JsonObject token = new JsonObject();
                token.addProperty("game_token", "game-token-" + nextUid.incrementAndGet());
                token.addProperty("expire_time", System.currentTimeMillis() / 1000 + 3600);
                JsonObject bundle = new JsonObject();
                bundle.add("cmcp", token);
                JsonObject reply = new JsonObject();
                reply.addProperty("code", 0);
                reply.addProperty("msg", "ok");
                reply.add("data", bundle);
                return reply;
            }
            case "/vip/base/info": {
                JsonObject reply = ok();
                reply.addProperty("is_vip", false);
                reply.addProperty("is_first", false);
                JsonObject base = new JsonObject();
                base.addProperty("level", 0);
                base.addProperty("deadline", 0);
                reply.add("base", base);
                reply.add("tool_benefits", new JsonArray());
                return reply;
            }
            case "/operate/yunying/popups/list": {
                JsonObject reply = ok();
                reply.add("list", new JsonArray());
                reply.add("scenes", new JsonArray());
                return reply;
            }
            case "/xyx-personalize/recommend/related_games": {
                JsonObject reply = ok();
                reply.add("related_games", new JsonArray());
                return reply;
            }
            case "/xyx_sdk/user/send_verify_code":
            case "/xyxjili/gamedata/report":
            case "/aixtask/get_stats":
                return ok();
            default:
                if (path.startsWith("/gamesdk/") && path.endsWith("/cmgamesdk_ad_config.json")) {
                    JsonObject reply = new JsonObject();
                    reply.add("ad_config", new JsonArray());
                    return reply;
                }
                return null;
        }
    }

    private JsonObject layout(JsonObject request) {
        String scene = request.has("scene_id") ? request.get("scene_id").getAsString() : "main";
        JsonObject scenes = data.getAsJsonObject("scenes");
        if (!scenes.has(scene)) {
            JsonObject reply = fail(404, "no such scene: " + scene);
            reply.add("layout", new JsonArray());
            return reply;
        }
        JsonArray layout = withHost(scenes.getAsJsonArray(scene));
        JsonObject reply = ok();
        reply.add("layout", layout);
        reply.add("data", wrappers(idsOf(layout)));
        reply.addProperty("order_version", 1);
        return reply;
    }

    private JsonObject partLayout(JsonObject request) {
        String scene = request.has("scene_id") ? request.get("scene_id").getAsString() : "main";
        JsonArray wanted = new JsonArray();
        JsonObject scenes = data.getAsJsonObject("scenes");
        if (scenes.has(scene) && request.has("views")) {
            for (JsonElement view : request.getAsJsonArray("views")) {
                String id = view.getAsJsonObject().has("id") ? view.getAsJsonObject().get("id").getAsString() : "";
                for (JsonElement card : scenes.getAsJsonArray(scene)) {
                    if (id.equals(card.getAsJsonObject().get("id").getAsString())) {
                        wanted.add(card);
                    }
                }
            }
        }
        JsonObject reply = ok();
        reply.add("layout", withHost(wanted));
        reply.add("data", wrappers(idsOf(wanted)));
        reply.addProperty("order_version", 1);
        return reply;
    }

    private JsonObject games(JsonObject request) {
        List<String> ids = new ArrayList<>();
        if (request.has("game_ids")) {
            for (JsonElement id : request.getAsJsonArray("game_ids")) {
                ids.add(id.getAsString());
            }
        }
        JsonObject reply = ok();
        reply.add("data", wrappers(ids));
        reply.addProperty("order_version", 1);
        return reply;
    }

    private JsonObject login() {
        JsonObject user = new JsonObject();
        user.addProperty("uid", nextUid.incrementAndGet());
        user.addProperty("token", "token-" + user.get("uid").getAsLong());
        user.addProperty("restore_payload", "");
        JsonObject reply = ok();
        reply.add("user_info", user);
        return reply;
    }

    /** The cards with {host} (an entry's icon on this server) made this server's URL. */
    private JsonArray withHost(JsonArray layout) {
        return JsonParser.parseString(layout.toString().replace("{host}", url())).getAsJsonArray();
    }

    /** The game ids the cards of a layout show. */
    private static List<String> idsOf(JsonArray layout) {
        List<String> ids = new ArrayList<>();
        for (JsonElement card : layout) {
            JsonElement cardData = card.getAsJsonObject().get("data");
            if (cardData != null && cardData.isJsonObject() && cardData.getAsJsonObject().has("data")) {
                for (JsonElement id : cardData.getAsJsonObject().getAsJsonArray("data")) {
                    if (id.isJsonPrimitive() && !ids.contains(id.getAsString())) {
                        ids.add(id.getAsString());
                    }
                }
            }
        }
        return ids;
    }

    private JsonArray wrappers(List<String> ids) {
        JsonArray array = new JsonArray();
        for (String id : ids) {
            JsonObject game = findGame(id);
            if (game == null) {
                continue;
            }
            JsonObject info = new JsonObject();
            info.addProperty("game_id", id);
            info.addProperty("name", game.get("name").getAsString());
            info.addProperty("slogan", game.get("slogan").getAsString());
            info.addProperty("icon_url", url() + "/icons/" + id + ".png");
            info.addProperty("icon_url_square", url() + "/icons/" + id + ".png");
            info.addProperty("type", 1);
            info.add("type_tag_list", game.get("type_tag_list"));
            JsonObject h5 = new JsonObject();
            h5.addProperty("h5_game_url", url() + "/h5/" + id + "/index.html");
            info.add("h5_game", h5);
            JsonObject wrapper = new JsonObject();
            wrapper.addProperty("game_id", id);
            wrapper.add("info", info);
            array.add(wrapper);
        }
        return array;
    }

    private JsonObject findGame(String id) {
        for (JsonElement game : data.getAsJsonArray("games")) {
            if (game.getAsJsonObject().get("game_id").getAsString().equals(id)) {
                return game.getAsJsonObject();
            }
        }
        return null;
    }

    private static String page(JsonObject game) {
        String name = game.get("name").getAsString();
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<title>" + name + "</title></head>"
                + "<body style=\"margin:0;background:" + game.get("color").getAsString() + ";color:#fff;font-family:sans-serif;text-align:center\">"
                + "<h1 id=\"name\">" + name + "</h1><p>" + game.get("slogan").getAsString() + "</p>"
                + "<button id=\"tap\" style=\"font-size:24px\" onclick=\"score.textContent=++n\">点我</button>"
                + "<p>得分 <span id=\"score\">0</span></p>"
                + "<script>var n=0;var score=document.getElementById('score');</script>"
                + "</body></html>";
    }

    private static byte[] icon(String color) {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(Color.decode(color));
        g.fillRect(0, 0, 96, 96);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static JsonObject ok() {
        return fail(0, "ok");
    }

    private static JsonObject fail(int ret, String msg) {
        JsonObject common = new JsonObject();
        common.addProperty("ret", ret);
        common.addProperty("msg", msg);
        common.addProperty("payload", "stand-in");
        JsonObject reply = new JsonObject();
        reply.add("resp_common", common);
        return reply;
    }

    private static JsonObject jsonOrEmpty(String body) {
        try {
            JsonElement element = JsonParser.parseString(body);
            return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }
}
