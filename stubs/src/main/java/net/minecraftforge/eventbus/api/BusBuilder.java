// Stand-in for Forge EventBus: the bus itself, dispatching @SubscribeEvent methods by event type and priority.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BusBuilder implements IEventBus {
    private record Listener(Class<?> type, SubscribeEvent info, Object owner, Method method) {
    }

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Forge's BusBuilder.builder() returns a builder whose build() makes the bus, while here it
     * returns a bus directly.
     */
    public static IEventBus builder() {
        return new BusBuilder();
    }

    @Override
    public void register(Object target) {
        boolean isClass = target instanceof Class;
        Class<?> type = isClass ? (Class<?>) target : target.getClass();
        for (Method method : type.getMethods()) {
            SubscribeEvent info = method.getAnnotation(SubscribeEvent.class);
            if (info == null || Modifier.isStatic(method.getModifiers()) != isClass) continue;
            if (method.getParameterCount() != 1 || !Event.class.isAssignableFrom(method.getParameterTypes()[0]))
                throw new IllegalArgumentException("Method " + method + " has @SubscribeEvent but does not take one Event");
            method.setAccessible(true);
            listeners.add(new Listener(method.getParameterTypes()[0], info, isClass ? null : target, method));
        }
    }

    @Override
    public boolean post(Event event) {
        List<Listener> matching = new ArrayList<>();
        for (Listener listener : listeners) {
            if (listener.type.isInstance(event)) matching.add(listener);
        }
        matching.sort(Comparator.comparing(listener -> listener.info.priority()));
        for (Listener listener : matching) {
            if (event.isCanceled() && !listener.info.receiveCanceled()) continue;
            try {
                listener.method.invoke(listener.owner, event);
            } catch (InvocationTargetException e) {
                if (e.getCause() instanceof RuntimeException runtime) throw runtime;
                if (e.getCause() instanceof Error error) throw error;
                throw new RuntimeException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return event.isCanceled();
    }
}
