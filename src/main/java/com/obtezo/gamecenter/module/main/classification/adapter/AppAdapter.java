/*
 * Shows a horizontal strip of apps, each with a name, an icon, a badge, a download button and an
 * exposure wrapper, and reports clicks and exposures against a scene trail. The constructor takes
 * the app list and the base trail from the parent row, and each bind builds a per-item trail
 * through getSceneList. That trail is shared by the download click handler, the icon click that
 * opens the detail page, and both exposure callbacks. setList refills the same list object with
 * only the apps whose package is not installed.
 */
package com.obtezo.gamecenter.module.main.classification.adapter;

import app.download.DownloadActionListener;
import app.image.ImageLoader;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.obtezo.gamecenter.app.MarketApplication;
import com.obtezo.gamecenter.base.BaseExposeAdapter;
import com.obtezo.gamecenter.network.data.AppInfoBto;
import com.obtezo.gamecenter.network.request.SceneInfo;
import com.obtezo.gamecenter.report.SourceReportManage;
import com.obtezo.gamecenter.utils.AppOperatorUtils;
import com.obtezo.gamecenter.utils.AppStatusUtils;
import com.obtezo.gamecenter.widgets.DownLoadProgressButton;
import com.obtezo.gamecenter.widgets.ExposeLayout;
import com.evnotix.gamecenter.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class AppAdapter extends BaseExposeAdapter<RecyclerView.ViewHolder> {

    private FragmentActivity mActivity;
    private List<AppInfoBto> appList;
    /**
     * Held weakly, so the adapter keeps no strong reference to the listener; CommonAppClick
     * receives this reference and not the listener itself.
     */
    public WeakReference<DownloadActionListener> mDownloadCallback;

    public AppAdapter(FragmentActivity fragmentActivity, DownloadActionListener downloadCallback, List<AppInfoBto> list, ArrayList<SceneInfo> list1) {
        super(list1);
        this.mActivity = fragmentActivity;
        this.mDownloadCallback = new WeakReference<>(downloadCallback);
        // The caller's list is kept by reference, so setList clears and refills the caller's own
        // list object.
        appList = list;
    }

    /**
     * Copies the base trail so each bind appends to its own list and the base is never changed;
     * for example, base [A, B] at position 3 gives [A, B, APP scene with index 3].
     */
    private ArrayList<SceneInfo> getSceneList(int index) {
        SceneInfo scene = new SceneInfo();
        scene.setScene("APP");
        scene.setSceneId("-1");
        scene.setSceneIndex(index);
        scene.setSceneType("app_1");
        ArrayList<SceneInfo> list = new ArrayList<>(getSceneInfoList());
        list.add(scene);
        return list;
    }




    @Override
    public int getItemCount() {
        return appList.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.zy_page_scroll_app_item, parent, false);
        return new AppAdapter.VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        VH vh = (VH) holder;
        String iconUrl = appList.get(position).getImgUrl();
        AppInfoBto appInfoBto = appList.get(position);
        final Context context = holder.itemView.getContext();

        vh.tvAppName.setText(appInfoBto.getName());
        ImageLoader.getInstance().loadAppIcon(mActivity, vh.zy_discover_app_img, iconUrl, R.drawable.shape_placeholder_app_icon);
        if (appInfoBto.isZennoRioType()) {
            vh.ivZennoRio.setVisibility(View.VISIBLE);
        } else {
            vh.ivZennoRio.setVisibility(View.GONE);
        }

        // Built once per bind so that the download click, the icon click and both exposure reports
        // carry the same trail.
        ArrayList<SceneInfo> sceneList = getSceneList(position);

        // Sets the button's look from the app's current state before the click handler is
        // attached.
        AppOperatorUtils.refreshButton(context, vh.downloadBtn, appInfoBto);
        AppOperatorUtils.CommonAppClick commonAppClick = new AppOperatorUtils.CommonAppClick(mActivity, appInfoBto, mDownloadCallback,
                appInfoBto.getHot(), appInfoBto.getBusinessType(), sceneList);
        vh.downloadBtn.setOnClickListener(commonAppClick);
        vh.zy_discover_app_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SourceReportManage.INSTANCE.reportClick(sceneList, appInfoBto);
                AppStatusUtils.startAppDetail(context, appInfoBto.getRefId(), appInfoBto.getTrackData(), appInfoBto.getPackageName(), sceneList);
            }
        });
        // The last item gets the wider end padding; with 5 apps, only position 4 uses padding_24
        // and positions 0 to 3 use padding_16.
        if (position == appList.size() - 1) {
            holder.itemView.setPadding(0, 0, mActivity.getResources().getDimensionPixelOffset(R.dimen.zy_common_padding_24), 0);
        } else {
            holder.itemView.setPadding(0, 0, mActivity.getResources().getDimensionPixelOffset(R.dimen.zy_common_padding_16), 0);
        }

        // The first callback handles valid exposure (reported with true) and the second handles
        // normal exposure (false). Each reports only when the base-class check says the app is not
        // yet recorded, then records it with the matching add method.
        vh.elExpose.setExposeCallbacks(() -> {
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


    /**
     * A null or empty package counts as not installed. getApplicationInfo throws when the package
     * is absent, and the catch turns that into false.
     */
    private boolean isInstalled(String pkg) {
        if (TextUtils.isEmpty(pkg)) {
            return false;
        }
        try {
            ApplicationInfo applicationInfo = MarketApplication.getRootContext().getPackageManager().getApplicationInfo(pkg, 0);
            return applicationInfo != null;
        } catch (Exception e) {
            // package not found: treated as not installed
        }
        return false;
    }

    /**
     * Filters out installed apps, then rebinds every row, because the list contents may change at
     * any index.
     */
    public void setList(List<AppInfoBto> appInfoBtoList) {
        appList.clear();
        for (AppInfoBto appInfoBto : appInfoBtoList) {
            if (!isInstalled(appInfoBto.getPackageName())) {
                appList.add(appInfoBto);
            }
        }
        notifyDataSetChanged();
    }

    public List<AppInfoBto> getList() {
        return appList;
    }

    /**
     * Looks up the row's views once at creation so that binds do not repeat findViewById.
     */
    public static class VH extends RecyclerView.ViewHolder {
        private DownLoadProgressButton downloadBtn;
        private TextView tvAppName;
        private ImageView zy_discover_app_img;
        private ImageView ivZennoRio;
        private ExposeLayout elExpose;

        public VH(@NonNull View itemView) {
            super(itemView);
            zy_discover_app_img = itemView.findViewById(R.id.zy_discover_app_img);
            downloadBtn = itemView.findViewById(R.id.zy_discover_state_app_btn);
            tvAppName = itemView.findViewById(R.id.zy_discover_app_name);
            elExpose = itemView.findViewById(R.id.el_expose);
            ivZennoRio = itemView.findViewById(R.id.iv_zennoRio);
        }
    }
}
