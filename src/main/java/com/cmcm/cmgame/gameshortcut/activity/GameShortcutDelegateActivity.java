/*
 * Works as a trampoline for launcher shortcuts. createIntent builds the view intent a shortcut
 * fires, carrying the game id taken from the shortcut's post id. onCreate reads that id back,
 * launches the game only when the id is non-empty and the SDK reports itself initialized, and
 * finishes in every case.
 */
package com.cmcm.cmgame.gameshortcut.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.model2.AdRequest;
import cmgame.sdk.CmGameSdk;

/**
 * Opened by a game's launcher shortcut: opens that game (its id is the shortcut's post id) and
 * closes itself.
 */
public class GameShortcutDelegateActivity extends Activity {

    public static final String EXTRA_GAME_ID = "ext_game_id";

    public static Intent createIntent(Context context, AdRequest shortcutInfo) {
        Intent intent = new Intent(context, GameShortcutDelegateActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        intent.putExtra(EXTRA_GAME_ID, shortcutInfo.getPostId());
        // NEW_TASK lets the intent start from a context that is not an activity; CLEAR_TOP removes
        // activities above an existing instance in its task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String gameId = getIntent().getStringExtra(EXTRA_GAME_ID);
        if (!TextUtils.isEmpty(gameId) && CmGameSdk.initialized) {
            CmGameSdk.launchGameById(gameId);
        }
        // Finishes even when no game was launched, so this screen never stays open on its own.
        finish();
    }
}
