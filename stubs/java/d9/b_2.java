// Stand-in for okhttp's AndroidCertificateChainCleaner: hands on to the real one.
package d9;

import android.net.http.X509TrustManagerExtensions;
import androidx.activity.result.c_2;
import javax.net.ssl.X509TrustManager;
import okhttp3.internal.platform.android.AndroidCertificateChainCleaner;

public final class b_2 extends c_2 {
    public b_2(X509TrustManager trustManager, X509TrustManagerExtensions extensions) {
        super(new AndroidCertificateChainCleaner(trustManager, extensions));
    }
}
