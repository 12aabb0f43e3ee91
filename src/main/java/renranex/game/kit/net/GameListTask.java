/*
 * Fetches game data from an HTTP gateway with blocking GET requests and turns the JSON replies
 * into GameInfo objects. Both queries build a URL from the base, which is the cloud.gateway.url
 * system property or its default, and append query parameters that include a fixed version. Each
 * reads the whole body line by line and expects an envelope with an integer c, data under d and a
 * message under m. A c of 0 means success; any other value is logged, and null comes back.
 * buildInfo maps the game fields for both queries, and every call blocks the calling thread on
 * network I/O.
 */
package renranex.game.kit.net;

import app.log.Logger2;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import renranex.game.kit.GameInfo;

import org.json.JSONArray;
import org.json.JSONObject;

public class GameListTask {

    private static final String TAG = "kit.RequestTask";


    // A setting (system property cloud.gateway.url) points it at the stand-in on this machine.
    private static final String URL_BASE = System.getProperty("cloud.gateway.url", "https://gateway.playhub.example");
    /**
     * List requests carry the corpKey as a path segment, while detail requests pass it as a query
     * parameter.
     */
    private static final String GET_GAME_LIST = URL_BASE + "/kp/api/cp/resource/games";
    private static final String GET_GAME_INFO = URL_BASE + "/kp/api/cp/resource/game/detail";


    /**
     * 同步查询指定游戏详情
     */
    public static GameInfo queryGameInfo(String corpKey, String pkgName, String paasAppId) {
        try {
            String version = "2.3.5";
            // Values are joined raw into the query string: corpKey c1, paasAppId p1 and pkgName
            // com.a give ...?corpKey=c1&paas=p1&pkgName=com.a&version=2.3.5.
            String urlStr = GET_GAME_INFO + "?corpKey=" + corpKey +
                    "&paas=" + paasAppId +
                    "&pkgName=" + pkgName +
                    "&version=" + version;

            Logger2.info("urlStr = " + urlStr);
            URL url = new URL(urlStr);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            // Connect and read timeouts are five seconds each, half of those used by
            // queryGameList.
            connection.setConnectTimeout(5 * 1000);
            connection.setReadTimeout(5 * 1000);
            connection.setDoInput(true);

            BufferedReader reader = null;
            StringBuilder builder = new StringBuilder();
            String rspBody;
            int code = connection.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) {
                reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                String line;
                // readLine drops line breaks, so a multi-line body is joined into one string
                // before parsing.
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                }
                rspBody = builder.toString();
                try {
                    JSONObject bodyJson = new JSONObject(rspBody);
                    // getInt throws when c is missing or not numeric; the inner catch logs that,
                    // and the method falls through to return null.
                    int c = bodyJson.getInt("c");
                    if (c == 0) {
                        JSONObject game = bodyJson.getJSONObject("d");
                        // Only the d object is mapped, so a reply with c of 0 but no d also ends
                        // in the catch and returns null.
                        return buildInfo(game);
                    } else {
                        String msg = bodyJson.getString("m");
                        Logger2.debug(msg);
                    }
                } catch (Exception e) {
                    Logger2.debug(e.getMessage());
                }
            } else {
                // On a non-200 status the error stream is read only for the log line;
                // getErrorStream can return null, and the catch absorbs that.
                String msg = null;
                try {
                    reader = new BufferedReader(new InputStreamReader(connection.getErrorStream()));
                    String line;
                    while ((line = reader.readLine()) != null) {
                        builder.append(line);
                    }
                    msg = builder.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Logger2.debug("resp code:" + code + ", msg:" + msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 游戏列表查询接口， 返回第page页， 总数为pageSize的数据
     *
     * @param corpKey  渠道标识
     */
    public static List<GameInfo> queryGameList(String corpKey,
                                               int page,
                                               int pageSize) {
        // Example: corpKey c1, page 2 and pageSize 20 give
        // .../resource/games/c1?version=2.3.5&page=2&pageSize=20.
        String urlStr0 = GET_GAME_LIST + "/" + corpKey;
        try {
            List<GameInfo> list = null;
            String version = "2.3.5";
            String urlStr = urlStr0 +
                    "?version=" + version +
                    "&page=" + page +
                    "&pageSize=" + pageSize;

            Logger2.info("urlStr = " + urlStr);
            URL url = new URL(urlStr);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(10 * 1000);
            connection.setReadTimeout(10 * 1000);
            connection.setDoInput(true);

            BufferedReader reader = null;
            StringBuilder builder = new StringBuilder();
            String rspBody;
            // A non-200 status skips reading entirely and returns null at the end.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                String line;
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                }
                rspBody = builder.toString();
                try {
                    JSONObject bodyJson = new JSONObject(rspBody);
                    int c = bodyJson.getInt("c");
                    if (c == 0) {
                        // The list is created before d is read, so a malformed d or gameList
                        // returns an empty or partly filled list. A nonzero c or an unparsable
                        // body returns null.
                        list = new ArrayList<>();
                        GameInfo info;
                        JSONObject gl = bodyJson.getJSONObject("d");
                        JSONArray glArr = gl.getJSONArray("gameList");
                        for (int i = 0; i < glArr.length(); i++) {
                            JSONObject game = glArr.getJSONObject(i);
                            info = buildInfo(game);
                            // buildInfo gives null only if constructing the GameInfo throws, and
                            // such entries are left out.
                            if (info != null) {
                                list.add(info);
                            }
                        }
                    } else {
                        String msg = bodyJson.getString("m");
                        Logger2.debug(msg);
                    }
                } catch (Exception e) {
                    Logger2.debug(e.getMessage());
                }
                return list;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Missing keys become empty strings through optString, so each GameInfo gets non-null pkgName,
     * name, icon and id. Both cloud flags are set to true whatever the JSON says.
     */
    private static GameInfo buildInfo(JSONObject json) {
        GameInfo info = null;
        try {
            info = new GameInfo();
            info.pkgName = json.optString("gamePackageName");
            info.name = json.optString("gameName");
            info.icon = json.optString("gameLogoUrl");
            info.id = json.optString("gid", "");
            info.recoverCloudData = true;
            info.updateCloudDevice = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }
}
