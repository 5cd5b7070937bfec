package search.results

import com.pelratra.android.common.car.search.model.business.CarAirportCoordinates
import com.pelratra.android.core.map.LatLng

/**
 * What the car results screens take from the latest poll response besides the results: rental
 * days, agency logo URLs by agency code, pick-up airport coordinates by airport, the sharing path,
 * the applied travel policy ids, currency conversion rates, whether the rental is in Korea, and
 * the pick-up city centre.
 */
data class PollResponseDetails(
    val daysCount: Int?,
    val agencyLogos: Map<String, String>?,
    val airportCoordinates: Map<String, CarAirportCoordinates>,
    val sharingPath: String?,
    val appliedTravelPolicies: List<String>,
    val conversionRates: Map<String, Float>,
    val isKoreanLocation: Boolean,
    val cityCenter: LatLng?,
)
