/*
 * Turns ad objects from several ad SDKs into flat JSON objects that share keys such as title,
 * desc, ecpm, ecpm_level, action, media_type, media_style and the app_* fields. It also builds
 * request envelopes from device, app and ad-source data, and posts event reports as JSON. Each
 * build method returns a new JSONObject, which is empty on null input, and swallows exceptions, so
 * a failing put keeps only the keys added before it. buildAdJson picks a builder from the source's
 * enum and the ad's runtime type. reportEvent feeds postJson, which sends through one lazily built
 * OkHttpClient that every caller shares.
 */
package com.fenvezo.polyunion;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.fenvezo.polyunion.util.Log;
import com.fenvezo.union.AdView;
import com.fenvezo.union.NativeVideoResponse;
import com.alimm.tanx.core.ad.ad.feed.ITanxFeedAd;
import com.alimm.tanx.core.ad.bean.CreativeItem;
import com.alimm.tanx.ui.ad.express.feed.ITanxFeedExpressAd;
import com.alimm.tanx.ui.ad.express.reward.ITanxRewardExpressAd;
import com.alimm.tanx.ui.ad.express.splash.ITanxSplashExpressAd;
import com.alimm.tanx.ui.ad.express.table.screen.ITanxTableScreenExpressAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.SplashAd;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.comm.pi.AdData;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * All members are static, and the only state is the cached app info plus the shared HTTP client.
 * Both are filled on first use and then kept in static fields for every later call.
 */
public class AdJsonHelper {

    /**
     * Filled by loadAppInfo; it stays 0 if reading package info fails, and buildAppInfoJson then
     * sends 0 as v_code.
     */
    private static int appVersionCode;
    /**
     * Read only as a cache flag: loadAppInfo reads package info again while this or appPackageName
     * is still null.
     */
    private static String appVersionName;
    private static String appPackageName;
    /**
     * Built once by getHttpClient and reused for every report, so all calls share the same
     * timeouts and interceptors; it is null until getHttpClient first runs.
     */
    private static OkHttpClient httpClient;

    /**
     * Builds the client lazily with double-checked locking; callers go through this method rather
     * than the field, which stays null until the first call.
     */
    public static OkHttpClient getHttpClient() {
        if (httpClient == null) {
            // The lock is the AdJsonHelper class object, so it is shared with any other code that
            // synchronizes on AdJsonHelper.class. The inner null check stops a thread that waited
            // on the lock from building a second client.
            synchronized (AdJsonHelper.class) {
                if (httpClient == null) {
                    // Connects and writes time out after 3 s and reads after 2 s, so a slow
                    // tracking endpoint ends quickly in onFailure instead of holding a dispatcher
                    // thread.
                    OkHttpClient.Builder builder = new OkHttpClient.Builder().connectTimeout(3000, TimeUnit.MILLISECONDS)
                            .writeTimeout(3000, TimeUnit.MILLISECONDS)
                            .readTimeout(2000, TimeUnit.MILLISECONDS);
                    // OkHttp runs application interceptors in the order they were added, so
                    // EncryptionInterceptor is outermost. LogInterceptor therefore sees the
                    // request as EncryptionInterceptor passes it down the chain, and sees the
                    // response before EncryptionInterceptor gets it back.
                    builder.addInterceptor(new EncryptionInterceptor());
                    builder.addInterceptor(new LogInterceptor());
                    httpClient = builder.build();
                }
            }
        }
        return httpClient;
    }

    /**
     * Maps a NativeUnifiedADData to the shared keys and adds the download fields only for app ads.
     * Any exception from an SDK getter or from put stops filling early, and the partial object is
     * returned.
     */
    public static JSONObject buildUnifiedNativeJson(NativeUnifiedADData adData) {
        JSONObject json = new JSONObject();
        if (adData == null) {
            return json;
        }
        // One try covers every put, so an exception part way through keeps whatever was added
        // before it, e.g. title and desc survive a failure in the media block.
        try {
            json.put("title", adData.getTitle());
            json.put("desc", adData.getDesc());
            json.put("ecpm", adData.getECPM());
            json.put("ecpm_level", adData.getECPMLevel());

            //交互方式,2-标准，3-下载类
            if (adData.isAppAd()) {
                // action is 3 for app ads and 2 for the rest; the apk-url based builders below use
                // the same two codes.
                json.put("action", 3);
                //下载类字段
                //下载状态
                json.put("app_status", getGdtAppStatus(adData));
                //app下载进度
                json.put("app_progress", adData.getProgress());
                //app下载/安装量
                String appCount = "" + adData.getDownloadCount();
                // The download count is turned into text by concatenation, so app_count is a JSON
                // string, e.g. 1200 becomes "1200".
                json.put("app_count", appCount);
                //app评分
                json.put("app_score", (double)adData.getAppScore());
                // If the package name comes back null, org.json's put removes app_pkg instead of
                // storing a null value.
                String packageName = AdFilterUtils.getPackageNameFromQuery(adData.getApkInfoUrl());
                json.put("app_pkg", packageName);
                //app价格
                if (!Double.isNaN(adData.getAppPrice()) && !Double.isInfinite(adData.getAppPrice())) {
                    json.put("app_price", adData.getAppPrice());
                }
            } else {
                json.put("action", 2);
            }
            //媒体类型
            int adPatternType = adData.getAdPatternType();
            // adPatternType maps 2 to video with duration, 1 to image style 1, 3 to image style 3
            // and 4 to image style 2. Any other value gives media_type -1 with no style; only the
            // image cases add icon and img.
            switch (adPatternType) {
                case 2: {  //视频类型
                    json.put("media_type", 2);
                    json.put("duration", adData.getVideoDuration());
                    break;
                }
                case 1: {  //图文类型
                    json.put("media_type", 1);
                    //媒体类型：大图
                    json.put("media_style", 1);
                    //图标
                    json.put("icon", adData.getIconUrl());
                    //封面图
                    json.put("img", adData.getImgUrl());
                    break;
                }
                case 3: {  //三小图类型
                    json.put("media_type", 1);
                    //媒体类型：三小图
                    json.put("media_style", 3);
                    //图标
                    json.put("icon", adData.getIconUrl());
                    //封面图
                    json.put("img", adData.getImgUrl());

                    // img_list is written only when the SDK list has entries, so a null or empty
                    // list leaves the key out rather than sending an empty array.
                    JSONArray imgList = new JSONArray();
                    List<String> list = adData.getImgList();
                    if (list != null && !list.isEmpty()) {
                        for (String url : list) {
                            imgList.put(url);
                        }
                        json.put("img_list", imgList);
                    }
                    break;
                }
                case 4: {
                    json.put("media_type", 1);
                    json.put("media_style", 2);
                    //图标
                    json.put("icon", adData.getIconUrl());
                    //封面图
                    json.put("img", adData.getImgUrl());
                    break;
                }
                default:
                    //未知媒体类型
                    json.put("media_type", -1);
                    break;
            }

        } catch (Exception e) {
        }
        return json;
    }

    /**
     * Builds the media block from the cached package info and SdkConfig2; a null context gives an
     * empty object. loadAppInfo runs first so the static fields are set before they are read.
     */
    public static JSONObject buildAppInfoJson(Context context) {
        JSONObject json = new JSONObject();
        if (context == null) {
            return json;
        }

        try {
            // When loading fails, v_code is still written as 0, while a null package name is
            // dropped by put.
            loadAppInfo(context);

            //应用版本号
            json.put("v_code", appVersionCode);
            //应用包名
            json.put("package", appPackageName);
            // A null from SdkConfig2 drops the key, because org.json's put removes a mapping when
            // given null.
            json.put("clientid", SdkConfig2.getClientId());
            //渠道号
            json.put("channel", SdkConfig2.getChannelId());
        } catch (Exception e) {
        }
        return json;
    }

    /**
     * Sends to ApiUrls.getTrackingUrl(); see reportEventToUrl for how the body is laid out.
     */
    public static void reportEvent(Context context, AdLoopRequestInfo.AdSourceItem adSourceItem, String eid, Map<String, String> edata, JSONObject obj) {
        reportEventToUrl(context, adSourceItem, eid, edata, obj, ApiUrls.getTrackingUrl());
    }

    /**
     * Adds eid, edata and render_type to temp, or to a new object when temp is null, then posts
     * the result. temp is changed in place, so the caller sees these keys afterwards. An error
     * while building is swallowed and nothing is sent.
     */
    public static void reportEventToUrl(Context context, AdLoopRequestInfo.AdSourceItem adSourceItem, String eid,
                                      Map<String, String> edata, JSONObject temp, @NonNull final String url) {
        try {
            JSONObject edataJson = new JSONObject();
            // Each map entry becomes a string field of edata, and an entry with a null value is
            // dropped by put. A null map still sends an empty edata object, e.g. {"a":"1"} is
            // copied as {"a":"1"}.
            if (edata != null) {
                for (Map.Entry<String, String> edataItem : edata.entrySet()) {
                    edataJson.put(edataItem.getKey(), edataItem.getValue());
                }
            }
            JSONObject json = temp == null ? new JSONObject() : temp;
            json.put("eid", eid);
            json.put("edata", edataJson);

            if (adSourceItem != null) {
                // render_type is 0 for style 1 and 1 for any other style; without an ad source
                // item the key is omitted.
                if (adSourceItem.getStyle() == 1) {
                    json.put("render_type", 0);
                } else {
                    json.put("render_type", 1);
                }
            }
            // The body is serialized here, before the asynchronous send, so later changes to temp
            // don't reach the request or the log lines.
            final String body = json.toString();
            postJson(context, eid, url, body);
        } catch (Exception e) {
        }
    }
    /**
     * Queues an asynchronous POST and returns at once; the outcome is only logged, on OkHttp's
     * callback thread. eid and body are captured so that the log lines can name the event.
     */
    private static void postJson(Context context, final String eid, String url, String body) {
        try {
            // The charset parameter makes RequestBody.create encode the body as UTF-8.
            MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
            RequestBody requestBody = RequestBody.create(mediaType, body);
            //添加header
            Request.Builder builder = new Request.Builder().url(url).addHeader("Content-Type", "application/json")
                    .addHeader("User-Agent", AdUtils.getUserAgent(context)).post(requestBody);
            Request request = builder.build();

            // The callbacks only log and release resources, so running them off the main thread
            // needs no handoff.
            getHttpClient().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(@NonNull Call call, @NonNull IOException e) {
                    // A network failure or timeout logs the eid, the body and the stack trace; the
                    // report is not retried.
                    Log.i("<" + eid + "> FAILED: " + body);
                    StringWriter writer = new StringWriter();
                    e.printStackTrace(new PrintWriter(writer));
                    Log.i(writer.toString());
                    if (call != null) {
                        call.cancel();
                    }
                }

                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response) {
                    // A non-2xx status is logged as a failure too; only isSuccessful, meaning
                    // codes 200 to 299, counts as success.
                    if (response != null && response.isSuccessful()) {
                        Log.i("<" + eid + "> SUCCESS: " + response.code() + "Response: " + body);
                    } else {
                        Log.i("<" + eid + "> FAILED: " + response.code() + " Response: " + body);
                    }
                    // Closing the response frees its connection for reuse; without it the shared
                    // client would keep connections tied up.
                    if (response != null) {
                        response.close();
                    }
                }
            });
        } catch (Throwable e) {
            // Reached when building or queuing the request fails before enqueue returns, e.g.
            // Request.Builder.url throwing IllegalArgumentException for a malformed url. It uses
            // the same log format as onFailure.
            Log.i("<" + eid + "> FAILED: " + body);
            StringWriter writer = new StringWriter();
            e.printStackTrace(new PrintWriter(writer));
            Log.i(writer.toString());
        }
    }

    /**
     * For a splash ad this adds only bid level, price, package and action.
     */
    public static JSONObject buildGdtSplashJson(SplashAD splashAD) {
        JSONObject json = new JSONObject();
        if (splashAD == null) {
            return json;
        }
        try {
            json.put("ecpm_level", splashAD.getECPMLevel());
            json.put("ecpm", splashAD.getECPM());

            String packageName = AdFilterUtils.getPackageNameFromQuery(splashAD.getApkInfoUrl());
            json.put("app_pkg", packageName);

            // action is 3 when getApkInfoUrl is non-empty and 2 otherwise, the same test the other
            // interstitial, express, reward and banner builders use.
            if (!TextUtils.isEmpty(splashAD.getApkInfoUrl())) {
                json.put("action", 3);
            } else {
                json.put("action", 2);
            }
        } catch (Exception e) {
        }
        return json;
    }

    /**
     * Maps a NativeResponse; app fields and action 3 are added only when
     * AdFilterUtils.isAppInfoComplete accepts the response, and action is 2 otherwise.
     */
    public static JSONObject buildBaiduNativeJson(NativeResponse response) {
        JSONObject json = new JSONObject();
        if (response == null) {
            return json;
        }
        try {
            json.put("title", response.getTitle());
            json.put("desc", response.getDesc());
            json.put("ecpm_level", response.getECPMLevel());
            //logo
            json.put("logo", response.getAdLogoUrl());
            //广告来源
            json.put("source", response.getBrandName());

            // img_list is set here for every material type, and the NORMAL case below writes it
            // again from the same getter.
            List<String> imgList = response.getMultiPicUrls();
            if (imgList != null && !imgList.isEmpty()) {
                JSONArray array = new JSONArray();
                for (String url : imgList) {
                    array.put(url);
                }
                json.put("img_list", array);
            }

            // Unlike the apk-url test used elsewhere, the download branch here depends on the
            // completeness check, so partial app info is sent as action 2 with no app fields.
            if (AdFilterUtils.isAppInfoComplete(response)) {
                json.put("action", 3);
                //下载应用icon
                json.put("icon", response.getIconUrl());
                //应用名称
                json.put("app_name",response.getBrandName());
                //应用包名
                json.put("app_pkg",response.getAppPackage());
                //应用版本
                json.put("app_ver",response.getAppVersion());
                //应用大小
                json.put("app_size",response.getAppSize());
                //下载状态
                json.put("app_status",getBaiduAppStatus(response));

            } else {
                json.put("action", 2);
            }

            //媒体类型
            NativeResponse.MaterialType type = response.getMaterialType();
            // Switching on a null enum throws NullPointerException, which the outer catch
            // swallows, so media_type is left out while the keys above stay. VIDEO gives
            // media_type 2 with url and duration, NORMAL gives 1 with images, and other types give
            // -1.
            switch (type) {
                case VIDEO: {  //视频类型
                    json.put("media_type", 2);
                    String videoUrl = response.getVideoUrl();
                    json.put("video_url", videoUrl);
                    //视频时长
                    json.put("duration", response.getDuration());
                    break;
                }
                case NORMAL: {  //图文类型
                    json.put("media_type", 1);
                    //图片地址
                    String imgUrl = response.getImageUrl();
                    // img is written only when AdUtils.isNotBlank accepts the url.
                    if (AdUtils.isNotBlank(imgUrl)) {
                        json.put("img", imgUrl);
                    }
                    List<String> list = response.getMultiPicUrls();
                    if(list!=null && !list.isEmpty()){
                        JSONArray array = new JSONArray();
                        for (String url : list) {
                            array.put(url);
                        }
                        json.put("img_list", array);
                    }
                    break;
                }
                default:
                    json.put("media_type", -1);
                    break;
            }

        } catch (Exception e) {
        }
        return json;
    }

    /**
     * The pattern type maps as in buildUnifiedNativeJson, but no icon, image or duration is added.
     */
    public static JSONObject buildGdtInterstitialJson(UnifiedInterstitialAD interstitialAD) {
        JSONObject json = new JSONObject();
        if (interstitialAD == null) {
            return json;
        }
        try {
            json.put("ecpm", interstitialAD.getECPM());

            json.put("ecpm_level", interstitialAD.getECPMLevel());

            String packageName = AdFilterUtils.getPackageNameFromQuery(interstitialAD.getApkInfoUrl());
            json.put("app_pkg", packageName);

            if (!TextUtils.isEmpty(interstitialAD.getApkInfoUrl())) {
                json.put("action", 3);
            } else {
                json.put("action", 2);
            }

            //媒体类型
            int adPatternType = interstitialAD.getAdPatternType();
            switch (adPatternType) {
                case 2: {  //视频类型
                    json.put("media_type", 2);
                    break;
                }
                case 1: {  //图文类型
                    json.put("media_type", 1);
                    //媒体类型：大图
                    json.put("media_style", 1);
                    break;
                }
                case 3: {  //三小图类型
                    json.put("media_type", 1);
                    //媒体类型：三小图
                    json.put("media_style", 3);
                    break;
                }
                case 4: {
                    json.put("media_type", 1);
                    json.put("media_style", 2);
                    break;
                }
                default:
                    //未知媒体类型
                    json.put("media_type", -1);
                    break;
            }

        } catch (Exception e) {
        }
        return json;
    }

    /**
     * Reads fields from the view's bound AdData; if getBoundData returns null the result stays
     * empty even though the view is not null. Unlike most builders, this one prints the stack
     * trace of a caught exception.
     */
    public static JSONObject buildGdtExpressJson(NativeExpressADView adView) {
        JSONObject json = new JSONObject();
        if (adView == null) {
            return json;
        }
        try {
            AdData adData = adView.getBoundData();
            if (adData != null) {
                json.put("title", adData.getTitle());
                json.put("desc", adData.getDesc());
                json.put("ecpm", adData.getECPM());
                json.put("ecpm_level", adData.getECPMLevel());

                // Package and action come from the view's apk info url, not from the AdData.
                String packageName = AdFilterUtils.getPackageNameFromQuery(adView.getApkInfoUrl());
                json.put("app_pkg", packageName);

                if (!TextUtils.isEmpty(adView.getApkInfoUrl())) {
                    json.put("action", 3);
                } else {
                    json.put("action", 2);
                }

                //媒体类型
                int adPatternType = adData.getAdPatternType();
                switch (adPatternType) {
                    case 2: {  //视频类型
                        json.put("media_type", 2);
                        json.put("duration", adData.getVideoDuration());
                        break;
                    }
                    case 1: {  //图文类型
                        json.put("media_type", 1);
                        //媒体类型：大图
                        json.put("media_style", 1);
                        break;
                    }
                    case 3: {  //三小图类型
                        json.put("media_type", 1);
                        //媒体类型：三小图
                        json.put("media_style", 3);
                        break;
                    }
                    case 4: {
                        json.put("media_type", 1);
                        json.put("media_style", 2);
                        break;
                    }
                    default:
                        //未知媒体类型
                        json.put("media_type", -1);
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Delegates entirely to AdView.getDeviceInfo; the result becomes the device block of
     * buildRequestJson.
     */
    public static JSONObject buildDeviceJson(Context context) {
        return AdView.getDeviceInfo(context);
    }

    /**
     * Each entry is dspId_appId_status, with the app id taken from SdkConfig2, e.g. dsp 12, app A1
     * and status 3 give "12_A1_3". A null list throws inside the try and returns an empty array,
     * and a failure midway keeps the entries already added.
     */
    public static JSONArray buildShortIdArray(List<AdFailureInfo> infoList) {
        JSONArray result = new JSONArray();
        try {
            int size = infoList.size();
            for (int i = 0; i < size; i++) {
                AdFailureInfo info = infoList.get(i);
                result.put(info.getDspId() + "_" + SdkConfig2.getAppId() + "_" + info.getStatus());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Adds duration and reward type exactly as the SDK returns them, plus price, package and the
     * apk-url based action.
     */
    public static JSONObject buildGdtRewardJson(RewardVideoAD rewardVideoAD) {
        JSONObject json = new JSONObject();
        if (rewardVideoAD == null) {
            return json;
        }
        try {
            json.put("ecpm", rewardVideoAD.getECPM());

            json.put("ecpm_level", rewardVideoAD.getECPMLevel());

            json.put("duration",rewardVideoAD.getVideoDuration());

            json.put("reward_type",rewardVideoAD.getRewardAdType());

            String packageName = AdFilterUtils.getPackageNameFromQuery(rewardVideoAD.getApkInfoUrl());
            json.put("app_pkg", packageName);

            if (!TextUtils.isEmpty(rewardVideoAD.getApkInfoUrl())) {
                json.put("action", 3);
            } else {
                json.put("action", 2);
            }

        } catch (Exception e) {
        }
        return json;
    }

    public static JSONObject buildGdtBannerJson(UnifiedBannerView bannerView) {
        JSONObject json = new JSONObject();
        if (bannerView == null) {
            return json;
        }
        try {
            json.put("ecpm", bannerView.getECPM());
            json.put("ecpm_level", bannerView.getECPMLevel());

            String packageName = AdFilterUtils.getPackageNameFromQuery(bannerView.getApkInfoUrl());
            json.put("app_pkg", packageName);

            if (!TextUtils.isEmpty(bannerView.getApkInfoUrl())) {
                json.put("action", 3);
            } else {
                json.put("action", 2);
            }
        } catch (Exception e) {
        }
        return json;
    }

    /**
     * Fills both ecpm and ecpm_level with the same bid price and sets logo from the advertiser
     * logo; when getBidInfo is null nothing is added.
     */
    public static JSONObject buildTanxSplashJson(ITanxSplashExpressAd splashExpressAd) {
        JSONObject json = new JSONObject();
        if (splashExpressAd == null) {
            return json;
        }
        try {
            if (splashExpressAd.getBidInfo() != null) {
                //获取竞价的price
                json.put("ecpm_level", splashExpressAd.getBidInfo().getBidPrice());
                json.put("ecpm", splashExpressAd.getBidInfo().getBidPrice());
                //广告主logo
                json.put("logo", splashExpressAd.getBidInfo().getAdvLogo());
            }
        } catch (Exception e) {
        }
        return json;
    }


    /**
     * Same layout as buildTanxSplashJson, for table screen ads.
     */
    public static JSONObject buildTanxTableScreenJson(ITanxTableScreenExpressAd tableScreen) {
        JSONObject json = new JSONObject();
        if (tableScreen == null) {
            return json;
        }
        try {
            if (tableScreen.getBidInfo() != null) {
                //获取竞价的price
                json.put("ecpm_level", tableScreen.getBidInfo().getBidPrice());
                json.put("ecpm", tableScreen.getBidInfo().getBidPrice());
                //广告主logo
                json.put("logo", tableScreen.getBidInfo().getAdvLogo());
            }
        } catch (Exception e) {
        }
        return json;
    }

    /**
     * Same bid-price and logo mapping as the splash builder, for reward ads.
     */
    public static JSONObject buildTanxRewardJson(ITanxRewardExpressAd rewardVideoAd) {
        JSONObject json = new JSONObject();
        if (rewardVideoAd == null) {
            return json;
        }
        try {
            if (rewardVideoAd.getBidInfo() != null) {
                //获取竞价的price
                json.put("ecpm", rewardVideoAd.getBidInfo().getBidPrice());
                json.put("ecpm_level", rewardVideoAd.getBidInfo().getBidPrice());
                //广告主logo
                json.put("logo", rewardVideoAd.getBidInfo().getAdvLogo());
            }
        } catch (Exception e) {
        }
        return json;
    }

    /**
     * When the bid carries a CreativeItem, also copies title, desc, icon and img_list from it.
     * icon uses the creative's advertiser logo, and img_list holds whatever getImageUrl returns
     * rather than an array built here.
     */
    public static JSONObject buildTanxFeedJson(ITanxFeedAd feedAd) {
        JSONObject json = new JSONObject();
        if (feedAd == null) {
            return json;
        }
        try {
            if (feedAd.getBidInfo() != null) {
                //获取竞价的price
                json.put("ecpm", feedAd.getBidInfo().getBidPrice());
                json.put("ecpm_level", feedAd.getBidInfo().getBidPrice());
                //广告主logo
                json.put("logo", feedAd.getBidInfo().getAdvLogo());

                CreativeItem creativeItem = feedAd.getBidInfo().getCreativeItem();
                if (creativeItem != null) {
                    //标题
                    json.put("title", creativeItem.getTitle());
                    //描述
                    json.put("desc", creativeItem.getDescription());
                    //图标
                    json.put("icon", creativeItem.getAdvLogo());
                    //广告图
                    json.put("img_list", creativeItem.getImageUrl());
                }
            }
        } catch (Exception e) {
        }
        return json;
    }

    /**
     * Adds only the bid price under both keys and the logo, with no creative fields.
     */
    public static JSONObject buildTanxFeedExpressJson(ITanxFeedExpressAd feedAd) {
        JSONObject json = new JSONObject();
        if (feedAd == null) {
            return json;
        }
        try {
            if (feedAd.getBidInfo() != null) {
                //获取竞价的price
                json.put("ecpm", feedAd.getBidInfo().getBidPrice());
                json.put("ecpm_level", feedAd.getBidInfo().getBidPrice());

                //广告主logo
                json.put("logo", feedAd.getBidInfo().getAdvLogo());
            }
        } catch (Exception e) {
        }
        return json;
    }

    /**
     * Copies GoodsItem fields as returned; img_list holds getImageUrls unchanged, so how it
     * appears in the JSON depends on how org.json wraps that value.
     */
    public static JSONObject buildEcNativeJson(GoodsItem item) {
        JSONObject json = new JSONObject();
        if (item == null) {
            return json;
        }
        try {
            json.put("title", item.getName());
            json.put("desc", item.getDescription());
            json.put("icon", item.getThumbnailUrl());
            json.put("img_list",item.getImageUrls());
            json.put("shop_type",item.getShopType());

        } catch (Exception e) {
        }
        return json;
    }

    public static JSONObject buildKsInterstitialJson(KsInterstitialAd interstitialAd) {
        JSONObject json = new JSONObject();
        if (interstitialAd == null) {
            return json;
        }
        try {
            //获取竞价的price
            json.put("ecpm", interstitialAd.getECPM());
            // action is getInteractionType passed through unchanged, unlike the feed and native
            // builders, which map 1 to 3 and every other value to 2.
            json.put("action", interstitialAd.getInteractionType());

            //媒体类型
            int materialType = interstitialAd.getMaterialType();
            //视频素材
            if (materialType == 1) {
                // materialType 1 gives video, 2 a single image and 3 an image with media_style 3;
                // any other value adds no media_type at all.
                json.put("media_type", 2);
                //图片素材
            } else if (materialType == 2) {
                json.put("media_type", 1);
                //组图素材
            } else if (materialType == 3) {
                json.put("media_type", 1);
                json.put("media_style", 3);
            }

        } catch (Exception e) {
        }
        return json;
    }

    /**
     * Maps interactionType 2, 3, 4 and 5 to action 1, 2, 3 and 4, one less each; any other value
     * leaves action out. buildTtFullScreenJson, buildTtExpressJson and buildTtNativeJson use the
     * same table.
     */
    public static JSONObject buildCsjSplashJson(CSJSplashAd splashAd) {
        JSONObject json = new JSONObject();
        if (splashAd == null) {
            return json;
        }
        try {
            int interactionType = splashAd.getInteractionType();
            if(interactionType == 2){
                json.put("action",1);
            }else if(interactionType == 3){
                json.put("action",2);
            }else if(interactionType == 4){
                json.put("action",3);
            }else if(interactionType == 5){
                json.put("action",4);
            }

        } catch (Exception e) {
        }
        return json;
    }

    /**
     * Same action mapping as buildCsjSplashJson, applied to full-screen video ads.
     */
    public static JSONObject buildTtFullScreenJson(TTFullScreenVideoAd fullScreenAd) {
        JSONObject json = new JSONObject();
        if (fullScreenAd == null) {
            return json;
        }
        try {
            int interactionType = fullScreenAd.getInteractionType();
            if(interactionType == 2){
                json.put("action",1);
            }else if(interactionType == 3){
                json.put("action",2);
            }else if(interactionType == 4){
                json.put("action",3);
            }else if(interactionType == 5){
                json.put("action",4);
            }

        } catch (Exception e) {
        }
        return json;
    }

    /**
     * Express ads get the action mapping plus a media type derived from getImageMode.
     */
    public static JSONObject buildTtExpressJson(TTNativeExpressAd expressAd) {
        JSONObject json = new JSONObject();
        if (expressAd == null) {
            return json;
        }
        try {

            int interactionType = expressAd.getInteractionType();
            if(interactionType == 2){
                json.put("action",1);
            }else if(interactionType == 3){
                json.put("action",2);
            }else if(interactionType == 4){
                json.put("action",3);
            }else if(interactionType == 5){
                json.put("action",4);
            }

            //媒体类型
            int materialType = expressAd.getImageMode();
            // imageMode 3 or 16 gives image style 1, 2 gives style 2, 4 gives style 3, and 5 or 15
            // gives video with no style. Anything else gives media_type -1 with media_style 0;
            // e.g. 15 yields only media_type 2.
            switch (materialType){
                case 3:
                case 16:
                    json.put("media_type",1);
                    json.put("media_style",1);
                    break;
                case 2:
                    json.put("media_type",1);
                    json.put("media_style",2);
                    break;
                case 4:
                    json.put("media_type",1);
                    json.put("media_style",3);
                    break;
                case 5:
                case 15:
                    json.put("media_type",2);
                    break;
                default:
                    json.put("media_type",-1);
                    json.put("media_style",0);
                    break;
            }

        } catch (Exception e) {
        }
        return json;
    }

    /**
     * Maps action type 2 to 3, 1 to 2 and 5 to 0, and other values leave action out. media_type is
     * always -1 with style 0 because the response's material is not inspected.
     */
    public static JSONObject buildBaiduExpressJson(ExpressResponse response) {
        JSONObject json = new JSONObject();
        if (response == null) {
            return json;
        }
        try {
            switch (response.getAdActionType()){
                case 2:
                    json.put("action",3);
                    break;
                case 1:
                    json.put("action",2);
                    break;
                case 5:
                    json.put("action",0);
                    break;
            }

            json.put("ecpm_level",response.getECPMLevel());

            json.put("media_type", -1);
            json.put("media_style", 0);
        } catch (Exception e) {
        }
        return json;
    }

    public static JSONObject buildTtRewardJson(TTRewardVideoAd splashAd) {
        JSONObject json = new JSONObject();
        if (splashAd == null) {
            return json;
        }
        try {
            // Reward type 0, 1 and 2 becomes 1, 2 and 3, and anything else becomes 0.
            switch (splashAd.getRewardVideoAdType()){
                case 0:
                    json.put("reward_type",1);
                    break;
                case 1:
                    json.put("reward_type",2);
                    break;
                case 2:
                    json.put("reward_type",3);
                    break;
                default:
                    json.put("reward_type",0);
            }

            // Uses the shared action table, but an unmatched type falls back to 0 instead of being
            // omitted.
            int interactionType = splashAd.getInteractionType();
            if(interactionType == 2){
                json.put("action",1);
            }else if(interactionType == 3){
                json.put("action",2);
            }else if(interactionType == 4){
                json.put("action",3);
            }else if(interactionType == 5){
                json.put("action",4);
            }else{
                json.put("action",0);
            }

        } catch (Exception e) {
        }
        return json;
    }

    /**
     * Takes a TTNativeAd, so buildAdJson can pass a TTFeedAd here. App size, score and package are
     * added only for interaction type 4, which maps to action 3.
     */
    public static JSONObject buildTtNativeJson(TTNativeAd nativeAd) {
        JSONObject json = new JSONObject();
        if (nativeAd == null) {
            return json;
        }
        try {

            json.put("title", nativeAd.getTitle());
            json.put("desc", nativeAd.getDescription());
            //广告来源
            json.put("source", nativeAd.getSource());
            //图标
            TTImage icon = nativeAd.getIcon();
            if(icon != null){
                json.put("icon", icon.getImageUrl());
            }

            int interactionType = nativeAd.getInteractionType();
            if(interactionType == 2){
                json.put("action",1);
            }else if(interactionType == 3){
                json.put("action",2);
            }else if(interactionType == 4){
                json.put("action",3);
                // The casts make put store a long size and a double score.
                json.put("app_size",(long)nativeAd.getAppSize());
                json.put("app_score",(double)nativeAd.getAppScore());
                String pkg = AdFilterUtils.getNativeAdPackageName(nativeAd);
                json.put("app_pkg",pkg);
            }else if(interactionType == 5){
                json.put("action",4);
            }

            //媒体类型
            int materialType = nativeAd.getImageMode();
            switch (materialType){
                case 3:
                case 16:
                    json.put("media_type",1);
                    json.put("media_style",1);
                    break;
                case 2:
                    json.put("media_type",1);
                    json.put("media_style",2);
                    break;
                case 4:
                    json.put("media_type",1);
                    json.put("media_style",3);
                    break;
                case 5:
                case 15:
                    json.put("media_type",2);
                    break;
                default:
                    json.put("media_type",-1);
                    json.put("media_style",0);
                    break;
            }
            //广告图
            List<TTImage> imgList = nativeAd.getImageList();
            if(imgList != null && !imgList.isEmpty()){
                JSONArray array = new JSONArray();
                for(TTImage img : imgList){
                    if(img == null){
                        continue;
                    }
                    array.put(img.getImageUrl());
                }
                json.put("img_list",array);
            }

        } catch (Exception e) {
        }
        return json;
    }

    /**
     * ad_enable copies isAdEnable; interaction type 1 gives action 3 and every other value gives
     * 2.
     */
    public static JSONObject buildKsRewardJson(KsRewardVideoAd rewardVideoAd) {
        JSONObject json = new JSONObject();
        if (rewardVideoAd == null) {
            return json;
        }
        try {
            json.put("ecpm",rewardVideoAd.getECPM());
            json.put("ad_enable",rewardVideoAd.isAdEnable());

            int interactionType = rewardVideoAd.getInteractionType();
            if(interactionType == 1){
                json.put("action", 3);
            }else{
                json.put("action", 2);
            }

        } catch (Exception e) {
        }
        return json;
    }

    /**
     * Uses the same action and material mappings as the other Ks builders, without title or
     * images.
     */
    public static JSONObject buildKsFeedJson(KsFeedAd feedAd) {
        JSONObject json = new JSONObject();
        if (feedAd == null) {
            return json;
        }
        try {
            json.put("ecpm",feedAd.getECPM());

            int interactionType = feedAd.getInteractionType();
            if(interactionType == 1){
                json.put("action", 3);
            }else{
                json.put("action", 2);
            }

            //媒体类型
            int materialType = feedAd.getMaterialType();
            //视频素材
            if(materialType == 1){
                json.put("media_type",2);
            //图片素材
            }else if(materialType == 2){
                json.put("media_type",1);
            //组图素材
            }else if(materialType == 3){
                json.put("media_type",1);
                json.put("media_style",3);
            }

        } catch (Exception e) {
        }
        return json;
    }

    public static JSONObject buildKsSplashJson(KsSplashScreenAd splashScreenAd) {
        JSONObject json = new JSONObject();
        if (splashScreenAd == null) {
            return json;
        }
        try {
            json.put("ecpm",splashScreenAd.getECPM());
            json.put("ad_enable",splashScreenAd.isAdEnable());

            // media_type is first set from isVideo and then overwritten when materialType is 1, 2
            // or 3; for other material types the isVideo value stays. E.g. isVideo true with
            // materialType 2 ends as media_type 1.
            if(splashScreenAd.isVideo()){
                json.put("media_type",2);
            }else{
                json.put("media_type",1);
            }

            int interactionType = splashScreenAd.getInteractionType();
            if(interactionType == 1){
                json.put("action", 3);
            }else{
                json.put("action", 2);
            }

            //媒体类型
            int materialType = splashScreenAd.getMaterialType();
            //视频素材
            if(materialType == 1){
                json.put("media_type",2);
                //图片素材
            }else if(materialType == 2){
                json.put("media_type",1);
                //组图素材
            }else if(materialType == 3){
                json.put("media_type",1);
                json.put("media_style",3);
            }

        } catch (Exception e) {
        }
        return json;
    }

    /**
     * desc comes from getAdDescription and title from getActionDescription; the download fields
     * are added only for interaction type 1.
     */
    public static JSONObject buildKsNativeJson(KsNativeAd nativeAd) {
        JSONObject json = new JSONObject();
        if (nativeAd == null) {
            return json;
        }
        try {
            //描述
            String adDesc = nativeAd.getAdDescription();
            json.put("desc",adDesc);
            //标题
            String actionDesc = nativeAd.getActionDescription();
            json.put("title",actionDesc);

            json.put("ecpm",nativeAd.getECPM());
            //广告来源
            String adSource = nativeAd.getAdSource();
            json.put("source",adSource);

            //交互方式
            int interactionType = nativeAd.getInteractionType();
            if(interactionType == 1){
                json.put("action", 3);
                //下载应用icon
                String iconUrl = nativeAd.getAppIconUrl();
                json.put("icon", iconUrl);
                //应用名称
                String appName = nativeAd.getAppName();
                json.put("app_name", appName);
                //下载量
                String downloadCnt = nativeAd.getAppDownloadCountDes();
                json.put("app_count", downloadCnt);
                //评分
                double score = nativeAd.getAppScore();
                json.put("app_score", score);
                //包名
                String appPkt = nativeAd.getAppPackageName();
                json.put("app_pkg", appPkt);
            }else{
                json.put("action", 2);
            }

            //媒体类型
            int materialType = nativeAd.getMaterialType();
            // materialType 1 adds video url and duration, 2 keeps only the first image as img, and
            // 3 puts every image in img_list with media_style 3. Other types add no media keys.
            switch (materialType){
                case 1:
                    json.put("media_type",2);
                    String url = nativeAd.getVideoUrl();
                    json.put("video_url",url);
                    int duration = nativeAd.getVideoDuration();
                    json.put("duration",duration);
                    break;
                case 2:
                    json.put("media_type",1);
                    List<KsImage> imgList = nativeAd.getImageList();
                    if(imgList != null && !imgList.isEmpty()){
                        // Only the first image is used; an empty list leaves img out.
                        json.put("img",imgList.get(0).getImageUrl());
                    }
                    break;
                case 3: {
                    json.put("media_type", 1);
                    json.put("media_style", 3);

                    // imgList is the variable declared in case 2, because all switch cases share
                    // one scope, so it is reassigned here rather than declared again.
                    imgList = nativeAd.getImageList();
                    if (imgList != null && !imgList.isEmpty()) {
                        JSONArray array = new JSONArray();
                        // A null KsImage throws here, which drops img_list while keeping the
                        // earlier keys.
                        for (KsImage image : imgList) {
                            array.put(image.getImageUrl());
                        }
                        json.put("img_list", array);
                    }
                    break;
                }
            }

        } catch (Exception e) {
        }
        return json;
    }

    /**
     * Copies NativeVideoResponse fields unchanged, including getNative_type as media_type, without
     * mapping it to the shared codes.
     */
    public static JSONObject buildFenvezoVideoJson(NativeVideoResponse response) {
        JSONObject json = new JSONObject();
        if (response == null) {
            return json;
        }
        try {
            json.put("title", response.getTitle());
            json.put("desc", response.getDesc());
            //封面图
            json.put("img", response.getImg_url());
            //多图
            json.put("img_list", response.getImgUrls());
            //logo
            json.put("logo", response.getLogo_url());
            //媒体类型
            json.put("media_type", response.getNative_type());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Catches Throwable, so errors from the SDK call, not only exceptions, still return the
     * object, left empty.
     */
    public static JSONObject buildBaiduSplashJson(SplashAd splashAd) {
        JSONObject json = new JSONObject();
        if(splashAd == null){
            return json;
        }
        try{
            json.put("ecpm_level",splashAd.getECPMLevel());
        }catch(Throwable e){

        }
        return json;
    }

    /**
     * Same as buildBaiduSplashJson: only ecpm_level, with any Throwable swallowed.
     */
    public static JSONObject buildBaiduInterstitialJson(ExpressInterstitialAd interstitialAd) {
        JSONObject json = new JSONObject();
        if(interstitialAd == null){
            return json;
        }
        try{
            json.put("ecpm_level",interstitialAd.getECPMLevel());
        }catch(Throwable e){

        }
        return json;
    }

    /**
     * Picks a builder from the ad source enum, then from the ad's runtime type. A source without a
     * matching type, or an unlisted source, falls through to an empty object. The null checks come
     * first because switching on a null enum would throw.
     */
    public static JSONObject buildAdJson(AdLoopRequestInfo.AdSourceItem item, Object ad) {
        if (ad == null || item == null || item.getAdSource() == null) {
            return new JSONObject();
        }
        try {
            switch (item.getAdSource()) {
                case TOUTIAO:
                    // For a given ad only the first matching instanceof branch runs, so an object
                    // of both types is treated as a TTFeedAd.
                    if(ad instanceof TTFeedAd){
                        return buildTtNativeJson((TTFeedAd) ad);
                    }else if(ad instanceof TTNativeExpressAd){
                        return buildTtExpressJson((TTNativeExpressAd) ad);
                    }
                    break;
                case GDT:
                    if(ad instanceof NativeExpressADView){
                        return buildGdtExpressJson((NativeExpressADView) ad);
                    }else if(ad instanceof NativeUnifiedADData){
                        return buildUnifiedNativeJson((NativeUnifiedADData) ad);
                    }
                    break;
                case KUAISHOU:
                    if(ad instanceof KsFeedAd){
                        return buildKsFeedJson((KsFeedAd) ad);
                    }else if(ad instanceof KsNativeAd){
                        return buildKsNativeJson((KsNativeAd) ad);
                    }
                    break;
                case FENVEZO:
                    if(ad instanceof NativeVideoResponse){
                        return buildFenvezoVideoJson((NativeVideoResponse) ad);
                    }
                    break;
                case BAIDU:
                    if(ad instanceof NativeResponse){
                        return buildBaiduNativeJson((NativeResponse) ad);
                    }
                    break;
                case EC:
                    if(ad instanceof GoodsItem){
                        return buildEcNativeJson((GoodsItem) ad);
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new JSONObject();
    }

    /**
     * Assembles the request envelope from device, media and adparam blocks plus the current time
     * in milliseconds. A block whose builder returns null is dropped by put.
     */
    public static JSONObject buildRequestJson(Context context, AdLoopRequestInfo.AdSourceItem adSourceItem) {
        JSONObject json = new JSONObject();
        try {
            //device,media等
            JSONObject device = buildDeviceJson(context);
            json.put("device", device);
            JSONObject appInfo = buildAppInfoJson(context);
            json.put("media", appInfo);
            JSONObject adParam = buildAdParamJson(adSourceItem);
            json.put("adparam", adParam);
            //请求时间
            json.put("time", System.currentTimeMillis());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Copies the ad source item's ids, pricing and grouping into adparam, pairing keys with
     * getters exactly as written, e.g. criteriaid from getCacheCount and dspcode from
     * getPageCount. A null item gives an empty object.
     */
    public static JSONObject buildAdParamJson(AdLoopRequestInfo.AdSourceItem adSourceItem) {
        JSONObject json = new JSONObject();
        if (adSourceItem != null) {
            try {
                json.put("appid", adSourceItem.getOwnerAppId());
                json.put("slotid", adSourceItem.getOwnerSlotId());
                //第三方的appid和slotid
                json.put("third_appid", adSourceItem.getAppId());
                json.put("third_slotid", adSourceItem.getSlotId());
                json.put("criteriaid", adSourceItem.getCacheCount());
                json.put("searchid", adSourceItem.getDspKey());
                json.put("realSearchId", adSourceItem.getSlotName());
                json.put("dspcode", adSourceItem.getPageCount());

                json.put("sdk_ver", AdUtils.getSdkVersion());
                json.put("channel", adSourceItem.getChannel());
                json.put("unit_price",adSourceItem.getPrice());
                json.put("req_type", adSourceItem.getRank());
                json.put("pinterest_configuration_id", adSourceItem.getConfigId());
                json.put("group_id", adSourceItem.getGroupId());
                json.put("fenvezo_scene_id", adSourceItem.getSceneId());

                json.put("bidding_type",adSourceItem.getDisplayMode());
                json.put("strategy_sort",adSourceItem.getStrategySort());
                json.put("group_type",adSourceItem.getGroupType());

                // source_ad_type is 1 when the group type is 1 and 2 for any other value, e.g.
                // group type 3 gives 2.
                json.put("source_ad_type",adSourceItem.getGroupType()==1?1:2);
            } catch (Exception e) {
            }
        }
        return json;
    }

    /**
     * Reads version code, name and package once, and reads them again on later calls only while
     * name or package is still null, e.g. after getPackageInfo threw. The check is not
     * synchronized, so two threads may both load and write the same values.
     */
    private static void loadAppInfo(Context context) {
        if (null == appVersionName || null == appPackageName) {
            try {
                PackageInfo info;
                info = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                appVersionCode = info.versionCode;
                appVersionName = info.versionName;
                appPackageName = info.packageName;
            } catch (Throwable e) {
            }
        }
    }

    /**
     * Null data gives APP_STATUS_DEFAULT; otherwise the SDK status is returned as it is.
     */
    private static int getGdtAppStatus(NativeUnifiedADData data) {
        if (data != null) {
            return data.getAppStatus();
        }
        return AdConstants.APP_STATUS_DEFAULT;
    }

    /**
     * Download status 0 to 100 counts as downloading, 101 as downloaded, 102 as paused, 103 as
     * installed and 104 as failed, and anything else as default; e.g. 55 gives
     * APP_STATUS_DOWNLOADING.
     */
    private static int getBaiduAppStatus(NativeResponse response) {
        if (response != null) {
            int downloadStatus = response.getDownloadStatus();
            if (downloadStatus >= 0 && downloadStatus <= 100) {
                //应用下载中
                return AdConstants.APP_STATUS_DOWNLOADING;
            } else if (downloadStatus == 101) {
                //应用下载完成
                return AdConstants.APP_STATUS_DOWNLOADED;
            } else if (downloadStatus == 102) {
                //应用下载已暂停
                return AdConstants.APP_STATUS_PAUSED;
            } else if (downloadStatus == 103) {
                return AdConstants.APP_STATUS_INSTALLED;
            } else if (downloadStatus == 104) {
                return AdConstants.APP_STATUS_FAILED;
            } else {
                return AdConstants.APP_STATUS_DEFAULT;
            }
        }
        return AdConstants.APP_STATUS_DEFAULT;
    }

    /**
     * Each entry joins dsp id, ad type, price, extra info, sdk name and error message with
     * underscores, and null parts appear as "null" through string concatenation. A null list
     * yields an empty array.
     */
    public static JSONArray buildIdArray(List<AdFailureInfo> infoList) {
        JSONArray result = new JSONArray();
        try {
            int size = infoList.size();
            for (int i = 0; i < size; i++) {
                AdFailureInfo info = infoList.get(i);
                result.put(info.getDspId() + "_"+info.getAdType() +"_"+ info.getPrice()+"_"+ info.getExtraInfo()+
                "_"+info.getSdkName()+"_"+info.getErrorMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
