package com.pelratra.android.elvavo.service.flight

import com.pelratra.android.elvavo.model.flight.FlightFilterData

internal class FilterDataCopier {
    /**
     * Delegates entirely to FlightFilterData.deepCopy and adds no behaviour of its own.
     */
    fun deepCopy(filterData: FlightFilterData): FlightFilterData {
        return filterData.deepCopy()
    }
}
