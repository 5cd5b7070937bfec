package com.pelratra.android.core;

import java.util.NoSuchElementException;

/**
 * Replacement for Android/JAVA's Optional class.
 *
 * Optional: For nullable values exchanged between classes.
 */
public class Optional2<T> {

    /**
     * Shared empty instance. The unchecked cast in empty() holds because this instance never holds
     * a value of any type.
     */
    @SuppressWarnings("unchecked")
    private static final Optional2<?> EMPTY = new Optional2<>();

    /**
     * The optional value. It can be null if value is not present
     */
    private final T optional;

    private Optional2() {
        optional = null;
    }

    /**
     * Construct an instance describing {@code optional}.
     *
     * @param optional the value to describe, may be {@code null}
     */
    public Optional2(final T optional) {
        this.optional = optional;
    }

    /**
     * Returns an empty {@code Optional2} instance.  No value is present for this
     * {@code Optional2}.
     *
     * @return an empty {@code Optional2}
     */
    @SuppressWarnings("unchecked")
    public static <T> Optional2<T> empty() {
        return (Optional2<T>) EMPTY;
    }

    /**
     * Returns the value represented by optional if it is present.
     *
     * @return the value represented by optional
     * @throws NoSuchElementException if no value is present
     */
    public T get() {
        // A null value counts as absent, so new Optional2<>(null) behaves the same as empty().
        if (optional == null) {
            throw new NoSuchElementException("No value present");
        }
        return optional;
    }

    /**
     * false if there is a value present, otherwise true
     *
     * @return false if there is a value present, otherwise true
     */
    public boolean isEmpty() {
        return optional == null;
    }

    /**
     * true if there is a value present, otherwise false
     *
     * @return true if there is a value present, otherwise false
     */
    public boolean isPresent() {
        return optional != null;
    }

    public T orElse(final T other) {
        // other is returned as given, even when it is null.
        return optional == null ? other : optional;
    }

    /**
     * Unlike get(), this returns null for an absent value instead of throwing.
     */
    public T orNull() {
        return optional;
    }

}
