/*
 * Feeds HotSearchInfoBto rows into a recycler list in one of two forms, chosen once at
 * construction: hot-word text items or app tiles. The constructor appends a module scene entry to
 * the inherited sceneInfos list. That list is then handed to each app tile holder, so its reports
 * carry the chain of scenes. On bind, each holder first gets its row and is then asked to draw
 * itself for that position.
 */
package com.obtezo.gamecenter.module.search.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.download.DownloadActionListener;

import com.obtezo.gamecenter.base.BaseRecyclerAdapter;
import com.obtezo.gamecenter.base.BaseViewHolder;
import com.obtezo.gamecenter.module.search.holder.HotAppHolder;
import com.obtezo.gamecenter.module.search.holder.HotWordHolder;
import com.obtezo.gamecenter.network.data.HotSearchInfoBto;
import com.obtezo.gamecenter.network.request.SceneInfo;
import com.obtezo.gamecenter.report.SourceReportManage;
import com.evnotix.gamecenter.R;

import java.util.ArrayList;

/**
 * @desc：热搜词、热下适配器
 */
public class SearchHotAdapter extends BaseRecyclerAdapter<HotSearchInfoBto, BaseViewHolder> {

    /**
     * Device width in pixels, read in the constructor. Zero or less makes app tiles fall back to
     * wrap-content width.
     */
    public int screenWidth;

    public int viewType;//0:热搜词页面,1:热下页面

    public HotItemClickListener itemClickListener;

    /**
     * Callback passed to the holders. isHotWord tells a word tap from an app tap, and scenes is
     * the scene chain built for the tapped row.
     */
    public interface HotItemClickListener {
        void onHotItemClick(View view, int position, boolean isHotWord, HotSearchInfoBto item, ArrayList<SceneInfo> scenes);
    }

    @Override
    public int resolveViewType(int position) {
        // Every row reports the same type, so createItemViewHolder branches on the adapter-wide
        // viewType field, not on its viewType parameter.
        return 0;
    }

    @Override
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        if (this.viewType == 0) {
            View view = View.inflate(activity, R.layout.zy_search_hotword_item, null);
            HotWordHolder hotWordHolder = new HotWordHolder(activity, view, this, itemClickListener);
            return hotWordHolder;
        } else {
            View viewApp = View.inflate(activity, R.layout.zy_page_scroll_app_item, null);
            if (screenWidth > 0) {
                // Each tile is screenWidth / 4.7 wide, truncated. For example, 1080 px gives (int)
                // 229.78 = 229 px per tile.
                ViewGroup.LayoutParams itemLp = new RecyclerView.LayoutParams((int) (screenWidth / 4.7f), ViewGroup.LayoutParams.WRAP_CONTENT);
                viewApp.setLayoutParams(itemLp);
            } else {
                ViewGroup.LayoutParams itemLp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                viewApp.setLayoutParams(itemLp);
            }
            // The tile holder receives sceneInfos after the constructor has already appended this
            // module's scene entry.
            HotAppHolder hotAppHolder = new HotAppHolder(activity, viewApp, this, itemClickListener, sceneInfos);
            return hotAppHolder;
        }
    }

    public SearchHotAdapter(FragmentActivity activity, DownloadActionListener downloadListener,ArrayList<SceneInfo> sceneInfos, int viewType, HotItemClickListener itemClickListener) {
        // Runs before the scene entry below is built, since nextModule reads this.sceneInfos as
        // the base constructor leaves it.
        super(activity, downloadListener,sceneInfos);
        this.viewType = viewType;
        this.itemClickListener = itemClickListener;
        screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        setFooterEnabled(false);
        SceneInfo sceneInfo = new SceneInfo();
        sceneInfo.setScene("\u70ed\u95e8\u63a8\u8350");
        sceneInfo.setSceneId("-1");
        sceneInfo.setSceneIndex(-1);
        // nextModule is computed from the list before this entry is appended, so swapping these
        // two steps would change the scene type.
        sceneInfo.setSceneType(SourceReportManage.INSTANCE.nextModule(this.sceneInfos));
        this.sceneInfos.add(sceneInfo);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // bindItem runs before bindPosition, because the holders' bindPosition reads data and does
        // nothing while it is null.
        holder.bindItem(dataList.get(position), loadingFinished, false);
        holder.bindPosition(position);
    }

}
