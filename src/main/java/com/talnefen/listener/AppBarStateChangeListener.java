/*
 * Maps each vertical offset of an AppBarLayout to one of three states and forwards only
 * transitions to the subclass.
 */
package com.talnefen.listener;

import android.support.design.widget.AppBarLayout;

/**
 * Reports the AppBarLayout's state (expanded, collapsed or in between) once per change.
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED, COLLAPSED, IDLE
    }

    /**
     * Null at first, so the very first offset callback always reports a state.
     */
    private State currentState = null;

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        State state;
        if (verticalOffset == 0) {
            state = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            state = State.COLLAPSED;
        } else {
            state = State.IDLE;
        }
        if (state != currentState) {
            currentState = state;
            onStateChanged(appBarLayout, state);
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
}
