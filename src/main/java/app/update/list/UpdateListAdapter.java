/*
 * Backs an expandable list of pending app updates: group 0 holds the update rows, or one empty
 * view when there are none, and group 1 holds a single footer view for ignored apps. Each update
 * row is filled from UpdateManager data, and the button's state comes from the DownloadManager
 * task for the row's package and version. Row clicks open one detail panel at a time; the open row
 * is kept in expandedPosition and found again through tags built from the package name. bindHeader
 * must run before refreshUpdateAllButton or updateAll, because it sets the update-all button and
 * the layouts they change. Clicks and exposures are reported with scene lists built from the
 * constructor's scene list.
 */
package app.update.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.obtezo.gamecenter.common.download.service.DownloadInfoBean;
import com.obtezo.gamecenter.dialog.NonWifiDownloadDialog;
import com.obtezo.gamecenter.module.appupdate.activity.MarketUpdateActivity;
import com.obtezo.gamecenter.module.appupdate.activity.MarketUpdateViewModel;
import com.obtezo.gamecenter.module.appupdate.view.IgnoreListView;
import com.obtezo.gamecenter.base.utils.AppInstallState;
import com.obtezo.gamecenter.module.mine.download.DownloadCallback;
import com.obtezo.gamecenter.module.mine.setting.config.FlowInstallConfig;
import com.obtezo.gamecenter.module.teenmode.TeenModePasswordCheckDialog;
import com.obtezo.gamecenter.network.request.SceneInfo;
import com.obtezo.gamecenter.report.SourceReportManage;
import com.obtezo.gamecenter.utils.AppOperatorUtils;
import com.obtezo.gamecenter.utils.AppUtils;
import com.obtezo.gamecenter.utils.DensityUtils;
import com.obtezo.gamecenter.utils.SelectModeManager;
import com.obtezo.gamecenter.utils.StatusBarUtils;
import com.obtezo.gamecenter.utils.ToastUtils;
import com.obtezo.gamecenter.widgets.DownLoadProgressButton;
import com.obtezo.gamecenter.widgets.ExposeLayout;
import com.obtezo.gamecenter.widgets.UpdateExpandLayout;
import com.evnotix.gamecenter.R;

import app.download.DownloadActionListener;
import app.download3.DownloadServiceLauncher;
import app.download3.DownloadTask;
import app.image.ImageLoader;
import app.settings.AppSettings;
import app.update2.ProgressState;
import app.update2.UpdateAppInfo;
import app.update2.UpdateManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;

import kotlin.Unit;

import app.download5.DownloadManager;
import install.AppInstallChecker;

/**
 * Child rows are found again by position-specific tag keys and package-name string tags, so the
 * binding helpers below depend on each other's tag formats.
 */
@SuppressLint("ResourceAsColor")
public class UpdateListAdapter extends BaseExpandableListAdapter {

    /**
     * Used to inflate rows, read strings and colors, host dialogs and start the uninstall screen.
     */
    public final MarketUpdateActivity activity;
    /**
     * The application context, not the activity; release sets it to null.
     */
    public Context context;
    public final UpdateContentView listHolder;
    /**
     * Weak references, so get() can return null once the callback or download listener is
     * collected; the code that uses them checks this first.
     */
    public WeakReference<DownloadCallback> downloadCallbackRef = null;
    public final WeakReference<DownloadActionListener> downloadManagerRef;
    public UpdateManager dataProvider = null;
    public final LayoutInflater inflater;
    /**
     * Index inside group 0 of the one row whose detail panel is open; -1 means none is open.
     * bindChildFooter collapses every other row from this value.
     */
    public int expandedPosition = -1;
    public LinearLayout listContainer;
    public TextView updateAllButton;
    /**
     * Set by refreshUpdateAllButton: 1 when every counted item has a task in state 0 or 1, 4 when
     * every item counts as finished, 0 otherwise. updateAll starts downloads for 0 or 4 and pauses
     * them for any other value.
     */
    public int allButtonState;
    public IgnoreListView footerView = null;
    /**
     * While false, group 0 shows at most two rows; the "look at all" link sets it to true.
     */
    public boolean showAllItems = false;
    public FrameLayout updateButtonLayout;
    /**
     * The base scene path that every reported scene list starts from; later lists are copies of it
     * with entries appended.
     */
    public final ArrayList<SceneInfo> sceneList = new ArrayList<>();
    /**
     * Items already reported by the selected exposure callback, so each one is reported only once.
     */
    public final HashSet<Object> reportedItems = new HashSet<>();
    /**
     * Items already reported by the other exposure callback; together with reportedItems this
     * stops repeat reports of that kind.
     */
    public final HashSet<Object> pendingItems = new HashSet<>();

    /**
     * 构造函数
     */
    public UpdateListAdapter(MarketUpdateActivity activity, DownloadCallback callback, DownloadActionListener downLoadManager,
                             UpdateContentView listHolder, UpdateManager dataProvider,
                             MarketUpdateViewModel viewModel, ArrayList<SceneInfo> arrayList) {
        // A null list leaves the base scene path empty instead of failing.
        if (arrayList != null) sceneList.addAll(arrayList);
        this.activity = activity;
        context = activity.getApplicationContext();
        downloadCallbackRef = new WeakReference<>(callback);
        downloadManagerRef = new WeakReference<>(downLoadManager);
        this.dataProvider = dataProvider;
        this.listHolder = listHolder;
        this.inflater = LayoutInflater.from(activity);
        context.getPackageManager();
        AppInstallChecker.INSTANCE.isSystemApp(context, context.getPackageName());
        // The footer gets its own copy of the scene path, so its changes do not reach this
        // adapter's list.
        footerView = new IgnoreListView(activity, UpdateListAdapter.this.dataProvider,
                UpdateListAdapter.this, new ArrayList<>(sceneList));
    }

    /**
     * The same scene list built for this position goes to both the click report and the detail
     * page it opens.
     */
    private void reportClick(int position, UpdateAppInfo item, View view) {
        ArrayList<SceneInfo> list = buildSceneList(position);
        SourceReportManage.INSTANCE.reportClickEvent(list, item.getTrackData(),
                item.isInstalled() , 1);
        AppUtils.startAppDetail(context, item.getRefId(), item.getTrackData(),
                item.getPackageName(), list);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public int getChildTypeCount() {
        // One view type per group: getChildType maps group 0 to type 0 (update rows) and group 1
        // to type 1 (footer).
        return dataProvider.getGroupCount();
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        switch (groupPosition) {
            case 0:
                return 0;
            case 1:
                return 1;
            default:
                return -1;
        }
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // The type depends only on the group, so group 0 gives update rows and group 1 gives the
        // footer.
        int type = getChildType(groupPosition, childPosition);
        switch (type) {
            case 0:
                // With no items, getChildrenCount still reports one child for group 0, and that
                // child is drawn as the empty view.
                if (!dataProvider.hasItems()) {
                    convertView = inflater.inflate(R.layout.zy_common_empty_view, parent, false);
                    return convertView;
                }
                ChildViewHolder holder = null;
                View contentView = null;
                if (convertView == null) {
                    View childView = View.inflate(activity, R.layout.zy_update_update_item, null);
                    holder = createChildHolder(childView, childPosition);
                    contentView = childView;
                } else {
                    // A recycled view is reused only if it holds a holder under the key for this
                    // exact childPosition; otherwise a new row is inflated, so each position keeps
                    // its own holder.
                    if (convertView.getTag(childPosition + 2131364086) != null
                            && convertView.getTag(childPosition + 2131364086) instanceof ChildViewHolder) {
                        holder = (ChildViewHolder) convertView.getTag(childPosition + 2131364086);
                        contentView = convertView;
                    } else {
                        contentView = View.inflate(activity, R.layout.zy_update_update_item, null);
                        holder = createChildHolder(contentView, childPosition);
                    }

                }
                dataProvider.getItemPackageName(childPosition);
                String imgUrl = dataProvider.getItemImageUrl(childPosition);
                // The cast expects the provider's item list to contain UpdateAppInfo objects in
                // row order.
                UpdateAppInfo appInfo = (UpdateAppInfo) dataProvider.getItemList().get(childPosition);
                ImageLoader.getInstance().loadAppIcon(activity, holder.appIcon, imgUrl, R.drawable.shape_placeholder_app_icon);
                convertView = contentView;
                // The group header, click listeners, tags, footer and download state are bound on
                // every call, because recycled rows still hold the values of their last bind.
                bindGroupHeader(holder, childPosition);
                bindChildClicks(holder, childPosition);
                bindChildTags(holder, appInfo, childPosition);
                bindChildFooter(holder, childPosition);
                // Only the last row of a fully expanded list with an empty footer gets 84dp of
                // bottom space. Example: 5 items, showAllItems true and footer count 0 give row 4
                // this padding.
                boolean isLastFooter = (childPosition == getChildrenCount(groupPosition) - 1)
                        && showAllItems && (footerView.getCount() == 0);
                if (isLastFooter) {
                    convertView.setPadding(0, 0, 0, DensityUtils.dp2px(84.0F));
                } else {
                    convertView.setPadding(0, 0, 0, 0);
                }
                // The scene list is built at bind time, and the exposure lambdas capture it
                // together with this row's item.
                ArrayList<SceneInfo> list = buildSceneList(childPosition);
                holder.exposeLayout.setExposeCallbacks(
                        () -> exposeItemSelected(appInfo, list),
                        () -> exposeItemOther(appInfo, list)
                );
                break;
            case 1:
                // Group 1's only child is the footer's root view, returned whatever convertView
                // is.
                convertView = footerView.getRootView();
                break;
            default:
                break;
        }

        return convertView;
    }


    @Override
    public Object getGroup(int groupPosition) {
        return dataProvider.getGroupName(groupPosition);
    }


    @Override
    public int getGroupTypeCount() {
        return dataProvider.getGroupCount();
    }


    @Override
    public int getGroupCount() {
        return dataProvider.getGroupCount();
    }


    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return dataProvider.findItem(groupPosition, childPosition);
    }


    @Override
    public int getChildrenCount(int groupPosition) {
        // Examples for group 0: 0 items give 1 (the empty view), 1 gives 1, 2 gives 2, 5 collapsed
        // gives 2 and 5 expanded gives 5. Group 1 gives 1 and any other group gives 0.
        int result = 0;
        switch (groupPosition) {
            case 0:
                int count = dataProvider.getItemCount();
                if (count > 0 && count < 3) {
                    result = count;
                } else if (count > 2 && !showAllItems) {
                    result = 2;
                } else if (count > 2 && showAllItems) {
                    result = count;
                } else {
                    result = 1;
                }
                break;
            case 1:
                result = 1;
                break;
            default:
                break;
        }
        return result;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }


    @Override
    public boolean hasStableIds() {
        return true;
    }


    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Group header views hold no data; the visible group title is drawn inside the first child
        // row by bindGroupHeader.
        GroupViewHolder holder;
        if (convertView == null) {
            holder = new GroupViewHolder();
            convertView = inflater.inflate(R.layout.zy_update_group_view, null);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        return convertView;
    }


    public void onStart() {
    }


    public void onStop() {
    }


    /**
     * 下载任务回调
     * 重置该任务对应包的完成标记
     * 
     * @param downloadTask 下载任务信息
     */
    public void onDownloadTaskChanged(DownloadTask downloadTask) {
        // Does nothing until the adapter has its list holder and data provider.
        if (null == listHolder || null == dataProvider) {
            return;
        }

        String downloadPackage = downloadTask.getPackageName();
        ProgressState pState = dataProvider.getStateByPackage(downloadPackage);
        if (null == pState) {
            return;
        }
        // Clears the flag that DownloadClickListener sets when it pauses this package, so the next
        // change to the task resets it.
        if (pState.finished) {
            pState.finished = false;
        }
    }

    /**
     * 刷新更新全部按钮
     * 根据当前下载状态更新按钮显示和底部布局
     */
    public void refreshUpdateAllButton() {
        if (null == dataProvider) {
            return;
        }
        long totalSize = 0;
        int totalCount = 0;
        int finished = 0;
        int paused = 0;

        // Counts every non-null item. An item counts as finished when its task install status is
        // at least 5 and the provider marks it downloaded, and as paused when the task state is 0
        // or 1. Its size is added when the task state is 2, or when it has no task but has a
        // download URL.
        for (int i = 0; i < dataProvider.getItemCount(); ++i) {
            UpdateAppInfo item = dataProvider.getItem(i);
            if (null == item) {
                continue;
            }
            ++totalCount;
            DownloadTask task = DownloadManager.getInstance().findTask(item.getPackageName(), item.getVersionCode());
            if (null != task) {
                boolean hasItem  = dataProvider.isItemDownloaded(i);
                if (task.getInstallStatus() >= 5
                        && hasItem) {
                    ++finished;
                }
                if (task.getState2() == 0
                        || task.getState2() == 1) {
                    ++paused;
                }
                if (task.getState2() == 2) {
                    totalSize += dataProvider.getItemSize(i);
                }
            } else if (!TextUtils.isEmpty(item.getDownUrl())) {
                totalSize += dataProvider.getItemSize(i);
            }
        }

        // Example: three items with tasks in states 0, 1 and 1 give paused 3 equal to totalCount
        // 3, so the button switches to the pause label and state 1.
        if (paused == totalCount && paused > 0) {
            updateAllButton.setText(R.string.all_pause);
            updateAllButton.setTextColor(activity.getResources().getColor(R.color.zy_common_color_theme));
            updateAllButton.setBackgroundResource(R.drawable.shape_common_gray);
            allButtonState = 1;
        } else if (finished == totalCount) {
            updateAllButton.setText(R.string.all_install);
            updateAllButton.setTextColor(activity.getResources().getColor(com.alimm.tanx.ui.R.color.white));
            updateAllButton.setBackgroundResource(R.drawable.common_blue_button_bg_selector);
            allButtonState = 4;
        } else {
            updateAllButton.setText(activity.getString(R.string.zy_all_update_text));
            updateAllButton.setBackgroundResource(R.drawable.common_blue_button_bg_selector);
            updateAllButton.setTextColor(activity.getResources().getColor(com.alimm.tanx.ui.R.color.white));
            allButtonState = 0;
        }
        // The 85 px bottom margin leaves room for the update-all area over the list; it drops to 0
        // when the area is hidden.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        // Any non-null item raises totalCount, so in practice the area is hidden only when there
        // are no such items.
        if (totalCount <= 0 && totalSize <= 0) {
            updateButtonLayout.setVisibility(View.GONE);
            params.setMargins(0, 0, 0, 0);
        } else {

            updateButtonLayout.setVisibility(View.VISIBLE);
            params.setMargins(0, 0, 0, 85);
        }
        listContainer.setLayoutParams(params);
    }

    public final void bindGroupHeader(ChildViewHolder holder, int childPosition) {
        // Only the first row shows the group title, read from group 0's name, so the title appears
        // once at the top of the list.
        if (childPosition == 0) {
            String groupTitle = (String) getGroup(childPosition);
            holder.groupTitleLayout.setVisibility(View.VISIBLE);
            holder.groupTitleText.setText(groupTitle);
        } else {
            holder.groupTitleLayout.setVisibility(View.GONE);
        }
    }

    public final void bindChildTags(ChildViewHolder holder, UpdateAppInfo item, int childPosition) {
        // Each tag is the package name plus a suffix, and ExpandToggleListener finds the views
        // again with findViewWithTag. Two rows with the same package would therefore share tags.
        holder.expandLayout.setTag(item.getPackageName() + "_expand");
        holder.rootLayout.setTag(item.getPackageName() + "_item");
        holder.speedText.setTag(item.getPackageName() + "_speed");
        holder.actionButton.setTag(item.getPackageName() + "_btn");
        holder.sizeText.setTag(item.getPackageName() + "_size");
        holder.restrictText.setTag(item.getPackageName() + "_restrict");
        // The icon click captures this bind's position and item, and reports with that position's
        // scene list before opening the detail page.
        holder.appIcon.setOnClickListener(view -> reportClick(childPosition, item, view));
    }

    // 点击事件（扩展、忽略、卸载）
    public final void bindChildClicks(ChildViewHolder holder, int childPosition) {
        // One listener serves both the uninstall and ignore views and picks the action by view id.
        // Every listener is created again on each bind so it holds the row's current position.
        ItemActionListener itemActionListener = new ItemActionListener(childPosition);
        holder.expandLayout.getUninstallView().setOnClickListener(itemActionListener);
        holder.expandLayout.getIgnoreView().setOnClickListener(itemActionListener);
        holder.rootLayout.setOnClickListener(new ExpandToggleListener(childPosition));
        holder.actionButton.setOnClickListener(new DownloadClickListener(holder.actionButton,childPosition));
    }

    // 尾部布局控制
    @SuppressLint("SetTextI18n")
    public final void bindChildFooter(ChildViewHolder holder, int childPosition) {
        // The "look at all" link shows only on the last visible row of a collapsed list with more
        // than two items. Example: with 5 items, rows 0 and 1 show, and row 1 shows the link with
        // the count 5.
        if (!showAllItems && dataProvider.getItemCount() > 2 && childPosition == getChildrenCount(0) - 1) {
            holder.moreUpdateText.setVisibility(View.VISIBLE);
            String s = String.format(activity.getResources().getString(R.string.zy_look_all_update_number), dataProvider.getItemCount());
            holder.moreUpdateText.setText(s);
        } else {
            holder.moreUpdateText.setVisibility(View.GONE);
        }
        // The divider is hidden under the last visible row of group 0.
        holder.divider.setVisibility(childPosition == getChildrenCount(0) - 1 ? View.GONE : View.VISIBLE);
        holder.moreUpdateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Showing every item changes getChildrenCount, so the list is rebuilt through
                // notifyDataSetChanged.
                showAllItems = true;
                notifyDataSetChanged();
            }
        });
        // 应用名
        holder.appNameText.setText(dataProvider.getItemAppName(childPosition));
        // 卸载按钮
        String tmpPackageName = dataProvider.getItemPackageName(childPosition);
        // System apps keep a disabled uninstall view; uninstallApp checks the same thing again
        // before it acts.
        holder.expandLayout.getUninstallView().setEnabled(!AppInstallChecker.INSTANCE.isSystemApp(context, tmpPackageName));

        // 展开内容
        String tmpUpdateInfo = dataProvider.getItemDownUrl(childPosition);
        // An empty value, or the literal text "null", is replaced by a placeholder string in the
        // detail panel.
        if (TextUtils.isEmpty(tmpUpdateInfo) || tmpUpdateInfo.equals("null")) {
            holder.expandLayout.setText(activity.getText(R.string.zy_null).toString());
        } else {
            holder.expandLayout.setText(tmpUpdateInfo);
        }

        // 状态绑定
        bindDownloadState(holder, childPosition);

        // 展开收起状态
        boolean collapse = expandedPosition != childPosition;
        // Only the row at expandedPosition stays open, so a rebind collapses the others.
        holder.expandLayout.setCollapse(collapse);

    }

    /**
     * Copies the item's fields into a download request; isOnlyDownloadWifi is 0 to allow mobile
     * data and 1 for wifi only, as the callers in this class pass it.
     */
    public final void startDownload(UpdateAppInfo item, int isOnlyDownloadWifi, int sceneIndex) {
        DownloadInfoBean infoBean = new DownloadInfoBean();
        infoBean.setPackageName(item.getPackageName());
        infoBean.setAppName(item.getAppName());
        infoBean.setMd5(item.getMd5());
        infoBean.setDownloadUrl(item.getDownUrl());
        infoBean.setVersionCode(item.getVersionCode());
        infoBean.setAppId(item.getRefId());
        infoBean.setTotalSize(item.getFileSize());
        infoBean.setImgUrl(item.getImgUrl());
        infoBean.setIsOnlyDownloadWifi(isOnlyDownloadWifi);
        infoBean.setTrackData(item.getTrackData());
        infoBean.setAgeLimit(item.getAge());
        infoBean.setOrderState(item.getInstalledStatus());
        infoBean.setScene(item.getChannel());

        DownloadTask downloadTask = DownloadServiceLauncher.getDownloadTask(context, item.getPackageName(), item.getVersionCode());
        // The click is reported only when no task exists yet for this package and version, so
        // resuming an existing task sends no second report. This scene list has just one APP entry
        // appended, not the two from buildSceneList.
        if (null == downloadTask) {
            SceneInfo sceneInfo = new SceneInfo();
            sceneInfo.setScene("APP");
            sceneInfo.setSceneId("-1");
            sceneInfo.setSceneIndex(sceneIndex);
            sceneInfo.setSceneType("app_1");
            ArrayList<SceneInfo> list = new ArrayList<>(sceneList);
            list.add(sceneInfo);
            SourceReportManage.INSTANCE.reportClickButton(new Gson().toJson(list), item.getTrackData(),
                    item.getInstalledStatus(), 1);
        }

        // The listener reference must still be live; every caller in this class checks
        // downloadManagerRef.get() before it calls here.
        downloadManagerRef.get().startDownloadApp(infoBean);

        notifyDataSetChanged();
    }

    public void uninstallApp(String packageName) {
        // Opens the system uninstall prompt through ACTION_DELETE with a package: URI. Any
        // Throwable, for example when no activity handles the intent, is swallowed.
        if (!AppInstallChecker.INSTANCE.isSystemApp(context, packageName)) {
            try {
                Uri packageURI = Uri.parse("package:" + packageName);
                Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageURI);
                activity.startActivity(uninstallIntent);
            } catch (Throwable t) {
            }
        }
    }

    /**
     * Handles the ignore and uninstall views of the row whose position was given at bind time.
     */
    public class ItemActionListener implements View.OnClickListener {
        public int position = -1;

        public ItemActionListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.zy_update_expand_ignore: {
                    // Name, package and version are read before removeItem, because after the
                    // removal this position points to a different item.
                    String appName = UpdateListAdapter.this.dataProvider.getItemAppName(position);
                    String packageName = UpdateListAdapter.this.dataProvider.getItemPackageName(position);
                    long tmepVer = UpdateListAdapter.this.dataProvider.getItemVersionCodeAt(position);
                    UpdateListAdapter.this.dataProvider.removeItem(position);
                    ToastUtils.showShortToast(String.format(activity.getText(R.string.zy_update_ignore_app_name).toString(), appName));
                    // Removing an item changes both the update-all counters and the footer, so
                    // both are refreshed. This needs bindHeader to have run already.
                    refreshUpdateAllButton();
                    footerView.refresh();
                    // Positions move after a removal, so the open panel index would point to the
                    // wrong row.
                    expandedPosition = -1;
                    if (downloadManagerRef != null) {
                        DownloadCallback mainActivity = downloadCallbackRef.get();
                        if (mainActivity != null) {
                            mainActivity.downloadDeleteItem(appName, packageName, "", tmepVer, true);
                        }
                    }
                    notifyDataSetChanged();
                    break;
                }
                case R.id.zy_update_expand_uninstall: {
                    // Only system apps are skipped, by uninstallApp; everything else goes to the
                    // system uninstall prompt.
                    String pkgName = dataProvider.getItemPackageName(position);
                    UpdateListAdapter.this.uninstallApp(pkgName);
                    break;
                }
                default:
                    break;
            }
        }

    }

    /**
     * Opens or closes a row's detail panel, keeps expandedPosition in step with it, and scrolls a
     * newly opened row into view.
     */
    public class ExpandToggleListener implements View.OnClickListener {
        public int position = -1;

        public ExpandToggleListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (position == -1) {
                return;
            }

            String currentPackageName = UpdateListAdapter.this.dataProvider.getItemPackageName(position);
            // expandedPosition may be -1 here; an empty previous name just skips the collapse of
            // another row.
            String preExpandPackageName = UpdateListAdapter.this.dataProvider.getItemPackageName(expandedPosition);
            if (TextUtils.isEmpty(currentPackageName)) {
                return;
            }
            UpdateExpandLayout mExpandLayout = (UpdateExpandLayout) UpdateListAdapter.this.listHolder.getListView().findViewWithTag(currentPackageName + "_expand");

            // Collapses the panel that was open before when it belongs to another package, so only
            // one panel stays open.
            if (TextUtils.isEmpty(preExpandPackageName) || !preExpandPackageName.equals(currentPackageName)) {
                UpdateExpandLayout preExpand = (UpdateExpandLayout) UpdateListAdapter.this.listHolder.getListView().findViewWithTag(preExpandPackageName
                        + "_expand");
                if (null != preExpand) {
                    preExpand.setCollapse(true);
                }
            }

            if (null != mExpandLayout) {
                mExpandLayout.toggle();
                // expandedPosition follows the panel's state after the toggle: the position when
                // it is open, -1 when it is closed.
                if (mExpandLayout.getCollapse()) {
                    expandedPosition = -1;
                } else {
                    expandedPosition = position;
                }
            }
            if (mExpandLayout != null && mExpandLayout.isExpanded() && expandedPosition != -1) {
                // The 200 ms delay lets the opened panel lay out before its size is measured. The
                // Handler uses the looper of the thread that handles the click.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        RelativeLayout mLayoutItem = (RelativeLayout) UpdateListAdapter.this.listHolder.getListView().findViewWithTag(currentPackageName + "_item");
                        if (mLayoutItem == null) {
                            return;
                        }
                        int updateBtnLayoutHeight = context.getResources().getDimensionPixelSize(R.dimen.zy_update_all_layout_height);
                        Rect rect = new Rect();
                        mLayoutItem.getLocalVisibleRect(rect);
                        int updateViewLocation[] = new int[2];
                        updateAllButton.getLocationOnScreen(updateViewLocation);
                        int distance = mLayoutItem.getTop();
                        int height = mLayoutItem.getHeight();
                        // Scrolls when the row is clipped (visible rect bottom below its height)
                        // or when its bottom goes past the update-all button's top minus the title
                        // height.
                        if (rect.bottom < height || (distance + height > updateViewLocation[1] - context.getResources().getDimensionPixelOffset(R.dimen.zy_title_heigh))) {
                            int distanceScroll = UpdateListAdapter.this.listHolder.getListView().getHeight();
                            // Example: list height 1000, row top 900, row height 300 and button
                            // area 120 give 300 - 1000 + 900 + 120 = 320 px, scrolled over 300 ms.
                            UpdateListAdapter.this.listHolder.getListView().smoothScrollBy(height - distanceScroll + distance + updateBtnLayoutHeight, 300);
                        }
                    }
                }, 200);
            }
            notifyDataSetChanged();
        }
    }

    public void onUpdateAllClicked() {
        // A network type of -1 means there is no connection, so only a toast is shown.
        if (AppUtils.getNetworkType(context) == -1) {
            ToastUtils.showShortToast(activity.getResources().getString(R.string.zy_no_net_connect_hint));
        } else {
            // startDownloadIfAllowed chooses the callback: onEnable starts every item with mobile
            // data allowed (0), onDisable starts them wifi-only (1).
            AppOperatorUtils.startDownloadIfAllowed(activity, false, dataProvider.getTotalSize(),
                    new NonWifiDownloadDialog.ChoiceCallback() {
                        @Override
                        public void onEnable() {
                            updateAll(0); // 支持移动网络下载
                        }

                        @Override
                        public void onDisable() {
                            updateAll(1); // 仅wifi下载
                        }
                    });
        }
        // The open panel is closed right away, whatever the network or dialog choice turns out to
        // be.
        expandedPosition = -1;
        notifyDataSetChanged();
    }

    public void updateAll(int isOnlyDownloadWifi) {
        if (dataProvider == null) {
            return;
        }
        int size = dataProvider.getItemCount();
        // States 0 and 4 start downloads; state 1, set when every task is waiting or downloading,
        // pauses them. Items without a download URL are skipped when starting.
        if (allButtonState == 0 || allButtonState == 4) {
            for (int i = 0; i < size; i++) {
                UpdateAppInfo item = dataProvider.findItem(i);
                if (null != downloadManagerRef && null != downloadManagerRef.get()) {
                    if (null != item  && !TextUtils.isEmpty(item.getDownUrl())) {
                        startDownload(item, isOnlyDownloadWifi, i);
                        // The provider's own record is updated next to the download request, so
                        // rows bound later match it.
                        dataProvider.startTask(item.getPackageName());
                    }
                }
            }
        } else {
            for (int i = 0; i < size; i++) {
                UpdateAppInfo item = dataProvider.findItem(i);
                if (null != downloadManagerRef && null != downloadManagerRef.get()) {
                    if (null != item) {
                        downloadManagerRef.get().downloadPause(item.getPackageName(),item.getVersionCode());
                        dataProvider.pauseTask(item.getPackageName());
                    }
                }
            }
        }
        // The button label is recomputed from the new task states, so a second tap does the
        // opposite action.
        refreshUpdateAllButton();
    }

    public void onDestroy() {
    }


    public void release() {
        // Methods that use context, such as binding rows or clicking, need it set again after
        // this.
        if (null != context) {
            context = null;
        }
        if (null != footerView) {
            footerView.release();
        }
    }

    /**
     * Returns a copy of the base path with two entries appended, the list entry and then an APP
     * entry, both carrying sceneIndex. Example: a base of 2 entries gives 4, and the base list
     * itself is not changed.
     */
    public final ArrayList<SceneInfo> buildSceneList(int sceneIndex) {
        SceneInfo sceneInfo = new SceneInfo();
        sceneInfo.setScene("待更新列表");
        sceneInfo.setSceneId("-1");
        sceneInfo.setSceneIndex(sceneIndex);
        // The list entry's type comes from SourceReportManage.nextModule, worked out from the base
        // path.
        sceneInfo.setSceneType(SourceReportManage.INSTANCE.nextModule(sceneList));
        ArrayList<SceneInfo> list = new ArrayList<>(sceneList);
        list.add(sceneInfo);
        SceneInfo sceneInfoApp = new SceneInfo();
        sceneInfoApp.setScene("APP");
        sceneInfoApp.setSceneId("-1");
        sceneInfoApp.setSceneIndex(sceneIndex);
        sceneInfoApp.setSceneType("app_1");
        list.add(sceneInfoApp);
        return list;
    }

    /**
     * Reports the selected exposure (true) at most once per item. It checks only reportedItems, so
     * it still reports after the other kind was sent. It returns null because the Kotlin callback
     * type expects Unit.
     */
    private Unit exposeItemSelected(UpdateAppInfo item, ArrayList<SceneInfo> list) {
        if (!isReported(item)) {
            SourceReportManage.INSTANCE.reportShowEvent(list, item.getTrackData(), true,
                    item.isInstalled(), 1);
            UpdateListAdapter.this.addReportedItem(item);
        }
        return null;
    }

    private Unit exposeItemOther(UpdateAppInfo item, ArrayList<SceneInfo> list) {
        // Reports the other exposure (false) only if neither set holds the item, so it stops after
        // either kind has been reported.
        if (!isPendingOrReported(item)) {
            SourceReportManage.INSTANCE.reportShowEvent(list, item.getTrackData(), false,
                    item.isInstalled(), 1);
            UpdateListAdapter.this.addPendingItem(item);
        }
        return null;
    }

    public void addPendingItem(Object obj) {pendingItems.add(obj);}
    public void addReportedItem(Object obj) {
        reportedItems.add(obj);
    }
    public boolean isPendingOrReported(Object obj) {
        return reportedItems.contains(obj)  || pendingItems.contains(obj);
    }
    public boolean isReported(Object obj) {
        return reportedItems.contains(obj);
    }

    public static class GroupViewHolder {

    }

    /**
     * Looks up each view of the row once, so binding does not search the view tree again.
     */
    public final ChildViewHolder createChildHolder(View view, int position) {
        ChildViewHolder cHolder = new ChildViewHolder();
        cHolder.groupTitleLayout = (RelativeLayout) view.findViewById(R.id.zy_update_group_title);
        cHolder.groupTitleText = (TextView) view.findViewById(R.id.zy_update_group_title_name);
        cHolder.appNameText = (TextView) view.findViewById(R.id.zy_update_app_name);
        cHolder.appIcon = (ImageView) view.findViewById(R.id.zy_update_app_image);
        cHolder.sizeText = (TextView) view.findViewById(R.id.zy_update_size);
        cHolder.restrictText = (TextView) view.findViewById(R.id.zy_update_operate_restrict);
        cHolder.actionButton = (DownLoadProgressButton) view.findViewById(R.id.zy_update_operate_btn);
        cHolder.rootLayout = (RelativeLayout) view.findViewById(R.id.zy_update_root);
        cHolder.expandLayout = (UpdateExpandLayout) view.findViewById(R.id.zy_update_expand_view);
        cHolder.speedText = (TextView) view.findViewById(R.id.zy_update_download_speed);
        cHolder.moreUpdateText = (TextView) view.findViewById(R.id.zy_look_more_update);
        cHolder.divider = view.findViewById(R.id.v_divider);
        cHolder.exposeLayout = (ExposeLayout) view.findViewById(R.id.el_expose);
        // 使用key隔离不同 childPosition
        view.setTag(position + 2131364086, cHolder);
        return cHolder;
    }

    public static class ChildViewHolder {
        public RelativeLayout groupTitleLayout;
        public TextView groupTitleText;
        public TextView appNameText;
        public ImageView appIcon;
        public TextView sizeText;
        public TextView restrictText;
        public DownLoadProgressButton actionButton;
        public RelativeLayout rootLayout;
        public UpdateExpandLayout expandLayout;
        public TextView speedText;
        public TextView moreUpdateText;
        public View divider;
        public ExposeLayout exposeLayout;
    }

    public void bindDownloadState(ChildViewHolder holder, int position) {
        // Reads the item from group 0 by row position; a null item leaves the row as it was last
        // bound.
        UpdateAppInfo itemInfo = dataProvider.getItemAt(0, position);
        if (itemInfo == null) {
            return;
        }
        //童锁模式下禁止更新APP和显示按钮，只显示禁用文案
        if (SelectModeManager.INSTANCE.hasTeenModeSet() && !itemInfo.isUnderage()) {
            holder.sizeText.setVisibility(View.GONE);
            holder.speedText.setVisibility(View.GONE);
            holder.restrictText.setVisibility(View.VISIBLE);
            AppInstallState state = AppInstallChecker.INSTANCE.getInstallState(context, itemInfo.getPackageName(), itemInfo.getVersionCode());
            holder.actionButton.setInstallState(state, 0);
            holder.expandLayout.setVisibility(View.INVISIBLE);
            return;
        }
        // Resets visibility on every bind, because a reused row may still show speed or
        // restriction views from before.
        holder.speedText.setVisibility(View.GONE);
        holder.restrictText.setVisibility(View.GONE);
        holder.sizeText.setVisibility(View.VISIBLE);
        holder.expandLayout.setVisibility(View.VISIBLE);
        holder.sizeText.setText(dataProvider.getItemSizeLabel(position));

        DownloadTask downloadTask = DownloadManager.getInstance().findTask(itemInfo.getPackageName(), itemInfo.getVersionCode());

        if (null != downloadTask) {
            // Task state 0 shows waiting, 1 shows speed and done/total size with progress, 2 shows
            // paused, and 4 chooses by install status. Any other state, or no task at all, shows
            // the update button.
            switch (downloadTask.getState2()) {
                case 0: {
                    holder.actionButton.showWaiting(AppUtils.getDownloadProgress(downloadTask));
                    break;
                }
                case 1: {
                    holder.speedText.setVisibility(View.VISIBLE);
                    holder.speedText.setText(dataProvider.getItemSpeed(position));
                    holder.sizeText.setText(dataProvider.getItemSizeText(position) + "/" + dataProvider.getItemSizeLabel(position));
                    holder.actionButton.showProgress(AppUtils.getDownloadProgress(downloadTask));
                    break;
                }
                case 2: {
                    holder.speedText.setVisibility(View.GONE);
                    holder.actionButton.showPaused(AppUtils.getDownloadProgress(downloadTask));
                    holder.sizeText.setText(activity.getString(R.string.zy_download_paused));
                    break;
                }
                case 4: {
                    // Install status 4 and 8 show update again, 6 shows install now and 7 shows
                    // open. Status 5 shows open when this version is installed, installing when
                    // the file exists, and update otherwise.
                    switch (downloadTask.getInstallStatus()) {
                        case 4:
                        case 8:
                            holder.actionButton.setUpdateState(true, 0);
                            break;
                        case 5:
                            if (AppUtils.isPackageVersionInstalled(context, itemInfo.getPackageName(), itemInfo.getVersionCode())) {
                                holder.actionButton.showOpen();
                            } else if (downloadTask.getFile().exists()) {
                                holder.actionButton.showInstalling();
                            } else {
                                holder.actionButton.setUpdateState(true, 0);
                            }
                            break;
                        case 6:
                            holder.actionButton.showInstallNow();
                            break;
                        case 7:
                            holder.actionButton.showOpen();
                            break;
                        default:
                            holder.actionButton.setUpdateState(true, 0);
                            break;
                    }
                    break;
                }
                default:
                    holder.actionButton.setUpdateState(true, 0);
                    break;
            }

        } else {
            holder.actionButton.setUpdateState(true, 0);
        }

    }

    public void bindHeader(View view, LinearLayout listLayout) {
        // Sets the views that refreshUpdateAllButton and the click paths change, so it has to run
        // before them.
        updateButtonLayout = (FrameLayout)view.findViewById(R.id.fl_update_btn);
        updateAllButton = (TextView)view.findViewById(R.id.tv_update_all);
        // Teen mode hides the update-all area, as bindDownloadState blocks each row's download
        // button.
        if (SelectModeManager.INSTANCE.hasTeenModeSet()) {
            updateButtonLayout.setVisibility(View.GONE);
            updateAllButton.setVisibility(View.GONE);
        }
        this.listContainer = listLayout;
        updateAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onUpdateAllClicked();
            }
        });
        // The button background is used only above API 23 and outside night mode.
        if (Build.VERSION.SDK_INT > 23 && !StatusBarUtils.INSTANCE.isNightMode()) {
            updateButtonLayout.setBackgroundResource(R.drawable.ic_btn_bg);
        }
        // Refreshes once so the button matches the current task states at bind time.
        refreshUpdateAllButton();
    }

    /**
     * Acts on one row's download button using the button's current state, holding the position and
     * button from bind time.
     */
    public class DownloadClickListener implements View.OnClickListener {
        public int position = -1;
        public final DownLoadProgressButton progressButton;

        public DownloadClickListener(DownLoadProgressButton progressButton,int position) {
            this.position = position;
            this.progressButton = progressButton;
        }

        @Override
        public void onClick(View v) {
            // Checks run in order: item present, download URL present, storage path present,
            // network present; the first failure shows a toast and stops.
            String sdCardPath = AppUtils.StoragePaths.getAppFilesDirPath();
            UpdateAppInfo item = dataProvider.findItem(position);
            if (null == item) return;
            if (TextUtils.isEmpty(item.getDownUrl())) {
                ToastUtils.showShortToast(activity.getString(R.string.app_not_support_download));
                return;
            }
            if (TextUtils.isEmpty(sdCardPath)) {
                ToastUtils.showShortToast(activity.getResources().getString(R.string.zy_no_sd_card));
                return;
            }

            if (AppUtils.getNetworkType(context) == -1) {
                ToastUtils.showShortToast(activity.getResources().getString(R.string.zy_no_network_error));
                return;
            }

            int tempState = progressButton.getDownLoadState();
            // States 4 and 0 start a download; state 0 in teen mode needs the password dialog
            // first, and only success goes on.
            if ((tempState == 4) || (tempState == 0)) {
                // 童锁模式先验证通过才允许下载
                if (SelectModeManager.INSTANCE.hasTeenModeSet() && tempState == 0) {
                    TeenModePasswordCheckDialog dialog = TeenModePasswordCheckDialog.Companion.newInstance(true);
                    dialog.setResultListener(new TeenModePasswordCheckDialog.ResultListener() {
                        @Override
                        public void checkSuccess() {
                            checkNetworkAndDownload(item);
                        }

                        @Override
                        public void checkCancel() {
                        }

                        @Override
                        public void checkFail(@NonNull String message) {
                        }

                        @Override
                        public void forgetPassword() {
                        }
                    });
                    dialog.showByTag(activity,activity.getClass().getName());
                } else {
                    checkNetworkAndDownload(item);
                }
            } else if (progressButton.getDownLoadState() == 2
                    || progressButton.getDownLoadState() == 1) {
                // States 1 and 2 pause the task and set the progress flag finished, which
                // onDownloadTaskChanged clears on the next task change.
                if (null != downloadManagerRef && null != downloadManagerRef.get()) {
                    String packageName = dataProvider.getItemPackageName(position);
                    long versionCode = dataProvider.getItemVersionCodeAt(position);
                    downloadManagerRef.get().downloadPause(packageName,versionCode);
                    dataProvider.pauseTask(packageName);
                    ProgressState pState = dataProvider.getStateByPackage(packageName);
                    if (null != pState) {
                        pState.finished = true;
                    }
                }
            } else if (progressButton.getDownLoadState() == 5) {
                // State 5 restarts the download directly with mobile data allowed, skipping the
                // network prompt.
                if (null != downloadManagerRef.get() && null != dataProvider) {
                    startDownload(item, 0, position);
                    expandedPosition = -1;
                }
            }
            // Runs after every branch, even while a dialog is still open, so the button and rows
            // show the state they have now.
            refreshUpdateAllButton();
            notifyDataSetChanged();
        }

        /**
        * 验证网络状态并根据设置决定是否需要提示用户确认下载
        * 根据流量安装配置和当前网络类型,决定直接下载或显示确认弹窗
        *
        * @param item 待下载的应用信息
        */
        public final void checkNetworkAndDownload(UpdateAppInfo item) {
            // The network is checked again because this can run later, after the teen mode dialog.
            if (AppUtils.getNetworkType(context) == -1) {
                ToastUtils.showShortToast(context.getString(R.string.zy_no_network_error));
                return;
            }
            // On a non-wifi network the flow install setting decides: HINT shows a dialog with the
            // file size, OFF starts wifi-only (1), ON starts with mobile data allowed (0). Any
            // other value starts nothing.
            if (!AppUtils.refreshWifiState()) { // 非wifi
                if (AppSettings.flowInstallConfig == FlowInstallConfig.FLOW_INSTALL_HINT) {
                    NonWifiDownloadDialog nonWifiDialog = NonWifiDownloadDialog.Companion.newInstance(item.getFileSize());
                    nonWifiDialog.setCallback(new NonWifiDownloadDialog.ChoiceCallback() {
                        @Override
                        public void onEnable() {
                            downloadNow();
                        }

                        @Override
                        public void onDisable() {
                            downloadWithoutPrompt();
                        }
                    });
                    nonWifiDialog.showByTag(activity,"NonWifiDownloadDialog");
                } else if (AppSettings.flowInstallConfig == FlowInstallConfig.FLOW_INSTALL_OFF) {
                    downloadWithoutPrompt();
                } else if (AppSettings.flowInstallConfig == FlowInstallConfig.FLOW_INSTALL_ON) {
                    downloadNow();
                }
            } else {
                // On wifi the download starts right away with mobile data allowed.
                if (null != downloadManagerRef && null != downloadManagerRef.get()) {
                    if (null != dataProvider) {
                        startDownload(item, 0, position);
                        expandedPosition = -1;
                    }
                }
            }
        }

        /**
         * Reads the item again by position rather than using the one passed to
         * checkNetworkAndDownload, then starts it with flag 0.
         */
        public void downloadNow() {
            if (null != downloadManagerRef.get() && null != dataProvider) {
                UpdateAppInfo item = dataProvider.findItem(position);
                if (null != item) {
                    UpdateListAdapter.this.startDownload(item, 0, position);
                }
                // The open panel is reset even when no item is found.
                expandedPosition = -1;
            }
        }

        /**
         * Passes 1, the wifi-only flag, as updateAll does for onDisable; the item is again read by
         * position.
         */
        public void downloadWithoutPrompt() {
            if (null != downloadManagerRef.get() && null != dataProvider) {
                UpdateAppInfo item = dataProvider.findItem(position);
                if (null != item) {
                    UpdateListAdapter.this.startDownload(item, 1, position);
                }
                expandedPosition = -1;
            }
        }
    }
}
