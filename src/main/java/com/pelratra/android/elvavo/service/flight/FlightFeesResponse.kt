package com.pelratra.android.elvavo.service.flight

import com.pelratra.android.elvavo.model.flight.PfcPaymentMethod

/**
 * The fee settings of a flight search's response: whether payment (card) fees and bag fees are
 * shown, and the payment methods the fees can be computed for.
 */
interface FlightFeesResponse {
    val isPfcEnabled: Boolean
    val pfcPaymentMethods: List<PfcPaymentMethod>

    fun areCheckedBagFeesEnabled(): Boolean

    fun areCarryOnFeesEnabled(): Boolean

    fun hasBagFeesEnabled(): Boolean
}
