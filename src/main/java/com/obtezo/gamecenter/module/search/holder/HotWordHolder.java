/*
 * Shows one hot search word as text. It is colored by the row's color code, or by a default color
 * resource when the code is empty. The adapter sets the row before bindPosition, which returns
 * early without one.
 */
package com.obtezo.gamecenter.module.search.holder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.obtezo.gamecenter.base.BaseRecyclerAdapter;
import com.obtezo.gamecenter.base.BaseViewHolder;
import com.obtezo.gamecenter.module.search.adapter.SearchHotAdapter;
import com.obtezo.gamecenter.network.data.HotSearchInfoBto;
import com.evnotix.gamecenter.R;

/**
 * @desc：热搜词ViewHolder
 */
public class HotWordHolder extends BaseViewHolder<HotSearchInfoBto> {

    public View rootView;
    public TextView hotWordView;
    public SearchHotAdapter.HotItemClickListener itemClickListener;

    public HotWordHolder(FragmentActivity activity, View itemView, BaseRecyclerAdapter adapter, SearchHotAdapter.HotItemClickListener itemClickListener) {
        super(activity, itemView, adapter);
        this.rootView = itemView;
        hotWordView = itemView.findViewById(R.id.zy_hotword_tv);
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void bindPosition(int position) {
        // Skip binding until a row has been set.
        if (data == null) {
            return;
        }
        applyWordStyle(hotWordView, data.getText(), data.getColorCode());
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }

        });
    }

    /**
     * colorCode must be a string Color.parseColor accepts, such as "#FF8800" or a named color;
     * anything else makes it throw IllegalArgumentException. Null or empty falls back to the
     * default color resource.
     */
    public final void applyWordStyle(TextView wordView, String text, String colorCode) {
        wordView.setText(text);
        if (TextUtils.isEmpty(colorCode)) {
            wordView.setTextColor(activity.getResources().getColor(R.color.zy_common_color_33000000));
        } else {
            wordView.setTextColor(Color.parseColor(colorCode));
        }
    }
}
