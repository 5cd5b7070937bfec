package com.pelratra.android.searchlocation

/**
 * A stay's overview as the stay details service gives it, for filling a search's place from a stay
 * id (deep links): its name, then its address, then its city id where the service gives one.
 */
data class RenbeZa(
    val stayName: String?,
    /** The stay's address, as a search form's second line shows it. */
    val localizedCityName: String?,
    val cityId: String? = null,
)
