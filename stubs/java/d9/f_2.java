// Stand-in for okhttp's AndroidSocketAdapter: f is the real Play-provider socket adapter factory.
package d9;

import okhttp3.internal.platform.android.AndroidSocketAdapter;
import okhttp3.internal.platform.android.DeferredSocketAdapter;

public final class f_2 {
    public static final DeferredSocketAdapter.Factory f =
            AndroidSocketAdapter.Companion.getPlayProviderFactory();
}
