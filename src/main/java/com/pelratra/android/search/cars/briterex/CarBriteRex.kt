/*
 * A parcelable search-result entry that holds a search id, a BriteRex status read from the JSON
 * key irisCarBriteRexAction, and a placement. When these are not set they default to null, UNKNOWN
 * and HEADER.
 */
package com.pelratra.android.search.cars.briterex

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.pelratra.android.common.data.tracking.PlacementType
import kotlinx.parcelize.Parcelize
import app.cars.briterex.BriteRexStatus
import search.results2.SearchResultItem

@Parcelize
data class CarBriteRex(
    @SerializedName("searchId")
    val searchId: String? = null,
    @SerializedName("irisCarBriteRexAction")
    val carBriteRexAction: BriteRexStatus = BriteRexStatus.UNKNOWN,
    val position: PlacementType = PlacementType.HEADER,
) : Parcelable, SearchResultItem
