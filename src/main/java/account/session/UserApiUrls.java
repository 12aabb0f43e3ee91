/*
 * Holds endpoint URLs for user login, binding, verification and token refresh, plus task-stats and
 * challenge-config addresses. They are interface constants, computed once when the interface is
 * initialized.
 */
package account.session;

import com.cmcm.cmgame.utils.AppEnv;

public interface UserApiUrls {
    String sendVerifyCodeUrl = AppEnv.getBaseUrl() + "/xyx_sdk/user/send_verify_code";
    String checkMobileUrl = AppEnv.getBaseUrl() + "/xyx_sdk/user/check_mobile";
    String loginUrl = AppEnv.getBaseUrl() + "/xyx_sdk/user/login";
    String bindUrl = AppEnv.getBaseUrl() + "/xyx_sdk/user/bind";
    String touristLoginUrl = AppEnv.getBaseUrl() + "/xyx_sdk/user/tourist_login";
    String refreshTokenUrl = AppEnv.getBaseUrl() + "/xyx_sdk/user/refresh_token";
    String authLoginUrl = AppEnv.getBaseUrl() + "/xyx_sdk/user/auth_login";

    /**
     * These four hold exactly the same URLs as checkMobileUrl, sendVerifyCodeUrl, bindUrl and
     * loginUrl.
     */
    String checkMobileUrl2 = AppEnv.getBaseUrl() + "/xyx_sdk/user/check_mobile";
    String sendVerifyCodeUrl2 = AppEnv.getBaseUrl() + "/xyx_sdk/user/send_verify_code";
    String bindUrl2 = AppEnv.getBaseUrl() + "/xyx_sdk/user/bind";
    String loginUrl2 = AppEnv.getBaseUrl() + "/xyx_sdk/user/login";


    /**
     * In test environments these two use fixed test hosts; otherwise they build on ServiceHost.URL
     * rather than AppEnv.getBaseUrl.
     */
    String getStatsUrl = (AppEnv.isTestEnv() ? "http://task-test.example" :
            ServiceHost.URL) + "/aixtask/get_stats";

    String challengeConfigUrl = AppEnv.isTestEnv() ?
            "https://config.example/testconfig/challenge_config/game_challenge.json" :
            ServiceHost.URL + "/h5config/challenge_config/game_challenge.json";
}
