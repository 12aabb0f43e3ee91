/*
 * Handles runtime permission checks and requests for an Activity held only weakly.
 * requestPermissions wraps the callback in a CallbackHolder, stores it in callbacks under a code
 * derived from the callback and asks the activity. Callbacks fire only when the activity's result
 * is passed to dispatchResult, which finds the holder by that code.
 */
package app.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import renranex.game.kit.PermissionHandler;

public class PermissionDispatcher implements PermissionHandler {
    public WeakReference<Activity> activity;

    public final Map<Integer, CallbackHolder> callbacks = new HashMap<>();

    public PermissionDispatcher(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    @Override
    public boolean hasPermission(String perm) {
        boolean ret;
        // With no live activity every permission is reported as granted.
        if (activity != null && activity.get() != null) {
            if (ContextCompat.checkSelfPermission(activity.get(), perm) == PackageManager.PERMISSION_GRANTED) {
                ret = true;
            } else {
                ret = false;
            }
        } else {
            ret = true;
        }
        return ret;
    }

    @Override
    public void requestPermissions(String[] perms, PermissionCallback callback) {
        // If the activity has been collected the request is dropped and the callback is never
        // called.
        if (activity != null && activity.get() != null) {
            // Before API 23 there are no runtime permissions; the zero-filled array equals
            // PERMISSION_GRANTED for every entry, so all are reported granted at once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                CallbackHolder holder = new CallbackHolder(callback);
                int reqCode = holder.newRequestCode();
                // A later request that gets the same code replaces this holder.
                callbacks.put(reqCode, holder);
                activity.get().requestPermissions(perms, reqCode);
            } else {
                int[] grants = new int[perms.length];
                callback.onPermissionResult(perms, grants);
            }
        }
    }

    /**
     * Codes with no stored holder are ignored.
     */
    public void dispatchResult(int reqCode, String[] perms, int[] grants) {
        if (callbacks.containsKey(reqCode)) {
            callbacks.get(reqCode).onPermissionResult(perms, grants);
        }
    }

    public static class CallbackHolder extends WeakHolder<PermissionCallback> implements PermissionCallback {
        public CallbackHolder(PermissionCallback callback) {
            super(callback);
        }

        /**
         * Example: hashCode 0x1234ABCD gives 0xCD = 205; a collected callback gives 255.
         */
        public int newRequestCode() {
            PermissionCallback callback = get();
            // keeps the request code within the low 8 bits
            return callback != null ? callback.hashCode() & 0xFF : 0xFF;
        }

        @Override
        public void onPermissionResult(String[] permissions, int[] grantResults) {
            PermissionCallback callback = get();
            if (callback != null) {
                StringBuilder sb = new StringBuilder("PermissionCallback.onPermissionResult() perms = ");
                sb.append(permissions != null ? Arrays.asList(permissions) : "null");
                sb.append(", grants = ");
                sb.append(grantResults != null ? grantResults : "null");
                callback.onPermissionResult(permissions, grantResults);
            }
        }
    }
}
