package com.evvanor.game.sdk.util;

/**
 * Map from long keys to values: the framework's {@link android.util.LongSparseArray}.
 */
public class LongSparseArray<E> extends android.util.LongSparseArray<E> {
}
