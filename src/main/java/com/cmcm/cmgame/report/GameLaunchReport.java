package com.cmcm.cmgame.report;

/**
 * Game launch reporting: LaunchListener is the listener a launch may carry to the game screen.
 */
public class GameLaunchReport {

    public interface LaunchListener {
    }
}
