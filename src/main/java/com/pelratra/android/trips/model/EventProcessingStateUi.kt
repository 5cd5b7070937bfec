package com.pelratra.android.trips.model

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.pelratra.android.R

/**
 * How a timeline row shows an event that the trips service is still processing: one constant per
 * [com.pelratra.android.trips.models.details.events.ProcessingState] constant, under the same name,
 * with the colour of its state line, that line's text and the explanation under it.
 */
enum class EventProcessingStateUi(
    @ColorRes val colorResId: Int,
    @StringRes val subtitleResId: Int,
    @StringRes val titleResId: Int,
) {
    CANCELED(
        R.color.foreground_negative_default,
        R.string.TRIPS_STATUS_CANCELED,
        R.string.TRIPS_EVENT_PROCESSING_CANCELED_EXPLANATION,
    ),
}
