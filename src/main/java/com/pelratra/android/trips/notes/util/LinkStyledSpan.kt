/*
 * A normal-style span that holds a link's position and title. It turns them into a tag string and
 * writes both fields to a Parcel, and `CREATOR` rebuilds the span from them.
 */
package com.pelratra.android.trips.notes.util

import android.graphics.Typeface
import android.os.Parcel
import android.os.Parcelable
import android.text.style.StyleSpan

/**
 * A styled span object for the links, which supports
 * marshalling through [writeToParcel].
 */
class LinkStyledSpan(val position: Int, val title: String) : StyleSpan(Typeface.NORMAL) {

    /**
     * For example, position 3 and title "Home" give "[~url:3|Home]".
     */
    fun toTagFormat(): String = "[~url:$position|$title]"

    /**
     * The Creator reads the int and then the string, so the write order here must stay the same.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(position)
        dest.writeString(title)
    }

    class Creator : Parcelable.Creator<LinkStyledSpan> {
        override fun createFromParcel(source: Parcel): LinkStyledSpan? {
            // `!!` throws if the parcel held a null title.
            return LinkStyledSpan(source.readInt(), source.readString()!!)
        }

        override fun newArray(size: Int): Array<LinkStyledSpan?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LinkStyledSpan> = Creator()
    }
}
