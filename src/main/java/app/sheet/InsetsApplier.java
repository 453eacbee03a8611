package app.sheet;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import j0.y;

import m3.n;

/**
 * Pads the sheet view by the window insets that the behavior's flags select. The insets are
 * returned unconsumed.
 */
public final class InsetsApplier implements n.b_2 {

    public final BottomSheetBehavior behavior;
    public final boolean applyTopInset;

    public InsetsApplier(BottomSheetBehavior bottomSheetBehavior, boolean applyTopInset) {
        behavior = bottomSheetBehavior;
        this.applyTopInset = applyTopInset;
    }

    @Override
    public final y a(View view, y windowInsetsCompat, n.c_2 initialPadding) {
        behavior.r = windowInsetsCompat.e();
        boolean isRtl = n.b(view);
        int paddingBottom = view.getPaddingBottom();
        int paddingLeft = view.getPaddingLeft();
        int paddingRight = view.getPaddingRight();
        if (behavior.m) {
            behavior.q = windowInsetsCompat.b();
            // The inset is added to the initial bottom padding, not the current one, so repeated
            // dispatches do not keep growing it.
            paddingBottom = initialPadding.d + behavior.q;
        }
        if (behavior.n_2) {
            // Under right-to-left layout the initial padding fields used for the left and right
            // sides swap.
            paddingLeft = (isRtl ? initialPadding.c : initialPadding.a) + windowInsetsCompat.c();
        }
        if (behavior.o) {
            paddingRight = (isRtl ? initialPadding.a : initialPadding.c) + windowInsetsCompat.d();
        }
        // Top padding is always kept as it is.
        view.setPadding(paddingLeft, view.getPaddingTop(), paddingRight, paddingBottom);
        if (applyTopInset) {
            behavior.k = windowInsetsCompat.a.f().d;
        }
        // J runs only when the bottom or top inset value above may have changed.
        if (behavior.m || applyTopInset) {
            behavior.J();
        }
        return windowInsetsCompat;
    }
}
