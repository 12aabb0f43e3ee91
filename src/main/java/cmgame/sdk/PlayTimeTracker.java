/*
 * Measures active play time of the current game from touch events and reports it. startPlay resets
 * the counters. Each touch down or move adds the gap since the previous touch, and gaps of a
 * minute or more count as idle. Once five seconds have built up, a report is scheduled ten seconds
 * later, and each further touch replaces it. The report sends stats, records the game in
 * LastPlayStore and adds its seconds to reportedSeconds. A single shared instance posts to the
 * main-thread Handler.
 */
package cmgame.sdk;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;

import app.log3.Log2;

import com.cmcm.cmgame.utils.GameIdUtils;

import java.util.concurrent.TimeUnit;

import stats.PlayStatsReport;

public class PlayTimeTracker {
    public long lastTickTime = 0;
    public long accumulatedMs = 0;
    public String gameId = "";
    public String gameName = "";
    public Runnable reportTask;
    public Handler handler = new Handler(Looper.getMainLooper());
    public int reportedSeconds = 0;
    public static final long REPORT_INTERVAL_MS = TimeUnit.MINUTES.toMillis(1);

    public static final class SingletonHolder {
        public static final PlayTimeTracker INSTANCE = new PlayTimeTracker();

        public static PlayTimeTracker get() {
            return INSTANCE;
        }
    }

    public static PlayTimeTracker getInstance() {
        return SingletonHolder.get();
    }

    public synchronized void onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            updatePlayTime();
        }
    }

    public synchronized void startPlay(String gameId, String gameName) {
        Log2.info("gamesdk_playstat", "start play " + gameName);
        this.gameId = gameId;
        this.gameName = gameName;
        this.accumulatedMs = 0;
        // With lastTickTime at 0, the first touch's gap is the whole uptime, so it only starts the
        // clock unless the device has been up for less than a minute.
        this.lastTickTime = 0;
        this.reportedSeconds = 0;
    }

    public synchronized void reportNow() {
        if (reportTask != null) {
            Log2.info("gamesdk_playstat", "report now");
            // Cancels the delayed post and runs the report at once on the calling thread.
            handler.removeCallbacks(reportTask);
            reportTask.run();
        }
    }

    public synchronized int getPlayedSeconds() {
        // Example: 120 reported seconds plus 7500 pending ms gives 127.
        return reportedSeconds + (int) (accumulatedMs / 1000);
    }

    public final void updatePlayTime() {
        if (TextUtils.isEmpty(gameName)) {
            Log2.verbose("gamesdk_playstat", "missed info " + gameName);
            return;
        }

        long now = SystemClock.uptimeMillis();
        long delta = now - lastTickTime;
        // Example: touches at 1000 and 1800 ms add 800 ms. A larger gap adds nothing but still
        // moves lastTickTime.
        if (delta < REPORT_INTERVAL_MS) {
            accumulatedMs += delta;
        }

        lastTickTime = now;

        if (accumulatedMs < 5000) {
            // ignore user entering and quiting game within 5 seconds
            return;
        }

        // Each touch past the threshold replaces the pending report with a fresh snapshot, so a
        // report fires only after ten seconds without touches, or through reportNow.
        handler.removeCallbacks(reportTask);
        PlayRecord record = new PlayRecord(gameId, gameName, (int) (accumulatedMs / 1000));
        reportTask = new Runnable() {
            @Override
            public void run() {
                // Counters are cleared only if the same game is still current, so a game switched
                // in by startPlay keeps its own counters, although reportedSeconds still grows.
                if (TextUtils.equals(gameName, record.gameName)) {
                    lastTickTime = 0;
                    accumulatedMs = 0;
                    reportTask = null;
                }

                PlayStatsReport statsInfoBuilder = new PlayStatsReport();
                statsInfoBuilder.setAction("").setGameId(GameIdUtils.orEmpty(record.gameId)).setGameName(record.gameName)
                    .setPlayTime(record.seconds).report();

                LastPlayStore.recordPlay(record.gameId, record.seconds);
                reportedSeconds += record.seconds;
            }
        };

        handler.postDelayed(reportTask, 10 * 1000);
    }

    public class PlayRecord {
        public String gameId;
        public String gameName;
        public int seconds;

        public PlayRecord(String gameId, String gameName, int seconds) {
            this.gameId = gameId;
            this.gameName = gameName;
            this.seconds = seconds;
        }
    }

}
