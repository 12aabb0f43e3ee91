/*
 * Wraps a layout view around one ad request. Construction stores the Activity, the request config,
 * the app id read from SdkConfig2 and the size. setListener or setRewardVideoListener then picks a
 * controller by that size and starts its load. Static methods handle process-wide setup: initSDK
 * configures SdkConfig2, logging, the reporter and the union AdView on a background runnable,
 * while other statics push a personalization flag to installed networks and set bidding prices in
 * AdConstants. Show, ready-check and destroy calls delegate to whichever controller field is
 * currently non-null.
 */
package com.fenvezo.polyunion.view;

import android.app.Activity;
import android.content.Context;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.fenvezo.polyunion.AdConstants;
import com.fenvezo.polyunion.AdLoopRequestInfo;
import com.fenvezo.polyunion.AdReporter;
import com.fenvezo.polyunion.AdRequestManager;
import com.fenvezo.polyunion.AdUtils;
import com.fenvezo.polyunion.BannerAdManager;
import com.fenvezo.polyunion.InterstitialCacheLoader;
import com.fenvezo.polyunion.RewardVideoAdController;
import com.fenvezo.polyunion.RewardVideoCache;
import com.fenvezo.polyunion.SdkConfig2;
import com.fenvezo.polyunion.SplashAdController;
import com.fenvezo.polyunion.ThreadHelper;
import com.fenvezo.polyunion.bean.AdSource;
import com.fenvezo.polyunion.listener.AdViewListener;
import com.fenvezo.polyunion.listener.RewardVideoListener;
import com.fenvezo.polyunion.newedition.contract.CacheListener;
import com.fenvezo.polyunion.newedition.contract.InitSDKListener;
import com.fenvezo.polyunion.util.Log;
import com.fenvezo.union.util.DeviceUtil;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.kwad.sdk.api.KsAdSDK;
import com.qq.e.comm.managers.setting.GlobalSetting;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdView extends RelativeLayout {
    private Activity activity;
    /**
     * Copied once from the config; createAdByType uses it to choose which controller to build, and
     * onDestroyAd uses it to choose which one to release.
     */
    public int adSize;
    public boolean isAttachtoWindow = false;
    /**
     * If this is true when the view attaches, onAttachedToWindow clears it and asks the banner
     * manager to create its banner, so the request runs only once.
     */
    public boolean shouldRequestBanner = false;
    /**
     * getAdSource reads this holder and returns null while it is unset.
     */
    public AdLoopRequestInfo.AdSourceItem adSourceHolder;
    private final AdRequestConfig requestConfig;
    /**
     * The app id is read once here and never re-read, so loadWhenAppIdValid checks the value
     * SdkConfig2 held when this view was built.
     */
    private final String instanceId;
    private BannerAdManager bannerAd;
    private SplashAdController splashAd;
    private AdRequestManager interstitialAd;
    private RewardVideoAdController rewardVideoAd;
    private AdViewListener adViewListener;
    private RewardVideoListener rewardVideoListener;

    /**
     * 广告视图初始化方法
     *
     * @param activity      需要传入Activity的实例
     * @param requestConfig 广告的配置请使用AdRequestConfig 实体类写入
     */
    public AdView(@NonNull Activity activity, @NonNull AdRequestConfig requestConfig) {
        super(activity);
        this.activity = activity;
        this.requestConfig = requestConfig;
        instanceId = SdkConfig2.getAppId();
        adSize = requestConfig.getAdSize();
    }


    /**
     * Each installed network gets the flag inside its own try block, so a throwable from one SDK
     * is only logged and the remaining networks are still updated. For true the first branch sends
     * a one-element JSON array, name personal_ads_type with value "1"; for false the value is "0".
     */
    public static void enablePersonalizedRecommendAd(boolean enable) {
        if (AdSource.TOUTIAO.isAdSourceInstalled()) {
            try {
                JSONObject itemObject = new JSONObject();
                itemObject.put("name", "personal_ads_type");
                if (enable) {
                    itemObject.put("value", "1");
                } else {
                    itemObject.put("value", "0");
                }
                JSONArray data = new JSONArray();
                data.put(itemObject);
                TTAdSdk.updateAdConfig(new TTAdConfig.Builder().data(data.toString()).build());
            } catch (Throwable t) {
                Log.d(t);
            }
        }

        if (AdSource.GDT.isAdSourceInstalled()) {
            try {
                GlobalSetting.setAgreePrivacyStrategy(enable);
            } catch (Throwable t) {
                Log.d(t);
            }
        }

        if (AdSource.KUAISHOU.isAdSourceInstalled()) {
            try {
                KsAdSDK.setPersonalRecommend(enable);
            } catch (Throwable t) {
                Log.d(t);
            }
        }

    }

    /**
     * 在后台线程初始化聚合SDK，结果通过initListener回调
     */
    public static void initSDK(@NonNull final Context context, @NonNull final InitSDKConfig config, InitSDKListener initListener) {
        Log.d("initPolySDK");
        try {
            // The work runs inside a runnable, so initSDK returns before either listener callback
            // fires, and the callbacks run on whatever thread ThreadHelper uses.
            ThreadHelper.executeInBackground(new Runnable() {
                @Override
                public void run() {
                    // SdkConfig2 is initialised first because the calls below read
                    // getApiDirectDownloadNetworkTypes and isDebug from it.
                    SdkConfig2.init(context.getApplicationContext(), config);
                    Log.init(context.getApplicationContext());
                    AdReporter.setContext(context.getApplicationContext());

                    // A blank app id still leaves SdkConfig2, Log and AdReporter initialised. It
                    // skips the union AdView setup and the startup report, then calls
                    // initializeFail.
                    if (AdUtils.isNotBlank(config.getAppId())) {
                        com.fenvezo.union.AdView.setAllowedNetworkType(SdkConfig2.getApiDirectDownloadNetworkTypes());
                        com.fenvezo.union.AdView.preLoad(context, config.getClientId(), config.getChannelId(), config.getOaidProvider());
                        com.fenvezo.union.AdView.setLogSwitch(config.isLogSwitchOn());
                        com.fenvezo.union.AdView.setIsDebug(SdkConfig2.isDebug());
                        AdReporter.getInstance().reportStartup(config.getAppId());
                        if (initListener != null) {
                            initListener.initializeSucceed();
                        }
                    } else {
                        if (initListener != null) {
                            initListener.initializeFail();
                        }
                        Log.e("initSDK Failed_需要调用AppId()正确设置appid");
                    }
                }
            });
        } catch (Exception e) {
            // This catch only covers a failure to schedule the runnable; exceptions thrown inside
            // run are not handled here.
            if (initListener != null) {
                initListener.initializeFail();
            }
            Log.e("initSDK error", e);
        }
    }

    public static void removeInformation(Context context) {
        // A null context is ignored, and any throwable from the removals is printed rather than
        // thrown.
        if (context == null) {
            return;
        }
        try {
            DeviceUtil.removeDeviceInfo(context);
            context.deleteDatabase("config.db");
        } catch (Throwable cause) {
            cause.printStackTrace();
        }
    }

    public static void setBiddingPrice(int price) {
        // The price is stored in a static field, so it applies to every AdView in the process, not
        // just one instance.
        AdConstants.biddingPrice = price;
    }

    public static void setKSBiddingPrice(int price) {
        AdConstants.ksBiddingPrice = price;
    }

    /**
     * 得到当前展示广告的广告源
     */
    public AdSource getAdSource() {
        if (adSourceHolder == null) {
            return null;
        }
        return adSourceHolder.getAdSource();
    }

    public int getSplashAdMaterialType() {
        // Returns -1 while no splash controller exists, whether because the size is not the splash
        // value, no listener has been set yet, or onDestroyAd cleared it.
        if (splashAd != null) {
            return splashAd.getCurrentAdType();
        }
        return -1;
    }

    public boolean isInterstialAdOk() {
        // Both checks stay false until a listener-triggered load has built the controller, and
        // again after onDestroyAd sets it to null.
        return interstitialAd != null && interstitialAd.isReadyToShow();
    }

    public boolean isRewardVideoOk() {
        return rewardVideoAd != null && rewardVideoAd.isAdAvailable();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        isAttachtoWindow = true;
        if (shouldRequestBanner) {
            shouldRequestBanner = false;
            if (bannerAd != null) {
                bannerAd.createBanner();
            }
        }
    }

    public void onDestroyAd() {
        // Only the controller that matches adSize is destroyed and nulled; 20151022 shares the
        // interstitial branch.
        switch (adSize) {
            case 20151018: {
                if (bannerAd != null) {
                    bannerAd.destroy();
                    bannerAd = null;
                }
                break;
            }
            case 20151019: {
                if (splashAd != null) {
                    splashAd.destroy();
                    splashAd = null;
                }
                break;
            }
            case 20151020:
            case 20151022: {
                if (interstitialAd != null) {
                    interstitialAd.destroy();
                    interstitialAd = null;
                }
                break;
            }

            case 20151021: {
                if (rewardVideoAd != null) {
                    rewardVideoAd.destroy();
                    rewardVideoAd = null;
                }
                break;
            }
            default:
                break;
        }
        // The Activity is dropped in every case. After this, the cache methods return early and
        // any new load attempt takes the notifyAppIdEmpty path.
        activity = null;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching only pauses the banner; the manager is kept.
        if (bannerAd != null) {
            bannerAd.pauseBanner();
        }
    }

    public void refreshBannerNow() {
        if (bannerAd != null) {
            bannerAd.showBanner();
        }
    }

    /**
     * 插屏广告缓存
     *
     * @param cacheListener 缓存结果监听
     */
    public void setInterstialCache(CacheListener cacheListener) {
        // Both the config and a live Activity are required, and the size must equal 20151020.
        if (requestConfig == null || activity == null) {
            Log.i("setRewardVideoCache The incoming parameter is null");
            return;
        }
        if (adSize != 20151020) {
            Log.i("setRewardVideoListener The interface is only suitable for motivational video ads");
            return;
        }
        // Raises the timeout to at least 10000 on the shared config, for example 5000 becomes
        // 10000 while 15000 is kept, so later loads through this config see the raised value too.
        if (requestConfig.getRequestTimeout() < 10000) {
            requestConfig.setRequestTimeout(10000);
        }
        // The loader is not stored in a field, and the view does not track it afterwards.
        new InterstitialCacheLoader(activity, requestConfig, 2, cacheListener);
    }


    /**
     * 用于横幅、开屏、插屏广告的回调设置，并发起广告请求
     *
     * @param adViewListener 广告监听
     */
    public void setListener(AdViewListener adViewListener) {
        // The reward-video size must use setRewardVideoListener instead.
        if (adSize == 20151021) {
            Log.e("setListener接口不适用于激励视频广告");
            return;
        }

        // Only the first non-null listener starts a load; later calls are ignored until
        // notifyAppIdEmpty clears the field on the main thread.
        if (adViewListener == null || this.adViewListener != null) {
            return;
        }
        this.adViewListener = adViewListener;
        // The splash size needs a container before loading. The failure is reported synchronously
        // and the listener stays set, so calling setListener again does not retry.
        if (adSize == 20151019 && requestConfig.getSplashContainer() == null) {
            this.adViewListener.onAdFailed("开屏广告需要先调用setAdContainer()设置容器");
        } else {
            loadWhenAppIdValid();
        }
    }

    /**
     * 激励视频缓存方法
     *
     * @param cacheListener 缓存结果监听
     */
    public void setRewardVideoCache(CacheListener cacheListener) {
        if (requestConfig == null || activity == null) {
            Log.i("setRewardVideoCache The incoming parameter is null");
            return;
        }
        if (adSize != 20151021) {
            Log.i("setRewardVideoListener The interface is only suitable for motivational video ads");
            return;
        }
        // Same minimum of 10000 as in setInterstialCache, also written back into the shared
        // config.
        if (requestConfig.getRequestTimeout() < 10000) {
            requestConfig.setRequestTimeout(10000);
        }
        // The cache is built with the application context rather than the Activity, and it
        // receives the same type value 2 passed to the interstitial loader.
        RewardVideoCache rewardVideoCache = new RewardVideoCache(activity.getApplicationContext());
        rewardVideoCache.setAdType(2);
        rewardVideoCache.startCache(requestConfig, cacheListener);
    }

    /**
     * 激励视频回调设置，并发起广告请求
     *
     * @param rewardVideoListener 激励视频监听
     */
    public void setRewardVideoListener(RewardVideoListener rewardVideoListener) {
        if (adSize != 20151021) {
            Log.e("setRewardVideoListener接口只适用于激励视频广告");
            return;
        }
        // Same first-listener rule as setListener: a null listener or a second listener is
        // ignored.
        if (rewardVideoListener == null || this.rewardVideoListener != null) {
            return;
        }
        this.rewardVideoListener = rewardVideoListener;
        loadWhenAppIdValid();
    }

    public void showInterstialAd(final Activity activity) {
        if (interstitialAd != null) {
            interstitialAd.show(activity);
        }
    }

    public void showInterstialAdByPopup(Activity activity) {
        if (interstitialAd != null) {
            // Uses the controller's show3 path instead of show; nothing happens if no interstitial
            // controller exists.
            interstitialAd.show3(activity);
        }
    }

    public void showRewardVideoAd(Activity activity) {
        if (rewardVideoAd != null) {
            rewardVideoAd.showAd(activity);
        }
    }

    private void loadWhenAppIdValid() {
        // A load needs both a non-blank app id and a non-null Activity, so a view after
        // onDestroyAd reports the same app-id error.
        if (AdUtils.isNotBlank(instanceId) && activity != null) {
            createAdByType();
        } else {
            notifyAppIdEmpty();
        }
    }

    private void notifyAppIdEmpty() {
        // Posting to the main thread keeps listener callbacks there. The
        // banner/splash/interstitial listener takes priority over the reward one, and both are
        // cleared so a new listener can start another attempt.
        ThreadHelper.postToMain(new Runnable() {
            @Override
            public void run() {
                try {
                    if (adViewListener != null) {
                        adViewListener.onAdFailed("40003 error：The application ID is empty");
                    } else if (rewardVideoListener != null) {
                        rewardVideoListener.onAdFailed("40003 error：The application ID is empty");
                    }
                    adViewListener = null;
                    rewardVideoListener = null;
                } catch (Exception e) {
                    Log.e(e);
                }
            }
        });
    }

    private void createAdByType() {
        // Banner, interstitial and reward controllers are simply replaced on each call, while
        // splash destroys any previous controller first. Sizes not listed here, including
        // 20151022, end in the app-id-empty message.
        switch (adSize) {
            case 20151018: {
                bannerAd = new BannerAdManager(activity, adViewListener);
                bannerAd.attachAndRequest(this, requestConfig);
                break;
            }
            case 20151019: {
                //防止多次重入问题
                if (splashAd != null) {
                    splashAd.destroy();
                }
                splashAd = new SplashAdController(activity, adViewListener);
                splashAd.load(this, requestConfig);
                break;
            }

            case 20151020: {
                interstitialAd = new AdRequestManager(activity, adViewListener);
                interstitialAd.loadWithConfig(this, requestConfig);
                break;
            }
            case 20151021: {
                rewardVideoAd = new RewardVideoAdController(activity, rewardVideoListener);
                rewardVideoAd.loadAd(this, requestConfig);
                break;
            }
            default:
                notifyAppIdEmpty();
                break;
        }
    }

    public static String getSDKVersion() {
        // Returns a fixed string compiled into this class.
        return "11.0.0.21";
    }

}
