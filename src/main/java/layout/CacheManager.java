package layout;

import java.util.HashMap;
import java.util.Map;

/**
 * The parsed data of each layout card, by scene and card id; card presenters read it when they
 * bind.
 */
public class CacheManager {

    private static final CacheManager INSTANCE = new CacheManager();

    private final Map<String, Object> cards = new HashMap<>();

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    private static String keyOf(String scene, String cardId) {
        return scene + "/" + cardId;
    }

    public synchronized Object get(String scene, String cardId) {
        return cards.get(keyOf(scene, cardId));
    }

    public synchronized void put(String scene, String cardId, Object value) {
        cards.put(keyOf(scene, cardId), value);
    }
}
