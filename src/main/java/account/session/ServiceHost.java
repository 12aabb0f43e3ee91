package account.session;

/**
 * Where the SDK's pay, task, config, recommend, report and membership services are: the setting
 * minigame.url (a system property), by default the mini-game stand-in on this machine
 * (stubs/minigame-server).
 */
public class ServiceHost {
    public static final String URL = System.getProperty("minigame.url", "http://localhost:8091");
}
