package com.evnotix.gamecenter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;


import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;

import marketserver.MarketServer;
import minigameserver.MiniGameServer;

/**
 * The README's start command (mvn -B test -Dtest=LauncherRun): starts the market stand-in, the mini-game
 * server stand-in and the ad aggregator's stand-in on localhost, launches the manifest's MAIN/LAUNCHER activity as Android
 * would, idles it on through the screens the app opens by itself (following each started activity;
 * on a first run it taps "agree" on the welcome screen and allows the permissions asked, as the user does) and writes a PNG of each
 * screen to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherRun {
    private static Process adServer;

    @BeforeClass
    public static void startStandIns() throws Exception {
        System.out.println("market stand-in: " + MarketServer.ensureRunning());
        System.out.println("mini-game stand-in: " + MiniGameServer.shared().url());
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        adServer = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "stubs/ad-server/AdServer.java", String.valueOf(port)).inheritIO().start();
        System.setProperty("polyunion.server", "http://127.0.0.1:" + port);
        for (int i = 0; i < 100; i++) {
            try (Socket ignored = new Socket("127.0.0.1", port)) {
                break;
            } catch (Exception notYet) {
                Thread.sleep(100);
            }
        }
    }

    @AfterClass
    public static void stopStandIns() {
        if (adServer != null) {
            adServer.destroy();
        }
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PhoneEnvironment.prepare(app);
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(intent, 0);
        intent.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        // The user allows what full mode asks for (phone state, installed apps) when the system asks.
        shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE", "com.android.permission.GET_INSTALLED_APPS");
        File dir = new File("target/screens");
        dir.mkdirs();
        boolean agreed = false;
        Activity activity = start(intent);
        for (int screen = 1; screen <= 12; screen++) {
            settle();
            save(activity, new File(dir, String.format("%02d-%s.png", screen, activity.getClass().getSimpleName())));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                activity = start(next);
                continue;
            }
            View consent = activity.findViewById(R.id.btn_consent);
            if (agreed || consent == null || !consent.isShown()) {
                break;
            }
            agreed = true;
            consent.performClick();
        }
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper for about six seconds of app time while background requests come back. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private static void save(Activity activity, File file) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file);
    }
}
