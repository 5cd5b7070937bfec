/*
 * A bold span that holds a place's position and title. It turns them into a place tag and parcels
 * both fields for its `CREATOR` to rebuild.
 */
package com.pelratra.android.trips.notes.util

import android.graphics.Typeface
import android.os.Parcel
import android.os.Parcelable
import android.text.style.StyleSpan

class PlaceStyledSpan(val position: Int, val title: String) : StyleSpan(Typeface.BOLD) {

    /**
     * The tag uses the caller's uiId, not `position`. For example, toTagFormat(7) with title
     * "Cafe" gives "[~place:7|Cafe]".
     */
    fun toTagFormat(uiId: Int): String = "[~place:$uiId|$title]"

    /**
     * The field order must match `createFromParcel`, which reads the int first and then the
     * string.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(position)
        dest.writeString(title)
    }

    class Creator : Parcelable.Creator<PlaceStyledSpan> {
        override fun createFromParcel(source: Parcel): PlaceStyledSpan? {
            return PlaceStyledSpan(source.readInt(), source.readString()!!)
        }

        override fun newArray(size: Int): Array<PlaceStyledSpan?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlaceStyledSpan> = Creator()
    }
}
