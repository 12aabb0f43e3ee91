/*
 * Binds a horizontal list of AppInfoBto entries into fixed-width app cards, each with an icon, a
 * name, a download button and an optional badge, and reports each card's exposure. setItems
 * replaces the list and redraws it. onCreateViewHolder sizes each card from the display width.
 * onBindViewHolder fills a card, builds a per-position scene path with getSceneList, passes that
 * path to the onBindExtra hook, and wires the ExposeLayout callbacks. Both exposure reports are
 * guarded by the base class's isValidExpose/isNormalExpose checks, and the item is recorded after
 * each report.
 */
package com.obtezo.gamecenter.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.image.ImageLoader;

import com.obtezo.gamecenter.base.BaseExposeAdapter;
import com.obtezo.gamecenter.network.data.AppInfoBto;
import com.obtezo.gamecenter.network.request.SceneInfo;
import com.obtezo.gamecenter.report.SourceReportManage;
import com.obtezo.gamecenter.utils.AppOperatorUtils;
import com.obtezo.gamecenter.widgets.DownLoadProgressButton;
import com.obtezo.gamecenter.widgets.ExposeLayout;
import com.evnotix.gamecenter.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 相关推荐
 */
public class RelatedRecommendAdapter extends BaseExposeAdapter<RelatedRecommendAdapter.RelatedRecommendHolder> {

    /**
     * Used for inflating layouts, looking up dimensions, loading images and refreshing the button.
     */
    public final Context context;
    /**
     * Device display width in pixels, read from the display metrics at construction;
     * onCreateViewHolder derives the card width from it.
     */
    public final int screenWidth;
    /**
     * Null until setItems is called; getItemCount then reports zero, so no bind reaches a null
     * list.
     */
    public List<AppInfoBto> items;

    /**
     * Empty when built with the first constructor (SceneInfo takes no null). The second constructor
     * turns null or empty into an empty string.
     */
    public String sceneExtra = "";

    /**
     * The adapter's own list holding the caller's scene chain, left empty for null input;
     * getSceneList copies it again on every bind, so it is never extended.
     */
    public final ArrayList<SceneInfo> sceneInfos = new ArrayList<>();


    public RelatedRecommendAdapter(Context activity, ArrayList<SceneInfo> sceneInfos, int screenWidth) {
        super(sceneInfos);
        if (sceneInfos != null) this.sceneInfos.addAll(sceneInfos);
        this.context = activity;
        this.screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    public RelatedRecommendAdapter(Context activity, ArrayList<SceneInfo> sceneInfos, int screenWidth, String sceneExtra) {
        super(sceneInfos);
        if (sceneInfos != null) this.sceneInfos.addAll(sceneInfos);
        this.context = activity;
        this.screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        this.sceneExtra = TextUtils.isEmpty(sceneExtra) ? "" : sceneExtra;
    }

    @Override
    public void onBindViewHolder(RelatedRecommendHolder holder, int position) {
        // RecyclerView only binds positions below getItemCount, so this index is within the
        // current list.
        final AppInfoBto md = items.get(position);
        AppOperatorUtils.refreshButton(context, holder.downloadButton, md);
        // 图片
        ImageLoader.getInstance().loadImage(context, holder.icon, md.getImgUrl(), 0, 0, 12, R.drawable.shape_placeholder_app_icon);
        //云游戏icon展示
        if (md.isZennoRioType()) {
            // Both branches set visibility because holders are recycled; setting only one would
            // leave the badge from a previously bound app.
            holder.zennoRioIcon.setVisibility(View.VISIBLE);
        } else {
            holder.zennoRioIcon.setVisibility(View.GONE);
        }

        // 标题
        holder.name.setText(md.getName());

        // The last card gets 24 of right padding as the list's end margin, and the others get 16.
        // For example, with 5 items only position 4 uses the 24 offset.
        if (position == items.size() - 1) {
            holder.itemView.setPadding(0, 0, context.getResources().getDimensionPixelOffset(R.dimen.zy_common_padding_24), 0);
        } else {
            holder.itemView.setPadding(0, 0, context.getResources().getDimensionPixelOffset(R.dimen.zy_common_padding_16), 0);
        }
        // Built once per bind and captured by both exposure callbacks, so their reports carry this
        // position's scene path.
        ArrayList<SceneInfo> sceneInfos = getSceneList(position);
        onBindExtra(md, holder, position, sceneInfos);
        // The first callback reports a valid exposure (reportShow with true) and the second a
        // normal one (false). Each reports only if the item is not yet recorded for that kind,
        // then records it. Both return null to satisfy the callback type.
        holder.exposeLayout.setExposeCallbacks(() -> {
            if (!isValidExpose(md)) {
                SourceReportManage.INSTANCE.reportShow(sceneInfos, md, true);
                addValidExposeObject(md);
            }
            return null;
        }, () -> {
            if (!isNormalExpose(md)) {
                SourceReportManage.INSTANCE.reportShow(sceneInfos, md, false);
                addNormalExposeObject(md);
            }
            return null;
        });
    }

    /**
     * Hook for subclasses to decorate a card. It runs after the common fields are filled and
     * before the exposure callbacks are set; it does nothing here.
     */
    public void onBindExtra(AppInfoBto item, RelatedRecommendHolder holder, int position, ArrayList<SceneInfo> sceneInfos) {

    }

    @Override
    public RelatedRecommendHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.zy_page_scroll_app_item, parent, false);

        // Fits about 4.7 cards across the screen: on a 1080-pixel display each card is (int)(1080
        // / 4.7) = 229 pixels wide. A zero or negative width falls back to wrap-content.
        if (screenWidth > 0) {
            view.setLayoutParams(new RecyclerView.LayoutParams((int) (screenWidth / 4.7f), RecyclerView.LayoutParams.WRAP_CONTENT));
        } else {
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        }

        return new RelatedRecommendAdapter.RelatedRecommendHolder(view);
    }

    /**
     * Holds the card's child views, looked up once when the holder is created so binding does not
     * search for them again.
     */
    public static class RelatedRecommendHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView name;
        public DownLoadProgressButton downloadButton;
        public ExposeLayout exposeLayout;
        public ImageView zennoRioIcon;

        public RelatedRecommendHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.zy_discover_app_img);
            name = view.findViewById(R.id.zy_discover_app_name);
            downloadButton = view.findViewById(R.id.zy_discover_state_app_btn);
            exposeLayout = view.findViewById(R.id.el_expose);
            zennoRioIcon = view.findViewById(R.id.iv_zennoRio);
        }
    }

    /**
     * Stores the given list reference and redraws every card; later changes to that same list need
     * another notify call.
     */
    public void setItems(List<AppInfoBto> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    /**
     * Copies the base chain into a new list and appends an app-level SceneInfo with scene id -1,
     * type app_1, the adapter's sceneExtra and the given position. For example, base [A, B] at
     * position 3 gives [A, B, app@3], while the base list stays [A, B].
     */
    public final ArrayList<SceneInfo> getSceneList(int position) {
        SceneInfo sceneInfo = new SceneInfo();
        sceneInfo.setScene("APP");
        sceneInfo.setSceneId("-1");
        sceneInfo.setSceneIndex(position);
        sceneInfo.setSceneType("app_1");
        sceneInfo.setSceneExtra(sceneExtra);
        ArrayList<SceneInfo> sceneInfos = new ArrayList<>(this.sceneInfos);
        sceneInfos.add(sceneInfo);
        return sceneInfos;
    }
}
