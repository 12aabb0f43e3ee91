package app.ad;

import com.cmcm.cmgame.gamedata.bean.CmGameAdConfig;
import com.cmcm.cmgame.gamedata.bean.CmRelatedGameBean;
import com.cmcm.cmgame.gamedata.bean.GameInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.config.GameDataCache;

/**
 * The mini-game SDK's ad config and the related-game lists fetched per game id or scene, held for
 * the process.
 */
public class AdConfigHolder {

    private static final Map<String, List<CmRelatedGameBean>> relatedGames = new HashMap<>();
    private static volatile CmGameAdConfig adConfig;

    public static synchronized List<CmRelatedGameBean> getRelatedGames(String key) {
        return relatedGames.get(key);
    }

    public static synchronized void putRelatedGames(String key, List<CmRelatedGameBean> games) {
        relatedGames.put(key, games);
    }

    public static void setAdConfig(CmGameAdConfig config) {
        adConfig = config;
    }

    /** The game of this id as the game list loaded it, or null. */
    public static GameInfo getGameInfo(String gameId) {
        return GameDataCache.findGame(gameId);
    }
}
