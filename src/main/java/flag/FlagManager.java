package flag;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.provider.FlagResolver;

/**
 * The SDK's cloud-config flags: who reads that config registers here to hear of a change. The
 * part that fetches new config (cloudconfig/CloudConfigManager and its updater) is out of this
 * build, so the listeners are kept and no change is told.
 */
public class FlagManager {

    private static final FlagManager INSTANCE = new FlagManager();

    private final List<FlagResolver> listeners = new CopyOnWriteArrayList<>();

    public static FlagManager getInstance() {
        return INSTANCE;
    }

    public void registerListener(FlagResolver listener) {
        listeners.add(listener);
    }
}
