/*
 * Collects the device and account data sent with each server request and caches it in static
 * fields backed by the "terminal" SharedPreferences file. IMEI and IMSI are kept only as MD5
 * hashes and the chip id only as a SHA-256 hash, each taken after stripping and upper-casing the
 * raw value. generateTerminalInfo assembles these values into a TerminalInfo, and buildHeadData
 * wraps a message code and login token in a Header. The OAID is fetched asynchronously through
 * OAIDHelper: getOAID posts the request, and the helper's callback stores the result. A
 * verification certificate for that fetch is refreshed in the background when
 * AppConfig.oaidCertUrl changes. initFullModeItialize must run before the OAID and cache-writing
 * paths, and removeTerminalInfoPref undoes all of it.
 */
package com.obtezo.gamecenter.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.obtezo.gamecenter.account.AssociateMemberManager;
import com.obtezo.gamecenter.account.ZMGameAccount;
import com.obtezo.gamecenter.app.MarketApplication;
import com.obtezo.gamecenter.network.data.TerminalInfo;
import com.obtezo.gamecenter.utils.AppUtils;
import com.obtezo.gamecenter.utils.Base64StringUtils;
import com.obtezo.gamecenter.utils.CertStore;
import com.obtezo.gamecenter.utils.DeviceUtils;
import com.obtezo.gamecenter.utils.DigestUtils;
import com.obtezo.gamecenter.utils.Md5Utils;
import com.obtezo.gamecenter.utils.OAIDHelper;
import com.obtezo.gamecenter.utils.SafeStringUtils;
import com.obtezo.gamecenter.utils.SelectModeManager;
import com.obtezo.gamecenter.utils.StatusBarUtils;

import app.permission2.PermissionChecker;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.concurrent.TimeUnit;

import handler.MainHandlerHolder;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import config.AppConfig;

import install.AppInstallChecker;
import security.SecurityInfo;

import network.NetworkUtils;

/**
 * All state is static and shared by the whole process; most getters load lazily and keep the first
 * non-empty value they get.
 */
public class SenderDataProvider {

    private static Context mAppContext;

    private static SharedPreferences mTerminalInfoPref = null;

    /**
     * Stays null until preferences are opened; most getters then skip their disk write and do not
     * cache what they read.
     */
    private static SharedPreferences.Editor mTerminalInfoPrefEditor = null;

    /**
     * Rebuilt or refreshed by generateTerminalInfo and shared between callers.
     */
    private static TerminalInfo mTerminalInfo = null;
    
    /**
     * Holds the MD5 hex of the cleaned IMEI; "" means the IMEI was read but was empty, and null
     * means it was not read or the phone-state permission is missing.
     */
    private static String mIMEI = null;

    private static String mIMSI = null;

    private static String mChipId = null;

    private static String mAndroidId = null;

    private static String mMAC = null;

    private static String mOAID = null;

    private static String mProjectNo = null;
    private static String mChannelNo = null;
    private static String mCustomerNo = null;
    private static OAIDHelper mOAIDHelper;

    /**
     * Set from the OAIDHelper callback; once it is false, getOAID starts no new fetches until
     * removeTerminalInfoPref resets it.
     */
    private static boolean mSupportedOAID = true;

    /**
     * Set by getOAID before it posts a fetch and cleared by the callback, so only one fetch is in
     * flight at a time.
     */
    private static boolean mFetchingOAID = false;

    private static String mCPUArchitecture = null;

    /**
     * Time from elapsedRealtime in milliseconds, or -1 when no certificate update has run yet.
     */
    private static long mLastUpdateCertTime = -1;

    /**
     * Time of the last OAID fetch, used for the one-hour refresh; -1 means none yet.
     */
    private static long mLastRequestOAIDTime = -1;

    /**
     * URL of the certificate last cached successfully; it is persisted Base64-encoded under
     * "certurl".
     */
    private static String mCurOAIDCertUrl = null;

    private SenderDataProvider() {
        mAppContext = MarketApplication.getRootContext();
        initTerminalInfo();
    }

    /**
     * Only records the context; preferences stay closed, so the editor-guarded getters neither
     * persist nor cache their values.
     */
    public static synchronized void initialize() {
        mAppContext = MarketApplication.getRootContext();
    }

    /**
     * The context must be set first, because initTerminalInfo opens preferences through it and the
     * OAID callback writes through the editor it creates.
     */
    public static synchronized void initFullModeItialize() {
        mAppContext = MarketApplication.getRootContext();
        initTerminalInfo();
        initOAIDHelper();
    }

    /**
     * Creates the helper once. Its callback writes through mTerminalInfoPrefEditor without a null
     * check, so preferences must already be open.
     */
    public static void initOAIDHelper() {
        if (mOAIDHelper == null) {
            mOAIDHelper = new OAIDHelper((support, limit, oaid, vaid, aaid) -> {
                mSupportedOAID = support;
                new StringBuilder().append("msa.support=").append(support);
                new StringBuilder().append("msa.limit=").append(limit);
                new StringBuilder().append("msa.oaid=").append(oaid);
                new StringBuilder().append("msa.vaid=").append(vaid);
                new StringBuilder().append("msa.aaid=").append(aaid);
                // Only a non-empty OAID replaces the cached one. The fetching flag is cleared in
                // every case, so the next getOAID may try again.
                if (!TextUtils.isEmpty(oaid)) {
                    mOAID = oaid;
                    AppConfig.oaid = oaid;
                    mTerminalInfoPrefEditor.putString("oaid", mOAID);
                    mTerminalInfoPrefEditor.apply();
                }
                mFetchingOAID = false;
            });
        }
    }

    /**
     * Reopens the "terminal" preferences only when an editor already exists. If no full
     * initialization ran before, the editor stays null.
     */
    public static synchronized void initBasicModeItialize() {
        mAppContext = MarketApplication.getRootContext();
        if (mAppContext != null) {
            if (mTerminalInfoPrefEditor != null) {
                mTerminalInfoPref = mAppContext.getSharedPreferences("terminal", Context.MODE_PRIVATE);
                mTerminalInfoPrefEditor = mTerminalInfoPref.edit();
            }
        }
    }

    /**
     * Restores cached identifiers from preferences. A raw IMEI under "imei" is hashed on load, and
     * a stored hashed chip id under "enchipid" is preferred over hashing the raw "chipid".
     */
    private static void initTerminalInfo() {
        mTerminalInfoPref = mAppContext.getSharedPreferences("terminal", Context.MODE_PRIVATE);
        mTerminalInfoPrefEditor = mTerminalInfoPref.edit();
        String ccert = mTerminalInfoPref.getString("certurl",null);
        if(!SafeStringUtils.isBlank(ccert)){
            mCurOAIDCertUrl = Base64StringUtils.decodeBase64(ccert);
        }

        String srcIMEI = mTerminalInfoPref.getString("imei", null);
        mIMEI = encryptIMEI(srcIMEI);
        String ecid = mTerminalInfoPref.getString("enchipid", null);

        if (!SafeStringUtils.isBlank(ecid)) {
            mChipId = ecid;
        } else {
            mChipId = encryptChipId(mTerminalInfoPref.getString("chipid", null));
        }
        mOAID = mTerminalInfoPref.getString("oaid", null);
        mMAC =  mTerminalInfoPref.getString("mac", null);
        mAndroidId =  mTerminalInfoPref.getString("androidid", null);
        new StringBuilder().append("srcIMEI=").append(srcIMEI);
        new StringBuilder().append("encryptIMEI=").append(mIMEI);
        new StringBuilder().append("mOAID=").append(mOAID);
        new StringBuilder().append("mMAC=").append(mMAC);
        new StringBuilder().append("mAndroidId=").append(mAndroidId);
    }

    /**
     * Blank values are ignored, as are calls made before preferences are open; otherwise the hash
     * is cached and persisted.
     */
    public static void setEncryptChipId(String ecid) {
        new StringBuilder().append("fet chipid success: ").append(ecid);
        if((!SafeStringUtils.isBlank(ecid)) && mTerminalInfoPrefEditor!=null){
            mChipId = ecid;
            mTerminalInfoPrefEditor.putString("enchipid", ecid);
            mTerminalInfoPrefEditor.apply();
        }
    }

    /**
     * Throws through Header.setMessageCode when mcd is not positive. The token comes from
     * AssociateMemberManager when it is supported, otherwise from ZMGameAccount, and is left out
     * when that account is not logged in.
     */
    public static String buildHeadData(int mcd) {
        Header header = new Header();
        header.setMessageCode(mcd);
        if(AssociateMemberManager.INSTANCE.isSupported()){
            if(AssociateMemberManager.INSTANCE.isLoggedIn()) {
                header.setAcToken(AssociateMemberManager.INSTANCE.getToken());
            }
        }else {
            if (ZMGameAccount.INSTANCE.isLoggedIn()) {
                header.setAcToken(ZMGameAccount.INSTANCE.getToken());
            }
        }

        return header.toString();
    }

    /**
     * In full mode the info is rebuilt while it is missing or its IMEI or OAID is empty, for
     * example every call on a device with no readable IMEI. Otherwise only the fields that change
     * are refreshed. In basic mode a cached instance is returned unchanged, whichever mode built
     * it.
     */
    public static TerminalInfo generateTerminalInfo( Context context) {
        if(SelectModeManager.INSTANCE.isFullMode()) {
            if (mTerminalInfo == null || TextUtils.isEmpty(mTerminalInfo.getImei()) || TextUtils.isEmpty(mTerminalInfo.getOaid())) {
                mTerminalInfo = getTerminalInfo(context);
            } else {
                mTerminalInfo.setDark(StatusBarUtils.INSTANCE.isNightMode());
                mTerminalInfo.setNetworkType(NetworkUtils.getNetworkType(context));
                mTerminalInfo.setImei(getEncryptIMEI());
                mTerminalInfo.setImsi(getEncryptIMSI());
                mTerminalInfo.setOaid(getOAID(false));
            }
            mTerminalInfo.setTeenModeState(SelectModeManager.INSTANCE.getTeenModeState());
        }else{
            if(mTerminalInfo == null) {
                mTerminalInfo = getTerminalInfo(context);
            }
        }
        return mTerminalInfo;
    }

    /**
     * oaid证书地址与缓存不同时，从服务器拉取证书；写入缓存成功则记录证书地址，然后重新获取oaid。
     * 两分钟内不重复拉取。
     */
    public static void checkAndUpdateOAIDCertPem(){
        // Runs only when a certificate URL is configured and differs from the one last cached
        // successfully.
        if(!SafeStringUtils.isBlank(AppConfig.oaidCertUrl) && !TextUtils.equals(AppConfig.oaidCertUrl,mCurOAIDCertUrl)){
            if(NetworkUtils.isNetworkAvailable(mAppContext)){
                // The first call records the time and proceeds. Later calls within 120 000 ms
                // return early: with the last attempt at 10 000 ms and now at 100 000 ms, 90 000 <
                // 120 000, so nothing happens.
                if(mLastUpdateCertTime<0) {
                    mLastUpdateCertTime = SystemClock.elapsedRealtime();
                }else if(Math.abs(SystemClock.elapsedRealtime()-mLastUpdateCertTime)<2*60*1000){
                    return;
                }

                // The download is a blocking OkHttp call, so it runs on its own thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String rpem = loadOAIDCertPemFromServer(AppConfig.oaidCertUrl);
                        if(!SafeStringUtils.isBlank(rpem)){
                            // The URL is recorded only when the cache write succeeds. After a
                            // failed write the URLs still differ, so a later call retries once the
                            // two-minute gap has passed.
                            if(CertStore.INSTANCE.writeCachedCert(rpem)){
                                mCurOAIDCertUrl = AppConfig.oaidCertUrl;
                                mTerminalInfoPrefEditor.putString("certurl", Base64StringUtils.encodeBase64(mCurOAIDCertUrl));
                                mTerminalInfoPrefEditor.apply();
                            }
                            // Forces an OAID fetch whenever a non-blank certificate was
                            // downloaded, even if caching it failed.
                            getOAID(true);
                        }
                        // The time is stamped after every attempt, successful or not, which starts
                        // the next two-minute gap.
                        mLastUpdateCertTime = SystemClock.elapsedRealtime();
                    }
                }).start();
            }
        }
    }

    /**
     * Removes every character outside letters, digits, "_", "." and "-", upper-cases the rest and
     * returns its MD5. For example "35 2099/00ab" becomes "35209900AB" before hashing; null or an
     * input with nothing left returns null.
     */
    private static String encryptIMSI(String srcIMSI) {
        if (srcIMSI == null) {
            return null;
        }
        srcIMSI = srcIMSI.replaceAll("[^A-Za-z0-9_\\.-]", "");
        if (null == srcIMSI || TextUtils.isEmpty(srcIMSI.trim())) {
            return null;
        }
        srcIMSI = srcIMSI.toUpperCase();
        return Md5Utils.md5(srcIMSI);
    }

    /**
     * Uses the same cleaning and MD5 steps as encryptIMSI.
     */
    private static String encryptIMEI(String srcIMEI) {
        if (srcIMEI == null) {
            return null;
        }
        srcIMEI = srcIMEI.replaceAll("[^A-Za-z0-9_\\.-]", "");
        if (null == srcIMEI || TextUtils.isEmpty(srcIMEI.trim())) {
            return null;
        }
        srcIMEI = srcIMEI.toUpperCase();
        return Md5Utils.md5(srcIMEI);
    }

    /**
     * Cleans the value like the IMEI and IMSI but hashes it with SHA-256.
     */
    private static String encryptChipId(String chipId){
        if (chipId == null) {
            return null;
        }

        chipId = chipId.replaceAll("[^A-Za-z0-9_\\.-]", "");
        if (null == chipId || TextUtils.isEmpty(chipId.trim())) {
            return null;
        }
        chipId = chipId.toUpperCase();
        return DigestUtils.sha256(chipId);
    }

    /**
     * 移除缓存的终端信息
     */
    public static void removeTerminalInfoPref(boolean disableBasicMode) {
        if (mTerminalInfoPrefEditor != null) {
            mTerminalInfoPrefEditor.clear();
            mTerminalInfoPrefEditor.commit();
        }
        mAppContext = null;
        mTerminalInfoPref = null;
        mTerminalInfoPrefEditor = null;
        mTerminalInfo = null;
        mOAIDHelper = null;
        mIMEI = null;
        mIMSI = null;
        mMAC = null;
        mAndroidId = null;
        mChipId = null;
        mProjectNo = null;
        mChannelNo = null;
        mCustomerNo = null;
        mCPUArchitecture = null;
        mOAID = null;
        mFetchingOAID = false;
        mSupportedOAID = true;
        mCurOAIDCertUrl = null;
        mLastUpdateCertTime = -1;
        mLastRequestOAIDTime = -1;
    }

    /**
     * Caches only a non-empty result, so an empty value is looked up again on every call; the two
     * getters below work the same way.
     */
    public static String getFreeMeProjectNo() {
        if (TextUtils.isEmpty(mProjectNo)) {
            String pno = DeviceUtils.getCustomerBranch();
            if (!TextUtils.isEmpty(pno)) {
                mProjectNo = pno;
            }
        }
        return mProjectNo;
    }

    public static String getFreeMeChannelNo() {
        if (TextUtils.isEmpty(mChannelNo)) {
            String cno = DeviceUtils.getChannelNo();
            if (!TextUtils.isEmpty(cno)) {
                mChannelNo = cno;
            }
        }
        return mChannelNo;
    }

    public static String getFreeMeCustomerNo() {
        if (TextUtils.isEmpty(mCustomerNo)) {
            String cno = DeviceUtils.getCustomerNo();
            if (!TextUtils.isEmpty(cno)) {
                mCustomerNo = cno;
            }
        }
        return mCustomerNo;
    }

    /**
     * Hashes and caches only while preferences are open, storing both the raw and hashed chip id;
     * without an editor the current value is returned and the lookup repeats on the next call.
     */
    public static String getEncryptChipId(){
        if (TextUtils.isEmpty(mChipId)) {
            String chipId = DeviceUtils.getChipId();
            if (!TextUtils.isEmpty(chipId)) {
                if (mTerminalInfoPrefEditor != null) {
                    mChipId = encryptChipId(chipId);
                    mTerminalInfoPrefEditor.putString("chipid", chipId);
                    mTerminalInfoPrefEditor.putString("enchipid", mChipId);
                    mTerminalInfoPrefEditor.apply();
                }
            }
        }
        return mChipId;
    }

    /**
     * Compares the local IP address with the one last recorded in AppConfig.imeiLocalIp and stores
     * the new address when it differs. A change forces a fresh IMEI read even when a value is
     * cached.
     */
    public static String getEncryptIMEI() {
        boolean localIpChanged = false;
        if(AppUtils.getLocalIpAddress().equals(AppConfig.imeiLocalIp)){
            localIpChanged = false;
        }else{
            AppConfig.imeiLocalIp = AppUtils.getLocalIpAddress();
            localIpChanged = true;
        }
        if (mIMEI == null || localIpChanged) {
            // Without READ_PHONE_STATE the value becomes null and is retried on each call. An
            // empty IMEI is cached as "", which stops retries until the IP address changes.
            if (PermissionChecker.hasPermission(MarketApplication.getRootContext(), "android.permission.READ_PHONE_STATE")){
                String imei = DeviceUtils.getImei();
                if (TextUtils.isEmpty(imei)) {
                    mIMEI = "";
                } else {
                    mIMEI = encryptIMEI(imei);
                    new StringBuilder().append("ls_imei -> ").append(mIMEI);
                }
            }else{
                mIMEI = null;
            }
        }
        return mIMEI;
    }

    /**
     * Uses the same IP-change trigger as the IMEI, but with no permission check. An empty read
     * keeps the previous hash.
     */
    public static String getEncryptIMSI() {
        boolean localIpChanged = false;
        if(AppUtils.getLocalIpAddress().equals(AppConfig.imsiLocalIp)){
            localIpChanged =false;
        }else{
            AppConfig.imsiLocalIp = AppUtils.getLocalIpAddress();
            localIpChanged = true;
        }
        if (TextUtils.isEmpty(mIMSI) || localIpChanged) {
            String imsi = DeviceUtils.getImsi();
            if (!TextUtils.isEmpty(imsi)) {
                mIMSI = encryptIMSI(imsi);
            }
        }
        return mIMSI;
    }

    /**
     * Like the chip id, the value is cached and persisted only while preferences are open; getMac
     * below does the same.
     */
    public static String getAndroidId() {
        if (TextUtils.isEmpty(mAndroidId)) {
            String mids = DeviceUtils.getAndroidId();
            if (!TextUtils.isEmpty(mids)) {
                if (mTerminalInfoPrefEditor != null) {
                    mAndroidId = mids;
                    mTerminalInfoPrefEditor.putString("androidid", mids);
                    mTerminalInfoPrefEditor.apply();
                }
            }
        }
        return mAndroidId;
    }

    public static String getMac() {
        if (TextUtils.isEmpty(mMAC) ) {
            String mac = DeviceUtils.getMacAddress();
            if (!TextUtils.isEmpty(mac)) {
                if (mTerminalInfoPrefEditor != null) {
                    mMAC = mac;
                    mTerminalInfoPrefEditor.putString("mac", mac);
                    mTerminalInfoPrefEditor.apply();
                }
            }
        }
        return mMAC;
    }

    /**
     * Returns the cached OAID at once; a fetch started here delivers its value later through the
     * OAIDHelper callback. A fetch starts only when none is running, OAID is supported, and the
     * value is blank, forced, or at least 3 600 000 ms old.
     */
    public static synchronized String getOAID(boolean force){
        boolean timeout = true;
        boolean first = (mLastRequestOAIDTime == -1);
        if(!first){
            // For example, last request at 1 000 000 ms and now 2 000 000 ms gives 1 000 000 < 3
            // 600 000, so there is no timeout, and a fetch starts only if the value is blank or
            // forced.
            timeout = (Math.abs(SystemClock.elapsedRealtime()-mLastRequestOAIDTime)>=1*60*60*1000);
        }
        if(!mFetchingOAID && mSupportedOAID && (SafeStringUtils.isBlank(mOAID) || force || timeout)) {
            // The flag and timestamp are set before posting, so repeated callers start no second
            // fetch until the callback clears the flag.
            mFetchingOAID = true;
            mLastRequestOAIDTime = SystemClock.elapsedRealtime();
            MainHandlerHolder.post(new Runnable() {
                @Override
                public void run() {
                    // mOAIDHelper must already exist, since initOAIDHelper is the only place it is
                    // created.
                    String cert = loadOAIDCertPem();
                    new StringBuilder().append("getOAID.force=").append(force);
                    mOAIDHelper.getDeviceIds(cert,force);
                }
            });
        }
        return mOAID;
    }

    public static String getCPUArchitecture() {
        if(TextUtils.isEmpty(mCPUArchitecture)){
            mCPUArchitecture = DeviceUtils.getCpuAbi();
        }
        return mCPUArchitecture;
    }

    /**
     * Full mode fills three field groups, each in its own try block, so a failure inside one group
     * keeps the fields it had already set and still lets the later groups run. Basic mode only
     * sets the base-mode flag.
     */
    private static TerminalInfo getTerminalInfo( Context context) {
        TerminalInfo info = new TerminalInfo();
        if(SelectModeManager.INSTANCE.isFullMode()) {
            try {
                info.setHsman(Build.MANUFACTURER);
                info.setHstype(Build.MODEL);
                info.setOsVer(Build.VERSION.RELEASE);
                info.setCpu(Build.HARDWARE);
                info.setMac(getMac());
                DisplayMetrics dm = context.getResources().getDisplayMetrics();
                // Screen sizes are narrowed to short to match the setter.
                info.setScreenHeight((short) dm.heightPixels);
                info.setScreenWidth((short) dm.widthPixels);
                info.setDark(StatusBarUtils.INSTANCE.isNightMode());
            } catch (Throwable t) {

            }

            try {
                info.setApkVersion(29L);
                info.setApkVerName("1.2.11.7");
                info.setImei(getEncryptIMEI());
                info.setImsi(getEncryptIMSI());
                info.setChipId(getEncryptChipId());
                info.setCustomerNo(getFreeMeCustomerNo());
                info.setChannelNo(getFreeMeChannelNo());
                info.setCustomerBr(getFreeMeProjectNo());
                info.setCpuDigit(getCPUArchitecture());
                // A missing security info is sent as 0.
                SecurityInfo sii = AppInstallChecker.INSTANCE.getSecurityInfo(context, AppUtils.getSecureGuardPackage(context));
                info.setSecurityOs(sii == null ? 0L : sii.getSecurityOs());
                info.setOaid(getOAID(false));
                info.setpName(context.getPackageName());
            } catch (Throwable t) {

            }

            try {
                info.setNetworkType(NetworkUtils.getNetworkType(context));
                info.setRamSize(DeviceUtils.getTotalMemory());
                info.setRomSize(DeviceUtils.getTotalStorageMb());
                info.setSdkApiVer(Build.VERSION.SDK_INT);
                info.setAndroidId(getAndroidId());
            } catch (Throwable t) {

            }
            info.setTeenModeState(SelectModeManager.INSTANCE.getTeenModeState());
        }else{
            info.setBaseMode(1);
        }
        return info;
    }

    /**
     * Prefers the cached certificate and falls back to the one bundled in assets when the cache is
     * blank.
     */
    private static String loadOAIDCertPem(){
        String pem = CertStore.INSTANCE.readCachedCert();
        return SafeStringUtils.isBlank(pem) ? CertStore.INSTANCE.readAssetCert():pem;
    }

    /**
     * Uses 10-second connect and read timeouts. It returns the body text on a successful response
     * with a body, and "" on any other status, missing body or exception; the caller treats a
     * blank result as failure.
     */
    private static String loadOAIDCertPemFromServer(String url){
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10,TimeUnit.SECONDS)
                .build();

        Request request = new Request.Builder().url(url).build();
        try{
            Response response = httpClient.newCall(request).execute();
            if(response.isSuccessful()){
                ResponseBody body = response.body();
                if(body!=null){
                    return body.string();
                }
            }else{
                new StringBuilder().append("Fetch cert failed: ").append(response.code());
            }
        }catch (Throwable t){
            StringWriter sw = new StringWriter();
            t.printStackTrace(new PrintWriter(sw));
            new StringBuilder().append("Fetch cert failed: ").append(sw.toString());
        }
        return "";
    }

}
