/*
 * Binds a rank card: its description comes from CacheManager by scene and item id, its title is
 * shown, and its game ids become GameInfo objects. Games found in GameDataCache are used directly.
 * The rest are requested from LayoutRepository and appended, and the combined list is posted to
 * the view on the main thread.
 */
package rank;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.gamedata.bean.RankCardDescInfo;
import com.cmcm.cmgame.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

import app.cache.CacheManager;
import app.config.GameDataCache;
import layout.LayoutRepository;
import presenter.BasePresenter;

public class RankCardPresenter extends BasePresenter<RankCardView> {
  /**
   * Bound to the main looper, so fetched results are shown on the UI thread whatever thread the
   * callback runs on.
   */
  public Handler mainHandler = new Handler(Looper.getMainLooper());

  public RankCardPresenter(RankCardView view) {
    super(view);
  }

  @Override public void bind(CubeLayoutInfo item, int position) {
    RankCardDescInfo cardDescInfo =
        (RankCardDescInfo) CacheManager.getInstance().get(getScene(), item.getId());
    // With no cached description or an empty id list the view is left untouched, and not even the
    // title is set.
    if (cardDescInfo != null && !ListUtils.isEmpty(cardDescInfo.getData())) {
      List<String> gameIds = cardDescInfo.getData();
      getView().showTitle(cardDescInfo.getTitle());
      if (ListUtils.isNotEmpty(gameIds)) {
        loadGames(gameIds);
      }
    }
  }

  public final void loadGames(final List<String> gameIds) {
    final List<GameInfo> games = resolveGameInfos(gameIds);
    final List<String> missingIds = filterMissingIds(gameIds, games);
    // When every id is cached the view is updated directly on the calling thread; only the fetch
    // path posts to the handler.
    if (missingIds.size() == 0) {
      getView().showGames(games);
    } else {
      // Ids [a, b, c] with a and c cached give games [a, c] and missing [b]. After the fetch the
      // list is [a, c, b], so cached games come first rather than in id order.
      fetchMissing(games, missingIds);
    }
  }

  public final List<String> filterMissingIds(List<String> gameIds, List<GameInfo> cachedGames) {
    List<String> needed = new ArrayList<>();
    for (String id : gameIds) {
      boolean hit = false;
      // Scans the whole list without stopping at a hit, and a missing id that appears twice is
      // added twice.
      for (GameInfo info : cachedGames) {
        if (TextUtils.equals(id, info.getGameId())) {
          hit = true;
        }
      }
      if (!hit) {
        needed.add(id);
      }
    }
    return needed;
  }

  public final void fetchMissing(final List<GameInfo> games, List<String> missingIds) {
    LayoutRepository.requestGameInfos(missingIds, new LayoutRepository.GameInfoCallback() {
      @Override public void onFailed2() {
        // On failure the cached subset is still shown, even if it is empty.
        deliverGames(RankCardPresenter.this, games);
      }

      @Override public void onGameInfos(List<GameInfo> gameInfos) {
        if (ListUtils.isNotEmpty(gameInfos)) {
          // Adds to the same list loadGames built, which is then handed to the view.
          games.addAll(gameInfos);
        }
        deliverGames(RankCardPresenter.this, games);
      }
    });
  }

  public final List<GameInfo> resolveGameInfos(List<String> gameIds) {
    List<GameInfo> cachedGames = new ArrayList<>();
    for (String gameId : gameIds) {
      // Ids not in the cache are dropped here and picked up by filterMissingIds.
      GameInfo info = GameDataCache.findGame(gameId);
      if (info != null) {
        cachedGames.add(info);
      }
    }
    return cachedGames;
  }

  public static void deliverGames(final RankCardPresenter presenter,
      final List<GameInfo> games) {
    presenter.postGames(games);
  }

  public final void postGames(final List<GameInfo> games) {
    mainHandler.post(new Runnable() {
      @Override public void run() {
        getView().showGames(games);
      }
    });
  }
}
