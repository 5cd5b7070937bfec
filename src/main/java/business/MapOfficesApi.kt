package business

import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Query
import trip.approval.Office

/** The travel service's company offices: those of the signed-in user's company inside the given corners. */
interface MapOfficesApi {

    @GET("/i/api/business/offices/v1/inBounds")
    fun getOffices(
        @Query("swLat") southWestLatitude: Double,
        @Query("swLng") southWestLongitude: Double,
        @Query("neLat") northEastLatitude: Double,
        @Query("neLng") northEastLongitude: Double,
    ): Single<List<Office>>
}
