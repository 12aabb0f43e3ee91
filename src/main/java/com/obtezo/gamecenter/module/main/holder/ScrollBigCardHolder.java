/*
 * Binds an AssemblyInfo to a card with a title row, an optional "more" link and a horizontally
 * scrolling RecyclerView of image cards. An image card can show an ad app with a download button.
 * bindCard takes the inner RecyclerView from a caller-owned SparseArray keyed by position, builds
 * a new one when the cached view is missing or still attached, and places it in recyclerContainer.
 * Report paths grow in two steps: buildSceneList appends this assembly to the holder's scene list,
 * then getSceneList appends one entry per image card. Card clicks go to
 * AppStatusUtils.handleImageAdClick. Exposure callbacks report an item only when the adapter's
 * expose checks have not recorded it yet.
 */
package com.obtezo.gamecenter.module.main.holder;

import android.annotation.SuppressLint;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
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
import com.obtezo.gamecenter.utils.AppStatusUtils;
import com.obtezo.gamecenter.utils.DpUtils;
import com.obtezo.gamecenter.utils.StatusBarUtils;
import com.obtezo.gamecenter.widgets.DownLoadProgressButton;
import com.obtezo.gamecenter.widgets.ExposeLayout;
import com.evnotix.gamecenter.R;

import assembly.AssemblyInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class ScrollBigCardHolder extends BaseViewHolder<AssemblyInfo> {

    public LinearLayoutManager layoutManager;
    public LinearLayout titleMoreLayout;
    public TextView allTextView;
    public TextView nameTextView;
    /**
     * Hosts whichever RecyclerView bindCard picks for the current position. Every bindCard call
     * empties it first.
     */
    public final FrameLayout recyclerContainer;
    /**
     * Assigned only when bindCard builds a new RecyclerView. When a cached one is reused, this and
     * layoutManager keep their earlier values, so code that needs the list on screen should use
     * recyclerView.getAdapter().
     */
    public ScrollListCardAdapter scrollAdapter;

    /**
     * The generic findViewById infers FrameLayout for recyclerContainer, so that id must name a
     * FrameLayout or a subclass in the layout, or the assignment throws ClassCastException.
     */
    public ScrollBigCardHolder(FragmentActivity activity, View itemView, ArrayList<SceneInfo> sceneList, WeakReference<DownloadActionListener> listenerRef, CommAssAdapter adapter) {
        super(activity, itemView, sceneList, adapter);
        titleMoreLayout = itemView.findViewById(R.id.zy_discover_title_more_ll);
        allTextView = itemView.findViewById(R.id.zy_discover_title_all_tv);
        nameTextView = itemView.findViewById(R.id.zy_discover_title_name_tv);
        recyclerContainer = itemView.findViewById(R.id.zy_discover_normal_recyclerView);
        setListener(listenerRef);
    }


    /**
     * Copies sceneInfos and appends one entry for this assembly: its name, its id as a string, and
     * index as the position. The entry's type is computed by nextModule from the list before the
     * append, and the holder's own list is left unchanged. For example, 2 entries and index 3 give
     * a new 3-entry list whose last sceneIndex is 3. data must already be bound, because it is
     * dereferenced here.
     */
    public final ArrayList<SceneInfo> buildSceneList(int index) {
        SceneInfo sceneInfo = new SceneInfo();
        sceneInfo.setScene(data.getAssName());
        sceneInfo.setSceneId("" + data.getAssId());
        sceneInfo.setSceneIndex(index);
        sceneInfo.setSceneType(SourceReportManage.INSTANCE.nextModule(sceneInfos));
        ArrayList<SceneInfo> newList = new ArrayList<>(sceneInfos);
        newList.add(sceneInfo);
        return newList;
    }

    /**
     * Adds nothing to the base behaviour. Titles and the inner list are filled separately by
     * bindCard.
     */
    @Override
    public void bindItem(AssemblyInfo data, boolean isLinkNotAdd, boolean isAppendRequest) {
        super.bindItem(data, isLinkNotAdd, isAppendRequest);
    }

    /**
     * views is a cache keyed by outer adapter position that outlives this holder. A position that
     * scrolls back into view can therefore reuse its inner RecyclerView, along with that view's
     * adapter and layout manager state, instead of building it again.
     */
    public void bindCard(int position, SparseArray<RecyclerView> views) {
        // Detaches the previously placed RecyclerView, so a cached view whose only parent was this
        // container can be added again here or in another holder.
        recyclerContainer.removeAllViews();
        nameTextView.setText(data.getAssName());
        allTextView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        allTextView.setText(activity.getString(R.string.zy_scroll_more_text));

        //展示更多
        if (data != null && data.getImageList() != null && data.getImageList().size() > 1) {
            // Shown only when the image list has two or more entries. With no list, an empty list
            // or a single image, the link is hidden.
            titleMoreLayout.setVisibility(View.VISIBLE);
        } else {
            titleMoreLayout.setVisibility(View.GONE);
        }
        bindPosition(position);
        // A cached view is reused only if it has no parent. A view still inside another holder's
        // container would make addView throw, so a new one is built and replaces that cache entry.
        RecyclerView recyclerView = views.get(position);
        if (recyclerView == null || recyclerView.getParent() != null) {
            recyclerView = new RecyclerView(activity);
            // With clipToPadding off, the 24-unit side padding below insets the first and last
            // cards, while the cards still draw across it when scrolled.
            recyclerView.setClipToPadding(false);
            recyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
            recyclerView.setPadding(activity.getResources().getDimensionPixelOffset(R.dimen.zy_common_padding_24), 0,
                    activity.getResources().getDimensionPixelOffset(R.dimen.zy_common_padding_24), 0);
            layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);

            // The inner adapter's scene path ends with this assembly at this position, so every
            // card report built by getSceneList includes it.
            ArrayList<SceneInfo> newList = buildSceneList(position);

            scrollAdapter = new ScrollListCardAdapter(activity, newList, listenerRef);
            // updateItems copies with addAll, so data.getImageList() must not be null at this
            // point.
            scrollAdapter.updateItems(data.getImageList());
            recyclerView.setAdapter(scrollAdapter);
            RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
            // Turns off change animations, so the notifyDataSetChanged on each rebind redraws
            // cards without cross-fading. The cast expects the default animator, which is a
            // SimpleItemAnimator.
            if (animator != null) {
                ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
            }
            // Stores the new view under this position, replacing a missing entry or an attached
            // one found above.
            views.put(position, recyclerView);
        }
        // A reused view's adapter still holds the list it was created with, so it gets the current
        // image list and a full refresh here. If adding or refreshing throws, the catch builds a
        // new view instead.
        try {
            recyclerContainer.addView(recyclerView);
            RecyclerView.Adapter adapter1 = recyclerView.getAdapter();
            if (adapter1 instanceof ScrollListCardAdapter) {
                ((ScrollListCardAdapter) adapter1).updateItems(data.getImageList());
            }
            recyclerView.getAdapter().notifyDataSetChanged();
        } catch (Exception e) {
            // Same setup as the creation branch above, except the item animator is not changed.
            // The new view replaces the cache entry for this position before it is added.
            recyclerView = new RecyclerView(activity);
            recyclerView.setClipToPadding(false);
            recyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
            recyclerView.setPadding(activity.getResources().getDimensionPixelOffset(R.dimen.zy_common_padding_24), 0,
                    activity.getResources().getDimensionPixelOffset(R.dimen.zy_common_padding_24), 0);
            layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);

            ArrayList<SceneInfo> newList = buildSceneList(position);

            scrollAdapter = new ScrollListCardAdapter(activity, newList, listenerRef);
            scrollAdapter.updateItems(data.getImageList());
            recyclerView.setAdapter(scrollAdapter);

            views.put(position, recyclerView);
            recyclerContainer.addView(recyclerView);
        }

        // Set again on every bind: position is captured from this call, while data is read when
        // the click happens.
        titleMoreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The "more" path is the assembly entry plus one entry with id -1 and index -1.
                // That entry's type is computed from the list that already includes the assembly
                // entry. For example, 2 base entries become 4.
                ArrayList<SceneInfo> newList = buildSceneList(position);
                SceneInfo sceneInfo = new SceneInfo();
                sceneInfo.setScene("更多");
                sceneInfo.setSceneId("-1");
                sceneInfo.setSceneIndex(-1);
                sceneInfo.setSceneType(SourceReportManage.INSTANCE.nextModule(newList));
                newList.add(sceneInfo);
                AssemblyListActivity.start(activity, data.getAssId(), 3,
                        data.getAssType(), data.getAssName(), "", -1, newList);
            }
        });
    }


    @Override
    public void bindPosition(int position) {
    }


    /**
     * Adapter for the image cards. Its base scene list comes from buildSceneList, and its record
     * of exposed items comes from BaseExposeAdapter. It keeps its own activity field, but image
     * loading, drawables and clicks use ScrollBigCardHolder.this.activity; bindCard passes the
     * same activity to both.
     */
    public class ScrollListCardAdapter extends BaseExposeAdapter<RecyclerView.ViewHolder> {

        public FragmentActivity activity;
        /**
         * Null until the first updateItems call. getItemCount counts null as zero cards.
         */
        public List<ImageAssInfoBto> items;
        /**
         * Handed to CommonAppClick for each download button. bindCard passes the holder's
         * listenerRef here.
         */
        public final WeakReference<DownloadActionListener> exposeRef;

        public ScrollListCardAdapter(FragmentActivity activity, ArrayList<SceneInfo> sceneInfos, WeakReference<DownloadActionListener> exposeRef) {
            super(sceneInfos);
            this.activity = activity;
            this.exposeRef = exposeRef;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.model_item_horizontal_card_style, parent, false);
            return new AppHolder(itemView);
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
            // The cast relies on onCreateViewHolder returning an AppHolder for every view type.
            AppHolder viewHolder = (AppHolder) holder;
            bindAppHolder(viewHolder, i);
        }

        /**
         * Binds one card from a single scene list built for pos. That list is shared by the
         * content, both click handlers and both exposure callbacks, so they all report the same
         * path.
         */
        @SuppressLint("UseCompatLoadingForDrawables")
        public final void bindAppHolder(AppHolder holder, final int pos) {
            final ImageAssInfoBto bto = this.items.get(pos);
            ImageLoader.getInstance().loadImage(ScrollBigCardHolder.this.activity, holder.imageView, bto.getImageUrl(), 0, 0, 0, R.drawable.ic_scroll_image_placeholder);
            ArrayList<SceneInfo> list = getSceneList(pos);
            this.bindCardContent(holder, bto, list);
            // Picked on each bind from the current night-mode state, so a recycled card takes up a
            // theme change when it is bound again.
            holder.infoLayout.setBackgroundDrawable(ScrollBigCardHolder.this.activity.getResources().getDrawable(StatusBarUtils.INSTANCE.isNightMode()
                    ? R.drawable.shape_card_line_dark_bg : R.drawable.shape_card_line_bg));
            holder.infoLayout.setOnClickListener(v -> onRowClick(bto, list, v));
            holder.imageView.setOnClickListener(v -> onImageClick(bto, list, v));
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.cardFrame.getLayoutParams();
            // Every card except the last gets an 8dp right gap, and the last gets 0 so only the
            // RecyclerView's end padding trails it. For example, with 5 items positions 0 to 3 get
            // 8dp and position 4 gets 0. Both branches assign it because holders are reused across
            // positions.
            if (pos == this.items.size() - 1) {
                layoutParams.rightMargin = 0;
            } else {
                layoutParams.rightMargin = DpUtils.dp2px(8.0F);
            }
            holder.cardFrame.setLayoutParams(layoutParams);
            // The callbacks are replaced on each bind, so a recycled ExposeLayout reports the item
            // it now shows.
            holder.exposeLayout.setExposeCallbacks(() -> this.reportValidExpose(bto, list), () -> this.reportNormalExpose(bto, list));
        }

        /**
         * linkType 1 shows the app icon, and the install button only when an ad app is attached.
         * Any other linkType hides both and shows the image's own name and description.
         */
        @SuppressLint("UseCompatLoadingForDrawables")
        public final void bindCardContent(AppHolder holder, ImageAssInfoBto item, ArrayList<SceneInfo> list) {
            if (item.getLinkType() == 1) {
                holder.iconView.setVisibility(View.VISIBLE);
                holder.installButton.setVisibility(item.getAdAppInfo() != null ? View.VISIBLE : View.GONE);
                AppInfoBto appInfo = item.getAdAppInfo();
                if (appInfo != null) {
                    ImageLoader.getInstance().loadImage(ScrollBigCardHolder.this.activity, holder.iconView, appInfo.getImgUrl(),
                            0, 0, 8, R.drawable.shape_placeholder_app_icon_40);
                }
                this.bindAdApp(holder, item, list);
            } else {
                holder.iconView.setVisibility(View.GONE);
                holder.installButton.setVisibility(View.GONE);
                this.bindPlainItem(holder, item);
            }
        }

        /**
         * Does nothing when the item has no ad app. Otherwise the name comes from the app, and the
         * description prefers the item's text over the app's brief description. If both are empty,
         * descView keeps its current text.
         */
        public final void bindAdApp(AppHolder holder, ImageAssInfoBto item, ArrayList<SceneInfo> list) {
            AppInfoBto appInfo = item.getAdAppInfo();
            if (appInfo == null) {
                return;
            }
            holder.nameView.setText(appInfo.getName());
            String desc;
            if (!TextUtils.isEmpty(item.getDescription())) {
                desc = item.getDescription();
            } else {
                desc = appInfo.getBriefDesc();
            }
            if (!TextUtils.isEmpty(desc)) {
                // Descriptions are parsed as HTML, so markup in them is rendered as styled text
                // rather than shown literally.
                holder.descView.setText(Html.fromHtml(desc));
            }
            bindDownloadButton(holder.installButton, appInfo, list);
        }

        public final void bindPlainItem(AppHolder holder, ImageAssInfoBto item) {
            holder.nameView.setText(item.getImageName());
            // A null description becomes an empty string, which clears text left by the previously
            // bound item.
            holder.descView.setText(item.getDescription() == null ? "" : Html.fromHtml(item.getDescription()));
        }

        /**
         * Refreshes the button state for appInfo, then attaches a click handler that carries the
         * app's hot and businessType values and the card's scene path.
         */
        public void bindDownloadButton(DownLoadProgressButton installButton, AppInfoBto appInfo, ArrayList<SceneInfo> reportInfos) {
            AppOperatorUtils.refreshButton(activity, installButton, appInfo);
            installButton.setOnClickListener(new AppOperatorUtils.CommonAppClick(activity, appInfo, exposeRef, appInfo.getHot(), appInfo.getBusinessType(), reportInfos));
        }

        /**
         * Copies the adapter's base scene list from getSceneInfoList() and appends an APP entry
         * with id -1, type app_1 and the card's index. For example, 3 base entries and index 2
         * give 4 entries, the last with sceneIndex 2.
         */
        public final ArrayList<SceneInfo> getSceneList(int index) {
            SceneInfo sceneInfo = new SceneInfo();
            sceneInfo.setScene("APP");
            sceneInfo.setSceneId("-1");
            sceneInfo.setSceneIndex(index);
            sceneInfo.setSceneType("app_1");
            ArrayList<SceneInfo> newList = new ArrayList<>(getSceneInfoList());
            newList.add(sceneInfo);
            return newList;
        }

        /**
         * Row clicks and image clicks both call handleImageAdClick with the same item and scene
         * path.
         */
        private void onRowClick(ImageAssInfoBto item, ArrayList<SceneInfo> list, View it) {
            AppStatusUtils.handleImageAdClick(ScrollBigCardHolder.this.activity, item, list);
        }

        private void onImageClick(ImageAssInfoBto item, ArrayList<SceneInfo> list, View it) {
            AppStatusUtils.handleImageAdClick(ScrollBigCardHolder.this.activity, item, list);
        }

        /**
         * If isValidExpose does not yet report the item, it sends reportShow with true for an
         * attached ad app. It then records the item, even without an ad app, so later checks can
         * skip it. The method returns null because the callback type is a Kotlin function
         * returning Unit.
         */
        private Unit reportValidExpose(ImageAssInfoBto item, ArrayList<SceneInfo> list) {
            if (!isValidExpose(item)) {
                AppInfoBto appInfo = item.getAdAppInfo();
                if (appInfo != null) {
                    SourceReportManage.INSTANCE.reportShow(list, appInfo, true);
                }
                addValidExposeObject(item);
            }
            return null;
        }

        /**
         * Mirrors reportValidExpose for normal exposure, using the flag false and its own record.
         */
        private Unit reportNormalExpose(ImageAssInfoBto item, ArrayList<SceneInfo> list) {
            if (!isNormalExpose(item)) {
                AppInfoBto appInfo = item.getAdAppInfo();
                if (appInfo != null) {
                    SourceReportManage.INSTANCE.reportShow(list, appInfo, false);
                }
                addNormalExposeObject(item);
            }

            return null;
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        /**
         * Replaces the contents in place, creating the list on the first call. It sends no change
         * notification, so the caller must refresh the adapter, as bindCard does. newData must not
         * be null, and passing items itself would clear it before the copy.
         */
        public void updateItems(List<ImageAssInfoBto> newData) {
            if (items != null) {
                items.clear();
            } else {
                items = new ArrayList<>();
            }
            items.addAll(newData);
        }


        /**
         * Holds the card views from model_item_horizontal_card_style. cardFrame's parent must
         * supply MarginLayoutParams for the margin cast in bindAppHolder to work.
         */
        public class AppHolder extends RecyclerView.ViewHolder {
            public final ImageView imageView;
            public final ImageView iconView;
            public TextView nameView;
            public TextView descView;
            public DownLoadProgressButton installButton;
            public FrameLayout cardFrame;
            public RelativeLayout infoLayout;
            public ExposeLayout exposeLayout;

            public AppHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.iv_hor_card_image);
                iconView = itemView.findViewById(R.id.iv_card_app_icon);
                nameView = itemView.findViewById(R.id.tv_card_appName);
                descView = itemView.findViewById(R.id.tv_card_appDesc);
                installButton = itemView.findViewById(R.id.btn_card_install);
                cardFrame = itemView.findViewById(R.id.horizontal_cardView);
                infoLayout = itemView.findViewById(R.id.rl_app_info);
                exposeLayout = itemView.findViewById(R.id.el_expose);
            }
        }
    }
}
