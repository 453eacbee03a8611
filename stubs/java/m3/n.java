// Stand-in for Material's ViewUtils: b is isLayoutRtl (handed on), b_2 OnApplyWindowInsetsListener,
// c_2 RelativePadding (a start, b top, c end, d bottom).
package m3;

import android.view.View;
import com.google.android.material.internal.ViewUtils;
import j0.y;

public final class n {
    public static boolean b(View view) {
        return ViewUtils.isLayoutRtl(view);
    }

    public interface b_2 {
        y a(View view, y insets, c_2 initialPadding);
    }

    public static final class c_2 {
        public int a;
        public int b;
        public int c;
        public int d;

        public c_2(int start, int top, int end, int bottom) {
            a = start;
            b = top;
            c = end;
            d = bottom;
        }
    }
}
