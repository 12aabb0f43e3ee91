/*
 * Carries the status of one remote device as public fields and moves it between Android components
 * as a Parcelable. writeToParcel and the Parcel constructor are a pair that must write and read
 * the nine fields in one fixed order, and CREATOR is what the framework calls to rebuild
 * instances.
 */
package com.yd.yunapp.gameboxlib;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceStateInfo implements Parcelable {
    public int id;
    public int padStatus;
    public String padCode;
    public String idcAddress;
    public long expireTime;
    public String bizId;
    public int onlineTime;
    public int idleTime;
    public int grantControl;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The order of these writes is the wire format: a field added or moved here must move at
        // the same position in the Parcel constructor, or every later value is read into the wrong
        // field.
        out.writeInt(id);
        out.writeInt(padStatus);
        out.writeString(padCode);
        out.writeString(idcAddress);
        out.writeLong(expireTime);
        out.writeString(bizId);
        out.writeInt(onlineTime);
        out.writeInt(idleTime);
        out.writeInt(grantControl);
    }

    public static final Parcelable.Creator<DeviceStateInfo> CREATOR = new Parcelable.Creator<DeviceStateInfo>() {
        @Override
        public DeviceStateInfo createFromParcel(Parcel in) {
            return new DeviceStateInfo(in);
        }
        @Override
        public DeviceStateInfo[] newArray(int size) {
            return new DeviceStateInfo[size];
        }
    };

    public DeviceStateInfo() {

    }

    /**
     * Reads in exactly the order writeToParcel writes: two ints, two strings, a long, a string,
     * then three ints.
     */
    public DeviceStateInfo(Parcel in) {
        id = in.readInt();
        padStatus = in.readInt();
        padCode = in.readString();
        idcAddress = in.readString();
        expireTime = in.readLong();
        bizId = in.readString();
        onlineTime = in.readInt();
        idleTime = in.readInt();
        grantControl = in.readInt();
    }
}
