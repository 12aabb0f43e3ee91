/*
 * Renders one assembly as a titled row holding a horizontally scrolling strip of small image
 * cards, plus a more link. bindScrollList takes a caller-owned cache of RecyclerViews keyed by row
 * index. It reuses a cached list only when that list is detached, and otherwise builds a new one
 * backed by a ScrollListVideoAdapter filled from the assembly's image list. Each card shows either
 * an attached app with a download button or just the image's name and description, depending on
 * layoutStyle and the image's link type. Scene lists grow by one entry per level (holder path,
 * then assembly, then card) and go with every exposure, click and download report.
 */
package com.obtezo.gamecenter.module.main.holder;

import android.text.Html;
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
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.download.DownloadActionListener;

import com.obtezo.gamecenter.base.BaseExposeAdapter;
import com.obtezo.gamecenter.base.BaseViewHolder;
import com.obtezo.gamecenter.common.AssemblyListActivity;
import com.obtezo.gamecenter.module.main.adapter.CommAssAdapter;
import com.obtezo.gamecenter.network.data.AppInfoBto;
import com.obtezo.gamecenter.network.data.ImageAssInfoBto;
import com.obtezo.gamecenter.network.request.SceneInfo;
import com.obtezo.gamecenter.report.SourceReportManage;
import com.obtezo.gamecenter.utils.AppOperatorUtils;
import com.obtezo.gamecenter.utils.AppUtils;
import com.obtezo.gamecenter.utils.DensityUtils;
import com.obtezo.gamecenter.widgets.DownLoadProgressButton;
import com.obtezo.gamecenter.widgets.ExposeLayout;
import com.evnotix.gamecenter.R;

import assembly.AssemblyInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import app.image.ImageLoader;

public class ScrollSmallCardHolder extends BaseViewHolder<AssemblyInfo> {

    /**
     * Host view for the strip's RecyclerView; it is emptied at the start of every bindScrollList
     * so only one list is attached at a time.
     */
    public final FrameLayout recyclerContainer;
    /**
     * These point at the manager and adapter of the most recently built list; when a cached
     * RecyclerView is reused they are not reassigned, so they may belong to a different row.
     */
    public LinearLayoutManager layoutManager;
    public ScrollListVideoAdapter adapter3;

    public LinearLayout moreLayout;
    public TextView allText;
    public TextView nameText;

    /**
     * Card variant selector: 21 gives app cards for link type 1 with no video tag, and any other
     * value gives video-tagged cards whose app form needs link type 6.
     */
    public final int layoutStyle;

    public ScrollSmallCardHolder(FragmentActivity activity, View itemView,
                                 ArrayList<SceneInfo> list, WeakReference<DownloadActionListener> listenerRef, CommAssAdapter adapter, int layoutStyle) {
        super(activity, itemView, list, adapter);
        moreLayout = itemView.findViewById(R.id.zy_discover_title_more_ll);
        allText = itemView.findViewById(R.id.zy_discover_title_all_tv);
        nameText = itemView.findViewById(R.id.zy_discover_title_name_tv);
        recyclerContainer = itemView.findViewById(R.id.zy_discover_normal_recyclerView);
        this.layoutStyle = layoutStyle;
        setListener(listenerRef);
    }

    @Override
    public void bindItem(AssemblyInfo data, boolean withItem, boolean visible) {
        super.bindItem(data, withItem, visible);
    }

    @Override
    public void bindPosition(int position) {
    }

    /**
     * Must run after data is set, since it reads the assembly's name, id, type and image list; the
     * cache belongs to the caller and may have its entry at index replaced here.
     */
    public void bindScrollList(final int index, SparseArray<RecyclerView> recyclerViewArray) {
        // Detaches whatever list an earlier bind left in the container so the chosen list can be
        // added below.
        recyclerContainer.removeAllViews();
        nameText.setText(data.getName());
        allText.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        allText.setText(activity.getString(R.string.zy_scroll_more_text));

        // bindPosition is a no-op in this holder.
        bindPosition(index);

        RecyclerView recyclerView = recyclerViewArray.get(index);
        // A cached list that still has a parent is attached to another container and could not be
        // added here, so a new one is built and replaces the cache entry.
        if (recyclerView == null || recyclerView.getParent() != null) {
            recyclerView = new RecyclerView(activity);
            recyclerView.setClipToPadding(false);
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            recyclerView.setPadding(activity.getResources().getDimensionPixelOffset(R.dimen.zy_common_padding_24), 0, activity.getResources().getDimensionPixelOffset(R.dimen.zy_common_padding_24), 0);
            layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
            ArrayList<SceneInfo> sceneInfos = buildSceneList(index);
            adapter3 = new ScrollListVideoAdapter(activity, sceneInfos, listenerRef);
            adapter3.setItems(data.getImageList());
            recyclerView.setAdapter(adapter3);
            // Turns off change animations for this list; the cast relies on the default item
            // animator, which is a SimpleItemAnimator.
            RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
            if (null != itemAnimator) {
                ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
            }
            recyclerViewArray.put(index, recyclerView);
        }

        // A reused list still holds the items of its previous bind, so its adapter is refilled
        // from the current data and fully refreshed; if attaching or refreshing throws, the catch
        // builds a fresh list the same way and stores that in the cache instead.
        try {
            recyclerContainer.addView(recyclerView);
            RecyclerView.Adapter rvAdapter = recyclerView.getAdapter();
            if (rvAdapter instanceof ScrollListVideoAdapter) {
                ((ScrollListVideoAdapter) rvAdapter).setItems(data.getImageList());
            }
            recyclerView.getAdapter().notifyDataSetChanged();
        } catch (Exception e) {
            RecyclerView recyclerView1 = new RecyclerView(activity);
            recyclerView1.setClipToPadding(false);
            recyclerView1.setOverScrollMode(View.OVER_SCROLL_NEVER);
            recyclerView1.setPadding(activity.getResources().getDimensionPixelOffset(R.dimen.zy_common_padding_24), 0, activity.getResources().getDimensionPixelOffset(R.dimen.zy_common_padding_24), 0);
            layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            recyclerView1.setLayoutManager(layoutManager);
            ArrayList<SceneInfo> sceneInfos = buildSceneList(index);
            adapter3 = new ScrollListVideoAdapter(activity, sceneInfos, listenerRef);
            adapter3.setItems(data.getImageList());
            recyclerView1.setAdapter(adapter3);
            recyclerViewArray.put(index, recyclerView1);
            recyclerContainer.addView(recyclerView1);
        }
        // Opens the full list for this assembly with the row's scene path plus an extra entry with
        // id -1 and index -1 for the more link; for example, a holder path of 2 entries arrives
        // with 4.
        moreLayout.setOnClickListener(v -> {
            ArrayList<SceneInfo> sceneInfos = buildSceneList(index);
            SceneInfo moreInfo = new SceneInfo();
            moreInfo.setScene("\u66f4\u591a");
            moreInfo.setSceneId("-1");
            moreInfo.setSceneIndex(-1);
            moreInfo.setSceneType(SourceReportManage.INSTANCE.nextModule(sceneInfos));
            sceneInfos.add(moreInfo);
            AssemblyListActivity.start(activity, data.getId(), 1,
                    this.data.getType(), this.data.getName(), "",
                    -1, sceneInfos);
        });
    }

    /**
     * Copies the holder's scene path and appends one entry for this assembly at the given row
     * index, leaving this.sceneInfos unchanged; a path of 2 entries yields a new list of 3, whose
     * last type comes from nextModule over the unextended path.
     */
    public final ArrayList<SceneInfo> buildSceneList(int index) {
        SceneInfo sceneInfo = new SceneInfo();
        sceneInfo.setScene(data.getName());
        sceneInfo.setSceneId("" + data.getId());
        sceneInfo.setSceneIndex(index);
        sceneInfo.setSceneType(SourceReportManage.INSTANCE.nextModule(this.sceneInfos));
        ArrayList<SceneInfo> sceneInfos = new ArrayList<>(this.sceneInfos);
        sceneInfos.add(sceneInfo);
        return sceneInfos;
    }

    /**
     * Adapter for the card strip; it consults and updates the base adapter's exposure records
     * before sending each card's valid and normal exposure reports.
     */
    public class ScrollListVideoAdapter extends BaseExposeAdapter<RecyclerView.ViewHolder> {

        public FragmentActivity activity;
        public List<ImageAssInfoBto> items;
        /**
         * Download listener reference handed to each download button's click handler.
         */
        public final WeakReference<DownloadActionListener> exposeRef;

        public ScrollListVideoAdapter(FragmentActivity context, ArrayList<SceneInfo> list, WeakReference<DownloadActionListener> listenerRef) {
            super(list);
            this.activity = context;
            this.exposeRef = listenerRef;
        }

        /**
         * Copies the argument into a list the adapter owns, reusing that list after the first
         * call, so later changes to the caller's list are not seen; the argument must be non-null
         * and callers still have to notify the adapter.
         */
        public void setItems(List<ImageAssInfoBto> list) {
            if (items != null) {
                items.clear();
            } else {
                items = new ArrayList<>();
            }
            items.addAll(list);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(parent.getContext(), R.layout.main_recycler_small_card_item, null);
            return new AppHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindAppHolder((AppHolder) holder, position);
        }

        @Override
        public int getItemCount() {
            // Zero until setItems has been called.
            return items == null ? 0 : items.size();
        }

        /**
         * Loads the image with a gradient over the info area, sets spacing, picks the app or plain
         * form, then wires clicks and exposure callbacks; every bind builds a fresh card-level
         * scene list through getSceneList.
         */
        public final void bindAppHolder(final AppHolder appHolder, int position) {
            ImageAssInfoBto item = items.get(position);
            ImageLoader.getInstance().loadWithGradient(ScrollSmallCardHolder.this.activity, item.getImageUrl(), appHolder.topicBackground, appHolder.infoLayout, AppUtils.dpToPx(ScrollSmallCardHolder.this.activity, 12.0F), R.drawable.ic_big_image_placeholder);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) appHolder.rootLayout.getLayoutParams();
            // Every card but the last gets an 8 dp right gap; with 3 items, positions 0 and 1 get
            // 8 dp and position 2 gets 0, so the last card ends at the list's padding.
            if (position == items.size() - 1) {
                lp.rightMargin = 0;
            } else {
                lp.rightMargin = DensityUtils.dp2px(8.0F);
            }
            appHolder.rootLayout.setLayoutParams(lp);

            ArrayList<SceneInfo> sceneList = getSceneList(position);

            if (layoutStyle == 21) { // 2.1 样式
                // In this style only link type 1 with an attached app shows the download button,
                // and the video tag is hidden in both cases.
                if (item.getLinkType() == 1 && item.getAdAppInfo() != null) {
                    appHolder.videoTagIcon.setVisibility(View.GONE);
                    appHolder.downloadButton.setVisibility(View.VISIBLE);
                    bindAppInfo(appHolder, item, sceneList);
                } else {
                    appHolder.videoTagIcon.setVisibility(View.GONE);
                    appHolder.downloadButton.setVisibility(View.GONE);
                    bindImageInfo(appHolder, item);
                }
            } else {
                // Other styles always show the video tag; link type 6 with an app also shows the
                // download button and makes a tap on the info area open the app's detail page.
                if (item.getLinkType() == 6 && item.getAdAppInfo() != null) {
                    appHolder.videoTagIcon.setVisibility(View.VISIBLE);
                    appHolder.downloadButton.setVisibility(View.VISIBLE);
                    bindAppInfo(appHolder, item, sceneList);
                    appHolder.infoLayout.setOnClickListener(v -> reportAppClick(item, sceneList, v));
                } else {
                    appHolder.videoTagIcon.setVisibility(View.VISIBLE);
                    appHolder.downloadButton.setVisibility(View.GONE);
                    // Cleared because a recycled holder may still carry the app-detail listener
                    // from an earlier card.
                    appHolder.infoLayout.setOnClickListener(null);
                    bindImageInfo(appHolder, item);
                }
            }
            // A tap on the image always goes through the shared image-ad click handler, whichever
            // form the card took.
            appHolder.topicBackground.setOnClickListener(v -> reportDownloadClick(item, sceneList, v));
            // The first callback handles the valid exposure and the second the normal one; each
            // lambda captures this card's item and scene list.
            appHolder.exposeLayout.setExposeCallbacks(() -> reportValidExpose(item, sceneList), () -> reportNormalExpose(item, sceneList));
        }

        /**
         * Returns null as Unit for the Kotlin callback type; the item is recorded whether or not
         * it has an app, but only items with an app produce a report.
         */
        private Unit reportValidExpose(ImageAssInfoBto item, ArrayList<SceneInfo> sceneList) {
            if (!isValidExpose(item)) {
                AppInfoBto appInfo = item.getAdAppInfo();
                if (appInfo != null) {
                    SourceReportManage.INSTANCE.reportShow(sceneList, appInfo, true);
                }
                addValidExposeObject(item);
            }
            return null;
        }

        /**
         * Counterpart of reportValidExpose for the normal exposure record and report.
         */
        private Unit reportNormalExpose(ImageAssInfoBto item, ArrayList<SceneInfo> sceneList) {
            if (!isNormalExpose(item)) {
                AppInfoBto appInfo = item.getAdAppInfo();
                if (appInfo != null) {
                    SourceReportManage.INSTANCE.reportShow(sceneList, appInfo, false);
                }
                addNormalExposeObject(item);
            }
            return null;
        }

        private void reportDownloadClick(ImageAssInfoBto item, ArrayList<SceneInfo> sceneList, View v) {
            AppUtils.handleImageAdClick(ScrollSmallCardHolder.this.activity, item, sceneList);
        }

        /**
         * Does nothing unless the item has an app with non-empty track data; otherwise it reports
         * the click on the scene path and opens that app's detail page.
         */
        private void reportAppClick(ImageAssInfoBto item, ArrayList<SceneInfo> sceneList, View v) {
            AppInfoBto adAppInfo = item.getAdAppInfo();
            if (adAppInfo == null || TextUtils.isEmpty(adAppInfo.getTrackData())) return;

            SourceReportManage.INSTANCE.reportClick(sceneList, adAppInfo);
            AppUtils.startAppDetail(ScrollSmallCardHolder.this.activity, adAppInfo.getRefId(), adAppInfo.getTrackData(), adAppInfo.getPackageName(), sceneList);
        }

        /**
         * Extends the adapter's scene list with an app entry (scene APP, id -1, type app_1, index
         * = card position); at position 2 on a 3-entry path it returns 4 entries, the last with
         * index 2.
         */
        public final ArrayList<SceneInfo> getSceneList(int position) {
            SceneInfo sceneInfo = new SceneInfo();
            sceneInfo.setScene("APP");
            sceneInfo.setSceneId("-1");
            sceneInfo.setSceneIndex(position);
            sceneInfo.setSceneType("app_1");

            ArrayList<SceneInfo> sceneInfos = new ArrayList<>(getSceneInfoList());
            sceneInfos.add(sceneInfo);
            return sceneInfos;
        }

        /**
         * The title comes from the app, and the description prefers the image's own text, falls
         * back to the app's brief and is rendered as HTML; when both are empty the description
         * view is left as it was.
         */
        public final void bindAppInfo(AppHolder appHolder, ImageAssInfoBto item, ArrayList<SceneInfo> sceneInfos) {
            AppInfoBto appInfo = item.getAdAppInfo();
            if (appInfo == null)
                return;
            appHolder.appNameText.setText(appInfo.getName());
            String desc = "";
            if (!TextUtils.isEmpty(item.getDescription())) {
                desc = item.getDescription();
            } else {
                desc = appInfo.getBriefDesc();
            }
            if (!TextUtils.isEmpty(desc)) {
                appHolder.appDescText.setText(Html.fromHtml(desc));
            }
            bindDownloadButton(appHolder.downloadButton, appInfo, sceneInfos);
        }

        /**
         * Syncs the button with the app's current download state, then attaches a click handler
         * carrying the listener reference, hot flag, business type and this card's scene path.
         */
        public void bindDownloadButton(final DownLoadProgressButton view, AppInfoBto appInfo, ArrayList<SceneInfo> sceneInfos) {
            AppOperatorUtils.refreshButton(activity, view, appInfo);
            view.setOnClickListener(new AppOperatorUtils.CommonAppClick(activity, appInfo, exposeRef, appInfo.getHot(), appInfo.getBusinessType(), sceneInfos));
        }

        /**
         * Plain form: the image's own name and description, set as plain text.
         */
        public final void bindImageInfo(AppHolder appHolder, ImageAssInfoBto item) {
            appHolder.appNameText.setText(item.getImageName());
            appHolder.appDescText.setText(item.getDescription());
        }

        /**
         * Holds one card's views; bindAppHolder treats rootLayout's layout params as margin
         * params.
         */
        public class AppHolder extends RecyclerView.ViewHolder {
            // item view
            public RelativeLayout rootLayout;
            public final ImageView videoTagIcon;
            public final ImageView topicBackground;

            public TextView appNameText;
            public TextView appDescText;
            public DownLoadProgressButton downloadButton;

            public final RelativeLayout infoLayout;
            public ExposeLayout exposeLayout;

            public AppHolder(View itemView) {
                super(itemView);
                rootLayout = itemView.findViewById(R.id.zy_discover_app_rl);
                videoTagIcon = itemView.findViewById(R.id.iv_video_tag);
                topicBackground = itemView.findViewById(R.id.iv_topic_bg);
                appNameText = itemView.findViewById(R.id.zy_discover_app_name);
                appDescText = itemView.findViewById(R.id.zy_discover_app_desc);
                downloadButton = itemView.findViewById(R.id.zy_discover_state_app_btn);
                infoLayout = itemView.findViewById(R.id.rl_app_info);
                exposeLayout = itemView.findViewById(R.id.el_expose);
            }
        }
    }
}
