package search.filters.evaluation

import com.pelratra.android.pricealerts.model.PriceAlert2
import com.pelratra.android.search.hotels.model.HotelSearchData
import com.pelratra.android.search.hotels.service.HotelSearchWatchResult
import io.reactivex.rxjava3.core.Single

/**
 * Saves and unsaves stays and stays searches (their price alerts) for the stays search service,
 * given the current search data where the saved state depends on it.
 */
interface SearchWatchService {

    fun stopWatchingStay(subject: HotelSearchData?, stayId: String): Single<HotelSearchWatchResult>

    fun watchStay(subject: HotelSearchData?, stayId: String): Single<HotelSearchWatchResult>

    fun stopWatchingStay(searchId: String, stayId: String): Single<HotelSearchWatchResult>

    fun watchStay(subject: HotelSearchData?, stayId: String, tripId: String?, tripName: String): Single<HotelSearchWatchResult>

    fun stopWatchingStay(encodedTripId: String, tripEventId: Int): Single<HotelSearchWatchResult>

    fun stopWatchingSearch(subject: HotelSearchData?, priceAlerts: List<PriceAlert2>): Single<HotelSearchWatchResult>

    fun watchSearch(hotelId: String?, subject: HotelSearchData?): Single<HotelSearchWatchResult>
}
