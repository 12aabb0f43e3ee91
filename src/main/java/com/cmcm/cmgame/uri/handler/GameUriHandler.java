/*
 * Handles URIs that carry a non-empty game_id. It looks the game up through GameDataCache and
 * launches the first match through GameClickHelper, or shows an unsupported-game toast when
 * nothing is found.
 */
package com.cmcm.cmgame.uri.handler;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.report.ReportManager;
import com.cmcm.cmgame.utils.GameClickHelper;
import com.cmcm.cmgame.utils.ListUtils;

import java.util.List;

import app.config.GameDataCache;
import app.jump.UriAction;

public class GameUriHandler implements UriAction {

    @Override
    public boolean accepts(Uri uri) {
        if (TextUtils.isEmpty(uri.getQueryParameter("game_id"))) {
            return false;
        }
        return true;
    }

    @Override
    public void open(final Context context, Uri uri) {
        final String gameId = uri.getQueryParameter("game_id");
        // Optional. When present it becomes the source of a ReportEntry whose other fields are
        // empty strings and zeros; otherwise no entry is passed.
        final String launchFrom = uri.getQueryParameter("launchFrom");

        // The result comes back through a callback, so the launch or toast happens when the games
        // arrive rather than inside open. The context is kept for that later toast.
        GameDataCache.resolveGames(new GameIdQuery(this, 1, gameId),
            new GameDataCache.GamesCallback() {
                @Override
                public void onGamesLoaded(List<GameInfo> list) {
                    if (ListUtils.isNotEmpty(list)) {
                        GameClickHelper.handleClick(
                            list.get(0),
                            !TextUtils.isEmpty(launchFrom) ? new ReportManager.ReportEntry(
                                launchFrom,
                                "",
                                "",
                                0,
                                0
                            ) : null
                        );
                    } else {
                        Toast
                            .makeText(context, context.getString(R.string.cmgame_sdk_not_support_game), Toast.LENGTH_SHORT)
                            .show();
                    }
                }
            });

    }
}
