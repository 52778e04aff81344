package com.calviza.altyazi.signal.collection;

import com.calviza.altyazi.signal.Signal;

import java.util.List;
import java.util.Map;

/**
 * A map that dispatches the values it gains and loses.
 */
public interface SignalingMap<K, V> extends Map<K, V> {
    Signal<List<V>> getAddSignal();

    Signal<List<V>> getRemoveSignal();

    /**
     * A plain copy that can be changed without signals.
     */
    Map<K, V> clone();
}
