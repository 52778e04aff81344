/*
 * Immutable payload carrying a value before and after a change, for handlers that need both.
 */
package com.calviza.altyazi.signal;

public class ChangeSignalMessage<T> {
    private final T _oldValue;
    private final T _newValue;

    public ChangeSignalMessage(T oldValue, T newValue) {
        _oldValue = oldValue;
        _newValue = newValue;
    }

    public T getOldValue() {
        return _oldValue;
    }

    public T getNewValue() {
        return _newValue;
    }
}
