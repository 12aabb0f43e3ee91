// A stand-in for OMGVideoPlayer's ProxyException: a failure of the video cache proxy.
package com.tanjinc.omgvideoplayer.cache;

public class ProxyException extends Exception {
    public ProxyException(String message) {
        super(message);
    }

    public ProxyException(String message, Throwable cause) {
        super(message, cause);
    }
}
