package com.pelratra.android.core.lannenex.service

import android.os.Parcelable

/**
 * Implementations must do their own parceling, as UnsafeLannenexActivityInfo does.
 */
interface LannenexActivityInfo : Parcelable {

    val verticalName: String

    val pageType: String

    val pageSubtype: String?

    val uri: String?

    val isDoNotTrackActivity: Boolean
}
