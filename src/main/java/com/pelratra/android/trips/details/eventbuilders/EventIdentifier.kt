/*
 * Derives an ElementIdentifier from an EventFragment by copying the fragment's five identifying
 * fields into it.
 */
package com.pelratra.android.trips.details.eventbuilders

import com.pelratra.android.trips.models.details.events.EventFragment
import tripstops.ElementIdentifier

val EventFragment.identifier: ElementIdentifier
    get() = ElementIdentifier(
        tripEventId = tripEventId,
        legnum = legnum,
        segnum = segnum,
        type = type,
        subtype = subtype,
    )
