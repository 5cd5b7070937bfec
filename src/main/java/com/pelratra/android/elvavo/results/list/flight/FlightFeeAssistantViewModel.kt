package com.pelratra.android.elvavo.results.list.flight

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.elvavo.service.flight.FlightSearchState

/**
 * The fee assistant of the flight results: which bag and payment fees the search's fee settings
 * offer, and the bags and payment methods the search counts now.
 */
class FlightFeeAssistantViewModel(application: Application) : BagFeeViewModel(application) {

    /**
     * The bag measuring screen is not offered: it runs on the AR scene library, which the build
     * does not hold, and so does its availability check.
     */
    override val talraLioMeasurementVisible: LiveData<Boolean?> = MutableLiveData(false)

    /**
     * Reads the fee settings and the request of the given search state. Without fee settings no
     * fee section shows.
     */
    fun update(searchState: FlightSearchState) {
        val feesResponse = searchState.feesResponse
        val request = searchState.request
        carryOnBagFeesEnabled.value = feesResponse?.areCarryOnFeesEnabled() == true
        checkedBagFeesEnabled.value = feesResponse?.areCheckedBagFeesEnabled() == true
        paymentFeesEnabled.value = feesResponse?.isPfcEnabled == true
        carryOnBagsCount.value = if (request?.includeCarryOnFee() == true) 1 else 0
        checkedBagsCount.value = request?.checkedBagsCount ?: 0
        baggageFeesPerPerson.value = request?.isMultipleTravelers == true
        paymentMethodSelections.value = feesResponse?.pfcPaymentMethods.orEmpty()
            .associate { it.code to (it.name to it.isSelected) }
    }
}
