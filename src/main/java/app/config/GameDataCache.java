/*
 * Keeps an in-memory list of game entries and answers lookups by game id. resolveGames splits the
 * requested ids into cached hits and missing ids, fetches the missing ones through
 * LayoutRepository, and hands the combined list to a GamesCallback. All walks over the shared list
 * lock on the class object. Games fetched for a callback are not added to the cache here; only
 * addGames grows it.
 */
package app.config;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.gamedata.bean.GameInfoWrapper;
import com.cmcm.cmgame.utils.AppEnv;
import com.cmcm.cmgame.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

import app.log3.Log2;
import layout.LayoutRepository;

/**
 * 游戏资源缓存
 */
public class GameDataCache {
    /**
     * This list is shared by every thread; any access to it must hold the GameDataCache.class
     * lock, as the methods below do.
     */
    public static List<GameInfoWrapper> cachedGames = new ArrayList<>();

    @Nullable
    public static GameInfo findGame(String gameId) {
        synchronized (GameDataCache.class) {
            for (GameInfoWrapper wrapper : cachedGames) {
                if (wrapper == null) {
                    continue;
                }
                if (TextUtils.equals(gameId, wrapper.getGameId())) {
                    GameInfo info = wrapper.getInfo();
                    if (info == null) {
                        continue;
                    } else {
                        // The caller receives the result of clone(), not the cached GameInfo
                        // instance.
                        return info.clone();
                    }
                }
            }
        }
        return null;
    }

    public static List<GameInfo> getAllGames() {
        List<GameInfo> gameInfos = new ArrayList<>(cachedGames.size());
        synchronized (GameDataCache.class) {
            for (GameInfoWrapper wrapper : cachedGames) {
                if (wrapper == null) {
                    continue;
                }
                if (wrapper.getInfo() == null) {
                    continue;
                }
                gameInfos.add(wrapper.getInfo().clone());
            }
        }

        return gameInfos;
    }

    /**
     * Entries in games must not be null, because each one is dereferenced without a check.
     */
    public static void addGames(List<GameInfoWrapper> games) {
        if (games == null || games.isEmpty()) {
            return;
        }
        synchronized (GameDataCache.class) {
            for (GameInfoWrapper game : games) {
                // Games whose info has type 2 are dropped unless AppEnv allows them; a game with
                // null info passes this filter.
                if (!AppEnv.isType2GameAllowed() && game.getInfo() != null && game.getInfo().getType() == 2) {
                    Log2.debug("GameDataCachePool", "filter game: " + game.getInfo().getName());
                    continue;
                }
                // Here find is true when the id is not yet cached. Each added game joins
                // cachedGames at once, so for a cache of [a] and input [a, b, b], only one b is
                // added.
                boolean find = true;
                for (GameInfoWrapper item : cachedGames) {
                    if (TextUtils.equals(game.getGameId(), item.getGameId())) {
                        find = false;
                        break;
                    }
                }
                if (find) {
                    cachedGames.add(game);
                }
            }
        }
    }

    /**
     * 获取缺失的游戏信息，并获取游戏信息列表
     */
    public static void fetchMissingGames(List<String> fetchingGameIds, List<GameInfo> gamesBeFound, GamesCallback callback) {
        // Missing games are appended after the cached hits, so the result order is the cache hits
        // in request order followed by the fetched games in response order. For example, with ids
        // [x, y, z] where only y is cached, the result is y, then x and z.
        LayoutRepository.requestGameInfos(fetchingGameIds, new LayoutRepository.GameInfoCallback() {
            @Override
            public void onGameInfos(List<GameInfo> gameInfos) {
                if (ListUtils.isNotEmpty(gameInfos)) {
                    gamesBeFound.addAll(gameInfos);
                }
                deliverGames(callback, gamesBeFound);
            }

            @Override
            public void onFailed2() {
                // If the fetch fails, the callback still fires, but only with the games that were
                // already cached.
                deliverGames(callback, gamesBeFound);
            }
        });
    }

    public static void resolveGames(final List<String> gameIds, final GamesCallback callback) {
        // With an empty id list or a null callback, the method returns without ever calling the
        // callback.
        if (!ListUtils.isNotEmpty(gameIds) || callback == null) {
            return;
        }
        // filter the ids which are already cached
        final List<String> fetchingGameIds = filterUncachedIds(gameIds);

        // cache hit
        final List<GameInfo> gamesBeFound = getGamesByIds(gameIds);
        if (fetchingGameIds.size() > 0) {
            // fetch missing games
            fetchMissingGames(fetchingGameIds, gamesBeFound, callback);
        } else {
            // no need to fetch, finish immediately
            callback.onGamesLoaded(gamesBeFound);
        }
    }

    public static void deliverGames(GamesCallback callback, List games) {
        postToMain(callback, games);
    }

    public static List<GameInfo> getGamesByIds(List<String> ids) {
        List<GameInfo> games = new ArrayList<>();
        for (String id : ids) {
            GameInfo game = findGame(id);
            if (game != null) {
                games.add(game);
            }
        }
        return games;
    }

    /**
     * 过滤未缓存的id
     */
    public static List<String> filterUncachedIds(List<String> ids) {
        List<String> fetchingGameIds = new ArrayList<String>();
        for (String gameId : ids) {
            boolean find = false;
            // The lock is taken again for each id, so the cache can change between ids of a single
            // call.
            synchronized (GameDataCache.class) {
                for (GameInfoWrapper wrapper : cachedGames) {
                    if (TextUtils.equals(gameId, wrapper.getGameId())) {
                        find = true;
                    }
                }
            }
            if (!find) {
                fetchingGameIds.add(gameId);
            }
        }
        return fetchingGameIds;
    }

    public static void postToMain(final GamesCallback callback, final List<GameInfo> games) {
        // A new main-looper Handler is built per delivery, so onGamesLoaded always runs on the UI
        // thread for this path.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onGamesLoaded(games);
            }
        });
    }

    public interface GamesCallback {
        void onGamesLoaded(List<GameInfo> games);
    }
}
