/*
 * Times each foreground stretch of an activity and feeds it to the StatsReporter singleton. On
 * resume it stamps resumeTime and starts a new session id after a long gap. On pause it stamps
 * pauseTime and, if Reporter is enabled, queues a record holding both stamps and the activity's
 * class name. It then asks the reporter to check its stored reports. Only these two callbacks act.
 */
package report;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.os.Bundle;

import device.CachedValues;

import util.Logger2;
import util.ScreenUtils;

import reporting.Reporter;

public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    @Override
    public final void onActivityPaused(Activity activity) {
        Logger2.info(" onActivityPaused name:" + activity.getLocalClassName());
        System.currentTimeMillis();
        final StatsReporter statsReporter = StatsReporter.getInstance();
        final String localClassName = activity.getLocalClassName();
        Logger2.info("======== onPause name:" + localClassName);
        // Stamped before the record is built, so pause_time is now and resume_time is the stamp
        // from the preceding resume.
        statsReporter.pauseTime = System.currentTimeMillis();
        if (Reporter.isEnabled()) {
            ContentValues values = new ContentValues();
            values.put("resume_time", statsReporter.resumeTime);
            values.put("pause_time", statsReporter.pauseTime);
            values.put("activity_name", localClassName);
            CachedValues cachedValues = new CachedValues();
            // Count 7 makes StatsReporter.sendEvent pack this record with packByValue(86) and save
            // it to the batch store under key "86".
            cachedValues.count = 7;
            cachedValues.values = values;
            cachedValues.key = "86";
            StatsReporter.getInstance().enqueue(cachedValues);
        }
        Logger2.info("onPause 事件尝试检查缓存数据:" + localClassName);
        // reportCacheData applies its own throttles, and this callback does nothing, so nothing
        // waits on the outcome.
        statsReporter.reportCacheData(new EmptyReportCallback(statsReporter));
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        Logger2.info(" onActivityResumed name:" + activity.getLocalClassName());
        final StatsReporter statsReporter = StatsReporter.getInstance();
        Logger2.info("======== onResume name:" + activity.getLocalClassName());
        statsReporter.resumeTime = System.currentTimeMillis();
        // Example: a pause at 100000 ms and a resume at 135000 ms give a 35000 ms gap, so a new
        // session id is made; a resume at 120000 ms keeps the old one.
        if (statsReporter.resumeTime - statsReporter.pauseTime > 30000) {
            statsReporter.sessionId = ScreenUtils.generateSessionId();
            Logger2.info("setSessionid:" + statsReporter.sessionId);
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }
}
