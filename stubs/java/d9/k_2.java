// Stand-in for okhttp's SocketAdapter: a matchesSocket, b getSelectedProtocol, c isSupported,
// d configureTlsExtensions, each handed on to a real adapter.
package d9;

import java.util.List;
import javax.net.ssl.SSLSocket;
import okhttp3.internal.platform.android.SocketAdapter;
import u8.w;

public class k_2 {
    public final SocketAdapter adapter;

    public k_2(SocketAdapter adapter) {
        this.adapter = adapter;
    }

    public boolean a(SSLSocket sslSocket) {
        return adapter.matchesSocket(sslSocket);
    }

    public String b(SSLSocket sslSocket) {
        return adapter.getSelectedProtocol(sslSocket);
    }

    public boolean c() {
        return adapter.isSupported();
    }

    public void d(SSLSocket sslSocket, String hostname, List<? extends w> protocols) {
        adapter.configureTlsExtensions(sslSocket, hostname, w.a(protocols));
    }
}
