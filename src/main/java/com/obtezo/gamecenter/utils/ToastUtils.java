/*
 * Shows toasts through the application context and keeps the latest in currentToast so it can be
 * cancelled. showToast cancels the previous toast before showing a new one. showCenterToast shows
 * a long, centered toast only when this app owns the top task, and on Android 7.0 and 7.1 first
 * routes its messages through SafeToastHandler. hookToastHandler relies on the reflective fields
 * found in the static block; if that lookup failed they stay null and its catch skips the hook.
 */
package com.obtezo.gamecenter.utils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.obtezo.gamecenter.app.MarketApplication;

import java.lang.reflect.Field;
import java.util.List;

@SuppressLint("SoonBlockedPrivateApi")
public class ToastUtils {

    /**
     * Last toast created by showToast or showCenterToast; only this one can be cancelled through
     * cancelToast.
     */
    public static Toast currentToast = null;

    public static Field toastTnField;
    public static Field toastHandlerField;

    // Looks up Toast.mTN and its mHandler so that the handler can be wrapped and a
    // BadTokenException thrown while handling a Toast message is swallowed.
    static {
        // Hooks only apply to Android 7.0 to 7.1 (inclusive)
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N || Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            try {
                // Gets the mTN field in the Toast class
                toastTnField = Toast.class.getDeclaredField("mTN");
                toastTnField.setAccessible(true);

                // Gets the mHandler field in the mTN class
                toastHandlerField = toastTnField.getType().getDeclaredField("mHandler");
                toastHandlerField.setAccessible(true);
            } catch (Exception ignored) {
            }
        }
    }

    public static void cancelToast() {
        if (currentToast != null) {
            currentToast.cancel();
        }
    }

    /**
     * Hook TN.mHandler to wrap it with a SafeToastHandler when the current Toast is being shown
     *
     * @param toast The current Toast
     */
    public static void hookToastHandler(Toast toast) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N || Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            try {
                // Gets the mTN instance in the Toast
                Object tn = toastTnField.get(toast);
                // The original handler becomes the delegate, so ordinary toast messages still run
                // through it.
                Handler originHandler = (Handler) toastHandlerField.get(tn);
                toastHandlerField.set(tn, new SafeToastHandler(originHandler));
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Compares this package with the package of the first running task's top activity; a null
     * context, an empty list or no top activity gives false.
     */
    public static boolean isAppOnTop(Context context) {
        if (context == null) {
            return false;
        }
        ActivityManager.RunningTaskInfo info;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        @SuppressWarnings("deprecation")
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(1);
        if (runningTaskInfos == null || runningTaskInfos.isEmpty()) {
            return false;
        }
        info = runningTaskInfos.get(0);
        if (info == null || info.topActivity == null) {
            return false;
        }
        return context.getPackageName().equals(info.topActivity.getPackageName());
    }

    /**
     * Unlike showToast, this does not cancel the previous toast; it only replaces currentToast.
     */
    public static void showCenterToast(String msg) {
        Context context = MarketApplication.getRootContext();
        if (!isAppOnTop(context)) {
            return;
        }
        currentToast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
        currentToast.setGravity(Gravity.CENTER, 0, 0);
        // Hooks the Toast in order to achieve exception safety on Android 7.0 and 7.1
        hookToastHandler(currentToast);
        currentToast.show();
    }

    /**
     * Toasts from here are not hooked, so on Android 7.x they get no SafeToastHandler wrapper.
     */
    public static void showToast(String msg, int len) {
        Context context = MarketApplication.getRootContext();
        if (currentToast != null) {
            currentToast.cancel();
        }
        currentToast = Toast.makeText(context, msg, len);
        currentToast.show();
    }

    /**
     * A missing resource id or any other failure shows nothing.
     */
    public static void showToastResId(@StringRes int textId) {
        try {
            Context context = MarketApplication.getRootContext();
            String text = context.getString(textId);
            showToast(text, Toast.LENGTH_SHORT);
        } catch (Exception e) {
        }
    }

    public static void showShortToast(String msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }

    /**
     * Built with the no-argument Handler constructor, so it binds to the Looper of the thread
     * running hookToastHandler; without a Looper, construction throws and that method's catch
     * skips the hook.
     */
    public static class SafeToastHandler extends Handler {
        public Handler delegate;

        public SafeToastHandler(Handler handler) {
            delegate = handler;
        }

        /**
         * super.dispatchMessage runs a posted Runnable or calls handleMessage below; an exception
         * from either is dropped here.
         */
        @Override
        public void dispatchMessage(@NonNull Message msg) {
            try {
                super.dispatchMessage(msg);
            } catch (Exception ignored) {
            }
        }

        /**
         * Forwards to the original handler; exceptions other than BadTokenException reach
         * dispatchMessage, which drops them as well.
         */
        @Override
        public void handleMessage(@NonNull Message msg) {
            try {
                delegate.handleMessage(msg);
            } catch (WindowManager.BadTokenException ignored) {
            }
        }
    }
}
