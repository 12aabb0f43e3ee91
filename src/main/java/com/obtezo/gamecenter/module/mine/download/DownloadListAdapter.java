/*
 * Drives a three-group expandable list of app downloads: group 0 shows tasks still queued in the
 * DownloadQueueManager, capped at two rows until the "look all" row is tapped; group 1 is a single
 * row holding an empty-state view; group 2 shows finished tasks waiting to be installed or opened.
 * Header views are inflated once and reused, and each rendered child row of groups 0 and 2
 * refreshes the header counts, the empty-state image and the downloaded header. A row click opens
 * a single delete strip, tracked by a tag string. Delete taps open a confirmation dialog, and its
 * answer returns through the ActionCallback posted to the view model, which routes to single or
 * bulk deletion. Download, pause and delete requests go to the weakly held DownloadCallback after
 * network, storage and teen-mode checks; setEmptyViews must run before the list first renders.
 */
package com.obtezo.gamecenter.module.mine.download;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.obtezo.gamecenter.base.dialog.BaseVBDialogFragment;
import com.obtezo.gamecenter.dialog.AppInstallManageDialogFragment;
import com.obtezo.gamecenter.dialog.NonWifiDownloadDialog;
import com.obtezo.gamecenter.module.mine.setting.config.FlowInstallConfig;
import com.obtezo.gamecenter.module.teenmode.TeenModePasswordCheckDialog;
import com.obtezo.gamecenter.network.request.SceneInfo;
import com.obtezo.gamecenter.report.SourceReportManage;
import com.obtezo.gamecenter.utils.AppInstallHelper;
import com.obtezo.gamecenter.utils.AppUtils;
import com.obtezo.gamecenter.utils.DensityUtils;
import com.obtezo.gamecenter.utils.SelectModeManager;
import com.obtezo.gamecenter.utils.ToastUtils;
import com.obtezo.gamecenter.widgets.DownLoadProgressButton;
import com.evnotix.gamecenter.R;

import app.download5.DownloadManager;
import app.download3.DownloadTask;
import app.image.ImageLoader;
import install.AppInstallChecker;
import app.settings.AppSettings;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Group positions are fixed at 0 for queued, 1 for the empty state and 2 for downloaded, and
 * getChild, getChildType, getChildrenCount and getGroupView all branch on these same three values.
 */
public class DownloadListAdapter extends BaseExpandableListAdapter {
    /**
     * Keeps the last per-item delete dialog so that the next delete tap, single or bulk, can
     * dismiss it before opening another.
     */
    private AppInstallManageDialogFragment appInstallDialog;
    private final FragmentActivity activity;
    /**
     * False until the "look all" row is tapped; while false, group 0 renders at most two rows.
     * Nothing in this class sets it back to false.
     */
    private boolean showAll;

    private final Context context;
    /**
     * Source of both the queued and the pending lists; rows read from it by index on every bind
     * and every click.
     */
    private DownloadQueueManager downloadData = null;
    /**
     * Both headers are built in initViews and returned from getGroupView on every call, so group
     * rows are never recycled.
     */
    private RelativeLayout downloadingGroupView = null;
    private RelativeLayout downloadedGroupView = null;
    /**
     * Returned as the only child of group 1; the empty-state image and text live in emptyView,
     * which is the group 1 header.
     */
    private View downloadingEmptyView = null;
    private View emptyView = null;
    private View emptyText = null;
    private ImageView emptyImage = null;
    private TextView downloadingCountView = null;
    private TextView downloadedCountView = null;
    private TextView downloadedTitle;
    private TextView downloadedClearView = null;
    private final ExpandableListView listView;
    private final LayoutInflater inflater;
    /**
     * Tag (package name followed by version code) of the row whose delete strip is open. It starts
     * as null and becomes an empty string after a collapse, and neither equals a row tag built
     * here.
     */
    private String expandedTag = null;
    /**
     * Held weakly so the adapter does not keep the callback alive; each use goes through get() and
     * skips the call when it returns null.
     */
    private WeakReference<DownloadCallback> callbackRef = null;
    /**
     * Copy of the caller's scene chain; buildSceneList appends to a fresh copy, so this list never
     * grows.
     */
    private final ArrayList<SceneInfo> sceneList = new ArrayList<>();
    /**
     * Carries a pending delete request (loaded flag, enabled flag, current task) from the click
     * that opens the dialog to deleteListener.delete.
     */
    private MarketDownloadViewModel viewModel;
    /**
     * Posted to the view model in initViews so the confirmation dialog can reach it. When loaded
     * is true (set by the clear-all button) it passes a null package, version -1 and isDownloading
     * false, which deleteItem reads as "delete all downloaded". Otherwise it deletes the view
     * model's current task, with enabled used as isDownloading and the file size, as a string,
     * filling the downloadUrl slot.
     */
    private AppInstallManageDialogFragment.ActionCallback deleteListener = new AppInstallManageDialogFragment.ActionCallback() {
        @Override
        public void delete() {
            if (viewModel == null) {
                return;
            }
            if (viewModel.getLoaded()){
                deleteItem(null, null, null, -1, false, true);
            }else {
                DownloadTask downloadTask =   viewModel.getCurrentTask();
                if (downloadTask ==null){
                    return;
                }
                deleteItem(downloadTask.getAppName(), downloadTask.getPackageName(), String.valueOf(downloadTask.getFileSize()), downloadTask.getVersionCode(), viewModel.getEnabled(), true);
            }
        }

        // Does nothing; the view model keeps the request, and the next delete tap overwrites it.
        @Override
        public void cancel() {

        }
    };

    /**
     * Keeps the application context for toasts, network and package checks, and the activity for
     * dialogs and resources. initViews runs here, so the header views exist before the list asks
     * for them.
     */
    public DownloadListAdapter(FragmentActivity contxt, MarketDownloadViewModel viewModel, DownloadQueueManager downloadInfos, ExpandableListView lv, WeakReference<DownloadCallback> dc, ArrayList<SceneInfo> sceneInfos) {
        this.viewModel = viewModel;
        if (sceneInfos != null) {
            sceneList.addAll(sceneInfos);
        }
        context = contxt.getApplicationContext();
        activity = contxt;
        listView = lv;
        callbackRef = dc;
        downloadData = downloadInfos;
        inflater = LayoutInflater.from(contxt);
        initViews();
    }

    /**
     * Has an empty body; calling it has no effect.
     */
    public void release() {
    }

    /**
     * Inflates both headers from the same layout. The downloading header hides its clear button
     * for good. The downloaded header starts with its title, count and clear button hidden until
     * updateDownloadedVisibility finds pending tasks.
     */
    private void initViews() {
        downloadingGroupView = (RelativeLayout) inflater.inflate(R.layout.zy_download_group_view, null);
        TextView textView = downloadingGroupView.findViewById(R.id.zy_download_group_title_name);
        textView.setText(activity.getResources().getString(R.string.zy_download_downloading_now));
        TextView groupClear = downloadingGroupView.findViewById(R.id.zy_download_group_title_clear);
        groupClear.setVisibility(View.GONE);
        downloadingCountView = downloadingGroupView.findViewById(R.id.zy_download_group_title_num);

        downloadedGroupView = (RelativeLayout) inflater.inflate(R.layout.zy_download_group_view, null);
        downloadedTitle = downloadedGroupView.findViewById(R.id.zy_download_group_title_name);
        String title = activity.getResources().getString(R.string.zy_downloaded_title);
        downloadedTitle.setText(title);
        downloadedTitle.setVisibility(View.GONE);
        downloadedCountView = downloadedGroupView.findViewById(R.id.zy_download_group_title_num);
        downloadedCountView.setVisibility(View.GONE);
        downloadedClearView = downloadedGroupView.findViewById(R.id.zy_download_group_title_clear);
        downloadedClearView.setVisibility(View.GONE);
        if (viewModel != null) {
            // postValue delivers on the main thread later, so the dialog callback becomes
            // available after the constructor returns, not during it.
            viewModel.getInstallState().postValue(deleteListener);
        }

        // 全部删除前弹窗确认
        downloadedClearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (appInstallDialog != null && appInstallDialog.isShowing()) appInstallDialog.dismiss();
                String title = activity.getString(R.string.zy_dm_del_tip3);
                BaseVBDialogFragment dialog = AppInstallManageDialogFragment.FACTORY.newInstance(title, "");
                // Setting loaded to true marks this confirmation as clear-all, so
                // deleteListener.delete takes the bulk path; the dialog gets an empty app name.
                viewModel.setLoaded(true);
                dialog.showByTag(activity, "AppInstallManageDialogFragment");
            }
        });
    }

    @SuppressLint("SetTextI18n")
    public void updateDownloadingCount() {
        if (downloadingCountView != null) downloadingCountView.setText("(" + downloadData.queuedCount() + ")");
    }

    /**
     * Requires setEmptyViews to have run first. Only the image and text inside emptyView are
     * toggled; the group 1 header itself stays in the list.
     */
    public void updateEmptyView() {
        if (downloadData.hasQueuedTasks()) {
            emptyText.setVisibility(View.GONE);
            emptyImage.setVisibility(View.GONE);
        } else {
            emptyImage.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.VISIBLE);
        }
    }

    public void updateDownloadedVisibility() {
        //已下载按钮是否可视
        if (downloadData.hasPendingTasks()) {
            // Title, count and clear button are shown or hidden together, so the clear-all action
            // is reachable only while pending tasks exist.
            downloadedTitle.setVisibility(View.VISIBLE);
            downloadedCountView.setVisibility(View.VISIBLE);
            downloadedClearView.setVisibility(View.VISIBLE);
        } else {
            downloadedTitle.setVisibility(View.GONE);
            downloadedCountView.setVisibility(View.GONE);
            downloadedClearView.setVisibility(View.GONE);
        }
    }

    @SuppressLint("SetTextI18n")
    public void updateDownloadedCount() {
        // Reads the full pending count, which is also group 2's child count.
        if (downloadedCountView != null) downloadedCountView.setText("(" + downloadData.pendingCount() + ")");
    }

    /**
     * Finds the open strip and its arrow by tag among the views currently attached to the list. A
     * recycled or off-screen row is not found here, but its next bind resets it from expandedTag,
     * which this method clears.
     */
    public void collapseExpanded() {
        View hideBar;

        View hideView = listView.findViewWithTag(expandedTag + "_hide");
        if (hideView != null && hideView.getVisibility() == View.VISIBLE) {
            hideView.setVisibility(View.GONE);
        }
        hideBar = listView.findViewWithTag(expandedTag + "_bar");
        if (hideBar != null) {
            hideBar.setBackgroundResource(R.drawable.ic_update_shrink);
        }

        // Empty string matches no row tag, so every later bind draws its strip closed.
        expandedTag = "";
    }

    /**
     * view1 becomes the group 1 child and view2 the group 1 header, whose empty-state text and
     * image are looked up once here.
     */
    public void setEmptyViews(View view1, View view2) {
        downloadingEmptyView = view1;
        emptyView = view2;
        emptyText = emptyView.findViewById(R.id.zy_common_empty_tv);
        emptyImage = emptyView.findViewById(R.id.zy_common_empty_img);
    }

    /**
     * Passes type through unchanged; startDownload picks 0 or 1 from the flow-install setting and
     * the non-WiFi dialog choice. The list refreshes only when the callback is still alive.
     */
    private void notifyDownloadStart(DownloadTask downloadInfo, int type) {
        DownloadCallback downloadController = callbackRef.get();

        if (downloadController != null) {
            downloadController.downloadStart(downloadInfo.getAppName(), downloadInfo.getPackageName(), String.valueOf(downloadInfo.getFileSize()), downloadInfo.getVersionCode(), type);
            notifyDataSetChanged();
        }
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        if (groupPosition == 0) {
            return downloadData.queuedTaskAt(childPosition);
        } else if (2 == groupPosition) {
            return downloadData.pendingTaskAt(childPosition);
        }

        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        if (groupPosition == 0) {
            return 0;
        } else if (groupPosition == 2) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public int getChildTypeCount() {
        return 3;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (getChildType(groupPosition, childPosition) == 0) {
            DownloadingViewHolder downloadingViewHolder;

            if (convertView == null) {
                convertView = inflater.inflate(R.layout.zy_download_downloading_item, parent, false);
                downloadingViewHolder = createDownloadingHolder(convertView);
                convertView.setTag(downloadingViewHolder);
            } else {
                downloadingViewHolder = (DownloadingViewHolder) convertView.getTag();
            }
            bindDownloadingChild(downloadingViewHolder, childPosition, convertView);
            int childCount = getChildrenCount(groupPosition);
            int downloadedSize = downloadData.pendingCount();
            // Both branches apply the same 24dp side padding.
            if (childPosition == childCount - 1 && showAll && downloadedSize == 0) {
                convertView.setPadding(DensityUtils.dp2px(24), 0, DensityUtils.dp2px(24), 0);
            } else {
                convertView.setPadding(DensityUtils.dp2px(24), 0, DensityUtils.dp2px(24), 0);
            }

        } else if (getChildType(groupPosition, childPosition) == 1) {
            return downloadingEmptyView;
        } else if (getChildType(groupPosition, childPosition) == 2) {
            DownloadedViewHolder downloadedViewHolder;

            if (convertView == null) {
                convertView = inflater.inflate(R.layout.zy_download_downloaded_item, parent, false);
                downloadedViewHolder = createDownloadedHolder(convertView);
                convertView.setTag(downloadedViewHolder);
            } else {
                downloadedViewHolder = (DownloadedViewHolder) convertView.getTag();
            }
            bindDownloadedChild(downloadedViewHolder, childPosition, convertView);
            // The last downloaded row gets 24dp of bottom padding and the others get 12dp.
            if (childPosition == getChildrenCount(groupPosition) - 1) {
                convertView.setPadding(0, 0, 0, DensityUtils.dp2px(24));
            } else {
                convertView.setPadding(0, 0, 0, DensityUtils.dp2px(12));
            }
        }

        updateDownloadingCount();
        updateDownloadedCount();
        updateEmptyView();
        updateDownloadedVisibility();

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        if (groupPosition == 0) {
            int downloadingSize = downloadData.queuedCount();

            if (downloadingSize > 0 && downloadingSize < 3) {
                return downloadingSize;
            } else if (downloadingSize > 2) {
                if (showAll) {
                    return downloadingSize;
                } else {
                    return 2;
                }
            } else {
                return downloadingSize;
            }
        } else if (2 == groupPosition) {
            return downloadData.pendingCount();
        } else {
            return 1;
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public int getGroupCount() {
        return 3;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (groupPosition == 0) {
            convertView = downloadingGroupView;
        } else if (groupPosition == 2) {
            convertView = downloadedGroupView;
        } else {
            convertView = emptyView;
            updateEmptyView();
        }

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * A network type of -1 only shows a toast. With WiFi, the download starts with type 0.
     * Otherwise the flow-install setting decides: HINT shows a dialog whose two choices map to 0
     * and 1, OFF starts with 1 and ON starts with 0. A setting matching none of these three starts
     * nothing.
     */
    private void startDownload(DownloadTask task) {
        int networkType = AppUtils.getNetworkType(context);
        // 无网络状态下点击下载进行提示
        if (networkType == -1) {
            ToastUtils.showShortToast(context.getString(R.string.zy_no_network_error));
        } else if (AppUtils.refreshWifiState()) {
            if (callbackRef != null) notifyDownloadStart(task, 0);
        } else {
            if (AppSettings.flowInstallConfig == FlowInstallConfig.FLOW_INSTALL_HINT) {
                // The dialog receives the task's file size; its callbacks start the download
                // directly, without a callbackRef null check.
                NonWifiDownloadDialog nonwifiDialog = NonWifiDownloadDialog.Companion.newInstance(task.getFileSize());
                nonwifiDialog.setCallback(new NonWifiDownloadDialog.ChoiceCallback() {
                    @Override
                    public void onEnable() {
                        DownloadListAdapter.this.notifyDownloadStart(task, 0);
                    }

                    @Override
                    public void onDisable() {
                        DownloadListAdapter.this.notifyDownloadStart(task, 1);
                    }
                });
                nonwifiDialog.showByTag(activity, "NonWifiDownloadDialog");
            } else if (AppSettings.flowInstallConfig == FlowInstallConfig.FLOW_INSTALL_OFF) {
                notifyDownloadStart(task, 1);
            } else if (AppSettings.flowInstallConfig == FlowInstallConfig.FLOW_INSTALL_ON) {
                notifyDownloadStart(task, 0);
            }
        }
    }

    /**
     * Collects package names (into the list called appNames) and version codes before clearing,
     * because the clear empties the list that the index reads use. Null entries are skipped, so
     * both lists can be shorter than size. Local state, headers and the toast are updated before
     * the callback is told.
     */
    private void deleteAllDownloaded(boolean isEnableAppInstall) {
        List<String> appNames = new ArrayList<>();
        List<Long> versionCodes = new ArrayList<>();
        DownloadTask task;

        if (downloadData == null) {
            return;
        }
        int size = downloadData.pendingCount();
        if (size <= 0) {
            return;
        }

        // Indices 0..size-1 are read from the pending list before it changes, so each read hits a
        // valid position.
        for (int i = 0; i < size; i++) {
            task = downloadData.pendingInfoAt(i);
            if (task != null) {
                appNames.add(task.getPackageName());
                versionCodes.add(task.getVersionCode());
            }
        }
        downloadData.clearPending(true);

        updateDownloadingCount();
        updateDownloadedCount();
        updateEmptyView();
        updateDownloadedVisibility();

        // Headers are refreshed by hand above, because an empty group 2 renders no child rows to
        // do it.
        notifyDataSetChanged();
        //提示删除成功
        ToastUtils.showShortToast(activity.getString(R.string.zy_download_del_all_success));

        if (callbackRef != null) {
            DownloadCallback downloadController = callbackRef.get();
            if (downloadController != null) {
                downloadController.downloadDeleteAll(appNames, versionCodes, isEnableAppInstall);
            }
        }
    }

    /**
     * Removes by package name and version from either the queued or the pending list. An empty
     * returned name means nothing matched, and then no refresh or toast happens. Headers are
     * refreshed directly only when the list became empty; otherwise notifyDataSetChanged
     * re-renders the remaining rows, and getChildView refreshes the headers.
     */
    private void deleteAndNotify(String packageName, long versionCode, boolean isDownloading, boolean isEnableAppInstall) {
        if (downloadData == null) {
            return;
        }

        String appName;

        if (isDownloading) {
            appName = downloadData.removeQueuedAndGetName(context, packageName, versionCode);
            if (!TextUtils.isEmpty(appName)) {
                if (!downloadData.hasQueuedTasks()) {
                    updateDownloadingCount();
                    updateDownloadedCount();
                    updateEmptyView();
                }
                notifyDataSetChanged();
            }
        } else {
            appName = downloadData.removePendingAndGetName(context, packageName, versionCode);
            if (!TextUtils.isEmpty(appName)) {
                if (!downloadData.hasPendingTasks()) {
                    updateDownloadingCount();
                    updateDownloadedCount();
                    updateEmptyView();
                    updateDownloadedVisibility();
                }
                notifyDataSetChanged();
            }
        }
        //提示删除成功
        if (!TextUtils.isEmpty(appName)) {
            // Tasks whose name contains "Update_" appear in the toast under the app's own name
            // from resources.
            if (appName.contains("Update_"))
                appName = activity.getString(com.qq.e.R.string.app_name);
            String msg;
            // A queued delete gets one message; a downloaded delete uses the package wording when
            // isEnableAppInstall is true and the plain wording otherwise.
            if (isDownloading) {
                msg = activity.getString(R.string.zy_download_del_success, appName);
            } else {
                if (isEnableAppInstall) {
                    msg = activity.getString(R.string.zy_downloaded_del_package, appName);
                } else {
                    msg = activity.getString(R.string.zy_downloaded_del_success, appName);
                }
            }
            ToastUtils.showShortToast(msg);
        }
    }

    /**
     * An empty package with version -1 and isDownloading false means bulk deletion. Any other
     * input closes the open strip, tells the callback, and then removes the task locally. Any
     * exception thrown along either path ends here without further action.
     */
    private void deleteItem(String appName, String packageName, String downloadUrl, long versionCode, boolean isDownloading, boolean isEnableAppInstall) {
        try {
            if (TextUtils.isEmpty(packageName) && versionCode == -1 && !isDownloading) {
                deleteAllDownloaded(isEnableAppInstall);
            } else {
                // The strip is closed first, so no strip stays open for a row whose data is about
                // to shift.
                collapseExpanded();

                if (callbackRef != null) {
                    DownloadCallback downloadController = callbackRef.get();
                    if (downloadController != null) {
                        downloadController.downloadDeleteItem(appName, packageName, downloadUrl, versionCode, isEnableAppInstall);
                    }
                }

                deleteAndNotify(packageName, versionCode, isDownloading, isEnableAppInstall);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Binds a pending row. If no item exists at the position, the recycled view keeps what it
     * showed before. The row tag joins the package name and version, so "com.a.b" at version 12
     * gives "com.a.b12".
     */
    private void bindDownloadedChild(DownloadedViewHolder holder, int childPosition, final View downloadItemView) {
        DownloadListItem currentdata = downloadData.pendingTaskAt(childPosition);

        if (currentdata == null) {
            return;
        }
        final DownloadTask task = currentdata.getTask();

        final String packageName = task.getPackageName();
        final String itemTag = packageName + task.getVersionCode();

        // Pending list size, used to hide the divider under the last row.
        final int downloadedSize = downloadData.getPendingTasks().size();
        if (task.getAppName().contains("Update_")) {
            ImageLoader.getInstance().loadAppIcon(activity, holder.icon, R.drawable.ic_splash_logo, R.drawable.shape_placeholder_app_icon);
        } else {
            ImageLoader.getInstance().loadAppIcon(activity, holder.icon, task.getIconUrl(), R.drawable.shape_placeholder_app_icon);
        }

        holder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tapping the icon of this app's own entry opens no detail page.
                if (TextUtils.equals(packageName, context.getPackageName())) {
                    return;
                }

                // The row position goes into the scene chain, so the click report and the detail
                // page record where the tap came from.
                ArrayList<SceneInfo> list = buildSceneList(childPosition, false);
                SourceReportManage.INSTANCE.reportClickEvent(
                        list,
                        task.getChecksum(),
                        task.isOrdered(),
                        SourceReportManage.INSTANCE.getInstallState(context, task.getPackageName()));
                AppUtils.startAppDetail(context, task.getAppId(), task.getChecksum(), task.getPackageName(), list);
            }
        });
        // This app's own package shows the app name from resources instead of the item title.
        if (activity.getPackageName().equals(packageName)) {
            holder.title.setText(activity.getString(com.qq.e.R.string.app_name));
        } else {
            holder.title.setText(currentdata.getTitle());
        }
        if (childPosition == downloadedSize - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        // Under teen mode, a task not allowed for teens hides its size and delete strip, shows the
        // restriction label and the install state, and the row is made non-clickable.
        if (SelectModeManager.INSTANCE.hasTeenModeSet() && !task.isTeenModeAllowed()) {
            holder.sizeView.setVisibility(View.GONE);
            holder.deleteView.setVisibility(View.GONE);
            holder.restrictView.setVisibility(View.VISIBLE);
            holder.actionButton.setInstallState(AppInstallChecker.INSTANCE.getInstallState(context, task.getPackageName(), -1L), 0);
            downloadItemView.setClickable(false);
        } else {
            holder.restrictView.setVisibility(View.GONE);
            holder.sizeView.setVisibility(View.VISIBLE);
            holder.deleteView.setVisibility(View.VISIBLE);
            holder.actionButton.setEnabled(true);
            downloadItemView.setClickable(true);

            holder.sizeView.setText(currentdata.getTotalSize());

            // These tags are how collapseExpanded and ExpandToggleListener find this row's strip
            // and arrow; they are set only in the unrestricted branch.
            holder.deleteView.setTag(itemTag + "_hide");
            holder.hideBar.setTag(itemTag + "_bar");

            // Recycled views carry no expansion state of their own, so the strip is redrawn from
            // expandedTag on each bind.
            if (itemTag.equals(expandedTag)) {
                holder.deleteView.setVisibility(View.VISIBLE);
                holder.hideBar.setBackgroundResource(R.drawable.ic_update_unfold);
            } else {
                holder.deleteView.setVisibility(View.GONE);
                holder.hideBar.setBackgroundResource(R.drawable.ic_update_shrink);
            }

            //列表页安装进度判断
            if (currentdata.isInstallPending()) {
                holder.actionButton.showInstallNow();
            } else if (currentdata.isInstalled()) {
                holder.actionButton.showOpen();
            } else {
                holder.actionButton.showInstalling();
            }

            // The listener keeps only the position and rereads the item on click, so a list change
            // between bind and click makes it act on whatever item is then at that index.
            holder.actionButton.setOnClickListener(new DownloadButtonClickListener(childPosition));
            downloadItemView.setOnClickListener(new ExpandToggleListener(itemTag));
            // Type 1 marks a downloaded-item delete; the file-tip wording is chosen when the app
            // is already installed.
            holder.deleteView.setOnClickListener(new DeleteClickListener(task, 1, currentdata.isInstalled()));
        }
    }

    /**
     * Binds a queued row. The "look all" row appears only on the last rendered row while more than
     * two tasks are queued and showAll is false: with 5 queued, row 1 shows it with the count 5.
     */
    private void bindDownloadingChild(DownloadingViewHolder holder, int childPosition, final View downloadItemView) {
        DownloadListItem currentData = downloadData.queuedTaskAt(childPosition);

        if (currentData != null && currentData.getTask() != null) {

            final DownloadTask task = currentData.getTask();
            final String packageName = currentData.getTask().getPackageName();

            final int taskNum = downloadData.queuedCount();

            if (!showAll && taskNum > 2 && childPosition == getChildrenCount(0) - 1) {
                holder.moreView.setVisibility(View.VISIBLE);
                String info = String.format(activity.getString(R.string.zy_look_all_download_number), taskNum);
                holder.moreView.setText(info);
            } else {
                holder.moreView.setVisibility(View.GONE);
            }
            // The last rendered row drops its divider, whether or not the list is capped.
            if (childPosition == getChildrenCount(0) - 1) {
                holder.dividingLine.setVisibility(View.GONE);
            } else {
                holder.dividingLine.setVisibility(View.VISIBLE);
            }
            // Tapping "look all" lifts the two-row cap and re-renders with the full queued list.
            holder.moreView.setOnClickListener((new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showAll = true;
                    notifyDataSetChanged();
                }
            }));

            if (currentData.getTask().getAppName().contains("Update_")) {
                ImageLoader.getInstance().loadAppIcon(activity, holder.icon, R.drawable.ic_splash_logo, R.drawable.shape_placeholder_app_icon);
            } else {
                ImageLoader.getInstance().loadAppIcon(activity, holder.icon, currentData.getTask().getIconUrl(), R.drawable.shape_placeholder_app_icon);
            }

            holder.icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (TextUtils.equals(packageName, context.getPackageName())) {
                        return;
                    }

                    // The isDownload flag is true here, so the scene entry is the downloading
                    // label rather than the completed one.
                    ArrayList<SceneInfo> list = buildSceneList(childPosition, true);
                    SourceReportManage.INSTANCE.reportClickEvent(
                            list,
                            task.getChecksum(),
                            task.isOrdered(),
                            SourceReportManage.INSTANCE.getInstallState(context, task.getPackageName()));
                    AppUtils.startAppDetail(context, task.getAppId(), task.getChecksum(), task.getPackageName(), list);
                }
            });

            if (activity.getPackageName().equals(packageName)) {
                holder.title.setText(activity.getString(com.qq.e.R.string.app_name));
            } else {
                holder.title.setText(currentData.getTitle());
            }

            // Teen-mode restriction mirrors the downloaded row: progress text is hidden, the
            // install state is shown and the row is made non-clickable.
            if (SelectModeManager.INSTANCE.hasTeenModeSet() && !task.isTeenModeAllowed()) {
                holder.restrictView.setVisibility(View.VISIBLE);
                holder.speedView.setVisibility(View.GONE);
                holder.downloadedSizeView.setVisibility(View.GONE);
                holder.actionButton.setInstallState(AppInstallChecker.INSTANCE.getInstallState(context, task.getPackageName(), -1L), 0);
                downloadItemView.setClickable(false);
            } else {
                holder.restrictView.setVisibility(View.GONE);
                holder.speedView.setVisibility(View.VISIBLE);
                holder.downloadedSizeView.setVisibility(View.VISIBLE);
                // Sets the button state, speed and size text from the task's install and download
                // state.
                updateDownloadingStatus(holder, currentData);

                downloadItemView.setClickable(true);

                // Among the tags set here, only the _hide and _bar tags are looked up by this
                // class.
                String itemTag = packageName + currentData.getTask().getVersionCode();
                holder.actionButton.setTag(itemTag + "_btn");
                holder.speedView.setTag(itemTag + "_speed");
                holder.restrictView.setTag(itemTag + "_restrict");
                holder.deleteView.setTag(itemTag + "_hide");
                holder.hideBar.setTag(itemTag + "_bar");
                holder.downloadedSizeView.setTag(itemTag + "_downloadedsize");

                if (itemTag.equals(expandedTag)) {
                    holder.deleteView.setVisibility(View.VISIBLE);
                    holder.hideBar.setBackgroundResource(R.drawable.ic_update_unfold);
                } else {
                    holder.deleteView.setVisibility(View.GONE);
                    holder.hideBar.setBackgroundResource(R.drawable.ic_update_shrink);
                }
                downloadItemView.setOnClickListener(new ExpandToggleListener(itemTag));
                // The holder is kept so that the click reads the button's state at click time, not
                // at bind time.
                holder.actionButton.setOnClickListener(new PauseResumeClickListener(childPosition, holder));
                // Type 0 marks a queued delete with the plain confirmation wording.
                holder.deleteView.setOnClickListener(new DeleteClickListener(currentData.getTask(), 0, false));
            }
        }
    }

    /**
     * Appends a module entry and an app entry, both with id "-1" and the given index, to a copy of
     * sceneList. For a chain [A, B] at position 3 the result is [A, B, module("下载中" or "下载完成", 3,
     * "module_1"), app("APP", 3, "app_1")].
     */
    private ArrayList<SceneInfo> buildSceneList(int modelPosition, boolean isDownload) {
        SceneInfo moduleSceneInfo = new SceneInfo();
        moduleSceneInfo.setScene(isDownload ? "下载中" : "下载完成");

        moduleSceneInfo.setSceneId("-1");
        moduleSceneInfo.setSceneIndex(modelPosition);
        moduleSceneInfo.setSceneType("module_1");
        ArrayList<SceneInfo> currentList = new ArrayList<>(sceneList);
        currentList.add(moduleSceneInfo);

        SceneInfo appSceneInfo = new SceneInfo();
        appSceneInfo.setScene("APP");
        appSceneInfo.setSceneId("-1");
        appSceneInfo.setSceneIndex(modelPosition);
        appSceneInfo.setSceneType("app_1");
        currentList.add(appSceneInfo);

        return currentList;
    }

    /**
     * Looks up each child view once per inflated row; getChildView then reuses the holder through
     * the view tag.
     */
    private DownloadingViewHolder createDownloadingHolder(View view) {
        DownloadingViewHolder holder = new DownloadingViewHolder();

        holder.title = (TextView) view.findViewById(R.id.zy_downloading_name);
        holder.icon = (ImageView) view.findViewById(R.id.zt_downloading_icon);
        holder.downloadedSizeView = (TextView) view.findViewById(R.id.zy_downloading_downloaded_size);
        holder.speedView = (TextView) view.findViewById(R.id.zy_downloading_download_speed);
        holder.restrictView = (TextView) view.findViewById(R.id.zy_download_restrict);
        holder.actionButton = (DownLoadProgressButton) view.findViewById(R.id.zy_download_btn);
        holder.deleteView = (TextView) view.findViewById(R.id.zy_downloading_del_task);
        holder.moreView = (TextView) view.findViewById(R.id.zy_look_more_download);
        holder.dividingLine = view.findViewById(R.id.dividing_line);
        holder.hideBar = view.findViewById(R.id.zy_downloading_hide_bar);
        return holder;
    }

    /**
     * Same pattern for the downloaded row layout, which has a size label and divider instead of
     * speed and more views.
     */
    private DownloadedViewHolder createDownloadedHolder(View view) {
        DownloadedViewHolder holder = new DownloadedViewHolder();

        holder.icon = (ImageView) view.findViewById(R.id.zy_downloaded_icon);
        holder.title = (TextView) view.findViewById(R.id.zy_downloaded_name);
        holder.sizeView = (TextView) view.findViewById(R.id.zy_downloaded_app_size);
        holder.restrictView = (TextView) view.findViewById(R.id.zy_downloaded_restrict);
        holder.hideBar = view.findViewById(R.id.zy_downloaded_hide_bar);
        holder.actionButton = (DownLoadProgressButton) view.findViewById(R.id.zy_downloaded_download_btn);
        holder.deleteView = (TextView) view.findViewById(R.id.zy_downloaded_del_task);
        holder.divider = view.findViewById(R.id.v_divider);
        return holder;
    }

    /**
     * Checks run in order: an empty package returns with the views unchanged; a pending install
     * shows "install now"; an existing APK for an app that is not installed shows "installing"; an
     * installed matching version shows "open" for status 7 and "install now" otherwise. Only then
     * do the download states below pick the button and the text.
     */
    public void updateDownloadingStatus(DownloadingViewHolder holder, DownloadListItem currentData) {
        final DownloadTask task = currentData.getTask();
        if (task != null) {
            if (TextUtils.isEmpty(task.getPackageName()))
                return;
            task.getVersionCode();

            // isInstalling holds whether the package is installed at all; isSuccess also checks
            // the version code.
            boolean isInstalling = AppUtils.isPackageInstalled(task.getPackageName());
            boolean isSuccess = AppInstallChecker.INSTANCE.isVersionInstalled(context, task.getPackageName(), task.getVersionCode());
            if (AppUtils.isInstallPending(task)) {
                holder.actionButton.showInstallNow();
            } else if (!isInstalling && task.getApkFile().exists()) {
                holder.actionButton.showInstalling();
            } else {
                if (isInstalling && isSuccess) {
                    if (task.getStatus() == 7) {
                        holder.actionButton.showOpen();
                    } else {
                        holder.actionButton.showInstallNow();
                    }
                } else {
                    // Speed is hidden by default and shown again only in the progress state; the
                    // size text starts as the total and is replaced for pause and progress.
                    holder.speedView.setVisibility(View.GONE);
                    holder.downloadedSizeView.setText(currentData.getTotalSize()); // 当前下载文件的大小
                    if (task.getState2() == 2) { // 暂停
                        holder.actionButton.showPaused(AppUtils.getDownloadProgress(task));
                        holder.downloadedSizeView.setText(activity.getString(R.string.zy_download_paused));
                    } else if (task.getState2() == 1) { // 下载进度
                        holder.speedView.setVisibility(View.VISIBLE);
                        holder.speedView.setText(currentData.getSpeed()); // 下载速度
                        holder.downloadedSizeView.setText(currentData.getDownloadedSize() + "/" + currentData.getTotalSize()); // 当前已下载文件的大小
                        holder.actionButton.showProgress(AppUtils.getDownloadProgress(task));
                    } else if (task.getState2() == 0) { // 等待中
                        holder.actionButton.showWaiting(AppUtils.getDownloadProgress(task));
                    } else if (task.getState2() == 4) {
                        holder.actionButton.showInstalling();
                    } else {
                        // Any other state2 value falls back to setUpdateState(true, 0).
                        holder.actionButton.setUpdateState(true, 0);
                    }
                }
            }
        } else {
            // A null task only hides the speed and resets the button; the size text keeps its old
            // value.
            holder.speedView.setVisibility(View.GONE);
            holder.actionButton.setUpdateState(true, 0);
        }
    }

    /**
     * Builds the confirmation title from the delete type and the APK file's presence, then stores
     * the request in the view model for deleteListener. With type 0 the title is tip1 and enabled
     * is true, so deletion targets the queued list. With type 1, an existing file gives tip4 when
     * showFileTip is set and tip2 otherwise, a missing file gives tip4, and enabled is false, so
     * deletion targets the pending list.
     */
    private class DeleteClickListener implements View.OnClickListener {
        private int deleteType = -1; //0为下载queue中的,1为下载完成的
        private DownloadTask task = null;
        private boolean showFileTip = false;

        DeleteClickListener(DownloadTask taskInfo, int flag, boolean isShowFileTip) {
            task = taskInfo;
            deleteType = flag;
            showFileTip = isShowFileTip;
        }

        @Override
        public void onClick(View v) {
            if (task == null) {
                return;
            }
            // 删除正在安装的提示
            if (task.getStatus() == 6) {
                ToastUtils.showShortToast(activity.getString(R.string.del_installing_tip));
                return;
            }
            if (appInstallDialog != null && appInstallDialog.isShowing()) appInstallDialog.dismiss();
            String title = "";
            boolean isCanDelete = true;

            File file = task.getApkFile();
            boolean isExist = file != null && file.exists();
            title = activity.getString(R.string.zy_dm_del_tip1);
            if (deleteType == 1) {
                if (isExist) {
                    if (showFileTip) {
                        title = activity.getString(R.string.zy_dm_del_tip4);
                    } else {
                        title = activity.getString(R.string.zy_dm_del_tip2);
                    }
                } else {
                    title = activity.getString(R.string.zy_dm_del_tip4);
                }
                // isCanDelete becomes the view model's enabled flag, which deleteListener passes
                // as isDownloading, so false sends the delete to the pending list.
                isCanDelete = false;
            }
            appInstallDialog = AppInstallManageDialogFragment.FACTORY.newInstance(title, task.getAppName());
            // loaded is set to false so this confirmation deletes one task, not the whole list.
            viewModel.setLoaded(false);
            viewModel.setEnabled(isCanDelete);
            viewModel.setCurrentTask(task);
            appInstallDialog.showByTag(activity, "AppInstallManageDialogFragment");
        }
    }

    /**
     * Handles the action button on downloaded rows. In order: a pending install does nothing, an
     * installed app is launched, a missing storage path or an unresolvable APK path shows a toast,
     * an existing APK is handed to the system installer, and anything else restarts the download
     * with type 0.
     */
    private class DownloadButtonClickListener implements View.OnClickListener {
        private final int position;

        DownloadButtonClickListener(int itemPosition) {
            position = itemPosition;
        }

        @Override
        public void onClick(View view) {
            DownloadListItem data = downloadData.pendingTaskAt(position);

            if (data == null) {
                return;
            }
            String packageName = data.getTask().getPackageName();
            String appFilesDirPath = AppUtils.StoragePaths.getAppFilesDirPath();
            if (data.isInstallPending()) {
                return;
            } else if (data.isInstalled()) {
                AppUtils.launchApp(context, packageName);
                return;
            } else if (TextUtils.isEmpty(appFilesDirPath)) {
                ToastUtils.showShortToast(activity.getResources().getString(R.string.zy_no_sd_card));
                return;
            }

            String apkPath = "";
            try {
                // An IOException leaves apkPath empty, which the check below reports as a broken
                // file.
                apkPath = data.getTask().getApkFile().getCanonicalPath();
            } catch (IOException e) {
            }
            if (TextUtils.isEmpty(apkPath)) {
                ToastUtils.showShortToast(activity.getResources().getString(R.string.zy_file_break_tip));
                return;
            }

            try {
                DownloadTask task = data.getTask();

                File installFile = (task != null) ? task.getApkFile() : null;
                if (installFile != null && installFile.exists()) {
                    // prepareInstall runs before the system installer is started.
                    DownloadManager.getInstance().prepareInstall(task);
                    AppInstallHelper.startSystemInstall(context, task);
                    return;
                }
            } catch (Exception e) { //No handler
            }

            // Reached when the APK file is missing or the install attempt threw.
            if (callbackRef != null) notifyDownloadStart(data.getTask(), 0);
        }
    }

    /**
     * Handles the action button on queued rows. It checks for a missing task, a missing storage
     * path and no network, in that order, then acts on the button state. States 1 and 2 pause the
     * task and refresh it in the queue, and state 5 restarts it. State 0 under teen mode asks for
     * the password first, and states 0 and 4 otherwise start the download. Any other state does
     * nothing.
     */
    private class PauseResumeClickListener implements View.OnClickListener {
        private final int position;
        private final DownloadingViewHolder holder;
        /**
         * Stored on the listener so the password dialog's success callback starts the same task
         * that was read at click time.
         */
        private DownloadTask pendingTask;

        PauseResumeClickListener(int itemPosition, DownloadingViewHolder itemHolder) {
            position = itemPosition;
            holder = itemHolder;
        }

        @Override
        public void onClick(View v) {
            String appFilesDirPath = AppUtils.StoragePaths.getAppFilesDirPath();
            pendingTask = downloadData.queuedInfoAt(position);
            if (pendingTask == null) {
                return;
            } else if (TextUtils.isEmpty(appFilesDirPath)) {
                ToastUtils.showShortToast(activity.getResources().getString(R.string.zy_no_sd_card));
                return;
            } else if (AppUtils.getNetworkType(context) == -1) {
                ToastUtils.showShortToast(activity.getResources().getString(R.string.zy_no_network_error));
                return;
            }

            // 按钮状态：0、4 开始下载；1、2 暂停；5 重新开始
            int state = holder.actionButton.getDownLoadState();
            if (state != 4 && state != 0) {
                if (state == 2 || state == 1) {
                    String packageName = pendingTask.getPackageName();
                    long versionCode = pendingTask.getVersionCode();
                    if (callbackRef != null) {
                        DownloadCallback downloadController = callbackRef.get();
                        if (downloadController != null) {
                            downloadController.downloadPause(packageName, versionCode);
                        }
                    }
                    if (downloadData != null) {
                        // The queued entry is refreshed by package and version after the pause, so
                        // its row reflects the new state on the next render.
                        downloadData.refreshQueuedTask(packageName, versionCode);
                    }
                } else if (state == 5 && callbackRef != null) {
                    notifyDownloadStart(pendingTask, 0);
                }
            } else if (SelectModeManager.INSTANCE.hasTeenModeSet() && state == 0) {
                TeenModePasswordCheckDialog dialog = TeenModePasswordCheckDialog.Companion.newInstance(true);
                dialog.setResultListener(new TeenModePasswordCheckDialog.ResultListener() {
                    @Override
                    public void checkSuccess() {
                        startDownload(pendingTask);
                    }

                    @Override
                    public void checkFail(@NonNull String failText) {
                    }

                    @Override
                    public void checkCancel() {
                    }

                    @Override
                    public void forgetPassword() {

                    }
                });
                // The dialog is tagged with the activity's class name; only checkSuccess does
                // anything, and fail, cancel and forgotten password leave the task as it was.
                dialog.showByTag(activity, activity.getClass().getName());
            } else {
                startDownload(pendingTask);
            }
        }
    }

    /**
     * Keeps at most one strip open. Tapping the open row's tag toggles its strip and updates
     * expandedTag to match; if that strip's view is not found, nothing changes. Tapping a
     * different row collapses the previous one and opens this one, even when its views are not
     * attached.
     */
    private class ExpandToggleListener implements View.OnClickListener {
        private final String tag;

        ExpandToggleListener(String viewTag) {
            tag = viewTag;
        }

        @Override
        public void onClick(View view) {
            View hideView = listView.findViewWithTag(tag + "_hide");
            View hideBar = listView.findViewWithTag(tag + "_bar");

            // Comparing with expandedTag tells a re-tap on the open row apart from a tap on
            // another row.
            if (tag.equals(expandedTag)) {
                if (hideView != null) {
                    if (hideView.getVisibility() == View.VISIBLE) {
                        hideView.setVisibility(View.GONE);

                        if (hideBar != null)
                            hideBar.setBackgroundResource(R.drawable.ic_update_shrink);
                        expandedTag = "";
                    } else {
                        hideView.setVisibility(View.VISIBLE);
                        if (hideBar != null) {
                            hideBar.setBackgroundResource(R.drawable.ic_update_unfold);
                        }
                        expandedTag = tag;
                    }
                }
            } else {
                // Closes the previously open strip before expandedTag moves to this row.
                collapseExpanded();
                if (hideView != null && hideView.getVisibility() != View.VISIBLE) {
                    hideView.setVisibility(View.VISIBLE);
                }
                if (hideBar != null) {
                    hideBar.setBackgroundResource(R.drawable.ic_update_unfold);
                }
                expandedTag = tag;
            }
        }
    }

    /**
     * Filled once by createDownloadingHolder and reused through the view tag for every later bind
     * of a queued row.
     */
    private static class DownloadingViewHolder {
        ImageView icon;
        TextView title;
        TextView downloadedSizeView;
        TextView speedView;
        TextView restrictView;
        DownLoadProgressButton actionButton;
        TextView deleteView;
        TextView moreView;
        View dividingLine;
        View hideBar;
    }

    /**
     * Filled once by createDownloadedHolder and reused through the view tag for every later bind
     * of a downloaded row.
     */
    private static class DownloadedViewHolder {
        ImageView icon;
        TextView title;
        TextView sizeView;
        DownLoadProgressButton actionButton;
        View hideBar;
        TextView deleteView;
        TextView restrictView;
        View divider;
    }
}
