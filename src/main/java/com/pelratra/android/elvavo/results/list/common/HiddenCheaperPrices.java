/*
 * Counts how many search results priced below the cheapest visible result are hidden by the
 * current filters, reading the results once through an iterator. The public entry point consumes
 * leading sponsored results, keeps the cheapest of them and of the first non-sponsored result, and
 * stops if that cheapest result is visible. Otherwise countCheaperResults walks the remaining
 * results, grouped by equal price, until a visible one appears. countCheaperSponsoredResults then
 * adds the hidden sponsored results cheaper than that visible one. The outcome is an immutable
 * instance holding the cheapest result and the total.
 */
package com.pelratra.android.elvavo.results.list.common;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelratra.android.core.util.PriceComparisons;
import com.pelratra.android.search.filters.model.FilterVisibilityChecker;
import com.pelratra.android.search.filters.model.StreamingFilterData;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import android.util.Pair;

/**
 * Includes logic for counting cheaper results that are hidden by the applied filters.
 *
 * @param <T> The type of search result.
 */
public class HiddenCheaperPrices<T> {

    /**
     * Supplies the price behind every comparison in this class; a null price makes the compareTo
     * calls in the first loop throw NullPointerException.
     */
    public interface PriceProvider<T> {
        BigDecimal getPrice(@NonNull T searchResult);
    }

    /**
     * Marks results that are handled apart from the rest; such results are collected only until
     * the first non-sponsored result is read.
     */
    public interface SponsoredChecker<T> {
        boolean isSponsored(@NonNull T searchResult);
    }

    /**
     * Form without sponsored handling: a null checker sends every result down the regular path,
     * and only the count is returned.
     */
    @NonNull
    public static <T> int countHiddenCheaperPrices(Iterator<T> searchResults,
                                                   StreamingFilterData filterData,
                                                   FilterVisibilityChecker<? super T> visibilityChecker,
                                                   PriceProvider<? super T> priceProvider) {
        return countHiddenCheaperPrices(searchResults, filterData, visibilityChecker, priceProvider, null).getHiddenCheaperCount();
    }

    /**
     * Returns ZERO for an empty iterator or when the cheapest result found before the scan is
     * visible; otherwise pairs that result with the hidden-cheaper total. The iterator may be left
     * partly consumed.
     */
    @NonNull
    public static <T> HiddenCheaperPrices<T> countHiddenCheaperPrices(Iterator<T> searchResults,
                                                                      StreamingFilterData filterData,
                                                                      FilterVisibilityChecker<? super T> visibilityChecker,
                                                                      PriceProvider<? super T> priceProvider,
                                                                      SponsoredChecker<? super T> sponsoredChecker) {
        if (!searchResults.hasNext()) {
            return ZERO();
        }

        // Only sponsored results read before the first non-sponsored one land here, because the
        // loop breaks right after that one.
        List<T> sponsoredSearchResults = new ArrayList<>();
        T firstSearchResult = null;
        T cheapestVisibleSearchResult = null;

        // Find first search result and cheapest visible search result.
        while (searchResults.hasNext()) {
            T searchResult = searchResults.next();

            // A sponsored result replaces firstSearchResult only when strictly cheaper, so on a
            // price tie the earlier one stays.
            if (sponsoredChecker != null && sponsoredChecker.isSponsored(searchResult)) {
                sponsoredSearchResults.add(searchResult);
                if (firstSearchResult == null || priceProvider.getPrice(firstSearchResult).compareTo(priceProvider.getPrice(searchResult)) > 0) {
                    firstSearchResult = searchResult;
                }
                continue;
            }

            // A non-sponsored result becomes firstSearchResult when no result was seen yet or it
            // is cheaper than the cheapest sponsored one so far; if it is not cheaper and is
            // visible, it becomes the visible reference and no further scan is needed.
            if (firstSearchResult == null || priceProvider.getPrice(firstSearchResult).compareTo(priceProvider.getPrice(searchResult)) > 0) {
                firstSearchResult = searchResult;
            } else if (visibilityChecker.shows(filterData, searchResult)) {
                cheapestVisibleSearchResult = searchResult;
            }

            // Exactly one non-sponsored result is consumed here; the rest stay in the iterator for
            // countCheaperResults.
            break;
        }

        // If the first search result is not visible then iterate over the search results until reaching a visible one.
        if (firstSearchResult != null && !visibilityChecker.shows(filterData, firstSearchResult)) {
            // When a visible non-sponsored result was already found, no non-sponsored result
            // counts as cheaper. Otherwise the scan supplies both the count and the first visible
            // result, which is null if none remains.
            Pair<Integer, T> cheaperCountInfo = cheapestVisibleSearchResult != null
                    ? new Pair<>(0, cheapestVisibleSearchResult)
                    : countCheaperResults(searchResults, filterData, visibilityChecker, priceProvider, firstSearchResult);
            int cheaperCount = cheaperCountInfo.first;
            if (cheaperCountInfo.second != null) {
                cheapestVisibleSearchResult = cheaperCountInfo.second;
            }
            int numberOfCheaperSponsoredHiddenSearchResults = 0;
            // Sponsored results are compared only against a visible reference; with no visible
            // result at all, this count stays 0 and the scan's count is also 0.
            if (cheapestVisibleSearchResult != null) {
                numberOfCheaperSponsoredHiddenSearchResults =
                        countCheaperSponsoredResults(sponsoredSearchResults.iterator(), filterData, visibilityChecker, priceProvider, cheapestVisibleSearchResult);
            }

            return new HiddenCheaperPrices<>(firstSearchResult, cheaperCount + numberOfCheaperSponsoredHiddenSearchResults);
        }

        return ZERO();
    }

    /**
     * Walks the remaining results, keeping a run of hidden results that share the current group's
     * price. Example: first result hidden at 100, then hidden 100, hidden 120, visible 120. The
     * 120 closes the group of 2 at 100, and the visible 120 matches the open group, so 2 is
     * returned. A visible 130 would instead close the 120 group too and give 3.
     */
    private static <T> Pair<Integer, T> countCheaperResults(Iterator<T> searchResults,
            StreamingFilterData filterData,
            FilterVisibilityChecker<? super T> visibilityChecker,
            PriceProvider<? super T> priceProvider,
            T firstSearchResult) {

        int cheaperCount = 0;
        // Starts at 1 because the first result, known to be hidden, opens the first price group.
        int sameGroupPriceCount = 1;
        BigDecimal cheaperPrice = priceProvider.getPrice(firstSearchResult);
        while (searchResults.hasNext()) {
            T nextSearchResult = searchResults.next();
            BigDecimal nextPrice = priceProvider.getPrice(nextSearchResult);
            if (visibilityChecker.shows(filterData, nextSearchResult)) {
                if (!PriceComparisons.arePricesEqual(cheaperPrice, nextPrice)) {
                    return new Pair<>(cheaperCount + sameGroupPriceCount, nextSearchResult);
                }

                // A visible result priced the same as the open group means that group is not
                // cheaper, so it is left out of the count.
                return new Pair<>(cheaperCount, nextSearchResult);
            } else {
                if (PriceComparisons.arePricesEqual(cheaperPrice, nextPrice)) {
                    sameGroupPriceCount++;
                } else {
                    cheaperCount += sameGroupPriceCount;
                    sameGroupPriceCount = 1;
                    cheaperPrice = nextPrice;
                }
            }
        }

        // No visible result remains, so nothing counts as hidden-cheaper, and the null tells the
        // caller there is no visible reference.
        return new Pair<>(0, null);
    }

    /**
     * The reference passed in is the cheapest visible result, despite the parameter name. A
     * sponsored result counts when it is hidden and PriceComparisons.compareCheapest ranks its
     * price below the reference's.
     */
    private static <T> int countCheaperSponsoredResults(Iterator<T> sponsoredSearchResults,
            StreamingFilterData filterData,
            FilterVisibilityChecker<? super T> visibilityChecker,
            PriceProvider<? super T> priceProvider,
            T firstSearchResult) {

        int cheaperCount = 0;

        while (sponsoredSearchResults.hasNext()) {
            T nextSearchResult = sponsoredSearchResults.next();
            BigDecimal nextPrice = priceProvider.getPrice(nextSearchResult);

            if (!visibilityChecker.shows(filterData, nextSearchResult) && PriceComparisons.compareCheapest(nextPrice, priceProvider.getPrice(firstSearchResult)) < 0) {
                cheaperCount++;
            }
        }

        return cheaperCount;
    }

    /**
     * The cheapest result found before scanning; null in instances built by ZERO.
     */
    @Nullable
    private final T cheapestSearchResult;

    private final int hiddenCheaperCount;

    private HiddenCheaperPrices(@Nullable T cheapestSearchResult, int hiddenCheaperCount) {
        this.cheapestSearchResult = cheapestSearchResult;
        this.hiddenCheaperCount = hiddenCheaperCount;
    }

    /**
     * Builds a new empty outcome on each call, with no result and a count of 0.
     */
    private static <T> HiddenCheaperPrices<T> ZERO() {
        return new HiddenCheaperPrices<>(null, 0);
    }

    @Nullable
    public T getCheapestSearchResult() {
        return cheapestSearchResult;
    }

    public int getHiddenCheaperCount() {
        return hiddenCheaperCount;
    }
}
