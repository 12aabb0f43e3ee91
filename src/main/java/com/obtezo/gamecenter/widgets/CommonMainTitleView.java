/*
 * A repeating main-thread task advances an index through a filtered copy of the hot-word list
 * every three seconds and shows that word. The search bar's click reads the same index, so a tap
 * opens the word on screen, or the plain search page when the list is empty. The task re-posts
 * itself on every run, so only an empty setHotSearchList call or release stops it.
 */
package com.obtezo.gamecenter.widgets;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.evnotix.gamecenter.R;
import com.obtezo.gamecenter.module.search.HotSearchActions;
import com.obtezo.gamecenter.module.search.SearchActivity;
import com.obtezo.gamecenter.network.data.HotSearchInfoBto;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页顶部搜索栏：搜索框里轮播热搜词，点按打开搜索页。列表滚动时（setNeedHotWordChange(false)）暂停换词，停下后继续。
 * Its children come from zy_common_main_title_view.
 */
public class CommonMainTitleView extends LinearLayout {
    /** Time each hot word stays before the next one, in milliseconds. */
    private static final long HOT_WORD_INTERVAL = 3000;

    /** Shared by every title view: the lists report their scroll state here. */
    private static boolean needHotWordChange = true;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<HotSearchInfoBto> hotWords = new ArrayList<>();
    private AnimTextView animWords;
    private int hotWordIndex;

    /**
     * Re-posts itself even while paused, so cycling resumes on its own once needHotWordChange is
     * true again; with three words and index 2, the next index is (2+1)%3 = 0, back to the first.
     */
    private final Runnable nextHotWord = new Runnable() {
        @Override
        public void run() {
            if (needHotWordChange && hotWords.size() > 1 && animWords != null) {
                hotWordIndex = (hotWordIndex + 1) % hotWords.size();
                animWords.setText(hotWords.get(hotWordIndex).getText());
            }
            handler.postDelayed(this, HOT_WORD_INTERVAL);
        }
    };

    public CommonMainTitleView(Context context) {
        this(context, null);
    }

    public CommonMainTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.zy_common_main_title_view, this);
        animWords = findViewById(R.id.zy_main_title_search_animwords);
        findViewById(R.id.zy_main_title_search_bar).setOnClickListener(v -> {
            // The index is always in range here because setHotSearchList resets it to 0 whenever
            // it replaces the list.
            if (hotWords.isEmpty()) {
                context.startActivity(new Intent(context, SearchActivity.class));
            } else {
                HotSearchActions.openHotSearch(context, hotWords.get(hotWordIndex));
            }
        });
    }

    /**
     * Static, so one call pauses or resumes cycling in every instance; the runnable checks it on
     * each tick.
     */
    public static void setNeedHotWordChange(boolean needChange) {
        needHotWordChange = needChange;
    }

    /** Shows the first hot word at once. */
    public void setHotSearchWord(String hotSearchWord) {
        if (animWords != null && hotSearchWord != null) {
            animWords.setCurrentText(hotSearchWord);
        }
    }

    /** Sets the words to cycle through and starts cycling. */
    public void setHotSearchList(List<HotSearchInfoBto> hotSearchList) {
        hotWords.clear();
        hotWordIndex = 0;
        if (hotSearchList != null) {
            for (HotSearchInfoBto info : hotSearchList) {
                // Entries that are null or have no text are dropped, so neither the runnable nor
                // the click meets a null word.
                if (info != null && info.getText() != null) {
                    hotWords.add(info);
                }
            }
        }
        // Removing the pending run first keeps repeated calls from stacking several cycles that
        // would change words faster than the interval.
        handler.removeCallbacks(nextHotWord);
        if (!hotWords.isEmpty()) {
            handler.postDelayed(nextHotWord, HOT_WORD_INTERVAL);
        }
    }

    /**
     * Clears every pending message on this view's handler, the cycle included; a later
     * setHotSearchList with words starts it again.
     */
    public void release() {
        handler.removeCallbacksAndMessages(null);
        if (animWords != null) {
            animWords.reset();
        }
    }
}
