// Stand-in for okhttp's BouncyCastleSocketAdapter: a is the real socket adapter factory.
package d9;

import okhttp3.internal.platform.android.BouncyCastleSocketAdapter;
import okhttp3.internal.platform.android.DeferredSocketAdapter;

public final class g_2 {
    public static final DeferredSocketAdapter.Factory a =
            BouncyCastleSocketAdapter.Companion.getFactory();
}
