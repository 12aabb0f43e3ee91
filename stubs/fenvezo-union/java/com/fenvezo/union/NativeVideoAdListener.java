package com.fenvezo.union;

import java.util.ArrayList;

/** Stand-in for the fenvezo union ad SDK (com.fenvezo.union): only the members the app calls. */
public interface NativeVideoAdListener {
    void onAdFailed(String message);
    void onAdReady(ArrayList<NativeVideoResponse> responses);
}
