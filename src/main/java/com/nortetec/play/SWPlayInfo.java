/*
 * Holds the session and streaming settings for one play session, filled by parse from a JSON
 * reply. parse requires a padCode. It reads session and control-address fields from either a
 * nested resultInfo object or the top level, and takes encode settings from the top level with its
 * own defaults. It then builds videoLevels: one entry per high, medium or low item of
 * appConfigList, or three generated levels when that list is absent. A failure after padCode is
 * read keeps the fields already set, marks resultCode -1 and puts the exception text in errorInfo.
 */
package com.nortetec.play;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

 public final class SWPlayInfo {

    private static final String TAG = "SWPlayInfo";
    public String padCode = "";// 连接码，唯一标识码
    public String controlIp = "";
    public int controlPort = 0;
    public String sessionId = "";
    public int userId = 0;// 用户id
    public int videoQuality = 1;// 清晰度

    /**
     * parse sets this to 0 whenever gameTrialTime is present.
     */
    public long playOnLineTime = 10000;// 在线时长
    /**
     * These defaults apply only to a fresh object. When the keys are missing, parse replaces
     * maxFPS, minFPS, bitrate, encodeType and gop with its own defaults: 30, 15, 4096, 2 and 45.
     */
    public int maxFPS = 20;// 最大帧频, 默认20
    public int minFPS = 15;// 最小帧频, 默认15
    public int bitrate = 1024;// 码率
    public int resolutionLevel = 1;// 分辨率等级
    public int encodeType = 1;// 编码类型
    public int gop = 150;// 解码 GOP
    public int playAudio = 1; //开启音频,默认开启
    public String gameDownloadUrl = "";// 安装包下载地址URL
    /**
     * -1 until parse starts; parse sets it to 0 and puts it back to -1 on a later failure.
     */
    public int resultCode = -1;
    public String errorInfo = "";
    /**
     * Default 720x1280, replaced by resolutionRatio when that value splits into exactly two parts.
     */
    public int width = 720;
    public int height = 1280;
    /**
     * Maps a resolution label to a level by case-insensitive exact match, e.g. "480 x 864" gives
     * 2. Empty, null or unknown labels give 3, the same as "368 X 656".
     */
    public static int getResolutionLevelType(String strresolution) {
        int type = 3;
        if (TextUtils.isEmpty(strresolution)) {
            return type;
        }
        if("720 X 1280".equalsIgnoreCase(strresolution)) {
            type = 1;
        }else if("480 X 864".equalsIgnoreCase(strresolution)) {
            type = 2;
        }else if("368 X 656".equalsIgnoreCase(strresolution)) {
            type = 3;
        } else if("288 X 512".equalsIgnoreCase(strresolution)) {
            type = 4;
        }
        return type;
    }

     /**
      * Returns null when the text is not valid JSON or padCode is missing or empty. Otherwise it
      * returns an object whose resultCode tells whether the remaining fields parsed.
      */
     public static SWPlayInfo parse(String resJson) {
        // json解析
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(resJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (null == jsonObject) {
            return null;
        }
        SWPlayInfo playInfo = new SWPlayInfo();
        // Marked successful up front; the final catch resets it on failure.
        playInfo.resultCode = 0;
        String padCode = null;
        try {
            padCode = jsonObject.getString("padCode");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(padCode)) {
            return null;
        }
        playInfo.padCode = padCode;
        // Expects width and height separated by " X " with single spaces, e.g. "720 X 1280" gives
        // width 720 and height 1280. Any other number of parts keeps the 720x1280 defaults.
        if (jsonObject.has("resolutionRatio")) {
            String resolutionRatio;
            try {
                resolutionRatio = jsonObject.getString("resolutionRatio");
                if (!TextUtils.isEmpty(resolutionRatio)) {
                    String[] split = resolutionRatio.split(" X ");
                    if (null != split && split.length == 2) {
                        playInfo.width = Integer.valueOf(split[0]);
                        playInfo.height = Integer.valueOf(split[1]);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        try {
            JSONObject resultInfo;
            //需要判断是返回一层还是两层
            if (jsonObject.has("resultInfo")){
                resultInfo  = jsonObject.getJSONObject("resultInfo");
            } else {
                resultInfo = jsonObject;
            }
            // sessionId and controlList are required: a missing key throws into the catch, which
            // sets resultCode to -1.
            playInfo.sessionId = resultInfo.getString("sessionId");
            // userId becomes -1 when absent, unlike the field default of 0.
            if (resultInfo.has("userId")) { // 游戏游玩用户userId
                playInfo.userId = resultInfo.getInt("userId");
            } else {
                playInfo.userId = -1;
            }
            JSONArray controlList = resultInfo.getJSONArray("controlList");
            // Only the first control group and its first entry are used; if either list is empty,
            // controlIp and controlPort keep "" and 0.
            if (null != controlList && controlList.length() > 0) {
                JSONObject obj0 = controlList.getJSONObject(0);
                JSONArray controlInfoList = obj0.getJSONArray("controlInfoList");
                if (null != controlInfoList && controlInfoList.length() > 0) {
                    JSONObject controlInfo = controlInfoList.getJSONObject(0);
                    playInfo.controlIp = controlInfo.getString("controlIp");
                    playInfo.controlPort = controlInfo.getInt("controlPort");
                }
            }
            if (jsonObject.has("gameVideoQuality")){
                playInfo.videoQuality = jsonObject.getInt("gameVideoQuality");
            }
            if (jsonObject.has("gameTrialTime")) {
                try {
                    String gameTrialTime = jsonObject.getString("gameTrialTime");
                    Integer.parseInt(gameTrialTime);
                } catch (Exception e) {
                }
                playInfo.playOnLineTime = 0;
            }

            // 安装下载地址
            if (jsonObject.has("gameDownloadUrl")){
                playInfo.gameDownloadUrl = jsonObject.getString("gameDownloadUrl");
            }

            if (jsonObject.has("maxFPS")){         // 编码控制 最大最小帧频,bitrate
                playInfo.maxFPS = jsonObject.getInt("maxFPS");
            } else {
                playInfo.maxFPS = 30; // 默认30
            }

            if (jsonObject.has("minFPS")){
                playInfo.minFPS = jsonObject.getInt("minFPS");
            } else {
                playInfo.minFPS = 15; // 默认15
            }

            if (jsonObject.has("bitrate")){
                playInfo.bitrate = jsonObject.getInt("bitrate");
            } else {
                playInfo.bitrate = 4096;
            }

            if (jsonObject.has("resolutionRatio")){ //解码分辨率
                playInfo.resolutionLevel = getResolutionLevelType(jsonObject.getString("resolutionRatio"));
            } else {
                playInfo.resolutionLevel = 1; //默认值
            }
            // The level derived from resolutionRatio is replaced here by videoQuality, so
            // resolutionLevel ends up as gameVideoQuality, or 1 when that key is absent.
            playInfo.resolutionLevel = playInfo.videoQuality;
            new StringBuilder().append("info.resolutionLevel : ").append(playInfo.resolutionLevel);

            if (jsonObject.has("encodeType")){         // 编码类型
                playInfo.encodeType = jsonObject.getInt("encodeType");
            } else {
                playInfo.encodeType = 2;
            }

            if (jsonObject.has("GOP")) {         // 编码 GOP
                playInfo.gop = jsonObject.getInt("GOP");
            } else {
                playInfo.gop = 45;
            }

            if (jsonObject.has("isAudio")) {          //音频
                playInfo.playAudio = jsonObject.getInt("isAudio");
            } else {
                playInfo.playAudio = 1;
            }

            if (jsonObject.has("appConfigList")) {  // 清晰度配置
                JSONArray jsonArray = jsonObject.getJSONArray("appConfigList");
                int len = jsonArray.length();
                // An empty appConfigList skips this block and leaves videoLevels as three null
                // entries.
                if (len > 0) {
                    // Sized to at least three so the fixed indexes 0 to 2 used below exist; with
                    // more than three entries, the extra slots stay null.
                    playInfo.videoLevels = new VideoLevel[Math.max(len, 3)];
                    for (int i = 0; i < playInfo.videoLevels.length; i++) {
                        playInfo.videoLevels[0] = null;
                    }
                    // Each entry needs all seven numeric keys and level, or the exception ends
                    // parsing through the catch. A level other than high, medium or low is
                    // dropped, a repeated level overwrites the earlier one, and a level never
                    // given leaves its slot null.
                    for (int i = 0; i < len; i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        VideoLevel videoLevel = new VideoLevel();
                        videoLevel.encodetype = obj.getInt("encodeType");
                        videoLevel.width = obj.getInt("width");
                        videoLevel.height = obj.getInt("height");
                        videoLevel.maxfps = obj.getInt("maxFPS");
                        videoLevel.minfps = obj.getInt("minFPS");
                        videoLevel.bitrate = obj.getInt("bitrate");
                        videoLevel.gop = obj.getInt("GOP");
                        videoLevel.resolutionLevel = 0;
                        String level = obj.getString("level");
                        if (level != null) {
                            // high, medium and low fill slots 0, 1 and 2, with resolutionLevel 0
                            // to 2 and videoQuality 1 to 3.
                            if (("high").equals(level.trim())) {
                                videoLevel.resolutionLevel = 0;
                                videoLevel.videoQuality = 1;
                                playInfo.videoLevels[0] = videoLevel;
                            } else if (("medium").equals(level.trim())) {
                                videoLevel.resolutionLevel = 1;
                                videoLevel.videoQuality = 2;
                                playInfo.videoLevels[1] = videoLevel;
                            } else if (("low").equals(level.trim())) {
                                videoLevel.resolutionLevel = 2;
                                videoLevel.videoQuality = 3;
                                playInfo.videoLevels[2] = videoLevel;
                            }
                        }
                    }
                    return playInfo;
                }
            } else {
                // 只给一组参数时, 自己构造三组清晰度参数
                for (int i = 0; i < 3; i++) {
                    // Builds three levels from the top-level settings that differ only in bitrate:
                    // 4096, 2048 and 1023 for slots 0, 1 and 2, with videoQuality 1 to 3. The
                    // top-level bitrate is not copied into them.
                    VideoLevel videoLevel = new VideoLevel();
                    videoLevel.encodetype = playInfo.encodeType;
                    videoLevel.width = playInfo.width;
                    videoLevel.height = playInfo.height;
                    videoLevel.maxfps = playInfo.maxFPS;
                    videoLevel.minfps = playInfo.minFPS;
                    videoLevel.gop = playInfo.gop;
                    switch (i) {
                        case 0:
                            videoLevel.resolutionLevel = 0;
                            videoLevel.bitrate = 4096;
                            videoLevel.videoQuality = 1;
                            break;
                        case 1:
                            videoLevel.resolutionLevel = 1;
                            videoLevel.bitrate = 2048;
                            videoLevel.videoQuality = 2;
                            break;
                        case 2:
                            videoLevel.resolutionLevel = 2;
                            videoLevel.bitrate = 1023;
                            videoLevel.videoQuality = 3;
                            break;
                    }
                    playInfo.videoLevels[i] = videoLevel;
                }
            }
        } catch (Exception e) {
            // Fields set before the failure are kept, so callers tell failure apart by resultCode,
            // not by a null result.
            e.printStackTrace();
            playInfo.resultCode = -1;
            playInfo.errorInfo = e.toString();
            SWLog.e(TAG, "parse, error:" + resJson);
            SWLog.e(TAG, "parse, reason:" + playInfo.errorInfo);
        }
        return playInfo;
    }
     /**
      * One encoding preset: size, frame-rate range, bitrate, GOP, level indexes and delay bounds.
      */
     public static class VideoLevel {
        public int encodetype = 2; //编码类型
        public int width = 576;// 编解码分辨率
        public int height = 1024;
        public int maxfps = 20;// 最大帧频
        public int minfps = 15;// 最小帧频
        public int bitrate = 2048;// 码率
        public int gop = 60;// GOP
        public int resolutionLevel = 0;//清晰度定义
        public int videoQuality = 0;
        public int maxDelay = 0;
        public int minDelay = 0;

        /**
         * This form also copies resolutionLevel into videoQuality and leaves both delays at 0.
         */
        public VideoLevel(int encodetype, int width, int height, int maxfps, int minfps, int bitrate, int gop, int resolutionLevel) {
            this.encodetype = encodetype;
            this.width = width;
            this.height = height;
            this.maxfps = maxfps;
            this.minfps = minfps;
            this.bitrate = bitrate;
            this.gop = gop;
            this.resolutionLevel = resolutionLevel;
            this.videoQuality = resolutionLevel;
        }

        public VideoLevel(int encodetype, int width, int height, int maxfps, int minfps, int bitrate, int gop, int resolutionLevel, int videoQuality, int maxDelay, int minDelay) {
            this.encodetype = encodetype;
            this.width = width;
            this.height = height;
            this.maxfps = maxfps;
            this.minfps = minfps;
            this.bitrate = bitrate;
            this.gop = gop;
            this.resolutionLevel = resolutionLevel;
            this.videoQuality = videoQuality;
            this.maxDelay = maxDelay;
            this.minDelay = minDelay;
        }

        /**
         * Keeps the field defaults: 576x1024, 20/15 fps, bitrate 2048 and GOP 60.
         */
        public VideoLevel() {
        }
    }

     /**
      * When filled by parse, slot i holds the level whose resolutionLevel is i; entries may be
      * null.
      */
     public VideoLevel[] videoLevels = new VideoLevel[3];
     public String getErrorInfo() {
        return errorInfo;
    }
     public String getGameDownloadUrl() {
        return gameDownloadUrl;
    }
     public String getPadCode() {
        return padCode;
    }
     public long getPlayOnLineTime() {
        return playOnLineTime;
    }
     public int getResultCode() {
        return resultCode;
    }
     public String getSessionId() {
        return sessionId;
    }
     public int getUserId() {
        return userId;
    }
}
