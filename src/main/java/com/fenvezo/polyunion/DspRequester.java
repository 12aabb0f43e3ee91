/*
 * Fetches the ad configuration for one request and guards it with a main-thread CountDownTimer
 * deadline. doRequest starts the timer and schedules the remote call; on success the deadline may
 * be stretched, the DSP list is stored and cached, and onDspInfosBack is posted with an AdCreative
 * report record, while onError posts onDspFail. A 900011 error posts a failure and immediately
 * re-runs doRequest with the slot id cleared and caching off. If the timer ends first it sets
 * timedOut and posts onDspFail with 40000, which callers read through isTimedOut.
 */
package com.fenvezo.polyunion;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.fenvezo.polyunion.listener.DspInfoBack;
import com.fenvezo.polyunion.view.AdRequestConfig;
import com.fenvezo.polyunion.view.NativeCachedAdUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** DSP IO层——向远端DSP发动请求，调用者不用关心其所在线城等信息 */
public class DspRequester{

    /**
     * Holds the cacheCount from the last response or error, -99 before any; it goes into each
     * AdCreative report.
     */
    private int errorCode = -99;
    /**
     * Reports carry 3 minus this value, so 1 as it stands.
     */
    private int maxRetries = 2;
    public int adSize = 0;

    /**
     * Can be called any number of times; clearing the field lets startTimer tell that no timer is
     * running.
     */
    public void cancelTimer(){
        if (null != timeoutTimer){
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
    }

    private AdRequestConfig config;
    private long startTimeMillis;
    private CountDownTimer timeoutTimer;
    /**
     * Reset to false by each doRequest and set true only when the timer finishes.
     */
    public boolean timedOut = false;
    public DspCallback callback;

    public List<AdLoopRequestInfo.AdSourceItem> items;
    /**
     * Requests with type 1, no extra tags or info and an empty earlier request id.
     */
    public void request(Context context, AdRequestConfig config, DspCallback callback) {
        doRequest(context, config, 1, null, null, "", callback);
    }

    public void request(
            Context context,
            AdRequestConfig config,
            int requestType,
            JSONArray extraTags,
            JSONObject extraInfo,
            DspCallback callback) {
        doRequest(context, config, requestType, extraTags, extraInfo, "", callback);
    }

    private void doRequest(
            final Context context,
            final AdRequestConfig config,
            int requestType,
            JSONArray extraTags,
            JSONObject extraInfo,
            String oldRequestId,
            final DspCallback callback) {
        // A null context returns without starting a timer or calling back, so the caller gets no
        // answer.
        if (null == context) {
            return;
        }
        this.config = config;
        this.adSize = config.getAdSize();
        this.callback = callback;
        try {
            timedOut = false;
            // The timer starts before the remote call so the deadline covers the whole round trip.
            startTimer(this.config.getRequestTimeout());
            // Slot tokens cached for this scene are sent along with the request.
            JSONArray oldSourceSlots = NativeCachedAdUtil.getInstance().getS2SAdSlotToken(config.getSceneId());


            //中台广告加载
            AdUtils.scheduleDspInfoRequest(context, SdkConfig2.getAppId(), config, oldRequestId, requestType,
                oldSourceSlots, extraTags, extraInfo, new DspInfoBack() {
                    @Override
                    public void onDspInfosBack(final AdLoopRequestInfo response, long time, final String requestId) {
                        try {
                            // When maxCount exceeds the configured timeout, the timer is restarted
                            // for maxCount minus elapsed time; example: timeout 3000, maxCount
                            // 5000, 1000 ms left at last tick gives elapsed 2000 and a new 3000 ms
                            // timer.
                            if(getConfig().getRequestTimeout()<response.getMaxCount()){
                                startTimeout(response.getMaxCount()-(getConfig().getRequestTimeout()-getStartTime()));
                            }
                            setErrorCode(response.getCacheCount());
                            items = response.getDspList();
                            config.setSlotId(response.getSlotId());
                            // The returned DSP list replaces this scene's cached slots used by the
                            // next request.
                            NativeCachedAdUtil.getInstance().updateS2SAdSlots(context, config.getSceneId(), items);
                            // The callback and its report run on the main thread.
                            ThreadHelper.postToMain(new Runnable() {
                                @Override
                                public void run() {
                                    if (null != callback) {
                                        AdCreative pinterest = new AdCreative();
                                        pinterest.update(
                                                SdkConfig2.getAppId(),
                                                response.getSlotId(),
                                                response.getDspKey(),
                                                getErrorCode(),
                                                3 - getMaxRetries(),
                                                !TextUtils.isEmpty(requestId) && requestId.equals("900011")?"900011:广告位id不匹配，重新拉取最新配置":"成功",
                                                config.getSceneId(),
                                                response.getSlotName(),
                                                requestType,
                                                response.getTimeout(),
                                                response.getSortOrder());
                                        callback.onDspInfosBack(response, time, requestId, pinterest);
                                        AdReporter.getInstance().reportPinterest(pinterest);
                                    }
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(
                        final String slotId,
                        final String requestId,
                        final int cacheCount,
                        final String sluginId,
                        final long millis,
                        final int callBackType,
                        final int asyncAcquire,
                        final int channel) {
                        setErrorCode(cacheCount);
                        final AdCreative pinterest = new AdCreative();
                        // For 900011 the timer is stopped, a failure is posted, and a fresh
                        // doRequest starts with the slot id cleared, caching off and this
                        // requestId as the earlier id, which starts a new timer.
                        if(!TextUtils.isEmpty(sluginId) && sluginId.equals("900011")){
                            cancelTimer();
                            ThreadHelper.postToMain(new Runnable() {
                                @Override
                                public void run() {
                                    pinterest.update(
                                            SdkConfig2.getAppId(),
                                            config.getSlotId(),
                                            requestId,
                                            getErrorCode(),
                                            3 - getMaxRetries(),
                                            slotId,
                                            config.getSceneId(),
                                            "",
                                            callBackType,
                                            asyncAcquire,
                                            channel);
                                    callback.onDspFail(900011, "900011:广告位id不匹配，重新发起实时请求", pinterest);
                                    AdReporter.getInstance().reportPinterest(pinterest);
                                }
                            });
                            pinterest.reset();
                            config.setSlotId("");
                            config.setCache(false);
                            requestDsp(DspRequester.this,context, config, 1, extraTags, extraInfo, requestId, callback);
                            return;
                        }
                        // callBackType 3 clears the cached slots for this scene.
                        if (callBackType == 3) {//清除当前sceneId缓存
                            NativeCachedAdUtil.getInstance().updateS2SAdSlots(context, config.getSceneId(), null);
                        }
                        // Stopping the timer keeps a timeout failure from following this one.
                        cancelTimer();
                        ThreadHelper.postToMain(new Runnable() {
                            @Override
                            public void run() {
                                pinterest.update(
                                        SdkConfig2.getAppId(),
                                        config.getSlotId(),
                                        requestId,
                                        getErrorCode(),
                                        3 - getMaxRetries(),
                                        slotId,
                                        config.getSceneId(),
                                        "",
                                        callBackType,
                                        asyncAcquire,
                                        channel);
                                // Any other error reaches the caller as code 40001.
                                callback.onDspFail(40001, "dsp返回数据为空", pinterest);
                                AdReporter.getInstance().reportPinterest(pinterest);
                            }
                        });
                        pinterest.reset();
                    }
                });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Built on the main thread; any earlier timer is cancelled so only one runs, and each 100 ms
     * tick stores the time left for the extension in onDspInfosBack.
     */
    private void startTimer(final long millis) {
        ThreadHelper.postToMain(new Runnable() {
            @Override
            public void run() {
                DspRequester.this.cancelTimer();
                timeoutTimer =
                    new CountDownTimer(millis, 100) {
                        @Override
                        public void onTick(long leftMillis) {
                            setStartTime(leftMillis);
                        }

                        @Override
                        public void onFinish() {
                            // timedOut is set before the callback, so isTimedOut already returns
                            // true inside onDspFail.
                            timedOut = true;
                            cancelTimer();
                            if (null != callback) {
                                callback.onDspFail(40000,"请求超时", new AdCreative());
                            }
                        }
                    }.start();
            }
        });
    }

    private void startTimeout(long timeout){
        startTimer(timeout);
    }


    public boolean isTimedOut() {
        return timedOut;
    }


    /**
     * Runs doRequest on the given requester with the supplied arguments.
     */
    private void requestDsp(
            DspRequester manager,
            Context context,
            AdRequestConfig config,
            int adNum,
            JSONArray extraTags,
            JSONObject extraInfo,
            String requestId,
            DspCallback callback){
        manager.doRequest(context,config,adNum,extraTags,extraInfo,requestId,callback);
    }

    private long setStartTime(long millis){
        this.startTimeMillis = millis;
        return this.startTimeMillis;
    }
    private long getStartTime(){
        return startTimeMillis;
    }
    private int setErrorCode(int errorCode){
        this.errorCode = errorCode;
        return errorCode;
    }
    private int getErrorCode(){
        return errorCode;
    }
    private int getMaxRetries(){
        return maxRetries;
    }

    private AdRequestConfig getConfig(){
        return config;
    }
}
