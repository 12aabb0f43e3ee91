/*
 * Keeps sessions by id and batches finished ones for upload. c(String) moves a live session from
 * the map into the pending list and, unless an upload is already scheduled, starts a timer that
 * fires after 8000 ms. The timer calls a(Context) with CtAuth.mContext, which drains the list and
 * the session last taken by b(String) and submits their string forms through LogUploader. Flag b
 * is 1 while an upload is scheduled. Every access to the shared fields happens under the class
 * lock.
 */
package cn.com.chinatelecom.account.api.e;

import android.content.Context;

import cn.com.chinatelecom.account.api.CtAuth;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

import telecom.upload.LogUploader;

public class f_2 {

    private static final String a = "f";
    private static Map<String, e_2> c = new HashMap<>();

    private static List<e_2> d = new ArrayList<>();
    private static int b;
    private static e_2 e = null;

    /**
     * Get-or-create for the session of this id. If the lookup throws, a fresh session is returned
     * without being registered.
     */
    public static synchronized e_2 a(String id) {
        e_2 session = null;
        try {
            if (c.containsKey(id)) {
                session = c.get(id);
            }
            if (session == null) {
                session = new e_2(id);
                c.put(id, session);
            }
            return session;
        } catch (Throwable e) {
            e.printStackTrace();
            return new e_2(id);
        }
    }

    public static void a(Context context) {
        b(context);
    }

    public static void a(Context context, String level) {
        LogUploader.setLogLevelByName(context, level);
    }

    /**
     * Sends data to the live session for this id. Once that session is pending, each pending
     * session with the same id gets jo without its data key, then data. A null jo skips it, and
     * jo.remove changes the caller's object.
     */
    public static synchronized void a(String id, JSONObject jo, String data) {
        try {
            if (c.containsKey(id)) {
                e_2 session = c.get(id);
                session.g(data);
            } else {
                if (d.size() > 0) {
                    for (e_2 cachedSession : d) {
                        String cachedId = cachedSession.a();
                        if (cachedId != null && cachedId.equals(id)) {
                            if (null == jo) {
                                continue;
                            }
                            jo.remove("data");
                            cachedSession.g(jo.toString());
                            cachedSession.g(data);
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private static void b(Context context) {
        if (context == null) {
            return;
        }
        try {
            List<String> sessionList = new ArrayList<>();
            synchronized (f_2.class) {
                if (null != e) {
                    sessionList.add(e.toString());
                    e = null;
                }
                for (e_2 session : d) {
                    sessionList.add(session.toString());
                }
                // The flag is reset together with clearing the list so the next c call can
                // schedule a new upload. The upload itself runs after the lock is released.
                b = 0;
                d.clear();
            }
            if (sessionList.isEmpty()) {
                return;
            }
            LogUploader.submitLogs(context, sessionList);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static synchronized void b(String id) {
        try {
            if (c.containsKey(id)) {
                // This session is not queued. It is held alone in e and replaced by the next call,
                // so only the latest one reaches the upload.
                e = c.get(id);
                e.b();
                c.remove(id);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void b(String id, JSONObject jo, String data) {
        try {
            int result = jo.optInt("result");
            String msg = jo.optString("msg");
            if (result == 0) {
                // a(id) registers a new session for an unknown id. A missing result reads as 0,
                // and data is passed on only for a non-zero result.
                a(id).a(result).e(msg);
            } else {
                a(id).a(result).e(msg).d(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void c(final String id) {
        try {
            synchronized (f_2.class) {
                if (c.containsKey(id)) {
                    e_2 session = c.get(id);
                    session.b();
                    d.add(session);
                    c.remove(id);
                }
                // Returns without a timer when one is pending or nothing is queued, so bursts of
                // calls share a single upload.
                if (b == 1 || d.isEmpty()) {
                    return;
                }
                b = 1;
            }
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    f_2.a(CtAuth.mContext);
                }
            };
            Timer timer = new Timer();
            timer.schedule(task, 8000L);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
