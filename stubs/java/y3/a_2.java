// Stand-in for kotlin's CollectionsKt (obfuscated names): H0 is listOfNotNull.
package y3;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class a_2 {
    @SafeVarargs
    public static <T> List<T> H0(T... elements) {
        return CollectionsKt.listOfNotNull(elements);
    }
}
