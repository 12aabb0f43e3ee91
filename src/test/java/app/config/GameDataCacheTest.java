/*
 * Exercises GameDataCache against the shared MiniGameServer, after CmGameSdk.init has pointed the
 * SDK at that server's url. The cache is the static cachedGames, so it is emptied before and after
 * each test to keep results independent. One test feeds wrappers in directly and checks one entry
 * per id, the exclusion of type 2 and the handing out of copies. The other asks resolveGames for a
 * cached id and an uncached one, then idles the main looper until the callback delivers the list.
 */
package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.gamedata.bean.GameInfoWrapper;
import com.cmcm.cmgame.utils.JsonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import cmgame.sdk.CmGameSdk;
import minigameserver.MiniGameServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The SDK's game cache: unique by id, type-2 games left out, copies handed out, missing games fetched. */
@RunWith(RobolectricTestRunner.class)
public class GameDataCacheTest {

    private MiniGameServer server;

    @Before
    public void setUp() throws Exception {
        // cachedGames is static and outlives a test, so leftovers would change the counts asserted
        // below.
        GameDataCache.cachedGames.clear();
        server = MiniGameServer.shared();
        AppConfig config = new AppConfig();
        config.setAppId("stand-in-app");
        config.setAppHost(server.url());
        CmGameSdk.init(RuntimeEnvironment.getApplication(), config, null);
    }

    @After
    public void tearDown() {
        GameDataCache.cachedGames.clear();
    }

    private static GameInfoWrapper wrapper(String id, String name, int type) {
        // Parses through JsonUtils with the id repeated outside and inside info; id and name are
        // spliced in unescaped, so test values must not contain quotes.
        return JsonUtils.fromJson(GameInfoWrapper.class, "{\"game_id\":\"" + id + "\",\"info\":{\"game_id\":\""
                + id + "\",\"name\":\"" + name + "\",\"type\":" + type + "}}");
    }

    @Test
    public void gamesAreKeptOncePerIdWithoutTypeTwoAndHandedOutAsCopies() {
        // Two entries share id a and one has type 2, so of three inputs only the first a should
        // remain.
        GameDataCache.addGames(Arrays.asList(wrapper("a", "first", 1), wrapper("a", "second", 1), wrapper("b", "b", 2)));

        assertEquals(1, GameDataCache.getAllGames().size());
        assertEquals("first", GameDataCache.findGame("a").getName());
        assertNull(GameDataCache.findGame("b"));
        GameInfo copy = GameDataCache.findGame("a");
        // Renaming the returned object must not reach the cached entry; the next lookup still
        // reads first.
        copy.setName("changed");
        assertNotSame(copy, GameDataCache.findGame("a"));
        assertEquals("first", GameDataCache.findGame("a").getName());
    }

    @Test
    public void missingGamesAreFetchedFromTheServerAfterTheCachedOnes() throws Exception {
        GameDataCache.addGames(Arrays.asList(wrapper("snake_run", "cached snake", 1)));
        final AtomicReference<List<GameInfo>> loaded = new AtomicReference<>();
        GameDataCache.resolveGames(Arrays.asList("snake_run", "tile_2048"), new GameDataCache.GamesCallback() {
            @Override
            public void onGamesLoaded(List<GameInfo> games) {
                loaded.set(games);
            }
        });
        // The callback comes asynchronously; each round idles the main looper and sleeps 20 ms,
        // for up to 10 s.
        long end = System.currentTimeMillis() + 10000;
        while (loaded.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        List<String> names = new ArrayList<>();
        for (GameInfo game : loaded.get()) {
            names.add(game.getName());
        }
        // The order is checked: the cached game first, then tile_2048 under the name the server
        // gives it.
        assertEquals(Arrays.asList("cached snake", "2048"), names);
        // Shows the uncached id was fetched with a POST to the layout games endpoint.
        assertTrue(server.requests().contains("POST /operate/layout/games"));
    }
}
