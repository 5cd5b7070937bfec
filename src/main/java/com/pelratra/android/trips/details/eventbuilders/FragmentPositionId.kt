/*
 * Pairs an element identifier with a stop position to form one value-equal map key.
 */
package com.pelratra.android.trips.details.eventbuilders

import tripstops.ElementIdentifier
import tripstops.StopPosition

data class FragmentPositionId(
    val fragmentIdentifier: ElementIdentifier,
    val position: StopPosition,
)
