/*
 * Handles a tap on a recommended app's icon. It reports the click with the scene trail and the
 * app, then opens that app's detail page from the activity of the fragment it reaches through the
 * adapter's RecommendCallback.
 */
package com.obtezo.gamecenter.module.detail;

import android.view.View;

import com.obtezo.gamecenter.network.data.AppInfoBto;
import com.obtezo.gamecenter.report.SourceReportManage;
import com.obtezo.gamecenter.utils.AppUtils;

import java.util.ArrayList;

public class ItemClickListener implements View.OnClickListener {
    public final AppInfoBto bto;
    public final RecommendItemAdapter adapter;
    public final ArrayList sceneInfos;

    public ItemClickListener(RecommendItemAdapter adapter, ArrayList list, AppInfoBto bto) {
        this.adapter = adapter;
        this.sceneInfos = list;
        this.bto = bto;
    }

    @Override
    public void onClick(View view) {
        SourceReportManage.INSTANCE.reportClick(sceneInfos, bto);
        StringBuilder log = new StringBuilder();
        log.append("智能推荐").append("101138").append("（应用详情-介绍页）").append(">>>>>").append("点击进详情=").append(bto.getName());
        AppUtils.openAppDetail(
                adapter.callback.fragment.getActivity(),
                bto,
                sceneInfos
        );
    }
}
