package com.cmcm.cmgame.common.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.cmcm.cmgame.gamedata.bean.GameInfo;

/**
 * One game of a game list (icon over name); keeps the game it shows and where it sits, for the
 * tap report.
 */
public class GameItemView extends LinearLayout {

    private GameInfo gameInfo;
    private String themeName;
    private String styleVer;
    private String tabId;
    private int recycleViewIndexX;
    private int recycleViewIndexY;

    public GameItemView(Context context) {
        this(context, null);
    }

    public GameItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setGameInfo(GameInfo gameInfo) {
        this.gameInfo = gameInfo;
    }

    public void setThemeName(String themeName) {
        this.themeName = themeName;
    }

    public void setStyleVer(String styleVer) {
        this.styleVer = styleVer;
    }

    public void setTabId(String tabId) {
        this.tabId = tabId;
    }

    public void setRecycleViewIndexX(int x) {
        this.recycleViewIndexX = x;
    }

    public void setRecycleViewIndexY(int y) {
        this.recycleViewIndexY = y;
    }

    /** Fades the item in when it is shown. */
    public void playEntryEffect() {
        ObjectAnimator.ofFloat(this, "alpha", 0f, 1f).setDuration(200).start();
    }
}
