/*
 * Application-wide registry that creates components from Initializer classes and caches them by
 * initializer class. getInstance builds the single instance lazily. resolve works under one global
 * lock: it creates each initializer's dependencies first, depth first, then the component itself,
 * and uses the caller's initializing set to detect cycles.
 */
package app.di;

import android.content.Context;
import android.os.Trace;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import tracing.TraceConfig;

public final class ComponentRegistry {
    public static final Object LOCK = new Object();
    /**
     * Volatile, so a thread that sees a non-null instance also sees it fully built.
     */
    public static volatile ComponentRegistry instance;
    public final Context context;
    public final Set<Class<? extends Initializer<?>>> initializerClasses;
    public final Map<Class<?>,Object> components;

    public ComponentRegistry(@NonNull Context context){
        // Only the application context is kept, so an Activity passed in is not retained.
        this.context = context.getApplicationContext();
        this.initializerClasses = new HashSet<>();
        this.components = new HashMap<>();
    }

    @NonNull
    public static ComponentRegistry getInstance(@NonNull Context context){
        if (instance == null){
            synchronized (LOCK){
                if (instance == null){
                    instance = new ComponentRegistry(context);
                }
            }
        }
        return instance;
    }

    public <T> T resolve(@NonNull Class<? extends Initializer<?>> type,@NonNull Set<Class<?>> initializing){
        T component;
        // The lock is reentrant, so the recursive dependency calls inside it do not block.
        synchronized (LOCK){
            boolean traceEnabled = TraceConfig.isEnabled();
            try {
                if (traceEnabled){
                    Trace.beginSection(type.getSimpleName());
                }
                // If A depends on B and B depends on A, resolving A puts A in the set. B's resolve
                // then meets A again and throws, and A's catch wraps that in
                // InitializationException.
                if (initializing.contains(type)){
                    throw new IllegalStateException(String.format("Cannot initialize %s. Cycle detected.",type.getName()));
                }
                if (!components.containsKey(type)){
                    initializing.add(type);

                    try {
                        // Each initializer needs an accessible no-argument constructor; otherwise
                        // reflection fails and the error is wrapped.
                        Initializer<T> initializer = (Initializer<T>) type.getDeclaredConstructor().newInstance();

                        List<Class<? extends  Initializer<?>>> dependencies = initializer.dependencies();
                        if (!dependencies.isEmpty()){
                            for (Class<? extends Initializer<?>> dependency : dependencies){
                                if (!components.containsKey(dependency)){
                                    resolve(dependency,initializing);
                                }
                            }
                        }
                        component = initializer.create(context);
                        initializing.remove(type);
                        components.put(type, component);
                    } catch (Throwable throwable){
                        throw new InitializationException(throwable);
                    }
                } else {
                    component = (T) components.get(type);
                }
                return component;
            } finally {
                Trace.endSection();
            }
        }

    }
}
