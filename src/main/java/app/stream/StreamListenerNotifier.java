/*
 * Static entry points for passing stream lifecycle, error, audio, video and statistics events from
 * a named source to a MultiStreamListener. Every method body is empty, so each call returns
 * without reaching the listener.
 */
package app.stream;

import com.volcengine.androidcloud.common.model.StreamStats;
import com.volcengine.cloudphone.apiservice.MultiMediaStreamService;
import com.volcengine.cloudphone.base.VeAudioFrame;

/**
 * Final, so it cannot be subclassed; all members are static.
 */
public final class StreamListenerNotifier {
    /**
     * Neither listener nor from is read, so a null for either has no effect.
     */
    public static void notifyStreamStart(MultiMediaStreamService.MultiStreamListener listener, String from) {
    }

    public static void notifyStreamStop(MultiMediaStreamService.MultiStreamListener listener, String from) {
    }

    public static void notifyStreamError(MultiMediaStreamService.MultiStreamListener listener, String from, int errorCode) {
    }

    public static void notifyAudioFrame(MultiMediaStreamService.MultiStreamListener listener, String from, VeAudioFrame audioFrame) {
    }

    public static void notifyVideoState(MultiMediaStreamService.MultiStreamListener listener, String from,
                                        int videoState) {
    }

    public static void notifyVideoSizeChanged(MultiMediaStreamService.MultiStreamListener listener, String from,
                                              int width, int height) {
    }

    public static void notifyStreamStats(MultiMediaStreamService.MultiStreamListener listener, String from,
                                         StreamStats stats) {
    }
}
