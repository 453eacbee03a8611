package app.analytics2;

import android.os.BaseBundle;
import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

import m2.a0_2;
import m2.g_2;
import m2.i;
import m2.k_2;
import m2.l_2;
import m2.nb;
import m2.o_2;
import m2.p_2;
import m2.q_2;
import m2.r_2;
import m2.s_2;
import m2.t_2;
import m2.v_2;
import m2.w;
import m2.y;

import o2.m5_2;

/**
 * Every call posts a task to the queue. Getters then read a result and map a missing one to a
 * default value.
 */
public final class AnalyticsClient implements m5_2 {

    public final g_2 queue;

    public AnalyticsClient(g_2 queue) {
        this.queue = queue;
    }

    @Override
    public final List<Bundle> h(String appPackageName, String contentProviderAuthority) {
        g_2 dispatcher = this.queue;
        // Throws before any task is posted when no queue is set.
        Objects.requireNonNull(dispatcher);
        final nb buffer = new nb();
        dispatcher.c(new k_2(dispatcher, appPackageName, contentProviderAuthority, buffer));
        List<Bundle> conditionalUserProperties = (List<Bundle>) nb.P(buffer.R(5000), List.class);
        // A missing result is returned as an empty list, never null.
        return conditionalUserProperties == null ? Collections.emptyList() : conditionalUserProperties;
    }

    @Override
    public final int j(String origin) {
        g_2 dispatcher = this.queue;
        Objects.requireNonNull(dispatcher);
        final nb buffer = new nb();
        dispatcher.c(new y(dispatcher, origin, buffer));
        Integer num = (Integer) nb.P(buffer.R(10000), Integer.class);
        // 25 is returned when no result is available.
        return num == null ? 25 : num;
    }

    @Override
    public final long e() {
        g_2 dispatcher = this.queue;
        Objects.requireNonNull(dispatcher);
        final nb buffer = new nb();
        dispatcher.c(new t_2(dispatcher, buffer));
        Long num = (Long) nb.P(buffer.R(500), Long.class);
        if (num == null) {
            // no answer in time: fall back to a random value plus a running counter
            long random = new Random(System.nanoTime() ^ System.currentTimeMillis()).nextLong();
            return random + ++dispatcher.c;
        } else {
            return num.longValue();
        }
    }


    @Override
    public final String a() {
        g_2 dispatcher = this.queue;
        Objects.requireNonNull(dispatcher);
        final nb buffer = new nb();
        dispatcher.c(new s_2(dispatcher, buffer));
        return buffer.Q(500L);
    }

    @Override
    public final String c() {
        g_2 dispatcher = this.queue;
        Objects.requireNonNull(dispatcher);
        final nb buffer = new nb();
        dispatcher.c(new q_2(dispatcher, buffer));
        return buffer.Q(50);
    }

    @Override
    public final String d() {
        g_2 dispatcher = this.queue;
        Objects.requireNonNull(dispatcher);
        final nb buffer = new nb();
        dispatcher.c(new r_2(dispatcher, buffer));
        return buffer.Q(500L);
    }

    @Override
    public final String b() {
        g_2 dispatcher = this.queue;
        Objects.requireNonNull(dispatcher);
        final nb buffer = new nb();
        dispatcher.c(new w(dispatcher, buffer));
        return buffer.Q(500L);
    }

    @Override
    public final Map<String, Object> l(String appPackageName, String contentProviderAuthority, boolean includePublicData) {
        g_2 dispatcher = this.queue;
        Objects.requireNonNull(dispatcher);
        final nb buffer = new nb();
        dispatcher.c(new v_2(dispatcher, appPackageName, contentProviderAuthority, includePublicData, buffer));
        BaseBundle bundle = buffer.R(5000);
        // A null or empty result gives an immutable empty map.
        if (bundle != null && bundle.size() != 0) {
            Map<String, Object> conditionalUserProperties = new HashMap(bundle.size());
            for (String key : bundle.keySet()) {
                Object object = bundle.get(key);
                // Only Double, Long and String values are kept, and entries of any other type are
                // dropped.
                if (object instanceof Double || object instanceof Long || object instanceof String) {
                    conditionalUserProperties.put(key, object);
                }
            }
            return conditionalUserProperties;
        } else {
            return Collections.emptyMap();
        }
    }

    @Override
    public final void i(String origin, String name, Bundle bundle) {
        // Posts the task and returns without waiting for any result.
        this.queue.c(new l_2(this.queue, origin, name, bundle));
    }

    @Override
    public final void m(String name, String origin, Bundle bundle) {
        this.queue.c(new a0_2(this.queue, name, origin, bundle));
    }

    @Override
    public final void f(Bundle bundle) {
        this.queue.c(new i(this.queue, bundle));
    }

    @Override
    public final void g(String origin) {
        this.queue.c(new p_2(this.queue, origin));
    }

    @Override
    public final void k(String origin) {
        this.queue.c(new o_2(this.queue, origin));
    }
}
