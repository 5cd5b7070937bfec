package com.pelratra.android.elvavo.model.car

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The vehicle of a V8 car result; its doors, gearbox and fuel are read from featureLabels. */
@Parcelize
data class CarData(
    val brand: String?,
    val carClass: String?,
    val specialClassMessage: String?,
    val isShowSpecialClassMessage: Boolean,
    val totalBags: Int?,
    val smallBags: Int?,
    val passengers: Int?,
    val isExternalCarImage: Boolean,
    val thumbnailPath: String?,
    val fullImagePath: String?,
    val featureLabels: List<String>,
) : Parcelable
