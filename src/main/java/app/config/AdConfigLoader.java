/*
 * Loads the ad configuration and prefers a JSON file saved in the app's storage directory over one
 * bundled in assets. saveExternalAdConfig writes the same storage file that loadExternalAdConfig
 * reads, so the directory and file name in those two methods must stay identical. The bundled
 * asset has a different name and is only a read-only fallback.
 */
package app.config;

import android.text.TextUtils;

import com.cmcm.cmgame.gamedata.bean.CmGameAdConfig;
import com.cmcm.cmgame.utils.AppEnv;
import com.cmcm.cmgame.utils.AssetUtils;
import com.cmcm.cmgame.utils.FileUtils;
import com.cmcm.cmgame.utils.JsonUtils;
import com.cmcm.cmgame.utils.PathUtils;

import java.io.File;

import app.log3.Log2;

public class AdConfigLoader {
    public static CmGameAdConfig loadAdConfig() {
        // 先从存储的地方取，如果为空，从 assets 里取
        CmGameAdConfig externalAdConfig = loadExternalAdConfig();
        // The saved copy wins only when it parses and its ad list has at least one entry; a saved
        // file with an empty list still falls through to the asset.
        if (externalAdConfig != null && externalAdConfig.getAdConfig() != null && externalAdConfig.getAdConfig().size() > 0) {
            Log2.debug("gamesdk_AdPool", "getAdConfig from saved data");
            return externalAdConfig;
        }

        String dataJson = AssetUtils.readText(AppEnv.getContext(), "cmgamesdk_ad_config.json");
        if (TextUtils.isEmpty(dataJson)) {
            Log2.debug("gamesdk_AdPool", "getAdConfig asset file data not found");
            // Null comes back when neither source yields text, so callers must handle a missing
            // config.
            return null;
        }
        return JsonUtils.fromJson(CmGameAdConfig.class, dataJson);
    }

    /**
     * 保存 ad 配置到指定路径
     */
    public static void saveExternalAdConfig(String adConfigJson) {
        File file = FileUtils.getStorageDir(AppEnv.getContext());
        // With no storage directory the save is dropped silently and nothing reports the failure.
        if (file == null) {
            return;
        }
        FileUtils.writeText(PathUtils.toDirPath(file.getPath()) + "cmgamenet_ad_config.json", adConfigJson);
    }

    public static CmGameAdConfig loadExternalAdConfig() {
        String dataJson;
        File externalExternalFilesDir = FileUtils.getStorageDir(AppEnv.getContext());
        if (externalExternalFilesDir == null) {
            return null;
        }
        dataJson = FileUtils.readText(PathUtils.toDirPath(externalExternalFilesDir.getPath()) + "cmgamenet_ad_config.json");
        if (TextUtils.isEmpty(dataJson)) {
            Log2.debug("gamesdk_AdPool", "external data empty");
            return null;
        }

        return JsonUtils.fromJson(CmGameAdConfig.class, dataJson);
    }
}
