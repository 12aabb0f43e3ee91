// A stand-in for the Alibaba feedback SDK's FeedbackAPI (the SDK and its feedback service can't be
// had): it keeps the settings the app passes; opening the feedback page reports the service as
// unavailable through the error callback and opens nothing.
package com.alibaba.sdk.android.feedback.impl;

import android.app.Application;

import com.alibaba.sdk.android.feedback.callback.FeedbackErrorCallback;
import com.alibaba.sdk.android.feedback.callback.IActivityCallback;

public final class FeedbackAPI {
    private static Application application;
    private static FeedbackErrorCallback errorCallback;
    private static IActivityCallback activityCallback;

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
    }

    public static void setBackIcon(int resId) {
    }

    public static void setHistoryTextSize(float size) {
    }

    public static void setTitleBarHeight(int height) {
    }

    public static void openFeedbackActivity() {
        if (errorCallback != null) {
            errorCallback.onError(application, "feedback service unavailable", -1);
        }
    }
}
