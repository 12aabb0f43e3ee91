/*
 * Shows one titled assembly of cards as a horizontally scrolling list inside an outer list row,
 * and links each card to download, detail, ad-click and exposure reporting. The caller shares a
 * SparseArray that caches one inner RecyclerView per row position. bindRecyclerRow reuses the
 * cached list when it is detached and builds a new one otherwise. The inner ScrollListVideoAdapter
 * binds each ImageAssInfoBto into an AppHolder, and cardType together with each item's link type
 * decides whether a card shows app download info or plain image info. Scene lists grow one entry
 * per level: the row appends its assembly entry, each card appends an "APP" entry, and the more
 * link appends a "更多" entry. bindItem must run before bindRecyclerRow, because bindRecyclerRow and
 * the adapters read this.data.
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

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.download.DownloadActionListener;
import app.image.ImageLoader;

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

/**
 * cardType is fixed per holder and is read by the inner adapter. Only the values 23 and 33 get
 * branch-specific binding; any other value binds only the image, margins, banner click and
 * exposure callbacks.
 */
public class ScrollHorizontalBigCardHolder extends BaseViewHolder<AssemblyInfo> {
    public final FrameLayout recyclerContainer;
    public final int cardType;
    /**
     * adapter2 and layoutManager are overwritten whenever a new inner RecyclerView is built. They
     * therefore point at the most recently created list, which is not always the one this holder
     * shows.
     */
    public ScrollListVideoAdapter adapter2;
    public LinearLayoutManager layoutManager;
    public TextView titleNameText;
    public TextView titleAllText;
    public LinearLayout titleMoreLayout;

    public ScrollHorizontalBigCardHolder(FragmentActivity activity, View itemView, ArrayList<SceneInfo> sceneInfos,
                                         WeakReference<DownloadActionListener> weakReference, CommAssAdapter assAdapter, int cardType) {
        super(activity, itemView, sceneInfos, assAdapter);
        titleMoreLayout = itemView.findViewById(R.id.zy_discover_title_more_ll);
        titleAllText = itemView.findViewById(R.id.zy_discover_title_all_tv);
        titleNameText = itemView.findViewById(R.id.zy_discover_title_name_tv);
        recyclerContainer = itemView.findViewById(R.id.zy_discover_normal_recyclerView);
        this.cardType=cardType;

        // 绑定监听
        setListener(weakReference);

    }

    @Override
    public void bindPosition(int position) {
    }

    @Override
    public void bindItem(AssemblyInfo data, boolean isDraw, boolean isOnShow) {
        super.bindItem(data, isDraw, isOnShow);
        if (this.data != null) {
            this.data.getAssemblyId();
        }
    }

    /**
     * Precondition: this.data is non-null (set through bindItem), since the title, scene list and
     * items all come from it. The container is emptied first so it holds at most one inner list
     * after this call.
     */
    public void bindRecyclerRow(final int position, SparseArray<RecyclerView> recyclerViews) {
        // Removing the views detaches the list this holder showed before, so that list's
        // getParent() becomes null and another row can reuse it from the cache.
        recyclerContainer.removeAllViews();
        titleNameText.setText(this.data.getTitle());
        titleAllText.setGravity(Gravity.RIGHT | Gravity.CENTER);
        titleAllText.setText(activity.getString(R.string.zy_scroll_more_text));
        bindPosition(position);
//         从缓存中获取当前行的RecyclerView
        RecyclerView currentRecycler = recyclerViews.get(position);
        // addView throws IllegalStateException for a view that already has a parent. A cached list
        // still attached to another holder's container therefore cannot be reused, and a fresh one
        // is built and replaces the cache entry.
        if (currentRecycler == null || null != currentRecycler.getParent()) {
            currentRecycler = new RecyclerView(activity);
            currentRecycler.setClipToPadding(false);
            currentRecycler.setOverScrollMode(View.OVER_SCROLL_NEVER);

            // Horizontal padding with clipToPadding off insets the first and last cards by the 24
            // padding dimension while letting cards scroll under the edges.
            currentRecycler.setPadding(
                    activity.getResources().getDimensionPixelOffset(R.dimen.zy_common_padding_24),
                    0,
                    activity.getResources().getDimensionPixelOffset(R.dimen.zy_common_padding_24),
                    0
            );

            layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            currentRecycler.setLayoutManager(layoutManager);
            // The inner adapter receives the outer scene chain plus this row's entry, so every
            // card click and exposure carries the row's assembly id and position.
            ArrayList<SceneInfo> sceneInfoList = buildSceneList(position);
            adapter2 = new ScrollListVideoAdapter(activity, sceneInfoList, listenerRef);
            adapter2.setItems(this.data.getImageAssList());
            currentRecycler.setAdapter(adapter2);
            // disable change animation to avoid flicker
            RecyclerView.ItemAnimator itemAnimator = currentRecycler.getItemAnimator();
            // The cast relies on the default item animator being a SimpleItemAnimator, which holds
            // for RecyclerView's DefaultItemAnimator.
            if (itemAnimator != null) {
                ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
            }

            // 每次触发这里,绑定到一个新的RecyclerView
            recyclerViews.put(position, currentRecycler);
        }
//        将view添加到容器中
        try {
            // A reused cached list is refilled from the current data before notifyDataSetChanged,
            // so it shows this row's cards rather than the ones it held when cached. Any exception
            // here falls through to the rebuild below.
            recyclerContainer.addView(currentRecycler);
            RecyclerView.Adapter recyclerViewAdapter = currentRecycler.getAdapter();
            if (recyclerViewAdapter instanceof ScrollListVideoAdapter) {
                ((ScrollListVideoAdapter) recyclerViewAdapter).setItems(this.data.getImageAssList());
            }
            currentRecycler.getAdapter().notifyDataSetChanged();
        } catch (Exception e) {
            // The fallback builds the list the same way as above and overwrites the cache entry
            // for this position, but it does not turn off change animations.
            RecyclerView currentRecycler2 = new RecyclerView(activity);
            currentRecycler2.setClipToPadding(false);
            currentRecycler2.setOverScrollMode(View.OVER_SCROLL_NEVER);

            currentRecycler2.setPadding(
                    activity.getResources().getDimensionPixelOffset(R.dimen.zy_common_padding_24),
                    0,
                    activity.getResources().getDimensionPixelOffset(R.dimen.zy_common_padding_24),
                    0
            );
            layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            currentRecycler2.setLayoutManager(layoutManager);
            ArrayList<SceneInfo> sceneInfoList = buildSceneList(position);
            adapter2 = new ScrollListVideoAdapter(activity, sceneInfoList, listenerRef);
            adapter2.setItems(this.data.getImageAssList());
            currentRecycler2.setAdapter(adapter2);
            recyclerViews.put(position, currentRecycler2);
            recyclerContainer.addView(currentRecycler2);
        }


        titleMoreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with sceneInfos [A], the list passed on is [A, row entry, "更多" entry],
                // where the last entry has id "-1" and index -1 and its type comes from nextModule
                // on the two-entry list.
                ArrayList<SceneInfo> sceneInfoList = buildSceneList(position);
                SceneInfo sceneInfo = new SceneInfo();
                sceneInfo.setScene("更多");
                sceneInfo.setSceneId( "-1");
                sceneInfo.setSceneIndex( -1);
                sceneInfo.setSceneType(SourceReportManage.INSTANCE.nextModule(sceneInfoList));
                sceneInfoList.add(sceneInfo);
                AssemblyListActivity.start(activity, data.getAssemblyId(), 2,
                        data.getSubTitle(), data.getTitle(), "",
                       -1, sceneInfoList);
            }
        });
    }


    /**
     * Copies sceneInfos and appends one entry for this row, so the holder's own list is never
     * modified. Example: assembly id 42 at position 3 gives scene id "42" and index 3. The scene
     * type comes from nextModule applied to the uncopied outer list.
     */
    public final ArrayList<SceneInfo> buildSceneList(int position) {
        SceneInfo sceneInfo = new SceneInfo();
        sceneInfo.setScene(this.data.getTitle());
        sceneInfo.setSceneId("" + this.data.getAssemblyId());
        sceneInfo.setSceneIndex(position);
        sceneInfo.setSceneType( SourceReportManage.INSTANCE.nextModule( sceneInfos ) );
        ArrayList<SceneInfo> result = new ArrayList<>(sceneInfos);
        result.add(sceneInfo);
        return result;
    }

    /**
     * Non-static inner class, so it reads the outer holder's activity, data and cardType directly.
     * Its items come only through setItems.
     */
    public class ScrollListVideoAdapter extends BaseExposeAdapter<RecyclerView.ViewHolder> {

        // 存储数据实体,驱动UI变化
        public List<ImageAssInfoBto> items;
        public FragmentActivity activity;
        public final WeakReference<DownloadActionListener> presenterRef;


        public ScrollListVideoAdapter(FragmentActivity activity, ArrayList<SceneInfo> sceneInfoList,
                                      WeakReference<DownloadActionListener> presenterRef) {
            super(sceneInfoList);
            this.activity = activity;
            this.presenterRef = presenterRef;

        }




        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = View.inflate(parent.getContext(), R.layout.common_item_type_big_card, null);
            return new AppHolder(view);

        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            // The cast holds because onCreateViewHolder only ever creates AppHolder instances.
            bindItem((AppHolder) holder, position);

        }


        /**
         * Reports the click and opens the app detail page only when itemData is non-null and has
         * non-empty track data. In every other case the tap does nothing.
         */
        private void reportAppClick(AppInfoBto itemData, ArrayList<SceneInfo> sceneInfoList, View v) {
            if (null != itemData && !TextUtils.isEmpty(itemData.getTrackData())) {
                SourceReportManage.INSTANCE.reportClick(sceneInfoList, itemData);
                AppUtils.startAppDetail(ScrollHorizontalBigCardHolder.this.activity, itemData.getRefId(), itemData.getTrackData(), itemData.getPackageName(), sceneInfoList);
            }
        }




        /**
         * Used for the play icon. reportBannerClick below goes to the same handler and is used for
         * the main image.
         */
        private void reportImageClick(ImageAssInfoBto itemData, ArrayList<SceneInfo> sceneInfoList, View v) {
            AppUtils.handleImageAdClick(ScrollHorizontalBigCardHolder.this.activity, itemData, sceneInfoList);
        }

        private void reportBannerClick(ImageAssInfoBto itemData, ArrayList<SceneInfo> sceneInfoList, View v) {
            AppUtils.handleImageAdClick(ScrollHorizontalBigCardHolder.this.activity, itemData, sceneInfoList);
        }

        /**
         * Reports at most once per item, using the valid-exposure cache kept by BaseExposeAdapter.
         * The item is added to the cache even when it has no ad app info, so such items are marked
         * as exposed without any report. Returns null where a Kotlin Unit is expected.
         */
        private Unit trackValidExpose(ImageAssInfoBto itemData, ArrayList<SceneInfo> sceneInfoList) {
            // 检查是否曝光过
            if (!isValidExpose(itemData)) {
//                添加到上报容器进行上报
                AppInfoBto tempItem = itemData.getAdAppInfo();
                if (null != tempItem) {
                    SourceReportManage.INSTANCE.reportShow(sceneInfoList, tempItem, true);
                }
//                添加到缓存
                addValidExposeObject(itemData);
            }

            return null;
        }

        /**
         * Mirrors trackValidExpose with the normal-exposure cache, and passes false instead of
         * true to reportShow.
         */
        private Unit trackNormalExpose(ImageAssInfoBto itemData, ArrayList<SceneInfo> sceneInfoList) {
            // 检查是否曝光过
            if (!isNormalExpose(itemData)) {
//                添加到上报容器进行上报
                AppInfoBto tempItem = itemData.getAdAppInfo();
                if (null != tempItem) {
                    SourceReportManage.INSTANCE.reportShow(sceneInfoList, tempItem, false);
                }
//                添加到缓存
                addNormalExposeObject(itemData);
            }
            return null;
        }


        public final void bindItem(AppHolder holder, final int position) {

            final ImageAssInfoBto itemData = items.get(position);
            ImageLoader.getInstance().loadWithGradient(
                    ScrollHorizontalBigCardHolder.this.activity,
                    itemData.getImageUrl(),
                    holder.imageView,
                    holder.coverView,
                    AppUtils.dpToPx(ScrollHorizontalBigCardHolder.this.activity, 12.0F),
                    R.drawable.ic_big_image_placeholder);

            // Each card gets its own scene list ending in an "APP" entry indexed by card position,
            // and every listener below captures that list.
            final ArrayList<SceneInfo> sceneInfoList = getSceneList(position);

            // For card type 23 the download button is shown only when the ad app info exists.
            // bindDownloadButton does nothing for a null app, so nothing is wired in that case.
            if (cardType == 23) {
                        // 类型为1的时候,这个时候的类型是有广告的
                        if (itemData.getLinkType() == 1) {
                            final AppInfoBto itemAppData = items.get(position).getAdAppInfo();
                            bindDownloadButton(holder.downloadButton, itemAppData, sceneInfoList);
                            holder.downloadButton.setVisibility(itemAppData != null ? View.VISIBLE : View.GONE);
                            bindAdInfo(holder, itemData);
                        } else {
                            holder.downloadButton.setVisibility(View.GONE);
                            bindImageInfo(holder, itemData);
                        }
                        holder.playIcon.setVisibility(View.GONE);
                    } else if (cardType == 33) {
                        if (itemData.getLinkType() == 6) {
                            holder.downloadButton.setVisibility(View.VISIBLE);
                            final AppInfoBto itemAppData = items.get(position).getAdAppInfo();
                            bindDownloadButton(holder.downloadButton, itemAppData, sceneInfoList);
                            bindAdInfo(holder, itemData);

                            holder.coverView.setOnClickListener((view) -> reportAppClick(itemAppData, sceneInfoList, view));
                        }else{
                            // Holders are recycled, so the cover listener set by a link-type-6
                            // card must be cleared explicitly, or it would fire for a plain image
                            // card bound later.
                            holder.coverView.setOnClickListener(null);
                            holder.coverView.setClickable(false);
                            holder.downloadButton.setVisibility(View.GONE);
                            bindImageInfo(holder, itemData);
                        }
                        // Under card type 33 the play icon is shown for both link types and always
                        // opens the image handler.
                        holder.playIcon.setVisibility(View.VISIBLE);
                        holder.playIcon.setOnClickListener(view -> reportImageClick(itemData, sceneInfoList, view));
                    }

            // Only the last card drops its right margin. Example: with 5 items, position 4 gets 0
            // and positions 0 to 3 get 8dp. The margin is reassigned on every bind because
            // recycled holders keep their old params.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.rootLayout.getLayoutParams();
            if (position == items.size() - 1) { // 如果是最后一个
                layoutParams.rightMargin = 0;
            } else {
                layoutParams.rightMargin = DensityUtils.dp2px(8.0F);
            }
            holder.rootLayout.setLayoutParams(layoutParams);

            holder.imageView.setOnClickListener((view) -> reportBannerClick(itemData, sceneInfoList, view));
            // The two callbacks are handed to ExposeLayout, which decides when each kind of
            // exposure fires. Each callback captures this card's item and scene list.
            holder.exposeLayout.setExposeCallbacks(
                    () -> trackValidExpose(itemData, sceneInfoList),
                    () -> trackNormalExpose(itemData, sceneInfoList)
            );
        }

        //        绑定下载
        public void bindDownloadButton(DownLoadProgressButton downloadButton, AppInfoBto appInfoBto, ArrayList<SceneInfo> sceneInfoList) {
            // A null app leaves the button's current state and listener as they are. Callers set
            // its visibility themselves.
            if (appInfoBto == null) {
                return;
            }

            AppOperatorUtils.refreshButton(activity, downloadButton, appInfoBto);
            // The click handler gets the weak listener reference plus the app's hot and business
            // type fields, so downloads started here report with this card's scene list.
            downloadButton.setOnClickListener(new AppOperatorUtils.CommonAppClick(activity, appInfoBto, presenterRef, appInfoBto.getHot(), appInfoBto.getBusinessType(), sceneInfoList));

        }

        @Override
        public int getItemCount() {
            // Returns 0 until setItems has run, because items starts out null.
            return items == null ? 0 : items.size();
        }

        /**
         * Example: position 2 appends an entry with scene "APP", id "-1", index 2 and type "app_1"
         * to a copy of the adapter's scene list, leaving the original unchanged.
         */
        public final ArrayList<SceneInfo> getSceneList(int position) {
            SceneInfo sceneInfo = new SceneInfo();
            sceneInfo.setScene("APP");
            sceneInfo.setSceneId("-1");
            sceneInfo.setSceneIndex(position);
            sceneInfo.setSceneType("app_1");
            ArrayList<SceneInfo> sceneInfoList = new ArrayList<>(getSceneInfoList());
            sceneInfoList.add(sceneInfo);
            return sceneInfoList;
        }


        /**
         * The item's own description wins over the app's brief description. If both are empty,
         * descText stays visible with whatever text it had before. The text is parsed as HTML.
         */
        public final void bindAdInfo(AppHolder holder, ImageAssInfoBto bto) {
            AppInfoBto adAppInfo = bto.getAdAppInfo();
            if (adAppInfo == null) {
                holder.nameText.setVisibility(View.GONE);
                holder.descText.setVisibility(View.GONE);
                return;
            }
            holder.nameText.setVisibility(View.VISIBLE);
            holder.descText.setVisibility(View.VISIBLE);
            holder.nameText.setText(adAppInfo.getName());

            String description = "";
            if (!TextUtils.isEmpty(bto.getDescription())) {
                description = bto.getDescription();
            } else {
                description = adAppInfo.getBriefDesc();

            }
            if (!TextUtils.isEmpty(description)) {
                holder.descText.setText(Html.fromHtml(description));
            }
        }

        /**
         * Keeps one list instance and refills it, so repeated calls never share the caller's list.
         * A null argument makes addAll throw a NullPointerException.
         */
        public void setItems(List<ImageAssInfoBto> items) {
            if (this.items != null) {
                this.items.clear();
            } else {
                this.items=new ArrayList<>();
            }
            this.items.addAll(items);
        }

        /**
         * For a non-null item, the name comes from the image name rather than from an app, and the
         * description is rendered as HTML.
         */
        public final void bindImageInfo(AppHolder holder, ImageAssInfoBto bto) {
            if (null == bto) {
                holder.nameText.setVisibility(View.GONE);
                holder.descText.setVisibility(View.GONE);
                return;
            }
            holder.nameText.setVisibility(View.VISIBLE);
            holder.descText.setVisibility(View.VISIBLE);
            holder.nameText.setText(bto.getImageName());
            holder.descText.setText(Html.fromHtml(bto.getDescription()));

        }

        /**
         * Looks up the card's views once per inflated layout, so each rebind only updates their
         * state.
         */
        public class AppHolder extends RecyclerView.ViewHolder {
            public RelativeLayout rootLayout;
            public ImageView imageView;
            public View coverView;
            public TextView nameText;
            public TextView descText;
            public DownLoadProgressButton downloadButton;
            public ImageView playIcon;
            public ExposeLayout exposeLayout;

            public AppHolder(@NonNull View itemView) {
                super(itemView);
                rootLayout = itemView.findViewById(R.id.common_item_type_big_card_rl_root);
                imageView = itemView.findViewById(R.id.common_item_type_big_card_iv_image);
                coverView = itemView.findViewById(R.id.common_item_type_big_card_view_cover);
                nameText = itemView.findViewById(R.id.common_item_type_big_card_tv_name);
                descText = itemView.findViewById(R.id.common_item_type_big_card_tv_desc);
                downloadButton = itemView.findViewById(R.id.common_item_type_big_card_btn_download);
                playIcon = itemView.findViewById(R.id.common_item_type_big_card_iv_play);
                exposeLayout = itemView.findViewById(R.id.el_expose);
            }
        }
    }
}
