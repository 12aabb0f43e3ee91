/*
 * Measures play time from touch events and announces game states as local broadcasts carrying the
 * game's id, name and type, the state, the accumulated play time and a launch source. onTouch adds
 * the gaps between touches to playTime and sends an update after each further interval. onPause
 * only changes state and breaks the timing chain without broadcasting, while onExit broadcasts the
 * total before reset clears it.
 */
package app.gamestate;

import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.utils.AppEnv;

import java.util.concurrent.TimeUnit;

import app.config.GameDataCache;

public class GameStateTracker {
    /**
     * INSTANCE is created when the holder class is first initialized, which the JVM does once and
     * without races.
     */
    public static final class InstanceHolder {

        public static final GameStateTracker INSTANCE = new GameStateTracker();

        public static GameStateTracker getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Touch gaps of a minute or more are not counted, and an update goes out after more than ten
     * seconds of new play time.
     */
    public static final long MAX_SESSION_MILLIS = TimeUnit.MINUTES.toMillis(1);
    public static final long UPDATE_INTERVAL_MILLIS = TimeUnit.SECONDS.toMillis(10);

    public long playTime;
    public long lastTickTime;
    public long lastReportTime;
    public String state;

    public GameStateTracker() {
        reset();
    }

    public static GameStateTracker getInstance() {
        return InstanceHolder.getInstance();
    }

    public final void broadcastState(String id, String launchSource) {
        Intent intent = buildStateIntent(state, id, normalizeLaunchSource(launchSource));
        if (intent != null) {
            LocalBroadcastManager.getInstance(AppEnv.getAppContext()).sendBroadcast(intent);
        }
    }

    /**
     * Returns null when GameDataCache has no game for the id, so broadcastState sends nothing for
     * unknown games. The state parameter shadows the field.
     */
    @Nullable
    public final Intent buildStateIntent(String state, String id, String launchSource) {

        GameInfo gameInfo = GameDataCache.findGame(id);
        if (gameInfo == null) {
            return null;
        }

        Intent intent = new Intent("cmgamesdk_game_state");
        intent.putExtra("game_id", gameInfo.getGameId());
        intent.putExtra("game_name", gameInfo.getName());
        intent.putExtra("game_type", gameInfo.getType());
        intent.putExtra("game_state", state);
        intent.putExtra("play_time", playTime);
        intent.putExtra("launch_from", launchSource);

        return intent;
    }

    public final void reportUpdate(String id, String launchSource) {
        state = "update";
        broadcastState(id, launchSource);
    }

    /**
     * Broadcasts before reset so the exit intent still carries the accumulated play_time.
     */
    public void onExit(String id, String launchSource) {
        state = "exit";
        broadcastState(id, launchSource);
        reset();
    }

    /**
     * Clearing lastTickTime makes the next touch's gap exceed MAX_SESSION_MILLIS, so the paused
     * span adds no play time.
     */
    public void onPause() {
        state = "pause";
        lastTickTime = 0;
    }

    public void onStart(String id, String launchSource) {
        state = "start";
        broadcastState(id, launchSource);
    }

    /**
     * Only down and move actions count. After reset, the first touch only sets lastTickTime;
     * touches 2000 ms apart then add 2000 each, and once playTime is 10500 with lastReportTime 0
     * an update is sent and lastReportTime becomes 10500.
     */
    public void onTouch(MotionEvent event, String id, String launchSource) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            long now = System.currentTimeMillis();
            long delta = now - lastTickTime;
            if (delta < MAX_SESSION_MILLIS) {
                playTime += delta;
            }
            lastTickTime = now;
            if (playTime - lastReportTime > UPDATE_INTERVAL_MILLIS) {
                lastReportTime = playTime;
                reportUpdate(id, launchSource);
            }
        }
    }

    public final void reset() {
        state = "";
        lastReportTime = 0;
        lastTickTime = 0;
        playTime = 0;
    }

    /**
     * Passes through only the exact string shortcut; anything else, null included, becomes
     * default.
     */
    public final String normalizeLaunchSource(String launchSource) {
        if (TextUtils.equals("shortcut", launchSource)) {
            return launchSource;
        }
        return "default";
    }
}
