/*
 * Builds and posts the app's notifications on one channel through a single process-wide instance
 * created from the application context. Each public show method starts from a shared builder, adds
 * its text, icon and tap action, and posts under a fixed or caller-given id, so a later post with
 * the same id replaces the earlier notice. attachService puts the download service in the
 * foreground and keeps a reference to it, so stop() can later take it out of the foreground and
 * clear every notice.
 */
package manager;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.evnotix.gamecenter.R;
import com.obtezo.gamecenter.app.MarketApplication;

import java.util.List;

/**
 * The market's notifications: download notices, app updates, and the foreground notice of the
 * download service.
 */
public class NotifyManager {

    /**
     * All notices use this one channel; on Android O and later the constructor creates it with
     * default importance.
     */
    private static final String CHANNEL_ID = "market";
    /** Id of the notice that lists the apps with updates. */
    public static final int ID_UPDATES = 1001;
    /** Id of the notice of a single app's update. */
    public static final int ID_APP_UPDATE = 1002;
    /** Id of the download service's foreground notice. */
    public static final int ID_SERVICE = 1003;

    /**
     * volatile, so a thread that sees a non-null instance also sees its finished constructor under
     * the double-checked locking in getInstance.
     */
    private static volatile NotifyManager instance;

    private final Context context;
    /**
     * Set only by attachService and cleared by stop; null means no service is currently in the
     * foreground.
     */
    private Service service;

    private NotifyManager(Context context) {
        // Keeping the application context means the singleton does not hold on to an activity.
        this.context = context.getApplicationContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (nm != null) {
                // The channel's user-visible name is the app's label.
                nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                        this.context.getApplicationInfo().loadLabel(this.context.getPackageManager()),
                        NotificationManager.IMPORTANCE_DEFAULT));
            }
        }
    }

    public static NotifyManager getInstance() {
        if (instance == null) {
            synchronized (NotifyManager.class) {
                // The second null check inside the lock stops two threads that both passed the
                // first check from each creating an instance.
                if (instance == null) {
                    instance = new NotifyManager(MarketApplication.getRootContext());
                }
            }
        }
        return instance;
    }

    /**
     * Every notice gets the app's icon as its small icon and goes away when the user taps it.
     */
    private NotificationCompat.Builder builder() {
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setAutoCancel(true);
    }

    /**
     * Returns null when the package has no launcher activity; the notice then has no tap action.
     */
    private PendingIntent openApp() {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            return null;
        }
        // Request code 0 and FLAG_UPDATE_CURRENT make every call reuse one PendingIntent.
        // FLAG_IMMUTABLE is required on Android 12 and later.
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private void notify(int id, NotificationCompat.Builder builder) {
        // A refused post is swallowed, so callers go on without the notice instead of failing.
        try {
            NotificationManagerCompat.from(context).notify(id, builder.build());
        } catch (SecurityException ignored) {
            // notifications not permitted
        }
    }

    public void showNotification(String title, String ticker, String text, PendingIntent intent, int id) {
        notify(id, builder().setContentTitle(title).setTicker(ticker).setContentText(text).setContentIntent(intent));
    }

    /** Tells how many installed apps have updates, with up to five of their icons. */
    public void showUpdateNotification(List<Bitmap> icons, int count) {
        // count is formatted into the string resource; for example, a count of 3 fills the
        // resource's placeholder with 3.
        String text = String.format(context.getString(R.string.zy_look_all_update_number), count);
        NotificationCompat.Builder b = builder()
                .setContentTitle(context.getString(R.string.zy_update_manage))
                .setContentText(text)
                .setContentIntent(openApp());
        // Only the first icon of the list becomes the large icon; a null or empty list leaves the
        // notice without one.
        if (icons != null && !icons.isEmpty()) {
            b.setLargeIcon(icons.get(0));
        }
        notify(ID_UPDATES, b);
    }

    public void showAppUpdateNotification(Drawable icon, String title, String ticker, String text) {
        NotificationCompat.Builder b = builder()
                .setContentTitle(title)
                .setTicker(ticker)
                .setContentText(text)
                .setContentIntent(openApp());
        // Only a BitmapDrawable yields a large icon; other drawable types post the notice without
        // one.
        if (icon instanceof BitmapDrawable) {
            b.setLargeIcon(((BitmapDrawable) icon).getBitmap());
        }
        notify(ID_APP_UPDATE, b);
    }

    public void cancel(int id) {
        NotificationManagerCompat.from(context).cancel(id);
    }

    /** Removes the notice of a download task. */
    public void cancelNotification(int taskId) {
        // A download task's notice is posted under its task id, so the id is cancelled directly.
        cancel(taskId);
    }

    public void cancelAll() {
        NotificationManagerCompat.from(context).cancelAll();
    }

    /** An app was opened from a notice: its update notice goes. */
    public void onAppLaunched(String packageName) {
        cancel(ID_APP_UPDATE);
    }

    /** Keeps the download service in the foreground while it works. */
    public void attachService(Service service) {
        this.service = service;
        // The notice is ongoing and not auto-cancelled, so it stays up while the service is in the
        // foreground.
        service.startForeground(ID_SERVICE, builder()
                .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setOngoing(true)
                .setAutoCancel(false)
                .build());
    }

    /** Stops all notices, and the foreground state of the download service. */
    public void stop() {
        // The null check lets stop be called again, or before attachService, without touching a
        // service.
        if (service != null) {
            // true also removes the service's notice.
            service.stopForeground(true);
            service = null;
        }
        // This removes every notice the app has posted, including update and download notices.
        cancelAll();
    }
}
