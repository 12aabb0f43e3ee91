/*
 * Keeps URI matchers in lists keyed by scheme and host, and offers each incoming URI to the
 * matchers under its key in the order they were registered. All three methods are synchronized on
 * the class, so register, unregister and dispatch never overlap.
 */
package app.jump;

import android.net.Uri;

import com.cmcm.cmgame.utils.ListUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 处理程序注册管理类
 */
public class HandlerRegistry {
    /**
     * Keys are scheme and host joined with no separator, so ("ab", "c") and ("a", "bc") share the
     * key "abc", and a null part becomes the text "null".
     */
    public static Map<String, List<UriMatcher>> handlersByKey = new HashMap<>();

    /**
     * 注册 url 处理器（将处理器注册到list中）
     *
     * @param scheme  uri 的 scheme
     * @param host    uri 的 host
     * @param handler 匹配处理程序
     */
    public static synchronized void register(String scheme, String host, UriMatcher handler) {
        String key = scheme + host;
        List<UriMatcher> list = handlersByKey.get(key);
        if (list == null) {
            list = new ArrayList<>();
            handlersByKey.put(key, list);
        }
        // Duplicates are detected with equals(), so registering the same handler twice under one
        // key adds it only once.
        if (!list.contains(handler)) {
            list.add(handler);
        }
    }

    /**
     * 取消注册 url 处理器
     */
    public static synchronized void unregister(UriMatcher handler) {
        for (Map.Entry<String, List<UriMatcher>> entry : handlersByKey.entrySet()) {
            List<UriMatcher> list = entry.getValue();
            if (list != null && list.contains(handler)) {
                list.remove(handler);
                // Only the first list found that contains the handler is changed, so a handler
                // registered under two keys stays registered under the other one.
                break;
            }
        }
    }

    public static synchronized boolean dispatchUri(Uri uri) {
        String key = uri.getScheme() + uri.getHost();
        List<UriMatcher> list = handlersByKey.get(key);
        if (ListUtils.isNotEmpty(list)) {
            for (UriMatcher handler : list) {
                // The first matcher that returns true ends dispatch; later matchers on the same
                // key are not asked.
                if (handler.matches(uri)) {
                    return true;
                }
            }
        }
        return false;
    }
}
