/*
 * Holds process-wide mutable settings and timestamps as static fields, with no instances and no
 * methods. Timestamps are taken once when the class is initialised, some from wall-clock time and
 * some from SystemClock.uptimeMillis. Uptime does not count deep sleep and is not changed by clock
 * adjustments, so the two kinds cannot be compared directly. Plain fields carry no visibility
 * guarantee between threads; uptimeStart is volatile and the Atomic fields allow compare-and-set
 * across threads.
 */
package sdk;

import android.os.SystemClock;

import callback.IntIntStringCallback;
import callback.IntStringStringCallback;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class SdkConfig2 {

    /**
     * Wall-clock milliseconds taken when the class is first initialised.
     */
    public static long        startTime         = System.currentTimeMillis();
    public static IntStringStringCallback preInfo         = null;
    public static IntIntStringCallback    config          = null;
    /**
     * The two init endpoints differ only in their last path segment, v3 versus v4.
     */
    public static String      initUrl           = "https://sy.cl2009.com//flash/accountInit/v3";
    public static String      initUrlV4         = "https://sy.cl2009.com//flash/accountInit/v4";
    /**
     * Starts at 0; retryTimes below holds the default limit of 4.
     */
    public static int         retryCount;
    public static boolean     enabled           = true;
    public static int         retryTimes        = 4;
    public static long        createTime        = System.currentTimeMillis();
    /**
     * volatile, so a value written on one thread is seen by readers on other threads.
     */
    public static volatile long uptimeStart       = SystemClock.uptimeMillis();
    public static long        lastUptime        = SystemClock.uptimeMillis();
    public static long        lastTime          = System.currentTimeMillis();
    /**
     * Uptime base values; only differences between two uptimeMillis readings are meaningful.
     */
    public static long        lastNetTime       = SystemClock.uptimeMillis();
    public static long        lastPhaseTime     = SystemClock.uptimeMillis();
    public static int         state;
    public static boolean     flag;
    public static boolean     loading;
    public static boolean     initialized;
    /**
     * Atomic flags support one-shot checks such as compareAndSet(true, false) when several threads
     * race.
     */
    public static AtomicBoolean firstCall     = new AtomicBoolean(true);
    public static AtomicBoolean loggedIn      = new AtomicBoolean(false);
    public static AtomicBoolean running       = new AtomicBoolean(false);
    public static AtomicBoolean cancelled     = new AtomicBoolean(false);
    public static AtomicBoolean pending       = new AtomicBoolean(false);
    public static AtomicBoolean timedOut      = new AtomicBoolean(false);
    public static AtomicInteger counter      = new AtomicInteger(0);

    /**
     * Feature switches, all on by default.
     */
    public static boolean enableLog      = true;
    public static boolean enableCache    = true;
    public static boolean enablePrefetch = true;
    public static boolean enableAuth     = true;
    public static boolean enableReport   = true;
    public static boolean enableStat     = true;
    public static boolean enableSwitch   = true;

    /**
     * 0 until a time is written.
     */
    public static long lastRequestTime = 0L;
}
