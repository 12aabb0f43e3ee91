/*
 * Spaces the items of a permission explanation list, which must use a
 * HeaderAndFooterRecyclerViewAdapter, in dp converted to pixels.
 */
package com.obtezo.gamecenter.widgets.decoration;

import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obtezo.gamecenter.widgets.loadmorerecyclerview.HeaderAndFooterRecyclerViewAdapter;

/**
 * @ClassName PermissionDetailDecoration.java
 * @Description 權限說明段落間距
 */
public class PermissionDetailDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The cast throws ClassCastException if the list has any other adapter type.
        HeaderAndFooterRecyclerViewAdapter adapter = (HeaderAndFooterRecyclerViewAdapter) parent.getAdapter();
        if (position == 0) {//title與description
            outRect.top = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, parent.getContext().getResources().getDisplayMetrics());
            outRect.bottom = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, parent.getContext().getResources().getDisplayMetrics());
        }
        // Also runs for position 0, replacing its 10dp top with 30dp; position 0 ends with 30dp
        // top and 10dp bottom, while position 1 gets no top gap.
        if (position != 1) {  //權限段落
            outRect.top = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, parent.getContext().getResources().getDisplayMetrics());
        }
        // Example: 1 header, 5 items and 1 footer give 7 - 1 - 1 = 5, so position 5 gets a 30dp
        // bottom gap.
        if (position == adapter.getItemCount() - adapter.getHeaderViewsCount() - adapter.getFooterViewsCount()) {//最后item，也就是权限说明
            outRect.bottom = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, parent.getContext().getResources().getDisplayMetrics());
        }
    }
}
