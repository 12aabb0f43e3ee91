/*
 * Describes one video stream quality preset (resolution level, frame-rate bounds, bit rate, GOP,
 * compression type, sound and size) and converts it into the player's video-level object. The
 * getters fill gaps: width and height are derived from resolution when zero, and compressionType
 * is forced to 1 or 2 when read. Instances sort by level with the highest first, and they travel
 * between components as a Parcelable that leaves out raw.
 */
package com.yd.yunapp.gameboxlib.impl.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.nortetec.play.SWPlayInfo;

import org.json.JSONObject;

public class GameQualityInfo implements Parcelable, Comparable{
    public JSONObject raw;
    public int resolutionLevel;//清晰度
    /**
     * Defaults for presets built by either non-Parcel constructor are sound on, GOP 50,
     * compression type 2, and a frame rate from 15 to 30.
     */
    public boolean sound = true;
    public int resolution;
    public int gop = 50;

    public int bitRate;//比特率
    public int compressionType = 2;
    public int maxDescentFrame;//最大降帧
    public int maxFrameRate = 30;
    public int minDescentFrame;//最小降帧
    public int minFrameRate = 15;
    public int width;
    public int height;
    public int level;

    public GameQualityInfo() {
    }

    /**
     * Subtracts this level from the other's, so sorting puts higher levels first: comparing level
     * 1 with level 3 gives 2, which places the level-3 preset ahead. Any argument that is not a
     * GameQualityInfo throws ClassCastException at the cast.
     */
    @Override
    public int compareTo(Object o) {
        return ((GameQualityInfo) o).level - level;
    }

    /**
     * Reads through the getters, so width, height and compression type get their defaults before
     * the object is built; the last four arguments are passed as 0.
     */
    public SWPlayInfo.VideoLevel game2SWPlayer() {

        return  new SWPlayInfo.VideoLevel(getCompressionType(),getWidth(),getHeight(),getMaxFrameRate(),getMinFrameRate(),getBitRate(),getGOP(),0,0,0,0);
    }

    public GameQualityInfo(int bitRate, int width, int height) {
        this.bitRate = bitRate;

        this.width = width;
        this.height = height;
    }

    public JSONObject getRaw() {
        return raw;
    }

    public void setRaw(JSONObject raw) {
        this.raw = raw;
    }

    public int getBitRate() {
        return bitRate;
    }

    public void setBitRate(int bitRate) {
        this.bitRate = bitRate;
    }

    /**
     * Any value other than 1 is stored back as 2 and returned, so 0 or 3 read as 2. Because the
     * field itself changes, a later writeToParcel writes the normalized value.
     */
    public int getCompressionType() {
        if (compressionType == 1) {
            compressionType = 1;
        } else {
            compressionType = 2;
        }
        return compressionType;
    }

    public void setCompressionType(int compressionType) {
        this.compressionType = compressionType;
    }

    public int getResolution() {
        return resolution;
    }

    public void setResolution(int resolution) {
        this.resolution = resolution;
    }

    public int getGOP() {
        return gop;
    }

    public int getGop() {
        return gop;
    }

    public void setGOP(int gop) {
        this.gop = gop;
    }

    public void setGop(int gop) {
        this.gop = gop;
    }

    public boolean getSound() {
        return sound;
    }

    /**
     * 0 turns sound off, and any other number turns it on.
     */
    public void setSound(int sound) {
        if (sound == 0) {
            this.sound = false;
        } else {
            this.sound = true;
        }

    }

    public void setSound(boolean sound) {
        this.sound = sound;
    }

    public int getMaxDescentFrame() {
        return maxDescentFrame;
    }

    public void setMaxDescentFrame(int maxDescentFrame) {
        this.maxDescentFrame = maxDescentFrame;
    }

    public int getMinDescentFrame() {
        return minDescentFrame;
    }

    public void setMinDescentFrame(int minDescentFrame) {
        this.minDescentFrame = minDescentFrame;
    }

    public int getMaxFrameRate() {
        return maxFrameRate;
    }

    public void setMaxFrameRate(int maxFrameRate) {
        this.maxFrameRate = maxFrameRate;
    }

    public int getMinFrameRate() {
        return minFrameRate;
    }

    public void setMinFrameRate(int minFrameRate) {
        this.minFrameRate = minFrameRate;
    }

    /**
     * A zero width triggers getDefaultWidthHight, which sets both width and height from
     * resolution, so a height set by hand is also replaced when width is 0.
     */
    public int getWidth() {
        if (width == 0) {
            getDefaultWidthHight();
        }
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        if (height == 0) {
            getDefaultWidthHight();
        }
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Maps resolution onto portrait sizes: 1 gives 432x768, 2 gives 576x1024, 3 gives 720x1280 and
     * 4 gives 1080x1920. Any other value, including 0, gives 720x1280. It returns nothing and only
     * assigns the two fields.
     */
    public void getDefaultWidthHight() {
        switch (getResolution()) {
            case 1:
                width = 432;
                height = 768;
                break;
            case 2:
                width = 576;
                height = 1024;
                break;
            case 3:
                width = 720;
                height = 1280;
                break;
            case 4:
                width = 1080;
                height = 1920;
                break;
            default:
                width = 720;
                height = 1280;
                break;
        }
    }

    public int getResolutionLevel() {
        return resolutionLevel;
    }

    public void setResolutionLevel(int resolutionLevel) {
        this.resolutionLevel = resolutionLevel;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public String toString() {
        return "GameQualityInfo{" +
                "raw=" + raw +
                ", resolutionLevel=" + resolutionLevel +
                ", resolution=" + resolution +
                ", gop=" + gop +
                ", bitRate=" + bitRate +
                ", compressionType=" + compressionType +
                ", maxDescentFrame=" + maxDescentFrame +
                ", maxFrameRate=" + maxFrameRate +
                ", minDescentFrame=" + minDescentFrame +
                ", minFrameRate=" + minFrameRate +
                ", sound=" + sound +
                ", width=" + width +
                ", height=" + height +
                ", level=" + level +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * raw is not written, so a preset rebuilt from a Parcel has raw null. The order of these
     * writes must match the reads in the Parcel constructor, with sound stored as one byte.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.resolutionLevel);
        dest.writeInt(this.resolution);
        dest.writeInt(this.gop);
        dest.writeInt(this.bitRate);
        dest.writeInt(this.compressionType);
        dest.writeInt(this.maxDescentFrame);
        dest.writeInt(this.maxFrameRate);
        dest.writeInt(this.minDescentFrame);
        dest.writeInt(this.minFrameRate);
        dest.writeByte(this.sound ? (byte) 1 : (byte) 0);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeInt(this.level);
    }

    public GameQualityInfo(Parcel in) {
        this.resolutionLevel = in.readInt();
        this.resolution = in.readInt();
        this.gop = in.readInt();
        this.bitRate = in.readInt();
        this.compressionType = in.readInt();
        this.maxDescentFrame = in.readInt();
        this.maxFrameRate = in.readInt();
        this.minDescentFrame = in.readInt();
        this.minFrameRate = in.readInt();
        this.sound = in.readByte() != 0;
        this.width = in.readInt();
        this.height = in.readInt();
        this.level = in.readInt();
    }

    /**
     * Parcel readers call this to recreate single presets and typed arrays of them.
     */
    public static final Creator<GameQualityInfo> CREATOR = new Creator<GameQualityInfo>() {
        @Override
        public GameQualityInfo createFromParcel(Parcel source) {
            return new GameQualityInfo(source);
        }

        @Override
        public GameQualityInfo[] newArray(int size) {
            return new GameQualityInfo[size];
        }
    };
}
