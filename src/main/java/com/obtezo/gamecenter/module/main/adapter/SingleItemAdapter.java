/*
 * Shows a flat list of CommonAssemblyItemBean entries, every row using the one layout set by
 * itemType at construction. Type 0 shows single app lines, and types 1 to 3 show image cards, some
 * sized by spanCount. Binding casts each entry to AppInfoBto or ImageAssInfoBto as the type
 * requires. The two notify methods scan only the rows the LinearLayoutManager reports as visible
 * and rebind the first match with the "update" payload.
 */
package com.obtezo.gamecenter.module.main.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.download.DownloadActionListener;
import app.download4.AppUtils;

import com.obtezo.gamecenter.base.BaseRecyclerAdapter;
import com.obtezo.gamecenter.base.BaseViewHolder;
import com.obtezo.gamecenter.common.holder.BigCardHolder;
import com.obtezo.gamecenter.common.holder.HorizontalBigCardHolder;
import com.obtezo.gamecenter.common.holder.SmallCardHolder;
import com.obtezo.gamecenter.module.main.holder.CommFooterHolder;
import com.obtezo.gamecenter.module.main.holder.SingleItemLineHolder;
import com.obtezo.gamecenter.module.mine.reserve.ReserveState;
import com.obtezo.gamecenter.module.search.holder.NotFoundStyleHolder;
import com.obtezo.gamecenter.network.data.AppInfoBto;
import com.obtezo.gamecenter.network.data.CommonAssemblyItemBean;
import com.obtezo.gamecenter.network.data.ImageAssInfoBto;
import com.evnotix.gamecenter.R;

public class SingleItemAdapter extends BaseRecyclerAdapter<CommonAssemblyItemBean, BaseViewHolder> {

    /**
     * Returned for every position, so all data rows share one kind of holder; the footer type is
     * handled separately.
     */
    public final int itemType;

    /**
     * Column count handed to the small and horizontal big card holders.
     */
    public final int spanCount;

    public SingleItemAdapter(FragmentActivity activity, DownloadActionListener listener, int itemType, int spanCount) {
        super(activity, listener);
        this.itemType = itemType;
        this.spanCount = spanCount;
    }

    @Override
    public int resolveViewType(int position) {
        return this.itemType;
    }

    @NonNull
    @Override
    public BaseViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == Integer.MAX_VALUE) {
            // View.inflate with a null root yields no layout params, so full-width, content-height
            // params are set explicitly.
            View view = View.inflate(activity, R.layout.zy_common_foot_view, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            footerHolder = new CommFooterHolder(view);
            return footerHolder;
        } else if (0 == viewType) {
            View view = View.inflate(activity, AppUtils.getSingleLineItemLayout(), null);
            return new SingleItemLineHolder(activity, view, sceneInfos, "", this);
        } else if (1 == viewType) {
            View view = View.inflate(activity, R.layout.assmbly_small_card_item, null);
            return new SmallCardHolder(activity, view, sceneInfos, listenerRef, this, spanCount);
        } else if (2 == viewType) {
            View view = View.inflate(activity, R.layout.item_horizontal_big_card, null);
            return new HorizontalBigCardHolder(activity, view, sceneInfos, listenerRef, this, spanCount);
        } else if (3 == viewType) {
            View view = View.inflate(activity, R.layout.item_big_card, null);
            return new BigCardHolder(activity, view, sceneInfos, listenerRef, this);
        } else {
            LinearLayout ll = new LinearLayout(activity);
            return new NotFoundStyleHolder(ll);
        }
    }

    /**
     * Matches by app name against reserveState.getText(), on which equals is called, so that text
     * must be non-null. The method stops at the first visible match, so a second visible row for
     * the same app is not rebound. It changes no data, only rebinds.
     */
    public void notifyReserveChanged(LinearLayoutManager layoutManager, ReserveState reserveState) {
        if (null == layoutManager) {
            return;
        }

        if (null == dataList || dataList.size() == 0) {
            return;
        }

        if (null == reserveState) {
            return;
        }

        // Either index can be -1 (RecyclerView.NO_POSITION) when nothing is laid out. The checks
        // below skip negative indices and those past the list end; for example, first = -1 and
        // last = -1 bind nothing.
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        for (int i = first; i <= last; i++) {
            if (i > dataList.size() - 1) {
                continue;
            }

            if (i < 0) {
                continue;
            }

            CommonAssemblyItemBean data = dataList.get(i);
            if (data instanceof AppInfoBto) {
                AppInfoBto appInfoBto = (AppInfoBto) data;
                if(reserveState.getText().equals(appInfoBto.getName())){
                     notifyItemChanged(i, "update");
                     return;
                }
            } else if (data instanceof ImageAssInfoBto) {
                ImageAssInfoBto bto = (ImageAssInfoBto) data;
                if (null != bto.getAdAppInfo() && reserveState.getText().equals(bto.getAdAppInfo().getName())) {
                        notifyItemChanged(i, "update");
                        return;
                }
            }
        }
    }

    public void notifyPackageChangedVisible(LinearLayoutManager layoutManager, String packageName) {
        if (null == layoutManager) {
            return;
        }

        if (null == dataList || dataList.size() == 0) {
            return;
        }

        // An empty package name refreshes the whole list instead of searching.
        if (TextUtils.isEmpty(packageName)) {
            notifyDataSetChanged();
            return;
        }

        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        for (int i = first; i <= last; i++) {
            if (i > dataList.size() - 1) {
                continue;
            }

            if (i < 0) {
                continue;
            }

            CommonAssemblyItemBean data = dataList.get(i);
            if (data instanceof AppInfoBto) {
                AppInfoBto appInfoBto = (AppInfoBto) data;
                // Same first-match rule as notifyReserveChanged, compared by package name instead
                // of app name.
                if (packageName.equals(appInfoBto.getPackageName())) {
                    notifyItemChanged(i, "update");
                    return;
                }
            } else if (data instanceof ImageAssInfoBto) {
                ImageAssInfoBto bto = (ImageAssInfoBto) data;
                if (null != bto.getAdAppInfo()&& packageName.equals(bto.getAdAppInfo().getPackageName())) {
                    notifyItemChanged(i, "update");
                    return;
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (Integer.MAX_VALUE == type) {
            updateFooterVisibility(footerHolder);
            return;
        }

        if (0 == type) {
            CommonAssemblyItemBean item = dataList.get(position);
            // When an entry's class does not fit the row type, no branch binds it and the row
            // keeps its earlier content.
            if (item instanceof AppInfoBto) {
                ((SingleItemLineHolder) holder).bindItem((AppInfoBto) item, loadingFinished, false);
                holder.bindPosition(position);
                return;
            }
        }

        if (1 == type) {
            CommonAssemblyItemBean item = dataList.get(position);
            if (item instanceof ImageAssInfoBto) {
                SmallCardHolder smallCardHolder = (SmallCardHolder) holder;
                smallCardHolder.bindItem((ImageAssInfoBto) item, loadingFinished, false);
                // The card holders take themselves and the position in bindData, after bindItem
                // has set the data.
                smallCardHolder.bindData(smallCardHolder, position);
                return;
            }
        }

        if (2 == type) {
            CommonAssemblyItemBean item = dataList.get(position);
            if (item instanceof ImageAssInfoBto) {
                HorizontalBigCardHolder bigCardHolder = (HorizontalBigCardHolder) holder;
                bigCardHolder.bindItem((ImageAssInfoBto) item, loadingFinished, false);
                bigCardHolder.bindData(bigCardHolder, position);
                return;
            }
        }

        if (3 == type) {
            CommonAssemblyItemBean item = dataList.get(position);
            if (item instanceof ImageAssInfoBto) {
                BigCardHolder bigCardHolder = (BigCardHolder) holder;
                bigCardHolder.bindItem((ImageAssInfoBto) item, loadingFinished, false);
                bigCardHolder.bindData(bigCardHolder, position);
                return;
            }
        }
    }
}
