package com.cmcm.cmgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cmcm.cmgame.activity.H5GameActivity;
import com.cmcm.cmgame.gamedata.bean.GameInfo;

import java.util.ArrayList;
import java.util.List;

import app.config.AppConfig;
import app.config.GameDataCache;
import cmgame.sdk.CmGameSdk;
import minigameserver.MiniGameServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The mini-game list: the game list of the stand-in reaches the SDK's game data and the list view; a tap opens the game. */
@RunWith(RobolectricTestRunner.class)
public class GameViewTest {

    private MiniGameServer server;

    @Before
    public void setUp() throws Exception {
        server = MiniGameServer.shared();
        AppConfig config = new AppConfig();
        config.setAppId("stand-in-app");
        config.setAppHost(server.url());
        CmGameSdk.init(RuntimeEnvironment.getApplication(), config, null);
    }


    @Test
    public void listOfTheStandInIsShownAndATapOpensTheGame() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GameView gameView = new GameView(activity);
        activity.setContentView(gameView);

        long end = System.currentTimeMillis() + 10000;
        while (gameView.getGames().size() < 6 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        List<String> names = new ArrayList<>();
        for (GameInfo game : gameView.getGames()) {
            names.add(game.getName());
        }
        assertEquals(6, names.size());
        assertTrue(names.contains("贪吃蛇"));
        assertEquals(3, gameView.getCards().size());
        assertNotNull(GameDataCache.findGame("tile_2048"));
        assertTrue(server.requests().contains("POST /operate/layout/config"));

        gameView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        gameView.layout(0, 0, 1080, 1920);
        RecyclerView list = (RecyclerView) gameView.getChildAt(0);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        first.performClick();

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(H5GameActivity.class.getName(), started.getComponent().getClassName());
        String firstId = gameView.getGames().get(0).getGameId();
        assertEquals(server.url() + "/h5/" + firstId + "/index.html",
                started.getStringExtra(H5GameActivity.EXTRA_GAME_URL));
    }

    @Test
    public void videoCardOfTheLayoutIsShownAndATileOpensItsGame() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GameView gameView = new GameView(activity);
        activity.setContentView(gameView);
        ViewGroup cardsView = (ViewGroup) gameView.getChildAt(1);

        long end = System.currentTimeMillis() + 10000;
        while (cardsView.getChildCount() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        View card = cardsView.getChildAt(0);
        assertEquals("游戏视频", ((TextView) card.findViewById(R.id.cmgame_sdk_tvTitle)).getText().toString());
        gameView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST));
        gameView.layout(0, 0, 1080, gameView.getMeasuredHeight());
        RecyclerView tiles = card.findViewById(R.id.cmgame_sdk_item_recyclerview);
        assertEquals(2, tiles.getAdapter().getItemCount());
        View tile = tiles.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("切水果", ((TextView) tile.findViewById(R.id.title_tv)).getText().toString());

        tile.performClick();
        Intent started = null;
        end = System.currentTimeMillis() + 10000;
        while (started == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            Thread.sleep(20);
        }
        assertNotNull(started);
        assertEquals(server.url() + "/h5/fruit_cut/index.html", started.getStringExtra(H5GameActivity.EXTRA_GAME_URL));
    }
}
