package app.ads

import io.reactivex.rxjava3.core.Completable
import un.f_2
import un.k_2
import un.y_2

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
