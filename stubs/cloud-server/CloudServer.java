/*
 * Stand-in for the cloud-play servers (not rebuilt: the real ones command other machines and
 * stream a remote screen). A plain JDK HttpServer on this machine that speaks the two protocols
 * the cloud-play kit uses:
 * - the device API (app/device ApiUrls): /api/device/connect grants one of a small pool of cloud
 *   phones or, when none is free, answers 10003 with a ticket; /api/device/queen/push enters the
 *   queue, /api/queen/heart/beat reports the queue position until a phone is free (then status 1
 *   with the grant in applyResult), /api/device/queen/pop leaves it, /api/video/first/frame/report
 *   takes the report. A granted phone is free again after a lease time.
 * - the game-list gateway (renranex/game/kit/net): /kp/api/cp/resource/channel/data (the kit's
 *   init config), /kp/api/cp/resource/games and /kp/api/cp/resource/game/detail.
 * Every grant names the cloud-phone lib (iaas "32"); the phones are served by the cloud-phone
 * stand-in on the app side.
 *
 * Run: java stubs/cloud-server/CloudServer.java [port] [devices] [leaseMillis]
 * (defaults 8790, 1, 60000); it listens on 127.0.0.1 only.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CloudServer {
    private static final String IAAS = "32";
    private static final Pattern TICKET = Pattern.compile("\"ticket\"\\s*:\\s*\"([^\"]*)\"");
    private static final Pattern PKG = Pattern.compile("\"pkgName\"\\s*:\\s*\"([^\"]*)\"");

    private final long[] leasedUntil;
    private final long leaseMillis;
    private final Deque<String> queue = new ArrayDeque<>();
    private final Map<String, String> queuePkg = new HashMap<>();
    private final AtomicInteger serial = new AtomicInteger();

    CloudServer(int devices, long leaseMillis) {
        this.leasedUntil = new long[devices];
        this.leaseMillis = leaseMillis;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8790;
        int devices = args.length > 1 ? Integer.parseInt(args[1]) : 1;
        long lease = args.length > 2 ? Long.parseLong(args[2]) : 60000;
        CloudServer state = new CloudServer(devices, lease);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", state::handle);
        server.start();
        System.out.println("cloud-server listening on 127.0.0.1:" + port);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        URI uri = exchange.getRequestURI();
        String reply;
        synchronized (this) {
            reply = route(uri.getPath(), uri.getRawQuery(), body);
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(reply.isEmpty() ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String route(String path, String query, String body) {
        long now = System.currentTimeMillis();
        switch (path) {
            case "/api/device/connect": {
                String pkg = find(PKG, body);
                int device = freeDevice(now);
                if (device >= 0 && queue.isEmpty()) {
                    return ok("\"data\":" + grant(device, pkg, now));
                }
                return "{\"code\":10003,\"msg\":\"no free device\",\"ts\":" + now
                        + ",\"data\":{\"ticket\":\"apply-" + serial.incrementAndGet() + "\",\"mqtt\":-1}}";
            }
            case "/api/device/queen/push": {
                String ticket = "queue-" + serial.incrementAndGet();
                queue.addLast(ticket);
                queuePkg.put(ticket, find(PKG, body));
                return ok("\"data\":{\"ticket\":\"" + ticket + "\"}");
            }
            case "/api/queen/heart/beat": {
                String ticket = find(TICKET, body);
                int position = position(ticket);
                if (position < 0) {
                    return "{\"code\":20001,\"msg\":\"not in queue\"}";
                }
                int device = freeDevice(now);
                if (position == 1 && device >= 0) {
                    queue.removeFirst();
                    String grant = grant(device, queuePkg.remove(ticket), now);
                    return ok("\"data\":{\"status\":1,\"totalNum\":" + (queue.size() + 1)
                            + ",\"currentNum\":0,\"applyResult\":" + quote(grant) + "}");
                }
                return ok("\"data\":{\"status\":0,\"totalNum\":" + queue.size() + ",\"currentNum\":" + position + "}");
            }
            case "/api/device/queen/pop": {
                String ticket = find(TICKET, body);
                queue.remove(ticket);
                queuePkg.remove(ticket);
                return ok("");
            }
            case "/api/video/first/frame/report":
                return ok("");
            case "/kp/api/cp/resource/channel/data":
                return "{\"c\":0,\"msg\":\"ok\",\"d\":{\"kpck\":\"" + param(query, "corpKey") + "\"}}";
            case "/kp/api/cp/resource/games":
                return "{\"c\":0,\"m\":\"ok\",\"d\":{\"gameList\":[" + game() + "]}}";
            case "/kp/api/cp/resource/game/detail":
                return "{\"c\":0,\"m\":\"ok\",\"d\":" + game() + "}";
            default:
                return "";
        }
    }

    private int freeDevice(long now) {
        for (int i = 0; i < leasedUntil.length; i++) {
            if (leasedUntil[i] <= now) {
                return i;
            }
        }
        return -1;
    }

    private String grant(int device, String pkg, long now) {
        leasedUntil[device] = now + leaseMillis;
        return "{\"iaas\":\"" + IAAS + "\",\"deviceid\":\"pad-" + (device + 1) + "\",\"devicenum\":\"" + (device + 1)
                + "\",\"ticket\":\"device-" + serial.incrementAndGet() + "\",\"mqtt\":1,\"resource\":{\"pkgName\":\""
                + (pkg == null ? "" : pkg) + "\"},\"appConfig\":{\"quality\":1,\"voiceStatus\":1,\"trialDuration\":"
                + leaseMillis / 1000 + ",\"videoConfigs\":[{\"quality\":1,\"width\":720,\"height\":1280,\"codeRate\":2000}]}}";
    }

    private int position(String ticket) {
        int i = 1;
        for (String t : queue) {
            if (t.equals(ticket)) {
                return i;
            }
            i++;
        }
        return -1;
    }

    private static String game() {
        return "{\"gid\":\"1\",\"gamePackageName\":\"com.example.cloudgame\",\"gameName\":\"Cloud game\",\"gameLogoUrl\":\"\"}";
    }

    /**
     * A code-0 reply; fields is "" or the reply's further fields, e.g. "\"data\":{...}".
     */
    private static String ok(String fields) {
        return "{\"code\":0,\"msg\":\"ok\",\"ts\":" + System.currentTimeMillis() + (fields.isEmpty() ? "" : "," + fields) + "}";
    }

    private static String find(Pattern pattern, String body) {
        Matcher m = pattern.matcher(body);
        return m.find() ? m.group(1) : null;
    }

    private static String param(String query, String name) {
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith(name + "=")) {
                    return pair.substring(name.length() + 1);
                }
            }
        }
        return "";
    }

    private static String quote(String json) {
        return "\"" + json.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
