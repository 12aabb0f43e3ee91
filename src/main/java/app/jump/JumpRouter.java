/*
 * Routes a URI and returns a status code: 700 when a registered HandlerRegistry matcher claims it,
 * 800 for an empty URL or a scheme other than cfgame or cfaction, 404 for no host or no module for
 * that host, 801 when the module rejects the URI, and 200 once it has been reported and opened.
 * canHandle repeats the module checks of dispatch without consulting HandlerRegistry.
 */
package app.jump;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import app.report.UriReporter;

/**
 * 跳转路由器
 */
public class JumpRouter {
    /**
     * uri must not be null, because dispatchUri reads its scheme and host straight away.
     */
    public static int route(Context context, Uri uri) {
        // 首先尝试通过注册器处理
        if (HandlerRegistry.dispatchUri(uri)) {
            // Registered matchers take priority, so a matched URI never reaches the module path
            // and is not reported.
            return 700;
        }

        // 然后按模块分发
        return dispatch(context, uri);
    }

    /**
     * 路由跳转
     *
     * @param url 跳转的url
     */
    public static int routeUrl(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return 800;
        }

        Uri uri = Uri.parse(url);
        return route(context, uri);
    }

    /**
     * 判断是否有模块可以处理该 uri
     */
    public static boolean canHandle(Uri uri) {
        if (uri == null) {
            return false;
        }
        if (isExternalScheme(uri.getScheme())) {
            return false;
        }
        String action = uri.getHost();
        if (TextUtils.isEmpty(action)) {
            return false;
        }
        UriAction uriAction = ModuleRegistry.get(action);
        return uriAction != null && uriAction.accepts(uri);
    }

    public static boolean canHandleUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return canHandle(Uri.parse(url));
    }

    public static int dispatch(Context context, Uri uri) {
        if (isExternalScheme(uri.getScheme())) {
            return 800;
        }
        String action = uri.getHost();
        if (TextUtils.isEmpty(action)) {
            return 404;
        }

        UriAction uriAction = ModuleRegistry.get(action);
        if (uriAction == null) {
            return 404;
        }
        if (!uriAction.accepts(uri)) {
            return 801;
        }
        // The click is reported before open(), so it is logged even if opening then fails.
        reportUri(uri);
        uriAction.open(context, uri);
        return 200;
    }

    public static void reportUri(Uri uri) {
        // 上报点击
        UriReporter.getInstance().report(uri);
    }

    public static boolean isExternalScheme(String scheme) {
        // Any scheme other than these two, including null, counts as external; "https" therefore
        // gives false from canHandle and 800 from dispatch.
        return !"cfgame".equals(scheme) && !"cfaction".equals(scheme);
    }
}
