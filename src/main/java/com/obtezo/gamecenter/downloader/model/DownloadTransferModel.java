/*
 * A snapshot of one download task's state that can be sent between processes as a Parcelable:
 * total length, bytes finished, status, error code, speed and a text note. length, finished,
 * errorCode and speed start at -1 until set, and getProgress derives a whole-number percentage
 * from finished and length. writeToParcel and the Parcel constructor process fields in the same
 * order, and CREATOR builds instances through that constructor.
 */
package com.obtezo.gamecenter.downloader.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DownloadTransferModel implements Parcelable{

    private int taskId;
    private long length=-1;
    private long finished=-1;
    private int status;
    private int errorCode=-1;
    private float speed=-1;
    private String downInfo;

    public DownloadTransferModel(){}

    /**
     * Only taskId and status are set here; the other fields keep their declared defaults, and
     * downInfo stays null.
     */
    public DownloadTransferModel(int taskId, int status) {
        this.taskId = taskId;
        this.status = status;
    }

    public DownloadTransferModel(Parcel source){

        // Order matches writeToParcel: taskId, length, finished, status, errorCode, speed,
        // downInfo.
        taskId=source.readInt();
        length=source.readLong();
        finished=source.readLong();
        status=source.readInt();
        errorCode=source.readInt();
        speed=source.readFloat();
        downInfo=source.readString();
    }

    public void addFinished(long data){
        // Accumulates onto the current value of finished instead of replacing it; with finished at
        // 500, addFinished(250) leaves 750.
        this.finished+=data;
    }

    public String getDownInfo() {
        return downInfo;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public long getFinished() {
        return finished;
    }

    public long getLength() {
        return length;
    }

    public int getProgress(){
        // Multiplies before dividing so that integer division keeps precision: finished 250 and
        // length 1000 give 25000 / 1000 = 25. Needs a nonzero length, since long division by zero
        // throws ArithmeticException.
        int progress= (int) ((finished*100)/length);
        return progress;
    }

    public float getSpeed() {
        return speed;
    }

    public int getStatus() {
        return status;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setDownInfo(String downInfo) {
        this.downInfo = downInfo;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setFinished(long finished) {
        this.finished = finished;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    @Override
    public String toString() {
        // downInfo is not included in this text.
        return "DownloadTransferModel{" +
                "taskId=" + taskId +
                ", length=" + length +
                ", finished=" + finished +
                ", status=" + status +
                ", errorCode=" + errorCode +
                ", speed=" + speed +
                '}';
    }

    public static final Creator<DownloadTransferModel> CREATOR = new Creator<DownloadTransferModel>() {
        @Override
        public DownloadTransferModel createFromParcel(Parcel source) {
            return new DownloadTransferModel(source);
        }

        @Override
        public DownloadTransferModel[] newArray(int size) {
            return new DownloadTransferModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(taskId);
        dest.writeLong(length);
        dest.writeLong(finished);
        dest.writeInt(status);
        dest.writeInt(errorCode);
        dest.writeFloat(speed);
        dest.writeString(downInfo);
    }
}
