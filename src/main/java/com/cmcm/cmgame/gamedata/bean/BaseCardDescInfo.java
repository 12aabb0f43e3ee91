package com.cmcm.cmgame.gamedata.bean;

/**
 * Base of the parsed data of one layout card (what a card's parser keeps for its presenter).
 */
public class BaseCardDescInfo {
}
