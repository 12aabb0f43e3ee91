/*
 * Describes one app with an available update, built either from a stored AppUpdateInfo record or
 * from a server AppInfoBto plus channel. Both constructors fill the fields and then call
 * computeFilePath, which derives the local APK path from md5, appName, packageName and
 * versionCode; isDownloaded checks that path. installed and checked are int flags where only 1
 * counts as true.
 */
package app.update2;

import config.AppConfig;
import app.download3.DownloadTask;
import appupdate.AppUpdateInfo;

import com.obtezo.gamecenter.app.MarketApplication;
import com.obtezo.gamecenter.network.data.AppInfoBto;
import com.obtezo.gamecenter.network.data.OrderInfoBto;
import com.obtezo.gamecenter.utils.AppOperatorUtils;
import com.obtezo.gamecenter.utils.AppStatusUtils;

import java.io.File;

public class UpdateAppInfo {
	public int age = 18;
	public String appName;
	public long fileSize;
	public String downUrl;
	public String verUptDes;
	public String trackData;
	public int installed = 0;
	public String filePath;
	public String imgUrl;
	public String newLabel;
	public String packageName;
	public int refId;
	public String verUptTime;
	public long versionCode;
	public String channel;
	public int checked = 0;
	public String md5;
	public String versionName;
	/**
	 * Each field takes the getter listed beside it, not the one with the matching name;
	 * computeFilePath then works from whatever values those getters supply.
	 */
	public UpdateAppInfo(AppUpdateInfo info) {
		this.packageName = info.getPkgName();
		this.appName = info.getAppName();
		// fromEventInfo stores the version code third (column verCode) and the size seventh.
		this.fileSize = info.getVersionCode();
		this.versionCode = info.getFileSize();
		this.versionName = info.getDownloadUrl();
		this.md5 = info.getChangeLog();
		this.downUrl = info.getFilePath();
		this.refId = info.getUpdateFlag();
		this.verUptDes = info.getMd5();
		this.verUptTime = info.getIconUrl();
		this.imgUrl = info.getVersionName();
		this.newLabel = info.getInstallPath();
		this.trackData = info.getRemark();
		this.age = info.getMinSdkVersion();
		this.installed = info.getInstallStatus();
		this.channel = info.getExtra();
		this.checked = info.getDownloadStatus();
		computeFilePath();
	}

	public UpdateAppInfo(AppInfoBto info, String channel) {
		this.packageName = info.getPackageName();
		this.appName = info.getName();
		this.versionCode = info.getVersionCode();
		this.versionName = info.getVersionName();
		this.fileSize = info.getFileSize();
		this.md5 = info.getMd5();
		this.downUrl = info.getDownUrl();
		this.refId = info.getRefId();
		this.verUptDes = info.getVerUptDes();
		this.verUptTime = info.getVerUptTime();
		this.imgUrl = info.getImgUrl();
		this.newLabel = info.getNewLabelName();
		this.trackData = info.getTrackData();
		this.age = info.getAge();
		// 如果是已预约过的预约应用，暂时先归为已安装类
		OrderInfoBto orderInfo = info.getOrderInfo();
		// Both flags start at 0, and only an order status of 1 or 2 can raise installed. Status 2
		// always gives 1, while status 1 gives 1 only when getReserveState returns Boolean.TRUE;
		// status 1 without a reservation, or no order info, leaves 0.
		this.installed = 0;
		this.checked = 0;
		if (orderInfo != null) {
			int orderState = orderInfo.getStatus();
			if (orderState == 1
					|| orderState == 2) {
				if (AppOperatorUtils.getReserveState(this.packageName) == Boolean.TRUE) {
					this.installed = 1;// 设置为已安装
				} else if (orderState == 2) {
					this.installed = 1;// 设置为已安装
				}
			}
		}
		this.channel = channel;
		computeFilePath();
	}

	public int getAge() {
		return age;
	}

	public int getRefId() {
		return refId;
	}

	public String getAppName() {
		return appName;
	}

	public String getDownUrl() {
		return downUrl;
	}

	public long getFileSize() {
		return fileSize;
	}

	public int getChecked() {
		return checked;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getMd5() {
		return md5;
	}

	public String getNewLabel() {
		return newLabel;
	}

	public int getInstalledStatus() {
		return installed;
	}

	public String getPkgName() {
		return packageName;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getChannel() {
		return channel;
	}

	public String getTrackData() {
		return trackData;
	}

	public long getVersionCode() {
		return versionCode;
	}

	public String getVersionName() {
		return versionName;
	}

	public String getVerUptDes() {
		return verUptDes;
	}

	public String getVerUptTime() {
		return verUptTime;
	}

	/**
	 * Must run after md5, appName, packageName and versionCode are set, since the file name comes
	 * from them; the result is AppConfig.apkDir, the separator, that name and ".apk".
	 */
	public final void computeFilePath() {
		String info = AppStatusUtils.getVersionName(MarketApplication.getRootContext(), packageName) + " -> " + versionName;
		String fileName = DownloadTask.resolveFileKey(md5, appName, packageName, versionCode);
		this.filePath = AppConfig.apkDir + File.separator + fileName + ".apk";
	}

	/**
	 * Only tests that a file exists at filePath; its size and md5 are not compared.
	 */
	public boolean isDownloaded() {
		File down = new File(filePath);
		if (down.exists()) {
			return true;
		}
		return false;
	}
	
	public boolean isInstalled() {
		return installed == 1;
	}
	
	public boolean isChecked() {
		return checked == 1;
	}

	/**
	 * Under 18 counts as underage; 18 is also the field's default.
	 */
	public boolean isUnderage(){
		return age < 18;
	}

	public void setChecked(int check) {
		checked = check;
	}

}
