package layout;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

import app.cache.CacheManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Hands the cards of a loaded layout to the parser registered for their view type; what a parser
 * makes of a card's data is kept in CacheManager under the scene and the card id. x and y are
 * the position of the first card (column, row) when only part of a layout was loaded.
 */
public class LayoutReporter {

    /** Reads one card's data. */
    public interface Parser {
        Object parse(CubeLayoutInfo info, int x, int y);
    }

    private static final Map<String, Parser> PARSERS = new HashMap<>();

    public static synchronized void register(String view, Parser parser) {
        PARSERS.put(view, parser);
    }

    public static void report(int x, int y, String scene, List<CubeLayoutInfo> layouts, Object extra) {
        if (layouts == null) {
            return;
        }
        for (CubeLayoutInfo info : layouts) {
            if (info == null) {
                continue;
            }
            Parser parser;
            synchronized (LayoutReporter.class) {
                parser = PARSERS.get(info.getView());
            }
            if (parser == null) {
                continue;
            }
            Object desc = parser.parse(info, x, y);
            if (desc != null) {
                CacheManager.getInstance().put(scene, info.getId(), desc);
            }
        }
    }
}
