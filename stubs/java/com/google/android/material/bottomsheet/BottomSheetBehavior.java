// Stand-in for Material's BottomSheetBehavior (its own classes are left out of the build) with the
// members app.sheet uses, which are private in the real class.
package com.google.android.material.bottomsheet;

import android.view.View;
import com.google.android.material.shape.MaterialShapeDrawable;

public class BottomSheetBehavior<V extends View> {
    public int insetTop;
    public int gestureInsetBottom;
    public int insetBottom;
    public boolean paddingBottomSystemWindowInsets;
    public boolean paddingLeftSystemWindowInsets;
    public boolean paddingRightSystemWindowInsets;
    public MaterialShapeDrawable materialShapeDrawable;
    public int peekHeight;
    public int calculatedPeekHeight;
    public int state = 4; // collapsed

    /** At least the gesture inset, plus the bottom inset when padded by it. */
    public void updatePeekHeight() {
        calculatedPeekHeight = Math.max(peekHeight, gestureInsetBottom) + (paddingBottomSystemWindowInsets ? insetBottom : 0);
    }

    public void setState(int state) {
        this.state = state;
    }
}
