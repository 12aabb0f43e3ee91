/*
 * Supplies the app identity values and keyed storage that the cloud config code reads through
 * AppProvider, mostly as fixed values. Every stored key gets an underscore and the app id
 * appended, so entries for different app ids in CacheUtils stay apart.
 */
package cloudconfig;

import android.text.TextUtils;

import app.provider.AppProvider;

import com.cmcm.cmgame.utils.AppEnv;
import com.cmcm.cmgame.utils.CacheUtils;
import com.cmcm.cmgame.utils.RiskInfoUtils;

public class CloudConfigProvider implements AppProvider {

  @Override public String getAppId() {
    return AppEnv.getAppId();
  }

  @Override public String getAccessToken() {
    return "com.cmcm.cheetahfun_sdk";
  }

  @Override public String getChannel() {
    return "";
  }

  @Override public String getDeviceId() {
    // Callers get null here, not the empty string returned for channel and version.
    return null;
  }

  @Override public String getVersion() {
    return "";
  }

  @Override public String getUserId() {
    String riskinfo = RiskInfoUtils.getRiskInfo();
    if (!TextUtils.isEmpty(riskinfo)) {
      // Spaces are removed, and null or empty risk info yields an empty string.
      return riskinfo.replace(" ", "");
    }
    return "";
  }

  @Override public String getSessionKey() {
    return String.valueOf(21);
  }

  @Override public void logEvent(String key, Long value) {
    // For key k and app id 42 the value is stored under k_42.
    CacheUtils.putLong(key + "_" + AppEnv.getAppId(), value);
  }

  @Override public String getString(String key, String defVal) {
    return CacheUtils.getString(key + "_" + AppEnv.getAppId(), defVal);
  }

  @Override public void putString(String key, String val) {
    CacheUtils.putString(key + "_" + AppEnv.getAppId(), val);
  }
}
