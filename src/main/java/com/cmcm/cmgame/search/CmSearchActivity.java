/*
 * Builds a screen in code: a single-line text box above a list that fills the rest of the height.
 * Each edit runs search, which collects the games from GameDataCache.getAllGames() whose names
 * contain the trimmed text into results and shows their names in the list. The list rows follow
 * the order of results, so a tapped row position picks the matching game. The tap goes to
 * GameClickHelper.handleClick with a "search" report entry that carries that position.
 */
package com.cmcm.cmgame.search;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.report.ReportManager;
import com.cmcm.cmgame.utils.GameClickHelper;

import java.util.ArrayList;
import java.util.List;

import app.config.GameDataCache;

/**
 * Searches the games the game list has loaded by name; a tap on a result opens the game.
 * "source" tells where it was opened from.
 */
public class CmSearchActivity extends Activity {

    public EditText searchInput;
    public final List<GameInfo> results = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // Converts 16 dp of padding to pixels; at density 2.0 this gives 32 px on each side.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        searchInput = new EditText(this);
        searchInput.setHint("搜索游戏");
        searchInput.setSingleLine(true);
        ListView listView = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        root.addView(searchInput, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // A height of 0 with weight 1 lets the list take all the height left below the text box.
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, so typing "abc" searches "a", then "ab", then "abc".
                search(s.toString());
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes results directly, which works because search fills the
                // adapter from results in the same order.
                GameClickHelper.handleClick(results.get(position),
                        new ReportManager.ReportEntry("search", "", "v4", 0, position));
            }
        });
    }

    public void search(String keyword) {
        // Cleared first, so an empty or whitespace-only keyword leaves no results and an empty
        // list.
        results.clear();
        // Null counts as empty, and trimming makes "  ab " match as "ab".
        String key = keyword == null ? "" : keyword.trim();
        if (!TextUtils.isEmpty(key)) {
            for (GameInfo game : GameDataCache.getAllGames()) {
                // The match is a case-sensitive substring test, and games with no name are
                // skipped.
                if (game.getName() != null && game.getName().contains(key)) {
                    results.add(game);
                }
            }
        }
        List<String> names = new ArrayList<>();
        for (GameInfo game : results) {
            names.add(game.getName());
        }
        // Replaces the whole list contents with the new names.
        adapter.clear();
        adapter.addAll(names);
        adapter.notifyDataSetChanged();
    }
}
