package app.ads

import io.reactivex.rxjava3.core.Completable
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Url

/**
 * Callers see only completion or an error; no response body is returned.
 */
interface DraleVikApi {
    /**
     * Records an inline ad impression by requesting the given impression url.
     */
    @GET
    @Headers("x-kayak-session-error-check: 403")
    fun recordDraleVikImpression(
        @Url impressionURL: String
    ): Completable
}
