/*
 * Describes one download job so it can be passed across processes as a Parcelable: source url,
 * target dir and file name, package name, expected size, task id, a redirect-check flag and a
 * Wi-Fi setting. writeToParcel and the Parcel constructor handle the fields in the same fixed
 * order, and CREATOR rebuilds instances through that constructor. deleteID hands this request's
 * taskId to DownloadTaskIdStore.clearTaskId.
 */
package com.obtezo.gamecenter.downloader.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import app.download8.DownloadTaskIdStore;

public class DownloadRequest implements Parcelable
{
    private String url;
    private String dir;
    private String name;
    private long fileSize;

    private String pName;

    private boolean mCheckRedirect;
    /**
     * An int rather than a boolean; it defaults to 0 and is copied unchanged to and from the
     * Parcel.
     */
    private int mDownloadInWifi = 0;
    private int taskId;

    /**
     * pkg is stored as pName, which getPackageName returns.
     */
    public DownloadRequest(int taskId, String url, String dir, String pkg, String name, long fileSize, boolean checkRedirect, int downloadInWifi) {
        this.taskId = taskId;
        this.url = url;
        this.dir = dir;
        this.pName = pkg;
        this.name = name;
        this.fileSize = fileSize;
        this.mCheckRedirect = checkRedirect;
        this.mDownloadInWifi = downloadInWifi;
    }

    public DownloadRequest(Parcel source)
    {
        // Reads must follow writeToParcel's order exactly: url, dir, pName, name, taskId,
        // fileSize, mDownloadInWifi, then the redirect flag. Swapping two reads of the same type
        // silently mixes up values, and mixing types misaligns every later field.
        url = source.readString();
        dir = source.readString();
        pName = source.readString();
        name = source.readString();
        taskId = source.readInt();
        fileSize = source.readLong();
        mDownloadInWifi = source.readInt();
        // The boolean travels as an int: writeToParcel sends 1 for true and 0 for false, and any
        // nonzero value reads back as true.
        mCheckRedirect = source.readInt() != 0;
    }

    public void deleteID(Context context) {
        DownloadTaskIdStore.clearTaskId(context, taskId);
    }

    public boolean getCheckRedirect() {
        return mCheckRedirect;
    }

    public String getDir()
    {
        return dir;
    }

    public int getDownloadInWifi() {
        return mDownloadInWifi;
    }

    public long getFileSize()
    {
        return fileSize;
    }

    public String getName()
    {
        return name;
    }

    public String getPackageName()
    {
        return pName;
    }

    public int getTaskId()
    {
        return taskId;
    }

    public String getUrl()
    {
        return url;
    }

    public void setDir(String dir)
    {
        this.dir = dir;
    }

    public void setDownloadInWifi(int downloadInWifi) {
        this.mDownloadInWifi = downloadInWifi;
    }

    public void setFileSize(long fileSize)
    {
        this.fileSize = fileSize;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }

    public static final Creator<DownloadRequest> CREATOR = new Creator<DownloadRequest>()
    {
        @Override
        public DownloadRequest createFromParcel(Parcel source)
        {
            return new DownloadRequest(source);
        }

        @Override
        public DownloadRequest[] newArray(int size)
        {
            return new DownloadRequest[size];
        }
    };

    @Override
    public int describeContents()
    {
        // Returns 0 because no field is a file descriptor needing special marshalling.
        return 0;
    }

    @Override
    public void writeToParcel(
            Parcel dest,
            int flags)
    {
        dest.writeString(url);
        dest.writeString(dir);
        dest.writeString(pName);
        dest.writeString(name);
        dest.writeInt(taskId);
        dest.writeLong(fileSize);
        dest.writeInt(mDownloadInWifi);
        dest.writeInt(mCheckRedirect ? 1 : 0);
    }
}
