/*
 * Shows the right-hand pane as rows chosen by each item's style type: 0 gives a banner, and any
 * other value gives an app section. An app section shows a title, a nested horizontal AppAdapter
 * and a "more" link that opens ClassificationMoreActivity. setData supplies the base scene trail;
 * each section extends it with a scene for its label, and the more link extends that again, so
 * reports made deeper down carry the whole path.
 */
package com.obtezo.gamecenter.module.main.classification.adapter;

import app.download.DownloadActionListener;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.obtezo.gamecenter.module.main.classification.BannerViewHolder;
import com.obtezo.gamecenter.module.main.classification.ClassificationMoreActivity;
import com.obtezo.gamecenter.module.main.classification.bean.SortRightResp;
import com.obtezo.gamecenter.network.data.AppInfoBto;
import com.obtezo.gamecenter.network.request.SceneInfo;
import com.obtezo.gamecenter.report.SourceReportManage;
import com.evnotix.gamecenter.R;

import java.util.ArrayList;
import java.util.List;

public class RightAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<SortRightResp.ItemRightBan> list = new ArrayList<>();
    private final FragmentActivity mActivity;
    private final DownloadActionListener mDownloadCallback;
    /**
     * Only passed on to ClassificationMoreActivity from the more link.
     */
    private final int reqType;

    /**
     * The same list object is handed to every BannerViewHolder; setData refills it in place
     * instead of replacing it.
     */
    private final ArrayList<SceneInfo> sceneInfoList = new ArrayList<>();

    public RightAdapter(FragmentActivity fragmentActivity, DownloadActionListener downloadCallback, int reqType) {
        this.mActivity = fragmentActivity;
        this.mDownloadCallback = downloadCallback;
        this.reqType = reqType;
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The style type doubles as the view type, which onCreateViewHolder tests against 0.
        return list.get(position).getStyleType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BannerViewHolder) {
            BannerViewHolder vh = (BannerViewHolder) holder;
            vh.setViewData(null);
            vh.startBanner();
        } else if (holder instanceof AppVH) {
            AppVH vh = (AppVH) holder;
            SortRightResp.AssInfo info = list.get(position).getAss();
            final int labelId = info.getLabelId();
            final int parentId = info.getParentId();
            List<AppInfoBto> infoBtoList = info.getAppList();
            String labelName = info.getLabelName();

            // The section scene uses the label name, the label id as a string and the row
            // position, with a type from nextModule over the current trail.
            SceneInfo scene = new SceneInfo();
            scene.setScene(labelName);
            scene.setSceneId(info.getLabelId() + "");
            scene.setSceneIndex(position);
            scene.setSceneType(SourceReportManage.INSTANCE.nextModule(sceneInfoList));

            // Example: trail [Home], row 2 with label id 7 gives [Home, scene 7 at index 2], and
            // AppAdapter then appends its own APP scene per item. A new AppAdapter is set on each
            // bind.
            ArrayList<SceneInfo> list = new ArrayList<>(sceneInfoList);
            list.add(scene);
            AppAdapter appAdapter = new AppAdapter(mActivity, mDownloadCallback, infoBtoList, list);
            vh.app_recyclerView.setAdapter(appAdapter);

            vh.tv_title.setText(labelName);
            // Each tap copies the row trail into tempList before appending the more scene (id
            // "-1", index -1), so repeated taps never grow the row's list.
            View.OnClickListener onClickListener = (view) -> {

                SceneInfo moreScene = new SceneInfo();
                moreScene.setScene("更多");
                moreScene.setSceneId("-1");
                moreScene.setSceneIndex(-1);
                moreScene.setSceneType(SourceReportManage.INSTANCE.nextModule(list));
                ArrayList<SceneInfo> tempList = new ArrayList<>(list);
                tempList.add(moreScene);
                ClassificationMoreActivity.start(view.getContext(), labelName, reqType, parentId, labelId, tempList);
            };
            vh.llMore.setOnClickListener(onClickListener);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only 0 maps to the banner layout; every other style type inflates the app-section
        // layout.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.zy_xbanner_view, parent, false);
            return new BannerViewHolder(mActivity, view, sceneInfoList);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sort_right_app, parent, false);
            return new AppVH(view);
        }
    }


    /**
     * The item list is stored by reference, so clear() empties the caller's list. A null trail
     * leaves sceneInfoList empty.
     */
    public void setData(List<SortRightResp.ItemRightBan> list, ArrayList<SceneInfo> sceneInfoList) {
        this.list = list;
        this.sceneInfoList.clear();
        if (sceneInfoList != null) {
            this.sceneInfoList.addAll(sceneInfoList);
        }
        notifyDataSetChanged();
    }


    public static class AppVH extends RecyclerView.ViewHolder {

        public RecyclerView app_recyclerView;
        public TextView llMore;
        public TextView tv_title;

        public AppVH(@NonNull View itemView) {
            super(itemView);
            app_recyclerView = itemView.findViewById(R.id.app_recyclerView);
            llMore = itemView.findViewById(R.id.zy_sort_right_item_more);
            tv_title = itemView.findViewById(R.id.zy_sort_right_item_title);

            // The nested strip scrolls horizontally and cannot take focus. Change animations are
            // turned off so that rebinding an item does not animate it.
            LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            app_recyclerView.setLayoutManager(layoutManager);

            app_recyclerView.setFocusableInTouchMode(false);
            app_recyclerView.setFocusable(false);

            app_recyclerView.setHasFixedSize(true);
            RecyclerView.ItemAnimator itemAnimator = app_recyclerView.getItemAnimator();
            if (itemAnimator != null) {
                ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
            }
        }
    }

}
