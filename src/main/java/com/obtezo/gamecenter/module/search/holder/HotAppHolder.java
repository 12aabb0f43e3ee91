/*
 * Draws one app tile in SearchHotAdapter's hot-download list and wires its icon tap, download
 * button and exposure reporting. At construction it copies the adapter's scene list. Each bind
 * appends an APP entry for the row's position and passes that chain to the button binding, the tap
 * callback and both exposure callbacks. Taps are not handled here: they go to the
 * HotItemClickListener from the adapter, with isHotWord set to false. Exposure reports are skipped
 * for rows the adapter has already recorded, tracked separately for valid and normal exposure.
 */
package com.obtezo.gamecenter.module.search.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.image.ImageLoader;

import com.obtezo.gamecenter.base.BaseRecyclerAdapter;
import com.obtezo.gamecenter.base.BaseViewHolder;
import com.obtezo.gamecenter.module.search.adapter.SearchHotAdapter;
import com.obtezo.gamecenter.network.data.AppInfoBto;
import com.obtezo.gamecenter.network.data.HotSearchInfoBto;
import com.obtezo.gamecenter.network.request.SceneInfo;
import com.obtezo.gamecenter.report.SourceReportManage;
import com.obtezo.gamecenter.utils.AppOperatorUtils;
import com.obtezo.gamecenter.widgets.DownLoadProgressButton;
import com.obtezo.gamecenter.widgets.ExposeLayout;
import com.evnotix.gamecenter.R;

import java.util.ArrayList;

import kotlin.Unit;

/**
 * @desc：热搜app Holder
 */
public class HotAppHolder extends BaseViewHolder<HotSearchInfoBto> {
    public ImageView appIconView;
    public TextView appNameView;
    public ExposeLayout exposeLayout;
    public ImageView zennoRioIcon;
    public DownLoadProgressButton downloadButton;

    public View rootView;
    /**
     * May be null, in which case icon taps are ignored.
     */
    public SearchHotAdapter.HotItemClickListener itemClickListener;

    public HotAppHolder(FragmentActivity activity, View itemView, BaseRecyclerAdapter adapter, SearchHotAdapter.HotItemClickListener itemClickListener, ArrayList<SceneInfo> sceneInfos) {
        super(activity, itemView, adapter);
        this.rootView = itemView;
        appNameView = itemView.findViewById(R.id.zy_discover_app_name);
        appIconView = itemView.findViewById(R.id.zy_discover_app_img);
        downloadButton = itemView.findViewById(R.id.zy_discover_state_app_btn);
        exposeLayout = itemView.findViewById(R.id.el_expose);
        zennoRioIcon = itemView.findViewById(R.id.iv_zennoRio);
        this.itemClickListener = itemClickListener;
        if (sceneInfos != null) {
            this.sceneInfos.addAll(sceneInfos);
        }
    }

    /**
     * Returns null typed as Unit for the Kotlin callback. It reports a valid exposure only if the
     * adapter has not yet recorded this row, then records it.
     */
    private Unit onValidExpose(ArrayList scenes, AppInfoBto appInfoBto) {
        if (adapter.isValidExpose(data)) {
            return null;
        }
        SourceReportManage.INSTANCE.reportShow(scenes, appInfoBto, true);
        adapter.addValidExposeObject(data);
        return null;
    }

    /**
     * Counterpart for normal exposure: it passes false to reportShow and uses the adapter's
     * separate normal-exposure record.
     */
    private Unit onNormalExpose(ArrayList scenes, AppInfoBto appInfoBto) {
        if (adapter.isNormalExpose(data)) {
            return null;
        }
        SourceReportManage.INSTANCE.reportShow(scenes, appInfoBto, false);
        adapter.addNormalExposeObject(data);
        return null;
    }

    @Override
    public void bindPosition(int position) {
        // Nothing is bound until a row has been set.
        if (data == null) {
            return;
        }
        AppInfoBto appInfoBto = data.getAppInfo();
        appNameView.setText(appInfoBto.getName());
        ImageLoader.getInstance().loadAppIcon(activity, appIconView, appInfoBto.getImgUrl(), R.drawable.shape_placeholder_app_icon);
        // Visibility is set both ways, so a recycled tile drops a badge left from an earlier row.
        if (appInfoBto.isZennoRioType()) {
            zennoRioIcon.setVisibility(View.VISIBLE);
        } else {
            zennoRioIcon.setVisibility(View.GONE);
        }
        //按钮绑定
        ArrayList<SceneInfo> scenes = buildSceneList(position);
        // One scene chain per bind is shared by the button, the tap callback and the exposure
        // callbacks.
        adapter.bindHotSearchButton(downloadButton, data, scenes);
        // The cast holds because this holder is created by SearchHotAdapter's
        // createItemViewHolder.
        AppOperatorUtils.INSTANCE.setSearchHotAdapter((SearchHotAdapter) adapter);
        // Only the icon reacts to taps. The listener passes rootView and the position captured at
        // this bind, so a rebound tile reports its latest position.
        appIconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onHotItemClick(rootView, position, false, data, scenes);
                }
            }
        });
        exposeLayout.setExposeCallbacks(
                () -> onValidExpose(scenes, appInfoBto),
                () -> onNormalExpose(scenes, appInfoBto)
        );

    }

    /**
     * Builds a fresh list instead of adding to sceneInfos, so repeated binds do not stack APP
     * entries. For example, position 0 yields the copied chain plus one APP entry with index 0 and
     * type app_1.
     */
    public final ArrayList<SceneInfo> buildSceneList(int position) {
        SceneInfo sceneInfo = new SceneInfo();
        sceneInfo.setScene("APP");
        sceneInfo.setSceneId("-1");
        sceneInfo.setSceneIndex(position);
        sceneInfo.setSceneType("app_1");
        ArrayList<SceneInfo> scenes = new ArrayList<SceneInfo>(sceneInfos);
        scenes.add(sceneInfo);
        return scenes;
    }

}
