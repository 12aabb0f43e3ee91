/*
 * Gives every list item the same padding on all four sides, the zy_dip8 dimension in pixels.
 */
package com.obtezo.gamecenter.widgets.decoration;

import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obtezo.gamecenter.app.MarketApplication;
import com.evnotix.gamecenter.R;

public class LabelDecoration extends RecyclerView.ItemDecoration {
    public int dimenPadding = 0;

    public LabelDecoration() {
        // Read once from the application context when the decoration is created.
        dimenPadding = MarketApplication.getRootContext().getResources().getDimensionPixelOffset(R.dimen.zy_dip8);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, int itemPosition, @NonNull RecyclerView parent) {
        outRect.set(dimenPadding, dimenPadding, dimenPadding, dimenPadding);
    }

}
