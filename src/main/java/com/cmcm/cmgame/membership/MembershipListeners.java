/*
 * Keeps a process-wide list of listeners waiting for a membership refresh. Adding is synchronized
 * on the class, and a null listener or one already in the list (by equals) is ignored.
 */
package com.cmcm.cmgame.membership;

import java.util.ArrayList;
import java.util.List;

/**
 * Listeners waiting for a membership refresh.
 */
public class MembershipListeners {

    public interface Listener {
    }

    private static final List<Listener> LISTENERS = new ArrayList<>();

    public static synchronized void addListener(Listener listener) {
        if (listener != null && !LISTENERS.contains(listener)) {
            LISTENERS.add(listener);
        }
    }
}
