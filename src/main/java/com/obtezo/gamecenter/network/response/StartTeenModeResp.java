package com.obtezo.gamecenter.network.response;

/**
 * Declares no fields of its own; it carries only what BaseInfo holds.
 */
public final class StartTeenModeResp extends BaseInfo {
}
