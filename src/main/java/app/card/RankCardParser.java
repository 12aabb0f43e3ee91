package app.card;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.google.gson.Gson;
import com.cmcm.cmgame.gamedata.bean.RankCardDescInfo;

import layout.LayoutReporter;

/**
 * Reads the data of a "ranking" card as RankCardDescInfo; a card without data gives null.
 */
public class RankCardParser implements LayoutReporter.Parser {
    @Override
    public Object parse(CubeLayoutInfo info, int x, int y) {
        return info.getData() == null ? null : new Gson().fromJson(info.getData(), RankCardDescInfo.class);
    }
}
