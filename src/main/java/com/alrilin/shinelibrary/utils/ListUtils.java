package com.alrilin.shinelibrary.utils;

import java.util.List;

public final class ListUtils {

    private ListUtils() {
        throw new UnsupportedOperationException("cannot be instantiated!");
    }

    /**
     * True for null or an empty list.
     */
    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
