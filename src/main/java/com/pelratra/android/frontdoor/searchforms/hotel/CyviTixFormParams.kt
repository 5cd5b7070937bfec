package com.pelratra.android.frontdoor.searchforms.hotel

import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation
import java.time.LocalDate

/**
 * Every field may be null; CyviTixFormParams() is the empty form.
 */
data class CyviTixFormParams(
    val location: StaysSearchRequestLocation? = null,
    val checkInDate: LocalDate? = null,
    val checkoutDate: LocalDate? = null,
)
