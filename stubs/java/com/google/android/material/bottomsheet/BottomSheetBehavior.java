// Stand-in for Material's BottomSheetBehavior (its own classes are left out of the build) with the
// members app.sheet uses: insets r top, k gesture bottom, q bottom; m/n_2/o: pad by the bottom/left/
// right insets; i_2 slide callback; J() updates the peek height; A(int) sets the state.
package com.google.android.material.bottomsheet;

import android.view.View;
import slide.SlideCallback;

public class BottomSheetBehavior<V extends View> {
    public int r;
    public int k;
    public int q;
    public boolean m;
    public boolean n_2;
    public boolean o;
    public SlideCallback i_2;
    public int peekHeight;
    public int calculatedPeekHeight;
    public int state = 4; // collapsed

    /** At least the gesture inset, plus the bottom inset when padded by it. */
    public void J() {
        calculatedPeekHeight = Math.max(peekHeight, k) + (m ? q : 0);
    }

    public void A(int state) {
        this.state = state;
    }
}
