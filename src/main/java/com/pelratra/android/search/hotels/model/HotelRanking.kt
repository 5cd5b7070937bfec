package com.pelratra.android.search.hotels.model

import java.time.LocalDate

/**
 * A personalised ranking of a stay result: its kind and when it happened.
 */
interface HotelRanking {
    val type: DateType
    val date: LocalDate?
}
