/*
 * Puts an 8dp left gap before each item except the one at adapter position 0, so items are spaced
 * apart without a leading gap.
 */
package com.obtezo.gamecenter.widgets.decoration;

import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * @ClassName NewAppDetailDecoration.java
 * @Description 新裝速遞詳情間距
 */
public class NewAppDetailDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        if (position!=0){
            // Converts 8dp to pixels with the screen's display metrics.
            outRect.left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8F,parent.getContext().getResources().getDisplayMetrics());
        }
    }
}
