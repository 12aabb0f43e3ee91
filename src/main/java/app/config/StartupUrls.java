/*
 * The URL is built once, when the class initialises, from AppEnv.getBaseUrl(), so a base URL that
 * changes later is not picked up.
 */
package app.config;

import com.cmcm.cmgame.utils.AppEnv;

/**
 * 启动接口地址统一定义
 */
public class StartupUrls {
    public static final String startupParamsUrl = AppEnv.getBaseUrl() + "/xyx_sdk/config/startup/params";
}
