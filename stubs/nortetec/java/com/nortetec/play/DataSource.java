/*
 * Stand-in for the cloud-play player SDK's stream source (com.nortetec.play, not served to this
 * build): a type only; the stand-in players take none.
 */
package com.nortetec.play;

public interface DataSource {
}
