/*
 * Describes one cloud game session: identity, package, credentials, time limits, restore flags and
 * free-form extra parameters. It implements Parcelable so it can travel inside Android Intents and
 * Bundles; writeToParcel and the Parcel constructor must read and write the fields in exactly the
 * same order. toJsonString gives a JSON form of the fields, with the extra parameters nested under
 * "extInfo".
 */
package renranex.game.kit;

import android.os.Parcel;
import android.os.Parcelable;

import app.log.Logger2;

import java.util.HashMap;

import org.json.JSONObject;

public class GameInfo implements Parcelable {


    public String pass;
    public String deviceId;
    public String name;
    public String pkgName;
    public String icon;
    public String id;
    public long availableTime;//游戏可用时长
    public long foregroundTimeout, backgroundTimeout;//游戏超时
    public boolean recoverCloudData;
    public boolean updateCloudDevice;

    /**
     * Filled only through addExtParams, which skips null keys and values; the two constants below
     * are key names meant for this map.
     */
    private HashMap<String, String> extParams = new HashMap<>();//额外输入参数

    /**
     * 游戏额外透传数据
     */
    public static final String EXT_PARAMS_KEY_TRANS_DATA = "extTransData";

    /**
     * vms mock info
     */
    public static final String EXT_PARAMS_KEY_VMS_MOCK_INFO = "vmsMockInfo";


    public GameInfo() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding a field means changing
     * both methods at the same place, or every later field is read wrong.
     */
    public GameInfo(Parcel in) {
        pass = in.readString();
        deviceId = in.readString();
        name = in.readString();
        pkgName = in.readString();
        icon = in.readString();
        id = in.readString();
        availableTime = in.readLong();
        foregroundTimeout = in.readLong();
        backgroundTimeout = in.readLong();
        // Booleans travel as bytes: any non-zero byte reads as true, matching the 1/0 written.
        recoverCloudData = 0 != in.readByte();
        updateCloudDevice = 0 != in.readByte();
        // Replaces the default empty map with the one written last by writeToParcel.
        extParams = in.readHashMap(HashMap.class.getClassLoader());
    }

    @Override
    public String toString() {
        // Includes every field, with the extra parameters printed under the label extInfo.
        return "GameInfo{" +
                "pass='" + pass + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", name='" + name + '\'' +
                ", pkgName='" + pkgName + '\'' +
                ", icon='" + icon + '\'' +
                ", id='" + id + '\'' +
                ", availableTime=" + availableTime +
                ", foregroundTimeout=" + foregroundTimeout +
                ", backgroundTimeout=" + backgroundTimeout +
                ", recoverCloudData=" + recoverCloudData +
                ", updateCloudDevice=" + updateCloudDevice +
                ", extInfo=" + extParams +
                '}';
    }

    /**
     * Parcelable requires this static CREATOR for Android to rebuild instances and arrays from a
     * Parcel.
     */
    public static final Creator<GameInfo> CREATOR = new Creator<GameInfo>() {
        @Override
        public GameInfo createFromParcel(Parcel in) {
            return new GameInfo(in);
        }

        @Override
        public GameInfo[] newArray(int size) {
            return new GameInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pass);
        dest.writeString(deviceId);
        dest.writeString(name);
        dest.writeString(pkgName);
        dest.writeString(icon);
        dest.writeString(id);
        dest.writeLong(availableTime);
        dest.writeLong(foregroundTimeout);
        dest.writeLong(backgroundTimeout);
        dest.writeByte((byte) (recoverCloudData ? 1 : 0));
        dest.writeByte((byte) (updateCloudDevice ? 1 : 0));
        dest.writeMap(extParams);
    }


    public void addExtParams(String key, String value) {
        // Pairs with a null key or value are dropped silently, so this method never puts a null
        // into the map.
        if (key != null && value != null) {
            extParams.put(key, value);
        }
    }

    public HashMap<String, String> getExtParams() {
        // Returns the internal map itself, so changes made by the caller show up in later parcels
        // and JSON.
        return extParams;
    }


    /**
     * 序列化为JSON字符串
     */
    public String toJsonString() {
        // Stays "" if building the JSON throws; string fields that are null are left out, because
        // org.json's put with a null value removes the key.
        String r = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", id);
            jsonObject.put("pkgName", pkgName);
            jsonObject.put("name", name);
            jsonObject.put("icon", icon);
            jsonObject.put("availableTime", availableTime);
            jsonObject.put("foregroundTimeout", foregroundTimeout);
            jsonObject.put("backgroundTimeout", backgroundTimeout);
            jsonObject.put("recoverCloudData", recoverCloudData);
            jsonObject.put("updateCloudDevice", updateCloudDevice);
            jsonObject.put("pass", pass);
            jsonObject.put("deviceId", deviceId);
            if (extParams != null) {
                try {
                    jsonObject.put("extInfo", new JSONObject(extParams));
                } catch (Exception e) {
                    Logger2.debug(e.getMessage());
                }
            }
            r = jsonObject.toString();
        } catch (Exception e) {
            e.getMessage();
        }
        return r;
    }
}
