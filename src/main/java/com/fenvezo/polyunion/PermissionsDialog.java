/*
 * A full-screen dialog that shows a map of permission names to descriptions as a numbered list.
 * The constructor stores the map and builds the whole view tree at once: a white vertical layout
 * with a close icon at the top and a RecyclerView below it. The inner adapter reads the outer
 * items list and context directly, so the rows are fixed once buildLayout has run.
 */
package com.fenvezo.polyunion;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PermissionsDialog extends Dialog {

    private Map<String, String> permissions;
    private Context context;

    private List<String> items = new ArrayList<String>();

    public PermissionsDialog(@NonNull Context ctx, Map<String, String> data) {
        super(ctx);
        this.context = ctx;
        this.permissions = data;
        this.buildLayout();
    }

    private int index = 0;
    private void buildLayout() {
        // Numbering starts at 1 and follows the map's iteration order. For example, {"Camera":
        // "take photos"} becomes "1.Camera: take photos". A null map throws here.
        for (String key : this.permissions.keySet()) {
            index++;
            items.add("" + index + "." + key + ": " + this.permissions.get(key));
        }


        // requestFeature has to run before setContentView below, because the window rejects
        // feature requests after content is set.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        ImageView closeButton = new ImageView(context);
        // These sizes and margins are raw pixels, not dp.
        LinearLayout.LayoutParams labParams = new LinearLayout.LayoutParams(60,60);
        labParams.topMargin = 25;
        labParams.leftMargin = 25;
        closeButton.setLayoutParams(labParams);
        closeButton.setImageDrawable(context.getResources().getDrawable(R.drawable.fenvezo_union_ic_fenvezo_lp_title_close));
        linearLayout.addView(closeButton);

        RecyclerView recyclerView = new RecyclerView(context);
        linearLayout.addView(recyclerView);


        this.setContentView(linearLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The transparent window background plus MATCH_PARENT sizing lets the white layout fill
        // the screen instead of the default dialog frame.
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.getWindow().setLayout( ViewGroup.LayoutParams.MATCH_PARENT , ViewGroup.LayoutParams.MATCH_PARENT);


        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(new PermissionsAdapter());

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionsDialog.this.dismiss();
            }
        });

    }

    public class PermissionsAdapter extends RecyclerView.Adapter<PermissionsAdapter.ItemViewHolder> {

        @NonNull
        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.permissions_list_item, parent, false));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
            holder.titleView.setText(items.get(position));
        }

        /**
         * Each row binds only the TextView with id feed_item_title inside permissions_list_item.
         */
        public class ItemViewHolder extends RecyclerView.ViewHolder {
            public TextView titleView;

            public ItemViewHolder(View view) {
                super(view);
                titleView = (TextView) view.findViewById(R.id.feed_item_title);
            }
        }
    }
}
