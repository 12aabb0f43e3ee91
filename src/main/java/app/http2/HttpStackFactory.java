/*
 * Picks UrlConnectionStack on Android API level 9 or later, otherwise HttpClientStack, creating a
 * new stack on each call.
 */
package app.http2;

import android.os.Build;

public final class HttpStackFactory
{
    public static HttpStack createStack() 
    {
        if (Build.VERSION.SDK_INT >= 9)
            return new UrlConnectionStack();
        else
            return new HttpClientStack();
    }
}
