/*
 * Models the parameters of an explore search: origin airport, optional destination, a date window
 * with departure and return flexibility, stop filters, currency, map camera, trip duration and
 * trip type. Equality and hashing use every property except cameraPosition, so two queries that
 * differ only in map position compare equal. The object crosses process boundaries as a
 * Parcelable. writeToParcel emits fields in a fixed order, and CREATOR reads them back in that
 * same order. Any added, removed or reordered property must change both sides identically, or
 * later reads will consume the wrong values.
 */
package com.pelratra.android.explore.net

import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.common.calendar.legacy.model.DatePickerFlexibleDateOption
import com.pelratra.android.core.map.LatLng
import com.pelratra.android.core.util.HashUtils
import explore.DatesMode
import explore.DestinationCodeType
import java.time.LocalDate

/**
 * Default dates are computed per instance at construction time. lastDate is today plus
 * MAX_MONTHS_TO_ADD_IN_QUERY months, and plusMonths clamps to the month's end: a query built on
 * March 31 ends on the last day of the following February.
 */
data class ExploreQuery(
        val airportCode: String = "",
        val destinationId: String? = null,
        val destinationCodeType: DestinationCodeType? = null,
        val firstDate: LocalDate = LocalDate.now(),
        val lastDate: LocalDate = LocalDate.now().plusMonths(MAX_MONTHS_TO_ADD_IN_QUERY),
        val departureFlex: DatePickerFlexibleDateOption = DatePickerFlexibleDateOption.EXACT,
        val returnFlex: DatePickerFlexibleDateOption = DatePickerFlexibleDateOption.EXACT,
        val datesMode: DatesMode = DatesMode.ANYTIME,
        val stops: String? = null,
        val isNonStop: Boolean? = null,
        val currencyCode: String = "",
        val cameraPosition: LatLng? = null,
        val useStaticResult: Boolean? = null,
        val tripDurationDays: Int? = null,
        val tripDurationDaysMin: Int? = null,
        val typeOfTrip: String? = null,
) : Parcelable {

    // cameraPosition is not part of equality or the hash code
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExploreQuery) return false
        // This checks the same fourteen properties that hashCode folds in. Keep the two lists in
        // step so that equal queries always produce equal hashes.
        return airportCode == other.airportCode &&
                destinationId == other.destinationId &&
                destinationCodeType == other.destinationCodeType &&
                firstDate == other.firstDate &&
                lastDate == other.lastDate &&
                departureFlex == other.departureFlex &&
                returnFlex == other.returnFlex &&
                datesMode == other.datesMode &&
                stops == other.stops &&
                isNonStop == other.isNonStop &&
                currencyCode == other.currencyCode &&
                useStaticResult == other.useStaticResult &&
                tripDurationDays == other.tripDurationDays &&
                tripDurationDaysMin == other.tripDurationDaysMin &&
                typeOfTrip == other.typeOfTrip
    }

    override fun hashCode(): Int {
        // The hash is seeded from airportCode, and each following call combines the running value
        // with the next property. Changing the order changes the result, though not its
        // consistency with equals.
        var hash = HashUtils.hashCode(airportCode)
        hash = HashUtils.updateHash(hash, destinationId)
        hash = HashUtils.updateHash(hash, destinationCodeType)
        hash = HashUtils.updateHash(hash, firstDate)
        hash = HashUtils.updateHash(hash, lastDate)
        hash = HashUtils.updateHash(hash, departureFlex)
        hash = HashUtils.updateHash(hash, returnFlex)
        hash = HashUtils.updateHash(hash, datesMode)
        hash = HashUtils.updateHash(hash, stops)
        hash = HashUtils.updateHash(hash, isNonStop)
        hash = HashUtils.updateHash(hash, currencyCode)
        hash = HashUtils.updateHash(hash, useStaticResult)
        hash = HashUtils.updateHash(hash, tripDurationDays)
        hash = HashUtils.updateHash(hash, tripDurationDaysMin)
        hash = HashUtils.updateHash(hash, typeOfTrip)
        return hash
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(airportCode)
        dest.writeString(destinationId)
        // Each nullable enum, Boolean or Int is preceded by a presence Int: 0 means null and
        // nothing follows, while 1 means a value follows.
        if (destinationCodeType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The enum is stored by constant name and rebuilt with valueOf, which throws on a name
            // the reading side does not know.
            dest.writeString(destinationCodeType.name)
        }
        // LocalDate goes through Java serialization, and the reader casts it straight back to
        // LocalDate.
        dest.writeSerializable(firstDate)
        dest.writeSerializable(lastDate)
        dest.writeParcelable(departureFlex, flags)
        dest.writeParcelable(returnFlex, flags)
        // datesMode is non-null, so no presence flag is written before it.
        dest.writeString(datesMode.name)
        dest.writeString(stops)
        if (isNonStop == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // A Boolean takes two Ints: false is written as 1 then 0, true as 1 then 1, and null
            // as a single 0.
            dest.writeInt(if (isNonStop) 1 else 0)
        }
        dest.writeString(currencyCode)
        // writeParcelable accepts null by itself, so no flag is written here and the reader does
        // not assert non-null.
        dest.writeParcelable(cameraPosition, flags)
        if (useStaticResult == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (useStaticResult) 1 else 0)
        }
        if (tripDurationDays == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(tripDurationDays)
        }
        if (tripDurationDaysMin == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(tripDurationDaysMin)
        }
        dest.writeString(typeOfTrip)
    }

    companion object {
        const val MAX_MONTHS_TO_ADD_IN_QUERY = 11L
        @Suppress("unused") // Java API
        @JvmField
        val CREATOR = object : Parcelable.Creator<ExploreQuery> {
            // Arguments are positional and must follow the constructor's parameter order. The !!
            // on strings that are non-null when written throws if the parcel was written out of
            // step.
            override fun createFromParcel(source: Parcel): ExploreQuery = ExploreQuery(
                    source.readString()!!,
                    source.readString(),
                    when (source.readInt()) {
                        0 -> null
                        else -> source.readString()!!.let { DestinationCodeType.valueOf(it) }
                    },
                    source.readSerializable() as LocalDate,
                    source.readSerializable() as LocalDate,
                    source.readParcelable(ExploreQuery::class.java.classLoader)!!,
                    source.readParcelable(ExploreQuery::class.java.classLoader)!!,
                    DatesMode.valueOf(source.readString()!!),
                    source.readString(),
                    when (source.readInt()) {
                        0 -> null
                        else -> source.readInt() != 0
                    },
                    source.readString()!!,
                    source.readParcelable(ExploreQuery::class.java.classLoader),
                    when (source.readInt()) {
                        0 -> null
                        else -> source.readInt() != 0
                    },
                    when (source.readInt()) {
                        0 -> null
                        else -> source.readInt()
                    },
                    when (source.readInt()) {
                        0 -> null
                        else -> source.readInt()
                    },
                    source.readString()
                )

            // Returns an array of the requested size filled with nulls for the framework to
            // populate.
            override fun newArray(size: Int): Array<ExploreQuery?> = arrayOfNulls(size)
        }
    }
}
