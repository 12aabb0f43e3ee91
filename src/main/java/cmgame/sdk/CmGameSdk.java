/*
 * Static entry point of the game SDK. initInternal checks and transforms the AppConfig, copies its
 * flags into SdkGlobals, and starts logging, stats and web-core setup. initAccount then logs in
 * and requests ad and support config, and launchGame and launchGameById open an H5 game. The
 * config, the initialized flag, the account info and the last account-init time are static state
 * shared by every caller. Init must come first: initAccount returns early while initialized is
 * false, and launchGame throws unless SdkGlobals holds an application and a context.
 */
package cmgame.sdk;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Nullable;

import account.info.AccountInfo;
import account.session.ServiceRequest;
import account.session.SessionManager;
import app.config.AppConfig;
import app.config.GameDataCache;
import app.init.SdkInitializer;
import app.log3.Log2;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.utils.SdkGlobals;
import com.cmcm.cmgame.utils.CollectionUtils;
import com.cmcm.cmgame.utils.H5GameOpener;
import com.cmcm.cmgame.utils.ConfigValueTransform;
import com.cmcm.cmgame.utils.AppVersion;

import java.util.ArrayList;
import java.util.List;

import stats.StatsManager;

public class CmGameSdk {

    /**
     * Starts as a fresh default config, so getConfig returns an object even before init;
     * initInternal replaces it with the caller's config.
     */
    public static AppConfig config = createDefaultConfig();

    public static boolean initialized = false;
    public static AccountInfo accountInfo;
    /**
     * Wall-clock millis of the last accepted initAccount call; 0 means none yet, so the first call
     * always passes the repeat check.
     */
    public static long lastInitTime = 0;

    public static void init(Application application, AppConfig sdkConfig,
                            ImageLoader imageLoader) {
        // isInternal false tells SdkGlobals this is not a test environment.
        initInternal(application, sdkConfig, imageLoader, false);
    }

    public static AppConfig getConfig() {
        return config;
    }

    public static void initInternal(
        final Application application, AppConfig sdkConfig, ImageLoader imageLoader,
        final boolean isInternal) {
        // Both checks run before any global is written, so a missing app id or host throws and
        // leaves earlier SDK state as it was.
        if (TextUtils.isEmpty(sdkConfig.getAppId())) {
            throw new IllegalArgumentException("you must supply app_id");
        }

        if (TextUtils.isEmpty(sdkConfig.getAppHost())) {
            throw new IllegalArgumentException("you must supply base url");
        }
        // wrapper whose application context is the application itself
        Context applicationContext = new ContextWrapper(application) {
            @Override
            public Context getApplicationContext() {
                return getBaseContext();
            }
        };
        // The id and host are passed through ConfigValueTransform, and the transformed values, not
        // the raw ones, go to SdkGlobals and are kept in config.
        sdkConfig.setAppId(ConfigValueTransform.apply(sdkConfig.getAppId(), new char[0]));
        SdkGlobals.setAppId(sdkConfig.getAppId());
        sdkConfig.setAppHost(ConfigValueTransform.apply(sdkConfig.getAppHost(), new char[0]));
        SdkGlobals.setBaseUrl(sdkConfig.getAppHost());
        SdkGlobals.setContext(applicationContext);
        SdkGlobals.setTestEnv(isInternal);
        SdkGlobals.setMute(sdkConfig.isMute());
        SdkGlobals.setQuitGameConfirmFlag(sdkConfig.isQuitGameConfirmFlag());
        SdkGlobals.setQuitGameConfirmRecommend(sdkConfig.isQuitGameConfirmRecommend());
        SdkGlobals.setQuitGameConfirmTip(sdkConfig.getQuitGameConfirmTip());
        SdkGlobals.setApplication(application);
        SdkGlobals.setImageLoader(imageLoader);
        SdkGlobals.setScreenOn(sdkConfig.isScreenOn());
        SdkGlobals.setH5Pay(sdkConfig.isH5Pay());

        SdkGlobals.setShowLogin(sdkConfig.isShowLogin());
        SdkGlobals.h(sdkConfig.isShowVip());
        SdkGlobals.setShowLogo(sdkConfig.isShowBaoQuLogo());
        SdkGlobals.setShowGameMenu(sdkConfig.isShowGameMenu());

        SdkGlobals.setFirstPackageSwitch(sdkConfig.isFirstPackageSwitch());
        SdkGlobals.setShowSearch(sdkConfig.isShowSearch());
        SdkGlobals.setShowRewardChallenge(sdkConfig.isShowRewardChallenge());

        // initialized becomes true before the setup steps below, so it stays true even if one of
        // them throws.
        config = sdkConfig;
        initialized = true;

        SdkInitializer.setup();
        com.cmcm.cmgame.common.log.SdkLog.m();
        Log2.info("gamesdk_start", "initCmGameSdk version: " + getSdkVersion());

        StatsReporter.initSdk(application);

        // resetUserSession reads the application from SdkGlobals, so it must follow setApplication
        // above.
        resetUserSession();
        StatsManager.init(application);
        com.cmcm.cmgame.utils.SdkConfigHolder.getInstance().setConfig(config);
    }


    public static void initAccount() {
        if (!initialized) {
            Log2.verbose("gamesdk_start", "please call[init Account] after init");
            return;
        }
        long now = System.currentTimeMillis();
        // ignore calls repeated within 5 seconds
        if (now > 0 && now - lastInitTime < 5*1000) {
            Log2.info("gamesdk_start", "initCmGameAccount repeat called and curTime: "
                + now + " sInitAccountTime: " + lastInitTime);
            return ;
        }
        // Updated only for accepted calls. For example, a call accepted at 10000 ms blocks a call
        // at 13000 (gap 3000 < 5000), but a call at 15000 goes through.
        lastInitTime = now;
        Log2.info("gamesdk_start", "initCmGameAccount right");
        // The token is refreshed only when login reports success, while the background requests
        // below are issued whatever the login result.
        SessionManager.getInstance().login(new LoginCallback() {
            @Override
            public void onResult(Boolean isSuccess, String error) {
                if (isSuccess) {
                    SessionManager.getInstance().refreshToken();
                }
            }
        });
        startBackgroundTasks();

        AppVersion.loadVersionCode();
    }

    public static void startBackgroundTasks() {
        // Reads the config stored by initInternal, or the empty default if init never ran.
        ServiceRequest.requestGameAdConfig(CmGameSdk.getConfig().getAppId(), CmGameSdk.getConfig()
            .isDefaultGameList());
        ServiceRequest.requestConfigSupport();
    }

    public static void resetUserSession() {
        com.cmcm.cmgame.utils.WebCoreUtils.init(SdkGlobals.getApplication());
    }

    public static AppConfig createDefaultConfig() {
        AppConfig appConfig = new AppConfig();
        appConfig.bindPlaceholderConfig(new AppConfig.PlaceholderConfig());
        appConfig.setTtInfo(new AppConfig.TtInfo());
        return appConfig;
    }

    public static void launchGame(GameInfo gameInfo) {
        // Checks the globals set by initInternal rather than the initialized flag.
        if (SdkGlobals.getApplication() == null || SdkGlobals.getContext() == null) {
            Log2.debug("gamesdk_start", "initCmGameSdk failed, check");
            throw new IllegalStateException("initCmGameSdk failed, check");
        }
        // Each launch resets the session and refreshes its token before the game opens.
        SessionManager.getInstance().reset();
        SessionManager.getInstance().refreshToken();

        H5GameOpener.open(gameInfo, null);
    }

    public static void launchGameById(String gameId) {
        List<String> gameIdList = new ArrayList<>();
        gameIdList.add(gameId);
        // Only the first returned GameInfo is launched; an empty result shows a not-supported
        // toast built from the SDK context.
        GameDataCache.resolveGames(gameIdList, new GameDataCache.GamesCallback() {
            @Override
            public void onGamesLoaded(List<GameInfo> gameList) {
                if (CollectionUtils.isNotEmpty(gameList)) {
                    CmGameSdk.launchGame(gameList.get(0));
                } else {
                    Context context = SdkGlobals.getContext();
                    Toast.makeText(context, context.getString(R.string.cmgame_sdk_not_support_game),
                        Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Returns the static field as it stands, which may be null, as the annotation marks.
     */
    public static @Nullable AccountInfo getAccountInfo() {
        return accountInfo;
    }

    public static String getSdkVersion() {
        return SdkGlobals.getSdkVersion();
    }
}
