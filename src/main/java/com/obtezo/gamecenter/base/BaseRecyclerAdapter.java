/*
 * Generic RecyclerView adapter base that holds a list of items plus an optional trailing footer
 * row, leaving view types and holder creation to subclasses. It also binds app entries:
 * bindAppItem fills title, size, label and description by app type and teen mode.
 * bindDownloadButton and ItemClickListener attach click handlers built from the activity, a weakly
 * held download listener and copied scene info for reporting. Exposure objects are tracked in two
 * sets for later checks, and clearReferences drops the list, listener and activity.
 */
package com.obtezo.gamecenter.base;

import app.download.DownloadActionListener;
import app.image.ImageLoader;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.obtezo.gamecenter.module.main.holder.CommFooterHolder;
import com.obtezo.gamecenter.network.data.AppInfoBto;
import com.obtezo.gamecenter.network.data.CornerIconInfoBto;
import com.obtezo.gamecenter.network.data.HotSearchInfoBto;
import com.obtezo.gamecenter.network.data.InnerTestInfoBto;
import com.obtezo.gamecenter.network.data.OrderInfoBto;
import com.obtezo.gamecenter.network.request.SceneInfo;
import com.obtezo.gamecenter.report.SourceReportManage;
import com.obtezo.gamecenter.utils.AppOperatorUtils;
import com.obtezo.gamecenter.utils.AppUtils;
import com.obtezo.gamecenter.utils.DensityUtils;
import com.obtezo.gamecenter.utils.SelectModeManager;
import com.obtezo.gamecenter.widgets.DownLoadProgressButton;
import com.evnotix.gamecenter.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import format.NumberFormatter;

public abstract class BaseRecyclerAdapter<M, T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {
    public FragmentActivity activity;
    /**
     * Set by ItemClickListener.onClick on every click, together with lastClickedView.
     */
    public AppInfoBto lastClickedApp;
    /**
     * Null until setData or appendData; getItemCount and getItemViewType treat null as empty,
     * leaving only the footer slot.
     */
    public List<M> dataList;
    public boolean footerHidden = false; //脚标是否影藏

    /**
     * 是否加载完成
     */
    public boolean loadingFinished = false;
    //是界面是否使用上拉加载更多
    public boolean isFooterEnabled = true;
    /**
     * Held weakly so the adapter does not keep the listener alive; the same reference is passed to
     * every CommonAppClick.
     */
    public WeakReference<DownloadActionListener> listenerRef = null;
    //事件上报统计需要的参数
    public ArrayList<SceneInfo> sceneInfos = new ArrayList<>();
    /**
     * Objects added as valid count for both isValidExpose and isNormalExpose; objects added as
     * normal count only for isNormalExpose.
     */
    public HashSet<Object> validExposeObjects = new HashSet<>();
    public HashSet<Object> normalExposeObjects = new HashSet<>();
    public View lastClickedView;
    /**
     * Used by setFooterHidden; while it is null, only the flag changes.
     */
    public CommFooterHolder footerHolder;

    public BaseRecyclerAdapter(FragmentActivity activity, DownloadActionListener listener) {
        this.activity = activity;
        this.listenerRef = new WeakReference<>(listener);
    }

    /**
     * The given scene info is copied into this adapter's own list, so later changes to the
     * caller's list are not seen.
     */
    public BaseRecyclerAdapter(FragmentActivity activity, DownloadActionListener listener, ArrayList<SceneInfo> sceneInfo) {
        this.activity = activity;
        this.listenerRef = new WeakReference<>(listener);
        if (sceneInfo != null) {
            sceneInfos.addAll(sceneInfo);
        }
    }

    public void appendData(List<M> list) {
        // Null or empty input leaves dataList untouched; neither this nor setData notifies the
        // RecyclerView, so the caller must.
        if (list == null || list.size() == 0) return;
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        dataList.addAll(list);
    }

    public void addNormalExposeObject(Object object) {
        normalExposeObjects.add(object);
    }

    public void addValidExposeObject(Object object) {
        validExposeObjects.add(object);
    }

    public void updateFooterVisibility(CommFooterHolder footerHolder) {
        // Acts only when hiding: the footer shrinks to 24 dp and its gif and text turn INVISIBLE,
        // keeping their space; with the flag false nothing is changed here.
        if (!footerHidden || null == footerHolder) return;
        footerHolder.footLayout.getLayoutParams().height = DensityUtils.dp2px(24.0F);
        footerHolder.pullUpGif.setVisibility(View.INVISIBLE);
        footerHolder.footerText.setVisibility(View.INVISIBLE);
    }

    public void bindAppItem(final View itemLayout, ImageView icon, ImageView zennoRioImg, TextView titleTextView, TextView appSize,
                               TextView categoryTextView, ViewGroup ratingBar, TextView desc, TextView reserveNumView, DownLoadProgressButton progressButton,
                               ImageView cornerIcon, View textWrapView,
                               AppInfoBto appInfo, final ArrayList<SceneInfo> sceneInfos) {
        String imgUrl = appInfo.getImgUrl();
        CornerIconInfoBto cornerMarkInfo = appInfo.getCornerMarkInfo();
        // Only cornerIcon is allowed to be null; the other views are used directly.
        if (cornerMarkInfo != null && cornerIcon != null) {
            //角标不为空，显示角标
            cornerIcon.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadImage(activity, cornerIcon, cornerMarkInfo.getCornerUrl(), 0, 0, 0);
        } else if (cornerIcon != null) {
            cornerIcon.setVisibility(View.GONE);
        }
        titleTextView.setText(appInfo.getName());

        // In teen mode an app not marked for teens shows only the reserve count view, with rating
        // and description hidden.
        if (SelectModeManager.INSTANCE.hasTeenModeSet() && !appInfo.isTeenApp()) {
            ratingBar.setVisibility(View.GONE);
            desc.setVisibility(View.GONE);
            reserveNumView.setVisibility(View.VISIBLE);
        } else {
            reserveNumView.setVisibility(View.GONE);
            ratingBar.setVisibility(View.VISIBLE);
            desc.setVisibility(View.VISIBLE);

            String brifeDesc = appInfo.getBriefDesc();
            // Type 6 shows the inner-test end time and tip; type 7 shows the online time and
            // reservation count; any other type shows file size and the first label.
            if (appInfo.getProType() == 6) {
                // 内测
                InnerTestInfoBto innerTestInfo = appInfo.getInnerTestInfo();

                textWrapView.setVisibility(View.VISIBLE);
                categoryTextView.setVisibility(View.VISIBLE);
                categoryTextView.setText(innerTestInfo.getOverTm());
                appSize.setText(innerTestInfo.getTip());

                desc.setText(!TextUtils.isEmpty(brifeDesc) ? Html.fromHtml(brifeDesc) : "");
            } else if (appInfo.getProType() == 7) {
                // 预约
                OrderInfoBto orderInfo = appInfo.getOrderInfo();
                textWrapView.setVisibility(View.VISIBLE);
                categoryTextView.setVisibility(View.VISIBLE);
                String onlineTime = orderInfo.getOnlineTm();
                if (TextUtils.isEmpty(onlineTime)) {
                    categoryTextView.setText(activity.getString(R.string.stay_tuned));
                } else {
                    categoryTextView.setText(activity.getString(R.string.time_online) + " " + onlineTime);
                }
                ratingBar.setVisibility(View.GONE);
                appSize.setText("");
                long orderNum = orderInfo.getNum();
                // The count replaces the brief description only when it is positive and the status
                // is 2; e.g. num 12000 with status 2 shows the formatted count, while num 0 falls
                // back to the description.
                if (orderNum > 0 && orderInfo.getStatus() == 2) {
                    String orderNumStr = NumberFormatter.INSTANCE.format(orderNum);
                    desc.setText(activity.getString(R.string.Number_of_reservations, orderNumStr));
                } else {
                    desc.setText(!TextUtils.isEmpty(brifeDesc) ? Html.fromHtml(brifeDesc) : "");
                }
            } else {
                // A size of exactly "0 B" is shown as blank.
                appSize.setText(TextUtils.equals(appInfo.getDisplayFileSize(), "0 B") ? "" : appInfo.getDisplayFileSize());
                if (appInfo.getLabelList() != null && appInfo.getLabelList().size() > 0) {
                    textWrapView.setVisibility(View.VISIBLE);
                    categoryTextView.setVisibility(View.VISIBLE);
                    categoryTextView.setText(appInfo.getLabelList().get(0));
                } else {
                    textWrapView.setVisibility(View.GONE);
                    categoryTextView.setVisibility(View.GONE);
                }
                desc.setText(!TextUtils.isEmpty(brifeDesc) ? Html.fromHtml(brifeDesc) : "");
            }
            // Clears any compound drawables a recycled description view may still carry.
            desc.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        //刷新下载按钮的App状态
        bindDownloadButton(progressButton, appInfo, sceneInfos);

        progressButton.setTag(R.id.zy_water_flow_tag, true);

        itemLayout.setTag(R.id.zy_tag_list_layout, "3");
        itemLayout.setTag(R.id.zy_water_flow_tag, true);
        // A new listener is created on each bind, so a recycled row always opens the app it
        // currently shows.
        itemLayout.setOnClickListener(new ItemClickListener(appInfo, sceneInfos));

        //加载Icon
        ImageLoader.getInstance().loadAppIcon(activity, icon, imgUrl, R.drawable.shape_placeholder_app_icon);
        if (appInfo.isZennoRioType()) {
            zennoRioImg.setVisibility(View.VISIBLE);
        } else {
            zennoRioImg.setVisibility(View.GONE);
        }
    }

    /**
     * Afterwards the adapter has no activity, list or listener, so binding again would hand a null
     * activity to the helpers.
     */
    public void clearReferences() {
        if (null != dataList) {
            dataList.clear();
            dataList = null;
        }
        if (null != listenerRef) {
            listenerRef = null;
        }
        if (null != lastClickedApp) {
            lastClickedApp = null;
        }
        if (null != activity) {
            activity = null;
        }
        if (null != lastClickedView) {
            lastClickedView = null;
        }
    }

    public List<M> getDataList() {
        return dataList;
    }

    @Override
    public int getItemCount() {
        //启用脚标时,多添加一个脚标item
        return isFooterEnabled ? (dataList == null ? 1 : dataList.size() + 1) : (dataList == null ? 0 : dataList.size());
    }

    @Override
    public int getItemViewType(int position) {
        // A null list, or the position just past the data while the footer is enabled, maps to
        // Integer.MAX_VALUE, so subclasses must treat that type as the footer; resolveViewType
        // sees only data positions.
        if (dataList == null) {
            return Integer.MAX_VALUE;
        } else if (isFooterEnabled && position == dataList.size()) {
            return Integer.MAX_VALUE;
        }
        return resolveViewType(position);
    }

    public boolean isFooterEnabled() {
        return isFooterEnabled;
    }

    public boolean isNormalExpose(Object object) {
        return validExposeObjects.contains(object) || normalExposeObjects.contains(object);
    }

    /**
     * Called only for positions inside the data list.
     */
    public abstract int resolveViewType(int position);

    public boolean isValidExpose(Object object) {
        return validExposeObjects.contains(object);
    }

    @Override
    public void onBindViewHolder(T holder, int position) {
    }

    @Override
    public T onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public abstract T createItemViewHolder(ViewGroup parent, int viewType);

    public void bindDownloadButton(DownLoadProgressButton progressButton, AppInfoBto appInfo, ArrayList<SceneInfo> sceneInfos) {
        //刷新App状态
        AppOperatorUtils.refreshButton(activity, progressButton, appInfo);
        // A new CommonAppClick replaces any earlier listener on the button and receives the weak
        // reference, not the listener itself.
        AppOperatorUtils.CommonAppClick clickListener = new AppOperatorUtils.CommonAppClick(activity, appInfo, listenerRef, appInfo.getHot(), appInfo.getBusinessType(), sceneInfos);
        progressButton.setOnClickListener(clickListener);
    }

    //刷新App状态
    public void bindHotSearchButton(DownLoadProgressButton textview, HotSearchInfoBto hotSearchInfo, ArrayList<SceneInfo> sceneInfos) {
        AppInfoBto appInfo = hotSearchInfo.getAppInfo();
        AppOperatorUtils.refreshButton(activity, textview, appInfo);
        AppOperatorUtils.CommonAppClick clickListener = new AppOperatorUtils.CommonAppClick(activity, appInfo, listenerRef, appInfo.getHot(), appInfo.getBusinessType(), sceneInfos);
        // After the user confirms, the whole list is refreshed so every row's button state is
        // redrawn.
        clickListener.setCallback(new AppOperatorUtils.CommonAppClick.ActionCallback() {
            @Override
            public void onConfirm() {
                notifyDataSetChanged();
            }
        });
        textview.setOnClickListener(clickListener);
    }

    //增加Item点击事件的操作
    public void bindItemView(View itemLayout, DownLoadProgressButton progressButton, AppInfoBto appInfo, ArrayList<SceneInfo> sceneInfos) {
        //刷新App状态
        bindDownloadButton(progressButton, appInfo, sceneInfos);
        itemLayout.setOnClickListener(new ItemClickListener(appInfo, sceneInfos));
    }

    public void setFooterHidden(boolean flag) {
        footerHidden = flag;
        updateFooterVisibility(footerHolder);
    }

    public void setFooterEnabled(boolean footerEnabled) {
        isFooterEnabled = footerEnabled;
    }

    public void addSceneInfos(ArrayList<SceneInfo> sceneInfo) {
        if (sceneInfo != null) {
            sceneInfos.addAll(sceneInfo);
        }
    }

    public void setLoadingFinished(boolean loadingFinished) {
        this.loadingFinished = loadingFinished;
    }

    /**
     * Stores the caller's list itself, so later appendData calls add to that same list.
     */
    public void setData(List<M> list) {
        this.dataList = list;
    }


    public class ItemClickListener implements View.OnClickListener {
        public final AppInfoBto appInfo;
        /**
         * Private copy taken at construction; later changes to the adapter's list do not reach
         * this listener.
         */
        public ArrayList<SceneInfo> sceneInfos = new ArrayList<>();

        public ItemClickListener(AppInfoBto appInfo, ArrayList<SceneInfo> sceneInfo) {
            this.appInfo = appInfo;
            if (sceneInfo != null) {
                sceneInfos.addAll(sceneInfo);
            }
        }

        @Override
        public void onClick(View v) {
            // The last click is recorded even when the app has no track data and nothing opens.
            lastClickedView = v;
            lastClickedApp = appInfo;
            // Reporting and navigation happen only for a non-null app with non-empty track data.
            if (appInfo != null && !TextUtils.isEmpty(appInfo.getTrackData())) {
                //上报点击上报数据start
                SourceReportManage.INSTANCE.reportClick(sceneInfos, appInfo);
                //上报点击数据end
                AppUtils.openAppDetail(v.getContext(), appInfo, sceneInfos);
            }
        }

    }
}
