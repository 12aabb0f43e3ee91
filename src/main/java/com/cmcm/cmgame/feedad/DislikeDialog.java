/*
 * Builds a dislike dialog for a feed ad. It lists the ad's filter words, with nested options
 * flattened into one level, and passes the tapped word to a listener. The base SDK dialog inflates
 * the layout and finds its list by the IDs returned here. onCreate then attaches an adapter over
 * the flattened list and a click handler that dismisses the dialog before calling the listener. A
 * tap only reaches the caller if setListener was called before it.
 */
package com.cmcm.cmgame.feedad;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.bytedance.sdk.openadsdk.dislike.TTDislikeListView;
import com.cmcm.cmgame.R;

import java.util.ArrayList;
import java.util.List;

public class DislikeDialog extends TTDislikeDialogAbstract {

    /**
     * Filled once in the constructor from flattenFilterWords, so it holds only leaf words and is
     * never null.
     */
    public final List<FilterWord> filterWords;
    public DislikeListener listener;

    public DislikeDialog(@NonNull Context context, List<FilterWord> filterWords) {
        super(context, R.style.cmgamesdk_dialog_notitle);
        this.filterWords = flattenFilterWords(filterWords);
    }

    public void setListener(DislikeListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.cmgame_sdk_dialog_dislike_custom;
    }

    @Override
    public int[] getTTDislikeListViewIds() {
        // The base dialog uses these IDs to find its dislike list views, so they must match the
        // list that onCreate looks up.
        return new int[]{R.id.cmgame_sdk_lv_dislike_custom};
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TTDislikeListView listView = (TTDislikeListView) findViewById(
            R.id.cmgame_sdk_lv_dislike_custom);
        listView.setAdapter(new FilterWordAdapter());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView,
                View view, int position, long l) {
                // The dialog is dismissed before the listener is told. A failed item lookup or
                // cast is swallowed, and the listener then receives null.
                dismiss();
                if (listener != null) {
                    FilterWord filterWord = null;
                    try {
                        filterWord = (FilterWord) adapterView.getAdapter().getItem(position);
                    } catch (Throwable throwable) {
                    }
                    listener.onFilterSelected(filterWord);
                }
            }
        });
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        return null;
    }

    /**
     * Each word that has second-level options is replaced by those options, recursing through
     * deeper levels. Example: [A, B{B1, B2}, C] gives [A, B1, B2, C]. A null input gives an empty
     * list.
     */
    public final List<FilterWord> flattenFilterWords(List<FilterWord> words) {
        List<FilterWord> ret = new ArrayList<>();
        if (words != null) {
            for (FilterWord item : words) {
                if (item.hasSecondOptions()) {
                    ret.addAll(flattenFilterWords(item.getOptions()));
                } else {
                    ret.add(item);
                }
            }
        }
        return ret;
    }

    public class FilterWordAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return filterWords == null ? 0 : filterWords.size();
        }

        @Override
        public Object getItem(int i) {
            return filterWords == null ? null : filterWords.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A new view is built for every row, with a fixed fallback label when the item is
            // null.
            TextView textView = new TextView(getContext());
            textView.setPadding(40, 40, 40, 40);
            textView.setTextColor(Color.BLACK);
            textView.setGravity(Gravity.CENTER);
            FilterWord word = (FilterWord) getItem(i);
            textView.setText(word != null ? word.getName() : "不喜欢");
            return textView;
        }
    }

    public interface DislikeListener {

        void onFilterSelected(FilterWord filterword);
    }
}
