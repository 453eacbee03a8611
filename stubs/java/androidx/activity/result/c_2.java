// Stand-in for okhttp's CertificateChainCleaner (misplaced by the renamer): a is clean, handed on.
package androidx.activity.result;

import java.security.cert.Certificate;
import java.util.List;
import javax.net.ssl.SSLPeerUnverifiedException;
import okhttp3.internal.tls.CertificateChainCleaner;

public class c_2 {
    public final CertificateChainCleaner cleaner;

    public c_2(CertificateChainCleaner cleaner) {
        this.cleaner = cleaner;
    }

    public List<Certificate> a(List<? extends Certificate> chain, String hostname)
            throws SSLPeerUnverifiedException {
        return cleaner.clean(chain, hostname);
    }
}
