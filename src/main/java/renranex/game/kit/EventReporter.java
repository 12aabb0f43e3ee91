/*
 * Static helpers over the shared RoundIdProvider. Each one first checks that a config is present;
 * when it is not, it logs and returns early, and the getters return null. sendEvent also checks
 * the event name's format, then sends it as an ActionEvent prefixed with APP_ and attaches params
 * only when they are non-null.
 */
package renranex.game.kit;

import org.json.JSONObject;

import app.log.Logger2;
import session.RoundIdProvider;
import app.stats.ActionEvent;

public class EventReporter {

    public static void sendEvent(String event) {
        sendEvent(event, null);
    }

    public static void setUserGuid(String userGuid) {
        RoundIdProvider info = RoundIdProvider.instance;
        if (info.getConfig() == null) {
            Logger2.debug("SendEvent失败，请先调用init!");
            return;
        }
        info.setUserGuid(userGuid);
    }

    public static void sendEvent(String event, JSONObject params) {
        Logger2.info("Client send event " + event + ", " + params);
        // The name must split on underscores into exactly three parts: "a_b_c" passes, while "a_b"
        // or "a_b_c_d" is rejected before any config check.
        if (event == null || event.split("_").length != 3) {
            Logger2.debug("SendEvent失败，event格式错误！");
            return;
        }
        RoundIdProvider info = RoundIdProvider.instance;
        if (info.getConfig() == null) {
            Logger2.debug("SendEvent失败，请先调用init!");
            return;
        }
        // Exceptions from building or sending the event are only logged, not rethrown to the
        // caller.
        try {
            ActionEvent actionEvent = new ActionEvent();
            actionEvent.setEvent("APP_" + event);
            if (params != null) {
                actionEvent.setExtra(params);
            }
            actionEvent.send();
        } catch (Exception e) {
            Logger2.debug("SendEvent失败，error: " + e.getLocalizedMessage());
        }
    }

    public static String getInitId() {
        RoundIdProvider info = RoundIdProvider.instance;
        if (info.getConfig() == null) {
            Logger2.debug("SendEvent失败，请先调用init!");
            return null;
        }
        return info.getInitId();
    }

    public static String getSessionId() {
        RoundIdProvider info = RoundIdProvider.instance;
        if (info.getConfig() == null) {
            Logger2.debug("SendEvent失败，请先调用init!");
            return null;
        }
        return info.getSessionId();
    }
}
