package com.bralera.yyn.utils;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Null-safe list and array access: sizes count a null list as empty, and an index outside the
 * list gives null instead of throwing.
 */
public final class ListUtils {

    private ListUtils() {
    }

    public static int size(Collection<?> list) {
        return list == null ? 0 : list.size();
    }

    public static int size(Object[] array) {
        return array == null ? 0 : array.length;
    }

    public static boolean isEmpty(Collection<?> list) {
        return size(list) == 0;
    }

    public static boolean isEmpty(Object[] array) {
        return size(array) == 0;
    }

    public static boolean isNotEmpty(Collection<?> list) {
        return size(list) > 0;
    }

    public static boolean isNotEmpty(Object[] array) {
        return size(array) > 0;
    }

    /**
     * The element at index, or null for a null list or an index outside it.
     */
    public static <T> T get(List<T> list, int index) {
        return list == null || index < 0 || index >= list.size() ? null : list.get(index);
    }

    public static <T> T get(T[] array, int index) {
        return array == null || index < 0 || index >= array.length ? null : array[index];
    }

    /**
     * Removes the null elements of the list in place; a null list stays null.
     */
    public static void sanitize(List<?> list) {
        if (list != null && list.contains(null)) {
            list.removeAll(Collections.singleton(null));
        }
    }
}
