package com.bralera.yyn.utils;

import java.util.Collection;
import java.util.List;

/**
 * The null-safe list helpers of {@link ListUtils} under the names some screens call.
 */
public class ListUtil {

    public static int size(Collection<?> list) {
        return ListUtils.size(list);
    }

    public static int getSize(Collection<?> list) {
        return ListUtils.size(list);
    }

    public static boolean isNotEmpty(Collection<?> list) {
        return ListUtils.isNotEmpty(list);
    }

    public static <T> T get(List<T> list, int index) {
        return ListUtils.get(list, index);
    }

    public static <T> T getItem(List<T> list, int index) {
        return ListUtils.get(list, index);
    }
}
