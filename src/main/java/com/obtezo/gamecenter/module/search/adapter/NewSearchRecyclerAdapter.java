/*
 * Shows search results as single app rows, an add-to-wishlist row, an assembly row with a
 * scrolling list of apps, or a footer, chosen by each item's source type. resolveViewType maps the
 * source type to a view type, createItemViewHolder builds the holder, and onBindViewHolder fills
 * it. Assembly rows bind the shared assembly object, so bindAssembly must run before such a row
 * binds. The keyword is passed into holder constructors, so setKeyword has to come before the
 * holders are created. clearReferences drops the activity and unregisters this adapter from
 * AppOperatorUtils.
 */
package com.obtezo.gamecenter.module.search.adapter;

import app.download.DownloadActionListener;
import install.AppInstallChecker;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.obtezo.gamecenter.base.BaseRecyclerAdapter;
import com.obtezo.gamecenter.base.BaseViewHolder;
import com.obtezo.gamecenter.module.main.holder.CommFooterHolder;
import com.obtezo.gamecenter.module.search.holder.AddWishlistHolder;
import com.obtezo.gamecenter.module.search.holder.NotFoundStyleHolder;
import com.obtezo.gamecenter.module.search.holder.SearchScrollListNoMoreHolder;
import com.obtezo.gamecenter.module.search.holder.SearchSingleItemLineHolder;
import com.obtezo.gamecenter.network.data.AppInfoBto;
import com.obtezo.gamecenter.network.data.AssemblyInfoBto;
import com.obtezo.gamecenter.network.request.SceneInfo;
import com.obtezo.gamecenter.utils.AppOperatorUtils;
import com.obtezo.gamecenter.utils.AppUtils;
import com.evnotix.gamecenter.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 搜索结果
 */
public class NewSearchRecyclerAdapter extends BaseRecyclerAdapter<AppInfoBto, BaseViewHolder> {
    public FragmentActivity activity5;
    public AssemblyInfoBto assembly;
    public String keyword;

    /**
     * Passed with each assembly row's layout position into bindScrollList, and shared by all such
     * rows.
     */
    public final SparseArray<RecyclerView> recyclerViews = new SparseArray<>();

    public NewSearchRecyclerAdapter(FragmentActivity activity, DownloadActionListener listener, ArrayList<SceneInfo> sceneInfoList) {
        super(activity, listener, sceneInfoList);
        this.activity5 = activity;
    }

    @Override
    public void clearReferences() {
        super.clearReferences();
        // Nulling the activity means any holder created afterwards gets a null context.
        if (activity5 != null) {
            activity5 = null;
        }
        lastClickedView = null;
        AppOperatorUtils.INSTANCE.setRecyclerAdapter(null);
    }

    @Override
    public int resolveViewType(int position) {
        // Source type 100101 maps to a single app row, 700001 to the wishlist row, and any other
        // value to the assembly row (100).
        if (dataList.get(position).getSourceType() == 100101L) {
            return 0;
        } else if (dataList.get(position).getSourceType() == 700001L) {
            return 102;
        } else {
            return 100;
        }
    }

    @Override
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        switch (viewType) {
            case Integer.MAX_VALUE:
                View footerView = View.inflate(activity5, R.layout.zy_common_foot_view, null);
                footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = footerHolder = new CommFooterHolder(footerView);
                break;
            case 102:
                View wishHolderView = View.inflate(activity5, R.layout.search_add_wishlist_layout, null);
                wishHolderView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                // The keyword is captured when the holder is created, so a later setKeyword does
                // not reach wishlist holders that already exist.
                holder = new AddWishlistHolder(activity5, wishHolderView, keyword);
                break;
            case 0:
                View signleLineView = View.inflate(activity5, R.layout.zy_search_single_line_item, null);
                holder = new SearchSingleItemLineHolder(activity5,signleLineView, sceneInfos, keyword,this);
                break;
            case 100:
                View listHolderView = LayoutInflater.from(activity5).inflate(R.layout.zy_home_list_item_type09, parent, false);
                holder = new SearchScrollListNoMoreHolder(activity5, listHolderView, "SearchResult", "SearchResult",
                        this.sceneInfos, keyword, listenerRef, this);
                break;
            default:
                LinearLayout linearLayout = new LinearLayout(activity5);
                holder = new NotFoundStyleHolder(linearLayout);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        // The footer only updates its visibility, and wishlist rows (102) get no bind call here.
        if (viewType == Integer.MAX_VALUE) {
            updateFooterVisibility(footerHolder);
        } else if (viewType == 0) {
            ((SearchSingleItemLineHolder) holder).bindItem(dataList.get(position), loadingFinished, false);
            ((SearchSingleItemLineHolder) holder).setSceneExtra(keyword);
            ((SearchSingleItemLineHolder) holder).bindPosition(position);
        } else if (viewType == 100) {
            // Binds the shared assembly rather than the item at this position, so every assembly
            // row shows the same content.
            holder.bindItem(assembly, loadingFinished, false);
            ((SearchScrollListNoMoreHolder) holder).bindScrollList(holder.getLayoutPosition(), recyclerViews, keyword);
        }
    }

    /**
     * Removes installed apps from the assembly's list, writes the filtered list back into the
     * passed object, then sorts it. A null assembly throws before the later null check is reached.
     */
    public void bindAssembly(AssemblyInfoBto assembly) {
        this.assembly = assembly;
        List<AppInfoBto> res = new ArrayList<>();
        if (assembly.getAppList() != null) {
            for (AppInfoBto item : assembly.getAppList()) {
                if (!AppInstallChecker.INSTANCE.isInstalled(activity5, item.getPackageName())) {
                    res.add(item);
                }
            }
        }
        this.assembly.setAppList(res);
        if (this.assembly!=null && this.assembly.getAppList()!=null){
            AppUtils.sortAppsByInstalled(activity5,this.assembly.getAppList());
        }

    }

    @Override
    public void setData(List<AppInfoBto> results) {
        super.setData(results);
    }


    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }


}
