/*
 * Opens a screen of its own for one game scene. start requires a scene and carries an optional
 * title. onCreate sets the window title when one came, then fills the screen with a GameView for
 * that scene inside a ScrollView.
 */
package com.cmcm.cmgame.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.cmcm.cmgame.GameView;

/**
 * A game list page of its own: the games of one scene of the game server, under the page title.
 */
public class CubeActivity extends Activity {

    public static final String EXTRA_SCENE = "ext_scene";
    public static final String EXTRA_TITLE = "ext_title";

    public GameView gameView;

    public static void start(Context context, String scene, String title) {
        // Without a scene nothing starts; a null or empty title is allowed and leaves the
        // activity's default title.
        if (context == null || TextUtils.isEmpty(scene)) {
            return;
        }
        Intent intent = new Intent(context, CubeActivity.class);
        intent.putExtra(EXTRA_SCENE, scene);
        intent.putExtra(EXTRA_TITLE, title);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        gameView = new GameView(this);
        gameView.setScene(getIntent().getStringExtra(EXTRA_SCENE));
        ScrollView scrollView = new ScrollView(this);
        // The width matches the ScrollView and the height wraps the content, so a list taller than
        // the screen scrolls instead of being cut.
        scrollView.addView(gameView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(scrollView);
    }
}
