/*
 * Requests start from setListener and end in exactly one call to deliver or fail, both guarded by
 * the shared finished flag. A request either reads the scene's cached slot through
 * NativeWaterfallCache or goes to DspRequester. The requester answers through onDspInfosBack or
 * onDspFail. The rounds it returns are walked with roundIndex and roundFailures, which the
 * dispatcher's per-channel callbacks update on the main thread. A round is abandoned only after
 * every one of its channels has failed.
 */
package com.fenvezo.polyunion.view;

import android.content.Context;

import com.fenvezo.polyunion.AdCreative;
import com.fenvezo.polyunion.AdDispatcher;
import com.fenvezo.polyunion.AdFailureInfo;
import com.fenvezo.polyunion.AdLoopRequestInfo;
import com.fenvezo.polyunion.AdUtils;
import com.fenvezo.polyunion.DspCallback;
import com.fenvezo.polyunion.DspRequester;
import com.fenvezo.polyunion.NativeRequestCallback;
import com.fenvezo.polyunion.NativeWaterfallCache;
import com.fenvezo.polyunion.SdkConfig2;
import com.fenvezo.polyunion.ThreadHelper;
import com.fenvezo.polyunion.bean.AdSource;
import com.fenvezo.polyunion.listener.NativeAdsListener;
import com.fenvezo.polyunion.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Native (feed) ads for one scene. Setting the listener starts the request: ads cached for the
 * scene's slot are served first; otherwise the strategy server is asked and the rounds of its
 * first group are loaded one after another, all channels of a round at once, until one delivers.
 * The listener hears once, on the main thread: the ads, or why there are none.
 */
public class NativeAd implements NativeRequestCallback, DspCallback {
    private final Context context;
    private final AdRequestConfig config;
    private NativeAdsListener listener;
    private final NativeWaterfallCache cache = new NativeWaterfallCache();
    private final DspRequester requester = new DspRequester();
    private final AdDispatcher dispatcher = new AdDispatcher();
    /**
     * Rounds of the first group only; each inner list holds the channels that are loaded together.
     */
    private List<List<AdLoopRequestInfo.AdSourceItem>> rounds;
    private int roundIndex;
    /**
     * Failures counted in the current round; loadRound resets it, so it is always compared with
     * that round's channel count.
     */
    private int roundFailures;
    private int loopCount;
    /**
     * Set by the first deliver or fail; any result arriving later is dropped.
     */
    private boolean finished;
    private AdSource adSource;

    public NativeAd(Context context, AdRequestConfig config) {
        this.context = context;
        this.config = config;
    }

    /** Only the first non-null listener is taken, so one NativeAd makes one request. */
    public void setListener(NativeAdsListener listener) {
        if (listener == null || this.listener != null) {
            return;
        }
        this.listener = listener;
        // The listener is stored before this check so that fail has a target to post to.
        if (!AdUtils.isNotBlank(SdkConfig2.getAppId()) || context == null) {
            fail("40003 error：The application ID is empty");
            return;
        }
        String slotId = NativeCachedAdUtil.getInstance().getBindSlotIdByScene(config.getSceneId());
        // The cache is used only when the config asks for it and the scene has a bound slot.
        // Otherwise the strategy server is asked with type 1.
        if (config.isCache() && AdUtils.isNotBlank(slotId)) {
            cache.loadFromCache(slotId, this);
        } else {
            NativeRequest(1);
        }
    }

    /** The network of the ads delivered; null before. */
    public AdSource getAdSource() {
        return adSource;
    }

    @Override
    public void NativeRequest(int adType) {
        // Only type 3 with a non-empty cache delivers straight away, and it delivers a copy of the
        // cached list. Type 3 with nothing cached, and type 1 from setListener, both go to the
        // server.
        if (adType == 3 && cache.getResponses() != null && !cache.getResponses().isEmpty()) {
            deliver(new ArrayList<>(cache.getResponses()));
        } else {
            requester.request(context, config, this);
        }
    }

    @Override
    public void onDspInfosBack(AdLoopRequestInfo info, long responseTime, String channelType, AdCreative dspEntity) {
        // A missing or empty first group fails at once, before any round is loaded.
        if (info.getGroups() == null || info.getGroups().isEmpty() || info.getGroups().get(0).isEmpty()) {
            fail("返回数据为空");
            return;
        }
        rounds = info.getGroups().get(0);
        loopCount = info.getLoopCount();
        roundIndex = 0;
        loadRound();
    }

    @Override
    public void onDspFail(int errorCode, String adoriError, AdCreative dspEntity) {
        fail(adoriError);
    }

    private void loadRound() {
        // Skips null or empty rounds. For example, rounds [[], null, [a, b]] leave roundIndex at
        // 2.
        while (roundIndex < rounds.size() && (rounds.get(roundIndex) == null || rounds.get(roundIndex).isEmpty())) {
            roundIndex++;
        }
        if (roundIndex >= rounds.size()) {
            fail("40001 dsp返回数据为空");
            return;
        }
        roundFailures = 0;
        // The dispatcher reports each channel of the round back through realTimeRequestSucceed or
        // realTimeRequestFailure.
        dispatcher.loadAds(context, config, rounds.get(roundIndex), 0, loopCount, this);
    }

    @Override
    public void realTimeRequestSucceed(List<NativeAdsResponse> responses, AdFailureInfo request, Float maxPrice, boolean clearHolderEntities) {
        // Runs on the main thread. A null or empty list is ignored rather than counted as a
        // failure, so it can hold its round open.
        ThreadHelper.postToMain(() -> {
            if (!finished && responses != null && !responses.isEmpty()) {
                deliver(responses);
            }
        });
    }

    @Override
    public void realTimeRequestFailure(AdFailureInfo request, String message) {
        ThreadHelper.postToMain(() -> {
            // Ignores failures that arrive after the outcome, or before any rounds are known.
            if (finished || rounds == null) {
                return;
            }
            roundFailures++;
            // The round ends when failures reach its size. In a round of 3 channels, the third
            // failure moves on. If no round is left, the last channel's message goes to the
            // listener.
            if (roundFailures >= rounds.get(roundIndex).size()) {
                Log.i("NativeAd round " + roundIndex + " failed: " + message);
                roundIndex++;
                if (roundIndex < rounds.size()) {
                    loadRound();
                } else {
                    fail(message);
                }
            }
        });
    }

    private void deliver(List<NativeAdsResponse> responses) {
        if (finished) {
            return;
        }
        finished = true;
        // Every caller passes a non-empty list, and the first ad names the source.
        adSource = responses.get(0).getAdSource();
        final NativeAdsListener target = listener;
        ThreadHelper.postToMain(() -> target.onAdReady(responses));
    }

    private void fail(String message) {
        if (finished) {
            return;
        }
        finished = true;
        // The listener is captured now and called on the main thread after the current work, as in
        // deliver.
        final NativeAdsListener target = listener;
        ThreadHelper.postToMain(() -> target.onAdFailed(message));
    }
}
