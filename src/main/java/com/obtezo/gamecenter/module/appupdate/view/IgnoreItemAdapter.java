/*
 * Shows a list of apps in RecyclerView rows, each with icon, name, size and an expandable update
 * description, plus a button that turns off auto-update for that app. The list is shared with the
 * owner: the cancel button removes an entry from it and then calls IgnoreChangeListener, so the
 * owner sees the smaller list at once. expandedMap keeps at most one package's expand state and is
 * rebuilt on each tap. Each row's scene list is the constructor's scenes plus one entry for that
 * row, and it is used both for click reporting and for opening the detail page.
 */
package com.obtezo.gamecenter.module.appupdate.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.image.ImageLoader;
import app.update2.UpdateAppInfo;

import com.obtezo.gamecenter.module.appupdate.AppUpdateModule;
import com.obtezo.gamecenter.network.request.SceneInfo;
import com.obtezo.gamecenter.report.SourceReportManage;
import com.obtezo.gamecenter.utils.AppUtils;
import com.obtezo.gamecenter.utils.DensityUtils;
import com.obtezo.gamecenter.utils.SelectModeManager;
import com.obtezo.gamecenter.widgets.UpdateExpandLayout;
import com.evnotix.gamecenter.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class IgnoreItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Activity activity;
    /**
     * Holds at most one entry, because every tap clears it first; the value true means the row is
     * to be shown expanded.
     */
    public final HashMap<String, Boolean> expandedMap = new HashMap<>();
    public final IgnoreChangeListener listener;
    /**
     * This is the caller's list itself, so removals made here also change the owner's list.
     */
    public List<UpdateAppInfo> apps;
    public final ArrayList<SceneInfo> scenes = new ArrayList<>();

    public interface IgnoreChangeListener {

        void onIgnoreChanged();

    }

    public IgnoreItemAdapter(Activity activity, List<UpdateAppInfo> apps, IgnoreChangeListener listener, ArrayList<SceneInfo> extSceneList) {
        this.apps = apps;
        this.activity = activity;
        this.listener = listener;
        // Copied, so later changes to the caller's list do not affect this adapter.
        if (extSceneList != null) scenes.addAll(extSceneList);
    }

    /**
     * Builds the row's scene list once, so the click report and the detail page get the same scene
     * chain.
     */
    private void reportAndOpenApp(int position, UpdateAppInfo appInfo, View view) {
        ArrayList<SceneInfo> sceneList = getSceneList(position);

        SourceReportManage manage = SourceReportManage.INSTANCE;
        manage.reportClickEvent(sceneList, appInfo.getTrackData(), appInfo.isInstalled(), manage.getInstallState(activity, appInfo.getPackageName()));
        int refId = appInfo.getRefId();
        String trackData = appInfo.getTrackData();
        AppUtils.startAppDetail(activity, refId, trackData, appInfo.getPackageName(), sceneList);


    }

    @Override
    public int getItemCount() {
        // A null list gives no rows, so onBindViewHolder is never reached while apps is null.
        if (apps == null) {
            return 0;
        }
        return apps.size();
    }

    /**
     * Returns a new list each call, so the adapter's own scenes are not changed; for example, two
     * inherited scenes and position 3 give three entries, the last being "APP" with index 3.
     */
    public final ArrayList<SceneInfo> getSceneList(int position) {
        SceneInfo sceneInfo = new SceneInfo();
        sceneInfo.setScene("APP");
        sceneInfo.setSceneId("-1");
        sceneInfo.setSceneIndex(position);
        sceneInfo.setSceneType("app_1");
        ArrayList<SceneInfo> sceneInfos = new ArrayList<>(scenes);
        sceneInfos.add(sceneInfo);
        return sceneInfos;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ItemViewHolder itemHolder = (ItemViewHolder) holder;
        final UpdateAppInfo appInfo = apps.get(position);

        if (appInfo != null) {
            ImageLoader.getInstance().loadAppIcon(activity, itemHolder.icon, appInfo.getImgUrl(), R.drawable.shape_placeholder_app_icon);
            final String packageName = appInfo.getPackageName();
            itemHolder.nameView.setText(appInfo.getAppName());
            // Holders are recycled, so both branches set padding and divider: only the last row
            // drops its divider and gets 24dp of bottom padding.
            if (position == apps.size() - 1) {
                itemHolder.divider.setVisibility(View.GONE);
                itemHolder.itemView.setPadding(0, 0, 0, DensityUtils.dp2px(24.0F));
            } else {
                itemHolder.itemView.setPadding(0, 0, 0, 0);
                itemHolder.divider.setVisibility(View.VISIBLE);
            }
            // With teen mode set, an app not marked underage shows only the restriction text, its
            // cancel button is disabled and its listeners are cleared so a recycled holder keeps
            // no old clicks.
            if (SelectModeManager.INSTANCE.hasTeenModeSet() && !appInfo.isUnderage()) {
                itemHolder.sizeView.setVisibility(View.GONE);
                // INVISIBLE, not GONE, so the row keeps its space for the description area.
                itemHolder.expandLayout.setVisibility(View.INVISIBLE);
                itemHolder.cancelButton.setEnabled(false);
                itemHolder.restrictView.setVisibility(View.VISIBLE);
                itemHolder.icon.setOnClickListener(null);
                itemHolder.infoLayout.setOnClickListener(null);
            } else {
                itemHolder.restrictView.setVisibility(View.GONE);
                itemHolder.sizeView.setVisibility(View.VISIBLE);
                itemHolder.expandLayout.setVisibility(View.VISIBLE);
                itemHolder.cancelButton.setEnabled(true);
                // 文件大小
                itemHolder.sizeView.setText(AppUtils.formatFileSize(appInfo.getFileSize(), false));

                String description = appInfo.getVerUptDes();
                // A literal "null" string is treated like an empty one and shows the zy_null text
                // instead.
                if (!TextUtils.isEmpty(description) && !"null".equals(description)) {
                    itemHolder.expandLayout.setText(description);
                } else {
                    itemHolder.expandLayout.setText(activity.getText(R.string.zy_null).toString());
                }
                itemHolder.expandLayout.setAnimationEnabled(false);
                // A package with no entry starts collapsed, as does every row after another row is
                // tapped.
                if (expandedMap.containsKey(packageName)) {
                    boolean isExpand = expandedMap.get(packageName);
                    itemHolder.expandLayout.setCollapse(!isExpand);
                } else {
                    itemHolder.expandLayout.setCollapse(true);
                }

                // Toggles this row: if it is collapsed now, true is stored and the rebind expands
                // it; if it is expanded, false is stored and it collapses. Clearing first
                // collapses every other row.
                itemHolder.infoLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        expandedMap.clear();
                        expandedMap.put(packageName, itemHolder.expandLayout.isCollapsed());
                        notifyDataSetChanged();
                    }
                });

                // position is captured at bind time; after a removal, notifyDataSetChanged rebinds
                // the rows, so positions stay current.
                itemHolder.icon.setOnClickListener(v -> reportAndOpenApp(position, appInfo, v));
                itemHolder.cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Turns off auto-update for the package, removes the entry from the shared
                        // list, and only then notifies the listener, so the owner's recount sees
                        // the smaller list.
                        AppUpdateModule.Companion.getInstance().setAutoUpdateEnabled(packageName, false);
                        if (apps != null) {
                            apps.remove(appInfo);
                        }
                        listener.onIgnoreChanged();
                        notifyDataSetChanged();
                    }
                });

                if (position == apps.size() - 1) {
                    itemHolder.divider.setVisibility(View.GONE);
                    itemHolder.itemView.setPadding(0, 0, 0, DensityUtils.dp2px(24.0F));
                } else {
                    itemHolder.itemView.setPadding(0, 0, 0, 0);
                    itemHolder.divider.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.zy_update_ignore_item, parent, false);
        return new ItemViewHolder(view);
    }

    public void setData(List<UpdateAppInfo> apps) {
        this.apps = apps;
        notifyDataSetChanged();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView nameView;
        public TextView sizeView;
        public TextView restrictView;
        public UpdateExpandLayout expandLayout;
        public TextView cancelButton;
        public RelativeLayout infoLayout;
        public View divider;

        /**
         * Looks up each child view once per inflated row. setTextSize(float) reads the 14 as
         * scaled pixels.
         */
        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.zy_ignore_app_image);
            nameView = itemView.findViewById(R.id.zy_ignore_app_name);
            sizeView = itemView.findViewById(R.id.zy_ignore_app_size);
            expandLayout = itemView.findViewById(R.id.zy_ignore_expand_view);
            cancelButton = itemView.findViewById(R.id.zy_ignore_cancel);
            restrictView = itemView.findViewById(R.id.zy_update_ignore_restrict);
            cancelButton.setTextSize(14);
            RelativeLayout layout = itemView.findViewById(R.id.zy_ignore_layout);
            infoLayout = itemView.findViewById(R.id.zy_ignore_app_info);
            divider = itemView.findViewById(R.id.v_divider);
        }

    }

}
