/*
 * A HashMap that dispatches the values it gains on its add signal and the values it loses on its
 * remove signal. Each write runs under the map's lock, but dispatch happens after the lock is
 * released, so handlers run on the writing thread outside the lock. Replacing a key fires remove
 * for the old value before add for the new one.
 */
package com.calviza.altyazi.signal.collection;

import android.content.Context;

import com.calviza.altyazi.signal.Signal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class SignalingHashMap<K, V> extends HashMap<K, V> implements SignalingMap<K, V> {
    private static final long serialVersionUID = 1L;

    // Named in ApplicationModule's staticInjections, which needs a static @Inject field.
    @Inject static Context _context;

    private final transient Signal<List<V>> _addSignal = new Signal<List<V>>();
    private final transient Signal<List<V>> _removeSignal = new Signal<List<V>>();

    @Override
    public Signal<List<V>> getAddSignal() {
        return _addSignal;
    }

    @Override
    public Signal<List<V>> getRemoveSignal() {
        return _removeSignal;
    }

    @Override
    public V put(K key, V value) {
        V old;
        synchronized (this) {
            old = super.put(key, value);
        }
        // Putting the same instance again fires no remove signal, only the add.
        if (old != null && old != value) {
            _removeSignal.dispatch(Collections.singletonList(old));
        }
        _addSignal.dispatch(Collections.singletonList(value));
        return old;
    }

    /**
     * Adds every entry and dispatches the values once, as one list.
     */
    @Override
    public void putAll(Map<? extends K, ? extends V> map) {
        synchronized (this) {
            super.putAll(map);
        }
        if (!map.isEmpty()) {
            // Values replaced by putAll are not dispatched on the remove signal, unlike in put.
            _addSignal.dispatch(new ArrayList<V>(map.values()));
        }
    }

    @Override
    public V remove(Object key) {
        V old;
        synchronized (this) {
            old = super.remove(key);
        }
        if (old != null) {
            _removeSignal.dispatch(Collections.singletonList(old));
        }
        return old;
    }

    @Override
    public synchronized Map<K, V> clone() {
        return new HashMap<K, V>(this);
    }
}
