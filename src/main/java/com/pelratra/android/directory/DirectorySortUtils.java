/*
 * Shared sorting and filtering for the directory lists. It provides one string comparison used by
 * both comparators, a section header rule, and methods that return a new filtered list of airlines
 * or airports sorted by their comparator.
 */
package com.pelratra.android.directory;

import androidx.annotation.Nullable;

import com.pelratra.android.core.util.StringOrderingUtils;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.directory.model.DirectoryAirline;
import com.pelratra.android.directory.model.DirectoryAirport;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DirectorySortUtils {

    private DirectorySortUtils() {
    }

    /**
     * StringOrderingUtils.latinLastDigitsLast decides first; the collator is consulted only when
     * it returns zero.
     */
    public static int compare(final String lhs, final String rhs, final Collator collator) {
        int result = StringOrderingUtils.latinLastDigitsLast(lhs, rhs);
        if (result != 0) {
            return result;
        }
        return collator.compare(lhs, rhs);
    }

    public static String getSectionHeader(final String str) {
        final String header = StringUtils.getListSectionHeading(str);
        // A header made only of digits is grouped under "#", so "7" becomes "#" while "B" stays
        // "B".
        if (StringUtils.retainDigits(header).equals(header)) {
            return "#";
        } else {
            return header;
        }
    }

    public static List<DirectoryAirline> getSortedFilteredAirlines(@Nullable final List<DirectoryAirline> airlines, @Nullable final String filter) {
        final List<DirectoryAirline> filtered = new ArrayList<>();
        // Null or empty input yields an empty list, and a filter that is null or only spaces keeps
        // every airline. Otherwise each airline is tested against the trimmed filter, so "  ber "
        // matches as "ber".
        if (airlines == null || airlines.isEmpty()) {
            // nothing to add
        } else if (filter == null || filter.trim().isEmpty()) {
            // add unfiltered
            filtered.addAll(airlines);
        } else {
            // add filtered
            for (DirectoryAirline airline : airlines) {
                if (airline.matches(filter.trim())) {
                    filtered.add(airline);
                }
            }
        }
        // The result is always a new list sorted by name then code; the caller's list is not
        // reordered.
        Collections.sort(filtered, new AirlineNameComparator());
        return filtered;
    }

    /**
     * Same rules as the airline version, but the result is sorted by city, airport name and code.
     */
    public static List<DirectoryAirport> getSortedFilteredAirports(@Nullable final List<DirectoryAirport> airports, @Nullable final String filter) {
        final List<DirectoryAirport> filtered = new ArrayList<>();
        if (airports == null || airports.isEmpty()) {
            // nothing to add
        } else if (filter == null || filter.trim().isEmpty()) {
            // add unfiltered
            filtered.addAll(airports);
        } else {
            // add filtered
            for (DirectoryAirport airport : airports) {
                if (airport.matches(filter.trim())) {
                    filtered.add(airport);
                }
            }
        }
        Collections.sort(filtered, new AirportComparator());
        return filtered;
    }
}
