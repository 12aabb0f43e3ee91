/*
 * Binds a list component whose AssemblyInfo carries one app, and can add a horizontal row of
 * recommended apps below it. bindData reads the app, adjusts the rank layout, builds the scene
 * chain and binds the row through the shared adapter. It then works out hasRecommend and calls
 * showRecommendList, which reads that field. showRecommendList keeps one RecyclerView in slot 0 of
 * an array the caller passes in, creating it when empty, re-parenting it into this holder's
 * container and tagging it with this holder. The inner ScrollListAdapter fills that list, sizes
 * each child from the screen width it stores in scrollOffset, and reports exposures through the
 * outer adapter.
 */
package com.obtezo.gamecenter.module.main.holder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.image.ImageLoader;

import com.obtezo.gamecenter.base.BaseRecyclerAdapter;
import com.obtezo.gamecenter.base.BaseViewHolder;
import com.obtezo.gamecenter.network.data.AppInfoBto;
import com.obtezo.gamecenter.network.request.SceneInfo;
import com.obtezo.gamecenter.report.SourceReportManage;
import com.obtezo.gamecenter.utils.AppOperatorUtils;
import com.obtezo.gamecenter.widgets.DownLoadProgressButton;
import com.obtezo.gamecenter.widgets.ExposeLayout;
import com.evnotix.gamecenter.R;

import assembly.AssemblyInfo;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * 以列表样式，展示APP的ViewHolder
 */
public class SingleLineHolder extends BaseViewHolder<AssemblyInfo> {

    public final ImageView appIcon;
    public final TextView nameText;
    public final TextView sizeText;
    public final TextView downloadTimesText;
    public final TextView descText;
    public final TextView rankText;
    public final ImageView rankImg;
    public final TextView frozenText;
    public View failureCover;
    public final View separator;
    public final LinearLayout centerLayout;
    public final LinearLayout recommendContainer;//推荐应用一整块内容的父布局（包括标题等）
    public final FrameLayout recommendListContainer;//存在“横向推荐列表”的View的父布局
    public final DownLoadProgressButton downloadButton;
    public final RelativeLayout parentLayout;
    public final ImageView cornerImg;
    public final ImageView zennoRioIcon;
    public final View lineView;
    /**
     * Only assigned when this holder creates the RecyclerView itself; a list taken from the array
     * keeps its own layout manager.
     */
    public LinearLayoutManager layoutManager;
    public final View itemView;
    public TextView recommendTitle;//横向推荐列表的标题
    public ScrollListAdapter scrollAdapter;//横向推荐列表的Adapter
    /**
     * Set by the ScrollListAdapter constructor and read in onCreateViewHolder, where it is divided
     * by 4.7 to get each child's width.
     */
    public int scrollOffset;//横向推荐列表的屏幕宽度，用来约束 Item(子项) 的宽度，使其能在屏幕中显示多个子项 ，而不是正好1个子项

    /**
     * Recomputed in bindData before showRecommendList reads it, so it always reflects the current
     * binding.
     */
    public Boolean hasRecommend = false;

    public final Activity hostActivity;
    public ExposeLayout exposeLayout;

    public SingleLineHolder(FragmentActivity activity, final View itemView,
                            ArrayList<SceneInfo> list, BaseRecyclerAdapter adapter) {
        super(activity, itemView, list, adapter);

        appIcon = itemView.findViewById(R.id.zy_app_icon_img);
        zennoRioIcon = itemView.findViewById(R.id.iv_zennoRio);
        rankText = itemView.findViewById(R.id.tv_ranking);
        rankImg = itemView.findViewById(R.id.iv_ranking);

        nameText = itemView.findViewById(R.id.zy_app_name_txt);
        sizeText = itemView.findViewById(R.id.zy_app_size_text);
        downloadTimesText = itemView.findViewById(R.id.zy_download_times_txt);
        separator = itemView.findViewById(R.id.zy_app_separator);
        descText = itemView.findViewById(R.id.zy_app_desc);
        frozenText = itemView.findViewById(R.id.zy_app_frozen);
        failureCover = itemView.findViewById(R.id.zy_failure_cover);

        downloadButton = itemView.findViewById(R.id.zy_state_app_btn);//应用在本组件中的下载按钮

        parentLayout = itemView.findViewById(R.id.zy_rlParent);
        cornerImg = itemView.findViewById(R.id.iv_corner);
        recommendContainer = itemView.findViewById(R.id.zy_recommend_app_container);
        recommendListContainer = itemView.findViewById(R.id.fl_recommend_all_list_container);

        centerLayout = itemView.findViewById(R.id.zy_app_center_layout);//中间的文字布局
        lineView = itemView.findViewById(R.id.line_view);
        exposeLayout = itemView.findViewById(R.id.el_expose);

        this.itemView = itemView;
        this.hostActivity = activity;
    }

    /**
     * The duplicate check and the mark use the holder's AssemblyInfo, while the report carries the
     * app. So one valid exposure is reported per assembly object, with flag true.
     */
    private Unit reportValidExpose(ArrayList<SceneInfo> sceneInfos, AppInfoBto app) {
        if (!adapter.isValidExpose(data)) {
            SourceReportManage.INSTANCE.reportShow(sceneInfos, app, true);
            adapter.addValidExposeObject(data);
        }
        return null;
    }

    /**
     * Normal-exposure counterpart of reportValidExpose, keyed the same way on the AssemblyInfo and
     * reported with flag false.
     */
    private Unit reportNormalExpose(ArrayList<SceneInfo> sceneInfos, AppInfoBto app) {
        if (!adapter.isNormalExpose(data)) {
            SourceReportManage.INSTANCE.reportShow(sceneInfos, app, false);
            adapter.addNormalExposeObject(data);
        }
        return null;
    }

    public static void onFailureClick(View v) {

    }

    /**
     * Appends a module scene and an APP scene to a copy of the inherited sceneInfos. With base
     * [A], component name "Top", id 12 and index 4 it returns [A, ("Top", "12", index 4, type from
     * nextModule(A)), ("APP", "-1", index 0, "app_1")]. The row index goes on the module scene;
     * the APP scene's index is always 0.
     */
    public final ArrayList<SceneInfo> buildSceneList(int index) {
        SceneInfo itemScene = new SceneInfo();
        itemScene.setScene(data.getName());
        itemScene.setSceneId(data.getId() + "");
        itemScene.setSceneIndex(index);
        itemScene.setSceneType(SourceReportManage.INSTANCE.nextModule(sceneInfos));
        SceneInfo appScene = new SceneInfo();
        appScene.setScene("APP");
        appScene.setSceneId("-1");
        appScene.setSceneIndex(0);
        appScene.setSceneType("app_1");
        ArrayList<SceneInfo> list = new ArrayList<>(sceneInfos);
        list.add(itemScene);
        list.add(appScene);
        return list;
    }

    /**
     * Ranking mode is on when the app's riseVal is 1. The rank text is visible only in that mode.
     * The casts require these four views to sit in a RelativeLayout.
     */
    public final void adjustRankLayout(int position, AppInfoBto app) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) nameText.getLayoutParams();
        RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) descText.getLayoutParams();
        RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) centerLayout.getLayoutParams();
        RelativeLayout.LayoutParams lp3 = (RelativeLayout.LayoutParams) lineView.getLayoutParams();
        rankText.setVisibility(app.getRiseVal() == 1 ? View.VISIBLE : View.GONE);
        if (app.getRiseVal() == 1) {
            // The top three positions use an image and clear the text. Any other position shows
            // the number in text, so position 5 shows "6".
            if (position == 0) {
                rankImg.setVisibility(View.VISIBLE);
                rankImg.setImageResource(R.mipmap.ic_ranking_one);
                rankText.setText("");
            } else if (position == 1) {
                rankImg.setVisibility(View.VISIBLE);
                rankImg.setImageResource(R.mipmap.ic_ranking_two);
                rankText.setText("");
            } else if (position == 2) {
                rankImg.setVisibility(View.VISIBLE);
                rankImg.setImageResource(R.mipmap.ic_ranking_three);
                rankText.setText("");
            } else {
                rankImg.setVisibility(View.GONE);
                rankText.setText(String.valueOf(position + 1));
                // Resource id 0 removes any background from the rank text.
                rankText.setBackgroundResource(0);
            }
            // In ranking mode the texts move to the 8 margin and the line to the 120 margin;
            // otherwise they use 16 and 96.
            lp.leftMargin = hostActivity.getResources().getDimensionPixelSize(R.dimen.zy_common_padding_8);
            lp1.leftMargin = hostActivity.getResources().getDimensionPixelSize(R.dimen.zy_common_padding_8);
            lp2.leftMargin = hostActivity.getResources().getDimensionPixelSize(R.dimen.zy_common_padding_8);
            lp3.leftMargin = hostActivity.getResources().getDimensionPixelSize(R.dimen.zy_common_padding_120);
        } else {
            rankImg.setVisibility(View.GONE);
            lp.leftMargin = hostActivity.getResources().getDimensionPixelSize(R.dimen.zy_common_padding_16);
            lp1.leftMargin = hostActivity.getResources().getDimensionPixelSize(R.dimen.zy_common_padding_16);
            lp2.leftMargin = hostActivity.getResources().getDimensionPixelSize(R.dimen.zy_common_padding_16);
            lp3.leftMargin = hostActivity.getResources().getDimensionPixelSize(R.dimen.zy_common_padding_96);
        }
        // The edited params are set back on each view so the new margins take effect on the next
        // layout.
        nameText.setLayoutParams(lp);
        descText.setLayoutParams(lp1);
        centerLayout.setLayoutParams(lp2);
        lineView.setLayoutParams(lp3);
    }


    /**
     * Uses only slot 0 of recommends as a reusable RecyclerView. When the slot is empty it creates
     * one and stores it back, so later binds get the same instance. A null array with hasRecommend
     * true leaves the views unchanged. An empty array throws on slot 0 and ends in the catch
     * block.
     */
    public final void showRecommendList(AssemblyInfo assemblyInfo, RecyclerView[] recommends) {
        if (!hasRecommend) {
            recommendContainer.setVisibility(View.GONE);
            // Detaching the list lets another holder attach the same RecyclerView later.
            if (recommendListContainer.getChildCount() > 0) {//如果容器有横向列表，移除所有view
                recommendListContainer.removeAllViews();
            }
        } else {
            if (recommends == null)
                return;
            try {
                // Created once per holder and reused; setItems replaces its contents on every
                // bind.
                if (scrollAdapter == null) {
                    scrollAdapter = new ScrollListAdapter(hostActivity, sceneInfos);
                }
                scrollAdapter.setItems(data.getRecommendList());
                RecyclerView recyclerView = recommends[0];
                if (recyclerView == null) {
                    recyclerView = new RecyclerView(hostActivity);
                    recyclerView.setClipToPadding(false);
                    recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
                    // With clipToPadding off, the left padding only insets the first child, and
                    // scrolled children still draw inside the padded area.
                    recyclerView.setPadding(
                            hostActivity.getResources().getDimensionPixelOffset(R.dimen.zy_manage_grid_item_margin),
                            0,
                            0,
                            0);
                    layoutManager = new LinearLayoutManager(hostActivity);
                    layoutManager.setOrientation(RecyclerView.HORIZONTAL);//设置横向
                    recyclerView.setLayoutManager(layoutManager);
                    // The tag marks which holder currently shows this list.
                    recyclerView.setTag(this);
                    recommends[0] = recyclerView;
                } else {
                    // Clears the container when it holds some other view, so this list ends up as
                    // its only child.
                    View child = recommendListContainer.getChildAt(0);//获取容器内第一个View
                    if (child != null && child != recyclerView) {//检查第一个child是否存在，以及是否不等于当前的RecyclerView
                        recommendListContainer.removeAllViews();//移除容器中的所有View
                    }

                    //检查 recyclerView 是否已经有父容器，并且父容器并不是 recommendListContainer，
                    // 确保了当前RecyclerView只添加到了一个容器中
                    ViewParent parent = recyclerView.getParent();
                    // Detaches the list from another container by clearing that container, which
                    // also removes any other views in it.
                    if (parent != null && recommendListContainer != parent) {
                        ((ViewGroup) recyclerView.getParent()).removeAllViews();
                    }
                }
                // Takes the list over from another holder; a list whose tag is null keeps a null
                // tag.
                if (recyclerView.getTag() != null && recyclerView.getTag() != this) {
                    recyclerView.setTag(this);
                }
                // Attaches this holder's adapter when the list shows another one; otherwise
                // refreshes it with the items just set.
                if (recyclerView.getAdapter() != scrollAdapter) {
                    recyclerView.setAdapter(scrollAdapter);
                } else {
                    scrollAdapter.notifyDataSetChanged();
                }
                if (recyclerView.getParent() != recommendListContainer) {
                    recommendListContainer.addView(recyclerView);
                }

                recommendTitle = itemView.findViewById(R.id.tv_recommend_app_list_title);
                // Uses the component title when it has one, otherwise a fixed default text.
                if (!TextUtils.isEmpty(assemblyInfo.getTitle()))
                    recommendTitle.setText(assemblyInfo.getTitle());
                else recommendTitle.setText("下载该应用的用户还会下载");
                recommendContainer.setVisibility(View.VISIBLE);
            } catch (Exception exception) {
            }

        }
    }

    /**
     * Does all the binding for this holder, since bindPosition is empty. positionParent serves as
     * the list-position tag, the rank position and the scene index. hasMore only controls the
     * separator line.
     */
    public void bindData(boolean hasMore,
                         int positionParent, RecyclerView[] recommends) {

        // The local data is the component's app and shadows the inherited field, so this.data
        // below still refers to the AssemblyInfo.
        AppInfoBto data = this.data.getAppInfo();
        parentLayout.setTag(R.id.zy_tag_list_position, positionParent);
        lineView.setVisibility(hasMore ? View.VISIBLE : View.GONE);
        adjustRankLayout(positionParent, data);

        // Any non-zero order status hides the centre text layout before bindAppItem runs.
        if (data.getOrderInfo() != null && data.getOrderInfo().getStatus() != 0) {
            centerLayout.setVisibility(View.GONE);
        }

        ArrayList<SceneInfo> sceneInfoList = buildSceneList(positionParent);

        adapter.bindAppItem(parentLayout, appIcon, zennoRioIcon, nameText, sizeText,
                downloadTimesText, centerLayout, descText, frozenText, downloadButton,
                cornerImg, separator, data, sceneInfoList);

        if (data.getOrderInfo() != null && data.getOrderInfo().getStatus() == 3) {//显示不可点击的遮罩
            failureCover.setVisibility(View.VISIBLE);
            failureCover.setOnClickListener(SingleLineHolder::onFailureClick);
        } else {
            failureCover.setVisibility(View.GONE);
        }

        // Needs the flag enabled and a non-empty recommend list; it must be set before the next
        // call, which reads it.
        hasRecommend = null != this.data &&
                this.data.isShowRecommend() &&
                this.data.getRecommendList() != null &&
                !this.data.getRecommendList().isEmpty();


        showRecommendList(this.data, recommends);

        exposeLayout.setExposeCallbacks(
                () -> reportValidExpose(sceneInfoList, data),
                () -> reportNormalExpose(sceneInfoList, data)
        );

        // The click-position tag uses positionParent, while bindAdapterContext gets the inherited
        // position field.
        downloadButton.setTag(R.id.zy_click_position, positionParent);
        AppOperatorUtils.CommonAppClick.bindAdapterContext(data, hostActivity, dataList, position, adapter);
    }

    @Override
    public void bindPosition(int position) {
    }

    /**
     * An inner class, so it writes the outer scrollOffset and uses the outer holder's adapter to
     * bind items and track exposures.
     */
    public class ScrollListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public List<AppInfoBto> items;
        /**
         * Filled once in the constructor, so scenes added to the holder's list later do not appear
         * here.
         */
        public ArrayList<SceneInfo> sceneSource = new ArrayList<>();

        public Activity activity;

        public ScrollListAdapter(Activity activity, ArrayList<SceneInfo> sourceScenes) {
            this.activity = activity;
            scrollOffset = activity.getResources().getDisplayMetrics().widthPixels;//获取当前设备的宽度
            if (sourceScenes != null) sceneSource.addAll(sourceScenes);
        }

        /**
         * Keeps its own list and copies the input into it. A null input leaves the list empty, so
         * getItemCount returns 0.
         */
        public void setItems(List<AppInfoBto> items) {
            if (this.items != null) this.items.clear();
            else this.items = new ArrayList<>();
            if (items == null) {
                return;
            }
            this.items.addAll(items);
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        /**
         * With sceneSource [A] and index 3 it returns [A, ("APP", "-1", index 3, "recommend_1")].
         */
        public final ArrayList<SceneInfo> getSceneList(int index) {
            SceneInfo app = new SceneInfo();
            app.setScene("APP");
            app.setSceneId("-1");
            app.setSceneIndex(index);
            app.setSceneType("recommend_1");
            ArrayList<SceneInfo> list = new ArrayList<>(sceneSource);
            list.add(app);
            return list;
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without a parent, so the layout params are set here. On a 1080-pixel-wide
            // screen each child is (int)(1080 / 4.7) = 229 pixels wide, which shows about 4.7
            // items per screen width. A width of 0 falls back to wrap_content.
            View view = View.inflate(parent.getContext(), R.layout.zy_page_scroll_app_item, null);
            if (scrollOffset > 0) {
                view.setLayoutParams(new RecyclerView.LayoutParams(
                        (int) (scrollOffset / 4.7f),
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                view.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return new AppHolder(view);
        }


        /**
         * Unlike the holder's handlers, the duplicate check here is keyed on each recommended app,
         * so each app is reported once.
         */
        private Unit reportNormalExposeItem(AppInfoBto app, ArrayList<SceneInfo> sceneInfos) {
            if (!adapter.isNormalExpose(app)) {
                SourceReportManage.INSTANCE.reportShow(sceneInfos, app, false);
                adapter.addNormalExposeObject(app);
            }
            return null;
        }

        private Unit reportValidExposeItem(AppInfoBto app, ArrayList<SceneInfo> sceneInfos) {
            if (!adapter.isValidExpose(app)) {
                SourceReportManage.INSTANCE.reportShow(sceneInfos, app, true);
                adapter.addValidExposeObject(app);
            }
            return null;
        }


        public final void bindAppItem(AppHolder holder, final int position) {
            final AppInfoBto item = items.get(position);
            holder.nameText.setText(item.getName());
            // The corner badge is always hidden in this row, while the badge below is set both
            // ways because item views are recycled.
            holder.cornerImg.setVisibility(View.GONE);

            ImageLoader.getInstance().loadAppIcon(
                    activity,
                    holder.iconImg, item.getImgUrl(),
                    R.drawable.shape_placeholder_app_icon);

            if (item.isZennoRioType()) {
                holder.zennoRioIcon.setVisibility(View.VISIBLE);
            } else {
                holder.zennoRioIcon.setVisibility(View.GONE);
            }

            ArrayList<SceneInfo> sceneList = getSceneList(position);

            // The outer adapter binds the download button and click handling with this item's
            // scene list.
            adapter.bindItemView(holder.container, holder.downloadButton, item, sceneList);

            holder.exposeLayout.setExposeCallbacks(
                    () -> reportValidExposeItem(item, sceneList),
                    () -> reportNormalExposeItem(item, sceneList));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only returns AppHolder.
            bindAppItem((AppHolder) holder, position);
        }

        /**
         * Looks up the item views once when the holder is created, so binding does not search the
         * view tree again.
         */
        public class AppHolder extends RecyclerView.ViewHolder {
            public ImageView iconImg;
            public ImageView cornerImg;
            public TextView nameText;
            public DownLoadProgressButton downloadButton;
            public RelativeLayout container;
            public ExposeLayout exposeLayout;
            public ImageView zennoRioIcon;

            public AppHolder(View view) {
                super(view);
                container = view.findViewById(R.id.zy_discover_app_rl);
                nameText = view.findViewById(R.id.zy_discover_app_name);
                downloadButton = view.findViewById(R.id.zy_discover_state_app_btn);
                iconImg = view.findViewById(R.id.zy_discover_app_img);
                cornerImg = view.findViewById(R.id.zy_discover_app_corner);
                exposeLayout = view.findViewById(R.id.el_expose);
                zennoRioIcon = view.findViewById(R.id.iv_zennoRio);
            }
        }
    }
}
