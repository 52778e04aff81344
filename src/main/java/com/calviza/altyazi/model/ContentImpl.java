package com.calviza.altyazi.model;

import com.calviza.altyazi.signal.Signal;
import com.calviza.altyazi.utils.ModificationKey;
import com.j256.ormlite.field.DatabaseField;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the persisted models: an id, a title and the installed flag, and a signal that carries
 * every change that a setter makes.
 */
public abstract class ContentImpl<T> {
    // The key that the object's creator holds; FolioActivity reads it by reflection.
    private ModificationKey modificationKey = new ModificationKey();

    private final transient Signal<List<PropertyChange<T>>> _changedSignal = new Signal<List<PropertyChange<T>>>();

    @DatabaseField(id = true)
    protected String id;
    @DatabaseField
    protected String title;
    @DatabaseField
    protected boolean installed;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isInstalled() {
        return installed;
    }

    public void setInstalled(ModificationKey key, boolean installed) {
        List<PropertyChange<T>> changes = new ArrayList<PropertyChange<T>>();
        this.installed = record(changes, "isInstalled", this.installed, installed);
        dispatch(changes);
    }

    public void setTitle(ModificationKey key, String title) {
        List<PropertyChange<T>> changes = new ArrayList<PropertyChange<T>>();
        this.title = record(changes, "title", this.title, title);
        dispatch(changes);
    }

    public Signal<List<PropertyChange<T>>> getChangedSignal() {
        return _changedSignal;
    }

    /**
     * Adds a change to the list when the value differs, and returns the new value.
     */
    protected <V> V record(List<PropertyChange<T>> changes, String name, V oldValue, V newValue) {
        if (oldValue == null ? newValue != null : !oldValue.equals(newValue)) {
            changes.add(new PropertyChange<T>(name, oldValue, newValue));
        }
        return newValue;
    }

    protected void dispatch(List<PropertyChange<T>> changes) {
        if (!changes.isEmpty()) {
            _changedSignal.dispatch(changes);
        }
    }
}
