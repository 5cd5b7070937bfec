/*
 * Parcelable value type held in CarsConfig.classTypes; both strings default to empty, and
 * imagePath defaults to null.
 */
package com.pelratra.android.core.server.model.business

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CarsConfigClassType(
    val filterKey: String = "",
    val title: String = "",
    val imagePath: String? = null
) : Parcelable
