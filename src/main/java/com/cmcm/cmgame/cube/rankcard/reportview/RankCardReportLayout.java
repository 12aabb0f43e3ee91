package com.cmcm.cmgame.cube.rankcard.reportview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.cmcm.cmgame.gamedata.bean.GameInfo;

/**
 * The frame around one game of a ranking card; keeps the game, its tab and the card template for
 * the card's reports.
 */
public class RankCardReportLayout extends RelativeLayout {

    private GameInfo gameInfo;
    private String tabId;
    private String templateId;

    public RankCardReportLayout(Context context) {
        this(context, null);
    }

    public RankCardReportLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGameInfo(GameInfo gameInfo) {
        this.gameInfo = gameInfo;
    }

    public void setTabId(String tabId) {
        this.tabId = tabId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }
}
