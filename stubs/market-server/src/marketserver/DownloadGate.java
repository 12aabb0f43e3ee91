/*
 * Part of the stand-in for the market backend (stubs/market-server): a gate on the download files' bodies, so that a
 * test can act on a download while it runs, as on a slow network, or have the server fail the downloads. Open unless a
 * test holds it. The gate is one for the JVM: each Robolectric sandbox loads its own copy of this class, and the server
 * behind a sandbox's app may be the one another sandbox's copy started, so the lock is a string literal (the JVM
 * interns it, one object for every copy) and the state is kept in system properties.
 */
package marketserver;

import java.io.IOException;
import java.io.OutputStream;

public final class DownloadGate {

    private static final Object lock = "marketserver.DownloadGate";

    private DownloadGate() {
    }

    /** From now on every download body waits at the gate before its first byte. */
    public static void hold() {
        synchronized (lock) {
            set("held", 1);
            set("allowed", 0);
        }
    }

    /** Each held body may send this many more bytes, then waits again. */
    public static void letThrough(long bytes) {
        synchronized (lock) {
            set("allowed", get("allowed") + bytes);
            lock.notifyAll();
        }
    }

    /** Opens the gate: the bodies go on to their end, and downloads are served again. */
    public static void release() {
        synchronized (lock) {
            set("held", 0);
            set("failStatus", 0);
            lock.notifyAll();
        }
    }

    /** From now on every download request is answered with this HTTP status (a server error) until release. */
    public static void fail(int status) {
        set("failStatus", status);
    }

    static int failStatus() {
        return (int) get("failStatus");
    }

    /** How many bodies stand at the gate now. */
    public static int waiting() {
        synchronized (lock) {
            return (int) get("waiting");
        }
    }

    static void send(OutputStream out, byte[] data) throws IOException {
        int sent = 0;
        while (sent < data.length) {
            int chunk;
            synchronized (lock) {
                while (get("held") == 1 && sent >= get("allowed")) {
                    set("waiting", get("waiting") + 1);
                    try {
                        lock.wait();
                    } catch (InterruptedException e) {
                        throw new IOException(e);
                    } finally {
                        set("waiting", get("waiting") - 1);
                    }
                }
                chunk = (int) (get("held") == 1 ? Math.min(data.length, get("allowed")) - sent : data.length - sent);
            }
            out.write(data, sent, chunk);
            out.flush();
            sent += chunk;
        }
    }

    private static long get(String name) {
        return Long.parseLong(System.getProperty("marketserver.gate." + name, "0"));
    }

    private static void set(String name, long value) {
        System.setProperty("marketserver.gate." + name, Long.toString(value));
    }
}
