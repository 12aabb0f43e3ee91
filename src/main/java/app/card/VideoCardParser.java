package app.card;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.google.gson.Gson;
import com.cmcm.cmgame.card.video.VideoCardInfo;

import layout.LayoutReporter;

/**
 * Reads the data of a "card_video" card as VideoCardInfo; a card without data gives null.
 */
public class VideoCardParser implements LayoutReporter.Parser {
    @Override
    public Object parse(CubeLayoutInfo info, int x, int y) {
        return info.getData() == null ? null : new Gson().fromJson(info.getData(), VideoCardInfo.class);
    }
}
