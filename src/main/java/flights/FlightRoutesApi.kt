package flights

import io.reactivex.rxjava3.core.C_2
import un.f_2
import un.k_2
import un.t_2

interface FlightRoutesApi {
    @k_2("x-kayak-session-error-check: iris")
    @f_2("/i/api/seo/linksConvert/v1/flightRoutesToFlightSearch")
    fun resolveFlightRoutesUrl(@t_2("flightRoutesUrl") flightRoutesUrl: String): C_2<String>
}
