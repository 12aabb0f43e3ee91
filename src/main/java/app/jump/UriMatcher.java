package app.jump;

import android.net.Uri;

/**
 * Returning true ends matching and skips module dispatch entirely.
 */
public interface UriMatcher {
    /**
     * 匹配 url
     *
     * @return true：不再继续匹配
     */
    boolean matches(Uri uri);
}
