/*
 * Renders a search-result block as a title plus one horizontally scrolling row of app cards, with
 * the title's "more" link hidden. bindScrollList hides the block when there are no apps. Otherwise
 * it takes the RecyclerView cached for the block index in a caller-owned SparseArray, or builds a
 * new one, and attaches it to the container. The inner adapter copies the app list, sizes cards
 * from the screen width, and wires download, detail-open and exposure reporting. Reporting scene
 * lists nest: the holder's scenes, then a search title and recommendation module entry, then one
 * APP entry per card.
 */
package com.obtezo.gamecenter.module.search.holder;

import app.download.DownloadActionListener;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.image.ImageLoader;

import com.obtezo.gamecenter.base.BaseExposeAdapter;
import com.obtezo.gamecenter.base.BaseRecyclerAdapter;
import com.obtezo.gamecenter.base.BaseViewHolder;
import com.obtezo.gamecenter.network.data.AppInfoBto;
import com.obtezo.gamecenter.network.data.AssemblyInfoBto;
import com.obtezo.gamecenter.network.request.SceneInfo;
import com.obtezo.gamecenter.report.SourceReportManage;
import com.obtezo.gamecenter.utils.AppOperatorUtils;
import com.obtezo.gamecenter.utils.AppUtils;
import com.obtezo.gamecenter.widgets.DownLoadProgressButton;
import com.obtezo.gamecenter.widgets.ExposeLayout;
import com.evnotix.gamecenter.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * 搜索结果，横版展示，没有“更多”
 *
 */
public class SearchScrollListNoMoreHolder extends BaseViewHolder<AssemblyInfoBto> {
    public LinearLayout titleMoreLayout;
    public TextView titleText;
    public ConstraintLayout titleLayout;
    public final FrameLayout recyclerContainer;
    /**
     * Adapter of the most recently built row. A row rebuilt in the catch path of bindScrollList
     * gets its own adapter, which is not stored here.
     */
    public ScrollListNoMoreAdapter scrollAdapter;
    public LinearLayoutManager layoutManager;

    /**
     * Pixel width of the display, written by each ScrollListNoMoreAdapter constructor and read in
     * onCreateViewHolder. A value of 0 makes cards wrap their content instead.
     */
    public int screenWidth;
    /**
     * Never null: the constructor and bindScrollList both store an empty string for a null or
     * empty value. Every scene entry built in this file carries it.
     */
    public String sceneExtra;

    public SearchScrollListNoMoreHolder(FragmentActivity activity, View convertView,String source, String subjectCode,
                                        ArrayList<SceneInfo> sceneInfos, String sceneExtra, WeakReference<DownloadActionListener> listenerRef, BaseRecyclerAdapter adapter) {
        super(activity, convertView, sceneInfos, adapter);
        titleMoreLayout = (LinearLayout) convertView.findViewById(R.id.zy_discover_title_more_ll);
        titleLayout = (ConstraintLayout) convertView.findViewById(R.id.zy_discover_common_title);
        titleText = (TextView) convertView.findViewById(R.id.zy_discover_title_name_tv);
        // Hidden once here; nothing in this holder shows it again.
        titleMoreLayout.setVisibility(View.GONE);
        recyclerContainer = (FrameLayout) convertView.findViewById(R.id.zy_discover_normal_recyclerView);
        this.setListener(listenerRef);
        if(TextUtils.isEmpty(sceneExtra)){
            this.sceneExtra = "";
        }else{
            this.sceneExtra = sceneExtra;
        }
    }

    /**
     * Copies the holder's scene list and appends two entries. The first is a search-result title
     * with index -1; the second is a recommendation module at the given block index, whose type
     * comes from nextModule over the original list. With two inherited scenes the result has four
     * entries, and the holder's own list is left unchanged.
     */
    public final ArrayList<SceneInfo> buildSceneList(int index) {
        final ArrayList<SceneInfo> sceneList = new ArrayList<>(this.sceneInfos);
        final SceneInfo searchSceneInfo = new SceneInfo();
        searchSceneInfo.setScene("搜索结果");
        searchSceneInfo.setSceneId("-1");
        searchSceneInfo.setSceneIndex(-1);
        searchSceneInfo.setSceneType("title_2");
        searchSceneInfo.setSceneExtra(sceneExtra);
        sceneList.add(searchSceneInfo);

        final SceneInfo sceneInfo = new SceneInfo();
        sceneInfo.setScene("智能推荐");
        sceneInfo.setSceneId("-1");
        sceneInfo.setSceneIndex(index);
        sceneInfo.setSceneType(SourceReportManage.INSTANCE.nextModule(this.sceneInfos));
        sceneInfo.setSceneExtra(sceneExtra);
        sceneList.add(sceneInfo);
        return sceneList;
    }

    /**
     * Binds the block at index, reusing viewsArray's RecyclerView for that index when possible.
     * The sceneExtra passed here replaces the constructor's value and goes into any adapter built
     * during this call.
     */
    public void bindScrollList(int index, SparseArray<RecyclerView> viewsArray, String sceneExtra){
        // With no data or an empty app list, the title and row are hidden and binding stops,
        // leaving any cached view untouched.
        if(this.data == null || this.data.getAppList() == null || this.data.getAppList().size() == 0){
            titleLayout.setVisibility(View.GONE);
            recyclerContainer.setVisibility(View.GONE);
            return;
        }
        if(TextUtils.isEmpty(sceneExtra)){
            this.sceneExtra = "";
        }else{
            this.sceneExtra = sceneExtra;
        }
        // Detaches the previously shown row, so the container holds only the row added below and a
        // cached row has no parent when reused.
        recyclerContainer.removeAllViews();
        titleText.setText(TextUtils.isEmpty(data.getAssName()) ? activity.getString(R.string.recommend_title_4) : data.getAssName());

        bindPosition(index);
        RecyclerView view = viewsArray.get(index);
        // A cached view that still has a parent would make addView throw, so a new one is built
        // instead. A reused view keeps the adapter and app list it was created with, and the
        // notify call below only rebinds that copy.
        if (view == null || view.getParent() != null) {
            view = new RecyclerView(activity);
            view.setClipToPadding(false);
            view.setOverScrollMode(View.OVER_SCROLL_NEVER);
            view.setPadding(activity.getResources().getDimensionPixelOffset(R.dimen.zy_common_padding_24), 0,
                    0, activity.getResources().getDimensionPixelOffset(R.dimen.zy_common_padding_8));
            layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            view.setLayoutManager(layoutManager);
            ArrayList<SceneInfo> list = buildSceneList(index);
            scrollAdapter = new ScrollListNoMoreAdapter(activity, listenerRef, list, sceneExtra);
            scrollAdapter.setAppList(data.getAppList());
            view.setAdapter(scrollAdapter);
            viewsArray.put(index, view);
        }

        // If attaching or notifying throws, a fresh row with its own adapter replaces the cache
        // entry. It is added without a notify call because a new adapter binds on first layout.
        try {
            recyclerContainer.addView(view);
            view.getAdapter().notifyDataSetChanged();
        } catch (Exception e) {
            view = new RecyclerView(activity);
            view.setClipToPadding(false);
            view.setOverScrollMode(View.OVER_SCROLL_NEVER);
            view.setPadding(activity.getResources().getDimensionPixelOffset(R.dimen.zy_common_padding_24), 0,
                    0, activity.getResources().getDimensionPixelOffset(R.dimen.zy_common_padding_8));
            layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            view.setLayoutManager(layoutManager);
            ArrayList<SceneInfo> list = buildSceneList(index);
            ScrollListNoMoreAdapter tmpAdapter = new ScrollListNoMoreAdapter(activity, listenerRef, list, sceneExtra);
            tmpAdapter.setAppList(data.getAppList());
            view.setAdapter(tmpAdapter);
            viewsArray.put(index, view);
            recyclerContainer.addView(view);
        }
    }

    /**
     * Does nothing here; bindScrollList calls it before choosing the row view.
     */
    @Override
    public void bindPosition(int index) {
    }

    /**
     * Adapter for one row. It holds its own copy of the apps and the scene list given at
     * construction, which getSceneList extends per card.
     */
    public class ScrollListNoMoreAdapter extends BaseExposeAdapter<RecyclerView.ViewHolder> {
        public final WeakReference<DownloadActionListener> exposeCallbackRef;

        public ScrollListNoMoreAdapter(FragmentActivity activity, WeakReference<DownloadActionListener> callbackRef, ArrayList<SceneInfo> infos, String sceneExtra) {
            super(infos);
            this.activity = activity;
            this.exposeCallbackRef = callbackRef;
            // Writes the outer holder's screenWidth, so the value is set before this adapter
            // creates any card.
            screenWidth = this.activity.getResources().getDisplayMetrics().widthPixels;
            this.sceneExtra = sceneExtra;
        }

        public List<AppInfoBto> appList;

        /**
         * Always replaces the list with a fresh copy. A null input leaves it empty, so
         * getItemCount returns 0.
         */
        public void setAppList(List<AppInfoBto> appList) {
            this.appList = new ArrayList<>();
            if (appList == null) return;
            this.appList.addAll(appList);
        }

        public String sceneExtra;
        public FragmentActivity activity;

        public class AppHolder extends RecyclerView.ViewHolder {
            public TextView nameText;
            public DownLoadProgressButton downloadButton;
            public ImageView iconImage;
            public ImageView cornerImage;
            public ExposeLayout exposeLayout;
            public ImageView zennoRioImage;
            public AppHolder(View view) {
                super(view);
                RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.zy_discover_app_rl);
                nameText = (TextView) view.findViewById(R.id.zy_discover_app_name);
                downloadButton = (DownLoadProgressButton) view.findViewById(R.id.zy_discover_state_app_btn);
                iconImage = (ImageView) view.findViewById(R.id.zy_discover_app_img);
                cornerImage = (ImageView) view.findViewById(R.id.zy_discover_app_corner);
                exposeLayout = (ExposeLayout) view.findViewById(R.id.el_expose);
                zennoRioImage = (ImageView) view.findViewById(R.id.iv_zennoRio);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int arg1) {
            View view = View.inflate(parent.getContext(), R.layout.zy_page_scroll_app_item, null);
            if (screenWidth > 0) {
                // Cards are a fixed fraction of the screen. For example, 1080 px / 4.7 = 229.8,
                // cast to 229 px, so a little over four and a half cards show at once.
                RecyclerView.LayoutParams params = new RecyclerView.LayoutParams((int)(screenWidth / 4.7f), RecyclerView.LayoutParams.WRAP_CONTENT);
                view.setLayoutParams(params);
            } else {
                RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.WRAP_CONTENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT);
                view.setLayoutParams(params);
            }
            return new AppHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int index) {
            AppHolder holderMenu = (AppHolder) holder;
            bindAppItem(holderMenu, index);
        }

        @Override
        public int getItemCount() {
            return appList == null ? 0 : appList.size();
        }

        /**
         * Fills one card and builds its scene list once, so the download button, icon click and
         * both exposure callbacks all report the same scenes for this index.
         */
        public final void bindAppItem(final AppHolder holder, final int index) {
            final AppInfoBto bto = appList.get(index);
            holder.nameText.setText(bto.getName());
            // The corner badge is always hidden in this row. The special-type badge is set both
            // ways on every bind because holders are recycled.
            holder.cornerImage.setVisibility(View.GONE);
            ImageLoader.getInstance().loadAppIcon(activity, holder.iconImage, bto.getImgUrl(),R.drawable.shape_placeholder_app_icon);
            if(bto.isZennoRioType()){
                holder.zennoRioImage.setVisibility(View.VISIBLE);
            }else{
                holder.zennoRioImage.setVisibility(View.GONE);
            }

            final ArrayList<SceneInfo> sceneList = getSceneList(index);

            bindDownloadButton(holder.downloadButton, bto, sceneList);
            holder.iconImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SourceReportManage.INSTANCE.reportClick(sceneList, bto);
                    new StringBuilder().append("智能推荐101138（搜索-搜索结果）>>>>>点击进详情=").append(bto.getName());
                    openDetail(activity, bto, sceneList);
                }
            });

            // The cast holds because onCreateViewHolder gives every item
            // RecyclerView.LayoutParams, which extends MarginLayoutParams. Only the last card gets
            // an end margin. Others are reset to 0 because a recycled holder may still carry the
            // margin from an earlier last position.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
            if(index == appList.size() - 1){
                params.setMarginEnd(activity.getResources().getDimensionPixelOffset(R.dimen.zy_common_padding_8));
            }else{
                params.setMarginEnd(0);
            }
            holder.itemView.setLayoutParams(params);
            // The first callback handles a valid exposure and the second a normal one. Each one
            // skips reporting once the adapter has recorded the app.
            holder.exposeLayout.setExposeCallbacks(
                    () -> reportValidExpose(bto, sceneList),
                    () -> reportNormalExpose(bto, sceneList)
            );
        }

        public void bindDownloadButton(DownLoadProgressButton button, AppInfoBto bto, ArrayList<SceneInfo> sceneList) {
            AppOperatorUtils.refreshButton(activity, button, bto);
            // The click handler receives the card's scene list and the weak listener reference, so
            // the row holds the listener only weakly.
            button.setOnClickListener(new AppOperatorUtils.CommonAppClick(activity, bto, exposeCallbackRef, bto.getHot(),bto.getBusinessType(), sceneList));
        }

        /**
         * Appends an APP entry with the card index to a copy of the adapter's base scenes. For
         * example, four base scenes give five entries, the last indexed 0 for the first card.
         */
        public final ArrayList<SceneInfo> getSceneList(int index) {
            final SceneInfo sceneInfo = new SceneInfo();
            sceneInfo.setScene("APP");
            sceneInfo.setSceneId("-1");
            sceneInfo.setSceneIndex(index);
            sceneInfo.setSceneType("app_1");
            sceneInfo.setSceneExtra(sceneExtra);
            final ArrayList<SceneInfo> scenes = new ArrayList<>(getSceneInfoList());
            scenes.add(sceneInfo);
            return scenes;
        }

        /**
         * Reports a valid show only if the adapter has no record of the app, then records it.
         * Returns null where the Kotlin callback type expects Unit.
         */
        private Unit reportValidExpose(AppInfoBto bto, ArrayList<SceneInfo> sceneList) {
            if(!isValidExpose(bto)){
                SourceReportManage.INSTANCE.reportShow(sceneList, bto, true);
                addValidExposeObject(bto);
            }
            return null;
        }

        /**
         * Same as reportValidExpose, but uses the normal exposure check and record.
         */
        private Unit reportNormalExpose(AppInfoBto bto, ArrayList<SceneInfo> sceneList) {
            if(!isNormalExpose(bto)){
                SourceReportManage.INSTANCE.reportShow(sceneList, bto, false);
                addNormalExposeObject(bto);
            }
            return null;
        }

        /**
         * A null app or context opens nothing. Otherwise the detail page gets the app's id,
         * tracking data, package name and this card's scene list.
         */
        public final void openDetail(Context context, AppInfoBto bto, ArrayList<SceneInfo> sceneList) {
            if (bto == null || context == null) {
                return;
            }
            AppUtils.startAppDetail(context, bto.getRefId(), bto.getTrackData(), bto.getPackageName(),sceneList);
        }

    }

}
