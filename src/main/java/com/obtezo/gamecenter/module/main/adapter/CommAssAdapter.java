/*
 * Feeds a RecyclerView with AssemblyInfo sections, choosing a holder by each section's style code
 * and binding it. Scrolling sections hand their inner RecyclerViews to the holders through
 * SparseArrays keyed by outer adapter position. notifyReserveChanged and notifyPackageChanged
 * later look up those inner lists to rebind only the matching inner row with an "update" payload.
 * Style codes 24, 25 and 5 have no inner list, so they are rebound at the outer position instead.
 * After clearReferences the maps are null, and the inner refresh helpers return at once.
 */
package com.obtezo.gamecenter.module.main.adapter;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.download.DownloadActionListener;

import com.obtezo.gamecenter.base.BaseRecyclerAdapter;
import com.obtezo.gamecenter.base.BaseViewHolder;
import com.obtezo.gamecenter.module.main.holder.CommFooterHolder;
import com.obtezo.gamecenter.module.main.holder.ScrollBigCardHolder;
import com.obtezo.gamecenter.module.main.holder.ScrollHorizontalBigCardHolder;
import com.obtezo.gamecenter.module.main.holder.ScrollListHolder;
import com.obtezo.gamecenter.module.main.holder.ScrollSmallCardHolder;
import com.obtezo.gamecenter.module.main.holder.SingleBigImageHolder;
import com.obtezo.gamecenter.module.main.holder.SingleLineHolder;
import com.obtezo.gamecenter.module.main.holder.SingleSmallImageHolder;
import com.obtezo.gamecenter.module.main.holder.SpecialViewHolder;
import com.obtezo.gamecenter.module.main.holder.XBannerHolder;
import com.obtezo.gamecenter.module.mine.reserve.ReserveState;
import com.obtezo.gamecenter.module.search.holder.NotFoundStyleHolder;
import com.obtezo.gamecenter.network.data.AppInfoBto;
import com.obtezo.gamecenter.utils.AppOperatorUtils;
import com.evnotix.gamecenter.R;

import assembly.AssemblyInfo;

import java.util.List;

public class CommAssAdapter extends BaseRecyclerAdapter<AssemblyInfo, BaseViewHolder> {

    /**
     * Inner RecyclerViews of type-10 list sections, keyed by outer position. The map is passed to
     * ScrollListHolder on bind and read back by updateListItemStatus and notifyListPackageChanged.
     */
    public SparseArray<RecyclerView> listMaps = new SparseArray<>();

    public SparseArray<RecyclerView> bigCardMaps = new SparseArray<>();

    /**
     * Shared by every card style (21, 22, 23, 31, 33). Their holders receive this map on bind, and
     * updateAdStatus and notifyAdPackageChanged read it by outer position.
     */
    public SparseArray<RecyclerView> smallCardMaps = new SparseArray<>();

    /**
     * One-element array passed to each SingleLineHolder bind, so a holder can replace the element
     * and every other line holder sees the new value.
     */
    public RecyclerView[] lastClickedView = {null};

    public LayoutInflater inflater;

    /**
     * Holds only the most recently created type-50 holder; bindSpecialHolder binds through this
     * field.
     */
    public SpecialViewHolder specialHolder;

    /**
     * The most recently created banner holder, driven by startBanner and stopBanner; null until a
     * type-11 section has been created.
     */
    public XBannerHolder bannerHolder;

    public CommAssAdapter(FragmentActivity activity, DownloadActionListener listener) {
        super(activity, listener);
        // Built from the application context, while the holders themselves still receive the
        // activity.
        inflater = LayoutInflater.from(activity.getApplicationContext());
    }

    @Override
    public void clearReferences() {
        // Nulls the three maps after emptying them, so they stop referencing inner RecyclerViews.
        // Also passes null to AppOperatorUtils.setRecyclerAdapter and drops the download listener.
        super.clearReferences();
        if (null != listMaps) {
            listMaps.clear();
            listMaps = null;
        }

        if (null != smallCardMaps) {
            smallCardMaps.clear();
            smallCardMaps = null;
        }

        if (null != bigCardMaps) {
            bigCardMaps.clear();
            bigCardMaps = null;
        }

        AppOperatorUtils.INSTANCE.setRecyclerAdapter(null);
        listenerRef = null;
    }

    @Override
    public int resolveViewType(int position) {
        // The section's style code is used directly as the view type, so the numbers tested in
        // createItemViewHolder and onBindViewHolder are style codes. Integer.MAX_VALUE, the footer
        // type, is not produced here.
        return dataList.get(position).getStyleType();
    }

    @NonNull
    @Override
    public BaseViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The footer holder is stored in footerHolder so onBindViewHolder can update its
        // visibility.
        if (viewType == Integer.MAX_VALUE) {
            View view = inflater.inflate(R.layout.zy_common_foot_view, parent, false);
            // Overrides the params generated from the parent with full-width, content-height ones.
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            footerHolder = new CommFooterHolder(view);
            return footerHolder;
        } else if (50 == viewType) {//新专题
            // Type 50 builds its content inside an empty LinearLayout instead of inflating a
            // layout.
            LinearLayout ll = new LinearLayout(activity);
            specialHolder = new SpecialViewHolder(activity, ll, this.sceneInfos, this);
            return specialHolder;
        } else if (5 == viewType) {//single line style
            View view = inflater.inflate(R.layout.zy_home_single_line_item, parent, false);
            return new SingleLineHolder(activity, view, this.sceneInfos, this);
        } else if (10 == viewType) {//app list
            View view = inflater.inflate(R.layout.zy_home_list_item_type09, parent, false);
            return new ScrollListHolder(activity, view, sceneInfos, listenerRef, this);
        } else if (11 == viewType) {//广告
            View view = inflater.inflate(R.layout.zy_xbanner_view, parent, false);
            bannerHolder = new XBannerHolder(activity, view, this.sceneInfos, this);
            return bannerHolder;
        } else if (21 == viewType || 31 == viewType) {//小卡片广告
            View view = inflater.inflate(R.layout.zy_home_list_item_type09, parent, false);
            return new ScrollSmallCardHolder(activity, view, sceneInfos, listenerRef, this, viewType);
        } else if (22 == viewType) { //大卡片广告
            View view = inflater.inflate(R.layout.zy_home_list_item_type09, parent, false);
            return new ScrollBigCardHolder(activity, view, sceneInfos, listenerRef, this);
        } else if (24 == viewType) { //横版大图广告
            View view = inflater.inflate(R.layout.model_item_big_image_style, parent, false);
            return new SingleBigImageHolder(activity, view, sceneInfos, listenerRef, this);
        } else if (25 == viewType) {  //横版小图广告
            View view = inflater.inflate(R.layout.model_item_small_image_style, parent, false);
            return new SingleSmallImageHolder(activity, view, sceneInfos, listenerRef, this);
        } else if (23 == viewType || 33 == viewType) {  //横版大卡片广告
            View view = inflater.inflate(R.layout.zy_home_list_item_type09, parent, false);
            return new ScrollHorizontalBigCardHolder(activity, view, sceneInfos, listenerRef, this, viewType);
        } else {
            // Unrecognised style codes still get a holder, an empty placeholder.
            LinearLayout ll = new LinearLayout(activity);
            return new NotFoundStyleHolder(ll);
        }
    }

    /**
     * Every section whose app name equals reserveState.getText() takes reserveState.getCount() as
     * its new order status. Card and list sections are rebound inside their inner adapters, by
     * item index. Single-image and single-line sections are rebound at outer position i with the
     * "update" payload. Null data or a null state returns with no change.
     */
    public void notifyReserveChanged(ReserveState reserveState) {
        if (null == dataList || null == reserveState) {
            return;
        }

        int size = dataList.size();
        for (int i = 0; i < size; i++) {
            AssemblyInfo data = dataList.get(i);
            // Takes the first non-null of the four app infos; only the type-5 branch reads the
            // result.
            AppInfoBto appInfoBto = data.getPrimaryAppInfo();
            if (null == appInfoBto) {
                appInfoBto = data.getSecondaryAppInfo();
            }
            if (null == appInfoBto) {
                appInfoBto = data.getTertiaryAppInfo();
            }
            if (null == appInfoBto) {
                appInfoBto = data.getQuaternaryAppInfo();
            }
            switch (data.getStyleType()) {
                case 21:
                case 22:
                case 23:
                case 31:
                case 33:
                    // All card styles look up smallCardMaps, the map their holders were bound
                    // with.
                    updateAdStatus(reserveState, data, smallCardMaps, i);
                    break;
                case 24:
                case 25:
                    // For single-image sections only the first image entry is compared.
                    if (data.getImageAssList().size() > 0 && null != data.getImageAssList().get(0).getAdAppInfo() && data.getImageAssList().get(0).getAdAppInfo().getName().equals((reserveState.getText()))) {
                        data.getImageAssList().get(0).getAdAppInfo().getOrderInfo().setStatus(reserveState.getCount());
                        notifyItemChanged(i, "update");
                    }
                    notifyItemChanged(i, "update");
                    break;
                case 10:
                    updateListItemStatus(reserveState, data, listMaps, i);
                    break;
                case 5:
                    // Example: a type-5 section with a null primary app info falls back to the
                    // secondary one. If that name equals the reserved text, its status is set and
                    // position i rebinds.
                    if (null != appInfoBto&& !TextUtils.isEmpty(appInfoBto.getName())) {
                        if ( appInfoBto.getName().equals(reserveState.getText())) {
                            appInfoBto.getOrderInfo().setStatus(reserveState.getCount());
                            notifyItemChanged(i, "update");
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Returns early when no inner RecyclerView is registered under index, as happens before that
     * section has been bound. Otherwise each image entry whose ad app name equals the reserved
     * text has its status set, when order info exists. The inner adapter then rebinds position i,
     * so inner positions are taken to be image-list indices.
     */
    public final void updateAdStatus(ReserveState reserveState, AssemblyInfo data, SparseArray<RecyclerView> maps, int index) {
        if (null == maps) {
            return;
        }

        RecyclerView val = maps.get(index);
        if (null == val) {
            return;
        }

        for (int i = 0; i < data.getImageAssList().size(); i++) {
            if (null != data.getImageAssList().get(i).getAdAppInfo() && !TextUtils.isEmpty(data.getImageAssList().get(i).getAdAppInfo().getName()) && data.getImageAssList().get(i).getAdAppInfo().getName().equals((reserveState.getText()))) {
                if (null != data.getImageAssList().get(i).getAdAppInfo().getOrderInfo())
                    data.getImageAssList().get(i).getAdAppInfo().getOrderInfo().setStatus(reserveState.getCount());
                val.getAdapter().notifyItemChanged(i, "update");
            }
        }
    }

    /**
     * Requests rebinds for every section showing an app with this package name. Unlike
     * notifyReserveChanged, it changes no data.
     */
    public void notifyPackageChanged(String packageName) {
        if (null == dataList) {
            return;
        }

        int size = dataList.size();
        for (int i = 0; i < size; i++) {
            AssemblyInfo data = dataList.get(i);
            switch (data.getStyleType()) {
                case 21:
                case 22:
                case 23:
                case 31:
                case 33:
                    // Card styles go through smallCardMaps, as in notifyReserveChanged.
                    notifyAdPackageChanged(packageName, data, smallCardMaps, i);
                    break;
                case 24:
                case 25:
                    if (data.getImageAssList().size() > 0
                            && null != data.getImageAssList().get(0).getAdAppInfo()
                            && !TextUtils.isEmpty(data.getImageAssList().get(0).getAdAppInfo().getPackageName())
                            && data.getImageAssList().get(0).getAdAppInfo().getPackageName().equals(packageName)) {
                        notifyItemChanged(i, "update");
                    }
                    break;
                case 10:
                    notifyListPackageChanged(packageName, data, listMaps, i);
                    break;
                case 5:
                    // Type 5 compares the secondary app info and then each game-list entry. Each
                    // match issues its own notifyItemChanged for position i.
                    if (!TextUtils.isEmpty(data.getSecondaryAppInfo().getPackageName()) && data.getSecondaryAppInfo().getPackageName().equals(packageName)) {
                        notifyItemChanged(i, "update");
                    }
                    if (data.hasGameList()) {
                        List<AppInfoBto> gameList = data.getGameList();
                        int length=gameList.size();
                        for (int j=0;j<length;j++){
                            if (!TextUtils.isEmpty(gameList.get(j).getPackageName()) && gameList.get(j).getPackageName().equals(packageName)) {
                                notifyItemChanged(i, "update");
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(data.getSecondaryAppInfo().getPackageName())) {
                        data.getSecondaryAppInfo().getPackageName().equals(packageName);
                    }

                    break;
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // The holder's layout position is read for the type and the data, rather than the position
        // argument.
        int type = getItemViewType(holder.getLayoutPosition());
        if (type == 50) {
            bindSpecialHolder(holder.getLayoutPosition());
            return;
        } else if (type == 10) {
            // After binding the data, the holder gets listMaps, the map that updateListItemStatus
            // and notifyListPackageChanged read under this position.
            holder.bindItem(dataList.get(holder.getLayoutPosition()), loadingFinished, false);
            ((ScrollListHolder) holder).bindScrollList(holder.getLayoutPosition(), listMaps, type);
            return;
        } else if (Integer.MAX_VALUE == type) {
            updateFooterVisibility(footerHolder);
            return;
        } else if (type == 5) {
            holder.bindItemWithPosition(dataList, dataList.get(holder.getLayoutPosition()), loadingFinished, false, holder.getLayoutPosition());
            // True only when a next section exists and is also type 5. Example: styles [5, 5, 10]
            // give true at position 0 and false at position 1; the last item is always false.
            boolean hasLine = holder.getLayoutPosition() == dataList.size() - 1 ? false : (dataList.get(holder.getLayoutPosition() + 1).getStyleType() == 5 ? true : false);
            ((SingleLineHolder) holder).bindData(hasLine, holder.getLayoutPosition(), lastClickedView);
            return;
        } else if (21 == type || 31 == type) {
            holder.bindItem(dataList.get(holder.getLayoutPosition()), loadingFinished, false);
            ((ScrollSmallCardHolder) holder).bindScrollList(holder.getLayoutPosition(), smallCardMaps);
            return;
        } else if (22 == type) {
            // Type 22 also receives smallCardMaps, the same map the ad refresh methods use for it.
            holder.bindItem(dataList.get(holder.getLayoutPosition()), loadingFinished, false);
            ((ScrollBigCardHolder) holder).bindCard(holder.getLayoutPosition(), smallCardMaps);
            return;
        } else if (23 == type || 33 == type) {
            holder.bindItem(dataList.get(holder.getLayoutPosition()), loadingFinished, false);
            ((ScrollHorizontalBigCardHolder) holder).bindRecyclerRow(holder.getLayoutPosition(), smallCardMaps);
            return;
        } else {
            // Banner (11), single-image (24, 25), special and unknown codes reach this generic
            // bind.
            holder.bindItem(dataList.get(holder.getLayoutPosition()), loadingFinished, false);
            holder.bindPosition(holder.getLayoutPosition());
            return;
        }

    }

    public final void bindSpecialHolder(int position) {
        // Binds the stored specialHolder, the last one created, with the section at position.
        if (null != specialHolder) {
            specialHolder.bindItem(dataList.get(position), loadingFinished, false);
            specialHolder.bindPosition(position);
        }
    }

    /**
     * Does nothing until a type-11 section has created a banner holder; stopBanner behaves the
     * same.
     */
    public void startBanner() {
        if (null != bannerHolder) {
            bannerHolder.startBanner();
        }
    }

    public void stopBanner() {
        if (null != bannerHolder) {
            bannerHolder.stopBanner();
        }
    }

    /**
     * Same lookup as updateAdStatus, but it only rebinds inner rows whose ad package name matches
     * and changes no data.
     */
    public final void notifyAdPackageChanged(String packageName, AssemblyInfo data, SparseArray<RecyclerView> maps, int index) {
        if (null == maps) {
            return;
        }

        RecyclerView val = maps.get(index);
        if (null == val) {
            return;
        }

        for (int i = 0; i < data.getImageAssList().size(); i++) {
            if (null != data.getImageAssList().get(i).getAdAppInfo() && !TextUtils.isEmpty(data.getImageAssList().get(i).getAdAppInfo().getPackageName()) && data.getImageAssList().get(i).getAdAppInfo().getPackageName().equals(packageName)) {
                val.getAdapter().notifyItemChanged(i, "update");
            }
        }
    }

    /**
     * Matches app-list entries by name, sets their order status when order info exists, and
     * rebinds inner row i. List index and inner position are treated as equal.
     */
    public final void updateListItemStatus(ReserveState reserveState, AssemblyInfo data, SparseArray<RecyclerView> maps, int index) {
        if (null == maps) {
            return;
        }

        RecyclerView val = maps.get(index);
        if (null == val) {
            return;
        }
        int length = data.getAppList().size();
        for (int i = 0; i < length; i++) {
            if (!TextUtils.isEmpty(data.getAppList().get(i).getName()) && data.getAppList().get(i).getName().equals(reserveState.getText())) {
                if (null != data.getAppList().get(i).getOrderInfo())
                 data.getAppList().get(i).getOrderInfo().setStatus(reserveState.getCount());
                val.getAdapter().notifyItemChanged(i, "update");
            }
        }
    }

    /**
     * Package-name variant of updateListItemStatus: it only rebinds the matching inner rows.
     */
    public final void notifyListPackageChanged(String packageName, AssemblyInfo data, SparseArray<RecyclerView> maps, int index) {
        if (null == maps) {
            return;
        }

        RecyclerView val = maps.get(index);
        if (null == val) {
            return;
        }
        int length = data.getAppList().size();
        for (int i = 0; i < length; i++) {
            if (!TextUtils.isEmpty(data.getAppList().get(i).getPackageName()) && data.getAppList().get(i).getPackageName().equals(packageName)) {
                val.getAdapter().notifyItemChanged(i, "update");
            }
        }
    }
}
