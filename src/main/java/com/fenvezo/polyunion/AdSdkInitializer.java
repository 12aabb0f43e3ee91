/*
 * Initializes ad SDKs on demand, one for each AdSource value, and builds bid tokens for the
 * sources that bid. initSource switches on the item's AdSource, passes the application context to
 * that SDK, marks the AdSource initialized and reports success. Most cases do this right after the
 * SDK's init call returns. TOUTIAO and TANX do it only inside their SDK's own init listener. The
 * initialized flag lives on the shared AdSource value, so it carries over to later items and
 * requests of the same source.
 */
package com.fenvezo.polyunion;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import com.fenvezo.polyunion.bean.AdSource;
import com.fenvezo.polyunion.listener.InitCallback;
import com.fenvezo.polyunion.util.Log;
import com.fenvezo.union.AdView;
import com.alimm.tanx.core.TanxInitListener;
import com.alimm.tanx.ui.TanxConfig;
import com.alimm.tanx.ui.TanxSdk;
import com.alimm.tanx.ui.constant.SettingConfig;
import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsCustomController;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.SdkConfig;
import com.qq.e.comm.managers.GDTAdSdk;

import org.json.JSONObject;

public class AdSdkInitializer {

    private static AdSdkInitializer instance = null;

    /**
     * Creates the single instance lazily, taking the class lock only while the field is still
     * null.
     */
    public static AdSdkInitializer getInstance() {
        if (instance == null) {
            synchronized (AdSdkInitializer.class) {
                if (instance == null) {
                    instance = new AdSdkInitializer();
                }
            }
        }

        return instance;
    }

    private AdSdkInitializer() {

    }

    public void initSource(Context context, AdLoopRequestInfo.AdSourceItem item,
                           InitCallback callback) {
        // Fails with code -1 before touching item. Item itself must not be null, because the
        // switch below dereferences it.
        if (context == null || context.getApplicationContext() == null) {
            if (callback != null) {
                callback.fail(-1, "Context is null!");
            }
            return;
        }

        // initTanx casts this context to Application, so it has to stay the application context
        // and not the caller's context.
        Context ctx = context.getApplicationContext();
        switch (item.getAdSource()) {
            case FENVEZO:
                AdView.preLoad(ctx);
                // The source is marked initialized as soon as preLoad returns; no result from
                // preLoad is checked.
                item.getAdSource().setInitialized(true);
                if (callback != null) {
                    callback.success(item);
                }
                break;
            case BAIDU:
                initBaidu(ctx, item.getAppId());
                item.getAdSource().setInitialized(true);
                if (callback != null) {
                    callback.success(item);
                }
                break;
            case GDT:
                GDTAdSdk.init(ctx, item.getAppId());
                item.getAdSource().setInitialized(true);
                if (callback != null) {
                    callback.success(item);
                }
                break;
            case KUAISHOU:
                // The custom controller denies location reads and allows reading the
                // installed-package list.
                KsAdSDK.init(ctx, new SdkConfig.Builder()
                        .appId(item.getAppId())
                        .showNotification(true)
                        .customController(new KsCustomController() {
                            @Override
                            public boolean canReadLocation() {
                                return false;
                            }
                            @Override
                            public boolean canReadInstalledPackages() {
                                return true;
                            }
                        })
                        .build());
                item.getAdSource().setInitialized(true);
                if (callback != null) {
                    callback.success(item);
                }
                break;
            case TOUTIAO:
                // Here the initialized flag and the success callback are set only in TTAdSdk's own
                // callback, so this AdSource counts as uninitialized until that callback runs. The
                // controller never allows location, and allows phone state, Wi-Fi state and
                // storage only when the app holds the matching permission.
                TTAdSdk.init(ctx, new TTAdConfig.Builder()
                        .appId(item.getAppId())
                        .useTextureView(true) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                        .appName(SdkConfig2.getTtAppName())
                        .titleBarTheme(SdkConfig2.getTtLoadingTheme())
                        .allowShowNotify(true) //是否允许sdk展示通知栏提示
                        .allowShowPageWhenScreenLock(false) //是否在锁屏场景支持展示广告落地页
                        .customController(new TTCustomController() {
                            @Override
                            public boolean isCanUseLocation() {
                                return false;
                            }

                            @Override
                            public boolean isCanUsePhoneState() {
                                return AdUtils.hasPermission(ctx, Manifest.permission.READ_PHONE_STATE);
                            }

                            @Override
                            public boolean isCanUseWifiState() {
                                return AdUtils.hasPermission(ctx, Manifest.permission.ACCESS_WIFI_STATE);
                            }

                            @Override
                            public boolean isCanUseWriteExternal() {
                                return AdUtils.hasPermission(ctx, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            }

                        })
                        .directDownloadNetworkType(SdkConfig2.getTtAllowedNetworkTypes())
                        .supportMultiProcess(false)
                        .build(), new TTAdSdk.InitCallback() {
                    @Override
                    public void success() {
                        item.getAdSource().setInitialized(true);
                        if (callback != null) {
                            callback.success(item);
                        }
                    }

                    @Override
                    public void fail(int code, String msg) {
                        Log.i("穿山甲初始化失败" + code + msg);
                        if (callback != null) {
                            callback.fail(code, msg);
                        }

                    }
                });
                break;
            case TANX:
                // TANX builds its own configuration and reports through the same callback; see
                // initTanx.
                initTanx(ctx, item, callback);
                break;
            case EC:
                // The item's app id is passed in as the slot id of this config.
                AdRequestConfig2 config2 = new AdRequestConfig2.Builder()
                        .setSlotId(item.getAppId())
                        .build();
                AdSdkManager.init(ctx, config2);
                item.getAdSource().setInitialized(true);
                if (callback != null) {
                    callback.success(item);
                }
                break;
            // Any other AdSource fails with -1 and an empty message and is never marked
            // initialized.
            default:
                if (callback != null) {
                    callback.fail(-1, "");
                }
                break;
        }

    }

    /**
     * Uses the item's slot id, not its app id, as the SDK app id, and takes the name, key and
     * debug flags from SdkConfig2. The context must be an Application, or the cast at the init
     * call throws ClassCastException. The AdSource is marked initialized only in succ; error
     * reports -1 with the SDK's message.
     */
    public void initTanx(@NonNull Context context, AdLoopRequestInfo.AdSourceItem item,
                         InitCallback callback) {
        TanxConfig config = new TanxConfig.Builder()
                .appName(SdkConfig2.getTtAppName()) //应用名称
                .appId(item.getSlotId()) //媒体id
                .appKey(SdkConfig2.getTanxAppKey()) // 媒体app key
                .idAllSwitch(true)
                .netDebug(SdkConfig2.isDebug())
                .debug(SdkConfig2.isDebug())
                .imageLoader(new GlideImageLoader())
                .dark(new SettingConfig().setNightConfig()).build();
        TanxSdk.init((Application) context, config, new TanxInitListener() {
            @Override
            public void succ() {
                item.getAdSource().setInitialized(true);
                if (callback != null) {
                    callback.success(item);
                }
            }

            @Override
            public void error(String errMsg) {
                if (callback != null) {
                    callback.fail(-1, errMsg);
                }
            }
        });
    }

    /**
     * HTTPS is on only when SdkConfig2 is not in debug mode. Device-ID access follows
     * READ_PHONE_STATE, and location is always denied. Storage follows WRITE_EXTERNAL_STORAGE only
     * on API 23 to 28, where it is a runtime permission, and is granted outright on other levels.
     * The app list is always allowed.
     */
    private void initBaidu(Context context, String appId) {
        if (context == null) {
            return;
        }
        new BDAdConfig.Builder()
                // 设置是否使用https加密传输
                .setHttps(!SdkConfig2.isDebug())
                // 设置appsid
                .setAppsid(appId)
                .build(context)
                .init();

        MobadsPermissionSettings.setPermissionReadDeviceID(AdUtils.hasPermission(context,
                Manifest.permission.READ_PHONE_STATE));

        MobadsPermissionSettings.setPermissionLocation(false);
        if (Build.VERSION.SDK_INT >= 23 && Build.VERSION.SDK_INT < 29) {
            MobadsPermissionSettings.setPermissionStorage(AdUtils.hasPermission(context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE));
        } else {
            MobadsPermissionSettings.setPermissionStorage(true);
        }

        MobadsPermissionSettings.setPermissionAppList(true);
    }

    /**
     * Both outcomes are ignored, so a caller can learn the result only by checking the AdSource's
     * initialized flag later.
     */
    public void initQuietly(Context context, AdLoopRequestInfo.AdSourceItem item) {
        getInstance().initSource(context, item, new InitCallback() {
            @Override
            public void success(AdLoopRequestInfo.AdSourceItem source) {
                // Do nothing, init quietly.
            }

            @Override
            public void fail(int errorCode, String errorMsg) {
                // Do nothing, init quietly.
            }
        });
    }

    /**
     * Only GDT and KUAISHOU count as bidding sources, the same two cases buildBidToken handles.
     */
    public static boolean supportsBidding(AdSource source) {
        switch (source) {
            case GDT:
            case KUAISHOU:
                return true;
            default:
                return false;
        }
    }

    /**
     * Returns null for any other source, and also when the per-source helper fails.
     */
    public static JSONObject buildBidToken(AdSource source, String appId) {
        JSONObject data = null;
        switch (source) {
            case GDT:
                data = gdtBidToken(appId);
                break;

            case KUAISHOU:
                data = ksBidToken(appId);
                break;
        }
        return data;
    }

    /**
     * Any Throwable thrown while building the token gives null instead of a partly filled object.
     * getBuyerId is called with null.
     */
    public static JSONObject gdtBidToken(String appId) {
        try {
            JSONObject result = new JSONObject();
            result.put("buyerId", GDTAdSdk.getGDTAdManger().getBuyerId(null));
            result.put("sdkInfo", GDTAdSdk.getGDTAdManger().getSDKInfo(appId));
            return result;
        } catch (Throwable th) {
            return null;
        }
    }

    /**
     * appId must parse as a long. A non-numeric id throws NumberFormatException, which the catch
     * turns into a null result.
     */
    public static JSONObject ksBidToken(String appId) {
        try {
            KsLoadManager mgr = KsAdSDK.getLoadManager();
            KsScene scene = new KsScene.Builder(Long.parseLong(appId)).build();
            JSONObject result = new JSONObject();
            result.put("token", mgr.getBidRequestToken(scene));
            return result;
        } catch (Throwable th) {
            return null;
        }

    }
}
