/*
 * Lists search history words, one text row for each word, and shows nothing while the list is
 * null. context and words are public fields set by the owner, and context must be set before any
 * row is created. After each row's text is set, bindWord is called with the word and its holder.
 */
package com.obtezo.gamecenter.module.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnotix.gamecenter.R;

import java.util.List;

public class SearchHistoryWordsAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<String> words;

    @Override
    public int getItemCount() {
        if (words == null) {
            return 0;
        } else {
            return words.size();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SearchHistoryWordsHolder historyWordsHolder = (SearchHistoryWordsHolder) holder;
        String word = words.get(position);
        historyWordsHolder.wordView.setText(word);
        bindWord(word, historyWordsHolder);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View wordView = LayoutInflater.from(context).inflate(R.layout.item_search_history, parent, false);
        return new SearchHistoryWordsHolder(wordView);
    }

    /**
     * Empty here; it runs on every bind after the text is set, so an override can attach per-word
     * behavior.
     */
    public void bindWord(String word, SearchHistoryWordsHolder holder) {

    }

    public class SearchHistoryWordsHolder extends RecyclerView.ViewHolder {

        public TextView wordView;

        public SearchHistoryWordsHolder(View view) {
            super(view);
            wordView = view.findViewById(R.id.tv_history_content);
        }
    }
}
