/*
 * Converts payment method filter state between the flight filter data and a selection config keyed
 * by method code, in both directions. Reading builds the config from the stored selections or,
 * when none exist, from the fees response's methods and their defaults. Writing stores the config
 * back sorted by name and passes the selected codes to the fees helper. Neither direction produces
 * anything useful unless the fees response has PFC enabled.
 */
package com.pelratra.android.elvavo.results.list.flight

import com.pelratra.android.search.flight.filters.PaymentMethodFilterItem
import com.pelratra.android.elvavo.model.flight.FlightFilterData
import com.pelratra.android.elvavo.service.flight.FlightFeesHelper
import com.pelratra.android.elvavo.service.flight.FlightSearchState
import flight.filter.PaymentMethodsFlightFilterConfig as PaymentMethodsFilterConfig
import search.filter.selection.SearchFilterSelection

class PaymentMethodConfigMapper : FilterConfigHandler<PaymentMethodsFilterConfig> {
    override fun get(searchData: FlightSearchState, filterData: FlightFilterData): PaymentMethodsFilterConfig {
        // A missing fees response counts as disabled, which gives an empty config.
        if (searchData.feesResponse?.isPfcEnabled != true) {
            return PaymentMethodsFilterConfig(emptyMap())
        } else {
            var filteredPaymentMethods = filterData.paymentMethods.orEmpty()
            // Records whether the config was built from defaults rather than stored selections; it
            // is passed as the config's second argument.
            val isDefaultSelectionConfig = filteredPaymentMethods.isEmpty()
            val pfcPaymentMethods = searchData.feesResponse?.pfcPaymentMethods.orEmpty()
            if (filteredPaymentMethods.isEmpty()) {
                filteredPaymentMethods = pfcPaymentMethods
                        .map { PaymentMethodFilterItem(it.code, it.name, it.isSelected || it.isSelectedByDefault) }
                        .sortedWith(compareBy { it.name })
            }
            // associate keeps the last entry when a code repeats.
            val items = filteredPaymentMethods.associate {
                it.code to
                        SearchFilterSelection(
                                id = it.code,
                                isEnabled = true,
                                isVisible = true,
                                label = it.name,
                                isSelected = it.isSelected,
                                priceText = null)
            }
            return PaymentMethodsFilterConfig(items, isDefaultSelectionConfig)
        }
    }

    override fun set(config: PaymentMethodsFilterConfig, searchData: FlightSearchState, filterData: FlightFilterData) {
        val feesResponse = searchData.feesResponse
        // Without an enabled fees response the config is dropped and the filter data is left
        // untouched.
        if (feesResponse != null && feesResponse.isPfcEnabled) {
            val paymentMethods = config.items.map { PaymentMethodFilterItem(it.key, it.value.label, it.value.isSelected) }
                    .sortedWith(compareBy { it.name })
            filterData.paymentMethods = paymentMethods
            val selectedPaymentMethods = paymentMethods.filter { it.isSelected }
            FlightFeesHelper.updatePaymentMethods(feesResponse, selectedPaymentMethods.map { it.code })
        }
    }
}
