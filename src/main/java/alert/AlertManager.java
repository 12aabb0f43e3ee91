package alert;

/**
 * The mini-game SDK's in-game alerts: a quit dialog lets go of what it holds here when it closes.
 * Nothing in this build puts an alert here (the SDK's in-game ad layer that would is out of the
 * build), so release has nothing to free.
 */
public class AlertManager {

    private static final AlertManager INSTANCE = new AlertManager();

    public static AlertManager getInstance() {
        return INSTANCE;
    }

    public void release() {
    }
}
