import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the ad aggregator's server (polyunion's strategy, tracking and goods-search
 * endpoints), for runs on this machine. It speaks the aggregator's wrapping (AES/CBC, Base64, the
 * placeholder key of com.fenvezo.polyunion.AesCipher). Every scene gets a plan of one GDT channel,
 * with the style its scene is set up with (STYLES), which the GDT stand-in answers with "no ad";
 * scenes given with --off get a plan with no channel,
 * so the app asks no SDK for them. Tracking reports are accepted and dropped; goods searches find
 * nothing.
 *
 * Run: java stubs/ad-server/AdServer.java [port] [--off=SCENE,SCENE]   (port 9081 by default)
 * The app finds it through the system property polyunion.server=http://127.0.0.1:PORT.
 */
public class AdServer {
    private static final byte[] KEY = "YOUR_AD_AES_KEY_".getBytes(StandardCharsets.UTF_8);
    private static final byte[] IV = "YOUR_AD_AES_IV__".getBytes(StandardCharsets.UTF_8);
    /**
     * The style of the app's scenes, which the server keeps per scene (a request names only its
     * scene): the cloud game's interstitial (module/cloud/CustomGameActivity) is a half-screen
     * interstitial, 4, the style polyunion's InterstitialAdLoader loads with loadAD. The splash
     * reads no style, so other scenes' channels carry none.
     */
    private static final Map<String, Integer> STYLES = Map.of("YOUR_AD_POSITION_ID", 4);

    public static void main(String[] args) throws Exception {
        int port = 9081;
        Set<String> off = new HashSet<>();
        for (String arg : args) {
            if (arg.startsWith("--off=")) {
                off.addAll(Arrays.asList(arg.substring(6).split(",")));
            } else {
                port = Integer.parseInt(arg);
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/strategy/bidding/v2", exchange -> {
            String request = decrypt(readBody(exchange));
            String scene = field(request, "sceneId");
            String plan = off.contains(scene) ? "" : channel(scene);
            String result = "{\"code\":0,\"result\":{\"searchId\":\"s-" + System.nanoTime() + "\",\"adSlotId\":\"" + scene
                    + "\",\"bidding\":[],\"adSlot\":[[[" + plan + "]]],\"scenarioList\":[\"" + scene + "\"],"
                    + "\"adInfo\":{\"isCache\":0}}}";
            reply(exchange, encrypt(result));
        });
        server.createContext("/track/bidding/v2", exchange -> {
            readBody(exchange);
            reply(exchange, "{\"code\":0}");
        });
        server.createContext("/sdk/goods/search/v2", exchange -> reply(exchange, "{\"code\":200,\"data\":{}}"));
        server.start();
        System.out.println("ad server stand-in on http://127.0.0.1:" + port + (off.isEmpty() ? "" : ", scenes off: " + off));
    }

    private static String channel(String scene) {
        return "{\"appId\":\"stand-in-gdt-app\",\"slotId\":\"stand-in-" + scene + "\",\"channel\":1,\"price\":1.0,"
                + (STYLES.containsKey(scene) ? "\"style\":" + STYLES.get(scene) + "," : "") + "\"strategySort\":0,\"groupType\":0}";
    }

    private static String field(String json, String name) {
        Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*\"([^\"]*)\"").matcher(json);
        return m.find() ? m.group(1) : "";
    }

    private static String readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString(StandardCharsets.UTF_8);
        }
    }

    private static void reply(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String encrypt(String plain) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
            return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String decrypt(String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
            return new String(cipher.doFinal(Base64.getDecoder().decode(text.trim())), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
