package app.di;

import android.content.Context;
import android.os.Trace;


import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Builds each module's product once and caches it by module class. All resolution shares one
 * static lock, so modules are created one at a time across threads.
 */
public final class DependencyContainer {
    public static volatile DependencyContainer instance;
    public static final Object lock = new Object();

    public final Context context;
    public final HashMap<Class<? extends ComponentModule<?>>, Object> instances;
    public final HashSet<Class<?>> pendingKeys;

    public DependencyContainer(Context context){
        // Only the application context is kept, so an Activity passed in is not held by the
        // container.
        this.context = context.getApplicationContext();
        pendingKeys = new HashSet<>();
        instances = new HashMap<>();
    }

    /**
     * The creating set holds the keys being built on the current path. Meeting one again is a
     * cycle, for example A needs B and B needs A.
     */
    public final <T> T resolve(Class<? extends ComponentModule<?>> key, Set<Class<?>> creating) {
        // Recursive calls take this lock again on the same thread, which Java monitors allow.
        synchronized (lock) {
            boolean isTracing = androidx.tracing.Trace.isEnabled();
            try {
                if (isTracing) Trace.beginSection(key.getSimpleName());

                if (creating.contains(key)) {
                    throw new IllegalStateException(String.format("Cannot initialize %s. Cycle detected.", key.getName()));
                }
                T instance;
                if (!instances.containsKey(key)) {
                    creating.add(key);
                    try {
                        //noinspection unchecked
                        ComponentModule<T> module = (ComponentModule<T>) key.getDeclaredConstructor().newInstance();

                        // Dependencies are created before the module itself
                        List<Class<? extends ComponentModule<?>>> newDependencies = module.dependencies();
                        if (!newDependencies.isEmpty()) {
                            for (Class<? extends ComponentModule<?>> dependency : newDependencies) {
                                // Only uncached dependencies are resolved here. The returned
                                // product is not used at this point, only cached.
                                if (!instances.containsKey(dependency)) {
                                    resolve(dependency, creating);
                                }
                            }
                        }
                        // create runs only after every listed dependency is cached.
                        instance = module.create(context);
                        creating.remove(key);
                        instances.put(key, instance);
                    } catch (Throwable t) {
                        // Every failure is wrapped, including a cycle found in a nested call. A
                        // failure several levels down is wrapped again at each enclosing level.
                        throw new ProvisionException(t);
                    }
                }else {
                    //noinspection unchecked
                    instance = (T) instances.get(key);
                }
                return instance;
            } finally {
                Trace.endSection();
            }
        }
    }
}
