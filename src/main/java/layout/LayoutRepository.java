/*
 * Fetches scene layouts, partial layout pages and game details from the server as JSON POST
 * requests, and turns the replies into callbacks. Full layouts go through handleLayoutResponse. It
 * parses the reply with Gson, stores the payload and order version, adds the game data to
 * GameDataCache and writes the raw reply to a per-scene cache file. On any error, the main scene
 * falls back to a bundled asset. Partial layouts and game-info requests build their bodies the
 * same way (common params plus order_version) but report through their own callbacks. The static
 * orderVersion is shared by every request body and is updated from parsed replies.
 */
package layout;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.gamedata.bean.GameCardDescInfo;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.gamedata.bean.GameInfoWrapper;
import com.cmcm.cmgame.gamedata.response.GetGameInfoRes;
import com.cmcm.cmgame.gamedata.response.GetLayoutRes;
import com.cmcm.cmgame.utils.AppEnv;
import com.cmcm.cmgame.utils.CacheUtils;
import com.cmcm.cmgame.utils.FileUtils;
import com.cmcm.cmgame.utils.HttpUtils;
import com.cmcm.cmgame.utils.ListUtils;
import com.cmcm.cmgame.utils.PathUtils;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.log3.Log2;

import cmgame.sdk.ErrorReporter;
import cmgame.sdk.StatsReporter;

import app.config.CardRegistry;
import app.config.GameDataCache;
import app.config.GameDataLoader;

import account.session.GamePayUrls;

import request.params.RequestParamsBuilder;

import okhttp3.Headers;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LayoutRepository {

  /**
   * These endpoint URLs are fixed from GamePayUrls.baseUrl when the class is initialized, so later
   * changes to that base value are not seen here.
   */
  public static final String configUrl = GamePayUrls.baseUrl + "/operate/layout/config";
  public static final String gamesUrl = GamePayUrls.baseUrl + "/operate/layout/games";
  public static final String configPartUrl =
      GamePayUrls.baseUrl + "/operate/layout/config/part";
  /**
   * In-memory copy of the persisted order version. 0 means not yet loaded, so getOrderVersion
   * reads preferences again on each call while the stored value is 0 or negative.
   */
  public static int orderVersion = 0;

  /**
   * 请求Cubing数据结果的回调。
   */
  public interface LayoutCallback {

    /**
     * 获取到数据后触发
     *
     * @param layoutInfoList Cube数据信息列表
     * @param useCache       是否为本地缓存或默认数据
     */
    void onLayoutLoaded(List<CubeLayoutInfo> layoutInfoList, boolean useCache);

    /**
     * 获取数据失败后触发
     *
     * @param t 失败原因
     */
    void onFailed(Throwable t);
  }

  /**
   * Callback for requestGameInfos. Every failure path, whether network or parsing, ends in
   * onFailed2, which carries no cause.
   */
  public interface GameInfoCallback {

    void onGameInfos(List<GameInfo> gameInfos);

    void onFailed2();
  }

  /**
   * Callback for requestLayoutPart. It has no cache flag because partial replies are never read
   * from or written to the cache file.
   */
  public interface PartLayoutCallback {

    void onLayoutLoaded(List<CubeLayoutInfo> layoutInfoList);

    void onFailed(Throwable t);
  }

  /**
   * 获取排序版本号
   */
  public static int getOrderVersion() {
    // Only a positive value counts as loaded; otherwise the preference is read, defaulting to 0,
    // and kept in the field.
    if (orderVersion > 0) {
      return orderVersion;
    }
    orderVersion = CacheUtils.getInt("sp_sdk_cube_order_version", 0);
    return orderVersion;
  }

  /**
   * 获取缓存的布局数据
   */
  @Nullable
  public static String getCachedLayout(String sceneId) {
    // The path may be empty when no storage dir exists; it is passed on unchanged.
    String filePath = getCacheFilePath(sceneId);
    return FileUtils.readFile(filePath);
  }

  /**
   * 拼装分布请求body
   */
  public static String buildPartRequestBody(String sceneId, String view, String id, String cursor,
      String rule) {

    // Example: view "v", id "7", cursor "c", rule "r" gives {common:{...}, views:[{view:"v",
    // id:"7", extend:{rule:"r", cursor:"c"}}], scene_id, order_version}.
    JSONObject body = new JSONObject();
    try {
      body.put("common", new RequestParamsBuilder().buildParams());

      JSONArray viewsObj = new JSONArray();
      JSONObject viewInfo = new JSONObject();
      viewInfo.put("view", view);
      viewInfo.put("id", id);
      JSONObject extendJson = new JSONObject();
      extendJson.put("rule", rule);
      // With Android's JSONObject, a null cursor removes the key, so extend then holds only rule.
      extendJson.put("cursor", cursor);
      viewInfo.put("extend", extendJson);
      viewsObj.put(viewInfo);
      body.put("views", viewsObj);

      body.put("scene_id", sceneId);
      body.put("order_version", getOrderVersion());
    } catch (JSONException ignore) {
    }
    // If a put throws, the fields added so far are still returned and sent.
    return body.toString();
  }

  /**
   * layout 请求
   */
  public static void requestLayout(String sceneId, LayoutCallback callback) {

    // force_local skips the network. Only the cache file is used, and it is passed as local so it
    // is never rewritten. An empty file goes through handleLayoutError.
    boolean forceLocal = CacheUtils.getBoolean("force_local", false);
    if (forceLocal) {
      String layoutJson = getCachedLayout(sceneId);
      handleLayoutResponse(sceneId, layoutJson, callback, true);
      return;
    }

    // Passing false skips the cache-first path, so the callback hears only the network outcome.
    fetchLayoutFromNetwork(sceneId, callback, false);
  }

  public static void fetchLayoutFromNetwork(String sceneId, LayoutCallback callback,
      boolean isLocalCache) {
    // When true, the cached layout is delivered first and the network request still follows, so
    // the callback can fire twice, the second time with isLocalCache false. An empty cache
    // delivers nothing early for a non-main scene.
    if (isLocalCache) {
      String layoutJson = getCachedLayout(sceneId);
      if (TextUtils.isEmpty(layoutJson)) {
        if ("main".equals(sceneId)) {
          // 加载默认的layout数据
          loadDefaultLayout(callback);
        }
      } else {
        handleLayoutResponse(sceneId, layoutJson, callback, true);
      }
    }

    // The headers are derived from the same body string that is posted.
    String layoutParams = buildLayoutRequestBody(sceneId);

    RequestBody requestBody = RequestBody.create(HttpUtils.JSON, layoutParams);
    Headers headers = HttpUtils.buildHeaders(layoutParams);

    // Failure goes through onLayoutFailed to handleLayoutError, so the main scene still gets the
    // bundled default.
    HttpUtils.post(configUrl, headers, requestBody, new HttpUtils.ResponseCallback() {
      @Override
      public void onFailure(Throwable throwable) {
        onLayoutFailed(sceneId, callback, throwable);
        Log2.warn("gamesdk_GameData", "onRequestLayoutDataFailed", throwable);
      }

      @Override
      public void onSuccess(String response) {
        // 请求成功
        handleLayoutSuccess(sceneId, response, callback, false);
      }
    });
  }

  public static String buildLayoutRequestBody(String sceneId) {
    JSONObject body = new JSONObject();
    try {
      body.put("common", new RequestParamsBuilder().buildParams());

      JSONArray viewsObj = new JSONArray();
      // One view entry is added per registered card type; an empty registry sends an empty views
      // array.
      for (String type : CardRegistry.cardTypes) {
        JSONObject viewInfo = new JSONObject();
        viewInfo.put("view", type);
        viewsObj.put(viewInfo);
      }
      body.put("views", viewsObj);
      body.put("scene_id", sceneId);
      body.put("order_version", getOrderVersion());
    } catch (JSONException ignore) {
    }
    return body.toString();
  }

  public static void handleLayoutSuccess(String sceneId, String response,
      LayoutCallback callback, boolean isLocalCache) {
    // Network replies arrive here with isLocalCache false, so a valid one is written to the cache
    // file.
    handleLayoutResponse(sceneId, response, callback, isLocalCache);
  }

  public static void onLayoutFailed(String sceneId, LayoutCallback callback, Throwable throwable) {
    handleLayoutError(sceneId, callback, throwable);
  }

  public static void requestLayoutPart(String sceneId, final String view, String id,
      GameCardDescInfo cardInfo, final PartLayoutCallback callback) {
    // cardInfo must be non-null. A missing action sends an empty rule, while the cursor is sent
    // exactly as returned.
    String cursor = cardInfo.getCursor();
    GameCardDescInfo.ActionInfo actionInfo = cardInfo.getAction();
    String rule = actionInfo != null ? actionInfo.getRule() : "";
    String layoutParams = buildPartRequestBody(sceneId, view, id, cursor, rule);
    RequestBody requestBody = RequestBody.create(HttpUtils.JSON, layoutParams);
    Headers headers = HttpUtils.buildHeaders(layoutParams);

    HttpUtils.post(configPartUrl, headers, requestBody, new HttpUtils.ResponseCallback() {
      @Override
      public void onFailure(Throwable throwable) {
        // The callback may be null; failures are then only logged.
        if (callback != null) {
          callback.onFailed(throwable);
        }
        Log2.warn("gamesdk_GameData", "requestLayoutPartData", throwable);
      }

      @Override
      public void onSuccess(String response) {
        handlePartLayoutSuccess(response, callback);
      }
    });
  }


  public static void requestGameInfos(List<String> gameIds, final GameInfoCallback callback) {

    // gameIds must be non-null, since the builder iterates over it.
    String layoutParams = buildGameInfoRequestBody(gameIds);

    RequestBody requestBody = RequestBody.create(HttpUtils.JSON, layoutParams);
    Headers headers = HttpUtils.buildHeaders(layoutParams);

    HttpUtils.post(gamesUrl, headers, requestBody, new HttpUtils.ResponseCallback() {
      @Override
      public void onFailure(Throwable throwable) {
        // 上报第三方异常信息 1001:网络异常、1002:请求获取游戏数据失败、1004:获取游戏数据异常
        ErrorReporter errorReporter = AppEnv.getErrorReporter();
        if (errorReporter != null) {
          errorReporter.onError("{\"errMsg\":\"网络异常\",\"errCode\":\"1001\"}");
        }
        // Network failures report code 1001 first, then end in onFailed2 and a log entry.
        handleGameInfoFailed(throwable, callback);
      }

      @Override
      public void onSuccess(String response) {
        handleGameInfoSuccess(response, callback);
      }
    });
  }

  public static String buildGameInfoRequestBody(List<String> gameIds) {
    JSONObject body = new JSONObject();
    try {
      body.put("common", new RequestParamsBuilder().buildParams());
      JSONArray jsonArray = new JSONArray();
      // Ids are sent in list order, duplicates included.
      for (String id : gameIds) {
        jsonArray.put(id);
      }
      body.put("game_ids", jsonArray);
      body.put("order_version", getOrderVersion());
    } catch (JSONException ignore) {
    }
    return body.toString();
  }

  public static void handleGameInfoSuccess(String response, final GameInfoCallback callback) {
    handleGameInfoResponse(response, callback);
  }

  public static void handleGameInfoFailed(Throwable throwable, final GameInfoCallback callback) {
    onGameInfoFailed(throwable, callback);
  }

  public static void onGameInfoFailed(Throwable throwable, final GameInfoCallback callback) {
    // The cause reaches only the log; the callback gets onFailed2 with no details.
    notifyGameInfoEmpty(callback);
    Log2.warn("gamesdk_GameData", "onRequestGameInfoFailed", throwable);
  }

  public static void handleLayoutResponse(String sceneId, @Nullable String response,
      LayoutCallback callback, boolean isLocalCache) {

    // An empty or null reply is handled like any other error, so for the main scene it yields the
    // default layout.
    if (TextUtils.isEmpty(response)) {
      handleLayoutError(sceneId, callback, new RuntimeException("Response was empty."));
      return;
    }

    try {
      // A null parse result is reported as a failed request; a parse exception goes to the catch
      // below.
      GetLayoutRes res = new Gson().fromJson(response, GetLayoutRes.class);
      if (res == null) {
        Throwable throwable = new RuntimeException("The request was failed.");
        handleLayoutError(sceneId, callback, throwable);
        return;
      }

      List<CubeLayoutInfo> layoutInfoList = res.getLayout();
      // A reply that parsed but has no layout entries counts as invalid.
      if (ListUtils.isEmpty(layoutInfoList)) {
        handleLayoutError(sceneId, callback,
            new RuntimeException("The data was invalid."));
        return;
      }

      // 保存接口返回的payload及排序版本号
      if (res.getRespCommon() != null) {
        // The payload and order version are stored only when the reply carries respCommon;
        // otherwise the previous values stay.
        String payload = res.getRespCommon().getPayload();
        CacheUtils.putString("sp_layout_payload", payload);
        StatsReporter.uploadPayload(payload);
        saveOrderVersion(res.getOrderVersion());
      }

      // Games are added to GameDataCache before the callback is notified.
      GameDataCache.addGames(res.getData());
      // An exception thrown inside the callback is caught below and sent to handleLayoutError, so
      // the same callback can then also receive onFailed or the default layout.
      notifyLayoutLoaded(callback, layoutInfoList, isLocalCache);

      // Only network replies are written back. Cache reads and force_local reads pass true, so a
      // cached reply is never rewritten with itself. The file is written only after a reply has
      // passed every check above.
      if (!isLocalCache) {
        // 缓存网络返回的数据
        saveLayoutCache(sceneId, response);
      }
    } catch (Exception e) {
      Log2.warn("CubeModel", "onRequestLayoutDataSuccess", e);
      handleLayoutError(sceneId, callback, e);
    }
  }

  public static void handleGameInfoResponse(String response, final GameInfoCallback callback) {
    GetGameInfoRes res;
    try {
      res = new Gson().fromJson(response, GetGameInfoRes.class);
      // 上报第三方异常信息 1001:网络异常、1002:请求获取游戏数据失败、1004:获取游戏数据异常
      ErrorReporter errorReporter = AppEnv.getErrorReporter();
      // Error reports: 1002 when parsing gave null, and the server's own ret and msg when the
      // reply is marked unsuccessful. Nothing is reported if no reporter is registered.
      if (errorReporter != null) {
        if (res == null) {
          errorReporter.onError("{\"errMsg\":\"请求获取游戏数据失败\",\"errCode\":\"1002\"}");
        } else if (res.isNotSuccessful()) {
          errorReporter.onError("{\"errMsg\":\"" + res.getRespCommon().getMsg() + "\",\"errCode\":\"" + res.getRespCommon().getRet() + "\"}");
        }
      }

      // Each of these cases ends in onFailed2.
      if (res == null || res.isNotSuccessful()) {
        notifyGameInfoEmpty(callback);
        return;
      }

      List<GameInfoWrapper> resList = res.getData();
      if (ListUtils.isEmpty(resList)) {
        notifyGameInfoEmpty(callback);
        return;
      }

      // Wrappers without info are dropped, so onGameInfos may get fewer items than requested, even
      // an empty list.
      List<GameInfo> gameInfos = extractGameInfos(resList);
      // The callback runs before the order version and games are stored. If it throws, the catch
      // reports 1004, calls onFailed2 after onGameInfos, and both saves are skipped.
      notifyGameInfos(callback, gameInfos);
      // 保存排序版本号
      saveOrderVersion(res.getOrderVersion());
      // 缓存游戏数据
      GameDataCache.addGames(resList);
    } catch (Exception e) {
      // Parse errors and any other exception from the steps above report code 1004.
      ErrorReporter errorReporter = AppEnv.getErrorReporter();
      if (errorReporter != null) {
        errorReporter.onError("{\"errMsg\":\"获取游戏数据异常\",\"errCode\":\"1004\"}");
      }
      notifyGameInfoEmpty(callback);
      Log2.warn("CubeModel", "onRequestGameInfoSuccess", e);
    }
  }

  public static void handlePartLayoutSuccess(String response, final PartLayoutCallback callback) {
    handlePartLayoutResponse(response, callback);
  }

  public static void handlePartLayoutResponse(String response, final PartLayoutCallback callback) {
    // With no callback, the reply is ignored entirely, including its order version.
    if (callback == null) {
      return;
    }

    if (TextUtils.isEmpty(response)) {
      callback
          .onFailed(new RuntimeException("Response was empty."));
      return;
    }

    try {
      GetLayoutRes res = new Gson().fromJson(response, GetLayoutRes.class);
      // This path checks isNotSuccessful and stores no payload, no games and no cache file.
      if (res == null || res.isNotSuccessful()) {
        Throwable throwable = new RuntimeException("The request was failed.");
        callback.onFailed(throwable);
        return;
      }

      List<CubeLayoutInfo> layoutInfoList = res.getLayout();
      if (ListUtils.isEmpty(layoutInfoList)) {
        callback
            .onFailed(new RuntimeException("The data was invalid."));
        return;
      }

      // The order version is saved after the callback. A callback that throws receives onFailed
      // through the catch, and the save is skipped.
      callback.onLayoutLoaded(layoutInfoList);
      // 保存排序版本号
      saveOrderVersion(res.getOrderVersion());
    } catch (Exception e) {
      callback.onFailed(e);
      Log2.warn("CubeModel", "onRequestLayoutDataSuccess", e);
    }
  }

  public static void handleLayoutError(String sceneId, LayoutCallback callback,
      Throwable t) {
    // The main scene never gets an error directly. It gets the bundled asset instead, and onFailed
    // is called only if that asset yields nothing usable.
    if ("main".equals(sceneId)) {
      // 加载默认的layout数据
      loadDefaultLayout(callback);
      return;
    }

    notifyLayoutFailed(callback, t);
  }

  public static void loadDefaultLayout(LayoutCallback callback) {
    String fileName = "cmgamesdk_layout_main.json";
    GetLayoutRes body = GameDataLoader.loadFromAssets(fileName, GetLayoutRes.class);

    // A null result from the asset loader is reported as a failure.
    if (body == null) {
      notifyLayoutFailed(callback, new RuntimeException("Get default data failed."));
      return;
    }

    List<CubeLayoutInfo> brimeVexInfoList = body.getLayout();
    List<GameInfoWrapper> cacheList = body.getData();
    // Both the layout list and the game list must be non-empty. The callback is notified with
    // isLocalCache true, and the games are cached after that.
    if (ListUtils.isNotEmpty(brimeVexInfoList) && ListUtils.isNotEmpty(cacheList)) {

      new StringBuilder()
          .append("useDefaultLayoutData: ")
          .append(brimeVexInfoList.size());
      notifyLayoutLoaded(callback, brimeVexInfoList, true);
      GameDataCache.addGames(cacheList);
    } else {
      new StringBuilder()
          .append("useDefaultLayoutData layoutInfoList=")
          .append(ListUtils.isNotEmpty(brimeVexInfoList))
          .append(" ")
          .append(ListUtils.isNotEmpty(cacheList));
      notifyLayoutFailed(callback, new RuntimeException("Default data is invalid."));
    }
  }

  public static void saveLayoutCache(String sceneId, String response) {
    // Overwrites the scene's file with the raw reply string, not the parsed result.
    String filePath = getCacheFilePath(sceneId);
    FileUtils.writeFile(filePath, response);
  }

  public static void saveOrderVersion(int version) {
    // Preferences are written only on a change. For example, in-memory 3 and reply 3 skips the
    // write, while reply 5 stores 5 in both places. A reply of 0 while the field is still at its
    // unloaded 0 is not persisted.
    if (orderVersion != version) {
      orderVersion = version;
      // 保存排序版本号
      CacheUtils.putInt("sp_sdk_cube_order_version", version);
    }
  }

  public static void notifyLayoutLoaded(LayoutCallback callback,
      List<CubeLayoutInfo> layoutInfoList,
      boolean isLocalCache) {
    // Null callbacks are allowed; the notify helpers simply drop the event.
    if (callback != null) {
      callback.onLayoutLoaded(layoutInfoList, isLocalCache);
    }
  }

  public static void notifyLayoutFailed(LayoutCallback callback, Throwable t) {
    if (callback != null) {
      callback.onFailed(t);
    }
  }

  public static String getCacheFilePath(String sceneId) {
    // Without a storage dir the path is empty, and callers receive it as is.
    File externalFilesDir = FileUtils.getStorageDir(AppEnv.getContext());
    if (externalFilesDir == null) {
      return "";
    }
    // For sceneId "main" the file name is layout_main.cache; a null sceneId gives
    // layout_null.cache.
    String fileName = String.format("layout_%s.cache", sceneId);
    return PathUtils.toDirPath(externalFilesDir.getPath()) + fileName;
  }

  public static List<GameInfo> extractGameInfos(List<GameInfoWrapper> wrappers) {
    List<GameInfo> result = new ArrayList<>(wrappers.size());
    for (GameInfoWrapper wrapper : wrappers) {
      GameInfo info = wrapper.getInfo();
      if (info != null) {
        // Each kept entry is what info.clone() returns, and list order follows the wrappers.
        result.add(info.clone());
      }
    }
    return result;
  }

  public static void notifyGameInfos(final GameInfoCallback callback,
      final List<GameInfo> gameInfos) {
    if (callback != null) {
      callback.onGameInfos(gameInfos);
    }
  }

  public static void notifyGameInfoEmpty(final GameInfoCallback callback) {
    if (callback != null) {
      callback.onFailed2();
    }
  }
}
