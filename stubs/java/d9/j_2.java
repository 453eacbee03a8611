// Stand-in for okhttp's DeferredSocketAdapter: hands on to the real one over the given factory.
package d9;

import okhttp3.internal.platform.android.DeferredSocketAdapter;

public final class j_2 extends k_2 {
    public j_2(DeferredSocketAdapter.Factory factory) {
        super(new DeferredSocketAdapter(factory));
    }
}
