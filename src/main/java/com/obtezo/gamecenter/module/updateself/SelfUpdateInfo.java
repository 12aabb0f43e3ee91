/*
 * Holds one self-update's metadata and download state, and can travel in a Parcel. Its temporary
 * and final apk paths are derived from md5 and version code under SelfUpdateUtil's update
 * directory. Setting the state to STATE_COMPLETE renames the temporary file to the final apk, so
 * the state setters also move files on disk.
 */
package com.obtezo.gamecenter.module.updateself;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

public class SelfUpdateInfo implements Parcelable {
    
    public static final String FILE_NAME_PRE = "Update_";
    public static final int STATE_READY = 1;           //等待下载
    public static final int STATE_COMPLETE = 4;        //下载完成，等待安装

    public final String mTitle;                 //升级中心标题
    public final String mContent;               //升级中心更新内容
    public final int mUpdateType;               //升级中心更新策略
    public final String mDownloadUrl;           //下载地址
    public final String mVersionName;           //软件的versionName
    public final long mVersionCode;             //软件的versionCode
    public final String mMd5;                   //软件的md5值

    /**
     * Not final, so setTotalSize can correct it after construction; isSelfUpdateDownloaded
     * compares the apk length against it.
     */
    private long mTotalSize;                    //软件的大小
    private int mState = STATE_READY;           //下载状态
    public static final int SELF_UPDATE_TYPE_1 = 1;
    public static final int SELF_UPDATE_TYPE_2 = 2;

    public SelfUpdateInfo(String mTitle, String mContent, int mUpdateType, String mDownloadUrl,
                          String mVersionName, long mVersionCode, long mTotalSize, String mMd5,
                          int downloadState) {
        this.mTitle = mTitle;
        this.mContent = mContent;
        this.mUpdateType = mUpdateType;
        this.mDownloadUrl = mDownloadUrl;
        this.mVersionName = mVersionName;
        this.mVersionCode = mVersionCode;
        this.mTotalSize = mTotalSize;
        this.mMd5 = mMd5;
        // Going through the setter means a record built with STATE_COMPLETE also renames a
        // leftover temporary file to the apk.
        setDownloadState(downloadState);
    }

    public long getCurrDownloadSize() {
        // Reads the temporary file's length; after the rename to the apk the temporary file is
        // gone and File.length gives 0.
        return getDownloadTmpFile().length();
    }

    public String getDownloadFilePath() {
        return getDownloadTmpFile().getAbsolutePath();
    }

    public  int getDownloadState() {
        return mState;
    }

    public File getDownloadTmpFile() {
        // Version 120 with md5 "abc" gives "Update_abc_120.apk.tmp"; the final apk drops the
        // ".tmp" suffix.
        return SelfUpdateUtil.getUpdateFile("Update_" + mMd5 + '_' + mVersionCode + ".apk.tmp");
    }

    public File getDownloadedApkFile() {
        return SelfUpdateUtil.getUpdateFile("Update_" + mMd5 + '_' + mVersionCode + ".apk");
    }

    public long getTotalSize() {
        return mTotalSize;
    }

    public boolean isSelfUpdateDownloaded() {
        File f = getDownloadedApkFile();
        // A missing apk has length 0, so this is false whenever the expected size is positive.
        return f != null && f.length() == mTotalSize;
    }

    public void setDownloadState(int state) {
        this.mState = state;
        if (state == STATE_COMPLETE) {
            File tmpFile = getDownloadTmpFile();
            if (tmpFile.exists()) {
                // The rename only happens when the temporary file exists; an apk already in place
                // is left as is.
                tmpFile.renameTo(getDownloadedApkFile());
            }
        }
    }

    public void setDownloadStateLocal(int state) {
        // Persists first so that getPendingUpdateInfo later rebuilds the record with this state,
        // then applies the state to this object.
        SelfUpdatePrefs.saveDownloadState(state);
        setDownloadState(state);
    }

    public void setTotalSize(long totalSize) {
        this.mTotalSize = totalSize;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so both must change together.
     * mState is assigned directly, so unparcelling never renames files.
     */
    public SelfUpdateInfo(Parcel in) {
        mTitle = in.readString();
        mMd5 = in.readString();
        mDownloadUrl = in.readString();
        mUpdateType = in.readInt();
        mVersionCode = in.readLong();
        mVersionName = in.readString();
        mContent = in.readString();
        mTotalSize = in.readLong();
        mState = in.readInt();
    }


    public static final Creator<SelfUpdateInfo> CREATOR = new Creator<SelfUpdateInfo>() {
        public SelfUpdateInfo createFromParcel(Parcel in) {
            return new SelfUpdateInfo(in);
        }

        public SelfUpdateInfo[] newArray(int size) {
            return new SelfUpdateInfo[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeString(mTitle);
        out.writeString(mMd5);
        out.writeString(mDownloadUrl);
        out.writeInt(mUpdateType);
        out.writeLong(mVersionCode);
        out.writeString(mVersionName);
        out.writeString(mContent);
        out.writeLong(mTotalSize);
        out.writeInt(mState);
    }
}
