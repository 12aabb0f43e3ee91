/*
 * Sends a periodic "beet" heartbeat. start() creates one instance with its own HandlerThread,
 * which posts message 1 every 15 seconds. Each delivery measures the time since the previous beat,
 * sends the event, and posts again while the static running flag is set. stop() sends a final beat
 * for the partial interval if one was pending, then quits the thread.
 */
package app.stats;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

import session.RoundIdProvider;

public class HeartbeatEvent extends RoundIdProvider<HeartbeatEvent> {
    private long startTime;
    private long waitTime;
    /**
     * 15,000 ms between beats, which is also the delay before the first beat.
     */
    private static int interval = 1000 * 15;

    private HandlerThread thread;
    private Handler handler;
    private static HeartbeatEvent instance;
    /**
     * Zero-length array used only as the monitor for start().
     */
    private static byte[] lock = new byte[0];

    private HeartbeatEvent() {
        super(RoundIdProvider.appContext);
        thread = new HandlerThread("gameheart-thread");
        thread.start();
        this.handler = new HeartbeatHandler(thread.getLooper());
    }

    public static int getInterval() {
        return interval;
    }

    private static boolean running = false;

    public static void start() {
        synchronized (lock) {
            // A start() while already running is ignored, so repeated starts create no extra
            // threads.
            if (running)
                return;
            instance = new HeartbeatEvent();
            instance.startTiming();
        }
    }

    public static void stop() {
        try {
            if (instance != null)
                instance.stopTiming();
            instance = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getEventType() {
        return "beet";
    }

    @Override
    protected JSONObject buildJson() {
        try {
            JSONObject json = new JSONObject();
            JSONObject head = new JSONObject();
            head.put("initid", initId);
            head.put("sessionid", sessionId);
            // startTime is reset to the current time just before each send, so clnttm is the send
            // time and wttm is the time since the previous beat. Regular beats give about 15000,
            // and a stop 4 s after the last beat gives about 4000.
            head.put("clnttm", startTime);

            JSONObject body = new JSONObject();
            body.put("wttm", waitTime);

            json.put("head", head);
            json.put("body", body);

            return json;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    private synchronized void startTiming() {
        running = true;
        startTime = System.currentTimeMillis();
        handler.sendMessageDelayed(Message.obtain(handler, 1, this), interval);
    }

    private synchronized void stopTiming() {
        running = false;
        if (handler != null) {
            // A pending message means the timer is still ticking, so its partial interval is
            // measured and sent before the thread stops.
            if (handler.hasMessages(1)) {
                handler.removeMessages(1);
                try {
                    long t1 = startTime;
                    startTime = System.currentTimeMillis();
                    waitTime = startTime - t1;

                    sendIfNeeded();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Nulling the handler and the thread makes a second stopTiming do nothing.
            handler = null;
        }

        try {
            if (thread != null) {
                thread.quit();
                thread = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static class HeartbeatHandler extends Handler {
        public HeartbeatHandler(Looper l) {
            super(l);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 1:
                    if (msg.obj != null && msg.obj instanceof HeartbeatEvent) {
                        HeartbeatEvent e = (HeartbeatEvent) msg.obj;
                        long t1 = e.startTime;
                        e.startTime = System.currentTimeMillis();
                        e.waitTime = e.startTime - t1;

                        e.sendIfNeeded();
                    }
                    // running is static, so once stop() clears it the handler stops rescheduling.
                    if (running) {
                        this.sendMessageDelayed(Message.obtain(this, 1, msg.obj), interval);
                    }
                    break;
                default:
                    break;
            }
        }
    }

}
