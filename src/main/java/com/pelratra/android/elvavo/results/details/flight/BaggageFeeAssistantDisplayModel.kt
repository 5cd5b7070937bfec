/*
 * Flattens one provider's carry-on rule, bag counts and optional fare family name into a row
 * model.
 */
package com.pelratra.android.elvavo.results.details.flight

import com.pelratra.android.elvavo.model.flight.FareFamily
import com.pelratra.android.elvavo.model.flight.FlightProvider

data class BaggageFeeAssistantDisplayModel(
    val carryOnProhibited: Boolean,
    val numCarryOnBags: Int?,
    val numCheckedBags: Int?,

    val fareFamilyName: String?,
) {

    /**
     * A null fareFamily leaves fareFamilyName null, which bindTo treats as hiding the name.
     */
    constructor(primaryProvider: FlightProvider, fareFamily: FareFamily?) : this(
        carryOnProhibited = primaryProvider.isCarryOnProhibited,
        numCarryOnBags = primaryProvider.numCarryOnBags,
        numCheckedBags = primaryProvider.numCheckedBags,
        fareFamilyName = fareFamily?.displayName,
    )
}
