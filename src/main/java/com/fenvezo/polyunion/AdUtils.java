/*
 * Static helpers for an ad SDK: blank-string checks, a wrapping request-id counter, bitmap shaping
 * and download, and window, permission and network checks, plus the bidding configuration request.
 * requestDspInfo builds a JSON body from AdView.getOtherSDKCheckJson and the caller's data, posts
 * it to ApiUrls.getBiddingUrl(), decrypts the reply with AesCipher and turns its "result" into an
 * AdLoopRequestInfo for DspInfoBack.onDspInfosBack, or reports failure through onError.
 * scheduleDspInfoRequest runs that same call on a background thread. requestDspInfo writes each
 * server slot's isCache value into slotCacheFlags, which isSlotCacheable reads, and stores a
 * "word_ver" preference that the next request sends back.
 */
package com.fenvezo.polyunion;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.media.ThumbnailUtils;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import com.fenvezo.polyunion.listener.DspInfoBack;
import com.fenvezo.polyunion.util.Log;
import com.fenvezo.polyunion.util.UIUtils;
import com.fenvezo.polyunion.view.AdRequestConfig;
import com.fenvezo.union.AdView;
import com.fenvezo.union.util.OKHttpClient;

import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdUtils {
    /**
     * Mutable public field; getSdkVersion returns it and requestDspInfo sends it as media.sdkVer.
     */
    public static String sdkVersion = "11.0.0.21";
    /**
     * Starts at 1, so the first id handed out is 1.
     */
    private static final AtomicInteger idSequence = new AtomicInteger(1);

    // 广告位配置缓存，<广告位ID, 是否可以缓存(0:不可缓存、1:可以缓存)>
    private static ConcurrentHashMap<String, Integer> slotCacheFlags = new ConcurrentHashMap<>();

    /**
     * True for null, empty or whitespace-only input, e.g. "  " gives true.
     */
    public static boolean isBlank(String value) {
        return value == null || "".equals(value) || "".equals(value.trim());
    }

    /**
     * Exact negation of isBlank: non-null with at least one non-whitespace character.
     */
    public static boolean isNotBlank(String value) {
        return value != null && !"".equals(value.trim());
    }

    /**
     * Lock-free: reads the current id, computes the next, and retries if another thread changed
     * the counter in between, so no two callers get the same value within one cycle. Ids run
     * 1..16777215 and then wrap to 1, never 0; e.g. when current is 16777215 it returns 16777215
     * and stores 1.
     */
    public static int nextRequestId() {
        int current, next;
        do {
            current = idSequence.get();
            next = current + 1;
            if (next > 16777215) {
                next = 1;
            }
        } while (!idSequence.compareAndSet(current, next));
        return current;
    }

    /**
     * ThumbnailUtils scales and center-crops the source to exactly newWidth by newHeight.
     */
    public static Bitmap extractThumbnail(Bitmap bitmap, int newWidth, int newHeight) {
        return ThumbnailUtils.extractThumbnail(bitmap, newWidth, newHeight);
    }

    /**
     * Clips the centered square of side min(width, height) to a circle. The output keeps the
     * original size, with everything outside the circle transparent. Example: 200x100 gives left
     * 50, rect (50,0,150,100), radius 50.
     */
    public static Bitmap toCircleBitmap(Bitmap origin) {
        Rect rect = null;
        RectF rectF = null;
        float radius = 0.0F;

        int width = origin.getWidth();
        int height = origin.getHeight();

        int left = 0;
        int top = 0;
        int right = width;
        int bottom = height;
        if (width > height) {
            left = (width - height) / 2;
            top = 0;
            right = left + height;
            bottom = height;

            // Integer division happens before the float conversion, so an odd height of 101 gives
            // radius 50.0.
            radius = height / 2;
        } else if (height > width) {
            left = 0;
            top = (height - width) / 2;
            right = width;
            bottom = top + width;

            radius = width / 2;
        } else {
            left = 0;
            top = 0;
            right = width;
            bottom = height;

            radius = height / 2;
        }

        // ARGB_8888 is needed so the area outside the mask can stay transparent.
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        rect = new Rect(left, top, right, bottom);
        rectF = new RectF(rect);
        Canvas canvas = new Canvas(output);
        final Paint paint = new Paint();
        int color = 0xff424242;

        paint.setAntiAlias(true);
        // Clears the new canvas to fully transparent before the mask is drawn.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        // Draws an opaque mask shape. The following SRC_IN mode keeps source pixels only where
        // this mask has alpha, so the mask color itself never shows.
        canvas.drawRoundRect(rectF, radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // The same rect is used as source and destination, so pixels stay in place and only the
        // masked region is copied.
        canvas.drawBitmap(origin, rect, rect, paint);
        return output;
    }

    /**
     * Same mask technique as toCircleBitmap, but over the whole bitmap with corner radius
     * `pixels`. A radius of 0 yields a plain copy.
     */
    public static Bitmap toRoundedBitmap(Bitmap origin, int pixels) {
        int width = origin.getWidth();
        int height = origin.getHeight();
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Rect rect = new Rect(0, 0, width, height);
        RectF rectF = new RectF(rect);
        Canvas canvas = new Canvas(output);
        final Paint paint = new Paint();
        int color = 0xff424242;

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, pixels, pixels, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(origin, rect, rect, paint);
        return output;
    }

    /**
     * Synchronous GET on the shared OkHttp client, so on Android it must run off the main thread.
     * It returns null for a non-2xx reply, for any exception, or when BitmapFactory cannot decode
     * the body.
     */
    public static Bitmap downloadBitmap(String url, int metaId) {
        Response response = null;
        try {
            Request request = new Request.Builder()
                    .url(url)
                    .build();
            response = OKHttpClient.getOkHttpClient().newCall(request).execute();
            if (response != null && response.isSuccessful()) {
                InputStream is = response.body().byteStream();
                Bitmap thumb = BitmapFactory.decodeStream(is);
                // Closed only after decodeStream, because the stream reads from the response body.
                response.close();
                return thumb;
            }
        } catch (Exception e) {
            Log.e(e);
        }
        // Reached on a non-success reply or after an exception, so the connection is still
        // released.
        if (response != null) {
            response.close();
        }
        return null;
    }

    /**
     * Sets the activity window's alpha back to fully opaque, undoing any earlier dimming through
     * the same attribute.
     */
    public static void resetWindowAlpha(Activity context) {
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        params.alpha = 1.0f;
        context.getWindow().setAttributes(params);
    }

    /**
     * A null context counts as not granted. Any result other than PERMISSION_DENIED counts as
     * granted.
     */
    public static boolean hasPermission(Context context, String permission) {
        if (context == null) {
            return false;
        }
        return context.getApplicationContext().
                checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_DENIED;
    }

    /**
     * 判断网络是否已连上
     */
    public static boolean isNetworkConnected(Context context) {
        // Defaults to false. Any exception, such as a SecurityException without
        // ACCESS_NETWORK_STATE or a null context, also yields false.
        boolean isConnected = false;

        try {
            ConnectivityManager connectivity = (ConnectivityManager) context.
                    getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity != null) {
                NetworkInfo info = connectivity.getActiveNetworkInfo();
                if (info != null && info.isConnected()) {
                    isConnected = true;
                }
            }
        } catch (Exception e) {
            Log.e("The android.permission.ACCESS_NETWORK_STATE needed!");
        }
        return isConnected;
    }

    /**
     * 广告位是否可以缓存
     */
    public static boolean isSlotCacheable(String adslotId) {
        // Slots never seen default to cacheable; only an explicit 0 from the latest server reply
        // disables caching. adslotId must be non-null, because ConcurrentHashMap.get rejects null
        // keys.
        Integer slotCacheable = slotCacheFlags.get(adslotId);
        if (slotCacheable != null && slotCacheable == 0)
            return false;
        return true;
    }

    public static String getSdkVersion() {
        return sdkVersion;
    }

    /**
     * 获取 UA
     *
     * @param context context
     * @return ua
     */
    public static String getUserAgent(Context context) {
        // Reads a User-Agent stored in private preferences; it returns "" if none was ever saved.
        // requestDspInfo sends this value as its User-Agent header.
        SharedPreferences preferences = context.getSharedPreferences("com.fenvezo.sdk.ua", Context.MODE_PRIVATE);
        return preferences.getString("User-Agent", "");
    }

    /**
     * 样式设置 圆角 背景
     */
    public static void setRoundedBackground(Context context, View view) {
        // An 18dp corner radius is converted to pixels for the current screen density.
        int rad = UIUtils.dp2px(context, 18.0F);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#B1A8A1"));
        bg.setCornerRadius(rad);
        int sdk = Build.VERSION.SDK_INT;
        // View.setBackground exists from API 16; older devices use setBackgroundDrawable.
        if (sdk >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(bg);
        } else {
            view.setBackgroundDrawable(bg);
        }
    }

    /**
     * The last argument is a comma-separated word list and the earlier arguments are texts to
     * search. It returns true if any non-blank text contains any non-blank word, e.g. ("hello
     * world", "foo,wor") gives true. Words are not trimmed, so in "a, b" the second word is " b".
     */
    public static boolean matchesAnyWord(String... targets) {
        // No arguments or a blank word list gives false. With a single argument the outer loop
        // never runs, so the result is also false.
        if (targets.length < 1 || isBlank(targets[targets.length - 1])) return false;
        String[] words = targets[targets.length - 1].split(",");
        try {
            for (int i = 0; i < targets.length - 1; i++) {
                for (int j = 0; j < words.length; j++) {
                    if (!isBlank(targets[i]) && !isBlank(words[j]) && targets[i].contains(words[j])) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 同步方法，请求DspInfo。如需异步进行，请使用{@link #scheduleDspInfoRequest(Context, String, AdRequestConfig, String, int, JSONArray, JSONArray, JSONObject, DspInfoBack)}
     */
    public static void requestDspInfo(final Context context, final String adslotId, final AdRequestConfig adPlacement,
                               final String searchId, final DspInfoBack dspInfoBack, final int reqType, final JSONArray sdkBiddingCache, final JSONArray sdkPrice, final JSONObject params) {
        // elapsedRealtime is monotonic. Every callback below reports milliseconds elapsed since
        // this point.
        final long requestDspStarttime = android.os.SystemClock.elapsedRealtime();
        // For local failures error stays "" and errorFlow stays "0". Only server-derived paths
        // pass other values.
        String error = "";
        String errorFlow = "0";

        if (null == context && !isNetworkConnected(context)) {
            dspInfoBack.onError("网络不可用", error, -99, errorFlow, android.os.SystemClock.elapsedRealtime() - requestDspStarttime, reqType, 0, 0);
            return;
        }

        try {
            // Base payload assembled by AdView. Non-JSON input throws and lands in the generic
            // catch, which reports "dsp获取异常[...]".
            String input = AdView.getOtherSDKCheckJson(context, adslotId, adPlacement.getSceneId(), adPlacement.getSlotId(), 0);
            JSONObject json = new JSONObject(input);

            JSONObject mediaInfo = json.optJSONObject("media");
            mediaInfo.put("sdkVer", getSdkVersion());

            // Missing sections are replaced with empty ones, so the request body always carries
            // these keys.
            JSONArray userIds = json.optJSONArray("ids");
            if (null == userIds) {
                userIds = new JSONArray();
            }

            JSONObject device = json.optJSONObject("device");
            if (null == device) {
                device = new JSONObject();
            }

            JSONObject client = json.optJSONObject("client");
            if (null == client) {
                client = new JSONObject();
            }

            JSONArray adslots = json.optJSONArray("adslots");
            if (null == adslots) {
                adslots = new JSONArray();
            }
            // The same preferences file holds word_ver. It is read here and rewritten after a
            // successful reply, so the next request reports the version the server last sent.
            SharedPreferences preferences = context.getSharedPreferences("com.fenvezo.sdk.defconfig", Context.MODE_PRIVATE);
            // put returns the same object, which allows chaining, and overwrites existing keys. On
            // Android's JSONObject a null value removes the key, so a null sdkPrice, params or
            // sdkBiddingCache leaves that key out.
            final String reqData = json.put("ids", userIds)
                    .put("media", mediaInfo)
                    .put("device", device)
                    .put("searchId", searchId)
                    .put("client", client)
                    .put("adslots", adslots)
                    .put("debug", SdkConfig2.isDebug() ? 1 : 0)
                    .put("wordVer", preferences.getLong("word_ver", 1))
                    .put("reqType", reqType)
                    .put("sdkPrice", sdkPrice)
                    .put("params", params)
                    .put("sdkBiddingCache", sdkBiddingCache)
                    .toString();
            Log.i("get httpGetDspInfo reqData: " + ApiUrls.getBiddingUrl() + reqData);
            MediaType contentTypeJson = MediaType.parse("application/json; charset=utf-8");
            RequestBody body = RequestBody.create(contentTypeJson, reqData);
            Request request = new Request.Builder()
                    .url(ApiUrls.getBiddingUrl())
                    .addHeader("Content-Type", "application/json")
                    .addHeader("User-Agent", getUserAgent(context))
                    .post(body)
                    .build();
            // Blocking call, so the caller must be off the main thread; scheduleDspInfoRequest
            // provides that.
            Response response = HttpClientHolder.getClient().newCall(request).execute();
            // A null response and a non-2xx status are reported separately, e.g. HTTP 500 gives
            // "dsp获取失败[500]".
            if (null == response || !response.isSuccessful()) {
                String err;
                if (null == response) {
                    err = "dsp获取失败";
                } else {
                    err = "dsp获取失败[" + response.code() + "]";
                }
                dspInfoBack.onError(err, error, -99, errorFlow, android.os.SystemClock.elapsedRealtime() - requestDspStarttime, reqType, 0, 0);
                return;
            }
            String responseStr = response.body().string();
            byte[] resultData;
            // The body text is turned into bytes for decryption, and the plaintext is turned back
            // into a String. Both steps use the platform default charset.
            resultData = AesCipher.decrypt(responseStr.getBytes());
            String dspDataStr;
            dspDataStr = new String(resultData);
            // A blank plaintext is reported before any JSON parsing is attempted.
            if (!isNotBlank(dspDataStr)) {
                dspInfoBack.onError("dsp内容为空", error, -99, errorFlow, android.os.SystemClock.elapsedRealtime() - requestDspStarttime, reqType, 0, 0);
                return;
            }
            Log.i("get httpGetDspInfo resultData: " + dspDataStr);
            JSONObject dspData = new JSONObject(dspDataStr);

            // getInt throws if "code" is missing, which goes to the generic catch. A non-zero code
            // is passed as errorFlow text, e.g. 3 gives "3".
            int code = dspData.getInt("code");
            if (code != 0) {
                dspInfoBack.onError("dsp接口错误[" + code + "]", error, -99, "" + code, android.os.SystemClock.elapsedRealtime() - requestDspStarttime, reqType, 0, 0);
                return;
            }
            JSONObject result = dspData.optJSONObject("result");

            if (null != result) {
                // 保存guid
                SdkConfig2.updateStoredValue(context, result.optString("guid", ""));

                // 新的searchId
                String searchIdServer = result.optString("searchId", "");

                // realSearchId
                String realSearchId = result.optString("realSearchId", "");

                // reqType
                int serverReqType = result.optInt("reqType", 0);

                // 广告位id
                String serverForceSlotId = result.optString("adSlotId", "");

                // 屏蔽词
                JSONObject filterWordObj = result.optJSONObject("filterWord");
                String serverFilterWord = "";
                // Without a filterWord object the version stays 1, and that 1 is what gets stored
                // below.
                long localWordVer = 1;
                if (null != filterWordObj) {
                    localWordVer = filterWordObj.optLong("word_ver", 1);
                    serverFilterWord = filterWordObj.optString("words", "");
                }

                //竞价DSP
                JSONArray biddingArray = result.optJSONArray("bidding");
                //非竞价DSP
                JSONArray adSlotArray = result.optJSONArray("adSlot");

                // These defaults apply only when "waterfall" is absent or empty.
                int serverMaxCount = 10;
                double serverBiddingTime = 2;
                double serverWeight = 2;
                // 瀑布流策略
                int group_type = 0, group_id = 0, adNum = 1;
                JSONArray timeList = null;
                JSONArray group = result.optJSONArray("waterfall");
                if (null != group && group.length() > 0) {
                    // Every element overwrites the same variables, so only the last group's values
                    // survive. Example: totalTime 1.5 gives serverMaxCount 1500. A missing key
                    // makes optDouble return NaN, and (int) NaN is 0.
                    for (int i = 0; i < group.length(); i++) {
                        JSONObject subGroup = group.optJSONObject(i);

                        serverWeight = subGroup.optDouble("singleTime");
                        serverMaxCount = (int) (subGroup.optDouble("totalTime") * 1000);
                        serverBiddingTime = subGroup.optDouble("biddingTime");
                        timeList = subGroup.optJSONArray("timeList");
                        adNum = subGroup.optInt("adNum", 1);
                    }
                }

                // 服务配置
                result.optJSONObject("serviceConf");

                // dspCode
                int dspCodeFlow = result.optInt("dspCode", 0);
                // dspErrCode
                String dspErrCodeFlow = result.optString("dspErrCode");

                // 场景控制
                JSONArray scenarioList = result.optJSONArray("scenarioList");

                // The default -99 matches the code used for local errors.
                int criteriaId = result.optInt("criteriaId", -99);
                int adParallel = result.optInt("adParallel", 3);
                // A missing biddingType and an explicit 0 both end up as 2.
                int biddingType = result.optInt("biddingType", 2);
                if (result.optInt("biddingType", 2) == 0) {
                    biddingType = 2;
                }
                int cacheNum = 0;
                int isCache = 1; //广告位是否可以缓存，可以=1，不行=0
                JSONObject adInfo = result.optJSONObject("adInfo");
                if (adInfo != null) {
                    isCache = adInfo.optInt("isCache", 1);
                    cacheNum = adInfo.optInt("cacheNum", 0);
                    group_id = adInfo.optInt("groupId", 0);
                    group_type = adInfo.optInt("groupType", 0);
                }
                // Keyed by the server's adSlotId, not the caller's adslotId, and stored under ""
                // when that key is absent. isSlotCacheable must therefore be asked with the server
                // id.
                slotCacheFlags.put(serverForceSlotId, isCache);
                // commit writes synchronously, which blocks only this background thread.
                preferences.edit().putLong("word_ver", localWordVer).commit();
                if (null == biddingArray) {
                    biddingArray = new JSONArray();
                }
                if (null == adSlotArray) {
                    adSlotArray = new JSONArray();
                }
                // A reply with neither bidding nor non-bidding entries fails. The failure carries
                // the server searchId, criteriaId and group info so the caller can report them.
                if (biddingArray.length() == 0 && adSlotArray.length() == 0) {
                    dspInfoBack.onError("无可用dsp广告位,errCode: " + dspErrCodeFlow, searchIdServer, criteriaId, dspErrCodeFlow, android.os.SystemClock.elapsedRealtime() - requestDspStarttime, reqType, group_id, group_type);
                    return;
                }
                // Request types 2 and 4 need non-bidding slots, so a reply with only bidding
                // entries fails for them.
                if (adSlotArray.length() == 0 && (reqType == 2 || reqType == 4)) {
                    dspInfoBack.onError("无可用dsp广告位,errCode: " + dspErrCodeFlow, searchIdServer, criteriaId, dspErrCodeFlow, android.os.SystemClock.elapsedRealtime() - requestDspStarttime, reqType, group_id, group_type);
                    return;
                }
                // The setters below store values under names unlike their sources: setMaxCount
                // gets totalTime in ms, setWeight gets singleTime, setPrice gets biddingTime,
                // setTimeout gets groupId, setSortOrder gets groupType and setLoopCount gets
                // biddingType.
                AdLoopRequestInfo downloadRepository = new AdLoopRequestInfo(adslotId, serverForceSlotId, adPlacement,
                        searchIdServer, realSearchId, criteriaId, adParallel, dspCodeFlow, biddingArray, adSlotArray, timeList, serverFilterWord,
                        scenarioList, serverReqType, biddingType, cacheNum, adNum);
                downloadRepository.setMaxCount(serverMaxCount);
                downloadRepository.setWeight(serverWeight);
                downloadRepository.setPrice(serverBiddingTime);
                downloadRepository.setTimeout(group_id);
                downloadRepository.setSortOrder(group_type);
                downloadRepository.setLoopCount(biddingType);

                // The same request types that required non-bidding slots above are marked enabled.
                if (reqType == 2 || reqType == 4) {
                    downloadRepository.setEnabled(true);
                }
                dspInfoBack.onDspInfosBack(downloadRepository, android.os.SystemClock.elapsedRealtime() - requestDspStarttime, dspErrCodeFlow);
            } else {
                dspInfoBack.onError("返回数据为空", error, -99, errorFlow, android.os.SystemClock.elapsedRealtime() - requestDspStarttime, reqType, 0, 0);
            }
        } catch (SocketTimeoutException e) {
            // Must come before the generic catch so that timeouts are reported as "dsp获取超时" rather
            // than as a general failure.
            Log.e(e);
            dspInfoBack.onError("dsp获取超时", error, -99, errorFlow, android.os.SystemClock.elapsedRealtime() - requestDspStarttime, reqType, 0, 0);
        } catch (Exception e) {
            Log.e(e);
            String errorStr;
            // The message is trimmed, tabs and line breaks become "_", and it is cut to 64
            // characters. An exception without a message falls back to its class name, e.g.
            // "NullPointerException".
            String msg = e.getMessage();
            if (isNotBlank(msg)) {
                msg = msg.trim();
                msg = msg.replaceAll("[\\t\\n\\r]", "_");
                if (msg.length() > 64) {
                    msg = msg.substring(0, 64);
                }
                errorStr = msg;
            } else {
                errorStr = e.getClass().getSimpleName();
            }
            dspInfoBack.onError("dsp获取异常[" + errorStr + "]", error, -99, errorFlow, android.os.SystemClock.elapsedRealtime() - requestDspStarttime, reqType, 0, 0);
        }
    }

    /**
     * 异步方法，请求DspInfo
     */
    public static void scheduleDspInfoRequest(final Context context, final String adslotId, final AdRequestConfig configs,
                                              final String searchId, final int reqType, final JSONArray sdkBiddingCache, final JSONArray sdkPrice, final JSONObject params, final DspInfoBack dspInfoBack) {
        // Request types 2 and 4 draw a priority from 1..100 and all others from 100..199, so the
        // two ranges overlap only at 100.
        int priority;
        if (reqType == 2 || reqType == 4) {
            priority = new Random().nextInt(100) + 1;
        } else {
            priority = new Random().nextInt(100) + 100;
        }
        ThreadHelper.executeInBackground(new PriorityRunnable(priority) {
            @Override
            public void run() {
                // A null context ends the task without calling either callback.
                if (context == null) {
                    return;
                }
                // Passes the application context, so the queued task does not hold on to the
                // caller's Activity.
                requestDspInfo(context.getApplicationContext(), adslotId, configs, searchId, dspInfoBack, reqType, sdkBiddingCache, sdkPrice, params);
            }
        });
    }
}
