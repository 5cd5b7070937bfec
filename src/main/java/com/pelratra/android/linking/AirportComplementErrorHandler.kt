/*
 * Error fallback for the airport lookup in an Rx chain: it logs the failure with the airport code
 * attached as an extra, then resumes with the caller's original params, so the error becomes a
 * successful result.
 */
package com.pelratra.android.linking

import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.errorWithExtras
import com.pelratra.android.search.common.model.SymeTorSearchParams
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

internal class AirportComplementErrorHandler(private val params: SymeTorSearchParams) : Function<Throwable, SingleSource<out SymeTorSearchParams>> {

    override fun apply(throwable: Throwable): SingleSource<out SymeTorSearchParams> {
        Logger.errorWithExtras(message = "Failure complementing airport from airport code", throwable = throwable) {
            addExtra("airportCode", params.airportCode)
        }
        return Single.just(params)
    }
}
