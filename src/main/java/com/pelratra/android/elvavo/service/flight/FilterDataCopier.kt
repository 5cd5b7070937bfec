/*
 * Delegates copying of flight filter data to FlightFilterData's own deepCopy.
 */
package com.pelratra.android.elvavo.service.flight

import com.pelratra.android.elvavo.model.flight.FlightFilterData

class FilterDataCopier {
    fun deepCopy(filterData: FlightFilterData): FlightFilterData {
        return filterData.deepCopy()
    }
}
