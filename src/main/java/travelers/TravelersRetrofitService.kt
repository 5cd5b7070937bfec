package travelers

import com.pelratra.android.trips.models.AccountTraveler
import retrofit2.http.Body
import retrofit2.http.POST

/** The trips traveler profile: creates it, or updates the one with the same traveler id. */
interface TravelersRetrofitService {

    @POST("/trips/json/v3/travelers/update")
    suspend fun update(@Body traveler: AccountTraveler): AccountTraveler
}
