/*
 * Builds download and update notifications and hands them to NotifyManager. Icon work feeds
 * updateHandler, a Handler on the main looper: showUpdateNotification queues a what-0 message with
 * bitmaps and a count, and the handler turns what-0 and what-1 messages into NotifyManager calls.
 * Download-complete and network-disconnected notices build a PendingIntent for the download
 * activity and go straight to showNotification.
 */
package app.download4;

import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import app.bitmap.BitmapUtil;
import manager.NotifyManager;
import app.update2.UpdateAppInfo;
import com.obtezo.gamecenter.app.MarketApplication;
import com.obtezo.gamecenter.utils.AppStatusUtils;
import com.evnotix.gamecenter.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @brief 显示通知栏的操作
 */
public class NotificationHelper
{
    /**
     * Loads a drawable from another installed package through its package context, created with
     * flag 2 (CONTEXT_IGNORE_SECURITY). An empty name returns null; on OutOfMemoryError it
     * requests garbage collection and returns loadIcon, still null because the assignment never
     * completed.
     */
    public static Drawable loadAppIcon(final String packageName, final int iconId) {
        Drawable loadIcon = null;
        if (TextUtils.isEmpty((CharSequence)packageName)) {
            return null;
        }
        try {
            loadIcon = MarketApplication.getRootContext().createPackageContext(packageName, 2).getResources().getDrawable(iconId);
            return loadIcon;
        }
        catch (OutOfMemoryError outOfMemoryError) {
            System.gc();
            return loadIcon;
        }
        catch (Exception ex) {
            return null;
        }
    }
    
    /**
     * Arguments are reordered on the way through: s2 (the title in the callers below) goes first,
     * s (the content) second, s3 third.
     */
    public static void showNotification(final Context context, final PendingIntent pendingIntent, final String s, final String s2, final String s3, final int n) {
        NotifyManager.getInstance().showNotification(s2, s, s3, pendingIntent, n);
    }
    
    public static void showDownloadComplete(final Context context, final int n) {
        // 134217728 is PendingIntent.FLAG_UPDATE_CURRENT, so an existing matching PendingIntent
        // has its extras replaced.
        final PendingIntent activity = PendingIntent.getActivity(context, 0, AppUtils.createDownloadIntent(), 134217728);
        // A count of zero cancels notification id 0 instead of showing one.
        if (n == 0) {
            NotifyManager.getInstance().cancel(0);
            return;
        }
        final String string = context.getString(R.string.zy_noti_downloadPause_title);
        final String quantityString = context.getResources().getQuantityString(R.plurals.zy_noti_downloadcomplete_content, n, new Object[] { n });
        showNotification(context, activity, quantityString, string, quantityString, 16);
    }
    


    /**
     * s is the title and s2 the package name; if the package is not installed the icon stays null
     * but the message is still sent.
     */
    public static void sendAppIconMessage(final String s, final String s2) {

        Drawable loadAppIcon = null;
        try {
            final PackageInfo packageInfo = MarketApplication.getRootContext().getPackageManager().getPackageInfo(s2, 0);
            loadAppIcon = loadAppIcon(packageInfo.packageName, packageInfo.applicationInfo.icon);
        }
        catch (PackageManager.NameNotFoundException ex2) {
        }
        final Bundle data = new Bundle();
        data.putString("titleName", s);
        data.putString("pkgName", s2);
        final Message obtainMessage = NotificationHelper.updateHandler.obtainMessage();
        obtainMessage.what = 2;
        obtainMessage.setData(data);
        obtainMessage.obj = loadAppIcon;
        NotificationHelper.updateHandler.sendMessage(obtainMessage);
    }
    
    public static void showNetworkDisconnected(final Context context) {
        final PendingIntent activity = PendingIntent.getActivity(context, 0, AppUtils.createDownloadIntent(), 134217728);
        final String string = context.getString(R.string.zy_down_noti_network_discon_title);
        final String string2 = context.getString(R.string.zy_noti_network_discon_content);
        showNotification(context, activity, string2, string, string2, 16);
    }
    

    public static void showUpdateNotification( final List<UpdateAppInfo> list) {
        // Does nothing unless the handler exists and AppStatusUtils reports the "update_notify"
        // cache as expired.
        if (NotificationHelper.updateHandler != null && AppStatusUtils.isCacheExpired("update_notify")) {
            final List list2 = new ArrayList<>();
            final PackageManager packageManager = MarketApplication.getRootContext().getPackageManager();
            final int size = list.size();
            for (int i = 0; i < size; ++i) {
                try {
                    final Drawable loadIcon = packageManager.getPackageInfo(list.get(i).getPackageName(), 0).applicationInfo.loadIcon(packageManager);
                    // Only the first five icons that load are kept, though every package is still
                    // looked up; a failure for one package, including OutOfMemoryError, drops only
                    // that icon.
                    if (loadIcon != null && list2.size() < 5) {
                        list2.add(BitmapUtil.drawableToBitmap(loadIcon));
                    }
                }
                catch (OutOfMemoryError outOfMemoryError) {
                    System.gc();
                }
                catch (Exception ex) {}
            }
            // Written whether or not any update was found, before the message is queued.
            AppStatusUtils.putInt("update_notify", 2);
            // arg1 carries the full update count, not the icon count: eight updates give arg1 8
            // with at most five bitmaps. A what-0 message already queued suppresses this one.
            if (size > 0 && !NotificationHelper.updateHandler.hasMessages(0)) {
                final Message obtainMessage = NotificationHelper.updateHandler.obtainMessage();
                obtainMessage.what = 0;
                obtainMessage.arg1 = size;
                obtainMessage.obj = list2;
                NotificationHelper.updateHandler.sendMessageDelayed(obtainMessage, 0L);
            }
        }
    }
    

    /**
     * Created when the class initializes, so MarketApplication's root context must already exist
     * the first time this class is used; every message is handled on the main thread.
     */
    public static final Handler updateHandler = new Handler(MarketApplication.getRootContext().getMainLooper()) {
        @Override
        public void handleMessage(final Message message) {
            final String viewtype;
            switch (message.what) {
                case 0: {
                    final List obj = (List)message.obj;
                    final int arg1 = message.arg1;
                    NotifyManager.getInstance().showUpdateNotification(obj, arg1);
                    return;
                }
                case 1: {
                    final Drawable drawable = (Drawable)message.obj;
                    final Bundle data = message.getData();
                    // The title from zy_update_app_tip, filled with the Bundle's "appName", is
                    // passed twice to showAppUpdateNotification.
                    final String string = MarketApplication.getRootContext().getString(R.string.zy_update_app_tip, new Object[] { data.getString("appName") });
                    viewtype = data.getString("verUptDes");
                    // An empty description or the literal text "null" becomes empty content text.
                    if (TextUtils.isEmpty((CharSequence)viewtype) || "null".equals(viewtype)) {
                        final String contentText = "";
                        NotifyManager.getInstance().showAppUpdateNotification(drawable, string, string, contentText);
                        return;
                    }
                    final String contentText = viewtype;
                    NotifyManager.getInstance().showAppUpdateNotification(drawable, string, string, contentText);
                    return;
                }
            }
        }
    };
    
}
