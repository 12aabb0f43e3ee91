/*
 * Ignores repeat clicks on the same view ID that arrive within the system double-tap timeout and
 * passes the rest to onDebouncedClick. Views without an ID (-1) are never debounced.
 */
package com.obtezo.gamecenter.utils;

import android.os.SystemClock;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.HashMap;
import java.util.Map;

public abstract class DebouncedClickListener implements View.OnClickListener {
    public Map<Integer, Long> lastClickTimes;

    public DebouncedClickListener() {
        this.lastClickTimes = new HashMap<>();
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id != -1) {
            long now = SystemClock.elapsedRealtime();
            Long last = lastClickTimes.get(id);
            // With a 300 ms timeout, clicks at 0 and 200 ms fire once, and a click at 350 ms fires
            // again.
            if (last == null || Math.abs(now - last) > ViewConfiguration.getDoubleTapTimeout()) {
                lastClickTimes.put(id, now);
                onDebouncedClick(v);
            }
        } else {
            onDebouncedClick(v);
        }
    }

    public abstract void onDebouncedClick(View v);
}
