/*
 * Renders one list module: a title row with a "more" link and a horizontal list of app items.
 * bindScrollList takes a cached RecyclerView for the position from a caller-supplied SparseArray,
 * builds a new one when none can be reused, and refills its inner adapter with the module's app
 * list. Scene lists grow by copying the inherited sceneInfos and appending one SceneInfo per level
 * (the module, then an app or "more"). Those lists go into show and click reports and into
 * navigation. Exposure reports are recorded on the outer holder's adapter so each app is reported
 * once per kind.
 */
package com.obtezo.gamecenter.module.main.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.download.DownloadActionListener;
import app.image.ImageLoader;

import com.obtezo.gamecenter.base.BaseViewHolder;
import com.obtezo.gamecenter.common.AssemblyListActivity;
import com.obtezo.gamecenter.module.main.adapter.CommAssAdapter;
import com.obtezo.gamecenter.network.data.AppInfoBto;
import com.obtezo.gamecenter.network.request.SceneInfo;
import com.obtezo.gamecenter.report.SourceReportManage;
import com.obtezo.gamecenter.utils.AppOperatorUtils;
import com.obtezo.gamecenter.utils.AppStatusUtils;
import com.obtezo.gamecenter.widgets.DownLoadProgressButton;
import com.obtezo.gamecenter.widgets.ExposeLayout;
import com.evnotix.gamecenter.R;

import assembly.AssemblyInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * 推荐列表数据适配
 */

public class ScrollListHolder extends BaseViewHolder<AssemblyInfo> {

    /**
     * Host for the horizontal RecyclerView; bindScrollList empties it before adding the view for
     * the bound position.
     */
    public final  FrameLayout recyclerContainer;
    /**
     * Reassigned only when bindScrollList builds a new RecyclerView; when a cached one is reused
     * this still refers to the last adapter built, which may belong to another position.
     */
    public ScrollListAdapter scrollAdapter;
    public TextView titleView;
    public LinearLayout moreLayout;
    public TextView allTextView;
    /**
     * Like scrollAdapter, replaced only when a new RecyclerView is built, so after a cache hit it
     * may not belong to the view now shown.
     */
    public LinearLayoutManager layoutManager;

    /**
     * Views are looked up once here; exposeRef is handed to setListener in the base class.
     */
    public ScrollListHolder(FragmentActivity activity, View itemView, ArrayList<SceneInfo> scene, WeakReference<DownloadActionListener> exposeRef, CommAssAdapter iRefreshListener){
        super(activity, itemView, scene, iRefreshListener);
        titleView = itemView.findViewById(R.id.zy_discover_title_name_tv);
        moreLayout = itemView.findViewById(R.id.zy_discover_title_more_ll);
        allTextView = itemView.findViewById(R.id.zy_discover_title_all_tv);
        recyclerContainer = itemView.findViewById(R.id.zy_discover_normal_recyclerView);

        setListener(exposeRef);
    }

    /**
     * Adds nothing to the base binding; the title and the inner list are set by bindScrollList.
     */
    @Override
    public void bindItem(AssemblyInfo item, boolean showLine, boolean firstData) {
        super.bindItem(item, showLine,firstData);

    }

    /**
     * itemAdapter caches one RecyclerView per holder position and is shared across binds, so a
     * recycled holder shows the same RecyclerView instance for a position instead of rebuilding
     * it.
     */
    public void bindScrollList(int position, SparseArray<RecyclerView> itemAdapter, int dataType) {
        // 每次复用必须清空，先前存放的View
        recyclerContainer.removeAllViews();

        titleView.setText(data.getTitle());
        bindPosition(position);

        RecyclerView itemView = itemAdapter.get(position);
        // A cached view that still has a parent is attached to another container, and adding it
        // again would throw IllegalStateException. A fresh view is built instead and overwrites
        // the cache entry.
        if (itemView == null || itemView.getParent() != null) {
            itemView = new RecyclerView(activity);
            itemView.setClipToPadding(false);
            itemView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            // With setClipToPadding(false), the start padding only insets the first item; items
            // still scroll through the padded area.
            itemView.setPadding(activity.getResources().getDimensionPixelOffset(R.dimen.zy_common_padding_24), 0, 0, 0);
            layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            itemView.setLayoutManager(layoutManager);
            // Adds this module's entry, with the holder position as its index, to the inherited
            // scene path.
            ArrayList<SceneInfo> sceneInfos = buildSceneList(position);
            scrollAdapter = new ScrollListAdapter(activity, sceneInfos,listenerRef);
            scrollAdapter.setData(this.data.getAppList());
            itemView.setAdapter(scrollAdapter);
            itemAdapter.put(position,itemView);
        }
        // If adding or rebinding fails, the catch block builds a fresh RecyclerView, caches it and
        // adds it. That path uses the dp_8 start padding instead of zy_common_padding_24.
        try {
            recyclerContainer.addView(itemView);
            final RecyclerView.Adapter adapter = itemView.getAdapter();
            if (adapter instanceof ScrollListAdapter) {
                ScrollListAdapter scrollListAdapter = (ScrollListAdapter) adapter;
                // A freshly built view already received setData, so this call copies the same list
                // a second time. It matters for a cached view, whose adapter may hold an older app
                // list.
                scrollListAdapter.setData(data.getAppList());
            }
            // setData does not notify the RecyclerView itself, so this refresh is what redraws the
            // items.
            itemView.getAdapter().notifyDataSetChanged();
        }catch (Exception e){
            itemView = new RecyclerView(activity);
            itemView.setClipToPadding(false);
            itemView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            itemView.setPadding(activity.getResources().getDimensionPixelOffset(R.dimen.dp_8), 0, 0, 0);
            layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            itemView.setLayoutManager(layoutManager);
            ArrayList<SceneInfo> sceneInfos = buildSceneList(position);
            scrollAdapter = new ScrollListAdapter(activity, sceneInfos,listenerRef);
            scrollAdapter.setData(this.data.getAppList());
            itemView.setAdapter(scrollAdapter);
            itemAdapter.put(position,itemView);
            recyclerContainer.addView(itemView);
        }

    }

    // 绑定位置
    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void bindPosition(int position) {
        // With no data, no click listener is set on moreLayout.
        if (this.data == null) {
            return;
        }
        allTextView.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
        allTextView.setText(activity.getString(R.string.zy_scroll_more_text));

        // The lambda captures the position of this bind, so a later click uses it even after
        // rebinding.
        moreLayout.setOnClickListener(v-> onMoreClicked(position,v));

    }

    /**
     * Builds the module's scene path and appends a "更多" entry with id "-1" and index -1. For
     * inherited [A] the result is [A, module, more]. The list activity is then opened with the
     * module id, type and title.
     */
    private void onMoreClicked(int position, View v) {
        //点击更多时的跳转
        ArrayList<SceneInfo> scenes = buildSceneList(position);
        SceneInfo sceneTopic = new SceneInfo();
        sceneTopic.setScene("更多");
        sceneTopic.setSceneId("-1");
        sceneTopic.setSceneIndex(-1);
        //获取下一个模块名称
        sceneTopic.setSceneType(SourceReportManage.INSTANCE.nextModule(scenes));
        scenes.add(sceneTopic);
        AssemblyListActivity.start(activity, data.getId(), 0, data.getType(), data.getTitle(), "", -1, scenes);
    }

    /**
     * The inherited sceneInfos is copied, never modified, so every call starts from the same base.
     * nextModule is computed from that base list before this module's entry is appended.
     */
    public final ArrayList<SceneInfo> buildSceneList(int position) {
        SceneInfo sceneTopic = new SceneInfo();
        sceneTopic.setScene(data.getTitle());
        // The numeric id becomes a string by concatenation, e.g. 42 becomes "42".
        sceneTopic.setSceneId(data.getId() + "");
        sceneTopic.setSceneIndex(position);
        //获取下一个模块名称
        String moduleName = SourceReportManage.INSTANCE.nextModule(sceneInfos);
        sceneTopic.setSceneType(moduleName);
        ArrayList<SceneInfo> infoList = new ArrayList<>(sceneInfos);
        infoList.add(sceneTopic);
        return infoList;
    }

    /**
     * A non-static inner class, so item binding can read the outer holder's activity, adapter,
     * dataList and position.
     */
    public class ScrollListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<AppInfoBto> apps;
        public FragmentActivity activity;
        /**
         * Filled once in the constructor from a copy; later changes to the caller's list are not
         * seen here.
         */
        public final ArrayList<SceneInfo> sceneList = new ArrayList<>();
        public final WeakReference<DownloadActionListener> exposeRef;

        public ScrollListAdapter(FragmentActivity activity, ArrayList<SceneInfo> sceneList, WeakReference<DownloadActionListener> exposeRef) {
            this.activity = activity;
            this.exposeRef = exposeRef;
            if (sceneList != null) {
                this.sceneList.addAll(sceneList);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with no parent, so the root's layout_* attributes from the XML are not
            // applied.
            View view = View.inflate(parent.getContext(), R.layout.zy_page_scroll_app_item, null);
            return new AppHolder(view);
        }

        @Override
        public int getItemCount() {
            // Before the first setData, apps is null and the list shows no items.
            return apps == null ? 0 : apps.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            AppHolder holder1 = (AppHolder) holder;
            bindAppHolder(holder1, position);
        }

        public final void bindAppHolder(AppHolder holder, int position) {
            AppInfoBto app = apps.get(position);
            holder.nameView.setText(app.getName());
            holder.cornerView.setVisibility(View.GONE);

            ImageLoader.getInstance().loadAppIcon(activity, holder.iconView, app.getImgUrl(), R.drawable.shape_placeholder_app_icon);
            if (app.isZennoRioType()) {
                holder.zennoRioIcon.setVisibility(View.VISIBLE);
            } else {
                holder.zennoRioIcon.setVisibility(View.GONE);
            }
            // Each item's path is the adapter's path plus an "APP" entry at the item index. Click,
            // download and exposure reports all share it.
            ArrayList<SceneInfo> sceneList = getSceneList(position);

            bindDownloadButton(holder.downloadButton, app, position, sceneList);
            holder.iconView.setOnClickListener(v -> ScrollListAdapter.this.onAppClick(activity, app, sceneList));

            // The last item gets the wider zy_common_padding_24 end padding; every other item gets
            // zy_common_padding_16.
            if (position == apps.size() - 1) {
                holder.container.setPadding(0, 0, ScrollListHolder.this.activity.getResources().getDimensionPixelOffset(R.dimen.zy_common_padding_24), 0);
            } else {
                holder.container.setPadding(0, 0, ScrollListHolder.this.activity.getResources().getDimensionPixelOffset(R.dimen.zy_common_padding_16), 0);
            }
            // The first callback reports a valid exposure and the second a normal one; both are
            // deduplicated per app on the outer adapter.
            holder.exposeLayout.setExposeCallbacks(
                    () -> reportValidExpose(app, sceneList),
                    () -> reportNormalExpose(app, sceneList)
            );

        }

        /**
         * Returns null typed as Unit to satisfy the Kotlin function-type callback. Once an app is
         * recorded as exposed, later exposures of it are skipped.
         */
        private Unit reportNormalExpose(AppInfoBto app, ArrayList<SceneInfo> list) {
            if (!ScrollListHolder.this.adapter.isNormalExpose(app)) {
                SourceReportManage.INSTANCE.reportShow(list, app, false);
                ScrollListHolder.this.adapter.addNormalExposeObject(app);
            }
            return null;
        }

        /**
         * Same as reportNormalExpose, but reportShow gets true and the app goes into the
         * valid-exposure record.
         */
        private Unit reportValidExpose(AppInfoBto app, ArrayList<SceneInfo> list) {
            if (!ScrollListHolder.this.adapter.isValidExpose(app)) {
                SourceReportManage.INSTANCE.reportShow(list, app, true);
                ScrollListHolder.this.adapter.addValidExposeObject(app);
            }
            return null;
        }

        /**
         * Example: with an adapter path [A, M] and position 2, the result is [A, M, APP(id "-1",
         * index 2, type "app_1")]. Each call returns a new list.
         */
        public final ArrayList<SceneInfo> getSceneList(int position) {

            SceneInfo sceneTopic = new SceneInfo();
            sceneTopic.setScene("APP");
            sceneTopic.setSceneId("-1");
            sceneTopic.setSceneIndex(position);
            sceneTopic.setSceneType("app_1");
            ArrayList<SceneInfo> sceneList = new ArrayList<>(this.sceneList);
            sceneList.add(sceneTopic);
            return sceneList;
        }

        /**
         * The existing list is cleared in place and refilled by copying, so the caller's list is
         * never held. A null argument leaves an empty list. The RecyclerView is not notified.
         */
        public void setData(List<AppInfoBto> apps) {
            if (this.apps != null) {
                this.apps.clear();
            } else {
                this.apps = new ArrayList<>();
            }
            if (apps == null) {
                return;
            }
            this.apps.addAll(apps);
        }

        private void onAppClick(Context context, AppInfoBto app, ArrayList<SceneInfo> sceneList) {
            reportAppClick(context, app, sceneList);
        }

        /**
         * A click is ignored when the app or context is null or the app has no track data.
         * Otherwise it is reported before the detail page opens.
         */
        public final void reportAppClick(Context context, AppInfoBto app, ArrayList<SceneInfo> sceneList) {
            if (app == null || context == null || TextUtils.isEmpty(app.getTrackData())) {
                return;
            }
            SourceReportManage.INSTANCE.reportClick(sceneList,app);
            AppStatusUtils.startAppDetail(context, app.getRefId(), app.getTrackData(), app.getPackageName(), sceneList);

        }

        /**
         * The button's state comes from the app, and its tag holds the item index.
         * bindAdapterContext receives the outer holder's position, not this item's index.
         */
        public void bindDownloadButton(DownLoadProgressButton button, AppInfoBto app, int index, ArrayList<SceneInfo> sceneInfo) {
            AppOperatorUtils.refreshButton(activity, button, app);
            button.setOnClickListener(new AppOperatorUtils.CommonAppClick(activity, app, exposeRef, app.getHot(), app.getBusinessType(), sceneInfo));
            button.setTag(R.id.zy_click_position, index);
            AppOperatorUtils.CommonAppClick.bindAdapterContext(app, ScrollListHolder.this.activity,
                    ScrollListHolder.this.dataList, ScrollListHolder.this.position, ScrollListHolder.this.adapter);
        }

        /**
         * Item views are looked up once per created holder and then reused by every bind.
         */
        public class AppHolder extends RecyclerView.ViewHolder {
            public RelativeLayout container;
            public ExposeLayout exposeLayout;
            public TextView nameView;
            public DownLoadProgressButton downloadButton;
            public ImageView cornerView;
            public ImageView zennoRioIcon;
            public ImageView iconView;

            public AppHolder(View itemView) {
                super(itemView);
                container = itemView.findViewById(R.id.zy_discover_app_rl);
                exposeLayout = itemView.findViewById(R.id.el_expose);
                nameView = itemView.findViewById(R.id.zy_discover_app_name);
                downloadButton = itemView.findViewById(R.id.zy_discover_state_app_btn);
                iconView = itemView.findViewById(R.id.zy_discover_app_img);
                cornerView = itemView.findViewById(R.id.zy_discover_app_corner);
                zennoRioIcon = itemView.findViewById(R.id.iv_zennoRio);
            }
        }

    }

}
