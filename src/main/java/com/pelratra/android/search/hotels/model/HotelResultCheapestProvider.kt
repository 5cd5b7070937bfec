/*
 * A Parcelable contract for a hotel result's cheapest provider: URL, name and tags.
 */
package com.pelratra.android.search.hotels.model

import android.os.Parcelable

interface HotelResultCheapestProvider: Parcelable {
    fun getUrl(): String

    fun getName(): String

    fun getTagList(): List<String>
}
