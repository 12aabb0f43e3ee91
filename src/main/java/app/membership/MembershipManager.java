/*
 * Fetches the current user's membership info from the service, caches it in a static field, and
 * reports successes to a MembershipListener. pullMembershipData runs the fetch as a background
 * task and copies the result into AppEnv. For a call made with retry on, a rejected or failed
 * request schedules one more attempt with retry off, 200 ms later on the main thread, so it makes
 * at most two attempts. The cache reads and writes in this class, together with the uid check,
 * synchronize on LOCK.
 */
package app.membership;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.cmcm.cmgame.membership.bean.Benefit;
import com.cmcm.cmgame.membership.bean.MemberInfoRes;
import com.cmcm.cmgame.utils.AppEnv;
import com.cmcm.cmgame.utils.HttpUtils;
import com.cmcm.cmgame.utils.ThreadUtils;
import com.google.gson.Gson;

import account.session.ServiceHost;
import okhttp3.RequestBody;

public class MembershipManager {


    /**
     * Last successful response, stamped with the uid read when it arrived. It is set to null when
     * a request is attempted with a uid below 1.
     */
    public static MemberInfoRes memberInfo;
    public static final Object LOCK = new Object();

    /**
     * Does nothing when membership is disabled in AppEnv. Otherwise it fetches with one retry off
     * the calling thread and, on success, writes the fields into AppEnv while holding LOCK.
     */
    public static void pullMembershipData() {
        if (!AppEnv.isMembershipEnabled()) {
            return;
        }
        ThreadUtils.execute(new ThreadUtils.NamedTask() {
            @Override
            public void run() {
                MembershipManager.requestMemberInfoWithRetry(new MembershipCallbackBase() {
                    @Override
                    public void onMembershipUpdated(boolean isVip, boolean isFirstPurchase, int membershipLevel, long expireTime) {
                        synchronized (LOCK) {
                            AppEnv.updateMemberInfo(isVip, isFirstPurchase, membershipLevel, expireTime);
                        }
                    }
                });
            }

            @Override
            public String getName() {
                return "pullMembershipData";
            }
        });
    }

    /**
     * Makes a single attempt with no retry after a 200 ms delay; requestMemberInfo also uses it as
     * its retry path.
     */
    public static void refreshMembership(final MembershipListener listener) {
        postRefreshDelayed(listener);
    }

    public static void requestMemberInfoWithRetry(MembershipListener listener) {
        requestMemberInfo(listener, true);
    }

    /**
     * Posts the common params to /vip/base/info. The listener is called only on success. With
     * retry true, a nonzero ret or a transport failure schedules one refreshMembership; with retry
     * false, failures are dropped silently.
     */
    public static void requestMemberInfo(final MembershipListener listener, final boolean retry) {
        final String url = ServiceHost.URL + "/vip/base/info";
        if (TextUtils.isEmpty(url)) {
            new StringBuilder().append("error url: ").append(url);
            return;
        }
        synchronized (LOCK) {
            // A uid below 1 clears the cache and sends nothing, and neither calls the listener nor
            // retries.
            if (AppEnv.getUid() < 1) {
                memberInfo = null;
                return;
            }
        }
        String json = HttpUtils.buildCommonParams();
        RequestBody body = RequestBody.create(HttpUtils.MEDIA_TYPE, json);
        HttpUtils.post(url, null, body, new HttpUtils.Callback() {
            @Override
            public void onSuccess(String body) {
                Gson gson = new Gson();
                MemberInfoRes memberInfo = gson.fromJson(body, MemberInfoRes.class);
                // A response without the common section is ignored, even when retry is on.
                if (memberInfo.getRespCommon() == null) {
                    return;
                }
                final int ret = memberInfo.getRespCommon().getRet();
                if (ret == 0) {
                    // The cache is written while holding LOCK, but the listener is called after
                    // the lock is released, so a listener that takes LOCK itself, as
                    // pullMembershipData's does, does not nest the lock.
                    synchronized (LOCK) {
                        memberInfo.setUid(AppEnv.getUid());
                        setMemberInfo(memberInfo);
                    }
                    listener.onMembershipUpdated(memberInfo.isVip(), memberInfo.isFirst(), memberInfo.getBase().getLevel(), memberInfo.getBase().getDeadline());
                } else {
                    new StringBuilder().append("get member info failed，ret: ").append(ret).append('-').append(memberInfo.getRespCommon().getMsg());
                    if (retry) {
                        refreshMembership(listener);
                    }
                }
            }

            @Override
            public void onFailure(Throwable exception) {
                if (retry) {
                    refreshMembership(listener);
                }
            }
        });
    }

    public static void postRefreshDelayed(final MembershipListener listener) {
        // Posting to the main looper means the retry starts from the main thread, whatever thread
        // the failure arrived on.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Passing retry false ends the chain, so a failure here schedules nothing further.
                requestMemberInfo(listener, false);
            }
        }, 200);
    }

    private static MemberInfoRes setMemberInfo(MemberInfoRes memberInfo) {
        MembershipManager.memberInfo = memberInfo;
        return memberInfo;
    }

    /**
     * True when the cache holds at least one tool benefit with a count above 0. For example,
     * counts [0, 2] give true, while [0, 0] or an empty cache give false.
     */
    public static boolean hasToolBenefit() {
        synchronized (LOCK) {
            if (memberInfo == null || memberInfo.getToolBenefits() == null || memberInfo.getToolBenefits().length == 0) {
                return false;
            }
            Benefit[] toolBenefits = memberInfo.getToolBenefits();
            for (Benefit benefit : toolBenefits) {
                if (benefit.getNum() > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Reads under LOCK, so a caller sees the reference last written by setMemberInfo.
     */
    public static MemberInfoRes getMemberInfo() {
        synchronized (LOCK) {
            return memberInfo;
        }
    }
}
