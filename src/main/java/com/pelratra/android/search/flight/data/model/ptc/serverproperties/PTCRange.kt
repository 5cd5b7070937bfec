/*
 * Describes one passenger category for the UI, combining the PassengerType with optional server
 * config. Non-empty server values override the enum default and the display resources. Parcelling
 * writes the type name and then the config, and the creator reads them back in that order.
 */
package com.pelratra.android.search.flight.data.model.ptc.serverproperties

import com.pelratra.android.serverproperties.AbstractPTCRange
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import com.pelratra.android.core.server.model.business.FlightsPTCRange
import com.pelratra.android.core.util.StringUtils
import com.pelratra.android.search.flight.data.model.ptc.PassengerType
import com.pelratra.android.search.flight.data.model.ptc.PassengerTypeDisplay

/**
 * typeConfig may be null, in which case every value comes from the enum or from
 * PassengerTypeDisplay.
 */
class PTCRange(val type: PassengerType, private val typeConfig: FlightsPTCRange?) : AbstractPTCRange {

    fun defaultValue(): String = typeConfig?.defaultValue ?: type.defaultValue

    private val display: PassengerTypeDisplay
        get() = PassengerTypeDisplay.findByType(type)

    override fun describeContents(): Int = 0

    override fun label(context: Context): CharSequence {
        val labelRes = display.labelStringRes
        // An empty server label counts as missing and falls back to the resource.
        return typeConfig?.label?.takeIf { it.isNotEmpty() } ?: context.getString(labelRes)
    }

    override fun description(context: Context): CharSequence {
        @StringRes val scopeRes = display.ageScopeStringRes
        // A non-empty server description is parsed as HTML. An empty one falls back to the
        // age-scope resource.
        val description: CharSequence? = typeConfig?.description?.takeIf { it.isNotEmpty() }?.let { StringUtils.fromHtml(it) }
        return description ?: context.getString(scopeRes)
    }

    /**
     * Null when there is no config, no range, or both bounds are null. A missing lower bound
     * becomes 0 and a missing upper bound becomes Int.MAX_VALUE, so (12, null) gives
     * 12..Int.MAX_VALUE.
     */
    val ageRange: IntRange?
        get() = typeConfig?.range?.takeIf { it.first != null || it.second != null }?.let { (it.first ?: 0)..(it.second ?: Int.MAX_VALUE) }

    /**
     * True for an exact match with the default, or for a number inside ageRange. With range 2..11,
     * "5" matches but "abc" matches only if it equals the default.
     */
    fun matches(value: String): Boolean =
        defaultValue() == value || value.toIntOrNull()?.let { ageRange?.contains(it) } == true

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type.name)
        dest.writeParcelable(typeConfig, flags)
    }

    companion object {
        const val TOTAL_MINIMUM = 1
        const val TOTAL_MAXIMUM_MAJORS = 9
        const val TOTAL_MAXIMUM_MINORS = 7
        /**
         * 9 + 7 = 16.
         */
        const val TOTAL_MAXIMUM = TOTAL_MAXIMUM_MAJORS + TOTAL_MAXIMUM_MINORS

        @JvmField
        val CREATOR: Parcelable.Creator<PTCRange> = PTCRangeCreator()
    }

    class PTCRangeCreator : Parcelable.Creator<PTCRange> {
        override fun createFromParcel(parcel: Parcel): PTCRange {
            // Reads in the order writeToParcel wrote. A null name fails the !!, and an unknown
            // name makes valueOf throw.
            val type = PassengerType.valueOf(parcel.readString()!!)
            val config = parcel.readParcelable<FlightsPTCRange?>(PTCRange::class.java.classLoader)
            return PTCRange(type, config)
        }

        override fun newArray(size: Int): Array<PTCRange?> = arrayOfNulls(size)
    }

}
