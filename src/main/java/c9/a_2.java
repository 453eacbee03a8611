package c9;

import android.annotation.SuppressLint;
import android.net.http.X509TrustManagerExtensions;
import android.os.Build;
import android.security.NetworkSecurityPolicy;

import d9.i;
import d9.j_2;
import d9.k_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.X509TrustManager;

import u8.w;

public final class a_2 extends h_2 {
    public static final a_3 f = new a_3();

    public static final boolean e;

    static {
        // True only when h_2.c.c() holds and the device runs API 29 or later.
        boolean supported = false;
        if (h_2.c.c()) {
            if (Build.VERSION.SDK_INT >= 29) {
                supported = true;
            }
        }
        e = supported;
    }

    public static final class a_3 {}

    public final ArrayList d;

    public a_2() {
        k_2[] providerArray = new k_2[4];
        // Stays null unless the VM reports "Dalvik" and the API level is 29 or later.
        k_2 dalvikProvider = null;
        String property = System.getProperty("java.vm.name");
        if (y5.g_2.a("Dalvik", property)) {
            if (Build.VERSION.SDK_INT >= 29) {
                dalvikProvider = new d9.a_2();
            }
        }
        providerArray[0] = dalvikProvider;
        providerArray[1] = new j_2(d9.f_2.f);
        providerArray[2] = new j_2(i.a);
        providerArray[3] = new j_2(d9.g_2.a);
        List providerList = y3.a_2.H0(providerArray);
        // Only providers whose c() returns true are kept, in array order, so an earlier entry wins
        // when several claim the same socket.
        ArrayList arrayList = new ArrayList();
        for (Object obj : providerList) {
            if (((k_2) obj).c()) {
                arrayList.add(obj);
            }
        }
        this.d = arrayList;
    }

    @Override
    public final androidx.activity.result.c_2 b(X509TrustManager x509TrustManager) {
        androidx.activity.result.c_2 cleaner = null;
        X509TrustManagerExtensions x509TrustManagerExtensions = null;
        // X509TrustManagerExtensions rejects some trust managers with IllegalArgumentException;
        // those fall back to f9.a_2 built from c(x509TrustManager) instead of failing.
        try {
            x509TrustManagerExtensions = new X509TrustManagerExtensions(x509TrustManager);
        } catch (IllegalArgumentException unused) {
        }
        if (x509TrustManagerExtensions != null) {
            cleaner = new d9.b_2(x509TrustManager, x509TrustManagerExtensions);
        }
        return cleaner == null ? new f9.a_2(c(x509TrustManager)) : cleaner;
    }

    @Override
    public final void d(SSLSocket sslSocket, String host, List<? extends w> protocols) throws IOException,
            NoSuchMethodException {
        y5.g_2.e(protocols, "protocols");
        // The first kept provider whose a(sslSocket) is true configures the socket; when none
        // matches, the socket is left unchanged.
        Iterator it = this.d.iterator();
        Object provider;
        while (true) {
            if (!it.hasNext()) {
                provider = null;
                break;
            }
            provider = it.next();
            if (((k_2) provider).a(sslSocket)) {
                break;
            }
        }
        k_2 matchingProvider = (k_2) provider;
        if (matchingProvider != null) {
            matchingProvider.d(sslSocket, host, protocols);
        }
    }

    @Override
    public final String f(SSLSocket sslSocket) throws NoSuchMethodException {
        Iterator it = this.d.iterator();
        Object provider;
        while (true) {
            if (!it.hasNext()) {
                provider = null;
                break;
            }
            provider = it.next();
            if (((k_2) provider).a(sslSocket)) {
                break;
            }
        }
        k_2 matchingProvider = (k_2) provider;
        // Null when no provider claims the socket.
        return matchingProvider != null ? matchingProvider.b(sslSocket) : null;
    }

    @Override
    @SuppressLint({"NewApi"})
    public final boolean h(String hostname) {
        y5.g_2.e(hostname, "hostname");
        return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname);
    }
}
