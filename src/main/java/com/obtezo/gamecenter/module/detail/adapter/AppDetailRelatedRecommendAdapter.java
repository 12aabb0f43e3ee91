/*
 * Turns a list of app records into fixed-width horizontal cards, each showing an icon, a name, a
 * download-state button and a badge for one app type, and reports when each card is seen. Every
 * bind builds a scene path by appending a recommendation entry and a per-position app entry to the
 * scene list held by the base class. It passes that path to the two exposure callbacks. The
 * isValidExpose and isNormalExpose checks, paired with their add methods, send a report only when
 * the app has not been recorded before.
 */
package com.obtezo.gamecenter.module.detail.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obtezo.gamecenter.base.BaseExposeAdapter;
import com.obtezo.gamecenter.network.data.AppInfoBto;
import com.obtezo.gamecenter.network.request.SceneInfo;
import com.obtezo.gamecenter.report.SourceReportManage;
import com.obtezo.gamecenter.utils.AppOperatorUtils;
import com.obtezo.gamecenter.utils.AppUtils;
import com.obtezo.gamecenter.widgets.DownLoadProgressButton;
import com.obtezo.gamecenter.widgets.ExposeLayout;
import com.evnotix.gamecenter.R;

import java.util.ArrayList;
import java.util.List;

import app.image.ImageLoader;

public class AppDetailRelatedRecommendAdapter extends BaseExposeAdapter<AppDetailRelatedRecommendAdapter.AppDetailHorizontalScroll2Holder> {

    public static class AppDetailHorizontalScroll2Holder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView name;
        public DownLoadProgressButton downloadButton;
        public ExposeLayout exposeLayout;
        public ImageView zennoRioIcon;

        public AppDetailHorizontalScroll2Holder(View view) {
            super(view);
            icon = view.findViewById(R.id.zy_discover_app_img);
            name = view.findViewById(R.id.zy_discover_app_name);
            downloadButton = view.findViewById(R.id.zy_discover_state_app_btn);
            exposeLayout = view.findViewById(R.id.el_expose);
            zennoRioIcon = view.findViewById(R.id.iv_zennoRio);
        }
    }

    /**
     * Kept by reference, not copied, so getItemCount and binds follow later changes the caller
     * makes to this list.
     */
    public final List<AppInfoBto> appList;
    public final Context context;
    /**
     * Read once at construction; onCreateViewHolder derives the card width from it.
     */
    public final int screenWidth;

    public AppDetailRelatedRecommendAdapter(Context context, List<AppInfoBto> appList, ArrayList<SceneInfo> sceneInfoList) {
        super(sceneInfoList);
        this.context = context;
        this.appList = appList;
        AppUtils.sortAppsByUpdate(context, this.appList);
        this.screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public void onBindViewHolder(@NonNull AppDetailHorizontalScroll2Holder viewHolder, int position) {
        AppInfoBto appInfoBto = appList.get(position);
        AppOperatorUtils.refreshButton(context, viewHolder.downloadButton, appInfoBto);
        ImageLoader.getInstance().loadImage(context, viewHolder.icon, appInfoBto.getImgUrl(), 0, 0, 12, R.drawable.shape_placeholder_app_icon);
        if (appInfoBto.isZennoRioType()) {
            viewHolder.zennoRioIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.zennoRioIcon.setVisibility(View.GONE);
        }
        viewHolder.name.setText(appInfoBto.getName());
        ArrayList<SceneInfo> sceneList = getSceneList(position);
        bindSceneInfo(appInfoBto, viewHolder, sceneList);

        // Holders are recycled, so the end margin is set on every bind. Only the last card
        // (position size - 1) gets the padding, and every other card is reset to 0 in case it last
        // showed the final item.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) viewHolder.itemView.getLayoutParams();
        if (position == appList.size() - 1) {
            params.setMarginEnd(context.getResources().getDimensionPixelOffset(R.dimen.zy_common_padding_8));
        } else {
            params.setMarginEnd(0);
        }
        viewHolder.itemView.setLayoutParams(params);

        // The first callback reports with the flag true and the second with false. Each checks and
        // then records the app, so a repeated exposure of the same app sends nothing more.
        viewHolder.exposeLayout.setExposeCallbacks(() -> {
            if (!isValidExpose(appInfoBto)) {
                SourceReportManage.INSTANCE.reportShow(sceneList, appInfoBto, true);
                addValidExposeObject(appInfoBto);
            }
            return null;
        }, () -> {
            if (!isNormalExpose(appInfoBto)) {
                SourceReportManage.INSTANCE.reportShow(sceneList, appInfoBto, false);
                addNormalExposeObject(appInfoBto);
            }
            return null;
        });
    }

    @NonNull
    @Override
    public AppDetailHorizontalScroll2Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View mContentView = View.inflate(context, R.layout.zy_page_scroll_app_item, null);

        if (screenWidth > 0) {
            // Fits about 4.7 cards per screen width; for example 1080 px gives 1080 / 4.7 =
            // 229.78, truncated to 229 px. A non-positive width falls back to wrapping content.
            ViewGroup.LayoutParams params = new RecyclerView.LayoutParams((int) (screenWidth / 4.7f), ViewGroup.LayoutParams.WRAP_CONTENT);
            mContentView.setLayoutParams(params);
        } else {
            ViewGroup.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mContentView.setLayoutParams(params);
        }

        return new AppDetailHorizontalScroll2Holder(mContentView);
    }

    @Override
    public int getItemCount() {
        return appList.size();
    }

    /**
     * Builds a fresh list on each call. It copies the base scene list, then adds a recommendation
     * entry whose type comes from nextModule over that base list, then an app entry whose index is
     * the card position. For position 2 with three base entries the result has five entries, the
     * last with index 2 and type app_1.
     */
    public final ArrayList<SceneInfo> getSceneList(int position) {
        SceneInfo sceneInfo = new SceneInfo();
        sceneInfo.setScene("智能推荐");
        sceneInfo.setSceneId("-1");
        sceneInfo.setSceneIndex(-1);
        sceneInfo.setSceneType(SourceReportManage.INSTANCE.nextModule(getSceneInfoList()));

        ArrayList<SceneInfo> list = new ArrayList<>(getSceneInfoList());
        list.add(sceneInfo);

        SceneInfo sceneInfo2 = new SceneInfo();
        sceneInfo2.setScene("APP");
        sceneInfo2.setSceneId("-1");
        sceneInfo2.setSceneIndex(position);
        sceneInfo2.setSceneType("app_1");
        list.add(sceneInfo2);

        return list;
    }

    public void bindSceneInfo(AppInfoBto appInfoBto, AppDetailHorizontalScroll2Holder viewHolder, ArrayList<SceneInfo> sceneList) {

    }
}
