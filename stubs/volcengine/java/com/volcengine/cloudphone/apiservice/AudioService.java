/*
 * Stand-in for the Volcengine cloud-phone SDK (not served to this build): a service of a running session; the stand-in session offers none (the engine returns null).
 */
package com.volcengine.cloudphone.apiservice;

public interface AudioService {
}
