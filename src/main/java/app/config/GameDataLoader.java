/*
 * Reads a JSON asset by file name and turns it into the requested bean type with Gson. It returns
 * null for a missing or empty file, for text that fails to parse, and for a parse that yields
 * null, logging each case.
 */
package app.config;

import android.text.TextUtils;

import com.cmcm.cmgame.utils.AppEnv;
import com.cmcm.cmgame.utils.AssetUtils;
import com.google.gson.Gson;

import app.log3.Log2;

/**
 * 游戏资源加载
 */
public class GameDataLoader {
    /**
     * 从Assets加载数据
     */
    public static <DataBean> DataBean loadFromAssets(String fileName, Class<DataBean> classType) {
        String dataJson = AssetUtils.readText(AppEnv.getContext(), fileName);
        if (TextUtils.isEmpty(dataJson)) {
            Log2.debug("gamesdk_GameData", "DataFromAssets Assets file data not found fileName: " + fileName);
            return null;
        }

        try {
            Gson gson = new Gson();
            // Gson can return null without throwing, for instance for the JSON literal null, so
            // the null check is needed beyond the catch.
            DataBean dataBean = gson.fromJson(dataJson, classType);
            if (dataBean == null) {
                Log2.verbose("gamesdk_GameData",
                        "DataFromAssets data is null fileName: " + fileName + " dataJson: " + dataJson);
            }
            return dataBean;
        } catch (Exception e) {
            Log2.verbose("gamesdk_GameData",
                    "DataFromAssets parse assets CmGameClassifyInfo data error dataJson: " + dataJson);
            Log2.warn("gamesdk_GameData", "DataFromAssets parse assets CmGameClassifyInfo data error", e);
            return null;
        }
    }
}
