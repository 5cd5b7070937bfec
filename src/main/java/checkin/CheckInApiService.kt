package checkin

import com.pelratra.android.trips.models.AccountTraveler
import retrofit2.http.GET
import retrofit2.http.Query

/** The assisted check-in calls of a trip's flight event: the check-in texts of a leg and the traveler profile check-in uses. */
interface CheckInApiService {

    @GET("/trips/json/v3/checkin/templates")
    suspend fun fetchCheckInTemplates(
        @Query("tripEventId") eventId: Long,
        @Query("legnum") legNum: Int,
    ): CheckInTemplatesResponse

    /** The leg is sent only when the profile belongs to one leg of the event (left out when null). */
    @GET("/trips/json/v3/checkin/profile")
    suspend fun getCheckInProfile(
        @Query("tripEventId") eventId: Long,
        @Query("legnum") legNum: Int?,
    ): AccountTraveler
}

/** The check-in texts (templates) of one flight leg. */
data class CheckInTemplatesResponse(val templates: List<String> = emptyList())
