/*
 * Keeps the cloud configuration current. init sets up the SDK environment and app info provider,
 * starts an update, and registers a receiver that calls refresh on every screen-on or connectivity
 * broadcast. fetchCloudConfig chooses between reloading the stored config on a background task and
 * making a network request. The choice uses a six-hour interval tracked under a per-app preference
 * key. A new request is skipped while one is already in flight.
 */
package cloudconfig;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import cloud.ConfigLoader;
import cloud.ConfigUpdater;

import com.cmcm.cmgame.utils.AppEnv;
import com.cmcm.cmgame.utils.CacheUtils;
import com.cmcm.cmgame.utils.PreferenceUtils;
import com.cmcm.cmgame.utils.ThreadUtils;

import env.SdkEnv;
import app.provider.AppInfo;
import app.provider.FlagResolver;

import java.util.concurrent.TimeUnit;

public class CloudConfigManager {

  // Stores the current time as the last update whenever the refresh interval has passed.
  public static boolean shouldRefresh() {
    // A missing key reads as 0, so the first call after install passes the check: any current time
    // minus 0 exceeds 21,600,000 ms.
    long lastUpdateTime = PreferenceUtils.getLong(buildTimeKey(), 0L);
    long currentTime = System.currentTimeMillis();
    if (currentTime - lastUpdateTime >= getRefreshInterval()) {
      // The time is written here, before any request runs, so a second call within six hours
      // returns false even if the first fetch fails.
      PreferenceUtils.putLong(buildTimeKey(), currentTime);
      return true;
    }
    return false;
  }

  public static void reloadCloudConfig() {
    // Runs the reload off the caller's thread, under a task name that ThreadUtils receives.
    ThreadUtils.execute(new ThreadUtils.Task() {
      @Override public void run() {
        ConfigLoader.getInstance().reload();
      }

      @Override public String getName() {
        return "reloadcloudcfg";
      }
    });
  }

  public static void refresh() {
    fetchCloudConfig();
  }

  public static void init() {
    SdkEnv.init(AppEnv.getContext());
    AppInfo.setProvider(new CloudConfigProvider());
    SdkEnv.setAppInfo(AppEnv.getAppId(), "minigamesdk");
    ConfigUpdater.getInstance().init();
    fetchCloudConfig();
    IntentFilter filter = new IntentFilter();
    filter.addAction(Intent.ACTION_SCREEN_ON);
    filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
    BroadcastReceiver receiver = new BroadcastReceiver() {
      @Override public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Both actions lead to the same refresh, and shouldRefresh keeps these frequent broadcasts
        // to at most one request per six hours.
        if (Intent.ACTION_SCREEN_ON.equals(action)) {
          CloudConfigManager.refresh();
        } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
          CloudConfigManager.refresh();
        }
      }
    };
    // Each call to init registers one more receiver, so calling it twice doubles the refresh calls
    // per broadcast.
    AppEnv.getContext().registerReceiver(receiver, filter);
  }

  public static String getTimeKey() {
    return buildTimeKey();
  }

  public static void fetchCloudConfig() {
    // Inside the interval no request is made and the stored config is reloaded instead.
    if (!shouldRefresh()) {
      reloadCloudConfig();
      return;
    }
    FlagResolver resolver = new FlagResolver() {
      @Override public boolean resolveFlag(int flag, boolean success) {
        // The time is stamped only on a positive flag with success, and into CacheUtils rather
        // than the PreferenceUtils entry that shouldRefresh reads.
        if (flag > 0 && success) {
          CacheUtils.putLong(getTimeKey(), System.currentTimeMillis());
        }
        return true;
      }
    };
    // The resolver is added before the in-flight check, so it is added even when no new request is
    // started.
    ConfigUpdater.getInstance().addCallback(resolver);
    if (!ConfigUpdater.getInstance().isRequesting()) {
      ConfigUpdater.getInstance().request(resolver);
    }
  }

  public static long getRefreshInterval() {
    return TimeUnit.HOURS.toMillis(6);
  }

  public static String buildTimeKey() {
    // Colons are stripped from the app id, so app id demo:1 gives cloudcfg_time_demo1.
    return "cloudcfg_time_" + AppEnv.getAppId().replace(":", "");
  }
}
