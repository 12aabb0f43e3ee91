/*
 * Holds one remote device session and converts it to and from JSON: its id, token, usage time,
 * queue position and a set of stream quality presets. The three-argument constructor fills status,
 * token, id and group from a response through parseDeviceToken. buildJson writes a flat object
 * that parseJson reads back under the same keys, while parseCloudJson reads only the session
 * subset and can rewrite the token with resetToken. The preset list is indexed by resolution level
 * 0 to 2, and getDefaultGameQuality picks from it by defaultGameQualityIndex, falling back to
 * compatGameQualityInfo. Parse errors are printed and not rethrown, so fields parsed before the
 * error stay set.
 */
package com.yd.yunapp.gameboxlib.impl.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.gamedata.RankInfo;

import api.SessionApi;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfo implements Serializable{
    /**
     * The preset list has three slots, one per resolution level, and the index constants name
     * them; DEFAULT_INDEX 1 is the medium slot.
     */
    public static final int GAME_QUALITY_SIZE = 3;
    public static final int GAME_QUALITY_INDEX_LOW = 0;
    public static final int GAME_QUALITY_INDEX_MEDIUM = 1;
    public static final int GAME_QUALITY_INDEX_HIGH = 2;
    public static final int GAME_QUALITY_INDEX_UNKNOWN = -1;
    public static final int GAME_QUALITY_DEFAULT_INDEX = 1;

    public int getDefaultGameQualityIndex() {
        return defaultGameQualityIndex;
    }

    public void setDefaultGameQualityIndex(int defaultGameQualityIndex) {
        this.defaultGameQualityIndex = defaultGameQualityIndex;
    }

    public List<GameQualityInfo> getGameQualityInfos() {
        return gameQualityInfos;
    }
    public List<GameQualityInfo> getServerGameQualityInfos() {
        return serverQualityInfos;
    }
    public GameQualityInfo getCompatGameQualityInfo() {
        return compatGameQualityInfo;
    }

    public void setCompatGameQualityInfo(GameQualityInfo compatGameQualityInfo) {
        this.compatGameQualityInfo = compatGameQualityInfo;
    }

    /**
     * Returns the preset at defaultGameQualityIndex when the index lies inside the list, otherwise
     * compatGameQualityInfo, which may be null. Example: index 2 with three presets returns the
     * high slot, while index 3 or the initial -1 returns the compat preset. A slot that parseJson
     * left null is returned as null.
     */
    public GameQualityInfo getDefaultGameQuality() {
        if (defaultGameQualityIndex >= 0 && defaultGameQualityIndex < gameQualityInfos.size()) {
            return gameQualityInfos.get(defaultGameQualityIndex);
        }
        return compatGameQualityInfo;
    }

    public void setGameQualityInfos(List<GameQualityInfo> gameQualityInfos) {
        this.gameQualityInfos = gameQualityInfos;
    }

    public void setServerGameQualityInfos(List<GameQualityInfo> collect) {//保存初始的服务器默认给的游戏内质量
        serverQualityInfos = collect;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getUsedTime() {
        return usedTime;
    }

    public void setUsedTime(int usedTime) {
        this.usedTime = usedTime;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public RankInfo getQueueInfo() {
        return queueInfo;
    }

    public void setQueueInfo(RankInfo queueInfo) {
        this.queueInfo = queueInfo;
    }

    /**
     * With both times at their default 0, a fresh instance already counts as expired; usedTime
     * 3600 against totalTime 3600 also gives true.
     */
    public boolean isExpired() {
        return usedTime >= totalTime;
    }


    /**
     * -1 means no default is chosen, so getDefaultGameQuality uses the compat preset until this is
     * set. parseJson stores 0 here when the key is absent, because optInt defaults to 0.
     */
    private int defaultGameQualityIndex = -1;
    private List<GameQualityInfo> gameQualityInfos =new ArrayList<>();
    private List<GameQualityInfo> serverQualityInfos =new ArrayList<>();

    private GameQualityInfo compatGameQualityInfo;
    private int id;
    private int status;
    private String deviceId;
    private String token;
    private int type;
    private int usedTime;//云手机使用时间
    private int totalTime;//云手机可用时间
    private int groupId;
    private String pkgName;
    private String sessionId;
    private RankInfo queueInfo;

    /**
     * Both preset fields receive the same list object, so a change made through one getter shows
     * in the other until a setter replaces one of them. deviceInfo must be the JSON text that
     * parseDeviceToken reads.
     */
    public DeviceInfo(String pkgName, String deviceInfo, List<GameQualityInfo> gameQualityInfo) {
        this.gameQualityInfos = gameQualityInfo;
        this.serverQualityInfos = gameQualityInfo;
        this.pkgName = pkgName;
        parseDeviceToken(deviceInfo);
    }

    @Override
    public String toString() {
        return "DeviceInfo{" +
                "defaultGameQualityIndex=" + defaultGameQualityIndex +
                ", gameQualityInfos=" + gameQualityInfos +
                ", compatGameQualityInfo=" + compatGameQualityInfo +
                ", id=" + id +
                ", status=" + status +
                ", deviceId='" + deviceId + '\'' +
                ", token='" + token + '\'' +
                ", type=" + type +
                ", usedTime=" + usedTime +
                ", totalTime=" + totalTime +
                ", groupId=" + groupId +
                ", queueInfo=" + queueInfo +
                '}';
    }

    public DeviceInfo() {

    }

    /**
     * Writes the fields that parseJson reads back, under the same keys. id, groupId, pkgName,
     * sessionId and the server preset list are not written, so a round trip loses them. A
     * JSONException stops the filling, and the object built so far is still returned as text.
     */
    public String buildJson() {
        JSONObject parseObj = new JSONObject();
        try {
            parseObj.put("defaultGameQualityIndex", defaultGameQualityIndex);
            parseObj.put("deviceId", deviceId);
            parseObj.put("status", status);
            parseObj.put("usedTime", usedTime);
            parseObj.put("totalTime", totalTime);
            parseObj.put("token", token);
            parseObj.put("type", type);
            if (compatGameQualityInfo != null) {
                parseObj.put("defaultAppSetting", getGame2Json(compatGameQualityInfo));
            }
            if (queueInfo != null) {
                // Queue fields are renamed on the way out, queueLength to playQueueCount and
                // fastTrack to supportPlayQueue, matching the keys parseJson reads.
                JSONObject queueobj = new JSONObject();
                queueobj.put("playQueueCount", queueInfo.queueLength);
                queueobj.put("queueRanking", queueInfo.queueRanking);
                queueobj.put("supportPlayQueue", queueInfo.fastTrack);
                queueobj.put("queueWaitTime", queueInfo.queueWaitTime);
                parseObj.put("queueInfo", queueobj);
            }
            if (gameQualityInfos != null) {
                JSONArray array = new JSONArray();
                // A null slot becomes an empty object through getGame2Json, so each preset keeps
                // its list position in the array.
                for (int i = 0; i < gameQualityInfos.size(); i++) {
                    JSONObject obj = getGame2Json(gameQualityInfos.get(i));
                    array.put(obj);
                }

                parseObj.put("appSettingList", array);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return parseObj.toString();
    }


    /**
     * A missing key takes the org.json default, 0 for numbers and an empty string for text, and
     * does not keep the current value. Any exception, including one from
     * SessionApi.toGameQualityInfo, ends parsing early and keeps the fields set so far.
     */
    public void parseJson(String data) {
        try {
            JSONObject obj = new JSONObject(data);
            deviceId = obj.optString("deviceId");
            status = obj.optInt("status");
            usedTime = obj.optInt("usedTime");
            totalTime = obj.optInt("totalTime");
            token = obj.optString("token");
            type = obj.optInt("type");
            defaultGameQualityIndex = obj.optInt("defaultGameQualityIndex");
            JSONObject tmp = obj.optJSONObject("defaultAppSetting");
            if (tmp != null) {
                compatGameQualityInfo = SessionApi.toGameQualityInfo(tmp);
            }
            tmp = obj.optJSONObject("queueInfo");
            if (tmp != null) {
                RankInfo queueInfo = new RankInfo();
                queueInfo.queueWaitTime = tmp.optInt("queueWaitTime");
                queueInfo.queueLength = tmp.optInt("playQueueCount");
                queueInfo.queueRanking = tmp.optInt("queueRanking");
                // supportPlayQueue defaults to true when absent, while the other queue fields
                // default to 0.
                queueInfo.fastTrack = tmp.optBoolean("supportPlayQueue", true);
                queueInfo.queueWaitTime = tmp.optInt("queueWaitTime");
                this.queueInfo = queueInfo;
            }
            JSONArray array = obj.optJSONArray("appSettingList");
            // A list with fewer than three entries is ignored and the current presets stay. Each
            // entry goes into the slot of its resolution level: a later entry with the same level
            // overwrites an earlier one, out-of-range levels are dropped, and unfilled slots stay
            // null. Example: levels 2, 0, 2, 5 give slot 0 from the second entry, slot 2 from the
            // third and a null slot 1.
            if (array != null && array.length() >= GAME_QUALITY_SIZE) {
                GameQualityInfo[] gameQualities=new GameQualityInfo[GAME_QUALITY_SIZE];
                for (int i = 0; i < array.length(); i++) {
                    GameQualityInfo mci = SessionApi.toGameQualityInfo(array.getJSONObject(i));
                    // 按清晰度等级放入对应位置
                    if(mci.getResolutionLevel()>=0&&mci.getResolutionLevel()< GAME_QUALITY_SIZE){
                        gameQualities[mci.getResolutionLevel()]=mci;
                    }
                }
                // Copying into an ArrayList gives a resizable list, since Arrays.asList alone is
                // fixed size; serverQualityInfos is left unchanged.
                setGameQualityInfos(new ArrayList<>(Arrays.asList(gameQualities)));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * A null preset yields an empty object. Values come through the getters, so compressionType is
     * written as 1 or 2 even when the field held something else.
     */
    public JSONObject getGame2Json(GameQualityInfo info) throws JSONException {
        JSONObject mJsonObject = new JSONObject();
        if (info != null) {
            mJsonObject.put("level", info.getResolutionLevel());
            mJsonObject.put("gop", info.getGOP());
            mJsonObject.put("codeRate", info.getBitRate());
            mJsonObject.put("compactedType", info.getCompressionType());
            mJsonObject.put("maxDropFrame", info.getMaxDescentFrame());
            mJsonObject.put("minDropFrame", info.getMinDescentFrame());
            mJsonObject.put("maxFrameRate", info.getMaxFrameRate());
            mJsonObject.put("minFrameRate", info.getMinFrameRate());
            mJsonObject.put("resolution", info.getResolutionLevel());
            mJsonObject.put("voiceStatus", info.getSound());
        }

        return mJsonObject;
    }

    /**
     * Reads only the session fields, so type, queueInfo and the preset list keep their current
     * values. When needResetToken is set, the token is rewritten right after it is read, so
     * setSessionId must be called first for the right session id to go into it.
     */
    public void parseCloudJson(String data, boolean needResetToken) {
        try {
            JSONObject obj = new JSONObject(data);
            deviceId = obj.optString("deviceId");
            status = obj.optInt("status");
            usedTime = obj.optInt("usedTime");
            totalTime = obj.optInt("totalTime");
            token = obj.optString("token");
            if(needResetToken) {
                resetToken();
            }
            defaultGameQualityIndex = obj.optInt("defaultGameQualityIndex");
            JSONObject tmp = obj.optJSONObject("defaultAppSetting");
            if (tmp != null) {
                compatGameQualityInfo = SessionApi.toGameQualityInfo(tmp);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Expects status at the top level, with deviceToken, padCode and groupId inside a data object.
     * deviceToken goes into token and padCode into deviceId.
     */
    public void parseDeviceToken(String info) {
        try {
            JSONObject obj = new JSONObject(info);
            status = obj.optInt("status");
            JSONObject dataObj = obj.optJSONObject("data");
            token = dataObj.optString("deviceToken");
            deviceId = dataObj.optString("padCode");
            groupId= dataObj.optInt("groupId");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Treats the token as the text of a JSON object and adds sessionId and a random userId. If the
     * token is not such text, the JSONException is printed and the token is left as it was.
     */
    public void resetToken() {
        JSONObject tmp1 = null;
        try {
            tmp1 = new JSONObject(token);
            tmp1.put("sessionId", sessionId);
            // Math.random lies in [0, 1), so the ceiling is a whole number from 0 to 100000,
            // stored as a double.
            tmp1.put("userId", Math.ceil(Math.random() * 100000));//随机数
            token = tmp1.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Two device kinds with fixed integer codes: PHONE is 1 and GAME is 0.
     */
    public enum DeviceType {
        PHONE (1),
        GAME (0);
        public int type;
        DeviceType(int type) {
            this.type = type;
        }
        public int getType() {
            return type;
        }
    }
}
