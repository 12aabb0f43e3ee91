/*
 * WebViewClient that intercepts WeChat pay URLs and hands them to the system as a VIEW intent.
 * Both shouldOverrideUrlLoading overloads go through handleWeixinPayUrl, which returns false for
 * any other URL so the WebView loads it itself. A pay URL always yields true: if WeChat is not
 * installed or the uid is not positive, a toast is shown instead. onPayStarted is a hook that runs
 * after the intent starts.
 */
package app.membership;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.utils.AppEnv;

public class WeixinPayWebViewClient extends WebViewClient {

    public Activity activity;

    public WeixinPayWebViewClient(Activity activity) {
        this.activity = activity;
    }

    /**
     * Posts to the main thread so it can be called from any thread, and skips the toast if the
     * activity is null, destroyed or finishing.
     */
    public final void showToast(@StringRes final int resId) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                    Toast.makeText(activity, resId, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public final boolean handleWeixinPayUrl(@Nullable Uri uri, String url) {
        // The match is a case-sensitive prefix check, so any other URL returns false and loads
        // normally.
        if (!url.startsWith("weixin://wap/pay?")) {
            return false;
        }
        // The payment URL can only be handled when WeChat is installed
        try {
            PackageManager packageManager = AppEnv.getAppContext().getPackageManager();
            // getPackageInfo throws when the package is not installed, which lands in the catch;
            // any other exception is handled the same way.
            PackageInfo packageInfo = packageManager.getPackageInfo("com.tencent.mm", PackageManager.GET_META_DATA);
            new StringBuilder().append("on weixin pay check install ").append(packageInfo.packageName);
        } catch (Exception e) {
            showToast(R.string.cmgame_sdk_membership_failed_no_wx_install);
            // Returning true stops the WebView from trying to load the pay URL itself.
            return true;
        }
        // If the activity is gone, nothing is shown, but the URL is still reported as handled.
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            long uId = AppEnv.getUid();
            if (uId > 0) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                // The request's Uri is reused when there is one; the String overload passes null,
                // so the URL is parsed here instead.
                intent.setData((uri == null) ? Uri.parse(url) : uri);
                activity.startActivity(intent);
                onPayStarted();
            } else {
                showToast(R.string.cmgame_sdk_membership_failed_no_login);
                new StringBuilder().append("on weixin pay no login uid=").append(uId);
            }
        }
        return true;
    }

    /**
     * Empty hook called right after the pay intent starts; subclasses override it to react to a
     * payment launch.
     */
    public void onPayStarted() {
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        String url = uri.toString();
        return handleWeixinPayUrl(uri, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return handleWeixinPayUrl(null, url);
    }

}
