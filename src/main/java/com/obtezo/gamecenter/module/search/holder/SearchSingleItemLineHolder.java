/*
 * Binds one search-result app as a full-width line item. bindPosition hands most fields and the
 * download button to the owning adapter's bindAppItem. It then adds search-specific state: a
 * failure cover for orders with status 3, ad styling for keyword ads, and exposure callbacks.
 * Every report uses a scene list built per position from the holder's scenes, an optional search
 * title entry and an APP entry. Exposure reports check the adapter's records first, so an app
 * already recorded there is not reported again.
 */
package com.obtezo.gamecenter.module.search.holder;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.obtezo.gamecenter.base.BaseRecyclerAdapter;
import com.obtezo.gamecenter.base.BaseViewHolder;
import com.obtezo.gamecenter.network.data.AppInfoBto;
import com.obtezo.gamecenter.network.request.SceneInfo;
import com.obtezo.gamecenter.report.SourceReportManage;
import com.obtezo.gamecenter.utils.AppOperatorUtils;
import com.obtezo.gamecenter.utils.DensityUtils;
import com.obtezo.gamecenter.widgets.DownLoadProgressButton;
import com.obtezo.gamecenter.widgets.ExposeLayout;
import com.evnotix.gamecenter.R;

import java.util.ArrayList;

import kotlin.Unit;

/**
 * 搜索结果，单个App展示
 */
public class SearchSingleItemLineHolder extends BaseViewHolder<AppInfoBto> {
    public ImageView iconImage;
    public ImageView zennoRioImage;
    public TextView nameText;
    public TextView sizeText;
    public TextView downloadTimesText;
    public View separatorView;
    public RelativeLayout parentLayout;
    public ViewGroup centerLayout;
    public TextView descText;
    public TextView frozenText;
    public DownLoadProgressButton downloadButton;
    public ImageView cornerImage;
    public ExposeLayout exposeLayout;
    public View failureCoverView;
    public ImageView adBgImage;
    public View lineView;
    public TextView adTagText;

    /**
     * Never null: the constructor and setSceneExtra both turn null or empty into an empty string.
     * That value also decides whether buildSceneList adds the title entry.
     */
    public String sceneExtra;

    public SearchSingleItemLineHolder(FragmentActivity activity, View convertView, ArrayList<SceneInfo> sceneInfos, String sceneExtra, BaseRecyclerAdapter adapter) {
        super(activity, convertView, sceneInfos, adapter);
        iconImage = (ImageView) convertView.findViewById(R.id.zy_app_icon_img);
        zennoRioImage = (ImageView) convertView.findViewById(R.id.iv_zennoRio);
        nameText = (TextView) convertView.findViewById(R.id.zy_app_name_txt);
        sizeText = (TextView) convertView.findViewById(R.id.zy_app_size_text);
        downloadTimesText = (TextView) convertView.findViewById(R.id.zy_download_times_txt);
        separatorView = (View) convertView.findViewById(R.id.zy_app_separator);
        centerLayout = (ViewGroup) convertView.findViewById(R.id.zy_app_center_layout);
        descText = (TextView) convertView.findViewById(R.id.zy_app_desc);
        frozenText = (TextView) convertView.findViewById(R.id.zy_app_frozen);
        downloadButton = (DownLoadProgressButton) convertView.findViewById(R.id.zy_state_app_btn);
        parentLayout = (RelativeLayout) convertView.findViewById(R.id.zy_rlParent);
        cornerImage = (ImageView) convertView.findViewById(R.id.iv_corner);
        exposeLayout = (ExposeLayout) convertView.findViewById(R.id.el_expose);
        failureCoverView = (View) convertView.findViewById(R.id.zy_failure_cover);
        adBgImage = (ImageView) convertView.findViewById(R.id.zy_search_ad_bg);
        lineView = (View) convertView.findViewById(R.id.line_view);
        adTagText = (TextView) convertView.findViewById(R.id.zy_ad_tag_txt);
        this.sceneExtra = TextUtils.isEmpty(sceneExtra) ? "" : sceneExtra;
    }

    public void setSceneExtra(String sceneExtra){
        this.sceneExtra = TextUtils.isEmpty(sceneExtra) ? "" : sceneExtra;
    }

    @Override
    public void bindPosition(final int position) {
        // Without data nothing is bound, and the views keep whatever the previous bind left.
        if (data == null) {
            return;
        }

        // Set visible before bindAppItem receives it, so each bind starts from a visible
        // description.
        descText.setVisibility(View.VISIBLE);
        final ArrayList<SceneInfo> sceneList = buildSceneList(position);

        this.adapter.bindAppItem(this.parentLayout, this.iconImage, this.zennoRioImage, this.nameText, this.sizeText,
                this.downloadTimesText, this.centerLayout, this.descText, this.frozenText, this.downloadButton,
                this.cornerImage, this.separatorView, this.data, sceneList);
        AppOperatorUtils.CommonAppClick.bindAdapterContext(this.data, this.activity, this.dataList, this.position, this.adapter);

        // Order status 3 shows the cover and gives it a click listener, so it takes taps over the
        // item. Any other status, or missing order info, hides the cover.
        if(data.getOrderInfo() != null && data.getOrderInfo().getStatus() == 3){
            failureCoverView.setVisibility(View.VISIBLE);
            failureCoverView.setOnClickListener(v -> onCoverClick(v));
        }else{
            failureCoverView.setVisibility(View.GONE);
        }

        // For keyword ads, the first position shows the ad background instead of the divider line;
        // later positions keep the line.
        if(data.searchKeyWordAdType == 1){
            if(position == 0){
                adBgImage.setVisibility(View.VISIBLE);
                lineView.setVisibility(View.GONE);
            }else{
                adBgImage.setVisibility(View.GONE);
                lineView.setVisibility(View.VISIBLE);
            }
            // A value of -1 means no tag color; otherwise the tag's stroke and text take the
            // color. Any failure, such as a background that is not a GradientDrawable, is ignored
            // and the tag keeps its default style.
            if(data.searchKeyWordTagColor != -1){
                try {
                    final GradientDrawable drawable = (GradientDrawable) adTagText.getBackground();
                    if(drawable != null) drawable.setStroke(DensityUtils.dp2px(0.3f), data.searchKeyWordTagColor);
                    adTagText.setTextColor(data.searchKeyWordTagColor);
                }catch (Throwable ignore){}
            }

            adTagText.setVisibility(View.VISIBLE);
        }else{
            adBgImage.setVisibility(View.GONE);
            lineView.setVisibility(View.VISIBLE);
            adTagText.setVisibility(View.GONE);
        }

        exposeLayout.setExposeCallbacks(
                () -> reportValidExpose(sceneList),
                () -> reportNormalExpose(sceneList)
        );
    }

    /**
     * Copies the holder's scenes, adds a search title entry only when sceneExtra is non-empty,
     * then adds an APP entry for the position. With two inherited scenes this gives four entries,
     * or three when sceneExtra is empty.
     */
    public final ArrayList<SceneInfo> buildSceneList(int position) {
        final ArrayList<SceneInfo> sceneList = new ArrayList<>(this.sceneInfos);
        if(!TextUtils.isEmpty(sceneExtra)){
            final SceneInfo titleSceneInfo = new SceneInfo();
            titleSceneInfo.setScene("搜索结果");
            titleSceneInfo.setSceneId("-1");
            titleSceneInfo.setSceneIndex(-1);
            titleSceneInfo.setSceneType(SourceReportManage.INSTANCE.nextTitle(this.sceneInfos));
            titleSceneInfo.setSceneExtra(sceneExtra);
            sceneList.add(titleSceneInfo);
        }
        final SceneInfo sceneInfo = new SceneInfo();
        sceneInfo.setScene("APP");
        sceneInfo.setSceneId("-1");
        sceneInfo.setSceneIndex(position);
        sceneInfo.setSceneType("app_1");
        sceneInfo.setSceneExtra(sceneExtra);
        sceneList.add(sceneInfo);
        return sceneList;
    }

    /**
     * Reports a valid show for data only if the adapter has no record of it, then records it.
     * Returns null for the Kotlin Unit callback.
     */
    private Unit reportValidExpose(ArrayList<SceneInfo> sceneList) {
        if(!this.adapter.isValidExpose(this.data)){
            SourceReportManage.INSTANCE.reportShow(sceneList, this.data, true);
            this.adapter.addValidExposeObject(this.data);
        }
        return null;
    }

    /**
     * Same as reportValidExpose, but uses the normal exposure check and record.
     */
    private Unit reportNormalExpose(ArrayList<SceneInfo> sceneList) {
        if(!this.adapter.isNormalExpose(this.data)){
            SourceReportManage.INSTANCE.reportShow(sceneList, this.data, false);
            this.adapter.addNormalExposeObject(this.data);
        }
        return null;
    }

    public static void onCoverClick(View v){
        // Only consumes clicks on the failure cover
    }
}
