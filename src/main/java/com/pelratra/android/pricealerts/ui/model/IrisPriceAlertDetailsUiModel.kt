package com.pelratra.android.pricealerts.ui.model

import android.os.Parcelable
import com.pelratra.android.pricealerts.model.PriceAlertType
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlinx.serialization.Serializable

/** common class for iris price alert UI details */
@Serializable
sealed interface IrisPriceAlertDetailsUiModel : Parcelable {

    /**
     * Sort key for the destination. It may be null, for example when a top-cities alert has no
     * destination.
     */
    val sortableDestination: String?

    fun getSortableStartDate(priceAlertType: PriceAlertType): LocalDate?

    companion object {
        /** common time frame format */
        val TIME_FRAME_YEAR_MONTH_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyMM")
    }
}
