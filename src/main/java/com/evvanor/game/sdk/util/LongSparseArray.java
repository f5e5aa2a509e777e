package com.evvanor.game.sdk.util;

/**
 * Map from long keys to values: the framework's {@link android.util.LongSparseArray}, locked,
 * since requests register their callbacks from several worker threads at once.
 */
public class LongSparseArray<E> extends android.util.LongSparseArray<E> {

    /**
     * Each of these four calls locks on the map itself, so get, put, remove and clear never
     * overlap one another.
     */
    @Override
    public synchronized E get(long key) {
        return super.get(key);
    }

    @Override
    public synchronized void put(long key, E value) {
        super.put(key, value);
    }

    @Override
    public synchronized void remove(long key) {
        super.remove(key);
    }

    @Override
    public synchronized void clear() {
        super.clear();
    }
}
