/*
 * A labelled group of filter selections with a selected flag, which Gson can parse and which can
 * be written to and rebuilt from a Parcel. Selection is changed by making a copy through
 * setSelected rather than by mutating the entry. The parcel constructor must read the fields in
 * the same order that writeToParcel writes them: label, then list, then flag.
 */
package com.pelratra.android.elvavo.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.util.ParcelUtils
import com.pelratra.android.search.filters.model.filterselection.FilterSelection
import parcelcreators.filterSelectionCreator

data class StreamingPollYourFiltersEntry(
    @SerializedName("label") val label: String = "",
    @SerializedName("filterSelections") val filterSelections: List<FilterSelection> = emptyList(),
    val isSelected: Boolean = false,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StreamingPollYourFiltersEntry> = object : Parcelable.Creator<StreamingPollYourFiltersEntry> {
            override fun createFromParcel(parcel: Parcel): StreamingPollYourFiltersEntry {
                return StreamingPollYourFiltersEntry(parcel)
            }

            override fun newArray(size: Int): Array<StreamingPollYourFiltersEntry?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Copies the label and selections from another entry but takes the given flag.
     */
    constructor(from: StreamingPollYourFiltersEntry, isSelected: Boolean) : this(
        from.label,
        from.filterSelections,
        isSelected
    )

    /**
     * Null reads fall back to an empty label and an empty list, so neither property is ever null
     * after unparcelling.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.createTypedArrayList(filterSelectionCreator) ?: emptyList(),
        ParcelUtils.readBoolean(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        parcel.writeTypedList(filterSelections)
        ParcelUtils.writeBoolean(parcel, isSelected)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun setSelected(isSelected: Boolean): StreamingPollYourFiltersEntry {
        return StreamingPollYourFiltersEntry(this, isSelected)
    }
}
