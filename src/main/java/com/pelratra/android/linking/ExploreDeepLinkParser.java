/*
 * Reads an explore deep link into an ExploreRequest. Query parameters supply duration, budget,
 * non-stop and stops, which fall back to null, false or ANY when absent or malformed. Path
 * segments supply the airport pair and the date range. generateExploreDeepLinkParams is the entry
 * point and calls the private extractors; no state is kept between calls.
 */
package com.pelratra.android.linking;

import android.net.Uri;
import android.text.TextUtils;

import com.pelratra.android.common.data.explore.ExploreRequest;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import explore.DurationValue;

/**
 * Parse explore deep link to a generic ExploreRequest
 */
public class ExploreDeepLinkParser {
    private static final String PARAM_DURATION = "duration";
    private static final String PARAM_BUDGET = "budget";
    private static final String PARAM_NON_STOP = "nonStop";
    private static final String PARAM_STOPS = "stops";

    /**
     * Matches a segment that starts with eight digits, read later as yyyyMMdd, followed by a
     * comma; anything may follow the comma.
     */
    private static final Pattern DATE_PATTERN = Pattern.compile("[0-9]{4}[0-9]{2}[0-9]{2}[,].*");
    /**
     * Requires three capital letters, a hyphen and at least one more character, so a bare
     * three-letter segment does not match.
     */
    private static final Pattern AIRPORT_CODE_PATTERN = Pattern.compile("([A-Z]{3})(?:\\x2D.+)");
    /**
     * Digits only, so signs, decimal points and empty strings are rejected.
     */
    private static final Pattern ONLY_NUMBER_PATTERN = Pattern.compile("[0-9]+");

    /**
     * Returns null unless the budget parameter is all digits, so "-5" or "12.5" give null. A digit
     * string too long for an int makes parseInt throw NumberFormatException.
     */
    private Integer extractBudget(Uri uri) {
        if (hasIntegerType(uri.getQueryParameter(PARAM_BUDGET))) {
            return Integer.parseInt(uri.getQueryParameter(PARAM_BUDGET));
        }

        return null;
    }

    /**
     * Same rule as extractBudget, applied to the duration parameter.
     */
    private Integer extractDuration(Uri uri) {
        if (hasIntegerType(uri.getQueryParameter(PARAM_DURATION))) {
            return Integer.parseInt(uri.getQueryParameter(PARAM_DURATION));
        }

        return null;
    }

    /**
     * Boolean.parseBoolean is true only for "true" in any letter case; "1", "yes" or a missing
     * parameter give false.
     */
    private boolean extractIsNonStop(Uri uri) {
        if (uri.getQueryParameter(PARAM_NON_STOP) != null) {
            return Boolean.parseBoolean(uri.getQueryParameter(PARAM_NON_STOP));
        }

        return false;
    }

    /**
     * Parses one yyyyMMdd value; an impossible month or day throws DateTimeParseException out of
     * generateExploreDeepLinkParams.
     */
    private LocalDate extractMonth(String date) {
        return LocalDate.parse(date, DateTimeFormatter.ofPattern("yyyyMMdd"));
    }

    /**
     * "0" maps to NONSTOP and "1" to ONE_STOP; a missing or empty value, or any other value such
     * as "2", stays ANY.
     */
    private DurationValue extractStops(Uri uri) {
        DurationValue durationValue = DurationValue.ANY;
        String stops = uri.getQueryParameter(PARAM_STOPS);
        if (!TextUtils.isEmpty(stops)) {
            switch (stops) {
                case "0":
                    durationValue = DurationValue.NONSTOP;
                    break;
                case "1":
                    durationValue = DurationValue.ONE_STOP;
                    break;
                default:
                    durationValue = DurationValue.ANY;
                    break;
            }
        }

        return durationValue;
    }

    private boolean hasIntegerType(String param) {
        return param != null && ONLY_NUMBER_PATTERN.matcher(param).matches();
    }

    public ExploreRequest generateExploreDeepLinkParams(final Uri uri) {
        final Integer duration = extractDuration(uri);
        final Integer budget = extractBudget(uri);
        final boolean isNonStop = extractIsNonStop(uri);
        final DurationValue stops = extractStops(uri);
        LocalDate startDate = null;
        LocalDate endDate = null;
        String origin = null;
        String destination = null;
        // Each segment is tested against the airport pattern first, then the date pattern. A later
        // matching segment overwrites the values set by an earlier one.
        List<String> paths = uri.getPathSegments();
        for (String segment : paths) {
            final Matcher airportCodeMatcher = AIRPORT_CODE_PATTERN.matcher(segment);
            if (airportCodeMatcher.matches()) {
                // group(0) is the whole segment, so splitting on hyphens turns "JFK-LAX" into
                // origin JFK and destination LAX. A third part, as in "JFK-LAX-SFO", is ignored.
                final String airportCodes = airportCodeMatcher.group(0);
                if (airportCodes != null) {
                    final String[] airports = airportCodes.split("-");
                    origin = kotlin.collections.ArraysKt.getOrNull(airports, 0);
                    destination = kotlin.collections.ArraysKt.getOrNull(airports, 1);
                }
            } else if (DATE_PATTERN.matcher(segment).matches()) {
                // A segment of two yyyyMMdd values separated by a comma sets both dates. With
                // nothing after the comma, split drops the trailing empty string and only
                // startDate is set. Non-date text after the comma makes extractMonth throw.
                final String[] dates = segment.split(",");
                startDate = extractMonth(dates[0]);
                if (dates.length > 1) {
                    endDate = extractMonth(dates[1]);
                }
            }
        }
        // The positions after destination hold constant null and false values, with stops as the
        // eleventh argument.
        return new ExploreRequest(duration, budget, startDate, endDate, isNonStop, origin, destination, null, null, null, stops, false, null, null, null);
    }
}
