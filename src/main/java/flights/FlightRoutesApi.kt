package flights

import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET as f_2
import retrofit2.http.Headers as k_2
import retrofit2.http.Query as t_2

interface FlightRoutesApi {
    @k_2("x-kayak-session-error-check: iris")
    @f_2("/i/api/seo/linksConvert/v1/flightRoutesToFlightSearch")
    fun resolveFlightRoutesUrl(@t_2("flightRoutesUrl") flightRoutesUrl: String): Single<String>
}
