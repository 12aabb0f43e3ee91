/*
 * Holds one waiting callback in a static field: cmdo stores it and starts this screen. onCreate
 * either finds phone-state access already granted or asks for it. Both paths end in
 * finishWithCallback, which runs the callback once and closes the screen.
 */
package com.cmcm.cmgame.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Asks for the permission the games use (phone state) before a game opens, then calls back the
 * waiting launch whatever the answer.
 */
public class PermissionRequestActivity extends Activity {

    public static final String EXTRA_TYPE = "type";

    /** The launch waiting for the answer. */
    public static a_2 pendingCallback;

    public interface a_2 {
        void a();
    }

    public static void cmdo(Context context, a_2 callback, int type) {
        // A second cmdo before the first answer replaces the stored callback, so only the latest
        // launch is called back.
        pendingCallback = callback;
        Intent intent = new Intent(context, PermissionRequestActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            finishWithCallback();
            return;
        }
        requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        finishWithCallback();
    }

    private void finishWithCallback() {
        // The field is cleared before the call, so a callback that calls cmdo again keeps its new
        // callback, and a second result cannot run the old one twice.
        a_2 callback = pendingCallback;
        pendingCallback = null;
        if (callback != null) {
            callback.a();
        }
        finish();
    }
}
