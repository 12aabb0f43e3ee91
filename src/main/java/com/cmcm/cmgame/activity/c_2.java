package com.cmcm.cmgame.activity;

import android.view.View;
import android.view.ViewGroup;

/**
 * The game screen's native banner ad: shown in the banner container once an ad has loaded. The
 * banner's ad network (Pangle native ads) is not in this build, so a load never fills and the
 * banner stays hidden.
 */
public class c_2 {

    private ViewGroup container;
    private boolean loaded;

    /** Sets the container the banner is shown in. */
    public void e(ViewGroup container) {
        this.container = container;
    }

    /** Loads a banner for the ad slot and game; no network serves it here. */
    public void g(String bannerId, String gameName, String gameId) {
        loaded = false;
    }

    /** Shows the loaded banner; false when none is loaded. */
    public boolean i() {
        if (!loaded || container == null) {
            return false;
        }
        container.setVisibility(View.VISIBLE);
        return true;
    }

    /** Hides the banner. */
    public void b() {
        if (container != null) {
            container.setVisibility(View.GONE);
        }
    }

    /** Releases the banner. */
    public void l() {
        b();
        container = null;
        loaded = false;
    }
}
