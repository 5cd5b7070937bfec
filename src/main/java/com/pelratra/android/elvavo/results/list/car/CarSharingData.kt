/*
 * Parcelable search result item holding a nullable car-sharing result count that defaults to zero.
 */
package com.pelratra.android.elvavo.results.list.car

import search.results2.SearchResultItem
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CarSharingData(val carSharingResultCount: Int? = 0) : Parcelable, SearchResultItem
