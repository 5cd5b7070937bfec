/*
 * Describes one passenger type's allowed range by combining a fixed PassengerType with optional
 * server-provided configuration that overrides its default value, label and description.
 * Configured text wins when present and non-empty; otherwise the type's own default or string
 * resources are used. matches accepts a value that equals the default or parses to an integer
 * inside the configured age range.
 */
package com.pelratra.android.serverproperties

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.core.server.model.business.FlightsPTCRange
import com.pelratra.android.core.util.StringUtils
import com.pelratra.android.elvavo.params.ptc.PassengerType
import com.pelratra.android.elvavo.params.ptc.PassengerTypeLabels
import parsing.NumberParser
import ranges.IntegerRange

class PTCRange(
    val type: PassengerType,
    private val typeConfig: FlightsPTCRange?,
) : AbstractPTCRange {

    class ParcelCreator : Parcelable.Creator<PTCRange> {
        /**
         * Restores the type from its enum name, so the stored name must match a PassengerType
         * constant or valueOf throws; the config may come back null.
         */
        override fun createFromParcel(parcel: Parcel) = PTCRange(
            PassengerType.valueOf(parcel.readString()!!),
            parcel.readParcelable(PTCRange::class.java.classLoader),
        )

        override fun newArray(size: Int): Array<PTCRange?> {
            return arrayOfNulls(size)
        }
    }

    val ageRange: IntegerRange?
        get() = typeConfig?.range

    private val labels: PassengerTypeLabels
        get() = PassengerTypeLabels.findByType(type)

    fun defaultValue(): String {
        return typeConfig?.defaultValue ?: type.defaultValue
    }

    override fun label(context: Context): CharSequence = (typeConfig?.label.takeIf { !it.isNullOrEmpty() }
        ?: context.getString(labels.labelStringRes))

    override fun description(context: Context): CharSequence {
        return (typeConfig?.description.takeIf { !it.isNullOrEmpty() }
            ?.let { StringUtils.fromHtml(it) }
            ?: context.getString(labels.ageScopeStringRes))
    }

    /**
     * With no config, ageRange is null, so only the type default matches. For example, "5" matches
     * when the range contains 5, while a non-number like "abc" fails the parse and yields false.
     */
    fun matches(value: String): Boolean {
        return defaultValue() == value ||
                (NumberParser.toIntOrNull(value)?.let { ageRange?.contains(it) } ?: false)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type.name)
        out.writeParcelable(typeConfig, flags)
    }

    companion object {
        const val TOTAL_MAXIMUM = 16
        const val TOTAL_MAXIMUM_MAJORS = 9
        const val TOTAL_MAXIMUM_MINORS = 7
        const val TOTAL_MINIMUM = 1

        @JvmField
        val CREATOR: Parcelable.Creator<PTCRange> = ParcelCreator()
    }
}
