/*
 * Exposes fee settings from a flight poll response by reading its searchExtras on each access.
 * Nothing is cached, so every value reflects the wrapped response.
 */
package com.pelratra.android.elvavo.service.flight

import com.pelratra.android.search.flight.data.model.GenericFlightPollResponse
import com.pelratra.android.elvavo.model.flight.PfcPaymentMethod
import iris.flight.poll.IrisFlightPollResponse

internal class PfcFeeSettings(private val response: GenericFlightPollResponse) : FlightFeesResponse {

    private fun IrisFlightPollResponse.PaymentMethod.toPfcPaymentMethod(): PfcPaymentMethod {
        // A null selected flag counts as not selected.
        return PfcPaymentMethod(code, name, selected == true)
    }

    override val isPfcEnabled: Boolean
        get() = response.searchExtras.arePaymentFeesEnabled

    override fun areCheckedBagFeesEnabled(): Boolean {
        return response.searchExtras.areBaggageFeesEnabled
    }

    override fun areCarryOnFeesEnabled(): Boolean {
        return response.searchExtras.areCarryOnFeesEnabled
    }

    /**
     * Builds a new list on each read.
     */
    override val pfcPaymentMethods: List<PfcPaymentMethod>
        get() = response.searchExtras.paymentMethods.map { paymentMethod ->
            paymentMethod.toPfcPaymentMethod()
        }

    /**
     * True when either checked-bag or carry-on fees are enabled; payment fees are not considered.
     */
    override fun hasBagFeesEnabled(): Boolean {
        return areCheckedBagFeesEnabled() || areCarryOnFeesEnabled()
    }
}
