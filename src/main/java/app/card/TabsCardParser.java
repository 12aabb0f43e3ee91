package app.card;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.google.gson.Gson;
import com.cmcm.cmgame.gamedata.bean.TabsDescInfo;

import layout.LayoutReporter;

/**
 * Reads the data of a "tabs" card as TabsDescInfo; a card without data gives null.
 */
public class TabsCardParser implements LayoutReporter.Parser {
    @Override
    public Object parse(CubeLayoutInfo info, int x, int y) {
        return info.getData() == null ? null : new Gson().fromJson(info.getData(), TabsDescInfo.class);
    }
}
