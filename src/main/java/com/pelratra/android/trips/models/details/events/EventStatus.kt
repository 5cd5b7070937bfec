/*
 * Event status with one value, CANCEL, mapped by Gson; isCancelEvent tests for it.
 */
package com.pelratra.android.trips.models.details.events

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class EventStatus {

    @SerializedName("CANCEL")
    CANCEL;

    fun isCancelEvent() = this == CANCEL

}
