// A stand-in for the Alibaba feedback SDK's error callback (the SDK is not served).
package com.alibaba.sdk.android.feedback.callback;

import android.content.Context;

public interface FeedbackErrorCallback {
    void onError(Context context, String errorMessage, int code);
}
