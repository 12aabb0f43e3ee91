/*
 * Helpers that inspect ad responses from the Baidu and ByteDance ad SDKs. They check that a native
 * response carries its app disclosure fields, and they pull a package name out of a query string
 * or an ad's media extra map. They also drop duplicate native ads by package name or title. Each
 * package-name extractor catches its exceptions and falls back to an empty string.
 */
package com.fenvezo.polyunion;

import android.text.TextUtils;

import com.fenvezo.polyunion.util.Log;
import com.fenvezo.polyunion.view.NativeAdsResponse;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class AdFilterUtils {
    //检查广告的重要信息是否完整
    public static boolean isAppInfoComplete(NativeResponse ad) {

        //版本、开发者、隐私、权限信息缺失
        return !(TextUtils.isEmpty(ad.getAppVersion()) || TextUtils.isEmpty(ad.getPublisher()) || TextUtils.isEmpty(ad.getAppPrivacyLink()) || TextUtils.isEmpty(ad.getAppPermissionLink()));

    }

    //获取包名
    public static String getPackageNameFromQuery(String query) {
        // Matches by substring on the whole "key=value" pair, so any parameter whose text contains
        // pkgName counts, and the first one with a value wins. For example,
        // "a=1&pkgName=com.x&b=2" gives "com.x". "pkgName=" with nothing after it splits to one
        // part and is skipped. A value containing '=' is cut at that sign. Returns "" when nothing
        // matches.
        if (AdUtils.isBlank(query)) {
            return "";
        }
        try {
            String[] params = query.split("&");

            for (String param : params) {
                if (AdUtils.isBlank(param)) {
                    continue;
                }
                if (param.contains("pkgName")) {
                    String[] pkg = param.split("=");
                    if (pkg.length > 1) {
                        return pkg[1];
                    }
                }
            }
        } catch (Exception e) {

        }
        return "";
    }

    //获取模板广告包名
    public static String getExpressAdPackageName(TTNativeExpressAd result) {
        try {
            // The cast expects a HashMap. Another Map type, a null map or an exception from the
            // SDK call all end in "" through the catch, and a missing key ends in "" through the
            // null check.
            HashMap<String, Object> ext1 = (HashMap<String, Object>) result.getMediaExtraInfo();
            Object pkgObject = ext1.get("ad_package_name");
            if (pkgObject != null) {
                return pkgObject.toString();
            }
        } catch (Exception e) {

        }
        return "";
    }

    //获取自渲染广告包名
    public static String getNativeAdPackageName(TTNativeAd result) {
        try {
            // Same lookup as the template-ad variant, applied to self-rendered ads.
            HashMap<String, Object> ext1 = (HashMap<String, Object>) result.getMediaExtraInfo();
            Object pkgObject = ext1.get("ad_package_name");
            if (pkgObject != null) {
                return pkgObject.toString();
            }
        } catch (Exception e) {
        }

        return "";
    }

    /**
     * Keeps the first ad for each package name and returns ads in input order. An ad with no
     * package is compared by title against every kept ad, including ones that have a package. An
     * ad with neither package nor title is always kept. Each drop is reported against the kept
     * ad's channel. For example, [A(pkg p), B(pkg p), C(title t), D(title t)] yields [A, C]. A
     * null or empty input gives an empty list.
     */
    public static List<NativeAdsResponse> filterDuplicateAds(List<NativeAdsResponse> ads) {
        List<NativeAdsResponse> list = new ArrayList<>();
        if(ads != null && ads.size() > 0){
            try {
                for (int i = 0; i < ads.size(); i++) {
                    NativeAdsResponse currentAd = ads.get(i);
                    String currentPackage = currentAd.getPackageName();
                    String currentTitle = currentAd.getTitle();
                    boolean flag = false;
                    if (AdUtils.isBlank(currentPackage) && AdUtils.isBlank(currentTitle)) {
                        list.add(currentAd);
                        continue;
                    }
                    for (int j = 0; j < list.size(); j++) {
                        String packageName = list.get(j).getPackageName();
                        String title = list.get(j).getTitle();
                        if ((!AdUtils.isBlank(currentPackage) && currentPackage.equals(packageName)) || (AdUtils.isBlank(currentPackage) && currentTitle.equals(title))) {
                            Log.i("ALL AD AD_FILTER: " + "PACKAGE:"+currentPackage + " TITLE:" + currentTitle);
                            flag = true;
                            JSONObject info = new JSONObject();
                            try {
                                info.put("title", currentTitle);
                                info.put("app_pkg", currentPackage);
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                            if(list.get(j) != null && list.get(j).getCurrentChannel() != null){
                                AdReporter.getInstance().reportRemoveError(list.get(j).getCurrentChannel(),"onError: AD weight removal");
                            }
                            break;
                        }
                    }
                    if (!flag) {
                        list.add(ads.get(i));
                    }
                }
            } catch (Exception e) {
                // On an exception, the ads kept so far are returned and the rest of the input is
                // dropped.
                e.printStackTrace();
            }
        }
        return list;
    }

}
