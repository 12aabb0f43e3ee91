// A stand-in for the Alibaba feedback SDK's FeedbackAPI (the SDK and its feedback service can't be
// had): it keeps the settings the app passes, and openFeedbackActivity opens the stand-in's own
// plain feedback page (FeedbackActivity), which keeps what the user sends on the device. Before
// init it reports the error through the error callback and opens nothing.
package com.alibaba.sdk.android.feedback.impl;

import android.app.Application;
import android.content.Intent;

import com.alibaba.sdk.android.feedback.callback.FeedbackErrorCallback;
import com.alibaba.sdk.android.feedback.callback.IActivityCallback;

public final class FeedbackAPI {
    static Application application;
    static FeedbackErrorCallback errorCallback;
    static IActivityCallback activityCallback;
    static boolean translucent;
    static int backIcon;
    static float historyTextSize = 14f;
    static int titleBarHeight;

    private FeedbackAPI() {
    }

    public static void init(Application app, String appKey, String appSecret) {
        application = app;
    }

    public static void addErrorCallback(FeedbackErrorCallback callback) {
        errorCallback = callback;
    }

    public static void setActivityCallback(IActivityCallback callback) {
        activityCallback = callback;
    }

    public static void setTranslucent(boolean translucent) {
        FeedbackAPI.translucent = translucent;
    }

    public static void setBackIcon(int resId) {
        backIcon = resId;
    }

    public static void setHistoryTextSize(float size) {
        historyTextSize = size;
    }

    public static void setTitleBarHeight(int height) {
        titleBarHeight = height;
    }

    public static void openFeedbackActivity() {
        if (application == null) {
            if (errorCallback != null) {
                errorCallback.onError(null, "FeedbackAPI.init was not called", -1);
            }
            return;
        }
        application.startActivity(new Intent(application, FeedbackActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
