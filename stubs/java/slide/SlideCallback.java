// Stand-in for MaterialShapeDrawable.setInterpolation: update hands the value on to the drawable.
package slide;

import com.google.android.material.shape.MaterialShapeDrawable;

public final class SlideCallback {
    public final MaterialShapeDrawable drawable;

    public SlideCallback(MaterialShapeDrawable drawable) {
        this.drawable = drawable;
    }

    public void update(float interpolation) {
        drawable.setInterpolation(interpolation);
    }
}
