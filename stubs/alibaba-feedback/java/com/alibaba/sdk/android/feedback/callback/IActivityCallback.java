// A stand-in for the Alibaba feedback SDK's activity callback (the SDK is not served).
package com.alibaba.sdk.android.feedback.callback;

import android.app.Activity;

public interface IActivityCallback {
    void onCreate(Activity activity);
}
