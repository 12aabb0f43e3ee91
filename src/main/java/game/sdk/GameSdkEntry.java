/*
 * Adapts a queue-based cloud session service to the BaseSdk contract. init reads credentials from
 * nested JSON in the SDK parameters and configures the shared QueueController. connectDevice turns
 * the device's video configs into quality levels, attaches local device details and enqueues a
 * session request. When that request succeeds, it wraps the result in a GameSession and hands it
 * to the caller. init must succeed before connectDevice is useful, because both use the same
 * QueueController instance.
 */
package game.sdk;

import android.app.Activity;
import android.app.Application;

import app.device.PassDeviceResponse;
import app.log.Logger2;

import com.yd.yunapp.gameboxlib.impl.model.DeviceInfo;
import com.yd.yunapp.gameboxlib.impl.model.GameQualityInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import renranex.game.lib.core.inter.SDKParams;

import org.json.JSONObject;

import app.sdk.BaseSdk;
import app.sdk.DeviceCallbacks.ApplyListener;
import app.sdk.DeviceCallbacks.InitListener2;
import game.session.Callback2;
import game.session.QueueController;
import errors.ErrorCodes;

public class GameSdkEntry extends BaseSdk {
  /**
   * Parsed from the "kpPass" parameter string; later read for its nested "bdai" JSON.
   */
  public JSONObject initParams;
  /**
   * Value of "kpck" inside kpPass; init stops with 1102 when it is still null.
   */
  public String kpCode;
  public Application application;
  /**
   * Raw "syncDeviceInfo" string, later parsed by GameSession.scheduleMockDevice as a delay in
   * milliseconds.
   */
  public String syncDeviceFlag;
  @Override
  public String getSdkName() {
    return "BDAI";
  }

  @Override
  public int getSdkType() {
    return 4;
  }

  @Override
  public void init(Application application, SDKParams params, InitListener2 initListener2) {
    this.application = application;
    logger.printInfo("Init params " + params);
    // Reports 1102 through the listener on any failure and 1101 only when ak and sk are both
    // found.
    if (params == null) {
      if (initListener2 != null) {
        initListener2.onCallback(1102, "Error params");
      }
      logger.printInfo("Error params " + initListener2);
      return;
    }
    // A malformed kpPass string is only logged, so kpCode stays null and the check below reports
    // the failure.
    try {
      if (params.contains("kpPass")) {
        String kpPass = params.get("kpPass", null);
        if (kpPass != null) {
          initParams = new JSONObject(kpPass);
          kpCode = initParams.optString("kpck", null);
        }
      }
    } catch (Exception e) {
      logger.printInfo(e.getMessage());
    }
    params.get("enableIme", Boolean.TRUE).booleanValue();
    if (kpCode == null) {
      if (initListener2 != null) {
        initListener2.onCallback(1102, "Params must contains kpck");
      }
      logger.printInfo("Params must contains kpck " + initListener2);
      return;
    }
    this.syncDeviceFlag = params.get("syncDeviceInfo", null);
    String kak = null;
    String sk = null;
    String channel = null;
    try {
      // kpCode is non-null here, so initParams was assigned. Expected shape of "bdai" is a JSON
      // string with ak, sk and ch keys; ch may be absent.
      String bdai = initParams.optString("bdai", null);
      if (bdai != null) {
        JSONObject jsonObject = new JSONObject(bdai);
        kak = jsonObject.optString("ak", null);
        sk = jsonObject.optString("sk", null);
        channel = jsonObject.optString("ch", null);
      }
    } catch (Exception e) {
      String message = "Init bdai error: " + e.getMessage();
      logger.printDebug(message);
      channel = null;
    }
    // The channel may be null; only ak and sk are required to configure the queue.
    if (kak != null && sk != null) {
      QueueController queueController = QueueController.getInstance(application);
      queueController.init(kak, sk, channel, true);
      if (initListener2 != null) {
        initListener2.onCallback(1101, "");
      }
      logger.printInfo("Init finished " + initListener2);
      return;
    }
    if (initListener2 != null) {
      initListener2.onCallback(1102, "Params must contains ak sk");
    }
    logger.printInfo("Params must contains ak sk " + initListener2);
  }

  @Override
  public void applyDevice(Activity activity,  String str, ApplyListener applyListener) {
  }

  @Override
  public void connectDevice(String str, PassDeviceResponse.DeviceData deviceData, ApplyListener applyListener) {
    // pkgName stays null if str is not valid JSON.
    String pkgName = null;
    try {
      JSONObject jsonObject = new JSONObject(str);
      pkgName = jsonObject.optString("pkgName");
    } catch (Exception e) {
      logger.printDebug(e.getMessage());
    }
    JSONObject resource = (JSONObject) deviceData.resource;
    //解析来自管控的码率表
    List<GameQualityInfo> gameQualityInfoList = new ArrayList<>();
    try {
      if (deviceData.appConfig != null && deviceData.appConfig.videoConfigs != null) {
        // Sorts the device's own list in place by ascending quality, so level 1 below is the
        // lowest quality value.
        Collections.sort(deviceData.appConfig.videoConfigs, new Comparator<PassDeviceResponse.VideoConfig>() {
          @Override
          public int compare(PassDeviceResponse.VideoConfig o1, PassDeviceResponse.VideoConfig o2) {
            return o1.quality - o2.quality;
          }
        });
        List<PassDeviceResponse.VideoConfig> videoConfigs = deviceData.appConfig.videoConfigs;
        // A three-entry list gets its highest-quality entry appended a second time, giving four
        // levels. For example, qualities 1,2,3 become 1,2,3,3 with levels 1 to 4.
        if (videoConfigs.size() == 3) {
          videoConfigs.add(videoConfigs.get(videoConfigs.size() - 1));
        }
        for (int i = 0; i < videoConfigs.size(); i++) {
          PassDeviceResponse.VideoConfig videoConfig = videoConfigs.get(i);
          GameQualityInfo gameQualityInfo = new GameQualityInfo();
          // Levels are 1-based positions in the sorted list.
          gameQualityInfo.setLevel(i + 1);
          gameQualityInfo.setWidth(videoConfig.width);
          gameQualityInfo.setHeight(videoConfig.height);
          gameQualityInfo.setBitRate(videoConfig.codeRate);
          gameQualityInfo.setMinFrameRate(videoConfig.minFrameRate);
          gameQualityInfo.setMaxFrameRate(videoConfig.maxFrameRate);
          gameQualityInfo.setMinDescentFrame(videoConfig.minDropFrame);
          gameQualityInfo.setMaxDescentFrame(videoConfig.maxDropFrame);
          gameQualityInfoList.add(gameQualityInfo);
        }
      }
    } catch (Exception e) {
      Logger2.debug(e.getMessage());
    }
    QueueController queueController = QueueController.getInstance(application);
    // Device details must be put on the controller before enqueue so they go out with this
    // request.
    collectDeviceInfo(queueController);
    final String packageName = pkgName;
    queueController.enqueue(new DeviceInfo(pkgName, resource.toString(), gameQualityInfoList), new Callback2<game.session.GameSession>() {
                              @Override
                              public void onResult(game.session.GameSession gameSession, int result) {
                                GameSession gameSession2 = null;
                                if (1000 == result) {
                                  gameSession2 = new GameSession(getApplication(GameSdkEntry.this), packageName, gameSession, deviceData);
                                  // The sync flag mutes the session, and the syncDeviceInfo string
                                  // sets the delay before its start signal.
                                  gameSession2.setMuted(isSyncDevice(GameSdkEntry.this));
                                  gameSession2.scheduleMockDevice(getSyncDeviceValue(GameSdkEntry.this));
                                }
                                int code = ErrorCodeMapper.mapErrorCode(result);
                                if (applyListener != null) {
                                  applyListener.onApply(code, gameSession2, ErrorCodes.getMessage(result, ""));
                                }
                              }
                            }
        , null);
  }

  /**
   * Static accessors used from the anonymous callback inside connectDevice.
   */
  public static Application getApplication(GameSdkEntry gameSdkEntry) {
    return gameSdkEntry.application;
  }

  public static boolean isSyncDevice(GameSdkEntry gameSdkEntry) {
    return gameSdkEntry.syncDevice;
  }

  public static String getSyncDeviceValue(GameSdkEntry gameSdkEntry) {
    return gameSdkEntry.syncDeviceFlag;
  }

  /**
   * Copies local hardware, build and Wi-Fi identifiers into the controller's parameters. "imei" is
   * first set from getImei and then overwritten when the telephony value is non-null. Wi-Fi name,
   * MAC and BSSID are added only when non-null. Any exception ends collection silently, and
   * parameters already put stay set.
   */
  public final void collectDeviceInfo(QueueController queueController){
    try{
      String deviceId = DeviceUtils.getAndroidId(application);
      queueController.putParam("imei", DeviceUtils.getImei(application));
      queueController.putParam("androidId", deviceId);
      queueController.putParam("brand", DeviceUtils.getBrand());
      queueController.putParam("model", DeviceUtils.getModel());
      queueController.putParam("manufacturer", DeviceUtils.getManufacturer());
      queueController.putParam("bootloader", DeviceUtils.getBootloader());
      queueController.putParam("serialno", DeviceUtils.getSerialNo());
      queueController.putParam("board", DeviceUtils.getBoard());
      queueController.putParam("device", DeviceUtils.getDevice());
      queueController.putParam("fingerprint", DeviceUtils.getFingerprint());
      queueController.putParam("productName", DeviceUtils.getProductName());

      String imei = DeviceUtils.getTelephonyImei(application);
      if (imei != null) {
        queueController.putParam("imei", imei);
      }
      String wifiMac = DeviceUtils.getWifiMac(application);
      if (wifiMac != null) {
        queueController.putParam("wifimac", wifiMac);
      }
      String wifiName = DeviceUtils.getWifiName(application);
      if (wifiName != null) {
        queueController.putParam("wifiname", wifiName);
      }
      String wifiBSSID = DeviceUtils.getBssid(application);
      if (wifiBSSID != null) {
        queueController.putParam("bssid", wifiBSSID);
      }
      queueController.putParam("buildId", DeviceUtils.getBuildId());
      queueController.putParam("buildHost", DeviceUtils.getBuildHost());
      queueController.putParam("buildTags", DeviceUtils.getBuildTags());
      queueController.putParam("buildType", DeviceUtils.getBuildType());
      queueController.putParam("buildVersionInc", DeviceUtils.getBuildVersionIncremental());
      Logger2.info("DeviceMockInfo " + queueController.getParams());
    }catch (Exception e){
    }
  }
}
