/*
 * Builds a streaming package search request from the segments of a package search url, reading
 * each value by its fixed position. buildRequest runs the origin, destination, strategy, adults
 * and children parsers in turn over the stored segment list, and each parser reads only its own
 * positions. The return-date segment holds either a date or a single-digit flexibility, and the
 * strategy parser branches on which one it finds. Bad segments surface as unchecked exceptions
 * from parsing. An unrecognised destination type gives a null request instead.
 */
package app.packages.flex;

import com.pelratra.android.core.util.CanonicalDateFormats;
import com.pelratra.android.search.packages.model.DateRange;
import com.pelratra.android.search.packages.model.FrenchFlexDaysStrategy;
import com.pelratra.android.search.packages.model.PackageRalviLorStrategy;
import com.pelratra.android.search.packages.model.StreamingPackageSearchRequest;
import com.pelratra.android.elvavo.model.packages.PackageSearchDestinationParams;
import com.pelratra.android.elvavo.model.packages.PackageSearchOriginParams;

import app.packagesearch.PackageDestinationType;

import java.time.LocalDate;
import java.util.List;
import java.util.Locale;

/**
 * Builds a package search request from the path segments of a package search url.
 */
public class PackageSearchUrlParser {

    /**
     * Positions within pathSegments. Position 0 is never read here, so a valid list has at least 8
     * entries.
     */
    private static final int INDEX_DESTINATION = 1;
    private static final int INDEX_START_DATE = 2;
    private static final int INDEX_RETURN_DATE = 3;
    private static final int INDEX_DURATION = 4;
    private static final int INDEX_ADULTS = 5;
    private static final int INDEX_CHILDREN = 6;
    private static final int INDEX_ORIGIN = 7;

    private final List<String> pathSegments;
    /**
     * Passed unchanged into the built request.
     */
    private final String encodedInitialFilterState;

    /**
     * Instantiate a new PackageSearchUrlParser.
     *
     * @param pathSegments a list of the uri-encoded segments of the path
     * @param encodedInitialFilterState the url-encoded initial filter state
     */
    public PackageSearchUrlParser(List<String> pathSegments, String encodedInitialFilterState) {
        this.pathSegments = pathSegments;
        this.encodedInitialFilterState = encodedInitialFilterState;
    }

    /**
     * For example, "new+york-city,ny" becomes "new york city, ny".
     */
    private String cleanUpDisplayName(String uriDecodedString) {
        String replacedString = uriDecodedString.replace("+", " ");
        replacedString = replacedString.replace("-", " ");
        replacedString = replacedString.replace(",", ", ");
        return replacedString;
    }

    private int parseAdults(List<String> pathSegments) {
        return Integer.parseInt(pathSegments.get(INDEX_ADULTS));
    }

    private PackageSearchDestinationParams parseDestination(List<String> pathSegments) {
        String uriEncodedDestinationName = pathSegments.get(INDEX_DESTINATION);
        // split into a displayName and a typeCode (eg new-york-city-c)
        String[] destinationNameAndId = uriEncodedDestinationName.split(
                uriEncodedDestinationName.endsWith("-" + PackageDestinationType.ADDRESS.getTypeCode())
                        ? "-(?=\\w+-\\w+$)" : "-(?=\\w+$)");
        // A name with no dash before a trailing word, such as "paris", splits into one part and is
        // rejected here.
        if (destinationNameAndId.length != 2) {
            throw new IllegalArgumentException("Invalid package destination " + uriEncodedDestinationName);
        }
        String displayName = cleanUpDisplayName(destinationNameAndId[0]);
        String typeIdentifier = destinationNameAndId[1];
        PackageDestinationType type;
        String typeId;
        // check for the address type first, whose identifier ends with a dash and its typeCode
        if (typeIdentifier != null && typeIdentifier.length() > 2 && typeIdentifier.endsWith("-" + PackageDestinationType.ADDRESS.getTypeCode())) {
            type = PackageDestinationType.ADDRESS;
            typeId = typeIdentifier.substring(0, typeIdentifier.length() - 2);
        } else {
            String typeCode = "";
            if (typeIdentifier != null) {
                // For other types, the first character, upper-cased, is the type code and the rest
                // is the id. For example, "c123" gives code "C" and id "123". If no entry's type
                // code matches, type stays null.
                typeCode = typeIdentifier.isEmpty() ? "" : typeIdentifier.substring(0, 1).toUpperCase(Locale.ROOT);
                type = null;
                for (PackageDestinationType packageDestinationType : PackageDestinationType.getEntries()) {
                    if (packageDestinationType.getTypeCode().equals(typeCode)) {
                        type = packageDestinationType;
                        break;
                    }
                }
                typeId = typeIdentifier.isEmpty() ? null : typeIdentifier.substring(1);
            } else {
                type = null;
                typeId = null;
            }
        }
        // A null destination makes buildRequest return null instead of a request.
        if (type == null || typeId == null) {
            return null;
        }
        // The display name fills both name slots. The city id slot is set only for CITY
        // destinations, while typeId is always passed with its type.
        return new PackageSearchDestinationParams(displayName, null, displayName, null,
                type == PackageDestinationType.CITY ? typeId : null,
                null,
                null,
                null,
                typeId, type);
    }

    private PackageRalviLorStrategy parseExactOrGermanFlexStrategy(List<String> pathSegments) {
        // The duration segment is handed over as the "from,to" flex pair.
        return PackageRalviLorStrategyFactory.getExactOrGermanRalviLorStrategy(parseStartDate(pathSegments), parseReturnDate(pathSegments), pathSegments.get(INDEX_DURATION));
    }

    private PackageRalviLorStrategy parseRalviLorStrategy(List<String> pathSegments) {
        String segEndDateOrFlex = pathSegments.get(INDEX_RETURN_DATE);
        // matches() needs the whole segment to be a single digit. So "3" selects the day-flex
        // path, while a date string goes to the exact or one-week path.
        if (segEndDateOrFlex.matches("\\d")) {
            return parseFrenchFlexStrategy(pathSegments);
        }
        return parseExactOrGermanFlexStrategy(pathSegments);
    }

    private PackageRalviLorStrategy parseFrenchFlexStrategy(List<String> pathSegments) {
        LocalDate startDate = parseStartDate(pathSegments);
        // For example, a duration of "7,7" and a return segment of "3" give the range start to
        // start+7 with a flexibility of 3. Only the first value of the duration is used.
        int period = Integer.parseInt(pathSegments.get(INDEX_DURATION).split(",")[0]);
        int flexibility = Integer.parseInt(pathSegments.get(INDEX_RETURN_DATE));
        LocalDate returnDate = startDate.plusDays(period);
        return new FrenchFlexDaysStrategy(flexibility, new DateRange(startDate, returnDate));
    }

    private PackageSearchOriginParams parseOrigin(List<String> pathSegments) {
        // An empty display name is used only when the list holds a null at this position.
        String displayName = pathSegments.get(INDEX_ORIGIN) != null ? pathSegments.get(INDEX_ORIGIN) : "";
        return new PackageSearchOriginParams(displayName, null, displayName, null, displayName, null, null, null);
    }

    private LocalDate parseReturnDate(List<String> pathSegments) {
        String returnDateString = pathSegments.get(INDEX_RETURN_DATE);
        // Throws DateTimeParseException when the segment does not match the canonical date format.
        return LocalDate.parse(returnDateString, CanonicalDateFormats.CANONICAL_DATE_FORMATTER);
    }

    private LocalDate parseStartDate(List<String> pathSegments) {
        String startDateString = pathSegments.get(INDEX_START_DATE);
        return LocalDate.parse(startDateString, CanonicalDateFormats.CANONICAL_DATE_FORMATTER);
    }

    /**
     * Generate an search request from the data the parser was constructed with.
     *
     * @return a {@link StreamingPackageSearchRequest} with the destination, date, and traveler information from the
     * parser, or null if no destination could be parsed.
     * @throws IllegalArgumentException if the destination or children segments are invalid.
     */
    public StreamingPackageSearchRequest buildRequest() {
        // Every segment is parsed before the null-destination check. So a malformed date, adult or
        // child segment throws even when the destination type is unknown.
        PackageSearchOriginParams originParams = parseOrigin(pathSegments);
        PackageSearchDestinationParams destinationParams = parseDestination(pathSegments);
        PackageRalviLorStrategy strategy = parseRalviLorStrategy(pathSegments);
        int adults = parseAdults(pathSegments);

        // The children segment must hold exactly three ages, such as "0,5,12". split drops
        // trailing empty strings, so "5,," yields one element and throws.
        String childrenAges = pathSegments.get(INDEX_CHILDREN);
        String[] childrenAgesArray = childrenAges.split(",");
        if (childrenAgesArray.length != 3) {
            throw new IllegalArgumentException("should have ages for exactly 3 children, segment=" + childrenAges);
        }
        int childAge1 = Integer.parseInt(childrenAgesArray[0]);
        int childAge2 = Integer.parseInt(childrenAgesArray[1]);
        int childAge3 = Integer.parseInt(childrenAgesArray[2]);

        if (destinationParams == null) {
            return null;
        }
        return new StreamingPackageSearchRequest(originParams, destinationParams, adults,
                childAge1, childAge2, childAge3, strategy, encodedInitialFilterState, null);
    }

}
