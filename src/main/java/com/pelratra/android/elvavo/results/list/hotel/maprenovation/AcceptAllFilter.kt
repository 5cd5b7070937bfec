package com.pelratra.android.elvavo.results.list.hotel.maprenovation

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker as d_2

/**
 * Callback that always returns true.
 */
internal object AcceptAllFilter : Function2<GoogleMap, d_2, Boolean> {

    /**
     * Ignores both arguments and returns true for every call.
     */
    override fun invoke(p1: GoogleMap, p2: d_2): Boolean {
        return true
    }
}
