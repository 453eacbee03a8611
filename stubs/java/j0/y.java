// Stand-in for WindowInsetsCompat, handing on to it: e/b/c/d are the system window insets
// top/bottom/left/right, a.f().d the mandatory gesture insets' bottom.
package j0;

import androidx.core.view.WindowInsetsCompat;

public final class y {
    public final WindowInsetsCompat insets;
    public final Impl a = new Impl();

    public y(WindowInsetsCompat insets) {
        this.insets = insets;
    }

    public int e() {
        return insets.getSystemWindowInsetTop();
    }

    public int b() {
        return insets.getSystemWindowInsetBottom();
    }

    public int c() {
        return insets.getSystemWindowInsetLeft();
    }

    public int d() {
        return insets.getSystemWindowInsetRight();
    }

    public final class Impl {
        public Bottom f() {
            return new Bottom(insets.getMandatorySystemGestureInsets().bottom);
        }
    }

    public static final class Bottom {
        public final int d;

        Bottom(int d) {
            this.d = d;
        }
    }
}
