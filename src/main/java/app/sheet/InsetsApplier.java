package app.sheet;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.internal.ViewUtils;

/**
 * Pads the sheet view by the window insets that the behavior's flags select. The insets are
 * returned unconsumed.
 */
public final class InsetsApplier implements ViewUtils.OnApplyWindowInsetsListener {

    public final BottomSheetBehavior behavior;
    public final boolean handleGestureInsets;

    public InsetsApplier(BottomSheetBehavior bottomSheetBehavior, boolean handleGestureInsets) {
        behavior = bottomSheetBehavior;
        this.handleGestureInsets = handleGestureInsets;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat, ViewUtils.RelativePadding initialPadding) {
        behavior.insetTop = windowInsetsCompat.getSystemWindowInsetTop();
        boolean isRtl = ViewUtils.isLayoutRtl(view);
        int paddingBottom = view.getPaddingBottom();
        int paddingLeft = view.getPaddingLeft();
        int paddingRight = view.getPaddingRight();
        if (behavior.paddingBottomSystemWindowInsets) {
            behavior.insetBottom = windowInsetsCompat.getSystemWindowInsetBottom();
            // The inset is added to the initial bottom padding, not the current one, so repeated
            // dispatches do not keep growing it.
            paddingBottom = initialPadding.bottom + behavior.insetBottom;
        }
        if (behavior.paddingLeftSystemWindowInsets) {
            // Under right-to-left layout the initial padding fields used for the left and right
            // sides swap.
            paddingLeft = (isRtl ? initialPadding.end : initialPadding.start) + windowInsetsCompat.getSystemWindowInsetLeft();
        }
        if (behavior.paddingRightSystemWindowInsets) {
            paddingRight = (isRtl ? initialPadding.start : initialPadding.end) + windowInsetsCompat.getSystemWindowInsetRight();
        }
        // Top padding is always kept as it is.
        view.setPadding(paddingLeft, view.getPaddingTop(), paddingRight, paddingBottom);
        if (handleGestureInsets) {
            behavior.gestureInsetBottom = windowInsetsCompat.getMandatorySystemGestureInsets().bottom;
        }
        // The peek height is updated only when the bottom or gesture inset above may have changed.
        if (behavior.paddingBottomSystemWindowInsets || handleGestureInsets) {
            behavior.updatePeekHeight();
        }
        return windowInsetsCompat;
    }
}
