/*
 * Builds analytics event payloads for the ad pipeline and sends each one on a background task
 * through AdJsonHelper.reportEvent under an event name such as B_AD_SHOW or B_AD_TIME_OUT. Most
 * per-source events start from AdJsonHelper.buildRequestJson, then add or overwrite keys in its
 * nested "adparam" object before sending. Platform-level events build their payload from scratch,
 * either in buildSearchRequest or inline. All instances share one static Context, so setContext
 * must run before any report call; until then every public report method returns without doing
 * anything.
 */
package com.fenvezo.polyunion;

import android.content.Context;
import android.text.TextUtils;

import com.fenvezo.polyunion.util.Log;
import com.fenvezo.union.util.DeviceUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 广告事件上报工具类
 */
public class AdReporter {

    /**
     * Lazily created singleton returned by getInstance; the constructor is private, so this is the
     * only instance handed out.
     */
    private static AdReporter instance;
    
    /**
     * Static, so it is shared by all callers. It is stored exactly as passed to setContext, and
     * each background task calls getApplicationContext() on it when the task runs.
     */
    private static Context appContext;

    /**
     * Returns the same field as getAppContext; report methods read it through this accessor both
     * before dispatching and again inside the task.
     */
    public static Context getContext() {
        return appContext;
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Must be called before any report method, because each of them checks for a null context
     * first and silently drops the event.
     */
    public static void setContext(Context context) {
        appContext = context;
    }

    /**
     * Checks for null once without the lock, then again while holding the class lock. A caller
     * that loses the race therefore gets the instance the winner created instead of a second one.
     */
    public static AdReporter getInstance() {
        if(instance == null) {
            synchronized (AdReporter.class) {
                if(instance == null) {
                    instance = new AdReporter();
                }
            }
        }
        return instance;
    }

    private AdReporter() {}

    /**
     * 上报广告源开始请求
     * @param sourceItem 广告源请求项
     */
    public void reportSourceRequest(final AdLoopRequestInfo.AdSourceItem sourceItem) {
        // Returns before scheduling anything, so no task or JSON work happens without a context.
        // The same guard opens every public report method.
        if (getContext() == null) {
            return;
        }
        // JSON building and sending run off the calling thread, so this method returns at once.
        // Any failure inside is caught and printed, never thrown back to the caller.
        BackgroundExecutor.executeInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    // 构建完整的广告请求JSON（包含设备信息和广告参数）
                    JSONObject requestJson = AdJsonHelper.buildRequestJson(getContext().getApplicationContext(), sourceItem);

                    // 添加广告轮次到adparam中
                    JSONObject adparam = requestJson.optJSONObject("adparam");
                    if (adparam != null) {
                        // The slot round is added only when buildRequestJson produced an "adparam"
                        // object; otherwise the event is sent without it.
                        adparam.put("ad_num", sourceItem.getSlotRound());
                    }

                    // 上报广告源请求事件
                    AdJsonHelper.reportEvent(
                            getContext().getApplicationContext(),
                            sourceItem,
                            "B_AD_SOURCE_REQUEST",
                            null,
                            requestJson
                    );
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 上报广告失败
     * @param sourceItem 广告源请求项
     * @param errorMsg 错误消息
     */
    public void reportAdFailure(final AdLoopRequestInfo.AdSourceItem sourceItem, final String errorMsg) {
        // reportAdFailure and reportAdSuccess differ only in the success flag and in whether ad
        // parameters are passed. Both reach the B_AD_SOURCE_RESPONSE event through
        // sendSourceResponse.
        if (getContext() == null) {
            return;
        }
        // This task only builds the result map and calls sendSourceResponse, which schedules a
        // second background task. The payload is therefore built and sent on that second task, not
        // on this one.
        BackgroundExecutor.executeInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    // 构建失败结果的参数映射（success: false）
                    HashMap<String, String> resultMap = buildResultMap(false);
                    // 发送广告源响应事件
                    sendSourceResponse(sourceItem, errorMsg, null, resultMap);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 上报广告成功
     * @param sourceItem 广告源请求项
     * @param message 成功消息
     * @param adParam 广告参数
     */
    public void reportAdSuccess(final AdLoopRequestInfo.AdSourceItem sourceItem, final String message, final JSONObject adParam) {
        if (getContext() == null) {
            return;
        }
        BackgroundExecutor.executeInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    // 构建成功结果的参数映射（success: true）
                    HashMap<String, String> resultMap = buildResultMap(true);
                    // 发送广告源响应事件
                    sendSourceResponse(sourceItem, message, adParam, resultMap);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 构建结果参数映射
     * @param success 是否成功
     * @return 包含success字段的HashMap
     */
    private HashMap<String, String> buildResultMap(boolean success) {
        // Map with one entry, "success", holding the true or false constant from AdConstants.
        // sendSourceResponse hands it to reportEvent as the event's extra parameter map.
        HashMap<String, String> resultMap = new HashMap<>();
        resultMap.put("success", success ? AdConstants.VALUE_TRUE : AdConstants.VALUE_FALSE);
        return resultMap;
    }

    /**
     * 发送广告源响应上报请求
     * @param sourceItem 广告源请求项
     * @param message 消息（成功或错误消息）
     * @param adParam 广告参数（可选）
     * @param resultMap 结果参数映射
     */
    private void sendSourceResponse(final AdLoopRequestInfo.AdSourceItem sourceItem, final String message,
                                    final JSONObject adParam, final HashMap<String, String> resultMap) {
        // Repeats the context check because this method schedules its own task, independent of the
        // task that called it.
        if (getContext() == null) {
            return;
        }
        BackgroundExecutor.executeInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    // 构建完整的广告请求JSON
                    JSONObject requestJson = AdJsonHelper.buildRequestJson(getContext().getApplicationContext(), sourceItem);
                    // 更新adparam中的错误消息和广告参数
                    JSONObject adparam = requestJson.optJSONObject("adparam");
                    if (adparam != null) {
                        // An empty or null message becomes the literal "success". A failure
                        // reported with a blank error message is therefore sent with errmsg
                        // "success", and only the "success" entry in resultMap tells the two
                        // apart.
                        adparam.put("errmsg", TextUtils.isEmpty(message) ? "success" : message);
                        // 如果有广告参数，添加到adparam中
                        if (adParam != null) {
                            // Added only when the caller supplied ad parameters; reportAdFailure
                            // always passes null here, so failure events never carry ad_parameter.
                            adparam.put("ad_parameter", adParam);
                        }
                    }

                    // 上报广告源响应事件
                    AdJsonHelper.reportEvent(
                            getContext().getApplicationContext(),
                            sourceItem,
                            "B_AD_SOURCE_RESPONSE",
                            resultMap,
                            requestJson
                    );
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }
    
    /**
     * Sends B_REAL_TIME_BIDDING with the bidding outcome and both error codes. Unlike the other
     * per-source events, it rebuilds adparam from AdJsonHelper.buildAdParamJson instead of editing
     * the copy inside requestJson.
     */
    public void reportBidding(final AdLoopRequestInfo.AdSourceItem sourceItem, final boolean biddingStatus, 
                                final String errCode, final String fenvezoErrorCode) {
        if (getContext() == null) {
            return;
        }
        BackgroundExecutor.executeInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    // 构建完整的广告请求JSON
                    JSONObject requestJson = AdJsonHelper.buildRequestJson(getContext().getApplicationContext(), sourceItem);
                    // A separate adparam object is built here so the bidding fields can be added
                    // even when requestJson has no "adparam" key.
                    JSONObject adParamJson = AdJsonHelper.buildAdParamJson(sourceItem);

                    // JSONObject.put with a null value removes the key, so a null errCode or
                    // fenvezoErrorCode leaves that field out of the payload instead of sending null.
                    adParamJson.put("bidding_status",biddingStatus);
                    adParamJson.put("bidding_errcode",errCode);
                    adParamJson.put("fenvezo_errcode",fenvezoErrorCode);

                    // Replaces whatever "adparam" buildRequestJson put into requestJson, so only
                    // the buildAdParamJson fields plus the three bidding fields are sent.
                    requestJson.put("adparam", adParamJson);

                    // 上报实时竞价事件
                    AdJsonHelper.reportEvent(
                            getContext().getApplicationContext(),
                            sourceItem,
                            "B_REAL_TIME_BIDDING",
                            null,
                            requestJson
                    );
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends B_AD_RENDER_RESULT. The render success flag goes under the key "bidding_status" and
     * the nativeExpress flag under "render_type", both as JSON booleans.
     */
    public void reportRenderResult(final AdLoopRequestInfo.AdSourceItem sourceItem, boolean nativeExpress,
                                   boolean success) {
        if (getContext() == null) {
            return;
        }
        BackgroundExecutor.executeInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    // 构建完整的广告请求JSON
                    JSONObject requestJson = AdJsonHelper.buildRequestJson(getContext().getApplicationContext(), sourceItem);

                    // 更新adparam中的竞价状态和渲染类型
                    JSONObject adparam = requestJson.optJSONObject("adparam");
                    if (adparam != null) {
                        // Both keys are set only when requestJson has an "adparam" object;
                        // otherwise the event goes out without render details.
                        adparam.put("bidding_status", success);
                        adparam.put("render_type", nativeExpress);
                    }

                    // 上报广告渲染结果事件
                    AdJsonHelper.reportEvent(
                            getContext().getApplicationContext(),
                            sourceItem,
                            "B_AD_RENDER_RESULT",
                            null,
                            requestJson
                    );
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 上报广告源超时
     * @param sourceItem 广告源请求项
     * @param isTimeout 超时类型
     * @param cacheExpireTime 失效时间
     */
    public void reportTimeout(final AdLoopRequestInfo.AdSourceItem sourceItem, final int isTimeout, final long cacheExpireTime) {
        // Sends B_AD_TIME_OUT with the request time, the item's priority, the given expiry time
        // and the timeout type. reportTimeoutWithParam uses the same event name but sends
        // ad_parameter instead of overtimeType.
        if (getContext() == null) {
            return;
        }
        BackgroundExecutor.executeInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    // 构建完整的广告请求JSON
                    JSONObject requestJson = AdJsonHelper.buildRequestJson(getContext().getApplicationContext(), sourceItem);

                    // 更新adparam中的超时相关字段
                    JSONObject adparam = requestJson.optJSONObject("adparam");
                    // All four fields are skipped together when there is no "adparam" object. The
                    // integer timeout type is sent unchanged under "overtimeType".
                    if (adparam != null) {
                        adparam.put("adRequestTime", sourceItem.getRequestTime());
                        adparam.put("effectiveTime", sourceItem.getPriority());
                        adparam.put("disabledTime", cacheExpireTime);
                        adparam.put("overtimeType", isTimeout);
                    }

                    // 上报广告时间超时事件
                    AdJsonHelper.reportEvent(
                            getContext().getApplicationContext(),
                            sourceItem,
                            "B_AD_TIME_OUT",
                            null,
                            requestJson
                    );
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 上报广告移除错误
     * @param sourceItem 广告源请求项
     * @param errorMsg 错误消息
     */
    public void reportRemoveError(final AdLoopRequestInfo.AdSourceItem sourceItem, final String errorMsg) {
        // Sends B_AD_REMOVE with the error message under "adRemoveErrorMsg" and also writes it to
        // the log.
        if (getContext() == null) {
            return;
        }
        BackgroundExecutor.executeInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    // 构建完整的广告请求JSON
                    JSONObject requestJson = AdJsonHelper.buildRequestJson(getContext().getApplicationContext(), sourceItem);

                    // 更新adparam中的错误消息
                    JSONObject adparam = requestJson.optJSONObject("adparam");
                    if (adparam != null) {
                        adparam.put("adRemoveErrorMsg", errorMsg);
                    }

                    // Logged even when adparam was missing and the message was left out of the
                    // payload.
                    Log.i("adRemoveErrorMsg---" + errorMsg);

                    // 上报广告移除事件
                    AdJsonHelper.reportEvent(
                            getContext().getApplicationContext(),
                            sourceItem,
                            "B_AD_REMOVE",
                            null,
                            requestJson
                    );
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 上报广告响应
     * @param reportBean 广告数据
     * @param failureInfoList 失败信息列表
     * @param waterfallStatus 水位类型（1=实时，2=缓存，3=竞价，4=空）
     */
    public void reportAdResponse(final AdCreative reportBean, final List<AdFailureInfo> failureInfoList, final int waterfallStatus) {
        // Platform-level response event: the payload comes from buildSearchRequest, not
        // buildRequestJson, and reportEvent receives a null source item. The caller's failure list
        // is read on the background thread, so it should not be changed after this call.
        if (getContext() == null) {
            return;
        }
        BackgroundExecutor.executeInBackground(new Runnable() {
            @Override
            public void run() {
                // After the event is sent, the caller's failureInfoList is cleared. If any step
                // before that throws, the catch block runs instead and the list keeps its entries.
                try {
                    // 构建平台响应事件的JSON
                    JSONObject requestJson = buildSearchRequest(getContext().getApplicationContext(), reportBean);

                    // 更新adparam中的相关字段
                    JSONObject adparam = requestJson.optJSONObject("adparam");
                    if (adparam != null) {
                        // The same failure list is turned into two arrays: the short-id form under
                        // "details" and the full-id form under "ad_details_link".
                        adparam.put("details", AdJsonHelper.buildShortIdArray(failureInfoList));
                        adparam.put("ad_details_link", AdJsonHelper.buildIdArray(failureInfoList));
                        adparam.put("reqType", reportBean.getSourceType());
                        // 根据水位类型设置状态描述
                        String statusStr = "";
                        // Maps the waterfall status code to a label: 1 is real-time, 2 cache, 3
                        // bidding and 4 empty, as in the javadoc. Any other value, such as 0 or 5,
                        // leaves the label as an empty string, and that empty string is still
                        // sent.
                        switch (waterfallStatus) {
                            case 1:
                                statusStr = "实时";
                                break;
                            case 2:
                                statusStr = "缓存";
                                break;
                            case 3:
                                statusStr = "竞价";
                                break;
                            case 4:
                                statusStr = "空";
                                break;
                        }
                        // The label is always written, even when it is empty. The height, priority
                        // and index values go under request_times, group_id and group_type.
                        adparam.put("waterfall_status", statusStr);
                        adparam.put("request_times", reportBean.getHeight());
                        adparam.put("group_id", reportBean.getPriority());
                        adparam.put("group_type", reportBean.getIndex());
                    }

                    // 上报广告平台响应事件
                    AdJsonHelper.reportEvent(
                            getContext().getApplicationContext(),
                            null,
                            "B_AD_RESPONSE",
                            null,
                            requestJson
                    );

                    // 清空失败列表
                    failureInfoList.clear();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 上报广告展示
     * @param sourceItem 广告源请求项
     * @param adParameter 广告参数
     */
    public void reportAdShow(final AdLoopRequestInfo.AdSourceItem sourceItem, final JSONObject adParameter) {
        // The outer instance is captured so the anonymous Runnable can pass it to
        // buildAdInfoJsonStatic. reportAdClick and reportAdClose get the same instance through
        // AdReporter.this.
        final AdReporter self = this;
        if (getContext() == null) {
            return;
        }
        BackgroundExecutor.executeInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    // 构建完整的广告请求JSON
                    JSONObject requestJson = AdJsonHelper.buildRequestJson(getContext().getApplicationContext(), sourceItem);
                    // 获取广告基本信息
                    JSONObject adInfoJson = buildAdInfoJsonStatic(self, sourceItem);

                    // 更新adparam中的广告参数和旧参数
                    JSONObject adparam = requestJson.optJSONObject("adparam");
                    // ad_parameter and old_parameter sit side by side in adparam here.
                    // reportAdClick instead nests ad_parameter inside old_parameter.
                    if (adparam != null) {
                        adparam.put("ad_parameter", adParameter);
                        adparam.put("old_parameter", adInfoJson);
                    }

                    // 上报广告展示事件
                    AdJsonHelper.reportEvent(
                            getContext().getApplicationContext(),
                            sourceItem,
                            "B_AD_SHOW",
                            null,
                            requestJson
                    );
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取广告信息JSON（静态版本，用于内部调用）
     * @param reporter Reporter实例
     * @param sourceItem 广告源请求项
     * @return 广告信息JSON
     */
    private static JSONObject buildAdInfoJsonStatic(AdReporter reporter, AdLoopRequestInfo.AdSourceItem sourceItem) {
        // Forwards to the instance method buildAdInfoJson; the reporter argument is always the
        // singleton captured by the calling task.
        return reporter.buildAdInfoJson(sourceItem);
    }

    /**
     * 上报带参数的超时事件
     * @param sourceItem 广告源请求项
     * @param adParameter 广告参数
     * @param cacheExpireTime 失效时间
     */
    public void reportTimeoutWithParam(final AdLoopRequestInfo.AdSourceItem sourceItem, final JSONObject adParameter, final long cacheExpireTime) {
        // Sends the same B_AD_TIME_OUT event as reportTimeout, but with ad_parameter instead of
        // overtimeType.
        if (getContext() == null) {
            return;
        }
        BackgroundExecutor.executeInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    // 构建完整的广告请求JSON
                    JSONObject requestJson = AdJsonHelper.buildRequestJson(getContext().getApplicationContext(), sourceItem);

                    // 更新adparam中的超时相关字段和广告参数
                    JSONObject adparam = requestJson.optJSONObject("adparam");
                    // All four keys are skipped when requestJson has no "adparam" object. A null
                    // adParameter removes the ad_parameter key instead of storing null, because
                    // that is how JSONObject.put treats a null value.
                    if (adparam != null) {
                        adparam.put("adRequestTime", sourceItem.getRequestTime());
                        adparam.put("effectiveTime", sourceItem.getPriority());
                        adparam.put("disabledTime", cacheExpireTime);
                        adparam.put("ad_parameter", adParameter);
                    }

                    // 上报广告时间超时事件
                    AdJsonHelper.reportEvent(
                            getContext().getApplicationContext(),
                            sourceItem,
                            "B_AD_TIME_OUT",
                            null,
                            requestJson
                    );
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // ==================== Event reporting - Interaction ====================

    /**
     * 上报广告点击
     * @param sourceItem 广告源请求项
     * @param adParameter 广告参数
     */
    public void reportAdClick(final AdLoopRequestInfo.AdSourceItem sourceItem, final JSONObject adParameter) {
        // Sends B_AD_CLICK. This task catches Exception rather than Throwable, so an Error raised
        // while building or sending leaves the runnable instead of being printed.
        if (getContext() == null) {
            return;
        }
        BackgroundExecutor.executeInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    // 构建完整的广告请求JSON
                    JSONObject requestJson = AdJsonHelper.buildRequestJson(getContext().getApplicationContext(), sourceItem);
                    // 获取广告基本信息
                    JSONObject adInfoJson = buildAdInfoJsonStatic(AdReporter.this, sourceItem);

                    // 广告参数放入旧参数中，再将旧参数写入adparam
                    JSONObject adparam = requestJson.optJSONObject("adparam");
                    // Here ad_parameter goes inside the ad-info object, and that object becomes
                    // old_parameter; adparam itself gets no ad_parameter key. Nothing is added
                    // when adparam is missing.
                    if (adparam != null) {
                        adInfoJson.put("ad_parameter", adParameter);
                        adparam.put("old_parameter", adInfoJson);
                    }

                    // 上报广告点击事件
                    AdJsonHelper.reportEvent(
                            getContext().getApplicationContext(),
                            sourceItem,
                            "B_AD_CLICK",
                            null,
                            requestJson
                    );
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 上报广告关闭
     * @param sourceItem 广告源请求项
     * @param adParameter 广告参数
     * @param reason 关闭原因
     * @param isAuto 是否自动关闭
     */
    public void reportAdClose(final AdLoopRequestInfo.AdSourceItem sourceItem, final JSONObject adParameter, final String reason, final boolean isAuto) {
        // Sends B_AD_CLOSE with the same adparam layout as reportAdShow, plus an extra parameter
        // map for the close reason and the auto-close flag.
        if (getContext() == null) {
            return;
        }
        BackgroundExecutor.executeInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    // 构建完整的广告请求JSON
                    JSONObject requestJson = AdJsonHelper.buildRequestJson(getContext().getApplicationContext(), sourceItem);
                    // 获取广告基本信息
                    JSONObject adInfoJson = buildAdInfoJsonStatic(AdReporter.this, sourceItem);

                    // 更新adparam中的广告参数和旧参数
                    JSONObject adparam = requestJson.optJSONObject("adparam");
                    if (adparam != null) {
                        adparam.put("ad_parameter", adParameter);
                        adparam.put("old_parameter", adInfoJson);
                    }

                    // 构建参数映射
                    Map<String, String> paramsMap = new HashMap<>();
                    // "dislike" is added only for a reason that is not blank, so a null or blank
                    // reason leaves the key out. "isauto" is always present.
                    if (AdUtils.isNotBlank(reason)) {
                        paramsMap.put("dislike", reason);
                    }
                    paramsMap.put("isauto", isAuto ? AdConstants.VALUE_TRUE : AdConstants.VALUE_FALSE);

                    // 上报广告关闭事件
                    AdJsonHelper.reportEvent(
                            getContext().getApplicationContext(),
                            sourceItem,
                            "B_AD_CLOSE",
                            paramsMap,
                            requestJson
                    );
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // ==================== Event reporting - App Lifecycle ====================

    /**
     * 上报平台启动
     * @param key 平台应用ID
     */
    public void reportStartup(final String key) {
        // Sends B_APP_STARTUP with a payload built from scratch: device and media info, an adparam
        // holding the given app id and the SDK version, and the current time. No source item is
        // involved.
        if (getContext() == null) {
            return;
        }
        BackgroundExecutor.executeInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject requestJson = new JSONObject();
                    // 添加设备信息
                    requestJson.put("device", AdJsonHelper.buildDeviceJson(getContext().getApplicationContext()));
                    // 添加媒体信息
                    requestJson.put("media", AdJsonHelper.buildAppInfoJson(getContext().getApplicationContext()));
                    // 构建广告参数
                    JSONObject adparam = new JSONObject();
                    // If key is null, JSONObject.put removes "appid", so the startup event goes
                    // out without it.
                    adparam.put("appid", key);
                    adparam.put("sdk_ver", AdUtils.getSdkVersion());
                    requestJson.put("adparam", adparam);

                    // 上报当前时间
                    requestJson.put("time", System.currentTimeMillis());
                    // 上报平台启动事件
                    AdJsonHelper.reportEvent(
                            getContext().getApplicationContext(),
                            null,
                            "B_APP_STARTUP",
                            null,
                            requestJson
                    );
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }
    
    /**
     * 获取广告基本信息JSON
     * @param sourceItem 广告源请求项
     * @return 广告基本信息JSON
     */
    private JSONObject buildAdInfoJson(AdLoopRequestInfo.AdSourceItem sourceItem) {
        // Copies the owner's fields under fixed keys into a new object. reportAdShow,
        // reportAdClick, reportAdClose and reportFenvezoShow send it as old_parameter.
        JSONObject adItem = new JSONObject();
        try {
            adItem.put("isreturnad", true);
            adItem.put("errorcode", sourceItem.getGroupIndex());
            adItem.put("criteriaId", sourceItem.getOwner().getCacheCount());
            adItem.put("realsolt", sourceItem.getSlotId());
            adItem.put("now_slot_id", sourceItem.getOwner().getSlotId());
            // Sends 2 when the owner's isEnabled() is true and 1 otherwise.
            adItem.put("is_cache", sourceItem.getOwner().isEnabled() ? 2 : 1);
            adItem.put("sdksearchid", sourceItem.getOwner().getDspKey());
            adItem.put("sdk_ver", sourceItem.getOwner().getRequestId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return adItem;
    }

    /**
     * 上报进入场景
     * @param sourceItem 广告源请求项
     */
    public void reportEnterScene(final AdLoopRequestInfo.AdSourceItem sourceItem) {
        // Also returns when sourceItem is null, because buildAdParamJson needs it; the other
        // per-source methods do not check for this.
        if (sourceItem == null || getContext() == null) {
            return;
        }
        BackgroundExecutor.executeInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    // Built from scratch: device info comes from DeviceUtil.getStdDeviceInfo
                    // rather than AdJsonHelper.buildDeviceJson, and the media info is built from
                    // the stored context rather than its application context.
                    JSONObject requestJson = new JSONObject();
                    // 添加设备信息
                    requestJson.put("device", DeviceUtil.getStdDeviceInfo(getContext().getApplicationContext()));
                    // 上报当前时间
                    requestJson.put("time", System.currentTimeMillis());
                    // 添加媒体信息
                    requestJson.put("media", AdJsonHelper.buildAppInfoJson(getContext()));
                    // 添加广告参数
                    requestJson.put("adparam", AdJsonHelper.buildAdParamJson(sourceItem));
                    // 上报进入场景事件
                    AdJsonHelper.reportEvent(
                            getContext().getApplicationContext(),
                            null,
                            "B_ENTER_SCENE",
                            null,
                            requestJson
                    );
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 构建Search请求JSON数据
     * @param context 上下文
     * @param reportBean 广告数据
     * @return 构建好的JSON对象
     */
    private JSONObject buildSearchRequest(Context context, AdCreative reportBean) {
        // Returns null for a null context. In reportAdResponse, the following optJSONObject call
        // would then throw and be caught by that task's catch block.
        if (context == null) {
            return null;
        }
        // Shared by reportAdResponse and reportPinterest. It holds device, media, time and an
        // adparam filled from the creative's getters under the reporting keys.
        JSONObject searchRequest = new JSONObject();
        try {
            // 添加设备信息
            searchRequest.put("device", AdJsonHelper.buildDeviceJson(context));
            // 添加媒体信息
            searchRequest.put("media", AdJsonHelper.buildAppInfoJson(context));
            // 上报当前时间
            searchRequest.put("time", System.currentTimeMillis());

            // 构建广告参数
            JSONObject adparam = new JSONObject();
            adparam.put("appid", reportBean.getAppName());
            adparam.put("searchid", reportBean.getIconUrl());
            adparam.put("realSearchId", reportBean.getLandingUrl());
            adparam.put("slotid", reportBean.getPackageName());
            adparam.put("criteriaid", reportBean.getWidth());
            adparam.put("sdk_ver", AdUtils.getSdkVersion());
            adparam.put("fenvezo_scene_id", reportBean.getDownloadUrl());

            // 构建拉取链路字符串
            StringBuilder pullLinkBuilder = new StringBuilder(reportBean.getIconUrl()).append("_").append(reportBean.getHeight());
            // Appends each image URL in brackets after the icon URL and height. For example, icon
            // "a", height 2 and images ["x", "y"] give "a_2_[x]_[y]"; with no images the result is
            // just "a_2".
            for (int i = 0; i < reportBean.getImageUrls().size(); i++) {
                pullLinkBuilder.append("_");
                pullLinkBuilder.append("[").append(reportBean.getImageUrls().get(i)).append("]");
            }
            adparam.put("pull_the_link", pullLinkBuilder.toString());
            // adparam is attached only after the whole loop succeeds. If building it throws, the
            // returned object has device, media and time but no adparam, so the adparam edits in
            // reportAdResponse are skipped.
            searchRequest.put("adparam", adparam);
        } catch (Exception e) {
            // Catches the exception, prints it and returns the partly built object rather than
            // null.
            e.printStackTrace();
        }
        return searchRequest;
    }

    /**
     * 在后台线程上报Pinterest事件
     * @param reportBean 广告数据
     */
    public void reportPinterest(final AdCreative reportBean) {
        // Sends B_GET_PINTEREST with the buildSearchRequest payload unchanged and a null source
        // item.
        if (getContext() == null) {
            return;
        }
        BackgroundExecutor.executeInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    // Nothing is added to this payload, unlike reportAdResponse, which also edits
                    // its adparam.
                    JSONObject requestJson = buildSearchRequest(getContext().getApplicationContext(), reportBean);
                    // 上报获取Pinterest事件
                    AdJsonHelper.reportEvent(
                            getContext().getApplicationContext(),
                            null,
                            "B_GET_PINTEREST",
                            null,
                            requestJson
                    );
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 上报广告展示（ADROI事件）
     * @param sourceItem 广告源请求项
     * @param adParameter 广告参数
     */
    public void reportFenvezoShow(final AdLoopRequestInfo.AdSourceItem sourceItem, final JSONObject adParameter) {
        // Sends the same payload as reportAdShow under the event name B_FENVEZO_AD_SHOW.
        final AdReporter self = this;
        if (getContext() == null) {
            return;
        }
        BackgroundExecutor.executeInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    // 构建完整的广告请求JSON
                    JSONObject requestJson = AdJsonHelper.buildRequestJson(getContext().getApplicationContext(), sourceItem);
                    // 获取广告基本信息
                    JSONObject adInfoJson = buildAdInfoJsonStatic(self, sourceItem);

                    // 更新adparam中的广告参数和旧参数
                    JSONObject adparam = requestJson.optJSONObject("adparam");
                    // Same layout as reportAdShow: ad_parameter and old_parameter side by side,
                    // added only when requestJson has an "adparam" object.
                    if (adparam != null) {
                        adparam.put("ad_parameter", adParameter);
                        adparam.put("old_parameter", adInfoJson);
                    }

                    // 上报ADROI广告展示事件
                    AdJsonHelper.reportEvent(
                            getContext().getApplicationContext(),
                            sourceItem,
                            "B_FENVEZO_AD_SHOW",
                            null,
                            requestJson
                    );
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
