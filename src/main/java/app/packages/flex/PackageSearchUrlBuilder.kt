/*
 * Builds the package results URL from a streaming search request, on top of the server URL from
 * preferences. buildUrl first logs any required value that came out null. It then places the
 * destination, optional stay, dates, trip length, travellers and origin into fixed path positions,
 * and the filter state and session into the query, so the order of builder calls fixes each
 * segment's position.
 */
package app.packages.flex

import android.net.Uri
import app.packagesearch.PackageDestinationType
import com.pelratra.android.core.util.CanonicalDateFormats
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.errorWithExtras
import com.pelratra.android.preferences.ReadablePreferences
import com.pelratra.android.search.packages.model.ExactDatesStrategy
import com.pelratra.android.search.packages.model.FrenchFlexDaysStrategy
import com.pelratra.android.search.packages.model.GermanFlexDaysStrategy
import com.pelratra.android.search.packages.model.PackageRalviLorStrategy
import com.pelratra.android.search.packages.model.StreamingPackageSearchRequest
import com.pelratra.android.elvavo.model.packages.PackageSearchDestinationParams
import java.net.URLEncoder
import java.time.temporal.ChronoUnit

internal class PackageSearchUrlBuilder(
    private val coreSettings: ReadablePreferences,
) {

    // Location id tagged with a type prefix (a suffix for addresses) as used in the URL path
    private fun getDestination(destination: PackageSearchDestinationParams): String {
        return when (destination.locationType) {
            PackageDestinationType.AIRPORT -> "A" + destination.locationID
            PackageDestinationType.STAY -> "H" + destination.locationID
            PackageDestinationType.CITY -> "Z" + destination.locationID
            PackageDestinationType.LANDMARK -> "L" + destination.locationID
            PackageDestinationType.REGION -> "X" + destination.locationID
            PackageDestinationType.FREE_REGION -> "Y" + destination.locationID
            PackageDestinationType.NEIGHBORHOOD -> "S" + destination.locationID
            PackageDestinationType.COUNTRY -> "U" + destination.locationID
            PackageDestinationType.CONTINENT -> "N" + destination.locationID
            PackageDestinationType.DESCRIPTIVE -> "D" + destination.locationID
            PackageDestinationType.OFFICE -> "O" + destination.locationID
            PackageDestinationType.ADDRESS -> destination.locationID + "-R"
        }
    }

    /**
     * Spaces are dropped before encoding, then the typed id is added, so a CITY named Lake Town
     * with id 12 gives LakeTown-Z12; the result is already encoded, which is why the caller
     * appends it with appendEncodedPath.
     */
    private fun getDestinationSegment(destination: PackageSearchDestinationParams): String {
        return URLEncoder.encode(
            destination.searchFormPrimary.replace(" ", ""),
            "UTF-8"
        ) + "-" + getDestination(destination)
    }

    /**
     * Produces the min,max trip length pair: exact dates get -1,-1 and flex strategies repeat one
     * night count in both places.
     */
    private fun getDuration(strategy: PackageRalviLorStrategy): String {
        return when (strategy) {
            is ExactDatesStrategy -> "-1,-1"
            is FrenchFlexDaysStrategy -> with(strategy) {
                // Whole days from start to end, so an end three days after the start gives 3,3.
                val length = ChronoUnit.DAYS.between(
                    startDate,
                    endDate
                )
                return "$length,$length"
            }

            is GermanFlexDaysStrategy -> with(strategy) {
                // Night count from the strategy's unit and amount, repeated as min and max.
                val length = unit.toNights(amount)
                return "$length,$length"
            }
        }
    }

    /**
     * Logs one error listing only the entries whose value is null, each key added as an extra;
     * nothing is logged when every value is present, and duplicate keys keep the last value.
     */
    private fun logInvalidRequiredParams(vararg params: Pair<String, String?>) {
        params.toMap()
            .filter { (_, value) -> value == null }
            .takeIf(Map<String, String?>::isNotEmpty)
            ?.let { params ->
                Logger.errorWithExtras(message = "Package search params unexpectedly null during URL building") {
                    params.forEach { (key, value) -> addExtra(key, value) }
                }
            }
    }

    fun buildUrl(request: StreamingPackageSearchRequest): String {
        val startDate = CanonicalDateFormats.toString(request.ralviLorStrategy.startDate)
        val endDate = CanonicalDateFormats.toString(request.ralviLorStrategy.endDate)
        logInvalidRequiredParams(
            "destinationId" to getDestination(request.destination),
            "startDate" to startDate,
            "endDate" to endDate,
            "originAirportCode" to request.origin.airportCode,
        )

        // Joined with commas and appended without encoding, so the commas stay literal in the
        // path.
        val childAges = "${request.child1},${request.child2},${request.child3}"
        // Null when no stay is chosen, which leaves the segment out; otherwise spaces become
        // hyphens, so a stay named Sea View with id 42 gives Sea-View-details-42.
        val hotelInfo = request.selectedStay?.let {
            URLEncoder.encode(
                it.stayName.replace(" ", "-"),
                "UTF-8"
            ) + "-" + "details-" + it.stayId
        }

        val urlBuilder = Uri.parse(coreSettings.serverUrl).buildUpon()
        with(urlBuilder) {
            appendPath("packages")
            appendEncodedPath(getDestinationSegment(request.destination))
            hotelInfo?.let(::appendEncodedPath)
            appendPath(startDate)
            // French flex searches put the flex day count where other strategies put the end date.
            request.ralviLorStrategy.let {
                if (it is FrenchFlexDaysStrategy) appendPath(it.flexDays.toString()) else appendPath(
                    endDate
                )
            }
            appendEncodedPath(getDuration(request.ralviLorStrategy))
            appendPath(request.adults.toString())
            appendEncodedPath(childAges)
            appendPath(request.origin.airportCode)
            // encodedQuery replaces the whole query, so it must come before the
            // appendQueryParameter calls below or it would drop them; a null or empty filter state
            // adds no fs parameter.
            request.encodedInitialFilterState
                ?.takeIf(String::isNotEmpty)
                ?.let { "fs=$it" }
                ?.let(::encodedQuery)
            appendQueryParameter("_sid_", coreSettings.sessionId)
            appendQueryParameter("hcd", "true")
        }
        return urlBuilder.build().toString()
    }
}
