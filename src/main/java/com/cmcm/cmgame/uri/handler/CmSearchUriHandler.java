/*
 * Accepts every URI and opens the search screen from the current GameView activity, tagged with
 * source 1 and with no transition animation. Nothing happens when there is no such activity.
 */
package com.cmcm.cmgame.uri.handler;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.cmcm.cmgame.GameView;
import com.cmcm.cmgame.search.CmSearchActivity;

import app.jump.UriAction;

public class CmSearchUriHandler implements UriAction {

    @Override
    public boolean accepts(Uri uri) {
        return true;
    }

    @Override
    public void open(Context context, Uri uri) {
        if (GameView.getActivity() != null) {
            Intent intent = new Intent(context, CmSearchActivity.class);
            intent.putExtra("source", 1);
            GameView.getActivity().startActivity(intent);
            //取消切换动画
            GameView.getActivity().overridePendingTransition(0, 0);
        }
    }
}
