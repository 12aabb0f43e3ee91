/*
 * Two outcomes of initialization; a failure carries no code or message.
 */
package com.fenvezo.polyunion.newedition.contract;

/** Result of AdView.initSDK. */
public interface InitSDKListener {
    void initializeSucceed();

    void initializeFail();
}
