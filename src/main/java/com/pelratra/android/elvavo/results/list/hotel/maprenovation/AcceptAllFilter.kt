/*
 * Provides a map-and-marker predicate that ignores both arguments, so every marker passed to it is
 * accepted.
 */
package com.pelratra.android.elvavo.results.list.hotel.maprenovation

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker

/**
 * Callback that always returns true.
 */
internal object AcceptAllFilter : Function2<GoogleMap, Marker, Boolean> {

    override fun invoke(p1: GoogleMap, p2: Marker): Boolean {
        return true
    }
}
