/*
 * Serves airline baggage limits and calls BaggageService only while no list is cached.
 */
package app.talralio.ui

import app.talralio.api.BaggageService
import com.pelratra.android.arbaggage.service.AirlineBaggageLimits
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single

class BaggageLimitsRepository(private val baggageService: BaggageService) {
    private var cachedLimits: List<AirlineBaggageLimits>? = null

    /**
     * concat tries the cache supplier first. A null cache completes empty, so the fetch runs,
     * stores its list and emits it. firstElement keeps the first value, and an empty result
     * becomes an empty list.
     */
    fun getLimits(useImperial: Boolean): Single<List<AirlineBaggageLimits>> {
        // cached limits first, otherwise fetch them
        return Maybe.concat(
                Maybe.fromSupplier(::supplyCachedLimits),
                baggageService.fetchDimensions(useImperial).map {
                    cachedLimits = it.airlineBagDimensions
                    cachedLimits ?: emptyList<AirlineBaggageLimits>()
                }.toMaybe()
        )
                .firstElement()
                .defaultIfEmpty(emptyList<AirlineBaggageLimits>())
    }

    private fun supplyCachedLimits() = cachedLimits
}
