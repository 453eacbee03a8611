// Stand-in for okhttp's BasicCertificateChainCleaner: hands on to the real one.
package f9;

import androidx.activity.result.c_2;
import okhttp3.internal.tls.BasicCertificateChainCleaner;
import okhttp3.internal.tls.TrustRootIndex;

public final class a_2 extends c_2 {
    public a_2(TrustRootIndex trustRootIndex) {
        super(new BasicCertificateChainCleaner(trustRootIndex));
    }
}
