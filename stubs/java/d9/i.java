// Stand-in for okhttp's ConscryptSocketAdapter: a is the real socket adapter factory.
package d9;

import okhttp3.internal.platform.android.ConscryptSocketAdapter;
import okhttp3.internal.platform.android.DeferredSocketAdapter;

public final class i {
    public static final DeferredSocketAdapter.Factory a =
            ConscryptSocketAdapter.Companion.getFactory();
}
