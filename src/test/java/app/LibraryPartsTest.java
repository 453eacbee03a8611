/*
 * Exercises several library-level pieces in isolation under Robolectric: a dependency container,
 * two analytics front ends over measurement queues, a bottom navigation menu view's measuring and
 * layout, bottom sheet listeners, and a TLS platform adapter. Each test builds its objects
 * directly from a themed context or plain constructors and compares results with fixed numbers.
 * The static made list is shared by the whole class and is never cleared, so its order check holds
 * only while no other test resolves these modules first. Two tests change global state
 * (MeasurementConfig.enabled and NetworkSecurityPolicy) and put it back before asserting or in a
 * finally block.
 */
package app;

import static org.junit.Assert.*;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.security.NetworkSecurityPolicy;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ContextThemeWrapper;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat;
import com.dorbeza.onlinemonitor.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.navigation.NavigationBarPresenter;
import com.google.android.material.shape.MaterialShapeDrawable;
import java.util.*;
import java.util.concurrent.CountDownLatch;
import javax.net.ssl.*;
import app.analytics.AnalyticsEventLogger;
import app.analytics2.AnalyticsClient;
import app.di.*;
import app.navigation.BottomNavigationMenuView;
import app.sheet.*;
import app.platform.Android10Platform;
import filtering.MeasurementConfig;
import measurement.MeasurementService;
import okhttp3.Protocol;
import okhttp3.internal.tls.BasicCertificateChainCleaner;
import org.conscrypt.Conscrypt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import measurement.MeasurementQueue;

@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {
    /**
     * Records the class of each module whose create runs, in call order. The container test reads
     * it to see that dependencies are built before their dependents and that cached modules are
     * not built twice.
     */
    static final List<Class<?>> made = new ArrayList<>();
    /**
     * B is a leaf module with no dependencies. The others extend it: A needs B (a chain), C needs
     * D and D needs C (a cycle), and F throws from create.
     */
    public static class B implements ComponentModule<Object> {
        public Object create(Context c) { made.add(getClass()); return new Object(); }
        public List dependencies() { return List.of(); }
    }
    public static class A extends B { public List dependencies() { return List.of(B.class); } }
    public static class C extends B { public List dependencies() { return List.of(D.class); } }
    public static class D extends B { public List dependencies() { return List.of(C.class); } }
    public static class F extends B { public Object create(Context c) { throw new IllegalStateException("f"); } }

    /**
     * The app theme is wrapped around the application context so that appcompat and material views
     * built from ctx can resolve their theme attributes.
     */
    final Context ctx = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_OnlineMonitor);

    @Test
    public void containerBuildsInOrderCachesAndWrapsFailures() {
        DependencyContainer dc = new DependencyContainer(ctx);
        // Resolving A builds B first and then A. The second resolve must hand back the cached
        // instance without calling create again, so made holds exactly B then A.
        Object a = dc.resolve(A.class, new HashSet<>());
        assertSame(a, dc.resolve(A.class, new HashSet<>()));
        assertEquals(List.of(B.class, A.class), made);
        // F's IllegalStateException reaches the caller wrapped once, as the direct cause of the
        // ProvisionException.
        ProvisionException e = assertThrows(ProvisionException.class, () -> dc.resolve(F.class, new HashSet<>()));
        assertEquals("f", e.getCause().getMessage());
        // For the cycle C → D → C, the error sits two causes deep, and its message ends with C's
        // binary name ($C) followed by "Cycle detected.".
        e = assertThrows(ProvisionException.class, () -> dc.resolve(C.class, new HashSet<>()));
        assertTrue(e.getCause().getCause().getMessage().endsWith("$C. Cycle detected."));
    }

    @Test
    public void eventLoggerQueuesAllowedEventsOnly() {
        MeasurementService s = new MeasurementService();
        AnalyticsEventLogger log = new AnalyticsEventLogger(new tracker.MeasurementContext(s));
        Bundle b = new Bundle();
        // Of all the logEvent calls, only this first one is expected to be queued. "_e" is
        // dropped, the event carrying an "_o" param is dropped, and calls made while
        // MeasurementConfig.enabled is false are ignored. The queued event gets origin "fcm" and a
        // "_cis" param.
        log.logEvent("_cmp", b);
        log.logEvent("_e", new Bundle());
        Bundle r = new Bundle();
        r.putString("_o", "x");
        log.logEvent("_cmp", r);
        // Only this value is expected to be stored, under the key "_ln". The call with 6, made
        // while measurement is disabled, must leave userProperties unchanged.
        log.setUserProperty(5);
        MeasurementConfig.enabled = false;
        try {
            log.logEvent("e", b);
            log.setUserProperty(6);
        } finally {
            MeasurementConfig.enabled = true;
        }
        assertEquals(1, s.events.size());
        assertEquals("fcm", s.events.get(0).origin());
        assertEquals("fcm_integration", s.events.get(0).params().getString("_cis"));
        assertEquals(Map.of("_ln", 5), s.userProperties);
    }

    @Test
    public void analyticsClientRunsCallsOnQueue() {
        // The queue's fields are set directly, so the client's getters can be checked against
        // known values.
        MeasurementQueue q = new MeasurementQueue();
        q.gmpAppId = "app";
        q.maxUserProperties = 7;
        AnalyticsClient c = new AnalyticsClient(q);
        Bundle p = new Bundle();
        p.putString("name", "p");
        p.putString("value", "v");
        c.setConditionalUserProperty(p);
        Bundle n = new Bundle();
        n.putString("name", "n");
        n.putInt("value", 3);
        c.setConditionalUserProperty(n);
        c.logEvent("o", "ev", p);
        assertEquals("app", c.getGmpAppId());
        // Both conditional properties are listed. getUserProperties, however, returns only the
        // string-valued "p" → "v"; the int-valued "n" is left out.
        assertEquals(2, c.getConditionalUserProperties(null, null).size());
        assertEquals(Map.of("p", "v"), c.getUserProperties(null, null, false));
        // The first generated id is idBase + 1, which ties the result to the queue's base and
        // counter.
        assertEquals(q.idBase + 1, c.generateEventId());
        assertEquals(7, c.getMaxUserProperties("o"));
        // A task parked on the latch blocks the queue. generateEventId must still advance
        // eventIdCounter to 2 while that task is held, and the earlier logged event is checked
        // only after the latch is released.
        CountDownLatch l = new CountDownLatch(1);
        q.post(() -> { try { l.await(); } catch (InterruptedException e) {} });
        c.generateEventId();
        assertEquals(2, q.eventIdCounter);
        l.countDown();
        assertEquals("ev", q.events.get(0).name());
    }

    @Test
    public void bottomNavigationMeasuresAndLaysOut() {
        BottomNavigationMenuView v = new BottomNavigationMenuView(ctx);
        NavigationBarPresenter p = new NavigationBarPresenter();
        MenuBuilder m = new MenuBuilder(ctx);
        p.setMenuView(v);
        v.setPresenter(p);
        m.addMenuPresenter(p);
        // Four items get ids 1–4; item 1 is then hidden, leaving three visible items.
        for (int i = 0; i < 4; i++) m.add(0, i + 1, i, "");
        m.getItem(1).setVisible(false);
        // At exactly 362 px across three visible items, 362 = 120·3 + 2, so the first two visible
        // items get one extra pixel each: 121, 121, 120. The hidden slot and the unused fifth slot
        // stay 0. A height spec of 0 is UNSPECIFIED, and the view settles at 56.
        v.measure(MeasureSpec.makeMeasureSpec(362, MeasureSpec.EXACTLY), 0);
        assertArrayEquals(new int[]{121, 0, 121, 120, 0}, v.itemWidths);
        assertEquals(56, v.getMeasuredHeight());
        m.getItem(1).setVisible(true);
        v.setItemHorizontalTranslationEnabled(true);
        // With all four items visible and translation enabled at 361 px, the first item gets 97
        // and the others 88 each: 97 + 88·3 = 361.
        v.measure(MeasureSpec.makeMeasureSpec(361, MeasureSpec.EXACTLY), 0);
        assertArrayEquals(new int[]{97, 88, 88, 88, 0}, v.itemWidths);
        assertEquals(361, v.getMeasuredWidth());
        v.layout(0, 0, 361, 56);
        // Child 3 starts after the widths before it: 97 + 88 + 88 = 273.
        assertEquals(273, v.getChildAt(3).getLeft());
    }

    @Test
    public void sheetListenersPadSlideAndSetState() {
        BottomSheetBehavior<View> b = new BottomSheetBehavior<>();
        // A chained assignment turns on padding for both the bottom and the left system window
        // insets.
        b.paddingBottomSystemWindowInsets = b.paddingLeftSystemWindowInsets = true;
        View v = new View(ctx);
        v.setPadding(1, 2, 3, 4);
        WindowInsetsCompat in = new WindowInsetsCompat.Builder()
                .setSystemWindowInsets(Insets.of(5, 6, 7, 8))
                .setMandatorySystemGestureInsets(Insets.of(0, 0, 0, 9)).build();
        // The applier returns the same insets object. Left padding becomes 10 + 5 = 15 and bottom
        // becomes 40 + 8 = 48, while top and right keep the view's own 2 and 3 because those flags
        // are off. The peek height of 17 equals the bottom system inset 8 plus the gesture inset
        // 9, and insetTop takes the top system inset 6.
        assertSame(in, new InsetsApplier(b, true).onApplyWindowInsets(v, in, new ViewUtils.RelativePadding(10, 20, 30, 40)));
        assertEquals(List.of(15, 2, 3, 48), List.of(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), v.getPaddingBottom()));
        assertEquals(17, b.calculatedPeekHeight);
        assertEquals(6, b.insetTop);

        MaterialShapeDrawable d = new MaterialShapeDrawable();
        b.materialShapeDrawable = d;
        ValueAnimator an = ValueAnimator.ofFloat(0f, 1f);
        an.addUpdateListener(new SheetAnimatorListener(b));
        // A null interpolator makes ValueAnimator run linearly, so the 0.25 fraction reaches the
        // drawable's interpolation unchanged.
        an.setInterpolator(null);
        an.setCurrentFraction(0.25f);
        assertEquals(0.25f, d.getInterpolation(), 0);

        // The expand action is routed to a StateClickListener with target state 3, so performing
        // it must set b.state to 3.
        ViewCompat.replaceAccessibilityAction(v, AccessibilityActionCompat.ACTION_EXPAND, null, new StateClickListener(b, 3));
        assertTrue(v.performAccessibilityAction(AccessibilityActionCompat.ACTION_EXPAND.getId(), null));
        assertEquals(3, b.state);
    }

    @Test
    public void android10PlatformConfiguresMatchingSockets() throws Exception {
        Android10Platform p = new Android10Platform();
        // Conscrypt's provider makes the socket a Conscrypt socket, so
        // Conscrypt.getApplicationProtocols can read back the ALPN list.
        SSLContext sc = SSLContext.getInstance("TLS", Conscrypt.newProvider());
        sc.init(null, null, null);
        SSLSocket s = (SSLSocket) sc.getSocketFactory().createSocket();
        // The ALPN names must keep the given order. No handshake has run, so no protocol is
        // selected yet.
        p.configureTlsExtensions(s, "example.com", List.of(Protocol.HTTP_2, Protocol.HTTP_1_1));
        assertArrayEquals(new String[]{"h2", "http/1.1"}, Conscrypt.getApplicationProtocols(s));
        assertNull(p.getSelectedProtocol(s));
        assertTrue(p.buildCertificateChainCleaner(new X509TrustManager() {
            public void checkClientTrusted(java.security.cert.X509Certificate[] c, String a) {}
            public void checkServerTrusted(java.security.cert.X509Certificate[] c, String a) {}
            public java.security.cert.X509Certificate[] getAcceptedIssuers() { return new java.security.cert.X509Certificate[0]; }
        }) instanceof BasicCertificateChainCleaner);
        assertTrue(p.isCleartextTrafficPermitted("example.com"));
        NetworkSecurityPolicy np = NetworkSecurityPolicy.getInstance();
        // The policy is switched back on before the assertion, so a failure cannot leave cleartext
        // disabled for later tests.
        np.setCleartextTrafficPermitted(false);
        boolean off = p.isCleartextTrafficPermitted("example.com");
        np.setCleartextTrafficPermitted(true);
        assertFalse(off);
    }
}
