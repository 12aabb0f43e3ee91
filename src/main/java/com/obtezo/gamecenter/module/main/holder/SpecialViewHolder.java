/*
 * Builds a horizontal row of topic buttons, one per entry in the assembly's image list, each made
 * of an inflated icon and label. bindPosition rebuilds the row only when the holder receives a
 * different data object. The bound flag and boundData stop repeated binds of the same object from
 * adding duplicate buttons. Each button gets an ItemClickListener that, on click, builds a report
 * path from the holder's current data. It then opens an app detail page, a web page, a native
 * topic page or the classification page, depending on the entry's link type.
 */
package com.obtezo.gamecenter.module.main.holder;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.obtezo.gamecenter.base.BaseViewHolder;
import com.obtezo.gamecenter.common.PageAssemblyActivity;
import com.obtezo.gamecenter.module.main.adapter.CommAssAdapter;
import com.obtezo.gamecenter.module.main.classification.ClassificationActivity;
import com.obtezo.gamecenter.network.data.AppInfoBto;
import com.obtezo.gamecenter.network.data.ImageAssInfoBto;
import com.obtezo.gamecenter.network.request.SceneInfo;
import com.obtezo.gamecenter.report.SourceReportManage;
import com.obtezo.gamecenter.utils.AppUtils;
import com.obtezo.gamecenter.widgets.TypefaceTextView;
import com.evnotix.gamecenter.R;

import app.image.ImageLoader;
import app.policy.PolicyLinks;

import assembly.AssemblyInfo;

import java.util.ArrayList;

/**
 * 描述:专题按钮
 **/
public class SpecialViewHolder extends BaseViewHolder<AssemblyInfo> {

    /**
     * The item view itself, cast to LinearLayout, so the layout passed in must be one.
     */
    public final LinearLayout container;

    /**
     * Loop bound for addButtons; it starts at 5, but bindPosition overwrites it with the image
     * list size before building.
     */
    public int buttonCount = 5;
    public boolean bound; //防止重复绑定，产生重复按钮
    /**
     * Compared by reference, so a different object with equal content still triggers a rebuild.
     */
    private AssemblyInfo boundData; //当前按钮对应的数据

    public SpecialViewHolder(FragmentActivity activity, View itemView,
                      ArrayList<SceneInfo> sceneInfos,
                      CommAssAdapter adapter) {
        super(activity, itemView, sceneInfos, adapter);
        container = (LinearLayout) itemView;
        container.setOrientation(LinearLayout.HORIZONTAL);
        // Padding from the 24 dimension resource on the left and right sides, none at the top or
        // bottom; children are centred.
        int padding = activity.getResources().getDimensionPixelSize(R.dimen.zy_common_padding_24);
        container.setPadding(padding, 0, padding, 0);
        container.setGravity(Gravity.CENTER);
        // AbsListView layout params: full width, with the height wrapping the buttons.
        ViewGroup.LayoutParams params = new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        container.setLayoutParams(params);
    }

    public final void addButtons(final int position) {
        // Clearing first means a second call replaces the row instead of appending to it.
        container.removeAllViews();
        for (int i = 0; i < buttonCount; i++) {
            // buttonCount must not exceed the list size, or get throws; null entries are skipped,
            // so 5 entries with one null give 4 buttons.
            ImageAssInfoBto buttonInfo = data.getImageList().get(i);
            if (buttonInfo != null) {
                String iconUrl = buttonInfo.getImageUrl();
                addButton(position, buttonInfo, iconUrl);
            }
        }
    }

    public final void addButton(int position, ImageAssInfoBto goodsInfo, String iconUrl) {
        View layout = View.inflate(activity, R.layout.zy_topic_special_buttons, null);
        // Every button gets weight 1, so with n buttons each takes 1/n of the row's width.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        layout.setLayoutParams(params);

        ImageView imageView = layout.findViewById(R.id.zy_topic_btn_big);

        // The label view is cast to TypefaceTextView, so the inflated layout must use that widget.
        TextView textView = (TypefaceTextView) layout.findViewById(R.id.zy_topic_tv);
        // Loads the icon and shows the app-icon placeholder until it arrives.
        ImageLoader.getInstance().loadImage(activity, imageView, iconUrl, 0, 0, 0, R.drawable.shape_placeholder_app_icon);
        textView.setText(goodsInfo.getImageName());

        // The adapter position is captured now; the assembly data is read again at click time.
        layout.setOnClickListener(new ItemClickListener(position, goodsInfo));
        container.addView(layout);
    }

    @Override
    public void bindPosition(int position) {
        if (data == null)
            return;
        //复用给其他数据时，清除旧按钮并重新绑定
        if (boundData != data) {
            container.removeAllViews();
            bound = false;
            boundData = data;
        }
        //获取数据不为空时，并且未绑定数据
        if (data.getImageList() != null && !(data.getImageList().size() == 0) && !bound) {
            buttonCount = data.getImageList().size();
            addButtons(position);
            bound = true;
        }

    }

    /**
     * Click handler for one button; it holds the button's adapter position and entry, and reads
     * the title, id and scene path from the enclosing holder when clicked.
     */
    public class ItemClickListener implements View.OnClickListener {
        public int position;
        public final ImageAssInfoBto bto;

        public ItemClickListener(int position, ImageAssInfoBto goodsInfo) {
            this.bto = goodsInfo;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // The report path is the inherited list copied with a module entry appended, so clicks
            // never change the holder's own list.
            SceneInfo sceneInfo = new SceneInfo();
            sceneInfo.setScene(data.getTitle());
            sceneInfo.setSceneId(data.getId() + "");
            sceneInfo.setSceneIndex(position);
            sceneInfo.setSceneType(SourceReportManage.INSTANCE.nextModule(sceneInfos));
            ArrayList<SceneInfo> currSceneInfos = new ArrayList<>(sceneInfos);
            currSceneInfos.add(sceneInfo);
            switch (bto.getLinkType()) {
                // With app info, an APP entry indexed by the button's position is appended and a
                // click is reported before the detail page opens; without it, the link must parse
                // as an integer id or parseInt throws, and no click is reported.
                case 1:  //内链
                    AppInfoBto appInfoBto = bto.getAdAppInfo();
                    if (appInfoBto != null) {
                        SceneInfo sceneInfo2 = new SceneInfo();
                        sceneInfo2.setScene("APP");
                        sceneInfo2.setSceneId("-1");
                        sceneInfo2.setSceneIndex(position);
                        sceneInfo2.setSceneType("app_1");
                        currSceneInfos.add(sceneInfo2);
                        SourceReportManage.INSTANCE.reportClick(currSceneInfos, appInfoBto);
                        AppUtils.startAppDetail(activity, appInfoBto.getRefId(), appInfoBto.getTrackData(),appInfoBto.getPackageName(), currSceneInfos);
                    } else {
                        AppUtils.startAppDetail(activity, Integer.parseInt(bto.getLink()), null,null, currSceneInfos);
                    }
                    break;
                case 2:  //外链
                    if (bto.getAdAppInfo() != null) {
                        String pkgName = bto.getAdAppInfo().getPackageName();
                        int state = SourceReportManage.INSTANCE.getInstallState(activity, pkgName);
                        // Reports the click with the ad app's track data, reserved flag and the
                        // package's install state from the report manager.
                        SourceReportManage.INSTANCE.reportClickEvent(currSceneInfos,
                                bto.getAdAppInfo().getTrackData(),
                                bto.getAdAppInfo().isReserved(),
                                state);
                    } else {
                        //广告数据为空也要上报数据,数据为空预约参数、安装状态赋默认值
                        SourceReportManage.INSTANCE.reportClickEvent(currSceneInfos,
                                "",
                                false,
                                2);
                    }
                    // The web page opens after reporting, whether or not app info exists, titled
                    // with the image name.
                    PolicyLinks.INSTANCE.openSceneWebView(activity, bto.getImageName(), bto.getLink(), currSceneInfos);
                    break;
                case 0:  //返回原生内部专题下的内容
                    // Opens the native assembly page for the link, titled with the image name.
                    PageAssemblyActivity.start(activity, bto.getImageName(), bto.getLink(), currSceneInfos);
                    break;
                case 4:  //返回分类下的内容
                    ClassificationActivity.Companion.start(activity, currSceneInfos);
                    break;
                // Other link types, including 3, do nothing.
                default:
                    break;
            }
        }
    }
}
