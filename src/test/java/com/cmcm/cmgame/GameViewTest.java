/*
 * End-to-end Robolectric tests of GameView and the SDK screens it leads to, backed by the shared
 * MiniGameServer. Each test builds a view or activity, then polls with await, which idles the main
 * looper until the asynchronously loaded layout or games appear, before measuring, laying out and
 * tapping. Started activities are read from Robolectric's shadow queue, and where a page's own
 * behaviour matters, that page is built from the captured intent. setUp zeroes CmGameSdk's last
 * init time before initialising the ad SDK for each test.
 */
package com.cmcm.cmgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cmcm.cmgame.activity.CubeActivity;
import com.cmcm.cmgame.activity.H5GameActivity;
import com.cmcm.cmgame.activity.LuckyDrawActivity;
import com.cmcm.cmgame.activity.PhoneLoginActivity;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.membership.MembershipCenterActivity;
import com.cmcm.cmgame.search.CmSearchActivity;
import com.cmcm.cmgame.utils.CacheUtils;
import com.evnotix.gamecenter.Screens;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.ads2.AdSdkInitializer;
import app.config.GameDataCache;
import cmgame.sdk.CmGameSdk;
import minigameserver.MiniGameServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The mini-game list: the cards of the stand-in's layout reach the SDK's game data and the list view; a tap opens the game, the cards' links the SDK's screens. */
@RunWith(RobolectricTestRunner.class)
public class GameViewTest {

    /**
     * The process-wide MiniGameServer, kept to build expected URLs and inspect the requests it
     * received.
     */
    private MiniGameServer server;

    @Before
    public void setUp() throws Exception {
        server = MiniGameServer.shared();
        // As the launcher's full mode sets the SDK up, in a fresh process.
        CmGameSdk.lastInitTime = 0;
        // Runs after lastInitTime is zeroed on the line above, so an init time left by an earlier
        // test does not carry over.
        AdSdkInitializer.INSTANCE.initAdSdk(RuntimeEnvironment.getApplication());
    }


    @Test
    public void listOfTheStandInIsShownAndATapOpensTheGame() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GameView gameView = new GameView(activity);
        activity.setContentView(gameView);

        // The list fills asynchronously; waiting for at least six and then asserting exactly six
        // catches both a slow and an oversized list.
        await(() -> gameView.getGames().size() >= 6);
        List<String> names = new ArrayList<>();
        for (GameInfo game : gameView.getGames()) {
            names.add(game.getName());
        }
        assertEquals(6, names.size());
        assertTrue(names.contains("贪吃蛇"));
        // Three cards come from the layout config fetched by the POST checked below, and tile_2048
        // must have reached the shared game cache.
        assertEquals(3, gameView.getCards().size());
        assertNotNull(GameDataCache.findGame("tile_2048"));
        assertTrue(server.requests().contains("POST /operate/layout/config"));

        // RecyclerView creates no view holders until measured and laid out, so this 1080 by 1920
        // pass is needed before position 0 can be found.
        gameView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        gameView.layout(0, 0, 1080, 1920);
        // The game list sits inside GameView's first child, the first card.
        RecyclerView list = gameView.getChildAt(0).findViewById(R.id.cmgame_sdk_item_recyclerview);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        first.performClick();

        // The tap's intent is read without waiting; the URL is server url, /h5/, the game id and
        // /index.html, so an id tile_2048 gives /h5/tile_2048/index.html.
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

        // The video card is the third child, so at least three are awaited.
        await(() -> gameView.getChildCount() >= 3);
        View card = gameView.getChildAt(2);
        assertEquals("游戏视频", ((TextView) card.findViewById(R.id.cmgame_sdk_tvTitle)).getText().toString());
        // AT_MOST 3000 lets the view take its natural height, and layout then uses that measured
        // height so the card's tiles get view holders.
        gameView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST));
        gameView.layout(0, 0, 1080, gameView.getMeasuredHeight());
        RecyclerView tiles = card.findViewById(R.id.cmgame_sdk_item_recyclerview);
        // Two tiles are expected; position 1 is the second video, titled 切水果.
        assertEquals(2, tiles.getAdapter().getItemCount());
        View tile = tiles.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("切水果", ((TextView) tile.findViewById(R.id.title_tv)).getText().toString());

        tile.performClick();
        Intent[] started = new Intent[1];
        // Here the started intent is polled; the assignment inside the condition keeps it once it
        // appears.
        await(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertNotNull(started[0]);
        // The URL carries the id fruit_cut, tying the tile to its game's page.
        assertEquals(server.url() + "/h5/fruit_cut/index.html", started[0].getStringExtra(H5GameActivity.EXTRA_GAME_URL));
    }

    @Test
    public void titleLinksOfTheGameCardsOpenSearchAndTheMoreList() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GameView gameView = new GameView(activity);
        activity.setContentView(gameView);

        // Waits for the hot-games title so the links beside it exist before tapping.
        shown(gameView, "热门游戏");
        Screens.tap(shown(gameView, "搜索"));
        // The intent is taken from the activity's shadow and then used to build the real search
        // page.
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(CmSearchActivity.class.getName(), search.getComponent().getClassName());
        // The search page finds the loaded games by name.
        CmSearchActivity searchPage = Robolectric.buildActivity(CmSearchActivity.class, search).setup().get();
        searchPage.searchInput.setText("蛇");
        // Typing 蛇 must narrow the loaded games to exactly one, whose name is 贪吃蛇.
        assertEquals(1, searchPage.results.size());
        assertEquals("贪吃蛇", searchPage.results.get(0).getName());

        Screens.tap(shown(gameView, "更多"));
        Intent more = shadowOf(activity).getNextStartedActivity();
        assertEquals(CubeActivity.class.getName(), more.getComponent().getClassName());
        // The more link passes scene more and the title 更多游戏 as extras.
        assertEquals("more", more.getStringExtra(CubeActivity.EXTRA_SCENE));
        assertEquals("更多游戏", more.getStringExtra(CubeActivity.EXTRA_TITLE));
        // The list page shows its title in its action bar, above its games.
        CubeActivity cube = Robolectric.buildActivity(CubeActivity.class, more).setup().get();
        // Waiting for 全部游戏 means the more list's own layout has arrived before positions are
        // measured.
        shown(cube.gameView, "全部游戏");
        TextView title = Screens.findText(cube, "更多游戏");
        assertNotNull(title);
        int[] titleAt = new int[2];
        int[] listAt = new int[2];
        title.getLocationOnScreen(titleAt);
        cube.gameView.getLocationOnScreen(listAt);
        // getLocationOnScreen fills x then y, so index 1 is the top; the list must start at or
        // below the title's bottom, not overlap it.
        assertTrue(listAt[1] >= titleAt[1] + title.getHeight());
    }

    @Test
    public void entryRowOfTheMoreListOpensItsScreens() throws Exception {
        // Builds the more list directly with the same extras the more link sends.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CubeActivity.class)
                .putExtra(CubeActivity.EXTRA_SCENE, "more").putExtra(CubeActivity.EXTRA_TITLE, "更多游戏");
        CubeActivity activity = Robolectric.buildActivity(CubeActivity.class, intent).setup().get();
        shown(activity.gameView, "全部游戏");

        Screens.tap(shown(activity.gameView, "每日抽奖"));
        // The lucky draw entry's intent is read without waiting, as the next one in the activity's
        // queue.
        assertEquals(LuckyDrawActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The start-up's account set-up fetches the pay page's address.
        await(() -> !CacheUtils.getString("h5pay_url", "").isEmpty());
        // Tapped only after h5pay_url is cached, since the membership page is then checked for the
        // URL it loads.
        Screens.tap(shown(activity.gameView, "会员中心"));
        Intent membership = shadowOf(activity).getNextStartedActivity();
        assertEquals(MembershipCenterActivity.class.getName(), membership.getComponent().getClassName());
        // The page opens and loads it.
        MembershipCenterActivity center = Robolectric.buildActivity(MembershipCenterActivity.class, membership).setup().get();
        assertFalse(center.isFinishing());
        // The page must stay open, and its WebView's last URL must start with the server's vip
        // centre path followed by a query.
        assertTrue(shadowOf(center.webView).getLastLoadedUrl().startsWith(server.url() + "/xyx_sdk/vip/center?"));
        Screens.tap(shown(activity.gameView, "手机登录"));
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhoneLoginActivity.class.getName(), login.getComponent().getClassName());
        // Logging in there makes a game's more menu read 已登录.
        PhoneLoginActivity loginPage = Robolectric.buildActivity(PhoneLoginActivity.class, login).setup().get();
        // A phone number and code are entered and the login button tapped; await polls until the
        // page finishes, for 10 s at most.
        loginPage.phoneInput.setText("13812341234");
        loginPage.codeInput.setText("1234");
        Screens.tap(Screens.findText(loginPage, "登录"));
        await(loginPage::isFinishing);
        Screens.tap(shown(activity.gameView, "贪吃蛇"));
        // Screens.started supplies the intent of the started game page, from which the real page
        // is built so its more menu can be opened.
        H5GameActivity game = Robolectric.buildActivity(H5GameActivity.class, Screens.started(H5GameActivity.class)).setup().get();
        game.moreButton.performClick();
        // The login label is read from the popup's content view.
        assertEquals("已登录", ((TextView) game.moreMenu.getContentView().findViewById(R.id.cmgame_sdk_item_login_tv)).getText().toString());
    }

    /** The view under root showing the text, once the layout has come. */
    private static TextView shown(View root, String text) throws InterruptedException {
        // Polls until the text is found, then searches once more; null comes back if it never
        // appears within the wait.
        await(() -> Screens.findText(root, text) != null);
        return Screens.findText(root, text);
    }

    /** Runs the main thread's work until the condition holds, for 10 s at most. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // The deadline is 10 s of wall time; each round idles the main looper, then sleeps 20 ms
        // so background threads can post their results, and a timeout returns silently, leaving
        // the caller's asserts to decide.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
