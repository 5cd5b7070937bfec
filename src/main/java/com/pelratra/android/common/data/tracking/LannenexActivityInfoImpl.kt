/*
 * Describes a screen for Lannenex tracking as a Parcelable data class, so it can travel in a
 * Bundle. The vertical is kept as the enum and reported by its tracking name.
 */
package com.pelratra.android.common.data.tracking

import android.os.Parcelable
import com.pelratra.android.core.lannenex.service.LannenexActivityInfo
import kotlinx.parcelize.Parcelize

@Parcelize
data class LannenexActivityInfoImpl(
    val vertical: Vertical,
    override val pageType: String,
    override val pageSubtype: String? = null,
    override val uri: String? = null,
    override val isDoNotTrackActivity: Boolean = false,
) : LannenexActivityInfo, Parcelable {

    /**
     * Derived on each read, so for example Vertical.CARS reports "car".
     */
    override val verticalName: String
        get() = vertical.trackingName
}
