package app.search.tracking2

import com.pelratra.android.elvavo.model.hotel.modular.HotelModularResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Query

/** The stay details call: a stay's overview, amenities, photos, landmarks and similar stays in one response. */
interface HotelService {

    /** A null searchId or providerIds is left out of the query. */
    @GET("/i/api/search/v1/hotels/modular")
    fun fetchHotelModular(
        @Query("hotelId") hotelId: String,
        @Query("searchId") searchId: String?,
        @Query("providerIds") providerIds: String?,
        @Query("sortByPrice") sortByPrice: Boolean,
        @Query("unifiedTravel") isUnifiedTravelEnabled: Boolean,
        @Query("sdp") isSDPEnabled: Boolean,
        @Query("includeDetailsPriceSection") includeDetailsPriceSection: Boolean,
    ): Single<HotelModularResponse>
}
