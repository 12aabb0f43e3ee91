/*
 * Builds the JSON for a user action event. The head holds session and device identifiers, a
 * process-wide sequence number, the event name, client time and app identity. The body holds the
 * optional package, pad and guid values plus any extra key/value pairs. Instances come from the
 * two nested builders, which set the event name and, optionally, the extra object.
 */
package app.stats;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

import session.RoundIdProvider;
import app.info.AppInfo;

public class ActionEvent extends RoundIdProvider<ActionEvent> {
    private String event;
    /**
     * Static, so the numbering is shared by every action event in the process. It is incremented
     * only when a payload is actually built, so the first event built gets 1.
     */
    public static AtomicInteger seqNum = new AtomicInteger(0);
    private JSONObject extra;

    public ActionEvent() {
        super(RoundIdProvider.appContext);
    }

    @Override
    public String getEventType() {
        return "action";
    }

    @Override
    protected JSONObject buildJson() {
        // Once built, the JSON is reused, so the sequence number and client time are fixed at the
        // first call and later setEvent or setExtra calls have no effect on it.
        if (cachedJson != null && cachedJson.length() > 0)
            return cachedJson;

        try {
            cachedJson = new JSONObject();
            JSONObject head = new JSONObject();
            head.put("initid", initId);
            head.put("sessionid", sessionId);
            head.put("seqnum", seqNum.incrementAndGet());
            head.put("event", event);
            head.put("clnttm", System.currentTimeMillis());
            head.put("deviceid", deviceId);
            head.put("corpkey", corpKey);
            head.put("userid", AppInfo.getAppUuid() != null ? AppInfo.getAppUuid() : "");
            head.put("channel", AppInfo.getChannel() != null ? AppInfo.getChannel() : "");

            JSONObject body = new JSONObject();
            if (pkgName != null)
                body.put("pkgname", pkgName);
            if (padCode != null)
                body.put("padcode", padCode);
            if (guid != null)
                body.put("guid", guid);
            if (extra != null && extra.length() > 0) {
                // Extra keys are copied after the fixed fields, so an extra key such as "guid"
                // overwrites the fixed value.
                for (Iterator<String> iter = extra.keys(); iter.hasNext(); ) {
                    String key = iter.next();
                    body.put(key, extra.opt(key));
                }
            }

            cachedJson.put("head", head);
            cachedJson.put("body", body);

            return cachedJson;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Head and body are attached last, so after a JSONException cachedJson is still empty and
        // the next call rebuilds it.
        return null;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setExtra(JSONObject extra) {
        this.extra = extra;
    }

    public static class ActionBuilder {
        public static ActionEvent create(String event) {
            ActionEvent ae = new ActionEvent();
            ae.setEvent(event);
            return ae;
        }
    }

    public static class ActionWithDataBuilder {
        public static ActionEvent createWithData(String event, JSONObject extra) {
            ActionEvent ae = new ActionEvent();
            ae.setEvent(event);
            ae.setExtra(extra);
            return ae;
        }
    }
}
