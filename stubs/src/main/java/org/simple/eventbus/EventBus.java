/*
 * Stand-in for AndroidEventBus's EventBus (org.simple:androideventbus, not served by any registry
 * here): calls the @Subscriber methods of registered objects whose tag equals the post's tag and
 * whose parameter type takes the event. Written from the app's calls.
 */
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EventBus {

    static final String DEFAULT_TAG = "default_tag";

    private static final EventBus DEFAULT = new EventBus();

    private final List<Subscription> subscriptions = new CopyOnWriteArrayList<>();
    private final ExecutorService background = Executors.newCachedThreadPool();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    /** Adds the subscriber methods of target and its superclasses; a second register adds nothing. */
    public synchronized void register(Object target) {
        for (Subscription s : subscriptions) {
            if (s.target == target) return;
        }
        Set<String> seen = new HashSet<>();
        for (Class<?> c = target.getClass(); c != null && !isFramework(c); c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                Subscriber a = m.getAnnotation(Subscriber.class);
                if (a == null || m.getParameterTypes().length != 1) continue;
                // an overridden method is found once, on the most derived class
                if (!seen.add(m.getName() + "(" + m.getParameterTypes()[0].getName() + ")")) continue;
                m.setAccessible(true);
                subscriptions.add(new Subscription(target, m, a.tag(), a.mode()));
            }
        }
    }

    public synchronized void unregister(Object target) {
        for (Subscription s : subscriptions) {
            if (s.target == target) subscriptions.remove(s);
        }
    }

    public void post(Object event) {
        post(event, DEFAULT_TAG);
    }

    public void post(Object event, String tag) {
        for (final Subscription s : subscriptions) {
            if (!s.tag.equals(tag) || !s.type.isInstance(event)) continue;
            final Object e = event;
            Runnable call = new Runnable() {
                @Override
                public void run() {
                    // a subscriber unregistered since the post gets nothing
                    if (subscriptions.contains(s)) s.invoke(e);
                }
            };
            if (s.mode == ThreadMode.POST) s.invoke(event);
            else if (s.mode == ThreadMode.MAIN) new Handler(Looper.getMainLooper()).post(call);
            else background.execute(call);
        }
    }

    private static boolean isFramework(Class<?> c) {
        String name = c.getName();
        return name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.")
                || name.startsWith("androidx.");
    }

    private static final class Subscription {
        final Object target;
        final Method method;
        final String tag;
        final ThreadMode mode;
        final Class<?> type;

        Subscription(Object target, Method method, String tag, ThreadMode mode) {
            this.target = target;
            this.method = method;
            this.tag = tag;
            this.mode = mode;
            Class<?> p = method.getParameterTypes()[0];
            // a primitive parameter takes its boxed type (a posted true reaches update(boolean))
            this.type = p.isPrimitive() ? Array.get(Array.newInstance(p, 1), 0).getClass() : p;
        }

        void invoke(Object event) {
            try {
                method.invoke(target, event);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) throw (RuntimeException) cause;
                if (cause instanceof Error) throw (Error) cause;
                throw new RuntimeException(cause);
            }
        }
    }
}
