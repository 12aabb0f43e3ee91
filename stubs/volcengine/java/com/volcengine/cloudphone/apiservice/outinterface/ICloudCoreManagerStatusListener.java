/*
 * Stand-in for the Volcengine cloud-phone SDK (not served to this build): told once the engine's core manager is loaded.
 */
package com.volcengine.cloudphone.apiservice.outinterface;

public interface ICloudCoreManagerStatusListener {
    void onInitialed();
}
