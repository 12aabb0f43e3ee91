/*
 * Feeds the pre-search suggestion list that is shown while the user types a query. Each row is one
 * of four kinds: a suggested keyword, an app row with a download button, an optional leading "find
 * other" row, or a horizontal row of recommended apps. getItemViewType chooses the kind from the
 * position, the header offset and the item data. onCreateViewHolder inflates the matching layout,
 * and onBindViewHolder hands the row to bindAppItem, bindRecommendHolder or keyword highlighting.
 * Callers should call setHasHeader and setAssociativeWordResp before updateItems, because
 * updateItems inserts the recommendation item only when the response already has apps, and it
 * picks the slot from hasHeader. Clicks go to OnAppItemClickListener, and each exposure is
 * reported with a scene path from getSceneList.
 */
package com.obtezo.gamecenter.module.search.adapter;

import app.download.DownloadActionListener;
import app.image.ImageLoader;

import android.annotation.SuppressLint;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obtezo.gamecenter.base.BaseExposeAdapter;
import com.obtezo.gamecenter.common.adapter.RelatedRecommendAdapter;
import com.obtezo.gamecenter.module.search.holder.NotFoundStyleHolder;
import com.obtezo.gamecenter.network.data.AppInfoBto;
import com.obtezo.gamecenter.network.data.CornerIconInfoBto;
import com.obtezo.gamecenter.network.data.KeyWordInfoBto;
import com.obtezo.gamecenter.network.request.SceneInfo;
import com.obtezo.gamecenter.network.response.GetAssociativeWordResp;
import com.obtezo.gamecenter.report.SourceReportManage;
import com.obtezo.gamecenter.utils.AppOperatorUtils;
import com.obtezo.gamecenter.utils.AppUtils;
import com.obtezo.gamecenter.utils.DensityUtils;
import com.obtezo.gamecenter.widgets.DownLoadProgressButton;
import com.obtezo.gamecenter.widgets.ExposeLayout;
import com.evnotix.gamecenter.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * 预搜索结果联想adapter
 *
 */
public class NewSearchAttachAdapter extends BaseExposeAdapter<RecyclerView.ViewHolder> {


    /**
     * For a keyword click, the app passed along is the keyword's attached app, so a plain word
     * with no attached app arrives as null.
     */
    public interface OnAppItemClickListener {
        // 搜索联想点击listener(type==0代表点联想词，type==1代表点应用)
        void onItemClick(AppInfoBto appInfoBto, int position, int type, ArrayList<SceneInfo> sceneInfoList);
    }

    /**
     * Backs every position, including the header row and the recommendation tail item, which are
     * real entries here rather than extra counts.
     */
    public List<KeyWordInfoBto> items;
    public final FragmentActivity activity;
    /**
     * Held weakly so this adapter does not keep the download listener alive; it is passed into
     * every CommonAppClick it creates.
     */
    public final WeakReference<DownloadActionListener> listenerRef;
    public final OnAppItemClickListener clickListener;

    /**
     * Change this only through setHasHeader, which keeps headerCount consistent with it.
     */
    public boolean hasHeader = false;

    /**
     * Either 1 or 0; it shifts the five-row window in getItemViewType where items with an app are
     * drawn as app rows.
     */
    public int headerCount = 0;

    /**
     * Used both for highlighting and as the extra value of every scene entry; updateItems stores
     * an empty keyword as "".
     */
    public String keyword;
    /**
     * A single reused marker with item type 3 that shows where the recommended-apps row sits;
     * every updateItems call inserts this same instance.
     */
    public final KeyWordInfoBto tailItem = new KeyWordInfoBto();

    /**
     * Supplies the recommended app list and its title; while it is null or has no apps, no
     * recommendation row is shown.
     */
    public GetAssociativeWordResp associateResp;

    /**
     * A new instance is built each time a recommendation row is bound.
     */
    public RelatedRecommendAdapter recommendAdapter;

    /**
     * sceneInfoList goes to the base class, and getSceneInfoList later returns it as the prefix of
     * every reported scene path.
     */
    public NewSearchAttachAdapter(FragmentActivity activity, ArrayList<SceneInfo> sceneInfoList, List<KeyWordInfoBto> items,
                                  DownloadActionListener actionListener, OnAppItemClickListener listener) {
        super(sceneInfoList);
        this.activity = activity;
        this.items = items;
        this.listenerRef = new WeakReference<>(actionListener);
        this.clickListener = listener;
    }

    /**
     * Rebinds every row; it is used as the download-button callback so that button states redraw
     * after an action is confirmed.
     */
    private void refreshData() {
        notifyDataSetChanged();
    }

    private void onAppClick(AppInfoBto appInfoBto, int location, ArrayList<SceneInfo> sceneListNew, View view) {
        clickListener.onItemClick(appInfoBto, location, 1, sceneListNew);
    }

    /**
     * Returns Unit (as null) so it can be passed as a Kotlin callback to ExposeLayout; it reports
     * a valid exposure only if the base class has not yet recorded this app object, then records
     * it.
     */
    private Unit reportAppValidExpose(AppInfoBto appInfo, ArrayList<SceneInfo> sceneListNew) {
        if (!isValidExpose(appInfo)) {
            SourceReportManage.INSTANCE.reportShow(sceneListNew, appInfo, true);
            addValidExposeObject(appInfo);
        }
        return null;
    }

    /**
     * Same as the valid-exposure path, but with the false flag and the normal-exposure record, so
     * each kind is reported separately.
     */
    private Unit reportAppNormalExpose(AppInfoBto appInfo, ArrayList<SceneInfo> sceneListNew) {
        if (!isNormalExpose(appInfo)) {
            SourceReportManage.INSTANCE.reportShow(sceneListNew, appInfo, false);
            addNormalExposeObject(appInfo);
        }
        return null;
    }

    private void onKeywordClick(KeyWordInfoBto keywordInfo, int location, ArrayList<SceneInfo> sceneListNew, View v) {
        clickListener.onItemClick(keywordInfo.getAppInfoBto(), location, 0, sceneListNew);

    }

    /**
     * Deduplicates on the keyword object itself, while the report carries the keyword's attached
     * app.
     */
    private Unit reportKeywordValidExpose(KeyWordInfoBto keywordInfo, ArrayList<SceneInfo> sceneListNew) {
        if (!isValidExpose(keywordInfo)) {
            SourceReportManage.INSTANCE.reportShow(sceneListNew, keywordInfo.getAppInfoBto(), true);
            addValidExposeObject(keywordInfo);
        }
        return null;
    }

    private Unit reportKeywordNormalExpose(KeyWordInfoBto keywordInfo, ArrayList<SceneInfo> sceneListNew) {
        if (!isNormalExpose(keywordInfo)) {
            SourceReportManage.INSTANCE.reportShow(sceneListNew, keywordInfo.getAppInfoBto(), false);
            addNormalExposeObject(keywordInfo);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With a header, position 0 is always the find-other row, whatever the item holds.
        if (hasHeader && position == 0) {//查找其他
            return 2;
        }
        // Only five positions after the header can become app rows; for example, with no header,
        // an item with an app at position 6 falls through and is drawn as a keyword row.
        if (position == headerCount || position == headerCount + 1 || position == headerCount + 2 || position == headerCount + 3 || position == headerCount + 4) {//应用
            if (items.get(position).getAppInfoBto() != null) {
                return 1;
            }
            // The tail item becomes the recommendation row only while recommendations still exist;
            // otherwise it binds as a keyword row.
            return items.get(position).getItemType() == 3 && hasRecommendApps() ? 3 : 0;
        }
        if (items.get(position).getItemType() == 3 && hasRecommendApps()) {//推荐
            return 3;
        }
        return 0;
    }

    /**
     * Copies the base scene list and adds two entries: a pre-search level with index -1, then an
     * app level whose index is this row's position, both carrying the current keyword. Copying
     * leaves the shared base list unchanged.
     */
    public final ArrayList<SceneInfo> getSceneList(int location) {
        ArrayList<SceneInfo> sceneListNew = new ArrayList<>(getSceneInfoList());
        SceneInfo sceneInfo = new SceneInfo();
        sceneInfo.setScene("预搜索");
        sceneInfo.setSceneId("-1");
        sceneInfo.setSceneIndex(-1);
        sceneInfo.setSceneType("title_2");
        sceneInfo.setSceneExtra(keyword);
        sceneListNew.add(sceneInfo);
        SceneInfo sceneInfo1 = new SceneInfo();
        sceneInfo1.setScene("APP");
        sceneInfo1.setSceneId("-1");
        sceneInfo1.setSceneIndex(location);
        sceneInfo1.setSceneType("app_1");
        sceneInfo1.setSceneExtra(keyword);
        sceneListNew.add(sceneInfo1);
        return sceneListNew;
    }

    /**
     * refreshButton draws the current download state, and the CommonAppClick handles taps. On
     * every bind, this adapter is also handed to CommonAppClick.bindSearchAdapter and
     * AppOperatorUtils.setSearchAttachAdapter.
     */
    public final void bindDownloadButton(DownLoadProgressButton button, AppInfoBto appInfoBto, ArrayList<SceneInfo> sceneListNew) {
        AppOperatorUtils.refreshButton(activity, button, appInfoBto);
        AppOperatorUtils.CommonAppClick commonAppClick = new AppOperatorUtils.CommonAppClick(activity, appInfoBto, listenerRef,
                appInfoBto.getHot(), appInfoBto.getBusinessType(), sceneListNew);
        AppOperatorUtils.CommonAppClick.bindSearchAdapter(this);
        commonAppClick.setCallback(() -> refreshData());
        button.setOnClickListener(commonAppClick);
        AppOperatorUtils.INSTANCE.setSearchAttachAdapter(this);
    }

    /**
     * Fills one app row from the item's AppInfoBto, which must be non-null here because
     * getItemViewType gives type 1 only in that case.
     */
    @SuppressLint("SetTextI18n")
    public final void bindAppItem(AppItemHolder holder, List<KeyWordInfoBto> items, int location) {
        AppInfoBto appInfoBto = items.get(location).getAppInfoBto();
        holder.nameText.setText(appInfoBto.getName());
        // 设置描述
        holder.descText.setText(TextUtils.isEmpty(appInfoBto.getBriefDesc()) ? "" : Html.fromHtml(appInfoBto.getBriefDesc()));
        // 设置标签
        holder.downloadTimesText.setText(appInfoBto.getLabelList() != null && appInfoBto.getLabelList().size() > 0 ? appInfoBto.getLabelList().get(0)
                : activity.getString(R.string.zy_download_time_str, appInfoBto.getDisplayDownloadTimes()));
        // Leaves the size blank when the display size is exactly "0 B".
        holder.sizeText.setText(TextUtils.equals(appInfoBto.getDisplayFileSize(), "0 B") ? "" : appInfoBto.getDisplayFileSize());
        CornerIconInfoBto cornerAppIcon = appInfoBto.getCornerMarkInfo();
        // Clearing the badge in the else branch stops a recycled holder from showing the previous
        // app's badge.
        if (cornerAppIcon != null) {
            ImageLoader.getInstance().loadImage(activity, holder.cornerImage, cornerAppIcon.getCornerUrl(), 0, 0, 0);
        } else {
            holder.cornerImage.setImageDrawable(null);
        }
        ImageLoader.getInstance().loadAppIcon(activity, holder.iconImage, appInfoBto.getImgUrl(), R.drawable.shape_placeholder_app_icon);
        // Both branches set visibility, because holders are reused across positions.
        if (appInfoBto.isZennoRioType()) {
            holder.zennoRioImage.setVisibility(View.VISIBLE);
        } else {
            holder.zennoRioImage.setVisibility(View.GONE);
        }

        // Built once per bind, then shared by the click, download and exposure callbacks, so all
        // of them report the same path.
        ArrayList<SceneInfo> sceneListNew = getSceneList(location);
        // Ad style applies when searchKeyWordAdType is 1: the ad background shows only on the
        // first row, and the tag is shown on every such row.
        if (appInfoBto.searchKeyWordAdType == 1) {
            if (location == 0) {
                holder.adBgImage.setVisibility(View.VISIBLE);
                holder.separatorView.setVisibility(View.GONE);
            } else {
                holder.adBgImage.setVisibility(View.GONE);
                holder.separatorView.setVisibility(View.VISIBLE);
            }
            try {
                // -1 means no custom color. The tag background is cast to GradientDrawable for a
                // 0.3dp stroke, and any failure is swallowed, so the tag keeps its default look
                // but stays visible.
                if (appInfoBto.searchKeyWordTagColor != -1) {
                    GradientDrawable drawable = (GradientDrawable) holder.adTagText.getBackground();
                    if (drawable != null) {
                        drawable.setStroke(DensityUtils.dp2px(0.3f), appInfoBto.searchKeyWordTagColor);
                    }
                    holder.adTagText.setTextColor(appInfoBto.searchKeyWordTagColor);
                }
            } catch (Throwable ignored) {
            }
            holder.adTagText.setVisibility(View.VISIBLE);
        } else {
            holder.adBgImage.setVisibility(View.GONE);
            holder.separatorView.setVisibility(View.VISIBLE);
            holder.adTagText.setVisibility(View.GONE);
        }
        bindDownloadButton(holder.downloadButton, appInfoBto, sceneListNew);
        holder.parentLayout.setOnClickListener(v -> {
            onAppClick(appInfoBto, location, sceneListNew, v);
        });
        // Runs after the ad branch and overrides its separator choice: the separator is hidden at
        // position 3 with a header or 2 without (for example, no header and location 2 gives
        // GONE), and visible everywhere else.
        holder.separatorView.setVisibility(location == (hasHeader ? 3 : 2) ? View.GONE : View.VISIBLE);

        // Reset to visible first, so that a recycled holder that hid it for an order status does
        // not stay hidden.
        holder.centerLayout.setVisibility(View.VISIBLE);
        //有预约或者已经预约
        if (appInfoBto.getOrderInfo() != null) {
            if (appInfoBto.getOrderInfo().getStatus() != 0) {
                holder.centerLayout.setVisibility(View.GONE);
            }
        }
        // The first callback is for valid exposure and the second for normal exposure.
        holder.exposeLayout.setExposeCallbacks(() -> reportAppValidExpose(appInfoBto, sceneListNew), () -> reportAppNormalExpose(appInfoBto, sceneListNew));
    }

    /**
     * Returns at once when there are no recommended apps. Otherwise it builds a scene path like
     * getSceneList, except that the second level's type comes from SourceReportManage.nextModule.
     * A new inner adapter is made on every bind, and any exception leaves the row partly bound.
     */
    public final void bindRecommendHolder(RecommendHolder holder, int location) {
        if (!hasRecommendApps()) {
            return;
        }
        try {
            ArrayList<SceneInfo> sceneListNew = new ArrayList<>(getSceneInfoList());
            SceneInfo sceneInfo = new SceneInfo();
            sceneInfo.setScene("预搜索");
            sceneInfo.setSceneId("-1");
            sceneInfo.setSceneIndex(-1);
            sceneInfo.setSceneType("title_2");
            sceneInfo.setSceneExtra(keyword);
            sceneListNew.add(sceneInfo);
            SceneInfo sceneInfo1 = new SceneInfo();
            sceneInfo1.setScene("智能推荐");
            sceneInfo1.setSceneId("-1");
            sceneInfo1.setSceneIndex(location);
            sceneInfo1.setSceneType(SourceReportManage.INSTANCE.nextModule(getSceneInfoList()));
            sceneInfo1.setSceneExtra(keyword);
            sceneListNew.add(sceneInfo1);
            // The row title comes from the response, not from a string resource.
            holder.titleText.setText(associateResp.getClientModuleName());
            recommendAdapter = new RelatedRecommendAdapter(activity, sceneListNew, 4098, keyword) {
                @Override
                public void onBindExtra(AppInfoBto item, RelatedRecommendHolder holder, int position, ArrayList<SceneInfo> sceneInfoListNew) {
                    // Each recommended app gets its own CommonAppClick. Inside this anonymous
                    // subclass, notifyDataSetChanged refers to the inner adapter, so a confirm
                    // redraws only the horizontal list.
                    AppOperatorUtils.CommonAppClick commonAppClick = new AppOperatorUtils.CommonAppClick(NewSearchAttachAdapter.this.activity, item,
                            NewSearchAttachAdapter.this.listenerRef, item.getHot(), item.getBusinessType(), sceneInfoListNew);
                    holder.downloadButton.setOnClickListener(commonAppClick);
                    commonAppClick.setCallback(new AppOperatorUtils.CommonAppClick.ActionCallback() {
                        @Override
                        public void onConfirm() {
                            notifyDataSetChanged();
                        }
                    });
                    // Tapping the icon reports the click before it opens the app detail page, with
                    // the same scene path.
                    holder.icon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SourceReportManage.INSTANCE.reportClick(sceneInfoListNew, item);
                            AppUtils.openAppDetail(NewSearchAttachAdapter.this.activity, item, sceneInfoListNew);
                        }
                    });
                }
            };
            holder.recyclerView.setClipToPadding(false);
            holder.recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
            holder.recyclerView.setLayoutManager(layoutManager);
            holder.recyclerView.setAdapter(recommendAdapter);
            // Items are set after the adapter is attached, then the whole list is redrawn.
            recommendAdapter.setItems(associateResp.getRecommendAppList());
            recommendAdapter.notifyDataSetChanged();
        } catch (Exception ignored) {
        }
    }

    public final boolean hasRecommendApps() {
        // True only when a response exists and its recommended list is non-empty.
        return associateResp != null && associateResp.getRecommendAppList() != null && associateResp.getRecommendAppList().size() != 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int location) {
        // Dispatches on the holder's class rather than on the view type.
        if (holder instanceof AssociateWordViewHolder) {
            AssociateWordViewHolder associateWordViewHolder = ((AssociateWordViewHolder) holder);
            KeyWordInfoBto keywordInfo = items.get(location);
            String name = keywordInfo.getKey();
            // Related-app items carry an empty key, so their app name is shown instead.
            if (TextUtils.isEmpty(name) && keywordInfo.getAppInfoBto() != null) {
                //相关应用，key是空串
                name = keywordInfo.getAppInfoBto().getName();
            }
            // A row with no name and no app is hidden but still takes up its position.
            if (!TextUtils.isEmpty(name)) {
                associateWordViewHolder.parentLayout.setVisibility(View.VISIBLE);
                highlightKeyword(name, associateWordViewHolder.nameText);

                // 设置分隔线
                if ((location == (hasHeader ? 6 : 5) && hasRecommendApps())
                        || location == items.size() - 1) {
                    // The divider is hidden on the last row, and on index 5 (6 with a header) when
                    // recommendations exist, which is the index where updateItems places the tail
                    // item.
                    associateWordViewHolder.dividerView.setVisibility(View.GONE);
                } else {
                    associateWordViewHolder.dividerView.setVisibility(View.VISIBLE);
                }
                // The scene path uses this row's position as the app-level index.
                ArrayList<SceneInfo> sceneListNew = getSceneList(location);
                associateWordViewHolder.parentLayout.setOnClickListener(v -> {
                    onKeywordClick(keywordInfo, location, sceneListNew, v);
                });
                associateWordViewHolder.exposeLayout.setExposeCallbacks(() -> reportKeywordValidExpose(keywordInfo, sceneListNew), () -> reportKeywordNormalExpose(keywordInfo, sceneListNew));
            } else {
                associateWordViewHolder.parentLayout.setVisibility(View.GONE);
            }
        } else if (holder instanceof AppItemHolder) {
            bindAppItem((AppItemHolder) holder, items, location);
        } else if (holder instanceof FindOtherHolder) {
            ((FindOtherHolder) holder).findOtherText.setText(items.get(location).getSearchWord());
        } else if (holder instanceof RecommendHolder) {
            bindRecommendHolder((RecommendHolder) holder, location);
        }
        // The last row gets a 24dp bottom margin, and all other rows reset it to 0, because
        // recycled views keep their old layout params.
        if (location == items.size() - 1) {
            ((ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams()).bottomMargin = DensityUtils.dp2px(24.0f);
        } else {
            ((ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams()).bottomMargin = 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // getItemViewType only returns 0 to 3, so the bare LinearLayout default is never reached
        // from this class.
        switch (viewType) {
            case 0:
                View associateWordView = LayoutInflater.from(activity).inflate(R.layout.zy_search_attach_item_normal, viewGroup, false);
                holder = new AssociateWordViewHolder(associateWordView);
                break;
            case 1:
                View appItemView = LayoutInflater.from(activity).inflate(R.layout.zy_search_single_line_item, viewGroup, false);
                holder = new AppItemHolder(appItemView);
                break;
            case 2:
                View findotherView = LayoutInflater.from(activity).inflate(R.layout.zy_search_attach_find_other, viewGroup, false);
                holder = new FindOtherHolder(findotherView);
                break;
            case 3:
                View recommendView = LayoutInflater.from(activity).inflate(R.layout.zy_preliminary_search_recommend, viewGroup, false);
                holder = new RecommendHolder(recommendView);
                break;
            default:
                LinearLayout linearLayout = new LinearLayout(activity);
                holder = new NotFoundStyleHolder(linearLayout);
        }
        return holder;
    }

    /**
     * The parameter shadows the field: the displayed text is searched for the field keyword, and
     * only its first match is colored. For example, field "ab" in "xaby" gives start 1 and a span
     * from 1 to 3. A null field keyword throws inside contains, and the catch falls back to plain
     * text.
     */
    public final void highlightKeyword(String keyword, TextView nameText) {
        try {
            if (keyword.contains(this.keyword)) {
                int start = keyword.indexOf(this.keyword);
                SpannableString spannableString = new SpannableString(keyword);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(activity.getResources().getColor(R.color.zy_common_color_theme));
                spannableString.setSpan(colorSpan, start, start + this.keyword.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                nameText.setText(spannableString);
            } else {
                nameText.setText(keyword);
            }
        } catch (Exception ignored) {
            nameText.setText(keyword);
        }
    }

    /**
     * Changes the caller's list in place. With recommendations, the tail item goes at index 5 (6
     * with a header) if that index exists; for example, with no header, 8 items put it at 5 and
     * shift the rest down, while 3 items append it at index 3. Passing the same list again inserts
     * the same instance again. This method does not notify the view, and an exception skips the
     * keyword update but still assigns the items.
     */
    public void updateItems(List<KeyWordInfoBto> items, String keyword) {
        try {
            if (hasRecommendApps()) {
                tailItem.setItemType(3);
                int insertLocation = hasHeader ? 6 : 5;
                if (items.size() >= insertLocation + 1) {
                    items.add(insertLocation, tailItem);
                } else {
                    items.add(tailItem);
                }
            }
            this.keyword = TextUtils.isEmpty(keyword) ? "" : keyword;
        } catch (Exception ignored) {
        }
        this.items = items;
    }

    public void setAssociativeWordResp(GetAssociativeWordResp resp) {
        // Must be set before updateItems, because the tail insertion checks this response.
        this.associateResp = resp;
    }

    public void setHasHeader(boolean hasHeader) {
        // Sets both fields together so that the header checks and headerCount agree.
        this.hasHeader = hasHeader;
        this.headerCount = hasHeader ? 1 : 0;
    }

    /**
     * Holds the keyword row: its clickable container, the highlighted name, the divider, and the
     * exposure wrapper whose callbacks report impressions.
     */
    public static class AssociateWordViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout parentLayout;

        public TextView nameText;

        public View dividerView;

        public ExposeLayout exposeLayout;

        public AssociateWordViewHolder(View view) {
            super(view);
            parentLayout = view.findViewById(R.id.rl_parent);
            nameText = view.findViewById(R.id.zy_search_attach_name);
            dividerView = view.findViewById(R.id.v_divider);
            exposeLayout = view.findViewById(R.id.el_expose);
        }
    }

    /**
     * Holds the find-other row, whose text is the item's search word.
     */
    public static class FindOtherHolder extends RecyclerView.ViewHolder {
        public TextView findOtherText;

        public FindOtherHolder(View view) {
            super(view);
            findOtherText = view.findViewById(R.id.zy_search_attach_find_other);
        }
    }

    /**
     * Caches the views of one app row; itemView is the same view passed to super, so both lookup
     * styles search one layout.
     */
    public static class AppItemHolder extends RecyclerView.ViewHolder {
        public RelativeLayout parentLayout;
        public ImageView iconImage;
        public ImageView zennoRioImage;
        public TextView nameText;
        public TextView descText;
        public TextView downloadTimesText;
        public TextView sizeText;
        public DownLoadProgressButton downloadButton;
        public View separatorView;
        public ImageView cornerImage;

        public LinearLayout centerLayout;

        public ExposeLayout exposeLayout;

        public ImageView adBgImage;

        public TextView adTagText;

        public AppItemHolder(View view) {
            super(view);
            parentLayout = view.findViewById(R.id.zy_rlParent);
            iconImage = view.findViewById(R.id.zy_app_icon_img);
            zennoRioImage = view.findViewById(R.id.iv_zennoRio);
            nameText = view.findViewById(R.id.zy_app_name_txt);
            descText = view.findViewById(R.id.zy_app_desc);
            downloadTimesText = view.findViewById(R.id.zy_download_times_txt);
            sizeText = view.findViewById(R.id.zy_app_size_text);
            downloadButton = view.findViewById(R.id.zy_state_app_btn);
            separatorView = view.findViewById(R.id.line_view);
            cornerImage = view.findViewById(R.id.iv_corner);
            centerLayout = itemView.findViewById(R.id.zy_app_center_layout);
            exposeLayout = itemView.findViewById(R.id.el_expose);
            adBgImage = itemView.findViewById(R.id.zy_search_ad_bg);
            adTagText = itemView.findViewById(R.id.zy_ad_tag_txt);
        }
    }

    /**
     * Holds the recommendation title and the nested RecyclerView that bindRecommendHolder sets up
     * as a horizontal list.
     */
    public static class RecommendHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public RecyclerView recyclerView;

        public RecommendHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.zy_recommend_title);
            recyclerView = view.findViewById(R.id.zy_recommend_rv);
        }
    }
}
