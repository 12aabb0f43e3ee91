/*
 * Schedules self-update checks at configured hours of each day on a dedicated handler thread. Both
 * the configured hours and the hours already checked today are 24-character '0'/'1' strings, one
 * character per hour. The checked mask is persisted as "yyyyMMdd_mask", so a restart on the same
 * day skips hours already done. scheduleUpdateChecks posts one trigger for each pending hour plus
 * a reset just after midnight. A trigger marks its hour, saves the mask, starts the check and
 * hands over to onResumeCheck.
 */
package app.update;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.obtezo.gamecenter.app.MarketApplication;
import com.obtezo.gamecenter.network.response.ConfigurationInfoResp;
import com.obtezo.gamecenter.utils.PreferenceHelper;
import com.obtezo.gamecenter.utils.SelectModeManager;

import app.download3.DownloadServiceLauncher;
import config.AppConfig;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

/**
 * 状态监控模块：每日定时检测应用是否需要更新
 */
public class UpdateChecker {
    private static UpdateChecker instance;

    public static synchronized UpdateChecker getInstance() {
        if (UpdateChecker.instance == null)
            UpdateChecker.instance = new UpdateChecker();
        return UpdateChecker.instance;
    }

    private static final int MSG_TIME_TRIGGER = 1001;
    private static final int MSG_DAILY_RESET = 1002;
    private static final int MSG_RESUME_CHECK = 1003;
    private static final int MASK_TIME_POINT_LENGTH = 24;
    private final HandlerThread thread;
    private final Handler handler;

    /**
     * Hours checked today: index i becomes '1' once the trigger for hour i has fired.
     */
    private String mDailyPoints = "000000000000000000000000";
    /**
     * Hours to check: a '1' at index i means one check at a random moment between i:00 and i+1:00.
     */
    private String updatePoints = AppConfig.checkTime;
    /**
     * Date (yyyyMMdd) the mask belongs to. It stays null until a stored sign for today is restored
     * or the first reschedule runs.
     */
    private String checkedDate;
    /**
     * Uptime of the last trigger that ran.
     */
    private long lastCheckTime;
    private final Random random = new Random();
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");

    private UpdateChecker() {
        thread = new HandlerThread("uact");
        thread.start();
        this.handler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case MSG_TIME_TRIGGER:
                        long elapsedTime = SystemClock.elapsedRealtime();
                        // Triggers within 60 s of the last one are dropped without marking their
                        // hour.
                        if (elapsedTime - lastCheckTime < 1000 * 60) {
                            break;
                        }
                        lastCheckTime = elapsedTime;

                        String curDailyPoints = mDailyPoints;
                        // The hour is marked before the mask is saved, so a restart later today
                        // does not schedule it again.
                        mDailyPoints = maskPoint(curDailyPoints, msg.arg1);
                        String checkedSign = dateFormat.format(new Date()) + "_" + mDailyPoints;
                        PreferenceHelper.getLocalSettingPrefs().putString3("checked_update", checkedSign);
                        new StringBuilder().append("触发检测更新.......checkedSign=").append(checkedSign);
                        DownloadServiceLauncher.checkUpdateSelf(MarketApplication.getRootContext());
                        onResumeCheck();

                        break;
                    case MSG_DAILY_RESET:
                        scheduleUpdateChecks();
                        break;
                    case MSG_RESUME_CHECK:
                        onResumeCheck();
                        break;
                }
            }
        };

        String today = dateFormat.format(new Date());
        String checkedSign = PreferenceHelper.getLocalSettingPrefs().getString("checked_update");
        String[] signArr;
        String pointStr = null;
        // The stored sign must be today's date, an underscore and a 24-character mask. Anything
        // else, including yesterday's sign, resets the mask to all zeros and stores a fresh sign.
        if (!TextUtils.isEmpty(checkedSign) && (signArr = checkedSign.split("_")) != null && signArr.length == 2) {
            if (today.equals(signArr[0]) && isValidPoints(signArr[1])) {
                // checkedDate is set only from a restored sign; otherwise it stays null, so the
                // first onResumeCheck forces a reset.
                this.checkedDate = signArr[0];
                pointStr = signArr[1];
            }
        }
        if (TextUtils.isEmpty(pointStr)) {
            mDailyPoints = "000000000000000000000000";
            PreferenceHelper.getLocalSettingPrefs().putString3("checked_update", today + "_" + mDailyPoints);
        } else {
            mDailyPoints = pointStr;
        }

        new StringBuilder().append("initial mDailyPoints=").append(mDailyPoints);
    }

    private void cancelPendingChecks() {
        handler.removeCallbacksAndMessages(null);
    }

    private long computeNextDayDelay() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Delay until the next local midnight plus 0 to 4999 ms of jitter; at 23:59:58 this gives
        // about 2,000 to 7,000 ms.
        return Math.abs(calendar.getTimeInMillis() - System.currentTimeMillis()) + random.nextInt(5000);
    }

    /**
     * 配置设定的更新检测时间点
     */
    private Long computeCheckTime(int timePoint) {
        Calendar calendar = Calendar.getInstance();
        // Only the current hour or a later one gets a time: a random second from 0 to 3599 past
        // the hour. At 14:20, hour 14 may pick a moment already past, which the caller then skips.
        // Earlier hours return null.
        if (calendar.get(Calendar.HOUR_OF_DAY) <= timePoint) {
            calendar.set(Calendar.HOUR_OF_DAY, timePoint);
            calendar.clear(Calendar.MINUTE);
            calendar.clear(Calendar.SECOND);
            calendar.set(Calendar.SECOND, random.nextInt(60 * 60));

            String checkUpdateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(calendar.getTime());
            new StringBuilder().append("checkUpdateTime=").append(checkUpdateTime);
            return calendar.getTimeInMillis();
        } else {
            new StringBuilder().append("invalidTimePoint=").append(timePoint);
            return null;
        }
    }

    private boolean isValidPoints(String timePoints) {
        // Only the length is checked, not the characters.
        return timePoints != null && !TextUtils.isEmpty(timePoints.trim()) && timePoints.length() == MASK_TIME_POINT_LENGTH;
    }

    public void onConfigUpdated(ConfigurationInfoResp response) {
        // A null response only requests a check with the existing configuration.
        if (response == null) {
            requestImmediateCheck();
            return;
        }
        if (!SelectModeManager.INSTANCE.isFullMode())
            return;
        AppConfig.checkTime = response.monitorTime;
        AppConfig.cpuPercent = response.monitorCpu;
        AppConfig.elecPercent = response.monitorElectric;

        new StringBuilder().append("checkTime: ").append(AppConfig.checkTime);
        new StringBuilder().append("cpuPercent: ").append(AppConfig.cpuPercent);
        new StringBuilder().append("elecPercent: ").append(AppConfig.elecPercent);

        String newMonitorPoints = AppConfig.checkTime;
        // An invalid string cancels every pending trigger and the midnight reset, while
        // updatePoints keeps its previous value.
        if (!isValidPoints(newMonitorPoints)) {
            cancelPendingChecks();
            return;
        }

        // Changed points rebuild the schedule directly; unchanged ones go through the resume path.
        if (!newMonitorPoints.equals(updatePoints)) {
            new StringBuilder().append("curTimePoints=").append(updatePoints).append(", newTimePoints=").append(newMonitorPoints);
            updatePoints = newMonitorPoints;
            handler.sendEmptyMessage(MSG_DAILY_RESET);
        } else {
            requestImmediateCheck();
        }
    }

    private void scheduleUpdateChecks() {
        // 每天初始化时间点为新的一天
        String today = dateFormat.format(new Date());
        // A date different from checkedDate marks the first run of a new day, or the first run
        // without a restored sign, and clears the mask.
        if (!today.equals(checkedDate)) { // 当日第一次被调用
            checkedDate = today;
            mDailyPoints = "000000000000000000000000";
            PreferenceHelper.getLocalSettingPrefs().putString3("checked_update", today + "_" + mDailyPoints);
        }

        cancelPendingChecks();

        if (!isValidPoints(updatePoints)) {
            new StringBuilder().append("invalid mUpdatePoints=").append(updatePoints);
            return;
        }

        long curTimeMills = System.currentTimeMillis();
        for (int timePoint = 0; timePoint < MASK_TIME_POINT_LENGTH; timePoint++) {
            // An hour is scheduled only if it is configured and not yet checked today. Past times
            // post nothing because the delay must be positive.
            if ('1' == updatePoints.charAt(timePoint) && '0' == mDailyPoints.charAt(timePoint)) {
                Long checkUpdateTimeMills = computeCheckTime(timePoint);
                if (checkUpdateTimeMills != null) {
                    long delay = checkUpdateTimeMills - curTimeMills;
                    if (delay > 0) {
                        Message message = handler.obtainMessage(MSG_TIME_TRIGGER);
                        message.arg1 = timePoint;
                        handler.sendMessageDelayed(message, delay);
                    }
                }
            }
            if ('1' == mDailyPoints.charAt(timePoint)) {
                new StringBuilder().append("timePointCHecked=").append(timePoint);
            }
        }
        new StringBuilder().append("resetUpdateCheckTimer.mUpdatePoints=").append(updatePoints);
        new StringBuilder().append("resetUpdateCheckTimer.mDailyPoints=").append(mDailyPoints);

        // 每天0点复位时间点标志
        long nextDayResetTimerDiff = computeNextDayDelay();
        new StringBuilder().append("nextDayResetTimerDiff=").append(nextDayResetTimerDiff);
        // This reset reruns this method after midnight, which clears the mask and schedules the
        // new day.
        handler.sendEmptyMessageDelayed(MSG_DAILY_RESET, nextDayResetTimerDiff);
    }

    private void onResumeCheck() {
        handler.removeMessages(MSG_RESUME_CHECK);
        String today = dateFormat.format(new Date());
        new StringBuilder().append("curDate=").append(today).append(", lastDate=").append(checkedDate);
        // A new day, or no date yet, forces a full reschedule. Otherwise a reschedule is posted
        // depending on whether trigger and reset messages are still queued.
        if (TextUtils.isEmpty(checkedDate) || !today.equals(checkedDate)) {
            handler.sendEmptyMessage(MSG_DAILY_RESET);
        } else {
            if (!TextUtils.isEmpty(updatePoints) && !handler.hasMessages(MSG_TIME_TRIGGER) || !handler.hasMessages(MSG_DAILY_RESET)) {
                handler.sendEmptyMessage(MSG_DAILY_RESET);
            }
        }
    }

    private String maskPoint(String timePoints, Integer timePoint) {
        try {
            StringBuilder timePointsBuilder = new StringBuilder(timePoints);
            // Sets the hour's character to '1'. An out-of-range index throws, the exception is
            // caught, and the mask is returned unchanged.
            timePointsBuilder.replace(timePoint, timePoint + 1, "1");
            timePoints = timePointsBuilder.toString();
        } catch (Throwable throwable) {
        }
        return timePoints;
    }

    public void requestImmediateCheck() {
        if (!SelectModeManager.INSTANCE.isFullMode())
            return;
        handler.sendEmptyMessage(MSG_RESUME_CHECK);
    }

}
