package app.card;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.google.gson.Gson;
import search.SearchCardInfo;

import layout.LayoutReporter;

/**
 * Reads the data of a "card_search" card as SearchCardInfo; a card without data gives null.
 */
public class GenericCardParser implements LayoutReporter.Parser {
    @Override
    public Object parse(CubeLayoutInfo info, int x, int y) {
        return info.getData() == null ? null : new Gson().fromJson(info.getData(), SearchCardInfo.class);
    }
}
