/*
 * Keeps the list of apps with pending updates for a single-group expandable list. items holds the
 * order, itemsByName indexes the same entries by package name, and itemStates holds a
 * ProgressState only for packages that have a download task; the single-item removals update all
 * three together. Position-based accessors go through findItem, which answers only for group 0 and
 * in-range indexes, so the other group always reads as empty. Text getters fall back to fixed
 * placeholders when no item or state exists.
 */
package app.update2;

import android.content.Context;
import android.text.TextUtils;

import app.download3.DownloadServiceLauncher;
import app.download3.DownloadTask;

import com.obtezo.gamecenter.app.MarketApplication;
import com.obtezo.gamecenter.module.appupdate.AppUpdateModule;
import com.obtezo.gamecenter.utils.AppPreferences;
import com.evnotix.gamecenter.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UpdateManager {
	
	public HashMap<String, ProgressState> itemStates = new HashMap<String, ProgressState>();
	
	public List<UpdateAppInfo> items = new ArrayList<UpdateAppInfo>();
	public Map<String, UpdateAppInfo> itemsByName = new HashMap<String, UpdateAppInfo>();

	/**
	 * Group 0 shows the pending updates and gets its title from resources, with a count added by
	 * updateGroupName; group 1 keeps an empty name and never has children.
	 */
	public String[] groupNames = new String[] { " ", " " };

	public Context context = null;
	
	public UpdateManager(Context context) {
		this.context = context;
		this.groupNames[0] = context.getResources().getString(R.string.zy_update_undo_group_name);
		this.groupNames[1] = "";

		reload();
	}
	
	public long getItemSize(int child) {
		return getSizeAt(0,child);
	}
	
	public String getItemImageUrl(int child) {
		return getImageUrlAt(0,child);
	}
	
	public UpdateAppInfo getItem(int index) {
		if (index >= getItemCount() || index < 0) {
			return null;
		}
		return items.get(index);
	}
	
	public List<UpdateAppInfo> getItemList() {
		return items;
	}
	
	public String getItemPackageName(int child) {
		return getPackageNameAt(0,child);
	}
	
	/**
	 * Sums the server-reported fileSize of every item, not the download task lengths.
	 */
	public long getTotalSize() {
		if (items == null) {
			return 0;
		}
		long ls = 0;
		for (int i = 0; i < items.size(); i++) {
			ls += items.get(i).getFileSize();
		}
		return ls;
	}
	
	public String getItemDownUrl(int child) {
		return getItemUrl(0, child);
	}
	
	/**
	 * child is a list index. It is passed to the int overload of remove, so the entry is removed
	 * by position, after the package at that index has been looked up. An out-of-range index
	 * yields no name and returns before anything changes. The package is also switched back to
	 * auto update.
	 */
	public void removeItem(int child) {
		String packageName = getItemPackageName(child);
		if (TextUtils.isEmpty(packageName)) {
			return;
		}
		AppUpdateModule.Companion.getInstance().setAutoUpdateEnabled(packageName, true);
		itemStates.remove(packageName);
        items.remove(child);
        itemsByName.remove(packageName);
	}
	
	/**
	 * Replaces items with the module's filtered list and indexes each entry by package name. Then
	 * the download task matching each item's package and versionCode is looked up and wrapped in a
	 * new ProgressState; its constructor refreshes at once, so the speed and size texts are ready.
	 */
	public void reload() {
		items = AppUpdateModule.Companion.getInstance().filterInstalledUpdateApps();
		for (UpdateAppInfo upAppInfo : items) {
			itemsByName.put(upAppInfo.getPackageName(), upAppInfo);
		}
		// attach the existing download task of each item
		int count = (items == null) ? 0 : items.size();
		for (int i = 0; i < count; i++) {
			UpdateAppInfo item = items.get(i);
			DownloadTask task = DownloadServiceLauncher.getDownloadTask(
					MarketApplication.getRootContext(), item.getPackageName(), item.getVersionCode());
			if (task != null) {
				ProgressState state = new ProgressState(task);
				itemStates.put(item.getPackageName(), state);
			}
		}
	}
	
	public void onAppInstalled(String packageName, long versionCode) {
		if (TextUtils.isEmpty(packageName)) {
			return;
		}
		// If the package is not listed, item stays null and the preference write below throws
		// inside the try, so nothing is stored. Otherwise it saves "package;newLabel" under the
		// install key.
		UpdateAppInfo item = itemsByName.get(packageName);
		if (item != null) {
            items.remove(item);
            itemsByName.remove(packageName);
		}
		itemStates.remove(packageName);
		try {
			AppPreferences.getLocalSettingPrefs().putString3(
					"updatemanage_install_app_data",
					packageName + ";" + item.getNewLabel());
		} catch (Exception e) {
		}
	}
	
	public boolean hasItems() {
		return getItemCount() > 0;
	}
	
	public void clearAll() {
		items.clear();
		itemStates.clear();
		reload();
	}

	public int getGroupCount() {
		return groupNames.length;
	}

	public final void updateGroupName(int groupPosition) {
		switch (groupPosition) {
		case 0: {
			int count = getItemCount();
			// For example, with three items the title becomes the resource text followed by "
			// (3)"; other positions are left as they are.
			setGroupName(0, context.getResources().getString(R.string.zy_update_undo_group_name) + " ("+ count + ")");
			break;
		}
		default:
			break;
		}
	}

	/**
	 * 获取组名
	 */
	public String getGroupName(int groupPosition) {
		// The name is refreshed on every read, so the count follows the current list; a position
		// other than 0 or 1 falls outside groupNames.
		updateGroupName(groupPosition);
		return groupNames[groupPosition];
	}
	
	public final void setGroupName(int groupPosition, String name) {
		groupNames[groupPosition] = name;
	}
	
	public UpdateAppInfo getItemAt(int groupPosition, int childPosition) {
		return findItem(groupPosition, childPosition);
	}

	
	public String getAppNameAt(int groupPosition, int childPosition) {
		UpdateAppInfo ai = findItem(groupPosition, childPosition);
		if (ai == null) {
			return " ";
		}
		return ai.getAppName();
	}
	
	public long getItemVersionCode(int groupPosition, int childPosition) {
		UpdateAppInfo ai = findItem(groupPosition, childPosition);
		if (ai == null) {
			return 0;
		}
		return ai.getVersionCode();
	}
	
	public UpdateAppInfo findItem(int groupPosition, int childPosition) {
		if (!(groupPosition == 0)) {
			return null;
		}
		return getItem(childPosition);
	}
	
	public long getSizeAt(int groupPosition, int childPosition) {
		UpdateAppInfo ai = findItem(groupPosition, childPosition);
		if (ai == null) {
			return 0;
		}
		return ai.getFileSize();
	}
	
	public String getImageUrlAt(int groupPosition, int childPosition) {
		UpdateAppInfo ai = findItem(groupPosition, childPosition);
		if (ai == null) {
			return null;
		}
		return ai.getImgUrl();
	}
	
	public List<UpdateAppInfo> getItems() {
		return items;
	}

	public String getPackageNameAt(int groupPosition, int childPosition) {
		UpdateAppInfo ai = findItem(groupPosition, childPosition);
		if (ai == null) {
			return null;
		}
		return ai.getPackageName();
	}
	
	public boolean isItemDownloaded(int child) {
		return isDownloaded(0, child);
	}
	
	public boolean isDownloaded(int groupPosition, int childPosition) {
		UpdateAppInfo ai = findItem(groupPosition, childPosition);
		if (ai == null) {
			return false;
		} else {
			return ai.isDownloaded();
		}
	}
	
	/**
	 * Returns the speed text last computed by the item's ProgressState, not a live reading; items
	 * without a state show "0.00 B/s".
	 */
	public String getItemSpeed(int child) {
		String packageName = getPackageNameAt(0, child);
		if (TextUtils.isEmpty(packageName)) {
			return "0.00 B/s";
		}
		ProgressState ps = itemStates.get(packageName);
		if (ps == null) {
			return "0.00 B/s";
		}
		return ps.getSpeedText();
	}
	
	public String getItemAppName(int child) {
		return getAppNameAt(0, child);
	}
	
	public String getItemSizeText(int child) {
		return getItemSizeText(0,child);
	}
	
	public String getItemSizeText(int group, int child) {
		String packageName = getPackageNameAt(group, child);
		if (TextUtils.isEmpty(packageName)) {
			return "0.00B";
		}
		ProgressState ps = itemStates.get(packageName);
		if (ps == null) {
			return "0.00B";
		}	
		return ps.getSizeText();
	}
	
	public String getItemSizeLabel(int child) {
		return getItemSizeLabel(0,child);
	}
	
	/**
	 * Unlike getItemSizeText, which uses the download task's length, this formats the item's own
	 * fileSize. It shows the unknown-data string when the item is missing or its size is zero or
	 * less.
	 */
	public String getItemSizeLabel(int group, int child) {
		String ret = MarketApplication.getRootContext().getString(R.string.zy_download_unknow_data);
		UpdateAppInfo item = findItem(group, child);
		if (item == null) {
			return ret;
		} 
		long size = item.getFileSize();
		if (size > 0) {
			ret = formatSize(size);
		}
		return ret;
	}
	
	public long getItemVersionCodeAt(int child) {
		return getItemVersionCode(0, child);
	}
	
	public int getItemCount() {
		if (items == null) {
			return 0;
		}
		return items.size();
	}
	
	public UpdateAppInfo findItem(int child) {
		return findItem(0, child);
	}
	
	public String getItemUrl(int group, int child) {
		UpdateAppInfo item = findItem(group, child);
		// Returns the item's verUptDes value; getItemDownUrl passes this through.
		return (item == null) ? null : item.getVerUptDes();
	}
	
	public final String formatSize(long size) {
		DecimalFormat df = new DecimalFormat("#.00");
		String fileSize = "";
		// Same units as ProgressState.formatSize: 2048 gives "2.00KB" and 1048576 gives "1.00MB".
		if (size < 1024) {
			fileSize = df.format((double) size) + "B";
		} else if (size < 1048576) {
			fileSize = df.format((float) (size / 1024.0)) + "KB";
		} else {
			fileSize = df.format((float) (size / 1048576.0)) + "MB";
		}
		return fileSize;
	}
	
	
	public boolean removeByPackage(String packageName) {
		UpdateAppInfo ai = itemsByName.get(packageName);
		if (ai == null) {
			return false;
		} else {
			items.remove(ai);
            itemsByName.remove(packageName);
			itemStates.remove(packageName);
			return true;
		}
	}
	
	public ProgressState getStateByPackage(String packageName) {
		if (TextUtils.isEmpty(packageName)) {
			return null;
		}
		return itemStates.get(packageName);
	}
	
	public DownloadTask getTask(String packageName) {
		ProgressState ps = getStateByPackage(packageName);
		return (ps == null) ? null : ps.getTask();
	}
	
	/**
	 * A package seen for the first time gets a new state, whose constructor refreshes it. A known
	 * package gets the new task and is refreshed explicitly, since setTask alone keeps the old
	 * texts. Returns true for any non-null task.
	 */
	public boolean updateTask(DownloadTask task) {
		if (task == null) {
			return false;
		}
		ProgressState ps = getStateByPackage(task.getPackageName());
		if (ps == null) {
			ps = new ProgressState(task);
			itemStates.put(task.getPackageName(), ps);
		} else {
			ps.setTask(task);
			ps.refresh();
		}
		return true;
	}
	
	
	/**
	 * Pause and start only change the attached task's state through markPaused or markIdle; a
	 * package without a recorded state is ignored.
	 */
	public void pauseTask(String packageName) {
		if (TextUtils.isEmpty(packageName)) {
			return;
		}
		DownloadTask task = getTask(packageName);
		if (task == null) {
			return;
		}
		task.markPaused();
	}
	
	public void startTask(String packageName) {
		if (TextUtils.isEmpty(packageName)) {
			return;
		}
		DownloadTask task = getTask(packageName);
		if (task == null) {
			return;
		}
		task.markIdle();
	}
}
