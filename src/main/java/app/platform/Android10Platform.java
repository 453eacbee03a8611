package app.platform;

import android.annotation.SuppressLint;
import android.net.http.X509TrustManagerExtensions;
import android.os.Build;
import android.security.NetworkSecurityPolicy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.X509TrustManager;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Protocol;
import okhttp3.internal.platform.Platform;
import okhttp3.internal.platform.android.Android10SocketAdapter;
import okhttp3.internal.platform.android.AndroidCertificateChainCleaner;
import okhttp3.internal.platform.android.AndroidSocketAdapter;
import okhttp3.internal.platform.android.BouncyCastleSocketAdapter;
import okhttp3.internal.platform.android.ConscryptSocketAdapter;
import okhttp3.internal.platform.android.DeferredSocketAdapter;
import okhttp3.internal.platform.android.SocketAdapter;
import okhttp3.internal.tls.BasicCertificateChainCleaner;
import okhttp3.internal.tls.CertificateChainCleaner;

public final class Android10Platform extends Platform {
    public static final Companion Companion = new Companion();

    public static final boolean isSupported;

    static {
        // True only when Platform.Companion.isAndroid() holds and the device runs API 29 or later.
        boolean supported = false;
        if (Platform.Companion.isAndroid()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                supported = true;
            }
        }
        isSupported = supported;
    }

    public static final class Companion {}

    public final ArrayList socketAdapters;

    public Android10Platform() {
        SocketAdapter[] providerArray = new SocketAdapter[4];
        // Stays null unless the VM reports "Dalvik" and the API level is 29 or later.
        SocketAdapter dalvikProvider = null;
        String property = System.getProperty("java.vm.name");
        if (Intrinsics.areEqual("Dalvik", property)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                dalvikProvider = new Android10SocketAdapter();
            }
        }
        providerArray[0] = dalvikProvider;
        providerArray[1] = new DeferredSocketAdapter(AndroidSocketAdapter.Companion.getPlayProviderFactory());
        providerArray[2] = new DeferredSocketAdapter(ConscryptSocketAdapter.Companion.getFactory());
        providerArray[3] = new DeferredSocketAdapter(BouncyCastleSocketAdapter.Companion.getFactory());
        List providerList = CollectionsKt.listOfNotNull(providerArray);
        // Only providers whose isSupported() returns true are kept, in array order, so an earlier
        // entry wins when several claim the same socket.
        ArrayList arrayList = new ArrayList();
        for (Object obj : providerList) {
            if (((SocketAdapter) obj).isSupported()) {
                arrayList.add(obj);
            }
        }
        this.socketAdapters = arrayList;
    }

    @Override
    public final CertificateChainCleaner buildCertificateChainCleaner(X509TrustManager x509TrustManager) {
        CertificateChainCleaner cleaner = null;
        X509TrustManagerExtensions x509TrustManagerExtensions = null;
        // X509TrustManagerExtensions rejects some trust managers with IllegalArgumentException;
        // those fall back to a BasicCertificateChainCleaner over buildTrustRootIndex(x509TrustManager)
        // instead of failing.
        try {
            x509TrustManagerExtensions = new X509TrustManagerExtensions(x509TrustManager);
        } catch (IllegalArgumentException unused) {
        }
        if (x509TrustManagerExtensions != null) {
            cleaner = new AndroidCertificateChainCleaner(x509TrustManager, x509TrustManagerExtensions);
        }
        return cleaner == null ? new BasicCertificateChainCleaner(buildTrustRootIndex(x509TrustManager))
                : cleaner;
    }

    @Override
    public final void configureTlsExtensions(SSLSocket sslSocket, String host, List<Protocol> protocols) {
        Intrinsics.checkNotNullParameter(protocols, "protocols");
        // The first kept provider that matches the socket configures the socket; when none
        // matches, the socket is left unchanged.
        Iterator it = this.socketAdapters.iterator();
        Object provider;
        while (true) {
            if (!it.hasNext()) {
                provider = null;
                break;
            }
            provider = it.next();
            if (((SocketAdapter) provider).matchesSocket(sslSocket)) {
                break;
            }
        }
        SocketAdapter matchingProvider = (SocketAdapter) provider;
        if (matchingProvider != null) {
            matchingProvider.configureTlsExtensions(sslSocket, host, protocols);
        }
    }

    @Override
    public final String getSelectedProtocol(SSLSocket sslSocket) {
        Iterator it = this.socketAdapters.iterator();
        Object provider;
        while (true) {
            if (!it.hasNext()) {
                provider = null;
                break;
            }
            provider = it.next();
            if (((SocketAdapter) provider).matchesSocket(sslSocket)) {
                break;
            }
        }
        SocketAdapter matchingProvider = (SocketAdapter) provider;
        // Null when no provider claims the socket.
        return matchingProvider != null ? matchingProvider.getSelectedProtocol(sslSocket) : null;
    }

    @Override
    @SuppressLint({"NewApi"})
    public final boolean isCleartextTrafficPermitted(String hostname) {
        Intrinsics.checkNotNullParameter(hostname, "hostname");
        return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname);
    }
}
