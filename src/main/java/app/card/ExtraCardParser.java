package app.card;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.google.gson.Gson;
import com.cmcm.cmgame.gamedata.bean.GameCardDescInfo;

import layout.LayoutReporter;

/**
 * Reads the data of a "card_half" card as GameCardDescInfo; a card without data gives null.
 */
public class ExtraCardParser implements LayoutReporter.Parser {
    @Override
    public Object parse(CubeLayoutInfo info, int x, int y) {
        return info.getData() == null ? null : new Gson().fromJson(info.getData(), GameCardDescInfo.class);
    }
}
