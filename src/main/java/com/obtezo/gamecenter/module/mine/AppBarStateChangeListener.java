/*
 * Turns AppBarLayout offset callbacks into one of three states plus a collapse fraction for
 * subclasses. onOffsetChanged classifies each offset and calls onStateChanged only when the state
 * differs from currentState. It then calls onStateProgress whenever the fraction has moved.
 */
package com.obtezo.gamecenter.module.mine;

import com.google.android.material.appbar.AppBarLayout;

/**
 * An {@link AppBarLayout.OnOffsetChangedListener} which allows easy handling of Collapsing Toolbar
 * states and offsets as part of an {@link AppBarLayout}.
 */
@SuppressWarnings("all")
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    /**
     * Starts as IDLE, so the first callback at offset 0 reports a change to EXPANDED.
     */
    public State currentState = State.IDLE;
    public float currentOffset = 0;

    public enum State
    {
        EXPANDED,
        COLLAPSED,
        IDLE
    }


    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (verticalOffset == 0)
        {
            if (currentState != State.EXPANDED)
            {
                // Fired before currentState is assigned, so during this callback currentState
                // still holds the previous state.
                onStateChanged(appBarLayout, State.EXPANDED);
            }
            currentState = State.EXPANDED;
        }
        else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange())
        {
            if (currentState != State.COLLAPSED)
            {
                onStateChanged(appBarLayout, State.COLLAPSED);
            }
            currentState = State.COLLAPSED;
        }
        else
        {
            if (currentState != State.IDLE)
            {
                onStateChanged(appBarLayout, State.IDLE);
            }
            currentState = State.IDLE;
        }

        // Fraction of the scroll range that is collapsed: an offset of -150 with a range of 300
        // gives 0.5, 0 is fully expanded and 1 fully collapsed. onStateProgress receives the state
        // already updated above.
        float offset = Math.abs(((float) verticalOffset) / ((float)appBarLayout.getTotalScrollRange()));
        if (offset != currentOffset) {
            currentOffset = offset;
            onStateProgress(currentState, currentOffset);
        }
    }

    public abstract void onStateProgress(State state, float offsetProgress);

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);

    public float getCurrentOffset() {
        return currentOffset;
    }
}
