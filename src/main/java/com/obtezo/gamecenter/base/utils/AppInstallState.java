/*
 * Lists the three install and update states an app can be in.
 */
package com.obtezo.gamecenter.base.utils;

/**
 * App install/update state
 */
public enum AppInstallState {
    APP_NOT_INSTALLED,
    APP_INSTALLED_CAN_UPDATE,
    APP_INSTALLED_NO_UPDATE
}
