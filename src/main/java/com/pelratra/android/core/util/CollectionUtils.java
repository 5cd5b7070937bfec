package com.pelratra.android.core.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Null-safe collection helpers for Java code. A null collection counts as an empty one.
 */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    public static boolean isEmpty(@Nullable Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(@Nullable Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    /** The number of elements, 0 for null. */
    public static int getSize(@Nullable Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }

    /** Whether both have the same number of elements, a null one counting as empty. */
    public static boolean isSameSize(@Nullable Collection<?> a, @Nullable Collection<?> b) {
        return getSize(a) == getSize(b);
    }

    /** Whether the list has an element at the index, so get(index) will not throw. */
    public static boolean gt(@Nullable List<?> list, int index) {
        return list != null && index >= 0 && list.size() > index;
    }

    /** The element at the index, or null when the list has none there. */
    @Nullable
    public static <T> T getOrNull(@Nullable List<T> list, int index) {
        return gt(list, index) ? list.get(index) : null;
    }

    @NonNull
    public static <T> List<T> emptyList() {
        return Collections.emptyList();
    }

    /** The distinct elements, in their first-seen order. */
    @NonNull
    public static <T> Set<T> toSet(@Nullable Collection<? extends T> collection) {
        return collection == null ? new LinkedHashSet<>() : new LinkedHashSet<>(collection);
    }

    /** A new list with the elements of the first collection followed by those of the second. */
    @NonNull
    public static <T> List<T> plus(@Nullable Collection<? extends T> first, @Nullable Collection<? extends T> second) {
        List<T> result = new ArrayList<>(getSize(first) + getSize(second));
        if (first != null) {
            result.addAll(first);
        }
        if (second != null) {
            result.addAll(second);
        }
        return result;
    }

    /** A new list of the elements that match, in order. */
    @NonNull
    public static <T> List<T> filter(@Nullable Collection<? extends T> collection, @NonNull Predicate<? super T> predicate) {
        List<T> result = new ArrayList<>();
        if (collection != null) {
            for (T element : collection) {
                if (predicate.test(element)) {
                    result.add(element);
                }
            }
        }
        return result;
    }

    /** A new list of the mapped elements, in order. */
    @NonNull
    public static <T, R> List<R> map(@Nullable Collection<? extends T> collection, @NonNull Function<? super T, ? extends R> mapper) {
        List<R> result = new ArrayList<>(getSize(collection));
        if (collection != null) {
            for (T element : collection) {
                result.add(mapper.apply(element));
            }
        }
        return result;
    }

    /** The first element that matches, or null. */
    @Nullable
    public static <T> T firstOrNull(@Nullable Iterable<? extends T> iterable, @NonNull Predicate<? super T> predicate) {
        if (iterable != null) {
            for (T element : iterable) {
                if (predicate.test(element)) {
                    return element;
                }
            }
        }
        return null;
    }

    public static <T> boolean any(@Nullable Iterable<? extends T> iterable, @NonNull Predicate<? super T> predicate) {
        return firstMatch(iterable, predicate);
    }

    public static <T> boolean none(@Nullable Iterable<? extends T> iterable, @NonNull Predicate<? super T> predicate) {
        return !firstMatch(iterable, predicate);
    }

    /** Removes, in place, the elements that match; returns whether any was removed. */
    public static <T> boolean removeAll(@Nullable Collection<T> collection, @NonNull Predicate<? super T> predicate) {
        if (collection == null) {
            return false;
        }
        boolean removed = false;
        Iterator<T> iterator = collection.iterator();
        while (iterator.hasNext()) {
            if (predicate.test(iterator.next())) {
                iterator.remove();
                removed = true;
            }
        }
        return removed;
    }

    /**
     * A new list sorted in ascending order of the selected key; the sort is stable and null keys
     * come first.
     */
    @NonNull
    public static <T, K extends Comparable<? super K>> List<T> sortBy(@Nullable Collection<? extends T> collection, @NonNull Function<? super T, ? extends K> selector) {
        List<T> result = collection == null ? new ArrayList<>() : new ArrayList<>(collection);
        Collections.sort(result, Comparator.comparing(selector, Comparator.nullsFirst(Comparator.naturalOrder())));
        return result;
    }

    private static <T> boolean firstMatch(@Nullable Iterable<? extends T> iterable, @NonNull Predicate<? super T> predicate) {
        if (iterable != null) {
            for (T element : iterable) {
                if (predicate.test(element)) {
                    return true;
                }
            }
        }
        return false;
    }
}
