/*
 * Builds the panel that lists the apps returned by AppUpdateModule's getUpdatableApps, with a
 * count title above a vertical RecyclerView. The constructor inflates the layout, loads the list,
 * sets the title and then gives the same list object to IgnoreItemAdapter. When a row's cancel
 * button removes an app, the listener reloads the UpdateManager, refreshes the other adapter's
 * update-all button and data, and recounts the title. refresh() fetches a new list and passes it
 * to the adapter.
 */
package com.obtezo.gamecenter.module.appupdate.view;

import app.update.list.UpdateListAdapter;
import app.update2.UpdateAppInfo;
import app.update2.UpdateManager;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obtezo.gamecenter.module.appupdate.AppUpdateModule;
import com.obtezo.gamecenter.module.appupdate.activity.MarketUpdateActivity;
import com.obtezo.gamecenter.network.request.SceneInfo;
import com.evnotix.gamecenter.R;

import java.util.ArrayList;
import java.util.List;

public class IgnoreListView {

    public View rootView;
    public TextView titleView;
    public IgnoreItemAdapter adapter;
    public List<UpdateAppInfo> apps;
    public RecyclerView listView;
    public MarketUpdateActivity activity;
    public UpdateManager controller;
    public UpdateListAdapter helper;
    /**
     * Copied from the caller and copied again for the adapter, so neither sees later changes in
     * the other.
     */
    public final ArrayList<SceneInfo> scenes = new ArrayList<>();

    public IgnoreListView(MarketUpdateActivity activity,
                          UpdateManager controller,
                          UpdateListAdapter helper,
                          ArrayList<SceneInfo> extSceneList) {
        if (extSceneList != null) {
            scenes.addAll(extSceneList);
        }
        this.activity = activity;
        this.controller = controller;
        this.helper = helper;

        rootView = LayoutInflater.from(activity).inflate(R.layout.zy_update_ignore_layout, null, false);
        titleView = rootView.findViewById(R.id.tv_title_name);
        listView = rootView.findViewById(R.id.zy_update_ignore_list);
        // Must run before updateTitle, which calls apps.size(), and before the adapter is built,
        // so both use the same list.
        loadIgnoredApps();
        updateTitle();
        listView.setLayoutManager(new LinearLayoutManager(this.activity, LinearLayoutManager.VERTICAL, false));
        adapter = new IgnoreItemAdapter(this.activity, apps, new IgnoreItemAdapter.IgnoreChangeListener() {
            @Override
            public void onIgnoreChanged() {
                // By this point the adapter has already removed the app from the shared list, so
                // updateTitle counts the new size.
                IgnoreListView.this.controller.reload();
                IgnoreListView.this.helper.refreshUpdateAllButton();
                IgnoreListView.this.helper.notifyDataSetChanged();

                updateTitle();
            }
        }, new ArrayList<>(scenes));
        listView.setAdapter(adapter);
    }


    public int getCount() {
        if (apps == null) {
            return 0;
        }
        return apps.size();
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * Replaces the list reference; the adapter keeps the old one until setData is called, as
     * refresh does.
     */
    public void loadIgnoredApps() {
        apps = AppUpdateModule.Companion.getInstance().getUpdatableApps();
    }

    public void refresh() {
        loadIgnoredApps();
        updateTitle();
        if (adapter != null) {
            adapter.setData(apps);
        }

    }

    /**
     * Drops the references to the list view, root view and activity; the adapter, controller and
     * helper stay set.
     */
    public void release() {


        if (listView != null) {
            this.listView = null;
        }

        if (rootView != null) {
            this.rootView = null;
        }

        if (activity != null) {
            this.activity = null;
        }
    }

    /**
     * An empty list hides both the title and the list; otherwise the count fills the format
     * string, for example three apps give the zy_update_ignore_num text with 3.
     */
    public void updateTitle() {
        if (apps.size() == 0) {
            titleView.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.VISIBLE);
            titleView.setText(String.format(activity.getText(R.string.zy_update_ignore_num).toString(), Integer.valueOf(apps.size())));
        }
    }
}
