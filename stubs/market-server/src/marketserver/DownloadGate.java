/*
 * Part of the stand-in for the market backend (stubs/market-server): a gate on the download files' bodies, so that a
 * test can act on a download while it runs, as on a slow network, or have the server fail the downloads. Open unless a
 * test holds it.
 */
package marketserver;

import java.io.IOException;
import java.io.OutputStream;

public final class DownloadGate {

    private static final Object lock = new Object();
    private static boolean held;
    private static long allowed;
    private static int waiting;
    private static volatile int failStatus;

    private DownloadGate() {
    }

    /** From now on every download body waits at the gate before its first byte. */
    public static void hold() {
        synchronized (lock) {
            held = true;
            allowed = 0;
        }
    }

    /** Each held body may send this many more bytes, then waits again. */
    public static void letThrough(long bytes) {
        synchronized (lock) {
            allowed += bytes;
            lock.notifyAll();
        }
    }

    /** Opens the gate: the bodies go on to their end, and downloads are served again. */
    public static void release() {
        synchronized (lock) {
            held = false;
            failStatus = 0;
            lock.notifyAll();
        }
    }

    /** From now on every download request is answered with this HTTP status (a server error) until release. */
    public static void fail(int status) {
        failStatus = status;
    }

    static int failStatus() {
        return failStatus;
    }

    /** How many bodies stand at the gate now. */
    public static int waiting() {
        synchronized (lock) {
            return waiting;
        }
    }

    static void send(OutputStream out, byte[] data) throws IOException {
        int sent = 0;
        while (sent < data.length) {
            int chunk;
            synchronized (lock) {
                while (held && sent >= allowed) {
                    waiting++;
                    try {
                        lock.wait();
                    } catch (InterruptedException e) {
                        throw new IOException(e);
                    } finally {
                        waiting--;
                    }
                }
                chunk = (int) (held ? Math.min(data.length, allowed) - sent : data.length - sent);
            }
            out.write(data, sent, chunk);
            out.flush();
            sent += chunk;
        }
    }
}
