package com.pelratra.android.pricealerts.model

import android.os.Parcelable
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * To represent details of the price alert.
 *
 */
interface PriceAlertDetails : Parcelable {

    /**
     * Returns sortable destination
     */
    val sortableDestination: String?

    /**
     * Returns the start date to sort by for the given type of alert
     */
    fun getSortableStartDate(priceAlertType: PriceAlertType): LocalDate?

    companion object {
        /**
         * Formats year then two-digit month with no separator; for example, May 2024 gives
         * "202405".
         */
        val TIME_FRAME_YEAR_MONTH_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyMM")
    }
}
