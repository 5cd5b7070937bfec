package com.pelratra.android.core.util;

import androidx.annotation.NonNull;

import java.util.Comparator;
import java.util.function.Function;

/**
 * Builds comparators from key selectors, for code that sorts by several keys in turn.
 */
public final class ComparatorUtils {

    private ComparatorUtils() {
    }

    /** Orders by the natural order of the selected key. */
    @NonNull
    public static <T, K extends Comparable<? super K>> Comparator<T> comparing(@NonNull Function<? super T, ? extends K> keySelector) {
        return (a, b) -> keySelector.apply(a).compareTo(keySelector.apply(b));
    }

    /** Orders by the selected key, compared with the given comparator. */
    @NonNull
    public static <T, K> Comparator<T> comparing(@NonNull Function<? super T, ? extends K> keySelector, @NonNull Comparator<? super K> keyComparator) {
        return (a, b) -> keyComparator.compare(keySelector.apply(a), keySelector.apply(b));
    }

    /** The opposite order of the given comparator. */
    @NonNull
    public static <T> Comparator<T> reversed(@NonNull Comparator<T> comparator) {
        return (a, b) -> comparator.compare(b, a);
    }

    /**
     * Chains comparators: each later one only decides between elements that all earlier ones find
     * equal. The chain methods change this builder and return it.
     */
    public static final class ComparatorBuilder<T> {

        private Comparator<T> comparator;

        public ComparatorBuilder(@NonNull Comparator<T> first) {
            comparator = first;
        }

        /** A builder that starts by ordering by the natural order of the selected key. */
        @NonNull
        public static <T, K extends Comparable<? super K>> ComparatorBuilder<T> comparing(@NonNull Function<? super T, ? extends K> keySelector) {
            return new ComparatorBuilder<>(ComparatorUtils.comparing(keySelector));
        }

        /** Breaks ties of the chain so far with the given comparator. */
        @NonNull
        public ComparatorBuilder<T> thenComparing(@NonNull Comparator<? super T> next) {
            final Comparator<T> previous = comparator;
            comparator = (a, b) -> {
                int result = previous.compare(a, b);
                return result != 0 ? result : next.compare(a, b);
            };
            return this;
        }

        /** Breaks ties of the chain so far with the natural order of the selected key. */
        @NonNull
        public <K extends Comparable<? super K>> ComparatorBuilder<T> thenBy(@NonNull Function<? super T, ? extends K> keySelector) {
            return thenComparing(ComparatorUtils.comparing(keySelector));
        }

        /** Reverses the whole chain so far. */
        @NonNull
        public ComparatorBuilder<T> reversed() {
            comparator = ComparatorUtils.reversed(comparator);
            return this;
        }

        @NonNull
        public Comparator<T> build() {
            return comparator;
        }
    }
}
