package com.evnotix.gamecenter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The GIF library's native part is built for devices only. On the JVM host its loader does
 * nothing; robolectric.properties instruments the library, so its native methods return empty
 * values, except those ShadowGifInfoHandle reads a GIF's header for.
 */
@Implements(className = "pl.droidsonroids.gif.LibraryLoader", isInAndroidSdk = false)
public class ShadowGifLibraryLoader {

    @Implementation
    protected static void loadLibrary() {
    }
}
