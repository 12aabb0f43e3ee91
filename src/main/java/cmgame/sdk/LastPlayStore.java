/*
 * Keeps a short recently-played history as a Gson JSON array of PlayGameBean, stored in
 * StringCache under LASTPLAY_GAMELIST with the newest entry last. recordPlay reads the newest six
 * entries, moves or appends the game to the end with the current time, trims the list to six,
 * writes it back and sends a local broadcast. fetchLastPlayed reads the same list, resolves the
 * ids to GameInfo newest first, and copies each stored play time onto them before calling back.
 */
package cmgame.sdk;

import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.config.GameDataCache;
import app.log3.Log2;

import com.cmcm.cmgame.bean.PlayGameBean;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.utils.SdkGlobals;
import com.cmcm.cmgame.utils.CollectionUtils;
import com.cmcm.cmgame.utils.StringCache;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class LastPlayStore {
  /**
   * Returns the newest size entries, because recordPlay appends at the end. For example, 8 stored
   * entries with size 6 give indices 2 to 7 as a subList view of the parsed list. An empty cache
   * gives a new empty list.
   */
  public static List<PlayGameBean> getLastPlayed(int size) {
    try {
      String lastPlayListStr = StringCache.getString("LASTPLAY_GAMELIST", "");
      if (!TextUtils.isEmpty(lastPlayListStr)) {
        Gson gson = new Gson();
        List<PlayGameBean> lastPlayGameList =
            gson.fromJson(lastPlayListStr, new TypeToken<List<PlayGameBean>>() {
            }.getType());
        if (lastPlayGameList != null && lastPlayGameList.size() > size) {
          int totalSize = lastPlayGameList.size();
          return lastPlayGameList.subList(totalSize - size, totalSize);
        }
        return lastPlayGameList;
      }
    } catch (Exception ignore) {
      // Any parse failure is logged and treated as no history.
      Log2.warn("gamesdk_GameData", "fetch last play games error", ignore);
    }
    return new ArrayList<>();
  }

  public static List mergeLastPlayTime(List gameInfos, List playRecords) {
    return attachLastPlayTime(gameInfos, playRecords);
  }

  /**
   * Changes the GameInfo objects in place and returns the same list. For each game the first
   * record with an equal id supplies the time, and games without a record keep their current
   * value.
   */
  public static List<GameInfo> attachLastPlayTime(List<GameInfo> gameInfos, List<PlayGameBean> playRecords) {
    if (CollectionUtils.isEmpty(gameInfos) || CollectionUtils.isEmpty(playRecords)) {
      return gameInfos;
    }
    for (GameInfo gameInfo : gameInfos) {
      for (PlayGameBean record : playRecords) {
        if (TextUtils.equals(record.getGameId(), gameInfo.getGameId())) {
          gameInfo.setLastPlayTime(record.getLastPlayTime());
          break;
        }
      }
    }
    return gameInfos;
  }

  public static void recordPlay(String gameId, int playTime) {
    // Plays shorter than 5 seconds, and null ids, are not recorded.
    if (gameId == null || playTime < 5) {
      return;
    }
    // Only the newest six entries are read, so any older stored entries are dropped on the next
    // write.
    List<PlayGameBean> gameList = getLastPlayed(6);
    if (gameList == null) {
      return;
    }
    // A game already present is removed and then re-added at the end, so replaying it moves it to
    // the newest slot and does not add a second entry.
    if (!gameList.isEmpty()) {
      int existPos = -1;
      for (int i = 0; i < gameList.size(); i++) {
        PlayGameBean gameBean = gameList.get(i);
        if (TextUtils.equals(gameBean.getGameId(), gameId)) {
          existPos = i;
          break;
        }
      }
      if (existPos != -1) {
        gameList.remove(existPos);
      }
      PlayGameBean gameBean = new PlayGameBean();
      gameBean.setGameId(gameId);
      gameBean.setLastPlayTime(System.currentTimeMillis());
      gameList.add(gameBean);
    } else {
      PlayGameBean gameBean = new PlayGameBean();
      gameBean.setGameId(gameId);
      gameBean.setLastPlayTime(System.currentTimeMillis());
      gameList.add(gameBean);
    }
    // Six read plus one new entry can make seven; removing index 0 drops the oldest. For example,
    // A..F plus a new G leaves B..G.
    if (gameList.size() > 6) {
      gameList.remove(0);
    }
    if (gameList.size() > 0) {
      StringCache.putString("LASTPLAY_GAMELIST", new Gson().toJson(gameList));
      // The broadcast is sent only when SdkGlobals holds a context.
      if (SdkGlobals.getContext() != null) {
        LocalBroadcastManager.getInstance(SdkGlobals.getContext())
            .sendBroadcast(new Intent(""));
      }
      for (PlayGameBean game : gameList) {
        Log2.debug("gamesdk_GameData", "gameId: " + game.getGameId());
      }
    }
  }

  public static void fetchLastPlayed(final GameDataCache.GamesCallback callback) {
    final List<PlayGameBean> lastPlayed = LastPlayStore.getLastPlayed(6);
    if (lastPlayed == null || lastPlayed.isEmpty()) {
      if (callback != null) {
        callback.onGamesLoaded(new ArrayList<GameInfo>());
      }
      return ;
    }
    List<String> gameIdList = new ArrayList<>(lastPlayed.size());
    int length = lastPlayed.size();
    // Walks backwards so the ids are requested newest first.
    for (int i = length - 1; i >= 0; i--) {
      gameIdList.add(lastPlayed.get(i).getGameId());
    }
    GameDataCache.resolveGames(gameIdList, new GameDataCache.GamesCallback() {
      @Override
      public void onGamesLoaded(List<GameInfo> gameInfoList) {
        // Stored play times are copied onto the resolved games before the caller is notified.
        List<GameInfo> list = mergeLastPlayTime(gameInfoList, lastPlayed);
        if (callback != null) {
          callback.onGamesLoaded(list);
        }
      }
    });
  }
}
