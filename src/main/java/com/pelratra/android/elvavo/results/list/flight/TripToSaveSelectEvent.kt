/*
 * Holds a result's id, optional list position and saved flag.
 */
package com.pelratra.android.elvavo.results.list.flight

data class TripToSaveSelectEvent(
    val resultId: String,
    val resultPosition: Int?,
    val isSaved: Boolean
)
