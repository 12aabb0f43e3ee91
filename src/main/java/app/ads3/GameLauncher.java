/*
 * Starts an H5 game, optionally behind a permission request screen, and finishes a running
 * activity by class name through reflection on framework internals. launchGame either launches
 * directly or routes through PermissionRequestActivity, whose callback performs the same launch.
 * finishActivities walks from the Application to its loaded apk, activity thread and activity map;
 * rewardActivities is a name list exposed for it by getRewardActivities.
 */
package app.ads3;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.cmcm.cmgame.activity.H5GameActivity;
import com.cmcm.cmgame.activity.PermissionRequestActivity;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.report.GameLaunchReport;
import com.cmcm.cmgame.utils.PermissionScreenConfig;
import com.cmcm.cmgame.utils.PhoneStatePermission;

import app.log3.Log2;

import java.lang.reflect.Field;
import java.util.Map;

public class GameLauncher {

    /**
     * Full class names: getLocalClassName returns the full name for classes outside the app's own
     * package, so these entries can match in finishActivities.
     */
    public static  final String[] rewardActivities = {
            "com.bytedance.sdk.openadsdk.activity.TTRewardExpressVideoActivity",
            "com.bytedance.sdk.openadsdk.activity.TTRewardVideoActivity",
    };

    /**
     * 启动游戏
     */
    public static void launchGame(Context context, GameInfo gameInfo, GameLaunchReport.LaunchListener launchListener) {
        // Defaults to false when the config key is absent.
        boolean requestPermission = com.cmcm.cmgame.utils.GameAdUtils
                .getConfigValue("", "request_permission_switch", false, boolean.class);
        // Because && binds tighter than ||, PermissionScreenConfig.shouldSkip() being true alone
        // skips the permission screen.
        if (!requestPermission && !PhoneStatePermission.needsRequest()
                || PermissionScreenConfig.shouldSkip()) {
            H5GameActivity.showGameWithGameInfo(context, gameInfo, launchListener);
        } else {
            // The game is launched only from this callback, so if the permission screen never
            // calls back, nothing launches.
            PermissionRequestActivity.cmdo(context, new PermissionRequestActivity.a_2() {
                @Override
                public void a() {
                    H5GameActivity.showGameWithGameInfo(context, gameInfo, launchListener);
                }
            }, 1);
        }
    }

    /**
     * Finds running activities through reflection on the activity thread and finishes
     * the first one whose class name is in the given list.
     */
    public static boolean finishActivities(@NonNull Application application, String[] finishActivities) {
        try {
            // Each lookup depends on hidden framework fields; if any is missing, the exception
            // path returns false.
            Field mLoadedApkField = Application.class.getDeclaredField("mLoadedApk");
            mLoadedApkField.setAccessible(true);
            Object mLoadedApkObject = mLoadedApkField.get(application);
            Class<?> mLoadedApkClass = mLoadedApkObject.getClass();
            Field mActivityThreadField = mLoadedApkClass.getDeclaredField("mActivityThread");
            mActivityThreadField.setAccessible(true);
            Object mActivityThreadObject = mActivityThreadField.get(mLoadedApkObject);
            Class<?> mActivityThreadClass = mActivityThreadObject.getClass();
            Field mActivitiesField = mActivityThreadClass.getDeclaredField("mActivities");
            mActivitiesField.setAccessible(true);
            Object mActivitiesObject = mActivitiesField.get(mActivityThreadObject);
            if (mActivitiesObject instanceof Map<?, ?>) {
                Map<Object, Object> mActivities = (Map<Object, Object>) mActivitiesObject;
                // Returns at the first match, so at most one activity is finished per call even
                // when several listed ones are running.
                for(Map.Entry<Object, Object> entry : mActivities.entrySet()) {
                    Object activityRecord = entry.getValue();
                    Class<?> activityRecordClass = activityRecord.getClass();
                    Field activityField = activityRecordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    // A null activity makes the log line below throw, which ends the whole scan
                    // with false instead of skipping that record.
                    Activity activity = (Activity) activityField.get(activityRecord);
                    Log2.debug("gamesdk_TTReward", "activity name = " +  activity.getPackageName() + "," + activity.getLocalClassName());
                    for (String aClass : finishActivities) {
                        if (TextUtils.equals(aClass, activity.getLocalClassName())) {
                            activity.finish();
                            return true;
                        }
                    }
                }
            }
        } catch(Exception e) {
            return false;
        }
        return false;
    }

    /**
     * Returns the shared public array itself, not a copy.
     */
    public static String[] getRewardActivities() {
        return rewardActivities;
    }
}
