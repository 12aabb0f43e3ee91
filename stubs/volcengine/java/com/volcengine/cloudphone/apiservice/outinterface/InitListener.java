/*
 * Stand-in for the Volcengine cloud-phone SDK (not served to this build): result of loading the engine.
 */
package com.volcengine.cloudphone.apiservice.outinterface;

import androidx.annotation.NonNull;

public interface InitListener {
    void initFail(int errorCode, @NonNull String errorMsg);

    void initSuccess();
}
