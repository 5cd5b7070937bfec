package com.pelratra.android.pricealerts.model

/**
 * Holder for the numbers of checked and carry-on bags.
 */
data class FlightBaggage(val checkedBags: Int? = null, val carryOnBags: Int? = null)
