package com.cmcm.cmgame.utils;

/**
 * Extra data a cached card item (app.data.CachedItem) may carry.
 */
public class CachedItemInfo {
}
