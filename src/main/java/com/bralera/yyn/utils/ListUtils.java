package com.bralera.yyn.utils;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Null-safe list and array access: sizes count a null list as empty, and an index outside the
 * list gives null instead of throwing. The several names of each operation are the names the
 * callers use.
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

    public static int getSize(Collection<?> list) {
        return size(list);
    }

    public static int getSize(Object[] array) {
        return size(array);
    }


    public static int count(Collection<?> list) {
        return size(list);
    }


    public static int getCount(Collection<?> list) {
        return size(list);
    }

    public static int getItemCount(Collection<?> list) {
        return size(list);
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

    public static <T> T getItem(List<T> list, int index) {
        return get(list, index);
    }

    public static <T> T getItem(T[] array, int index) {
        return get(array, index);
    }


    public static <T> T getOrNull(List<T> list, int index) {
        return get(list, index);
    }


    public static <T> T getItemAt(List<T> list, int index) {
        return get(list, index);
    }


    public static <T> T getAt(List<T> list, int index) {
        return get(list, index);
    }

    public static <T> T getAt(T[] array, int index) {
        return get(array, index);
    }

    public static <T> T getObjectFromList(List<T> list, int index) {
        return get(list, index);
    }

    public static <T> T getObjectFromList(T[] array, int index) {
        return get(array, index);
    }

    public static String getString(List<String> list, int index) {
        return get(list, index);
    }

    public static String getStringAt(List<String> list, int index) {
        return get(list, index);
    }

    public static String getStringAt(String[] array, int index) {
        return get(array, index);
    }

    /**
     * Removes the null elements of the list in place; a null list stays null.
     */
    public static void sanitize(List<?> list) {
        if (list != null && list.contains(null)) {
            list.removeAll(Collections.singleton(null));
        }
    }

    public static void normalize(List<?> list) {
        sanitize(list);
    }


    public static void validate(List<?> list) {
        sanitize(list);
    }
}
