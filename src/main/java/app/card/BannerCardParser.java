package app.card;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.google.gson.Gson;
import com.cmcm.cmgame.gamedata.bean.BannerDescInfo;

import layout.LayoutReporter;

/**
 * Reads the data of a "banner" card as BannerDescInfo; a card without data gives null.
 */
public class BannerCardParser implements LayoutReporter.Parser {
    @Override
    public Object parse(CubeLayoutInfo info, int x, int y) {
        return info.getData() == null ? null : new Gson().fromJson(info.getData(), BannerDescInfo.class);
    }
}
