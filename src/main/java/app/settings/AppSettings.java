/*
 * Holds user download settings in static fields, so other code can read them without a preference
 * lookup. The fields keep their initial values until loadSettings() runs. For deletePackage and
 * notifyEnabled those initial values are false, while a missing key loads as true. Each setter
 * updates its field and writes the preference. The video-player flag has no field and is read from
 * a separate settings store on every call.
 */
package app.settings;

import android.content.Context;

import com.obtezo.gamecenter.module.mine.setting.config.FlowInstallConfig;
import com.obtezo.gamecenter.module.mine.setting.config.VideoPlayerConfig;
import com.obtezo.gamecenter.utils.PreferenceHelper;

public class AppSettings {

  public static boolean deletePackage = false;
  public static boolean notifyEnabled = false;
  public static FlowInstallConfig flowInstallConfig = FlowInstallConfig.FLOW_INSTALL_HINT;
  public static boolean procedureAdShield = false;
  public static boolean intelligentRecommend = true;
  public static int defaultFlag = 2;

  public static VideoPlayerConfig getVideoPlayerFlag() {
    // Falls back to the AUTO_VIDEO_PLAYER_WIFI value when no flag is stored.
    return VideoPlayerConfig.from(PreferenceHelper.getDownloadSettingPrefs().getInt("sp_video_player_flag", VideoPlayerConfig.AUTO_VIDEO_PLAYER_WIFI.value));
  }

  public static void reset() {
  }

  public static void loadSettings(Context context) {

    deletePackage = PreferenceHelper.getDownloadPrefs().getBoolean("delete_package", true);
    notifyEnabled = PreferenceHelper.getDownloadPrefs().getBoolean("have_notify", true);
    intelligentRecommend = PreferenceHelper.getDownloadPrefs().getBoolean("intelligent_recommend", true);
    PreferenceHelper.getDownloadPrefs().getBoolean("delayDownload");
    PreferenceHelper.getDownloadPrefs().getBoolean("delayNotify");
    flowInstallConfig = FlowInstallConfig.from(PreferenceHelper.getDownloadPrefs().getInt("flowInstall", FlowInstallConfig.FLOW_INSTALL_HINT.value));
    procedureAdShield = PreferenceHelper.getDownloadPrefs().getBoolean("procedure_ad_shield", false);

  }

  public static void setFlowInstallConfig(FlowInstallConfig flowInstallConfig) {
    AppSettings.flowInstallConfig = flowInstallConfig;

    PreferenceHelper.getDownloadPrefs().putInt("flowInstall", flowInstallConfig.value, true);
  }

  public static void setNotifyEnabled(Context context, boolean enabled) {
    notifyEnabled = enabled;
    PreferenceHelper.getDownloadPrefs().putBoolean("have_notify", enabled, true);
  }

  public static void setProcedureAdShield(Context context, boolean procedureAdShield) {
    AppSettings.procedureAdShield = procedureAdShield;
    PreferenceHelper.getDownloadPrefs().putBoolean("procedure_ad_shield", procedureAdShield, true);
  }

  public static void setIntelligentRecommend(Context context, boolean intelligentRecommend) {
    AppSettings.intelligentRecommend = intelligentRecommend;
    PreferenceHelper.getDownloadPrefs().putBoolean("intelligent_recommend", intelligentRecommend, true);
  }

  /**
   * Writes only when a context is given, and nothing is cached in a field; config must be non-null
   * because its value is read.
   */
  public static void setVideoPlayerConfig(Context context, VideoPlayerConfig config) {
    if (context != null) {
      PreferenceHelper.getDownloadSettingPrefs().putInt("sp_video_player_flag", config.value, true);
    }
  }

}
