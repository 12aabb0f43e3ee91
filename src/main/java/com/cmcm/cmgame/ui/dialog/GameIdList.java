/*
 * A list that starts with one element: the owning dialog's game ID, read once when the list is
 * constructed.
 */
package com.cmcm.cmgame.ui.dialog;

import java.util.ArrayList;

/**
 * 只包含弹窗当前游戏ID的列表
 */
class GameIdList extends ArrayList<String> {
    public final GameMoreDialog owner;

    public GameIdList(GameMoreDialog dialog, int capacity) {
        super(capacity);
        this.owner = dialog;
        add(GameMoreDialog.getGameId(dialog));
    }
}
