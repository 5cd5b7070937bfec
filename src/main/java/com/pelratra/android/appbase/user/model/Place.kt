package com.pelratra.android.appbase.user.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A place saved in the signed-in user's preferences: the name the user gave it and the location
 * it points at. The name and the shown address may be changed in place while it is edited.
 */
@Parcelize
data class Place(
    var name: String,
    val googlePlaceName: String?,
    val placeDisplayName: String?,
    var realDisplayName: String?,
    val cityId: Int,
    val locationId: String,
    val placeType: PlaceType,
) : Parcelable
