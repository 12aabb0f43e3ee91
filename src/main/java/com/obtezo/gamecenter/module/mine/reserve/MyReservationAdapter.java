/*
 * Feeds a RecyclerView with the user's reserved apps. setData stores the list, onCreateViewHolder
 * inflates a single-line item whose views the holder caches, and onBindViewHolder fills in the
 * icon, name, size or online time, label and description for each position. Each bound row gets a
 * scene path from getSceneList, and the icon click, the download button and both exposure
 * callbacks all use that path for source reporting. Rows whose order status is 3 show a cover and
 * a coming-soon text instead of the brief description. An exposure report is sent only when the
 * base adapter's isValidExpose or isNormalExpose returns false, and the app is then recorded
 * through the matching add method.
 */
package com.obtezo.gamecenter.module.mine.reserve;

import app.download.DownloadActionListener;
import app.image.ImageLoader;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.obtezo.gamecenter.base.BaseExposeAdapter;
import com.obtezo.gamecenter.network.data.AppInfoBto;
import com.obtezo.gamecenter.network.data.OrderInfoBto;
import com.obtezo.gamecenter.network.request.SceneInfo;
import com.obtezo.gamecenter.report.SourceReportManage;
import com.obtezo.gamecenter.utils.AppOperatorUtils;
import com.obtezo.gamecenter.utils.AppStatusUtils;
import com.obtezo.gamecenter.utils.DpUtils;
import com.obtezo.gamecenter.widgets.DownLoadProgressButton;
import com.obtezo.gamecenter.widgets.ExposeLayout;
import com.evnotix.gamecenter.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class MyReservationAdapter extends BaseExposeAdapter<MyReservationAdapter.MyReservationViewHolder> {

    /**
     * Used for image loading, inflating, string lookup, opening the detail page and the download
     * button's click handler.
     */
    public final FragmentActivity activity;
    /**
     * The download listener is held weakly, and the reference itself is handed to every
     * CommonAppClick, so this adapter does not keep the listener alive.
     */
    public final WeakReference<DownloadActionListener> listenerRef;
    /**
     * Stays null until setData is called, and getItemCount reports 0 while it is null, so nothing
     * is bound before data arrives.
     */
    public List<AppInfoBto> appInfoList;

    public MyReservationAdapter(FragmentActivity activity, DownloadActionListener listener, ArrayList<SceneInfo> sceneInfoList) {
        super(sceneInfoList);
        this.activity = activity;
        listenerRef = new WeakReference<>(listener);
    }

    /**
     * Opens the detail page from an icon tap, reporting the click first. Nothing happens when the
     * app has no track data, no order info, or an order status of 3, so coming-soon rows are not
     * opened from the icon.
     */
    private void reportAndOpenApp(AppInfoBto appInfoBto, ArrayList<SceneInfo> sceneInfoList, View it) {
        if (!TextUtils.isEmpty(appInfoBto.getTrackData())) {
            if (appInfoBto.getOrderInfo() != null && appInfoBto.getOrderInfo().getStatus() != 3) {
                SourceReportManage.INSTANCE.reportClick(sceneInfoList, appInfoBto);
                AppStatusUtils.startAppDetail(activity, appInfoBto.getRefId(), appInfoBto.getTrackData(), appInfoBto.getPackageName(), sceneInfoList);
            }
        }
    }

    public List<AppInfoBto> getAppInfoList() {
        return appInfoList;
    }

    /**
     * Replaces the list reference without notifying the RecyclerView, so the caller has to trigger
     * a refresh for the change to show.
     */
    public void setData(List<AppInfoBto> appInfoList) {
        this.appInfoList = appInfoList;
    }

    /**
     * 绑定下载按钮
     * */
    public void bindDownloadButton(DownLoadProgressButton loadProgressBar, AppInfoBto appInfoBto, ArrayList<SceneInfo> sceneInfoList) {
        // A null app leaves the button untouched, so it keeps whatever state and click listener a
        // recycled holder had.
        if (appInfoBto == null) {
            return;
        }
        // Any failure while refreshing the button state or attaching the click handler is printed
        // and swallowed, so one bad row does not abort binding.
        try {
            AppOperatorUtils.refreshButton(activity, loadProgressBar, appInfoBto);
            loadProgressBar.setOnClickListener(new AppOperatorUtils.CommonAppClick(activity, appInfoBto, listenerRef,
                    appInfoBto.getHot(), appInfoBto.getBusinessType(), sceneInfoList));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        if (appInfoList == null) {
            return 0;
        }
        return appInfoList.size();
    }

    /**
     * Builds the reporting path for a row: a copy of the page's scene list, followed by a
     * reservation-list scene and an app scene, both with id -1 and the row index. For position 2
     * on a page whose list holds two scenes, the result has four entries, and the last two carry
     * index 2. The reservation scene's type comes from nextModule over the inherited list. Copying
     * the list leaves the base list unchanged.
     */
    public final ArrayList<SceneInfo> getSceneList(int index) {
        SceneInfo reservationSceneInfo = new SceneInfo();
        reservationSceneInfo.setScene("我的预约列表");
        reservationSceneInfo.setSceneId("-1");
        reservationSceneInfo.setSceneIndex(index);
        reservationSceneInfo.setSceneType(SourceReportManage.INSTANCE.nextModule(getSceneInfoList()));
        ArrayList<SceneInfo> list = new ArrayList<>(getSceneInfoList());
        list.add(reservationSceneInfo);
        SceneInfo appSceneInfo = new SceneInfo();
        appSceneInfo.setScene("APP");
        appSceneInfo.setSceneId("-1");
        appSceneInfo.setSceneIndex(index);
        appSceneInfo.setSceneType("app_1");
        list.add(appSceneInfo);
        return list;
    }

    /**
     * Sends the valid exposure report with flag true only if this app is not yet recorded as
     * validly exposed, then records it. The Unit return type lets the method serve as a Kotlin
     * callback.
     */
    private Unit reportValidExpose(AppInfoBto appInfoBto, ArrayList<SceneInfo> sceneList){
        if (!isValidExpose(appInfoBto)){
            SourceReportManage.INSTANCE.reportShow(sceneList, appInfoBto, true);
            addValidExposeObject(appInfoBto);
        }
        return null;
    }

    /**
     * Same pattern as the valid exposure, but it sends flag false and uses the normal-exposure
     * record.
     */
    private Unit reportNormalExpose(AppInfoBto appInfoBto, ArrayList<SceneInfo> sceneList){
        if (!isNormalExpose(appInfoBto)){
            SourceReportManage.INSTANCE.reportShow(sceneList, appInfoBto, false);
            addNormalExposeObject(appInfoBto);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull MyReservationViewHolder holder, int position) {
        // getItemCount only lets positions below the list size through, so appInfoList is non-null
        // whenever this runs.
        final AppInfoBto appInfoBto = appInfoList.get(position);
        ImageLoader.getInstance().loadImage(activity, holder.iconView, appInfoBto.getImgUrl(), 0, 0, 5, R.drawable.shape_placeholder_app_icon);
        // The center layout is hidden on every bind, so it never shows in this list.
        MyReservationViewHolder.getCenterLayout(holder).setVisibility(View.GONE);
        MyReservationViewHolder.getNameText(holder).setText(appInfoBto.getName());
        OrderInfoBto orderInfoBto = appInfoBto.getOrderInfo();
        // Items of product type 7 show the order's online time in the download-times slot and skip
        // the label branch. Their size text and separator therefore keep whatever visibility the
        // recycled view had.
        if (appInfoBto.getProType() == 7) {
            MyReservationViewHolder.getDownloadTimesText(holder).setText(orderInfoBto.getOnlineTm());
        } else {
            MyReservationViewHolder.getDownloadTimesText(holder).setText(appInfoBto.getDisplayFileSize());
            // Only the first label is shown. An empty or missing label list hides both the label
            // and its separator.
            if (appInfoBto.getLabelList() != null && appInfoBto.getLabelList().size() > 0) {
                MyReservationViewHolder.getSizeText(holder).setText(appInfoBto.getLabelList().get(0));
                MyReservationViewHolder.getSeparatorView(holder).setVisibility(View.VISIBLE);
                MyReservationViewHolder.getSizeText(holder).setVisibility(View.VISIBLE);
            } else {
                MyReservationViewHolder.getSeparatorView(holder).setVisibility(View.GONE);
                MyReservationViewHolder.getSizeText(holder).setVisibility(View.GONE);
            }
        }
        String descStr = appInfoBto.getBriefDesc();
        // Coming-soon rows show the cover with a click handler, and a fixed HTML string replaces
        // the brief description.
        if (null != appInfoBto.getOrderInfo() && appInfoBto.getOrderInfo().getStatus() == 3) {     //3 表示已预约即将发售
            MyReservationViewHolder.getFailureCover(holder).setVisibility(View.VISIBLE);
            MyReservationViewHolder.getFailureCover(holder).setOnClickListener(MyReservationAdapter::onComingSoonClick);
            MyReservationViewHolder.getDescText(holder).setText(Html.fromHtml(activity.getString(R.string.zy_coming_soon)));
        } else {
            // Other rows render the brief description as HTML. An empty description clears the
            // text so a recycled row does not keep old content.
            if (!TextUtils.isEmpty(descStr)) {
                MyReservationViewHolder.getDescText(holder).setText(Html.fromHtml(descStr));
            } else {
                MyReservationViewHolder.getDescText(holder).setText("");
            }
            MyReservationViewHolder.getFailureCover(holder).setVisibility(View.GONE);
        }
        // One scene list is built per bind and shared by the download button, the icon click and
        // both exposure callbacks, so all of them report the same path.
        ArrayList<SceneInfo> sceneList = getSceneList(position);
        bindDownloadButton(MyReservationViewHolder.getDownloadButton(holder), appInfoBto, sceneList);
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
        // The last row gets a 24dp bottom margin and no divider. Every other row resets the margin
        // to 0 and shows the divider, which is needed because holders are reused across positions.
        if (position == appInfoList.size() - 1) {
            marginLayoutParams.bottomMargin = DpUtils.dp2px(24.0F);
            MyReservationViewHolder.getLineView(holder).setVisibility(View.GONE);
        } else {
            marginLayoutParams.bottomMargin = 0;
            MyReservationViewHolder.getLineView(holder).setVisibility(View.VISIBLE);
        }
        // Setting the params again makes the margin change take effect.
        holder.itemView.setLayoutParams(marginLayoutParams);
        holder.iconView.setOnClickListener(it -> reportAndOpenApp(appInfoBto, sceneList, it));
        // The first callback handles valid exposure and the second handles normal exposure, each
        // bound to this row's app and scene path.
        MyReservationViewHolder.getExposeLayout(holder).setExposeCallbacks(()->reportValidExpose(appInfoBto, sceneList), ()->reportNormalExpose(appInfoBto, sceneList));
    }

    @NonNull
    @Override
    public MyReservationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the item layout params from
        // the RecyclerView, which are MarginLayoutParams and so fit the cast in onBindViewHolder.
        View view = LayoutInflater.from(activity).inflate(R.layout.zy_home_single_line_item, parent, false);
        return new MyReservationViewHolder(view);
    }

    /**
     * Looks up each row view once at creation so binding needs no findViewById calls. The static
     * getters only return these fields.
     */
    public static class MyReservationViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public final TextView nameText;
        public final TextView descText;
        public final TextView downloadTimesText;
        public final TextView sizeText;
        public final View separatorView;
        public final DownLoadProgressButton downloadButton;
        public final View lineView;
        public final LinearLayout centerLayout;
        public final ExposeLayout exposeLayout;
        public final View failureCover;

        public MyReservationViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.zy_app_icon_img);
            nameText = itemView.findViewById(R.id.zy_app_name_txt);
            descText = itemView.findViewById(R.id.zy_app_desc);
            downloadTimesText = itemView.findViewById(R.id.zy_download_times_txt);
            sizeText = itemView.findViewById(R.id.zy_app_size_text);
            separatorView = itemView.findViewById(R.id.zy_app_separator);
            downloadButton = itemView.findViewById(R.id.zy_state_app_btn);
            lineView = itemView.findViewById(R.id.line_view);
            centerLayout = itemView.findViewById(R.id.zy_app_center_layout);
            exposeLayout = itemView.findViewById(R.id.el_expose);
            failureCover = itemView.findViewById(R.id.zy_failure_cover);
        }

        public static LinearLayout getCenterLayout(MyReservationViewHolder holder) {
            return holder.centerLayout;
        }

        public static TextView getNameText(MyReservationViewHolder holder) {
            return holder.nameText;
        }

        public static TextView getDownloadTimesText(MyReservationViewHolder holder) {
            return holder.downloadTimesText;
        }

        public static TextView getSizeText(MyReservationViewHolder holder) {
            return holder.sizeText;
        }

        public static View getSeparatorView(MyReservationViewHolder holder) {
            return holder.separatorView;
        }

        public static View getFailureCover(MyReservationViewHolder holder) {
            return holder.failureCover;
        }

        public static TextView getDescText(MyReservationViewHolder holder) {
            return holder.descText;
        }

        public static DownLoadProgressButton getDownloadButton(MyReservationViewHolder holder) {
            return holder.downloadButton;
        }

        public static View getLineView(MyReservationViewHolder holder) {
            return holder.lineView;
        }

        public static ExposeLayout getExposeLayout(MyReservationViewHolder holder){
            return holder.exposeLayout;
        }
    }

    /**
     * Set as the cover's click listener. With its empty body, a tap on the cover is taken by the
     * cover and does nothing else.
     */
    public static void onComingSoonClick(View it){

    }
}
