package app.sheet;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import viewaction.ViewClickListener;

/**
 * Each click passes the fixed state to the behavior's A. Returning true reports the click as
 * handled.
 */
public final class StateClickListener implements ViewClickListener {

    public final BottomSheetBehavior behavior;
    public final int state;

    public StateClickListener(BottomSheetBehavior bottomSheetBehavior, int state) {
        this.behavior = bottomSheetBehavior;
        this.state = state;
    }

    @Override
    public final boolean onClick(View view) {
        behavior.A(state);
        return true;
    }
}
