/*
 * A WebView download listener that sends the download URL to another app instead of downloading
 * inside the page. onDownloadStart reads fields from the extra JSON, then calls openUrl with type
 * 2. Type 2 fires a plain ACTION_VIEW intent for the URL in a new task. The context and extra are
 * fixed at construction.
 */
package com.fenvezo.polyunion;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.webkit.DownloadListener;

import com.fenvezo.polyunion.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

public class WebDownloadListener implements DownloadListener {

    private Handler handler;

    /**
     * Defaults to an empty object so the optString lookups still work when the constructor is
     * given null.
     */
    public JSONObject extra = new JSONObject();
    public Context context;

    public WebDownloadListener(Context context, JSONObject extra, Handler handler){
        this.context = context;
        if(extra!=null){
            this.extra = extra;
        }
        this.handler = handler;
    }


    private void openUrl(Context ctx, String url, int type, JSONObject extra) {

        if (type == 2) {
            Intent intent=new Intent();
            Uri u = Uri.parse(url);
            intent.setData(u);
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(intent);
        } else if (type == 1) {

            Intent intent = null;
            if (PackageChecker.isPackageInstalled(ctx, "com.google.android.browser")) {
                intent = ctx.getPackageManager().getLaunchIntentForPackage("com.google.android.browser");
            } else if (PackageChecker.isPackageInstalled(ctx, "com.android.browser")) {
                intent = ctx.getPackageManager().getLaunchIntentForPackage("com.android.browser");
            }
            if (!(url.startsWith("http://") || url.startsWith("https://"))) {
                url = "http://" + url;
            }
            if(intent==null) intent = new Intent();
            Uri u = Uri.parse(url);
            intent.setData(u);
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(intent);
        }
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {

        final String ADID = "adid";
        final String TITLE = "title";
        final String PKG = "pkg";
        final String DURL = "durl";
        final String IURL = "iurl";
        final String AURL = "aurl";

        String tu = extra.optString(TITLE, "");
        String pkg =  extra.optString(PKG, "");
        String adid = extra.optString(ADID, "");
        "".equals(tu);

        JSONArray durl = null;
        JSONArray iurl = null;
        JSONArray aurl = null;
        try {
            durl = new JSONArray(extra.optString(DURL,"[]"));
            iurl = new JSONArray(extra.optString(IURL,"[]"));
            aurl = new JSONArray(extra.optString(AURL,"[]"));
        }catch (Exception e){
            Log.e(e);
        }


        // ActivityNotFoundException, thrown when no app can handle the URL, is logged and
        // swallowed, so the WebView sees no error.
        try {
            this.openUrl(this.context , url, 2,null);
        } catch (ActivityNotFoundException e) {
            Log.e(e);
        }
    }
}
