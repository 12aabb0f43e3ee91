/*
 * Wraps a session-layer player as a BasePlayer and drives its startup, quality, sound, input and
 * keep-alive. Startup needs two signals on the main-thread PlayerHandler, flag 4 from startGame
 * and flag 2 from scheduleMockDevice. Only when both have arrived does execStartGame bind the view
 * and begin keep-alive. Player events and play-state results come back through PlayerEventListener
 * and PlayStateCallback. Both hold the session weakly and forward to the listeners set by the
 * caller, and on certain mapped codes PlayStateCallback reapplies grade and sound or stops sensor
 * handling.
 */
package game.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.device.PassDeviceResponse;
import app.device.TaskExecutor;
import app.device.TicketPostTask;
import app.log.Logger2;

import com.yd.yunapp.gameboxlib.GamePadKey;
import com.yd.yunapp.gameboxlib.impl.model.GameQualityInfo;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import renranex.game.lib.core.inter.SDKParams;

import org.json.JSONArray;
import org.json.JSONObject;

import core.BasePlayer;
import player.PlayerCallbacks;
import sensor.MediaHelper;
import game.session.Callback2;
import permission.PermissionRequester;
import registry.PermissionRegistry;
import errors.ErrorCodes;

public class GameSession extends BasePlayer {
  public game.session.GameSession player;

  /**
   * Returned by getDeviceId only when the device uses mqtt and this is non-empty.
   */
  public String cloudName = "";
  public String defaultName = "";
  public boolean sensorEnabled;
  public PlayerCallbacks.PlayStateListener2 stateListener;
  public PlayerCallbacks.PlayerEventListener videoSizeListener;
  public MediaHelper mediaHelper;
  public PassDeviceResponse.DeviceData deviceInfo;//云机信息
  public Activity activity;
  public int orientation;
  public PlayerCallbacks.ErrorListener errorListener;
  /**
   * Quality grade string; null means it is read from the player's mode on the next getGradeLevel
   * call.
   */
  public String gradeLevel = null;//画质
  public boolean audioEnabled = true;
  public boolean decodeHintEnabled;
  public PermissionRequester renderer;
  public SDKParams params;
  public Handler handler = new PlayerHandler(this);
  public PlayStateCallback callback = new PlayStateCallback(this);
  /**
   * Raw quality value from the device's app config, or -1 when there is none.
   */
  public int gradeCode = -1;

  public GameSession(Context context, String str, game.session.GameSession gameSession, PassDeviceResponse.DeviceData deviceData) {
    // The session token comes from the session-layer object, so gameSession must not be null.
    super(context, str, gameSession.getSessionToken());
    this.deviceInfo = deviceData;
    this.player = gameSession;
    if (deviceInfo != null) {
      this.defaultName = deviceData.deviceId;
      this.cloudName = deviceData.deviceNum;
      if (deviceData.appConfig != null) {
        this.audioEnabled = deviceData.appConfig.voiceStatus == 1;
      }
    }
    gameSession.setEventListener(new PlayerEventListener(this));
    if (this.deviceInfo != null && this.deviceInfo.appConfig != null) {
      gradeCode = this.deviceInfo.appConfig.quality;//初始化后画质的等级
      // Values other than 1, 2 and 3 leave gradeLevel null.
      switch (gradeCode) {
        case 1:
          gradeLevel = "GRADE_LEVEL_FHD";
          break;
        case 2:
          gradeLevel = "GRADE_LEVEL_HD";
          break;
        case 3:
          gradeLevel = "GRADE_LEVEL_SD";
          break;
      }
      // Zero or negative config values fall back to 300 and 180.
      this.firstTimeout = this.deviceInfo.appConfig.touchTimeOut > 0 ? this.deviceInfo.appConfig.touchTimeOut : 300;
      this.noOpsTimeout = this.deviceInfo.appConfig.gameTimeOut > 0 ? this.deviceInfo.appConfig.gameTimeOut : 180;
      // A first timeout above the 300 default turns on the keep-alive loop; for example,
      // touchTimeOut 600 sets extendedTimeout.
      if (this.firstTimeout - 300 > 0) {
        this.extendedTimeout = true;
      }
    }
  }

  @Override
  public void startGame(final Activity activity, int orientation) {
    this.activity = activity;
    this.orientation = orientation;
    List<GameQualityInfo> list = null;
    //首先使用参数中传入的码率列表
    if (params != null && params.contains("video_quality_list")) {
      list = parseQualityList(params.get("video_quality_list", null));
    }
    //其次使用默认码率
    if (list == null) {
      list = player.getQualityLevels();
      if (list != null) {
        //用自己获取的，修正旋转后的长宽
        int screenWidth = DeviceUtils.getRealScreenWidth(activity);
        // Falls back to the plain screen size when the real size is unavailable.
        if (screenWidth <= 0) {
          screenWidth = DeviceUtils.getScreenWidth(activity);
        }
        int screenHeight = DeviceUtils.getRealScreenHeight(activity);
        if (screenHeight <= 0) {
          screenHeight = DeviceUtils.getScreenHeight(activity);
        }
        logger.printInfo("device real width: " + screenWidth + ", height: " + screenHeight);
        int min = Math.min(screenWidth, screenHeight);
        int max = Math.max(screenWidth, screenHeight);
        logger.printInfo("device width: " + min + ", height: " + max);
        BigDecimal bigDecimal = new BigDecimal(Float.valueOf((float) max).floatValue() / Float.valueOf((float) min).floatValue());
        // Ratio of long side to short side, rounded to one decimal with BigDecimal rounding mode 5
        // (half-down). For example, 1080 by 2340 gives 2.1667, which rounds to 2.2.
        float floatValue = bigDecimal.setScale(1, 5).floatValue();
        logger.printInfo("screen width: " + min + ", height: " + max + ", scale: " + floatValue);
        // 1920/1080 rounds to 1.8 the same way.
        float standardScale = new BigDecimal(Float.valueOf(1920.0f).floatValue() / Float.valueOf(1080.0f).floatValue()).setScale(1, 5).floatValue();
        // Levels are rescaled only for screens wider than 720 pixels whose ratio differs from 1.8.
        if (min > 720 && floatValue != standardScale) {
          // An odd tenth is raised by 0.1 so the ratio ends in an even tenth, for example 2.3
          // becomes 2.4.
          if (((int) (floatValue * 10.0f)) % 2 == 1) {
            floatValue = new BigDecimal(floatValue).add(new BigDecimal(0.1d)).setScale(1, 5).floatValue();
          }
          for (int index = 0; index < list.size(); index++) {
            GameQualityInfo gameQualityInfo = list.get(index);
            // round the width to tens, rounding up when the last digit is above 5
            int width = (gameQualityInfo.getWidth() / 10 + (gameQualityInfo.getWidth() % 10 > 5 ? 1 : 0)) * 10;
            gameQualityInfo.setWidth(width);
            // The height is set to the rounded width times the ratio. For example, width 1087
            // rounds to 1090, and with ratio 2.2 the height becomes 2398 after truncation.
            gameQualityInfo.setHeight((int) (((float) width) * floatValue));
          }
        }
      }
    }
    if (list != null) {
      logger.printInfo("Quality info: " + list);
      player.setQualityList(list);
    }
    //设置软硬解
    if (params != null && params.contains("soft_decode")) {
      boolean booleanValue = params.get("soft_decode", Boolean.FALSE).booleanValue();
      // The soft_decode flag is forwarded to setAudioEnabled.
      player.setAudioEnabled(booleanValue);
    }
    // The media helper exists only when a sensor or decode-hint option was enabled before
    // startGame, and onSensorSample relies on that.
    if (sensorEnabled || this.decodeHintEnabled) {
      this.mediaHelper = new MediaHelper(activity, player);
      this.player.setSensorListener((type, state) -> onSensorSample(type, state));
    }
    //设置超时
    if (firstTimeout > 0 && noOpsTimeout > 0) {
      player.setBandwidth(firstTimeout, noOpsTimeout);
    }
    if (this.handler != null) {
      // Flag 4 for the init handshake; PlayerHandler starts the game once flag 2 has also arrived.
      this.handler.sendMessage(Message.obtain(this.handler, 1, 4));
    }
  }

  /**
   * Returns null for null input, an empty array or any parse error, which makes startGame fall
   * back to the player's own levels. One non-numeric field discards the whole list; absent keys
   * only leave that field unset.
   */
  public final List<GameQualityInfo> parseQualityList(String qualityInfo) {
    if (qualityInfo == null) {
      return null;
    }
    try {
      JSONArray jsonArray = new JSONArray(qualityInfo);
      if (jsonArray.length() <= 0) {
        return null;
      }
      List<GameQualityInfo> quList = new ArrayList<>();
      for (int i = 0; i < jsonArray.length(); i++) {
        JSONObject jsonObject = jsonArray.getJSONObject(i);
        GameQualityInfo gameQualityInfo = new GameQualityInfo();
        String value = jsonObject.optString("width", null);
        if (value != null) {
          gameQualityInfo.setWidth(Integer.parseInt(value));
        }
        String value2 = jsonObject.optString("height", null);
        if (value2 != null) {
          gameQualityInfo.setHeight(Integer.parseInt(value2));
        }

        String value3 = jsonObject.optString("gop", null);
        if (value3 != null) {
          gameQualityInfo.setGop(Integer.parseInt(value3));
        }

        String value4 = jsonObject.optString("bitRate", null);
        if (value4 != null) {
          gameQualityInfo.setBitRate(Integer.parseInt(value4));
        }


        String value5 = jsonObject.optString("maxFrameRate", null);
        if (value5 != null) {
          gameQualityInfo.setMaxFrameRate(Integer.parseInt(value5));
        }

        String value6 = jsonObject.optString("minFrameRate", null);
        if (value6 != null) {
          gameQualityInfo.setMinFrameRate(Integer.parseInt(value6));
        }
        quList.add(gameQualityInfo);
      }
      return quList;
    } catch (Exception e) {
      logger.printInfo("setMediaConfig error: " + e.getMessage());
    }
    return null;
  }

  @Override
  public void setPermissionRequester(PermissionRequester requester) {
    this.renderer = requester;
    PermissionRegistry.register(this.renderer);
  }

  @Override
  public void setErrorListener(PlayerCallbacks.ErrorListener listener) {
    this.errorListener = listener;
  }

  @Override
  public void setPlayStateListener(PlayerCallbacks.PlayStateListener2 listener) {
    this.stateListener = listener;
  }

  @Override
  public void setVideoSizeListener(PlayerCallbacks.PlayerEventListener listener) {
    this.videoSizeListener = listener;
  }

  @Override
  public void pause() {
    if (player != null) {
      player.stop2();
    }
    // The paused flag stops keepAlive from calling setBitrate.
    this.paused = true;
  }

  public boolean paused;
  public long firstTimeout = 0;
  public long noOpsTimeout = 0;
  public boolean extendedTimeout;

  @Override
  public void resume() {
    if (player != null) {
      player.release();
    }
    this.paused = false;
  }

  @Override
  public void resetPlayer() {
    if (player != null) {
      player.reset();
    }
  }

  @Override
  public PassDeviceResponse.DeviceData getDeviceInfo() {
    return deviceInfo;
  }

  @Override
  public void setGradeLevel(String grade) {
    logger.printInfo("设置视频画质:" + grade);
    this.gradeLevel = grade;
    if (player == null) {
      return;
    }
    // Grades map to player values -1 and 1 to 4; an unknown grade is stored but nothing is sent to
    // the player.
    switch (grade) {
      case "GRADE_LEVEL_AUTO":
        player.setRotation(-1);
        break;
      case "GRADE_LEVEL_FHD":
        player.setRotation(1);
        break;
      case "GRADE_LEVEL_HD":
        player.setRotation(2);
        break;
      case "GRADE_LEVEL_SD":
        player.setRotation(3);
        break;
      case "GRADE_LEVEL_FLUENCY":
        player.setRotation(4);
        break;
    }
  }

  @Override
  public String getGradeLevel() {

    // A cached grade is returned as is; the player mode is read only while none is set, and an
    // unknown mode keeps null.
    if (gradeLevel == null && player != null) {
      int mode = player.getMode();
      switch (mode) {
        case -1:
          gradeLevel = "GRADE_LEVEL_AUTO";
          break;
        case 1:
          gradeLevel = "GRADE_LEVEL_FHD";
          break;
        case 2:
          gradeLevel = "GRADE_LEVEL_HD";
          break;
        case 3:
          gradeLevel = "GRADE_LEVEL_SD";
          break;
        case 4:
          gradeLevel = "GRADE_LEVEL_FLUENCY";
          break;
      }
    }
    logger.printInfo("当前视频画质:" + gradeLevel);
    return gradeLevel;
  }

  @Override
  public void setSoundEnabled(final boolean enabled) {
    this.audioEnabled = enabled;
    if (this.player != null) {
      // The sound flag is forwarded to the player's setVibration.
      this.player.setVibration(enabled);
    }
  }

  /**
   * Stored only, so it must be called before startGame to take effect.
   */
  @Override
  public void setMediaConfig(SDKParams params) {
    logger.printInfo("setMediaConfig: " + params);
    this.params = params;
  }

  @Override
  public void sendKey(int i) {
    try {
      if (this.player != null) {
        // 2 sends gamepad back and 1 sends gamepad home; other values do nothing.
        if (i == 2) {
          this.player.setKeyMapping(GamePadKey.GAMEPAD_BACK);
        } else if (i == 1) {
          this.player.setKeyMapping(GamePadKey.GAMEPAD_HOME);
        }
      }
    } catch (Exception e) {
    }
  }

  @Override
  public Object getSession() {
    return player;
  }

  @Override
  public String getDeviceId() {
    if (deviceInfo != null && deviceInfo.mqtt == 1 && cloudName != null && cloudName.length() > 0) {
      return cloudName;
    } else {
      return defaultName;
    }
  }

  @Override
  public void setSensorEnabled(boolean enabled) {
    this.sensorEnabled = enabled;
  }

  @Override
  public void setDecodeHintEnabled(boolean enabled) {
    this.decodeHintEnabled = enabled;
  }

  @Override
  public boolean isSoundEnabled() {
    return this.audioEnabled;
  }

  @Override
  public boolean isDecodeHintEnabled() {
    return this.decodeHintEnabled;
  }

  @Override
  public boolean isSensorEnabled() {
    return this.sensorEnabled;
  }

  @Override
  public boolean isGamePlaying() {
    if (player != null) {
      return player.isPlaying();
    }
    return super.isGamePlaying();
  }

  public void setMuted(boolean muted) {
    if (player != null) {
      player.setMuted(muted);
    }
  }

  /**
   * Runs once per handshake, on the main looper, after both init flags are set.
   */
  public final void execStartGame() {
    logger.printInfo("execStartGame");
    player.bindView(activity, orientation, callback);
    keepAlive();
  }

  private void onSensorSample(int type, int state) {
    logger.printInfo("onSensorSamper = " + type + "  state = " + state + "");
    // Only sensor type 211 (when sensors are enabled) and types 199 and 212 (when decode hints are
    // enabled) reach the media helper.
    if ((sensorEnabled && 211 == type) || (this.decodeHintEnabled && (199 == type || 212 == type))) {
      this.mediaHelper.onSensorChanged(type, state);
    }
  }

  /**
   * Receives play-state results; the weak reference lets the session be collected while the
   * callback is still registered.
   */
  public static class PlayStateCallback implements Callback2<String> {
    public WeakReference<GameSession> ownerRef;

    public PlayStateCallback(GameSession player) {
      this.ownerRef = new WeakReference(player);
    }

    @Override
    public void onResult(String s, int result) {
      Logger2.info("APICallback " + result + ", " + s);
      if (ownerRef != null && ownerRef.get() != null) {
        if (ownerRef.get().stateListener == null) {
          Logger2.debug("PlayStateListener is null");
        }
        // The listener receives the mapped code, with the message looked up from the raw result.
        int newResult = ErrorCodeMapper.mapErrorCode(result);
        if (ownerRef.get().stateListener != null) {
          ownerRef.get().stateListener.onPlayState(newResult, ErrorCodes.getMessage(result, s));
        }
        // Mapped 1301 comes from raw 1001 or 1002. On it, the stored grade and sound setting are
        // pushed to the player again and the device ticket, if any, is reported.
        if (newResult == 1301) {
          //设置画质
          String grade = ownerRef.get().getGradeLevel();
          if (grade != null) {
            ownerRef.get().setGradeLevel(grade);
          }
          ownerRef.get().setSoundEnabled(isAudioEnabled(ownerRef.get()));
          if (getDeviceInfoOf(ownerRef.get()) != null && getDeviceInfoOf(ownerRef.get()).ticket != null) {
            final String ticket = getDeviceInfoOf(ownerRef.get()).ticket;
            Logger2.info("Report state " + ticket);
            TaskExecutor.getInstance().submitRequestTask(ticket, new TicketPostTask.ResultCallback() {
              @Override
              public void onComplete(int code, String response) {
                if (code != 0) {
                  Logger2.debug("Report state error code: " + code + " , msg: " + response);
                } else {
                  Logger2.info("Report state success ");
                }
              }
            });
          }
        } else {
          // Mapped 1401 (raw 1011) stops the media helper when one exists.
          if (newResult == 1401 && getMediaHelper(ownerRef.get()) != null) {
            getMediaHelper(ownerRef.get()).stop();
          }
        }
      } else {
        Logger2.debug("MyApiCallback ref null return");
      }
    }

  }


  public static class PlayerEventListener implements game.session.GameSession.EventListener {
    public WeakReference<GameSession> ownerRef;

    public PlayerEventListener(GameSession player) {
      this.ownerRef = new WeakReference(player);
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
      try {
        if (!(this.ownerRef == null || this.ownerRef.get() == null || this.ownerRef.get().videoSizeListener == null)) {
          this.ownerRef.get().videoSizeListener.onVideoSizeChange(width, height);
        }
      } catch (Exception e) {
      }
    }

    @Override
    public void onBitrateUpdate(float v) {

    }

    @Override
    public void onPingUpdate(int i) {
      try {
        if (!(this.ownerRef == null || this.ownerRef.get() == null || this.ownerRef.get().errorListener == null)) {
          this.ownerRef.get().errorListener.onPingUpdate(i);
        }
      } catch (Exception e) {
      }
    }

    @Override
    public void onPlayInfo(String info) {
      try {
        if (!(this.ownerRef == null || this.ownerRef.get() == null || this.ownerRef.get().errorListener == null)) {
          this.ownerRef.get().errorListener.onPlayInfo(info);
        }
      } catch (Exception e) {
      }
    }

    @Override
    public boolean onNoOpsTimeout(int i, long l) {
      try {
        if (this.ownerRef != null && this.ownerRef.get() != null) {
          if (this.ownerRef.get().errorListener != null) {
            this.ownerRef.get().errorListener.onNoOpsTimeout(i, l);
            return true;
          }
        } else {
          return false;
        }
      } catch (Exception e) {
      }
      return true;
    }
  }

  /**
   * Active only with extendedTimeout and while the player reports not playing. It then calls
   * setBitrate(100) and schedules itself again in 60 seconds through the heartbeat message. The
   * hasMessages check keeps at most one heartbeat pending.
   */
  public final void keepAlive() {
    //没操作超过阈值，强制启动心跳
    if (extendedTimeout && player != null && !player.isPlaying()) {
      try {
        if (!paused) {
          player.setBitrate(100);
        }
      } catch (Exception e) {
      }
      if (handler.hasMessages(PlayerHandler.MSG_HEARTBEAT)) {
        return;
      }
      handler.sendEmptyMessageDelayed(PlayerHandler.MSG_HEARTBEAT, 60 * 1000L);
    }
  }

  /**
   * Runs on the main looper, so the init handshake and heartbeats run on the UI thread.
   */
  public static class PlayerHandler extends Handler {
    public WeakReference<GameSession> ownerRef;
    private static final int MSG_INIT = 1;
    private static final int MSG_HEARTBEAT = 4;
    private static final int MSG_INIT_BEGIN = 2;
    public int messageFlags = 0;
    /**
     * Stops a second start if further init messages arrive after flags 2 and 4 are complete.
     */
    public boolean finished = false;
    private static final int MSG_INIT_FLAGS = 6;

    public PlayerHandler(GameSession player) {
      super(Looper.getMainLooper());
      this.ownerRef = new WeakReference(player);
    }

    @Override
    public void handleMessage(Message message) {
      switch (message.what) {
        case MSG_INIT:
          // the game starts once both flags 2 and 4 have arrived
          try {
            // Message objects are ORed as bit flags, 2 or 4; a non-Integer object throws and is
            // ignored.
            messageFlags = messageFlags | (int) message.obj;
          } catch (Exception e) {
          }
          if (messageFlags == MSG_INIT_FLAGS && !finished) {
            finished = true;
            if (ownerRef != null && ownerRef.get() != null) {
              startGameDeferred(ownerRef.get());
            }
          }
          break;
        case MSG_INIT_BEGIN:
          // Resets the handshake so a later pair of flags can start the game again.
          messageFlags = 0;
          finished = false;
          break;
        case MSG_HEARTBEAT:
          if (ownerRef != null && ownerRef.get() != null) {
            scheduleKeepAlive(ownerRef.get());
          }
          break;
      }
    }
  }

  public static void startGameDeferred(GameSession player) {
    player.execStartGame();
  }

  public static void scheduleKeepAlive(GameSession player) {
    player.keepAlive();
  }

  public static game.session.GameSession getPlayer(GameSession gameSession) {
    return gameSession.player;
  }

  public static Handler getHandler(GameSession gameSession) {
    return gameSession.handler;
  }

  public static Logger2 getLogger(GameSession gameSession) {
    return gameSession.logger;
  }

  public static boolean isAudioEnabled(GameSession gameSession) {
    return gameSession.audioEnabled;
  }

  public static PassDeviceResponse.DeviceData getDeviceInfoOf(GameSession gameSession) {
    return gameSession.deviceInfo;
  }

  public static MediaHelper getMediaHelper(GameSession gameSession) {
    return gameSession.mediaHelper;
  }

  /**
   * A delay that cannot be parsed, including null, falls back to 1000 ms. A non-negative delay
   * calls player.start2 on a new thread and then posts flag 2 after that many milliseconds. A
   * negative delay posts flag 2 at once and skips start2.
   */
  public void scheduleMockDevice(String delay) {
    logger.printInfo("sendMockDeviceInfo " + delay);
    int init = 1000;
    try {
      init = Integer.parseInt(delay);
    } catch (Exception e) {
    }
    if (init >= 0) {
      final int delayMs = init;
      new Thread() {
        @Override
        public void run() {
          getPlayer(GameSession.this).start2();
          if (getHandler(GameSession.this) != null) {
            getLogger(GameSession.this).printInfo("sendMockDeviceInfo " + delayMs);
            getHandler(GameSession.this).sendMessageDelayed(Message.obtain(getHandler(GameSession.this), PlayerHandler.MSG_INIT, 2), delayMs);
          }
        }
      }.start();
    } else {
      if (handler != null) {
        handler.sendMessage(Message.obtain(handler, PlayerHandler.MSG_INIT, 2));
      }
    }
  }
}
