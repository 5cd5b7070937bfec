package iris

import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Query
import similarhotels.SimilarHotelsResponse
import staticdetails.StaticDetailResponse

/** The stay details service: a property's static details, and the stays like it in a search. */
interface IrisService {

    @GET("/i/api/staydetails/v1/property")
    fun getStaticDetails(@Query("propertyId") propertyId: String): Single<StaticDetailResponse>

    @GET("/i/api/staydetails/v1/similar")
    fun getSimilarHotels(
        @Query("searchId") searchId: String,
        @Query("propertyId") hotelId: String,
        @Query("priceMode") priceMode: String,
    ): Single<SimilarHotelsResponse>
}
