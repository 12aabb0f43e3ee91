package com.evnotix.gamecenter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The GIF library's decoder is native and built for devices only (see ShadowGifLibraryLoader). On the JVM
 * host a GIF opened from a file descriptor (a resource, as GifDrawable(Resources, id) opens it) is read as
 * far as its header: it gets the width and height the file states and one frame that draws nothing, so a
 * GifDrawable can be made as on a device. A file that is no GIF opens as before, with no size.
 */
@Implements(className = "pl.droidsonroids.gif.GifInfoHandle", isInAndroidSdk = false)
public class ShadowGifInfoHandle {
    private static final Map<Long, int[]> SIZES = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT = new AtomicLong(1);

    @Implementation
    protected static long openFileDescriptor(FileDescriptor fd, long offset, boolean closeOriginal) throws IOException {
        // The descriptor stays open: its owner closes it.
        ByteBuffer header = ByteBuffer.allocate(10);
        new FileInputStream(fd).getChannel().read(header, offset);
        byte[] bytes = header.array();
        if (header.position() < 10 || !new String(bytes, 0, 3, StandardCharsets.US_ASCII).equals("GIF")) {
            return 0;
        }
        long pointer = NEXT.getAndIncrement();
        SIZES.put(pointer, new int[]{(bytes[6] & 0xff) | (bytes[7] & 0xff) << 8, (bytes[8] & 0xff) | (bytes[9] & 0xff) << 8});
        return pointer;
    }

    @Implementation
    protected static int getWidth(long pointer) {
        return SIZES.getOrDefault(pointer, new int[2])[0];
    }

    @Implementation
    protected static int getHeight(long pointer) {
        return SIZES.getOrDefault(pointer, new int[2])[1];
    }

    @Implementation
    protected static int getNumberOfFrames(long pointer) {
        return SIZES.containsKey(pointer) ? 1 : 0;
    }

    /** Nothing is drawn, and no next frame follows. */
    @Implementation
    protected static long renderFrame(long pointer, android.graphics.Bitmap frameBuffer) {
        return -1;
    }

    @Implementation
    protected static void free(long pointer) {
        SIZES.remove(pointer);
    }
}
