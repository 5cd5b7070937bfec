/*
 * Implements the PFC payment method filter for flight results: it decides from the fees response
 * whether the filter is active or visible, and it rebuilds the filter data's payment method list.
 * Every method except restoring last selections first runs the helper's PFC-enabled check. With no
 * fees response or PFC turned off, the filter is inactive, hidden, and reset does nothing. Rebuilt
 * lists are sorted by name.
 */
package com.pelratra.android.elvavo.results.list.flight

import app.extensions.falseIfNull
import com.pelratra.android.search.flight.filters.PaymentMethodFilterItem
import com.pelratra.android.elvavo.model.flight.FlightFilterData
import com.pelratra.android.elvavo.service.flight.FlightFeesHelper
import com.pelratra.android.elvavo.service.flight.FlightSearchState

object PfcPaymentMethodFilter : FlightFilter, LastSelectionsRestorer {

    /**
     * Returns true if the PFC feature is enabled for the current search.
     */
    private fun isFeesEnabled(searchState: FlightSearchState) =
            searchState.feesResponse?.let { FlightFeesHelper.isPfcEnabled(it) } == true

    override fun isFilterActive(searchState: FlightSearchState, flightFilterData: FlightFilterData): Boolean {
        if (isFeesEnabled(searchState)) {
            val pfcPaymentMethods = searchState.feesResponse?.pfcPaymentMethods
            // Active means some method is selected, either explicitly or by default; a null list
            // counts as inactive through falseIfNull.
            if (pfcPaymentMethods?.any { it.isSelected || it.isSelectedByDefault }.falseIfNull()) {
                return true
            }
        }
        return false
    }

    override fun isVisible(searchState: FlightSearchState, flightFilterData: FlightFilterData): Boolean {
        if (isFeesEnabled(searchState)) {
            val pfcPaymentMethods = searchState.feesResponse?.pfcPaymentMethods
            if (pfcPaymentMethods?.isNotEmpty().falseIfNull()) {
                return true
            }
        }
        return false
    }

    override fun resetFilter(searchState: FlightSearchState, flightFilterData: FlightFilterData) {
        if (!isFeesEnabled(searchState)) return
        val feesResponse = searchState.feesResponse
        val pfcPaymentMethods = feesResponse?.pfcPaymentMethods.orEmpty()
        // Clears every selection but keeps all methods listed, then tells the helper that no
        // methods are selected.
        flightFilterData.paymentMethods = pfcPaymentMethods
                .map { (PaymentMethodFilterItem(code = it.code, name = it.name, isSelected = false)) }
                .sortedWith(compareBy { it.name })
        FlightFeesHelper.updatePaymentMethods(feesResponse, listOf())
    }

    /**
     * Unlike the other methods, this one does not check whether PFC is enabled; with no fees
     * response it sets an empty list.
     */
    override fun resetToLastSelections(searchState: FlightSearchState, flightFilterData: FlightFilterData) {
        val pfcPaymentMethods = searchState.feesResponse?.pfcPaymentMethods.orEmpty()
        flightFilterData.paymentMethods = pfcPaymentMethods
                .map { PaymentMethodFilterItem(code = it.code, name = it.name, isSelected = it.isSelected || it.isSelectedByDefault) }
                .sortedWith(compareBy { it.name })
    }
}
