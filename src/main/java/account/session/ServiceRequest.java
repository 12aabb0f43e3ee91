/*
 * Issues HTTP calls for SDK configuration, related-game recommendations, ad configuration and
 * play-time reports. Useful results are stored in CacheUtils or AdConfigHolder. Each method
 * returns at once and results arrive through HttpUtils callbacks; network failures are ignored or
 * only logged. requestRelatedGames reads AdConfigHolder before going to the network and skips the
 * request when recommendations for its key are already held.
 */
package account.session;

import android.text.TextUtils;

import com.cmcm.cmgame.gamedata.bean.CmGameAdConfig;
import com.cmcm.cmgame.gamedata.bean.CmRelatedGameBean;
import com.cmcm.cmgame.gamedata.response.GetConfigSupportRes;
import com.cmcm.cmgame.gamedata.response.GetGameRelatedGamesRes;
import com.cmcm.cmgame.utils.AppEnv;
import com.cmcm.cmgame.utils.CacheUtils;
import com.cmcm.cmgame.utils.HttpUtils;
import com.cmcm.cmgame.utils.JsonUtils;
import com.cmcm.cmgame.utils.ParamSigner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import app.config.AdConfigLoader;
import app.ad.AdConfigHolder;
import app.log3.Log2;
import request.params.RequestParamsBuilder;

public class ServiceRequest {

    /**
     * Built once at class initialization from AppEnv.getBaseUrl, while the other endpoints in this
     * class use ServiceHost.URL.
     */
    public static final String configSupportUrl = AppEnv.getBaseUrl() + "/xyx_sdk/config/support";

    public static void requestConfigSupport() {
        Map<String, Object> params = new HashMap<>();
        params.put("app_id", AppEnv.getAppId());
        params.put("ver", 101);
        params.put("uid", Long.toString(AppEnv.getUid()));
        // Only a successful response with a non-empty h5 pay URL updates the h5pay_url cache
        // entry; otherwise the previous value stays.
        HttpUtils.get(configSupportUrl, params, new HttpUtils.Callback() {
            @Override
            public void onSuccess(String response) {
                GetConfigSupportRes res = JsonUtils.fromJson(GetConfigSupportRes.class, response);
                if (res != null && res.isSuccessful()) {
                    String h5PayUrl = res.getH5PayUrl();
                    Log2.info("gamesdk_ServiceRequest", "getConfigSupport h5PayUrl: " + h5PayUrl);
                    if (!TextUtils.isEmpty(h5PayUrl)) {
                        CacheUtils.putString("h5pay_url", h5PayUrl);
                    }
                } else {
                    Log2.verbose("gamesdk_ServiceRequest", "getConfigSupport Request " + configSupportUrl
                            + " error");
                }
            }

            @Override
            public void onFailure(Throwable throwable) {

            }
        });
    }

    public static void requestRelatedGames(String scene, String gameId) {
        // The key is gameId when present, otherwise scene; the success handler stores under the
        // same choice, so a repeat call with the same arguments finds the list and sends nothing.
        List<CmRelatedGameBean> listInfo = null;
        if (!TextUtils.isEmpty(gameId)) {
            listInfo = AdConfigHolder.getRelatedGames(gameId);
        } else {
            listInfo = AdConfigHolder.getRelatedGames(scene);
        }
        if (listInfo != null && !listInfo.isEmpty()) {
            Log2.debug("gamesdk_ServiceRequest", "getGameRecommendRelatedData scene: " + scene + " gameId: " + gameId);
            return;
        }

        // If a put fails, the exception is only printed and the request is still sent with
        // whatever fields were added so far.
        JSONObject root = new JSONObject();
        try {
            RequestParamsBuilder builder = new RequestParamsBuilder();
            root.put("common", builder.buildParams());
            root.put("scene", scene);
            if (!TextUtils.isEmpty(gameId)) {
                JSONObject sceneParams = new JSONObject();
                sceneParams.put("last_played_game", gameId);
                root.put("scene_params", sceneParams);
            }
            // Requests a count of 8; x carries the device id signed by ParamSigner.
            root.put("count", 8);
            root.put("x", ParamSigner.sign(AppEnv.getDeviceId()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpUtils.post(ServiceHost.URL + "/xyx-personalize/recommend/related_games",
                RequestBody.create(HttpUtils.JSON_MEDIA_TYPE, root.toString()),
                new HttpUtils.Callback() {
                    @Override
                    public void onSuccess(String response) {
                        GetGameRelatedGamesRes res = JsonUtils.fromJson(GetGameRelatedGamesRes.class, response);
                        if (res != null && res.isSuccessful()) {
                            List<CmRelatedGameBean> info = res.getCmRelatedGameInfo();
                            // An empty or missing list is not stored, so the next call for that
                            // key requests again.
                            if (info != null && info.size() > 0) {
                                Log2.info("gamesdk_ServiceRequest", "getGameRecommendRelatedData success" +
                                        " and scene: " + scene);
                                if (!TextUtils.isEmpty(gameId)) {
                                    AdConfigHolder.putRelatedGames(gameId, info);
                                } else {
                                    AdConfigHolder.putRelatedGames(scene, info);
                                }
                            }
                        } else {
                            Log2.verbose("gamesdk_ServiceRequest", "getGameRecommendRelatedData error and scene: "
                                    + scene);
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {

                    }
                }
        );
    }


    public static void requestGameAdConfig(String targetDirectory, boolean useLocal) {
        // useLocal still fetches remotely, but from the default directory instead of
        // targetDirectory; for example, targetDirectory abc gives
        // /gamesdk/abc/cmgamesdk_ad_config.json.
        String targetUrl = useLocal ? ServiceHost.URL + "/gamesdk/default/cmgamesdk_ad_config.json"
                : ServiceHost.URL + "/gamesdk/" + targetDirectory + "/cmgamesdk_ad_config.json";
        HttpUtils.get(targetUrl, null, new HttpUtils.Callback() {
            @Override
            public void onSuccess(String response) {
                try {
                    // A null response throws here, before the emptiness check, and the catch below
                    // logs it.
                    Log2.info("gamesdk_GameData", "getGameAdConfigData got response:" + response.length());
                    if (!TextUtils.isEmpty(response)) {
                        CmGameAdConfig adConfig =
                                JsonUtils.fromJson(CmGameAdConfig.class, response);
                        // The parsed config becomes the active one in AdConfigHolder, and the raw
                        // JSON text is saved through AdConfigLoader.
                        adConfig.setFromRemote(true);// 标记为远端加载的配置
                        AdConfigHolder.setAdConfig(adConfig);
                        AdConfigLoader.saveExternalAdConfig(response);
                    }
                } catch (Exception e) {
                    Log2.warn("gamesdk_GameData", "GetGameAdConfigData error", e);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {

            }
        });
    }

    // 游戏总体时长上报
    public static void reportPlayTime(String gameId, String gameData) {
        // Nothing is sent while the play-time report setting is off.
        if (!AppEnv.isPlayTimeReportEnabled()) {
            Log2.trace("gamesdk_GameData", "reportTotalPlayTime => Ignore for setting");
            return;
        }
        try {
            JSONObject root = new JSONObject();
            RequestParamsBuilder builder = new RequestParamsBuilder();
            root.put("common", builder.buildParams());
            root.put("game_id", gameId);
            // gameData must be JSON object text; anything else throws JSONException, which the
            // outer catch logs, and no report is sent.
            root.put("game_data", new JSONObject(gameData));
            HttpUtils.post(ServiceHost.URL + "/xyxjili/gamedata/report",
                    RequestBody.create(HttpUtils.JSON_MEDIA_TYPE, root.toString()),
                    new HttpUtils.Callback() {
                        @Override
                        public void onSuccess(String response) {
                            Log2.debug("gamesdk_GameData", "reportTotalPlayTime onSuccess: " + response);
                        }

                        @Override
                        public void onFailure(Throwable throwable) {
                            Log2.warn("gamesdk_GameData", "reportTotalPlayTime onFailure: ", throwable);
                        }
                    });
        } catch (Exception e) {
            Log2.warn("gamesdk_GameData", "reportTotalPlayTime error", e);
        }
    }
}
