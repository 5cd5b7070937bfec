package com.pelratra.android.core.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Comparator;

/**
 * A class with some utility functions you may find useful in dealing with price comparisons.
 *
 * @see BigDecimal
 */
public final class PriceComparisons {

    private PriceComparisons() {
        throw new UnsupportedOperationException("This class should have no instances");
    }

    /**
     * compareTo ignores scale, so 10.0 and 10.00 are equal here, unlike with equals. A null first
     * argument throws.
     */
    public static boolean arePricesEqual(final BigDecimal first, final BigDecimal second) {
        return first.compareTo(second) == 0;
    }

    public static BigDecimal cheapest(BigDecimal first, BigDecimal second) {
        // On a tie the second argument is returned. An informational first price always loses to a
        // real second price.
        return compareCheapest(first, second) < 0 ? first : second;
    }

    /**
     * Used to compare two prices to determine which one represents the cheapest result.
     *
     * @param first  The first price
     * @param second The second price
     * @return An integer less than 0 if first is cheaper than second.
     * An integer greater than 0 if second is cheaper than first.
     * 0 if first is equal to second. This function will also demote informational
     * prices (missing, zero or negative).
     */
    public static int compareCheapest(final BigDecimal first, final BigDecimal second) {
        return demoteInfoPrices(first, second, BigDecimal::compareTo);
    }

    /**
     * Like {@link #compareCheapest(BigDecimal, BigDecimal)}, but compares the prices rounded up to whole numbers.
     */
    public static int compareCheapestRounded(final BigDecimal first, final BigDecimal second) {
        // RoundingMode.UP rounds away from zero, so 10.01 and 10.99 both become 11 and compare
        // equal. Only positive prices reach here, because informational ones are handled first.
        return demoteInfoPrices(first, second, (first1, second1) -> {
            RoundingMode mode = RoundingMode.UP;
            return first1.setScale(0, mode).compareTo(second1.setScale(0, mode));
        });
    }

    /**
     * Determines which price is the most expensive. You will see that the first and second price are compared in
     * different order so this implementation could be misconstrued. Simply think of it as a "most expensive" function
     * instead.
     *
     * @param first  The first price
     * @param second The second price
     * @return An integer less than 0 if first is more expensive than second.
     * An integer greater than 0 if second is more expensive than first.
     * 0 if first is equal to second.
     */
    public static int compareMostExpensive(final BigDecimal first, final BigDecimal second) {
        // Arguments are swapped so a higher price sorts first, yet informational prices are still
        // pushed after every real one.
        return demoteInfoPrices(first, second, (first1, second1) -> second1.compareTo(first1));
    }

    /**
     * Like {@link #compareMostExpensive(BigDecimal, BigDecimal)}, but compares the prices rounded up to whole numbers.
     */
    public static int compareMostExpensiveRounded(final BigDecimal first, final BigDecimal second) {
        return demoteInfoPrices(first, second, (first1, second1) -> {
            RoundingMode mode = RoundingMode.UP;
            BigDecimal roundedFirst = first1.setScale(0, mode);
            return second1.setScale(0, mode).compareTo(roundedFirst);
        });
    }

    /**
     * Informational prices always rank after real ones, whichever comparator is used. For example,
     * null against 5 gives 1, 5 against 0 gives -1 and two nulls give 0. Only two real prices
     * reach the comparator, so it never sees null.
     */
    private static int demoteInfoPrices(final BigDecimal first, final BigDecimal second, final Comparator<BigDecimal> function) {
        boolean isAccordingToFirst = isInfoPrice(first);
        boolean isAccordingToSecond = isInfoPrice(second);

        // Prices are both informational
        if (isAccordingToFirst && isAccordingToSecond) {
            // Prices are equal
            return 0;
        }

        // Only the first price is informational
        if (isAccordingToFirst) {
            // Demote the first
            return 1;
        }

        // Only the second price is informational
        if (isAccordingToSecond) {
            return -1;
        }

        return function.compare(first, second);
    }

    /**
     * Prepares price for display on search list
     *
     * @param price the price to display
     * @return the price rounded up to a whole number
     */
    public static int getSearchDisplayPrice(BigDecimal price) {
        // 99.01 becomes 100. A null price throws, and values beyond int range do not fail but keep
        // only the low-order bits through intValue.
        return price.setScale(0, RoundingMode.UP).intValue();
    }

    public static boolean isGreaterThan(final BigDecimal price, final BigDecimal comparison) {
        return price.compareTo(comparison) > 0;
    }

    public static boolean isInfoPrice(final BigDecimal price) {
        // a missing, zero or negative price is treated as an informational price
        return price == null || price.compareTo(BigDecimal.ZERO) <= 0;
    }

    public static boolean isLessThan(final BigDecimal price, final BigDecimal comparison) {
        return price.compareTo(comparison) < 0;
    }

    public static boolean isNonZero(final BigDecimal price) {
        // Negative prices count as non-zero here, though isInfoPrice treats them as informational.
        return price != null && price.compareTo(BigDecimal.ZERO) != 0;
    }

    /**
     * @return a {@link Comparator} that puts informational prices last and otherwise orders by the price rounded up,
     * cheapest first
     */
    public static Comparator<BigDecimal> compareCheapestRounded() {
        // Informational prices are grouped first, then real prices are ordered by their rounded-up
        // value.
        ComparatorUtils.ComparatorBuilder builder = ComparatorUtils.ComparatorBuilder.comparing(PriceComparisons::isInfoPrice);
        builder.thenComparing(compareRounded());
        return builder.build();
    }

    private static Comparator<BigDecimal> compareRounded() {
        // Rounds with UP, so 10.2 and 10.9 compare equal.
        return ComparatorUtils.comparing(price -> price.setScale(0, RoundingMode.UP));
    }

    /**
     * @return a {@link Comparator} that puts informational prices last and otherwise orders by the price rounded up,
     * most expensive first
     */
    public static Comparator<BigDecimal> compareMostExpensiveRounded() {
        ComparatorUtils.ComparatorBuilder builder = ComparatorUtils.ComparatorBuilder.comparing(PriceComparisons::isInfoPrice);
        builder.thenComparing(ComparatorUtils.reversed(compareRounded()));
        return builder.build();
    }

}
