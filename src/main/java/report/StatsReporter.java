/*
 * Collects analytics events, packs them with ReportPacker and either uploads them or keeps them in
 * one of three stores: urgent, encrypt and batch. Events enter through enqueue and are handled one
 * at a time by sendEvent on the EventQueue's consumer thread. On first use, sendEvent loads the
 * event table from datInput, then routes each event by its count field. reportCacheData later
 * re-uploads the stored data in the order urgent, encrypt, batch, under time and network
 * throttles. reportMode governs every path: CLOSED drops events, SAVE_ONLY stores them, and OPEN
 * uploads when the network allows.
 */
package report;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import sdk.core.base.common.config.state.SwitchMode;

import crypto.CryptoProvider;
import crypto.CryptoVersion;
import crypto.SessionKey;

import device.CachedValues;
import device.QueryResult;

import callback.Completion;
import callback.UploadCallback;

import upload.Uploader;
import upload.UploadTask;

import util.EventMap;
import util.Logger2;
import network.NetworkUtils;
import util.ReportStore;
import util.ScreenUtils;
import util.UrlProvider;

import reporting.Reporter;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

public class StatsReporter {

    /**
     * Volatile because sendEvent polls it from the consumer thread while it may be assigned on
     * another thread.
     */
    public volatile Context context;
    /**
     * Put into every event as sessionid; ActivityLifecycleTracker replaces it after a long pause.
     */
    public String sessionId = ScreenUtils.generateSessionId();
    /**
     * Event table loaded once by sendEvent and shared with ReportPacker; while it is null, counts
     * 2 and 3 skip their configured-table copy.
     */
    public EventMap<String, QueryResult> cacheData;
    /**
     * Set only after a successful load, so if context never arrives, the next event tries the load
     * again.
     */
    public boolean datLoaded = false;
    public boolean enabled = true;
    /**
     * When true, every event gets uptime2 in seconds; counts 2 and 3 add it either way.
     */
    public boolean includeUptime2 = false;
    public Handler handler;
    /**
     * Keeps cacheRunnable runs from overlapping and stops the network receiver from scheduling one
     * mid-upload; the completion passed to reportCacheData clears it.
     */
    public boolean uploading = false;
    /**
     * Saves since the last batch upload trigger, compared against 50 in sendBatch.
     */
    public int batchCount;
    public long lastBatchTime;  // 最后一次批量上报的时间
    public long lastCacheCheckTime;  // 最后一次检查服务活跃上报的时间
    public long lastUrgentTime;  // 最后一次缓存上报的时间
    public String primaryTableName;
    public String secondaryTableName;
    /**
     * CLOSED drops events, SAVE_ONLY stores them without uploading, and OPEN uploads when the
     * network is available.
     */
    public SwitchMode reportMode = SwitchMode.OPEN;
    /**
     * Source of the event table, closed and cleared after the first load.
     */
    public InputStream datInput;
    /**
     * A connectivity change schedules cacheRunnable 20 seconds later unless an upload is running
     * or no handler is set; a locale change reloads ReportPacker's public fields.
     */
    public BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            if (action.equals("android.net.conn.CONNECTIVITY_CHANGE")) {
                if (handler != null && !uploading) {
                    handler.postDelayed(cacheRunnable, 20000);
                }
            } else if (action.equals("android.intent.action.LOCALE_CHANGED")) {
                Logger2.info("本地环境发生变化");
                ReportPacker.getInstance().loadPublicFields();
            }
        }
    };

    public Runnable cacheRunnable = new Runnable() {
        public void run() {
            if (!uploading) {
                long currentTimeMillis = System.currentTimeMillis();
                Logger2.info("自动线程缓存上报检查:" + String.valueOf(currentTimeMillis));
                // Set before the call, so a repeat post arriving meanwhile does nothing; the
                // completion below resets it.
                uploading = true;
                reportCacheData(new Completion() {
                    public void onComplete() {
                        Logger2.info("完成自动上报");
                        uploading = false;
                    }
                });
                Logger2.info("自动线程缓存上报检查所用时间:" + (System.currentTimeMillis() - currentTimeMillis));
            }
        }
    };
    public static StatsReporter instance;

    /**
     * Both stamps start at construction, so a first resume right after start-up sees a gap near
     * zero and keeps the initial session id.
     */
    public long resumeTime = System.currentTimeMillis();
    public long pauseTime = System.currentTimeMillis();
    public final EventQueue<CachedValues> eventQueue;

    public static StatsReporter getInstance() {
        if (instance == null) {
            synchronized (StatsReporter.class) {
                if (instance == null) {
                    instance = new StatsReporter();
                }
            }
        }
        return instance;
    }

    /**
     * The consumer runs on the queue's thread, so sendEvent, including its wait for context, never
     * blocks the caller of enqueue.
     */
    public StatsReporter() {
        EventQueue.Builder<CachedValues> builder = new EventQueue.Builder<>();
        builder.consumer = new EventQueue.Consumer<CachedValues>() {
            @Override
            public void accept(CachedValues values) {
                if (values != null) {
                    sendEvent(values);
                }
            }
        };
        this.eventQueue = new EventQueue<>(builder);
    }

    /**
     * Static accessors the chain classes use to reach the context and to start the batch upload.
     */
    public static Context getContext(StatsReporter reporter) {
        return reporter.context;
    }

    public static void reportBatchCallback(StatsReporter reporter, Completion completion) {
        reporter.reportBatch(completion);
    }

    private void sendEvent(CachedValues values) {
        byte[] encrypted = null;
        if (!datLoaded) {
            if (context == null) {
                // Polls for context in 200 ms steps, up to 21 sleeps or about 4.2 seconds; an
                // interrupt sets retry to 0, so the loop stops after that sleep. The event is
                // processed whether or not context appears.
                int retry = 20;
                while (context == null) {
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        Logger2.printStackTrace(e);
                        retry = 0;
                    }
                    int next = retry - 1;
                    if (retry <= 0) {
                        break;
                    }
                    retry = next;
                }
            }
            if (context != null) {
                EventTableLoader eventTableLoader = new EventTableLoader(context, datInput);
                // The same map goes to ReportPacker, so packing by table name uses the table just
                // loaded.
                cacheData = eventTableLoader.eventMap;
                Logger2.info("加载.dat文件");
                if (datInput != null) {
                    try {
                        datInput.close();
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                    datInput = null;
                }
                ReportPacker packer = ReportPacker.getInstance();
                packer.eventMap = this.cacheData;
                packer.loadPublicFields();
                datLoaded = true;
            } else {
                Logger2.error("KInfocClient loadDat error, context is null");
            }
        }

        Logger2.info("消费了：" + values.key);

        //解析event
        String tableName = values.key;
        int count = values.count;
        ContentValues contentValues = values.values;
        if (contentValues == null) {
            contentValues = new ContentValues();
        }
        // Written into the event's own ContentValues object, which the event then carries through
        // every branch below.
        contentValues.put("sessionid", this.sessionId);
        if (includeUptime2) {
            contentValues.put("uptime2", System.currentTimeMillis() / 1000);
        }

        ReportPacker packer = ReportPacker.getInstance();

        // Routing by count. 1 packs by table name into the batch store. 2 and 3 send a copy to a
        // configured table plus an urgent copy coded 84 or 83. 4 sends urgent by table name and 5
        // encrypts. 6 and 7 pack with codes 85 and 86 into the batch store. 8 packs with code 87
        // and sends urgent. 0 only logs, and any other count is ignored.
        switch (count) {
            case 0:
                Logger2.warn("数据类型错误");
                break;

            case 1:
                byte[] bytes = packer.packByName(tableName, contentValues);
                sendBatch(tableName, bytes);
                return;

            case 2:
                if (!includeUptime2) {
                    contentValues.put("uptime2", System.currentTimeMillis() / 1000);
                }
                // The configured copy is packed before extra is set to 0, so only the coded copy
                // gets that value; the configured copy is skipped when no name is set or the table
                // has not loaded.
                if (!TextUtils.isEmpty(primaryTableName)
                        && cacheData != null) {
                    byte[] bytes3 = ReportPacker.getInstance().packByName(primaryTableName, contentValues);
                    sendUrgent(primaryTableName, bytes3);
                }
                contentValues.put("extra", "0");
                sendUrgent("84", ReportPacker.getInstance().packByValue(84, contentValues));
                return;

            case 3:
                if (!includeUptime2) {
                    contentValues.put("uptime2", System.currentTimeMillis() / 1000);
                }
                // Count 3 is what reportCacheData queues every 6 hours, and it is dropped here
                // when Reporter is disabled.
                if (!Reporter.isEnabled()) {
                    Logger2.info("分析功能被关闭，不自动上报服务活跃");
                    return;
                }
                if (!TextUtils.isEmpty(secondaryTableName)
                        && cacheData != null) {
                    byte[] bytes2 = ReportPacker.getInstance().packByName(secondaryTableName, contentValues);
                    sendUrgent(secondaryTableName, bytes2);
                }
                contentValues.put("extra", "0");
                sendUrgent("83", ReportPacker.getInstance().packByValue(83, contentValues));
                return;

            case 4:
                byte[] bytes4 = packer.packByName(tableName, contentValues);
                sendUrgent(tableName, bytes4);
                return;

            case 5:
                byte[] bytes5 = packer.packByName(tableName, contentValues);
                if (reportMode == SwitchMode.CLOSED) {
                    Logger2.info("上报被关闭");
                    return;
                }
                try {
                    CryptoProvider provider = CryptoProvider.Holder.getInstance();
                    GeneralSecurityException initError = provider.initError;
                    // A stored setup error is rethrown so it takes the same catch path as any
                    // encryption failure; on that path the event is dropped, neither sent nor
                    // stored.
                    if (initError != null) {
                        throw initError;
                    }
                    SessionKey sessionKey = provider.keyProvider.getSessionKey();
                    SecretKey secretKey = sessionKey.secretKey;
                    byte[] keyData = sessionKey.keyData;
                    Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                    byte[] iv;
                    byte[] cipherText;
                    // On API 21 and above, a fresh random 12-byte IV with a 128-bit tag is used;
                    // on API 20 and below, the cipher picks its own IV, which is read back after
                    // encryption.
                    if (Build.VERSION.SDK_INT > 20) {
                        iv = new byte[12];
                        provider.random.nextBytes(iv);
                        cipher.init(Cipher.ENCRYPT_MODE, secretKey, new GCMParameterSpec(128, iv));
                        cipherText = cipher.doFinal(bytes5);
                    } else {
                        cipher.init(Cipher.ENCRYPT_MODE, secretKey);
                        cipherText = cipher.doFinal(bytes5);
                        iv = cipher.getIV();
                    }
                    // 8字节头部，后接密钥数据、IV和密文
                    int bodyLength = sessionKey.keyData.length + iv.length + cipherText.length;
                    // Layout: bytes 0 and 1 are 1, bytes 2 and 3 hold the key data length low byte
                    // first, byte 4 the IV length, byte 5 is 16, and bytes 6 and 7 the body length
                    // low byte first. Key data, IV and ciphertext follow. Only the low 16 bits of
                    // each length are written. Example: 256 key bytes, 12 IV bytes and 100
                    // ciphertext bytes give a body of 368, so bytes 2 to 7 read 00 01 0C 10 70 01
                    // and the packet is 376 bytes.
                    byte[] packet = new byte[bodyLength + 8];
                    packet[0] = 1;
                    CryptoVersion.current();
                    packet[1] = 1;
                    packet[2] = (byte) (keyData.length & 0xff);
                    packet[3] = (byte) (keyData.length >> 8 & 0xff);
                    packet[4] = (byte) iv.length;
                    packet[5] = 16;
                    packet[6] = (byte) (bodyLength & 0xff);
                    packet[7] = (byte) (bodyLength >> 8 & 0xff);
                    System.arraycopy(keyData, 0, packet, 8, keyData.length);
                    System.arraycopy(iv, 0, packet, keyData.length + 8, iv.length);
                    System.arraycopy(cipherText, 0, packet, keyData.length + 8 + iv.length, cipherText.length);
                    encrypted = packet;
                } catch (Exception e) {
                    Logger2.error("reportEncryptData:加密数据失败，tableName：" + tableName + "errorMsg:" + e.getMessage());
                    Logger2.printStackTrace(e);
                }
                if (encrypted != null) {
                    // Offline or in SAVE_ONLY mode the packet goes to the encrypt store; otherwise
                    // it is uploaded, and a failure stores it there through EncryptReportCallback.
                    if (!NetworkUtils.isNetworkAvailable(context) || reportMode == SwitchMode.SAVE_ONLY) {
                        ReportStore.save(context, "encrypt", tableName, encrypted);
                    } else {
                        Uploader.getInstance().uploadBytes(encrypted, new EncryptReportCallback(this, tableName));
                    }
                }
                return;

            case 6:
                byte[] bytes6 = packer.packByValue(85, contentValues);
                sendBatch(tableName, bytes6);
                return;

            case 7:
                byte[] bytes8 = packer.packByValue(86, contentValues);
                sendBatch(tableName, bytes8);
                return;

            case 8:
                byte[] bytes7 = packer.packByValue(87, contentValues);
                sendUrgent(tableName, bytes7);
                break;

            default:
                break;
        }
    }

    /**
     * Uploads one packed event at once when online in OPEN mode, otherwise keeps it in the urgent
     * store for reportCacheData. A null packet is logged and dropped.
     */
    public final void sendUrgent(final String tableName, byte[] bytes) {

        if (reportMode == SwitchMode.CLOSED) {
            Logger2.info("上报被关闭");
            return;
        }

        if (bytes == null) {
            Logger2.warn(tableName + " 埋点序列化为空，请检查传入数据和kfmt.dat中埋点对应字段是否一致");
            return;
        }

        if (!NetworkUtils.isNetworkAvailable(context) || reportMode == SwitchMode.SAVE_ONLY) {
            ReportStore.save(context, "urgent", tableName, bytes);
        } else {
            Uploader uploader = Uploader.getInstance();
            UploadCallback uploadCallback = new UploadCallback() {
                final String name = tableName;
                final UploadCallback callback = null;

                public void onSuccess() {
                    Logger2.info("上报数据成功：" + this.name);
                    if (this.callback != null) {
                        this.callback.onSuccess();
                    }
                }

                public void onFailure(byte[] data) {
                    Logger2.info("上报失败：" + this.name);
                    if (this.callback != null) {
                        this.callback.onFailure(data);
                    }
                    // A failed upload is written back to the urgent store under the same table
                    // name, so the next cache report retries it.
                    ReportStore.save(StatsReporter.this.context, "urgent", this.name, data);
                }
            };
            // The upload runs on the uploader's executor, so this returns without waiting.
            uploader.executor.execute(new UploadTask(uploader, bytes, uploadCallback));
        }
    }

    /**
     * 尝试缓存上报
     */
    public final void reportCacheData(final Completion completion) {
        // Each early exit calls completion directly, so a null completion cannot be passed;
        // cacheRunnable relies on these calls to clear uploading.
        if (this.context == null) {
            Logger2.warn("reportCacheData error , context is null ");
            completion.onComplete();
            return;
        } else if (!this.enabled || reportMode == SwitchMode.CLOSED) {
            Logger2.info("不符合缓存上报条件，不是服务进程，或者上报开关被关闭");
            completion.onComplete();
            return;
        } else {
            long currentTimeMillis = System.currentTimeMillis();
            // The stored report time is read at most once per 6 hours (21600000 ms). Example: a
            // stored time 7 hours old is over the limit, so the stamp becomes now and a count 3
            // event is queued.
            if (currentTimeMillis - this.lastCacheCheckTime > 21600000) {
                long lastReportTime = UrlProvider.getLong("sactive_report_time");
                // A stored value of -1 ends the call before lastCacheCheckTime is updated, so the
                // next call checks again.
                if (lastReportTime == -1) {
                    completion.onComplete();
                    return;
                } else if (currentTimeMillis - lastReportTime > 21600000) {
                    UrlProvider.putLong("sactive_report_time", currentTimeMillis);
                    CachedValues values = new CachedValues();
                    values.count = 3;
                    enqueue(values);
                    Logger2.info("产生服务活跃数据");
                }
                this.lastCacheCheckTime = currentTimeMillis;
            }
            // The urgent store is uploaded at most once per 10 minutes (600000 ms), and only in
            // OPEN mode with a network. The chain then continues to the encrypt and batch stores
            // and ends with completion.
            if (reportMode == SwitchMode.OPEN && currentTimeMillis - this.lastUrgentTime > 600000 && NetworkUtils.isNetworkAvailable(this.context)) {
                Logger2.info("符合缓存上报条件");
                this.lastUrgentTime = currentTimeMillis;
                final Uploader uploader = Uploader.getInstance();
                uploader.enqueueFile(ReportStore.path(this.context, "urgent"), new CacheReportChain(this, uploader, completion));
                return;
            }
            Logger2.info("不符合缓存上报条件，网络状态不用或者距离上次检查不到10分钟");
            completion.onComplete();
        }
    }

    /**
     * 批量事件上报
     */
    public final void reportBatch(Completion completion) {
        // Accepts a null completion, which is what sendBatch passes; when a batch upload is not
        // allowed, the completion runs at once.
        if (NetworkUtils.isBatchAllowed(this.context)) {
            Uploader.getInstance().enqueueFile(ReportStore.path(this.context, "batch"), completion);
            return;
        }
        if (completion != null) {
            completion.onComplete();
        }
    }

    public final void sendBatch(String tableName, byte[] bytes) {
        if (reportMode == SwitchMode.CLOSED) {
            Logger2.info("上报被关闭");
            return;
        }
        // Stored before the trigger check, so a triggered upload includes this event.
        ReportStore.save(this.context, "batch", tableName, bytes);
        if (reportMode == SwitchMode.OPEN && this.enabled) {
            long currentTimeMillis = System.currentTimeMillis();
            // lastBatchTime starts at 0, so the first save triggers an upload. After a trigger,
            // the count is reset to 0 and then incremented to 1, so the 51st save after it
            // triggers the next upload unless 10 minutes pass first.
            if (this.batchCount >= 50 || currentTimeMillis - this.lastBatchTime > 600000) {
                reportBatch(null);
                this.batchCount = 0;
                this.lastBatchTime = currentTimeMillis;
            }
            this.batchCount++;
        }
    }

    /**
     * Entry point for all events: the queue drops null values, and sendEvent later handles the
     * rest on the consumer thread.
     */
    public final void enqueue(CachedValues values) {
        eventQueue.enqueue(values);
    }
}
