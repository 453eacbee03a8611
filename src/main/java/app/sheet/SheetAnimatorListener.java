package app.sheet;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import slide.SlideCallback;

/**
 * Forwards each animation frame's value to the behavior's slide callback. Frames are dropped while
 * no callback is set.
 */
public final class SheetAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final BottomSheetBehavior behavior;

    public SheetAnimatorListener(BottomSheetBehavior bottomSheetBehavior) {
        this.behavior = bottomSheetBehavior;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Float values, or this cast throws.
        float value = (Float) valueAnimator.getAnimatedValue();
        SlideCallback callback = behavior.i_2;
        if (callback != null) {
            callback.update(value);
        }
    }
}
