/*
 * Binds one app record to a list row and reports its exposures. bindPosition sets the rank label
 * and builds one scene chain for the row. It passes that chain to the adapter's item binder and to
 * both exposure callbacks, so the row's reports share it. It also switches the failure cover, the
 * search-ad background and the separator line. The exposure handlers ask the adapter whether the
 * record was already reported and record it after reporting, so each kind is sent at most once per
 * record.
 */
package com.obtezo.gamecenter.module.main.holder;

import android.graphics.Color;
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
import com.obtezo.gamecenter.widgets.DownLoadProgressButton;
import com.obtezo.gamecenter.widgets.ExposeLayout;
import com.evnotix.gamecenter.R;

import java.util.ArrayList;

import kotlin.Unit;

/**
 * 以列表样式，展示APP的ViewHolder
 */
public class SingleItemLineHolder extends BaseViewHolder<AppInfoBto> {
    public ImageView appIcon;
    public TextView nameText;
    public TextView sizeText;
    public TextView downloadTimesText;
    public TextView descText;
    public TextView sortText;
    public TextView frozenText;
    public View failureCover;
    public View separator;
    public ViewGroup centerLayout;
    public DownLoadProgressButton downloadButton;
    public RelativeLayout parentLayout;
    public ImageView cornerImg;
    public ImageView zennoRioIcon;
    public ExposeLayout exposeLayout;
    public ImageView searchAdBg;
    public View lineView;
    /**
     * Never null after construction: a null or empty argument is stored as "", and buildSceneList
     * uses that to decide whether to add a search-result scene.
     */
    public String searchKeyword;

    public SingleItemLineHolder(FragmentActivity activity, final View itemView,
                                ArrayList<SceneInfo> list, String searchKeyWord, BaseRecyclerAdapter adapter) {
        super(activity, itemView, list, adapter);

        appIcon = itemView.findViewById(R.id.zy_app_icon_img);
        zennoRioIcon = itemView.findViewById(R.id.iv_zennoRio);

        sortText = itemView.findViewById(R.id.zy_text_sort);
        nameText = itemView.findViewById(R.id.zy_app_name_txt);
        sizeText = itemView.findViewById(R.id.zy_app_size_text);
        downloadTimesText = itemView.findViewById(R.id.zy_download_times_txt);
        separator = itemView.findViewById(R.id.zy_app_separator);
        centerLayout = itemView.findViewById(R.id.zy_app_center_layout);
        descText = itemView.findViewById(R.id.zy_app_desc);
        frozenText = itemView.findViewById(R.id.zy_app_frozen);

        downloadButton = itemView.findViewById(R.id.zy_state_app_btn);//应用在本组件中的下载按钮

        parentLayout = itemView.findViewById(R.id.zy_rlParent);
        cornerImg = itemView.findViewById(R.id.iv_corner);
        exposeLayout = itemView.findViewById(R.id.el_expose);
        failureCover = itemView.findViewById(R.id.zy_failure_cover);

        searchAdBg = itemView.findViewById(R.id.zy_search_ad_bg);
        lineView = itemView.findViewById(R.id.line_view);

        this.searchKeyword = TextUtils.isEmpty(searchKeyWord) ? "" : searchKeyWord;
    }

    /**
     * Shows a 1-based rank only when the inherited checked flag is true, and hides the label
     * otherwise. Positions 0, 1 and 2 each get their own colour. Positions 3 to 998 show the
     * number in grey, so 998 shows "999". Position 999 and above show "..." instead of a number.
     */
    public final void setRankText(int position, TextView rankText) {
        if (checked) {
            rankText.setVisibility(View.VISIBLE);
            if (position == 0) {
                rankText.setText(String.valueOf(position + 1));
                rankText.setTextColor(Color.argb(255, 254, 150, 10));
            } else if (position == 1) {
                rankText.setText(String.valueOf(position + 1));
                rankText.setTextColor(Color.argb(255, 255, 186, 106));
            } else if (position == 2) {
                rankText.setText(String.valueOf(position + 1));
                rankText.setTextColor(Color.argb(255, 255, 206, 150));
            } else if (position < 999) {
                rankText.setText(String.valueOf(position + 1));
                rankText.setTextColor(Color.argb(255, 161, 161, 161));
            } else {
                rankText.setText("...");
                rankText.setTextColor(Color.argb(255, 161, 161, 161));
            }
        } else {
            rankText.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindPosition(int position) {
        // Leaves the row as it was when no record is bound.
        if (data == null) return;
        setRankText(position, sortText);
        descText.setVisibility(View.VISIBLE);

        // Built once per bind and shared by bindAppItem and both exposure callbacks, so clicks and
        // exposure reports carry the same chain.
        ArrayList<SceneInfo> list = buildSceneList(position);

        adapter.bindAppItem(parentLayout, appIcon, zennoRioIcon, nameText, sizeText,
                downloadTimesText, centerLayout, descText, frozenText, downloadButton,
                cornerImg, separator, data, list);

        // Passes the inherited position field rather than the position argument of this method.
        AppOperatorUtils.CommonAppClick.bindAdapterContext(data, activity, dataList, this.position, adapter);
        // Setting a click listener makes the cover clickable, so taps end at the cover even though
        // the handler does nothing.
        if (data.getOrderInfo() != null && data.getOrderInfo().getStatus() == 3) {//显示不可点击的遮罩
            failureCover.setVisibility(View.VISIBLE);
            failureCover.setOnClickListener(SingleItemLineHolder::onFailureClick);
        } else {
            failureCover.setVisibility(View.GONE);
        }

        // Only the first row of a record with ad type 1 gets the ad background, and that row hides
        // its separator line; every other row shows the line.
        if (data.searchKeyWordAdType == 1 && position == 0) {
            searchAdBg.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.GONE);
        } else {
            searchAdBg.setVisibility(View.GONE);
            lineView.setVisibility(View.VISIBLE);
        }

        // The valid-exposure handler is passed first and the normal-exposure handler second; both
        // capture the same scene list.
        exposeLayout.setExposeCallbacks(
                () -> reportValidExpose(list),
                () -> reportNormalExpose(list)
        );
    }

    /**
     * Copies the inherited sceneInfos, so the base list is left unchanged, then appends scenes for
     * this row. With base [A], keyword "x" and position 2 it returns [A, search scene (id "-1",
     * index -1, extra "x"), APP scene (index 2, type "app_1", extra "x")]. With no keyword it
     * returns [A, APP scene (index 2)]. The search scene's type comes from nextTitle applied to
     * the base list, not the copy.
     */
    public final ArrayList<SceneInfo> buildSceneList(int position) {
        ArrayList<SceneInfo> list = new ArrayList<>(sceneInfos);
        if (!TextUtils.isEmpty(searchKeyword)) {
            SceneInfo searchScene = new SceneInfo();
            searchScene.setScene("搜索结果");
            searchScene.setSceneId("-1");
            searchScene.setSceneIndex(-1);
            searchScene.setSceneType(SourceReportManage.INSTANCE.nextTitle(sceneInfos));
            searchScene.setSceneExtra(searchKeyword);
            list.add(searchScene);
        }
        SceneInfo item = new SceneInfo();
        item.setScene("APP");
        item.setSceneId("-1");
        item.setSceneIndex(position);
        item.setSceneType("app_1");
        item.setSceneExtra(searchKeyword);
        list.add(item);
        return list;
    }

    /**
     * Intentionally empty; it only gives the failure cover a listener.
     */
    public static void onFailureClick(View v) {

    }

    @Override
    public void bindItem(AppInfoBto data, boolean checked, boolean update) {
        super.bindItem(data, checked, update);
    }

    /**
     * Checks the adapter's normal-exposure record first, so the show report with flag false goes
     * out once per record, and then marks the record. The Unit return type lets it serve as the
     * body of the exposure lambdas.
     */
    private Unit reportNormalExpose(ArrayList<SceneInfo> sceneList) {
        if (!adapter.isNormalExpose(data)) {
            SourceReportManage.INSTANCE.reportShow(sceneList, data, false);
            adapter.addNormalExposeObject(data);
        }
        return null;
    }

    /**
     * Same as reportNormalExpose, but uses the valid-exposure record and sends the show report
     * with flag true.
     */
    private Unit reportValidExpose(ArrayList<SceneInfo> sceneList) {
        if (!adapter.isValidExpose(data)) {
            SourceReportManage.INSTANCE.reportShow(sceneList, data, true);
            adapter.addValidExposeObject(data);
        }
        return null;
    }
}
