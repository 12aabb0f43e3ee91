/*
 * Builds and drives the app update list: the constructor inflates the layout, creates an update
 * manager from the application context and hands it to an adapter shown in an expandable list
 * whose groups are expanded at once and cannot be collapsed by tapping. Later download task and
 * package events first change that manager and then refresh the adapter and its update-all button.
 * The hosting activity is held only through a weak reference typed as a download action listener,
 * and onResume, onPause and release forward to the adapter.
 */
package app.update.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.obtezo.gamecenter.app.MarketApplication;
import com.obtezo.gamecenter.module.appupdate.activity.MarketUpdateActivity;
import com.obtezo.gamecenter.module.appupdate.activity.MarketUpdateViewModel;
import com.obtezo.gamecenter.module.mine.download.DownloadCallback;
import com.obtezo.gamecenter.network.request.SceneInfo;
import com.evnotix.gamecenter.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.download.DownloadActionListener;
import install.AppInstallChecker;
import app.download3.DownloadTask;
import app.update2.UpdateAppInfo;
import app.update2.UpdateManager;

public class UpdateContentView {
    public final UpdateListAdapter adapter;
    public final ExpandableListView listView;
    public final View rootView;
    /**
     * The activity passed to the constructor must implement the download action listener interface
     * for this assignment to compile; the weak reference does not keep it alive.
     */
    public final WeakReference<DownloadActionListener> activityRef;
    /**
     * Filled in the constructor as a null slot, the manager's item list, three null slots, then
     * its other items; with two listed items and one other item it holds seven entries, four of
     * them null.
     */
    public final ArrayList<UpdateAppInfo> groups = new ArrayList<>();
    public final ArrayList<SceneInfo> sceneInfos = new ArrayList<SceneInfo>();
    public UpdateManager dataProvider = null;
    public final Context context;
    public final LinearLayout contentContainer;

    public UpdateContentView(DownloadCallback downloadController, MarketUpdateActivity activity, MarketUpdateViewModel viewModel, ArrayList<SceneInfo> scenes) {
        // A null scene list is allowed and leaves sceneInfos empty; the elements are copied, so
        // later changes to the caller's list are not seen here.
        if (scenes != null) {
            sceneInfos.addAll(scenes);
        }
        // The inflater, resources and update manager all use the application context rather than
        // the activity.
        context = activity.getApplicationContext();
        dataProvider = new UpdateManager(context);
        activityRef = new WeakReference<>(activity);
        rootView = LayoutInflater.from(context).inflate(R.layout.zy_update_content_view, null);
        contentContainer = (LinearLayout) rootView.findViewById(R.id.zy_update_list_rl);
        // Must run after contentContainer is looked up above, since it dereferences that field.
        showContainer();
        adapter = new UpdateListAdapter(activity, downloadController, activityRef.get(), this, dataProvider, viewModel, sceneInfos);
        adapter.bindHeader(rootView, contentContainer);
        groups.add(null);
        groups.addAll(dataProvider.getItemList());
        groups.add(null);
        groups.add(null);
        groups.add(null);
        groups.addAll(dataProvider.getItems());
        // An empty view of fixed height is added as footer, leaving blank space below the last
        // row; it is added before setAdapter.
        View footerView = new View(context);
        int height = context.getResources().getDimensionPixelSize(R.dimen.zy_update_all_layout_height);
        footerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));
        listView = (ExpandableListView) (rootView.findViewById(R.id.zy_update_list));
        listView.setDrawingCacheEnabled(false);
        listView.addFooterView(footerView);
        listView.setFooterDividersEnabled(false);
        listView.setAdapter(adapter);
        listView.setGroupIndicator(null);
        // 分组不可点击收起
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes the click, so tapping a group header never collapses or
                // expands it.
                return true;
            }
        });
        // Must follow setAdapter, since expandGroup acts on the groups the adapter reports.
        expandAllGroups();

    }

    public final void showContainer() {
        contentContainer.setVisibility(View.VISIBLE);
    }

    public final void expandAllGroups() {
        // expand all group
        int groupCount = adapter.getGroupCount();
        // Expands only the groups the adapter reports at this moment; a group count of zero leaves
        // nothing expanded.
        for (int i = 0; i < groupCount; ++i) {
            listView.expandGroup(i);
        }
    }

    public View getRootView() {
        return rootView;
    }

    public ExpandableListView getListView() {
        return listView;
    }

    public void onTaskUpdated(DownloadTask task) {
        // In this and the other task handlers the shared update manager is changed first, so the
        // adapter, built with the same manager, redraws from the new state.
        if (dataProvider != null) {
            dataProvider.onAppInstalled(task.getPackageName(), task.getVersionCode());
        }
        if (adapter != null) {
            adapter.refreshUpdateAllButton();
            adapter.onStop();
        }
        notifyAdapter();
    }

    public void onResume() {
        adapter.onStart();
    }

    public void onRefresh() {
        // The manager's data is cleared every time, but the adapter is refreshed only while the
        // content container is visible.
        dataProvider.clearAll();
        if (contentContainer != null && contentContainer.getVisibility() == View.VISIBLE) {
            if (adapter != null) {
                adapter.refreshUpdateAllButton();
                adapter.notifyDataSetChanged();
            }
        }
    }

    public void release() {
        if (adapter != null) {
            adapter.release();
        }
    }

    public void onTaskAdded(DownloadTask task) {
        if (dataProvider != null) {
            dataProvider.updateTask(task);
        }
        if (adapter != null) {
            adapter.onDownloadTaskChanged(task);
            adapter.refreshUpdateAllButton();

        }
        notifyAdapter();
    }

    /**
     * Unlike the other task handlers, removal does not refresh the update-all button.
     */
    public void onTaskRemoved(DownloadTask task) {
        if (dataProvider != null) {
            dataProvider.updateTask(task);
        }
        notifyAdapter();
    }

    public void notifyAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Pause maps to the adapter's onDestroy, while onResume maps to its onStart.
     */
    public void onPause() {
        if (adapter != null) {
            adapter.onDestroy();
        }
    }

    public void refreshAdapter() {
        if (adapter != null) {
            adapter.refreshUpdateAllButton();
        }
    }

    public void onTaskStatusChanged(DownloadTask task) {
        if (dataProvider != null) {
            dataProvider.updateTask(task);
        }
        if (adapter != null) {
            adapter.refreshUpdateAllButton();
        }
        notifyAdapter();

    }

    public void onPackageChanged(String pkgName) {
        // Acts only once the package is no longer installed; the button and list are refreshed
        // only when the manager reports that it removed an entry and an adapter exists.
        if (!AppInstallChecker.INSTANCE.isInstalled(MarketApplication.getRootContext(), pkgName)) {
            boolean shouldRefreshUpadteall = dataProvider.removeByPackage(pkgName);
            if (shouldRefreshUpadteall) {
                if (adapter != null) {
                    adapter.refreshUpdateAllButton();
                    notifyAdapter();
                }
            }
        }
    }

    /**
     * Triggers the adapter's update-all action rather than resetting any state held in this class.
     */
    public void resetAdapter() {
        if (adapter != null) {
            adapter.onUpdateAllClicked();
        }
    }


}
