/*
 * Builds the token and anti-addiction certification endpoint URLs on ServiceHost.URL, and picks a
 * base URL by environment.
 */
package account.session;

import com.cmcm.cmgame.utils.AppEnv;

public class GamePayUrls {
    /**
     * 获取游戏 token 的地址
     */
    public static String getTokenUrl() {
        return ServiceHost.URL + "/v1/thirdgame/getToken";
    }

    /**
     * 认证信息提交
     */
    public static String submitCertifyInfoUrl() {
        return ServiceHost.URL + "/v1/thirdgame/antiaddiction/submit_certify_info";
    }

    /**
     * 认证信息获取
     */
    public static String getCertifyInfoUrl() {
        return ServiceHost.URL + "/v1/thirdgame/antiaddiction/get_certify_info";
    }

    /**
     * Evaluated once when the class loads, so a later environment change does not alter it; the
     * getters above build on ServiceHost.URL instead.
     */
    public static final String baseUrl = AppEnv.isTestEnv() ? "http://ops-test.example" :
            AppEnv.getBaseUrl();
}
