// Stand-in for kotlin.jvm.internal.Intrinsics (obfuscated names): hands on to the real one.
package y5;

import kotlin.jvm.internal.Intrinsics;

public final class g_2 {
    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void e(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }
}
