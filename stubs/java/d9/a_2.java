// Stand-in for okhttp's Android10SocketAdapter: hands on to the real one.
package d9;

import okhttp3.internal.platform.android.Android10SocketAdapter;

public final class a_2 extends k_2 {
    public a_2() {
        super(new Android10SocketAdapter());
    }
}
