/*
 * Shows a horizontal row of app tiles for HotSearchInfoBto rows, each drawn by the nested
 * WeekHotAppHolder. The constructor appends one module scene entry to the inherited sceneInfos.
 * Each holder copies that list, and on bind adds an entry for its position, so button, click and
 * exposure reports all carry the full scene chain. Exposure reports come in two kinds, valid and
 * normal, and each is skipped for rows the adapter has already recorded. Tapping a tile reports
 * the click and opens the app through HotSearchActions.
 */
package com.obtezo.gamecenter.module.search.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.download.DownloadActionListener;
import app.image.ImageLoader;

import com.obtezo.gamecenter.base.BaseRecyclerAdapter;
import com.obtezo.gamecenter.base.BaseViewHolder;
import com.obtezo.gamecenter.module.search.HotSearchActions;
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
 * @desc：推荐Adapter
 */
public class SearchWeekHotAdapter extends BaseRecyclerAdapter<HotSearchInfoBto, BaseViewHolder<HotSearchInfoBto>> {

    /**
     * Device width in pixels from the constructor, used to size tiles. Zero or less means
     * wrap-content width.
     */
    public int screenWidth;

    @Override
    public int resolveViewType(int position) {
        // Single view type: every row uses the same tile layout.
        return 0;
    }

    @Override
    public BaseViewHolder<HotSearchInfoBto> createItemViewHolder(ViewGroup parent, int viewType) {
        View viewRanking = View.inflate(activity, R.layout.zy_page_scroll_app_item, null);
        if (screenWidth > 0) {
            // Tile width is screenWidth / 4.7, truncated. For example, a 720 px screen gives (int)
            // 153.19 = 153 px.
            ViewGroup.LayoutParams itemLp = new RecyclerView.LayoutParams((int) (screenWidth / 4.7f), ViewGroup.LayoutParams.WRAP_CONTENT);
            viewRanking.setLayoutParams(itemLp);
        } else {
            ViewGroup.LayoutParams itemLp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            viewRanking.setLayoutParams(itemLp);
        }
        // The holder gets sceneInfos after the constructor has appended this module's scene entry.
        WeekHotAppHolder holder = new WeekHotAppHolder(activity, viewRanking,this,sceneInfos);
        return holder;
    }

    /**
     * Holder for one app tile. It copies the adapter's scene list into its own sceneInfos when
     * constructed and builds per-position chains from that copy.
     */
    public static class WeekHotAppHolder extends BaseViewHolder<HotSearchInfoBto> {
        public ImageView appIconView;
        public ImageView zennoRioIcon;
        public TextView appNameView;

        public ExposeLayout exposeLayout;
        public DownLoadProgressButton downloadButton;

        public View rootView;

        public WeekHotAppHolder(FragmentActivity activity, View itemView,BaseRecyclerAdapter adapter, ArrayList<SceneInfo> sceneInfos) {
            super(activity, itemView, adapter);
            this.rootView = itemView;
            appNameView = itemView.findViewById(R.id.zy_discover_app_name);
            appIconView = itemView.findViewById(R.id.zy_discover_app_img);
            zennoRioIcon = itemView.findViewById(R.id.iv_zennoRio);
            downloadButton = itemView.findViewById(R.id.zy_discover_state_app_btn);
            exposeLayout = itemView.findViewById(R.id.el_expose);
            // A null list leaves the holder's own scene list untouched.
            if (sceneInfos != null) {
                this.sceneInfos.addAll(sceneInfos);
            }
        }
        /**
         * Does nothing before a row is bound. Otherwise it reports the click with the position's
         * scene chain and opens the app with the source tag SearchWeekHot.
         */
        private void onItemClick(ArrayList scenes, AppInfoBto appInfoBto, View view) {
            if (data == null) {
                return;
            }
            SourceReportManage.INSTANCE.reportClick(scenes, appInfoBto);
            new StringBuilder()
                    .append("\u667a\u80fd\u63a8\u8350101138\uff08\u641c\u7d22-\u521d\u59cb\u9875-\u672c\u5468\u4eae\u70b9\uff09>>>>>\u70b9\u51fb\u8fdb\u8be6\u60c5=")
                    .append(appInfoBto.getName());
            HotSearchActions.openHotSearchApp(view.getContext(), data,"SearchWeekHot",scenes);
        }

        /**
         * Returns null typed as Unit to fit the Kotlin callback ExposeLayout takes. A row already
         * recorded by the adapter as a valid exposure is not reported again; otherwise it is
         * reported and then recorded.
         */
        private Unit onValidExpose(ArrayList scenes,AppInfoBto appInfoBto) {
            if (adapter.isValidExpose(data)) {
                return null;
            }
            SourceReportManage.INSTANCE.reportShow(scenes, appInfoBto, true);
            adapter.addValidExposeObject(data);
            return null;
        }

        /**
         * Same pattern as onValidExpose for the normal kind: it passes false to reportShow and
         * uses the adapter's separate normal-exposure record.
         */
        private Unit onNormalExpose(ArrayList scenes,AppInfoBto appInfoBto) {
            if (adapter.isNormalExpose(data)) {
                return null;
            }
            SourceReportManage.INSTANCE.reportShow(scenes, appInfoBto, false);
            adapter.addNormalExposeObject(data);
            return null;
        }

        @Override
        public void bindPosition(int position) {
            // Nothing is drawn until bindItem has supplied a row.
            if (data == null) {
                return;
            }
            AppInfoBto appInfoBto = data.getAppInfo();
            appNameView.setText(appInfoBto.getName());
            ImageLoader.getInstance().loadAppIcon(activity, appIconView, appInfoBto.getImgUrl(), R.drawable.shape_placeholder_app_icon);
            // The badge is set both ways, so a recycled tile never keeps a badge from the row it
            // showed before.
            if(appInfoBto.isZennoRioType()){
                zennoRioIcon.setVisibility(View.VISIBLE);
            }else {
                zennoRioIcon.setVisibility(View.GONE);
            }
            //按钮绑定
            ArrayList<SceneInfo> scenes = buildSceneList(position);
            // One scene chain is built per bind and shared by the button, the click and both
            // exposure callbacks, so all of them report the same chain.
            adapter.bindHotSearchButton(downloadButton, data, scenes);
            // Registers the adapter with AppOperatorUtils on every bind. The cast holds because
            // only SearchWeekHotAdapter creates this holder.
            AppOperatorUtils.INSTANCE.setSearchWeekHotAdapter((SearchWeekHotAdapter) adapter);
            // The listener captures scenes and appInfoBto from this bind and is replaced each time
            // a recycled tile is rebound.
            rootView.setOnClickListener(view -> onItemClick(scenes,appInfoBto,view));
            exposeLayout.setExposeCallbacks(
                    () -> onValidExpose(scenes, appInfoBto),
                    () -> onNormalExpose(scenes,appInfoBto)
            );

        }

        /**
         * Returns a new list without changing sceneInfos, so repeated binds do not pile up
         * entries. For example, position 2 yields the copied chain plus one APP entry with index 2
         * and type app_1.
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
    public SearchWeekHotAdapter(FragmentActivity activity, DownloadActionListener downloadListener,ArrayList<SceneInfo> sceneInfos) {
        // Base constructor first; the scene entry below is appended to the sceneInfos it leaves.
        super(activity, downloadListener,sceneInfos);
        setFooterEnabled(false);
        screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        SceneInfo sceneInfo = new SceneInfo();
        sceneInfo.setScene("\u672c\u5468\u4eae\u70b9");
        sceneInfo.setSceneId("-1");
        sceneInfo.setSceneIndex(-1);
        // nextModule sees the list before this module's own entry is added.
        sceneInfo.setSceneType(SourceReportManage.INSTANCE.nextModule(this.sceneInfos));
        this.sceneInfos.add(sceneInfo);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<HotSearchInfoBto> holder, int position) {
        // The row is handed over before bindPosition, which returns early while the holder has no
        // data.
        holder.bindItem(dataList.get(position), loadingFinished, false);
        holder.bindPosition(position);
    }



}
