/*
 * Stand-in for the Volcengine cloud-phone SDK (not served to this build): the game-pad service; the stand-in session offers none.
 */
package com.volcengine.cloudphone.gamepad;

public interface GamePadService {
}
