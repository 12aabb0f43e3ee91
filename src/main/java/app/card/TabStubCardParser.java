package app.card;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.google.gson.Gson;
import com.cmcm.cmgame.gamedata.bean.TabStubDescInfo;

import layout.LayoutReporter;

/**
 * Reads the data of a "sub_tab" card as TabStubDescInfo; a card without data gives null.
 */
public class TabStubCardParser implements LayoutReporter.Parser {
    @Override
    public Object parse(CubeLayoutInfo info, int x, int y) {
        return info.getData() == null ? null : new Gson().fromJson(info.getData(), TabStubDescInfo.class);
    }
}
