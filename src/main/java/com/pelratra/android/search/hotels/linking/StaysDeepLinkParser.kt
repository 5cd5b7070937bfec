/*
 * Turns a stays deep-link URI into a StaysSearchDeepLinkAction: isRecognizedDeepLink accepts a
 * link by feature flag, query parameter names and path prefix, and parseRecognizedDeepLink then
 * walks every path segment after the first. Each segment is tried as a location, then as a date,
 * then as a rooms, adults, guests or children token, and the first kind that matches replaces the
 * running location, dates or PTC value. Location parsing tries a coordinate form, then a
 * Google-place form, then a chain of ID extractors in which each matching extractor overrides what
 * the earlier ones built. The companion object holds the compiled patterns these steps share, and
 * invalidDate marks a date the link did not supply until ensureValidDates fills it in.
 */
package com.pelratra.android.search.hotels.linking

import android.net.Uri
import com.pelratra.android.AppConfiguration
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.common.linking.frontdoor.stays.StaysUrlParam
import com.pelratra.android.core.deeplink.parser.RecognizableDeepLinkParser
import com.pelratra.android.core.deeplink.parser.firstSegmentsMatching
import com.pelratra.android.core.map.LatLng
import com.pelratra.android.core.util.CanonicalDateFormats
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.errorWithExtras
import com.pelratra.android.search.hotels.model.HotelsDatesData
import com.pelratra.android.search.hotels.model.HotelsPTCData
import com.pelratra.android.search.hotels.model.LocationType
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDAirport
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDLatLon
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDSimple
import java.time.LocalDate
import java.time.format.DateTimeParseException

/**
 * Holds no state between calls: appConfig supplies the hotels feature flag and buildConfigHelper
 * supplies the path prefixes a link must start with.
 */
class StaysDeepLinkParser(private val appConfig: AppFeatureConfig, private val buildConfigHelper: AppConfiguration) :
    RecognizableDeepLinkParser<StaysSearchDeepLinkAction> {

    override suspend fun isRecognizedDeepLink(uri: Uri): Boolean {
        // Any custom stays query parameter rules the link out here, so such links are left to
        // whatever other parser accepts them.
        val hasExplicitParams = StaysUrlParam.hasAnyCustomParameter(uri.queryParameterNames)
        // A build flag picks which of the two stay prefixes counts as the plain stay URL; the
        // other four prefixes are accepted in every build.
        val isStayUrl = if (buildConfigHelper.isMomondo) {
            uri.firstSegmentsMatching(buildConfigHelper.deepLinkStayPrefix1)
        } else {
            uri.firstSegmentsMatching(buildConfigHelper.deepLinkStayPrefix0)
        }
        // All three conditions must hold: the feature is on, there are no custom parameters, and
        // at least one prefix matches the leading path segments.
        return appConfig.Feature_Hotels_Search() && !hasExplicitParams &&
            (isStayUrl || uri.firstSegmentsMatching(buildConfigHelper.deepLinkSeoHotelPrefix) ||
                uri.firstSegmentsMatching(buildConfigHelper.deepLinkSeoStayPrefix) ||
                uri.firstSegmentsMatching(buildConfigHelper.deepLinkStayPrefix2) ||
                uri.firstSegmentsMatching(buildConfigHelper.deepLinkStayPrefix3))
    }

    /**
     * Only called after isRecognizedDeepLink accepted the URI. Segments are handled left to right,
     * so a later segment of the same kind overwrites an earlier one, except that dates fill
     * check-in first and check-out after.
     */
    override suspend fun parseRecognizedDeepLink(uri: Uri): StaysSearchDeepLinkAction {
        // Starts from an empty CITY location so a link with no location segment still yields a
        // request, with isLocationInvalid telling the caller.
        var location = emptyLocation()
        // Both dates begin as the invalidDate sentinel; parseDatesSegment uses it to tell whether
        // check-in is still open.
        var dates = HotelsDatesData(invalidDate, invalidDate)
        var ptc = HotelsPTCData(1, 2, 0, HotelsPTCData.DEFAULT_CHILD_AGES)
        // Only the first path segment is skipped; any further prefix segments are tried like the
        // rest and simply match nothing.
        val pathToParse = uri.pathSegments.subList(1, uri.pathSegments.size)

        var hotelId: String? = null
        var hotelIdSet = false
        var hasInvalidLocation = false
        var hasDetails = false

        for (segment in pathToParse) {
            val locationTriple = parseLocationSegment(segment)

            // Re-evaluated on every segment until a location segment has been found
            if (!hotelIdSet) {
                // The final value is true only when no segment parsed as a location and at least
                // one segment was tried; with no segments after the prefix it stays false.
                hasInvalidLocation = locationTriple == null
            }

            // The Triple carries the location, an optional hotel ID and whether the stay token
            // asked for details.
            if (locationTriple != null) {
                location = locationTriple.first
                hotelId = locationTriple.second
                hasDetails = locationTriple.third
                hotelIdSet = true
            } else {
                // A segment is only tried as a date when it is not a location, and only as PTC
                // when it is neither.
                val newDates = parseDatesSegment(segment, dates)
                if (newDates != null) {
                    dates = newDates
                } else {
                    val newPtc = parsePtcSegment(segment, ptc)
                    if (newPtc != null) {
                        ptc = newPtc
                    }
                }
            }
        }
        // Both query values are passed on raw and are null when absent.
        val filterState = uri.getQueryParameter(DEEP_LINK_PARAMETER_FILTER_STATE)
        val crossSellLinkId = uri.getQueryParameter(DEEP_LINK_PARAMETER_CROSS_SELL_LINK_ID)

        // Runs after the loop so a link that gives only a check-in still gets a one-night stay.
        dates = ensureValidDates(dates)
        return StaysSearchDeepLinkAction(
            request = DeepLinkStaysSearchRequest(
                dates,
                location,
                ptc,
                filterState,
                crossSellLinkId,
                hotelId,
                isLocationInvalid = hasInvalidLocation,
            ),
            hasDetails
        )
    }

    /**
     * Base value every location parse starts from; the empty ID is what extractStay checks with
     * isLocationIDEmpty to decide whether a stay becomes the location itself.
     */
    private fun emptyLocation(): StaysSearchRequestLocation {
        return StaysSearchRequestLocation(
            displayName = "",
            searchFormPrimary = "",
            locationType = LocationType.CITY,
            locationID = StaysSearchRequestLocationIDSimple("")
        )
    }

    /**
     * A date equal to invalidDate counts as missing, even if the link spelled out that exact date.
     */
    private fun ensureValidDates(dates: HotelsDatesData): HotelsDatesData {
        val startDate = if (dates.checkIn == invalidDate) {
            // Missing check-in falls back to the device's current date.
            LocalDate.now()
        } else {
            dates.checkIn
        }
        val endDate = if (dates.checkOut == invalidDate) {
            // Missing check-out is one night after check-in, e.g. check-in on the 10th gives
            // check-out on the 11th.
            startDate.plusDays(1L)
        } else {
            dates.checkOut
        }
        return dates.copy(startDate, endDate)
    }

    /**
     * Unlike the other extractors this one also needs the destination text, because the location
     * ID it builds is that text, not the matched digits.
     */
    private fun extractAddress(
        stringToSearch: String,
        destination: String,
        hotelsSearchRequestLocation: StaysSearchRequestLocation,
    ): StaysSearchRequestLocation? {
        // The digits after -a are matched but never read; only the presence of the token counts.
        val match = addressIdRegex.matchEntire(stringToSearch)
        return match?.let {
            // The location model holds no address id: an address is searched by its name.
            hotelsSearchRequestLocation.copy(
                displayName = destination,
                shortDisplayName = getShortDisplayName(destination),
                searchFormPrimary = destination,
                searchFormSecondary = getSearchFormSecondary(destination),
                locationType = LocationType.ADDRESS,
                locationID = StaysSearchRequestLocationIDSimple(
                    destination
                ),
            )
        }
    }

    /**
     * Only three capital letters after -l make an airport; -l followed by digits is left to
     * extractLandmark.
     */
    private fun extractAirport(
        stringToSearch: String,
        hotelsSearchRequestLocation: StaysSearchRequestLocation,
    ): StaysSearchRequestLocation? {
        val match = airportCodeRegex.matchEntire(stringToSearch)
        return match?.let {
            // searchFormPrimary becomes the airport code, replacing the destination name the
            // caller set.
            hotelsSearchRequestLocation.copy(
                searchFormPrimary = it.groupValues[1],
                locationType = LocationType.AIRPORT,
                locationID = StaysSearchRequestLocationIDAirport(
                    it.groupValues[1]
                )
            )
        }
    }

    /**
     * Runs first in parseRegularLocation, so a later match such as -r34 replaces the type and ID
     * while cityIdForBuzz keeps the city digits.
     */
    private fun extractCity(
        stringToSearch: String,
        hotelsSearchRequestLocation: StaysSearchRequestLocation,
    ): StaysSearchRequestLocation? {
        val match = cityIdRegex.matchEntire(stringToSearch)
        return match?.let {
            // cityIdForBuzz takes the city ID here and keeps it through the rest of the chain.
            hotelsSearchRequestLocation.copy(
                locationType = LocationType.CITY,
                locationID = StaysSearchRequestLocationIDSimple(it.groupValues[1]),
                cityIdForBuzz = it.groupValues[1]
            )
        }
    }

    private fun extractCountry(
        stringToSearch: String,
        hotelsSearchRequestLocation: StaysSearchRequestLocation,
    ): StaysSearchRequestLocation? {
        val match = countryIdRegex.matchEntire(stringToSearch)
        return match?.let {
            hotelsSearchRequestLocation.copy(
                locationType = LocationType.COUNTRY,
                locationID = StaysSearchRequestLocationIDSimple(it.groupValues[1]),
            )
        }
    }

    private fun extractFreeRegion(
        stringToSearch: String,
        hotelsSearchRequestLocation: StaysSearchRequestLocation,
    ): StaysSearchRequestLocation? {
        val match = freeRegionIdRegex.matchEntire(stringToSearch)
        return match?.let {
            hotelsSearchRequestLocation.copy(
                locationType = LocationType.FREE_REGION,
                locationID = StaysSearchRequestLocationIDSimple(
                    it.groupValues[1]
                )
            )
        }
    }

    /**
     * Expects exactly the Google-place part of the segment, which is why it uses a pattern without
     * the leading wildcards of the other extractors.
     */
    private fun extractGooglePlace(
        stringToSearch: String,
        hotelsSearchRequestLocation: StaysSearchRequestLocation,
    ): StaysSearchRequestLocation? {
        val match = googlePlaceIdRegex.matchEntire(stringToSearch)
        return match?.let {
            hotelsSearchRequestLocation.copy(
                locationType = LocationType.GOOGLE_PLACE,
                locationID = StaysSearchRequestLocationIDSimple(
                    it.groupValues[1]
                )
            )
        }
    }

    private fun extractLandmark(
        stringToSearch: String,
        hotelsSearchRequestLocation: StaysSearchRequestLocation,
    ): StaysSearchRequestLocation? {
        // Landmark runs after airport in the chain, so a segment with both tokens ends as a
        // landmark.
        val match = landmarkIdRegex.matchEntire(stringToSearch)
        return match?.let {
            hotelsSearchRequestLocation.copy(
                locationType = LocationType.LANDMARK,
                locationID = StaysSearchRequestLocationIDSimple(it.groupValues[1])
            )
        }
    }

    private fun extractNeighborhood(
        stringToSearch: String,
        hotelsSearchRequestLocation: StaysSearchRequestLocation,
    ): StaysSearchRequestLocation? {
        val match = neighborhoodIdRegex.matchEntire(stringToSearch)
        return match?.let {
            hotelsSearchRequestLocation.copy(
                locationType = LocationType.NEIGHBORHOOD,
                locationID = StaysSearchRequestLocationIDSimple(it.groupValues[1]),
            )
        }
    }

    private fun extractPlace(
        stringToSearch: String,
        hotelsSearchRequestLocation: StaysSearchRequestLocation,
    ): StaysSearchRequestLocation? {
        val match = placeIdRegex.matchEntire(stringToSearch)
        return match?.let {
            hotelsSearchRequestLocation.copy(
                locationType = LocationType.PLACE_ID,
                locationID = StaysSearchRequestLocationIDSimple(it.groupValues[1])
            )
        }
    }

    private fun extractRegion(
        stringToSearch: String,
        hotelsSearchRequestLocation: StaysSearchRequestLocation,
    ): StaysSearchRequestLocation? {
        val match = regionIdRegex.matchEntire(stringToSearch)
        return match?.let {
            hotelsSearchRequestLocation.copy(
                locationType = LocationType.REGION,
                locationID = StaysSearchRequestLocationIDSimple(it.groupValues[1])
            )
        }
    }

    /**
     * Always returns a Triple, even without a stay token, so it can end the chain in
     * parseRegularLocation. Example: Paris-c12-h456 keeps the city location and returns hotel ID
     * 456; Hotel-h456 alone becomes a STAY location with ID 456 and a null hotel ID.
     */
    private fun extractStay(
        stringToSearch: String,
        hotelsSearchRequestLocation: StaysSearchRequestLocation,
    ): Triple<StaysSearchRequestLocation, String?, Boolean> {
        val match = stayIdRegex.matchEntire(stringToSearch)
        return match?.let {
            val hotelId = it.groupValues[1]
            // Details are only reported when a stay token also matched; on no match the fallback
            // below returns false.
            val hasDetails = renbeZaRegex.matches(stringToSearch)
            // An ID is empty here only when no earlier extractor in the chain matched.
            if (hotelsSearchRequestLocation.isLocationIDEmpty) {
                Triple(
                    hotelsSearchRequestLocation.copy(
                        locationType = LocationType.STAY,
                        locationID = StaysSearchRequestLocationIDSimple(hotelId)
                    ),
                    null,
                    hasDetails
                )
            } else {
                // The surrounding location is kept and the stay is handed back as a separate hotel
                // ID.
                Triple(hotelsSearchRequestLocation, hotelId, hasDetails)
            }
        } ?: Triple(hotelsSearchRequestLocation, null, false)
    }

    private fun extractSubRegion(
        stringToSearch: String,
        hotelsSearchRequestLocation: StaysSearchRequestLocation,
    ): StaysSearchRequestLocation? {
        val match = subRegionIdRegex.matchEntire(stringToSearch)
        return match?.let {
            hotelsSearchRequestLocation.copy(
                locationType = LocationType.SUB_REGION,
                locationID = StaysSearchRequestLocationIDSimple(it.groupValues[1])
            )
        }
    }

    /**
     * Everything after the first comma, rejoined. Example: Paris,Ile,France gives parts Paris, Ile
     * and France and returns Ile, France; text without a comma returns an empty string.
     */
    private fun getSearchFormSecondary(domainSuppliedDisplayName: String): String {
        val parts = domainSuppliedDisplayName.split(",")
        return if (parts.size > 1) {
            // Splitting keeps any spaces around the commas, so those spaces stay in the result.
            parts.subList(1, parts.size).joinToString(separator = ", ")
        } else {
            ""
        }
    }

    /**
     * Text before the first comma, e.g. Paris,France gives Paris; a name without commas is
     * returned whole.
     */
    private fun getShortDisplayName(domainSuppliedDisplayName: String): String {
        val words = domainSuppliedDisplayName.split(",")
        // split always yields at least one element, so the fallback after ?: is never reached.
        return words.firstOrNull() ?: domainSuppliedDisplayName
    }

    /**
     * Integer.parseInt throws NumberFormatException for a digit run beyond the Int range; rooms
     * and guests parse the same way.
     */
    private fun parseAdults(adultsMatcher: MatchResult, ptc: HotelsPTCData): HotelsPTCData {
        return ptc.copy(adults = Integer.parseInt(adultsMatcher.groupValues[1]))
    }

    /**
     * Returns null when either number is not a valid double, for instance when the pattern matched
     * an empty group; the segment is then tried as a date or PTC instead.
     */
    private fun parseAroundMeLocation(aroundMeLocationMatcher: MatchResult): StaysSearchRequestLocation? {
        val (latitude, longitude) = (
            aroundMeLocationMatcher.groupValues[AROUND_ME_PATTERN_GROUP_LATITUDE].toDoubleOrNull()
                to aroundMeLocationMatcher.groupValues[AROUND_ME_PATTERN_GROUP_LONGITUDE].toDoubleOrNull()
            )

        if (latitude != null && longitude != null) {
            val latLng = LatLng(latitude, longitude)
            // The coordinate text from LatLng.toString() is used as every display field, since the
            // link carries no place name.
            return StaysSearchRequestLocation(
                displayName = latLng.toString(),
                shortDisplayName = latLng.toString(),
                searchFormPrimary = latLng.toString(),
                locationType = LocationType.COORDINATES,
                locationID = StaysSearchRequestLocationIDLatLon(latLng)
            )
        } else {
            return null
        }
    }

    /**
     * The count comes from the digits before child or children; ages come from the optional
     * dash-separated tokens after it and are cut to that count.
     */
    private fun parseChildren(
        childrenMatcher: MatchResult,
        ptc: HotelsPTCData,
    ): HotelsPTCData {
        val childrenCount = Integer.parseInt(childrenMatcher.groupValues[1])
        // drop(1) removes the separator in front of the first age token so the split does not
        // start with an empty entry.
        val childAgesList = childrenMatcher.groupValues[CHILDREN_PATTERN_GROUP_AGES].drop(1).split(Regex("\\x2D"))
            .map { child ->
                if (child.isEmpty()) {
                    // Empty tokens are dropped by filterNotNull below.
                    null
                } else if (child == "1L" || child == "1S") {
                    // These two markers are kept as text instead of numbers.
                    child
                } else {
                    // A token such as 5S matches the pattern but is none of the kept markers, so
                    // Integer.parseInt throws NumberFormatException on it.
                    val age = Integer.parseInt(child)
                    // Ages outside 0 to 17 are dropped. Example: count 3 with tokens 5, 1S and 20
                    // gives children 3 and ages 5 and 1S.
                    if (age in 0..17) {
                        age.toString()
                    } else {
                        null
                    }
                }
            }.filterNotNull()
        // The list is never padded: fewer ages than the count leaves it shorter.
        val childAges = childAgesList.take(childrenCount)

        return ptc.copy(children = childrenCount, childAges = childAges)
    }

    /**
     * Returns null when the segment is not a date, so the caller goes on to try PTC parsing.
     */
    private fun parseDatesSegment(dateToParse: String, dates: HotelsDatesData): HotelsDatesData? {
        var localDate: LocalDate? = null
        val dateMatcher = dateRegex.matchEntire(dateToParse)

        // dateRegex only checks the digit layout; a value such as month 13 passes it and fails in
        // fromString.
        try {
            localDate = dateMatcher?.let {
                CanonicalDateFormats.fromString(dateToParse)
            }
        } catch (e: DateTimeParseException) {
            // A failed parse is logged with the segment and treated like a non-date.
            Logger.errorWithExtras(null, "Failed to parse date from deep link", e) {
                addExtra("dateToParse", dateToParse)
            }
        }

        return localDate?.let {
            // The first date fills check-in; every later one overwrites check-out, so a third date
            // replaces the second.
            if (dates.checkIn == invalidDate) dates.copy(checkIn = it) else dates.copy(checkOut = it)
        }
    }

    /**
     * Group 1 is the destination text and group 2 the Google-place part including its leading
     * separator.
     */
    private fun parseGooglePlaceLocation(locationMatcher: MatchResult): StaysSearchRequestLocation? {
        val destination = locationMatcher.groupValues[1]
        val googlePlaceMatch = locationMatcher.groupValues[2]
        // Returns null for a blank place part, and parseLocationSegment then reports no location.
        return if (googlePlaceMatch.isBlank()) {
            null
        } else {
            emptyLocation().copy(
                displayName = destination,
                shortDisplayName = getShortDisplayName(destination),
                searchFormPrimary = destination,
                searchFormSecondary = getSearchFormSecondary(destination),
            ).let { hotelsSearchRequestLocation ->
                val location = extractGooglePlace(googlePlaceMatch, hotelsSearchRequestLocation)
                // If extractGooglePlace does not accept the part, the named location with an empty
                // ID is kept.
                location ?: hotelsSearchRequestLocation
            }
        }
    }

    /**
     * Same as parseAdults; parsePtcSegment additionally clears the children for a guests token.
     */
    private fun parseGuests(guestMatcher: MatchResult, ptc: HotelsPTCData): HotelsPTCData {
        return ptc.copy(adults = Integer.parseInt(guestMatcher.groupValues[1]))
    }

    /**
     * The coordinate form is tested first, then the Google-place form, and only then the regular
     * ID form, so a segment matching an earlier form never reaches the ID extractors.
     */
    private fun parseLocationSegment(location: String): Triple<StaysSearchRequestLocation, String?, Boolean>? {
        val isAroundMe = validAroundMeLocationRegex.matchEntire(location)
        val isLocationWithGooglePlaceMatch = validLocationRegexWithGooglePlace.matchEntire(location)
        return if (isAroundMe != null) {
            // The coordinate and Google-place forms never carry a hotel ID or a details flag.
            parseAroundMeLocation(isAroundMe)?.let { Triple(it, null, false) }
        } else if (isLocationWithGooglePlaceMatch != null) {
            parseGooglePlaceLocation(isLocationWithGooglePlaceMatch)?.let { Triple(it, null, false) }
        } else {
            val isLocationMatch = validLocationRegex.matchEntire(location)
            isLocationMatch?.let { parseRegularLocation(it) }
        }
    }

    /**
     * Each token kind applies to the current PTC value, so later segments build on earlier ones,
     * e.g. 2rooms then 3adults keeps both.
     */
    private fun parsePtcSegment(ptcToParse: String, ptc: HotelsPTCData): HotelsPTCData? {
        val roomsMatcher = roomsRegex.matchEntire(ptcToParse)
        val adultsMatcher = adultsRegex.matchEntire(ptcToParse)
        val guestsMatcher = guestsRegex.matchEntire(ptcToParse)
        val childrenMatcher = childrenRegex.matchEntire(ptcToParse)
        // The patterns end in different words, so at most one of the first three can match; the
        // order only matters in principle.
        return when {
            roomsMatcher != null -> parseRooms(roomsMatcher, ptc)
            adultsMatcher != null -> parseAdults(adultsMatcher, ptc)
            guestsMatcher != null -> parseGuests(guestsMatcher, ptc)
            childrenMatcher != null -> parseChildren(childrenMatcher, ptc)
            else -> null
        }?.let {
            // A guests token sets adults and wipes any children and ages set by earlier segments.
            if (guestsMatcher != null) {
                it.copy(children = 0, childAges = listOf())
            } else {
                it
            }
        }
    }

    /**
     * Group 1 is the display name, group 2 the run of ID tokens and group 3 any trailing text
     * after them.
     */
    private fun parseRegularLocation(locationMatcher: MatchResult): Triple<StaysSearchRequestLocation, String?, Boolean>? {
        val destination = locationMatcher.groupValues[1]
        val unknownSuffix = locationMatcher.groupValues[3]
        val stringToSearch = locationMatcher.groupValues[2]
        // Trailing text is only logged; attachToNextMessage must come before info so the extra
        // joins that message.
        if (unknownSuffix.isNotBlank()) {
            Logger.attachToNextMessage("unknown", unknownSuffix)
            Logger.info(LOG_TAG, "Unknown suffix in location segment of Stays deep link")
        }
        // Each let in the chain keeps its input when the extractor does not match, so the last
        // matching extractor decides type and ID. Example: Rome-c12-n34 ends as a NEIGHBORHOOD
        // with ID 34 and cityIdForBuzz 12.
        return if (stringToSearch.isNotBlank()) {
            emptyLocation().copy(
                displayName = destination,
                shortDisplayName = getShortDisplayName(destination),
                searchFormPrimary = destination,
                searchFormSecondary = getSearchFormSecondary(destination),
            ).let { hotelsSearchRequestLocation ->
                val location = extractCity(stringToSearch, hotelsSearchRequestLocation)
                location ?: hotelsSearchRequestLocation
            }.let { hotelsSearchRequestLocation ->
                val location = extractAddress(stringToSearch, destination, hotelsSearchRequestLocation)
                location ?: hotelsSearchRequestLocation
            }.let { hotelsSearchRequestLocation ->
                val location = extractRegion(stringToSearch, hotelsSearchRequestLocation)
                location ?: hotelsSearchRequestLocation
            }.let { hotelsSearchRequestLocation ->
                val location = extractFreeRegion(stringToSearch, hotelsSearchRequestLocation)
                location ?: hotelsSearchRequestLocation
            }.let { hotelsSearchRequestLocation ->
                val location = extractSubRegion(stringToSearch, hotelsSearchRequestLocation)
                location ?: hotelsSearchRequestLocation
            }.let { hotelsSearchRequestLocation ->
                val location = extractCountry(stringToSearch, hotelsSearchRequestLocation)
                location ?: hotelsSearchRequestLocation
            }.let { hotelsSearchRequestLocation ->
                val location = extractAirport(stringToSearch, hotelsSearchRequestLocation)
                location ?: hotelsSearchRequestLocation
            }.let { hotelsSearchRequestLocation ->
                val location = extractLandmark(stringToSearch, hotelsSearchRequestLocation)
                location ?: hotelsSearchRequestLocation
            }.let { hotelsSearchRequestLocation ->
                val location = extractNeighborhood(stringToSearch, hotelsSearchRequestLocation)
                location ?: hotelsSearchRequestLocation
            }.let { hotelsSearchRequestLocation ->
                val location = extractPlace(stringToSearch, hotelsSearchRequestLocation)
                location ?: hotelsSearchRequestLocation
            }.let { hotelsSearchRequestLocation ->
                extractStay(stringToSearch, hotelsSearchRequestLocation)
            }
        } else {
            null
        }
    }

    /**
     * Only the room count changes; adults and children come from other segments or the defaults.
     */
    private fun parseRooms(roomsMatcher: MatchResult, ptc: HotelsPTCData): HotelsPTCData {
        return ptc.copy(rooms = Integer.parseInt(roomsMatcher.groupValues[1]))
    }

    companion object {
        private const val LOG_TAG = "StaysDeepLink"
        private const val AROUND_ME_PATTERN_GROUP_LATITUDE = 1
        private const val AROUND_ME_PATTERN_GROUP_LONGITUDE = 2
        private const val LOCATION_PATTERN_GROUP_DISPLAY_NAME = 1
        private const val LOCATION_PATTERN_GROUP_LOCATION_IDENTIFIER = 2
        private const val LOCATION_PATTERN_GROUP_UNKNOWN = 3
        private const val CHILDREN_PATTERN_GROUP_AGES = 2

        /**
         * Names of the query parameters read into filterState and crossSellLinkId.
         */
        private const val DEEP_LINK_PARAMETER_FILTER_STATE = "fs"
        private const val DEEP_LINK_PARAMETER_CROSS_SELL_LINK_ID = "xsLinkId"

        /**
         * Group 2 needs at least one token made of a letter from the class followed by digits,
         * optionally with a details suffix, or l followed by three or more capitals.
         */
        private val validLocationRegex = Regex("(.*?)((?:\\x2D(?:(?:[caresulnhp]\\d+(?:\\x2Ddetails)?)|(?:l\\p{Upper}{3,})))+)(.*)")
        /**
         * Group 1 allows up to two integer digits and group 2 up to three, each with an optional
         * sign and fraction; both may match empty text.
         */
        private val validAroundMeLocationRegex =
            Regex("Around\\x2Dme\\x40([\\x2B\\x2D]?[0-9]{0,2}(?:\\x2E[0-9]+)?)\\x2C([\\x2B\\x2D]?[0-9]{0,3}(?:\\x2E[0-9]+)?)")
        /**
         * Checked before validLocationRegex, so any segment containing a Google-place part is
         * parsed as a Google place, whatever other ID tokens it has.
         */
        private val validLocationRegexWithGooglePlace = Regex("(.+)(\\x2Dg[0-9a-zA-Z_\\x2D]+)(.*)")

        private val cityIdRegex = Regex(".*-c(\\d+).*")
        private val addressIdRegex = Regex(".*-a(\\d+).*")
        private val regionIdRegex = Regex(".*-r(\\d+).*")
        private val freeRegionIdRegex = Regex(".*-e(\\d+).*")
        private val subRegionIdRegex = Regex(".*-s(\\d+).*")
        private val countryIdRegex = Regex(".*-u(\\d+).*")
        private val airportCodeRegex = Regex(".*-l([A-Z]{3}).*")
        /**
         * Shares the -l letter with airportCodeRegex; digits versus capitals tell them apart.
         */
        private val landmarkIdRegex = Regex(".*-l(\\d+).*")
        private val stayIdRegex = Regex(".*-h([0-9]+).*")
        private val placeIdRegex = Regex(".*-p(\\d+).*")
        private val googlePlaceIdRegex = Regex("\\x2Dg([0-9a-zA-Z_\\x2D]+)")
        private val neighborhoodIdRegex = Regex(".*-n(\\d+).*")
        /**
         * Matches the details suffix anywhere in the segment, not only directly after the stay ID.
         */
        private val renbeZaRegex = Regex(".*(-details).*")

        /**
         * Matched against the whole segment, so a date with extra text around it is not taken as a
         * date.
         */
        private val dateRegex = Regex("[0-9]{4}-[0-9]{2}-[0-9]{2}")
        private val roomsRegex = Regex("(\\d+)rooms")
        private val guestsRegex = Regex("(\\d+)guests")
        private val adultsRegex = Regex("(\\d+)adults")
        /**
         * Group 2 collects every age token, each digits with an optional S and then optional L.
         */
        private val childrenRegex = Regex("(\\d+)child(?:ren)?((?:\\x2D\\d+S?L?)*)")

        /**
         * Sentinel for a date not yet set; internal so code outside this class can compare against
         * it.
         */
        internal val invalidDate: LocalDate = LocalDate.of(1970, 1, 1)
    }
}
