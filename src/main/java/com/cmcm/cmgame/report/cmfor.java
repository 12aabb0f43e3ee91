package com.cmcm.cmgame.report;

/**
 * Game launch reporting: cmdo_2 is the listener a launch may carry to the game screen.
 */
public class cmfor {

    public interface cmdo_2 {
    }
}
