/*
 * Lazily makes and caches one T per VIN, with each subclass supplying generate(); a null VIN
 * shares the entry of the empty string.
 */
package com.quariria.key.cache;

import java.util.concurrent.ConcurrentHashMap;

/**
 * One object per VIN, made by generate() the first time a VIN is asked for.
 */
public abstract class BleDataSource<T> {

    private final ConcurrentHashMap<String, T> items = new ConcurrentHashMap<>();

    protected abstract T generate();

    public T get(String vin) {
        String key = vin == null ? "" : vin;
        T item = items.get(key);
        if (item == null) {
            // Checked again under the lock so two threads asking for a new VIN together call
            // generate() only once and both get the same object.
            synchronized (this) {
                item = items.get(key);
                if (item == null) {
                    item = generate();
                    items.put(key, item);
                }
            }
        }
        return item;
    }

    public T remove(String vin) {
        return items.remove(vin == null ? "" : vin);
    }

    public void clear() {
        items.clear();
    }
}
