package app.ads

import io.reactivex.rxjava3.core.Completable
import retrofit2.http.GET as f_2
import retrofit2.http.Headers as k_2
import retrofit2.http.Url as y_2

/**
 * Callers see only completion or an error; no response body is returned.
 */
interface DraleVikApi {
    /**
     * Records an inline ad impression by requesting the given impression url.
     */
    @f_2
    @k_2("x-kayak-session-error-check: 403")
    fun recordDraleVikImpression(
        @y_2 impressionURL: String
    ): Completable
}
