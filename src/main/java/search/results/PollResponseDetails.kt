package search.results

import com.pelratra.android.common.car.search.model.business.CarAirportCoordinates
import com.pelratra.android.core.map.LatLng
import sharing.Shareable

/**
 * The parts of a car poll response that the result screens read beside the results: the night
 * count, agency logos by agency code, pick-up airport coordinates by airport code, the sharing
 * path, the applied travel policies, currency conversion rates from the user's currency, and
 * where the pick-up city lies.
 */
data class PollResponseDetails(
    val daysCount: Int,
    val agencyLogos: Map<String, String>?,
    val airportCoordinates: Map<String, CarAirportCoordinates>,
    override val sharingPath: String?,
    val appliedTravelPolicies: List<String>,
    val conversionRates: Map<String, Float>,
    val isKoreanLocation: Boolean,
    val cityCenter: LatLng?,
    val unmatchedFilterStateMessage: String? = null,
) : Shareable
