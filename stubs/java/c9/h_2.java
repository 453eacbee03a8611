// Stand-in for okhttp's Platform: c(trustManager) is buildTrustRootIndex and c.c() isAndroid,
// handed on to okhttp; the calls a_2 overrides are abstract.
package c9;

import androidx.activity.result.c_2;
import java.io.IOException;
import java.util.List;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.X509TrustManager;
import okhttp3.internal.platform.Platform;
import okhttp3.internal.tls.TrustRootIndex;
import u8.w;

public abstract class h_2 {
    public static final a_3 c = new a_3();

    public abstract c_2 b(X509TrustManager trustManager);

    public TrustRootIndex c(X509TrustManager trustManager) {
        return new Platform().buildTrustRootIndex(trustManager);
    }

    public abstract void d(SSLSocket sslSocket, String hostname, List<? extends w> protocols)
            throws IOException, NoSuchMethodException;

    public abstract String f(SSLSocket sslSocket) throws NoSuchMethodException;

    public abstract boolean h(String hostname);

    public static final class a_3 {
        public boolean c() {
            return Platform.Companion.isAndroid();
        }
    }
}
