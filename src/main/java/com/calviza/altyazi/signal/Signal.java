package com.calviza.altyazi.signal;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Hands a payload to every handler added to it, on the thread that dispatches.
 */
public class Signal<T> {
    public interface Handler<T> {
        void onDispatch(T payload);
    }

    private final CopyOnWriteArrayList<Handler<T>> _handlers = new CopyOnWriteArrayList<Handler<T>>();
    private final Set<Handler<T>> _onceHandlers = new CopyOnWriteArraySet<Handler<T>>();

    public void add(Handler<T> handler) {
        _handlers.addIfAbsent(handler);
    }

    /**
     * The handler is removed before its first dispatch runs.
     */
    public void addOnce(Handler<T> handler) {
        _onceHandlers.add(handler);
        _handlers.addIfAbsent(handler);
    }

    public void remove(Handler<T> handler) {
        _handlers.remove(handler);
        _onceHandlers.remove(handler);
    }

    public void dispatch(T payload) {
        for (Handler<T> handler : _handlers) {
            // A handler removed while this dispatch runs is skipped; a once-handler runs one time.
            boolean once = _onceHandlers.remove(handler);
            if (once ? _handlers.remove(handler) : _handlers.contains(handler)) {
                handler.onDispatch(payload);
            }
        }
    }
}
