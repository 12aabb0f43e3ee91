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
import com.cmcm.cmgame.utils.e0_2;
import com.cmcm.cmgame.utils.i0_2;
import com.cmcm.cmgame.utils.k0_2;
import com.cmcm.cmgame.utils.t0_2;
import com.cmcm.cmgame.utils.x0_2;

import java.util.ArrayList;
import java.util.List;

import stats.StatsManager;

public class CmGameSdk {

    public static AppConfig config = createDefaultConfig();

    public static boolean initialized = false;
    public static AccountInfo accountInfo;
    public static long lastInitTime = 0;

    public static void init(Application application, AppConfig sdkConfig,
                            ImageLoader imageLoader) {
        initInternal(application, sdkConfig, imageLoader, false);
    }

    public static AppConfig getConfig() {
        return config;
    }

    public static void initInternal(
        final Application application, AppConfig sdkConfig, ImageLoader imageLoader,
        final boolean isInternal) {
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
        sdkConfig.setAppId(t0_2.a(sdkConfig.getAppId(), new char[0]));
        e0_2.q(sdkConfig.getAppId());
        sdkConfig.setAppHost(t0_2.a(sdkConfig.getAppHost(), new char[0]));
        e0_2.F(sdkConfig.getAppHost());
        e0_2.p(applicationContext);
        e0_2.H(isInternal);
        e0_2.B(sdkConfig.isMute());
        e0_2.e(sdkConfig.isQuitGameConfirmFlag());
        e0_2.g(sdkConfig.isQuitGameConfirmRecommend());
        e0_2.K(sdkConfig.getQuitGameConfirmTip());
        e0_2.o(application);
        e0_2.r(imageLoader);
        e0_2.k(sdkConfig.isScreenOn());
        e0_2.L(sdkConfig.isH5Pay());

        e0_2.X(sdkConfig.isShowLogin());
        e0_2.h(sdkConfig.isShowVip());
        e0_2.D(sdkConfig.isShowBaoQuLogo());
        e0_2.N(sdkConfig.isShowGameMenu());

        e0_2.t(sdkConfig.isFirstPackageSwitch());
        e0_2.c(sdkConfig.isShowSearch());
        e0_2.d0(sdkConfig.isShowRewardChallenge());

        config = sdkConfig;
        initialized = true;

        SdkInitializer.setup();
        com.cmcm.cmgame.common.log.b_2.m();
        Log2.info("gamesdk_start", "initCmGameSdk version: " + getSdkVersion());

        StatsReporter.initSdk(application);

        resetUserSession();
        StatsManager.init(application);
        com.cmcm.cmgame.utils.n.a().b(config);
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
        lastInitTime = now;
        Log2.info("gamesdk_start", "initCmGameAccount right");
        SessionManager.getInstance().login(new LoginCallback() {
            @Override
            public void onResult(Boolean isSuccess, String error) {
                if (isSuccess) {
                    SessionManager.getInstance().refreshToken();
                }
            }
        });
        startBackgroundTasks();

        x0_2.d();
    }

    public static void startBackgroundTasks() {
        ServiceRequest.requestGameAdConfig(CmGameSdk.getConfig().getAppId(), CmGameSdk.getConfig()
            .isDefaultGameList());
        ServiceRequest.requestConfigSupport();
    }

    public static void resetUserSession() {
        com.cmcm.cmgame.utils.l_2.d(e0_2.J());
    }

    public static AppConfig createDefaultConfig() {
        AppConfig appConfig = new AppConfig();
        appConfig.bindPlaceholderConfig(new AppConfig.PlaceholderConfig());
        appConfig.setTtInfo(new AppConfig.TtInfo());
        return appConfig;
    }

    public static void launchGame(GameInfo gameInfo) {
        if (e0_2.J() == null || e0_2.E() == null) {
            Log2.debug("gamesdk_start", "initCmGameSdk failed, check");
            throw new IllegalStateException("initCmGameSdk failed, check");
        }
        SessionManager.getInstance().reset();
        SessionManager.getInstance().refreshToken();

        k0_2.a(gameInfo, null);
    }

    public static void launchGameById(String gameId) {
        List<String> gameIdList = new ArrayList<>();
        gameIdList.add(gameId);
        GameDataCache.resolveGames(gameIdList, new GameDataCache.GamesCallback() {
            @Override
            public void onGamesLoaded(List<GameInfo> gameList) {
                if (i0_2.b(gameList)) {
                    CmGameSdk.launchGame(gameList.get(0));
                } else {
                    Context context = e0_2.E();
                    Toast.makeText(context, context.getString(R.string.cmgame_sdk_not_support_game),
                        Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public static @Nullable AccountInfo getAccountInfo() {
        return accountInfo;
    }

    public static String getSdkVersion() {
        return e0_2.b();
    }
}
