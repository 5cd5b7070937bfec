package com.pelratra.android.trips.models.base

import java.time.Instant
import java.time.LocalDate

/** An item of the saved items and price alert lists, which sort by start date, creation or destination. */
interface SortableItem {
    val sortableStartDate: LocalDate?
    val sortableCreationInstant: Instant
    val sortableDestination: String?
}
