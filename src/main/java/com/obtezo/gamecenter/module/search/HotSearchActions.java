/*
 * Static helpers that act on a hot-search entry, either opening SearchActivity with the entry text
 * as the keyword or opening the detail page of the app the entry carries.
 */
package com.obtezo.gamecenter.module.search;

import android.content.Context;
import android.content.Intent;

import com.obtezo.gamecenter.network.data.AppInfoBto;
import com.obtezo.gamecenter.network.data.HotSearchInfoBto;
import com.obtezo.gamecenter.network.request.SceneInfo;
import com.obtezo.gamecenter.utils.AppUtils;

import java.util.ArrayList;

public class HotSearchActions {

    public static void openHotSearch(Context context, HotSearchInfoBto info) {
        // openSearchWithKeyword reads info without a null check, so direct callers must pass a
        // non-null entry.
        if (info == null) return;
        openSearchWithKeyword(context, info);
    }

    public static void openHotSearchApp(Context context, HotSearchInfoBto info, String trackData, ArrayList<SceneInfo> sceneInfos) {
        final AppInfoBto appInfo = info.getAppInfo();
        // An entry that carries no app opens nothing.
        if (appInfo != null) {
            AppUtils.openAppDetail(context, appInfo, sceneInfos);
        }
    }

    public static void openSearchWithKeyword(Context context, HotSearchInfoBto info) {
        Intent intent = new Intent(context, SearchActivity.class);
        // The entry text travels to the search screen under the extra key external_keyword.
        intent.putExtra("external_keyword", info.getText());
        context.startActivity(intent);
    }
}
