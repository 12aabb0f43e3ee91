/*
 * Stand-in for the cloud-play player SDK's video display type (com.nortetec.play, not served to
 * this build): a type only; the stand-in players draw nothing.
 */
package com.nortetec.play;

public interface SWVideoDisplay {
}
