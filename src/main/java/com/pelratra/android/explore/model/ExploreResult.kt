/*
 * Models one explore destination as Gson reads it from JSON, with the JSON keys given by
 * @SerializedName and the two dates parsed by ServerDateTypeAdapter. It is passed between Android
 * components through a hand-written Parcelable implementation. writeToParcel and
 * ExploreResultCreator.createFromParcel must handle the fields in the same order and with the same
 * encodings. Nullable nested objects get a 0/1 presence flag, lists get their size first, and the
 * boolean is stored as an int. The helper getters derive display values from the flight info and
 * the wishlist summary.
 */
package com.pelratra.android.explore.model

import android.os.Parcel
import android.os.Parcelable
import app.model.stay.PropertyTheme
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.io.ServerDateTypeAdapter
import com.pelratra.android.trips.wishlist.network.model.Wishlist
import java.time.LocalDate
import kotlinx.parcelize.parcelableCreator

data class ExploreResult(
    @SerializedName("country")
    val country: ExplorePlace? = null,
    @SerializedName("region")
    val region: ExplorePlace? = null,
    @SerializedName("city")
    val city: ExploreCity? = null,
    @SerializedName("airport")
    val airport: ExploreAirport? = null,
    @SerializedName("displayName")
    val displayName: String? = null,
    @JsonAdapter(ServerDateTypeAdapter::class)
    @SerializedName("departDate")
    val departDate: LocalDate? = null,
    @JsonAdapter(ServerDateTypeAdapter::class)
    @SerializedName("returnDate")
    val returnDate: LocalDate? = null,
    @SerializedName("flight")
    val flightInfo: ExploreFlightInfo? = null,
    @SerializedName("days")
    val tripLengthDays: Int = 0,
    @SerializedName("temperatures")
    val temperatures: ExploreMonthlyTemperatures? = null,
    @SerializedName("activities")
    val activities: List<PropertyTheme> = emptyList(),
    @SerializedName("priceless")
    val isPriceless: Boolean = false,
    @SerializedName("scheduleInfo")
    val scheduleInfo: ScheduleInfo? = null,
    @SerializedName("restrictionInfo")
    val restrictionInfo: RestrictionInfo? = null,
    @SerializedName("upcomingDepartures")
    val upcomingDepartures: List<UpcomingDeparture> = emptyList(),
    val wishlistSummary: Wishlist? = null,
) : Parcelable {

    /**
     * Integer division drops the remainder and then one hour is added, so 90 minutes gives 90/60 +
     * 1 = 2, 120 minutes gives 3, and missing flight info gives 1.
     */
    fun getFlightLengthHours(): Int {
        return ((flightInfo?.flightLengthMinutes ?: 0) / MINUTES_PER_HOUR) + 1
    }

    fun getNumStops(): Int {
        return flightInfo?.numStops ?: 0
    }

    /**
     * A result counts as wishlisted only by having a non-null wishlistSummary.
     */
    fun isAddedToWishlist(): Boolean = wishlistSummary != null

    @Suppress("duplication")
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each nullable nested object is written as a 0 when absent, or as a 1 followed by its own
        // parcel data. createFromParcel reads that flag to decide whether to call the matching
        // CREATOR.
        if (country == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            country.writeToParcel(dest, flags)
        }
        if (region == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            region.writeToParcel(dest, flags)
        }
        if (city == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            city.writeToParcel(dest, flags)
        }
        if (airport == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            airport.writeToParcel(dest, flags)
        }
        dest.writeString(displayName)
        // Dates are written as Serializable values, which also covers null, and are cast back to
        // LocalDate? on reading.
        dest.writeSerializable(departDate)
        dest.writeSerializable(returnDate)
        if (flightInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            flightInfo.writeToParcel(dest, flags)
        }
        dest.writeInt(tripLengthDays)
        if (temperatures == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            temperatures.writeToParcel(dest, flags)
        }
        // Activities are written as their count followed by each enum constant name. If a name no
        // longer matches a constant, PropertyTheme.valueOf throws when the parcel is read.
        dest.writeInt(activities.size)
        for (activity in activities) {
            dest.writeString(activity.name)
        }
        // The boolean is stored as 1 or 0 and read back as readInt() != 0.
        dest.writeInt(if (isPriceless) 1 else 0)
        if (scheduleInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            scheduleInfo.writeToParcel(dest, flags)
        }
        if (restrictionInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            restrictionInfo.writeToParcel(dest, flags)
        }
        // The count lets the reader know how many departures to read. Items get no per-item null
        // flag because the list holds non-null elements.
        dest.writeInt(upcomingDepartures.size)
        for (departure in upcomingDepartures) {
            departure.writeToParcel(dest, flags)
        }
        // No presence flag is written here because writeParcelable handles null itself. The reader
        // passes a class loader so readParcelable can resolve the class.
        dest.writeParcelable(wishlistSummary, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    @Suppress("duplication")
    companion object {

        private const val MINUTES_PER_HOUR = 60

        @Suppress("unused") // Reported as unused but required by CREATOR
        class ExploreResultCreator : Parcelable.Creator<ExploreResult> {
            /**
             * Fields are read back in exactly the order writeToParcel wrote them. A change to one
             * side must be mirrored on the other, or every later field is read from the wrong
             * position.
             */
            override fun createFromParcel(parcel: Parcel): ExploreResult {
                return ExploreResult(
                    if (parcel.readInt() == 0) null else ExplorePlace.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else ExplorePlace.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else ExploreCity.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcelableCreator<ExploreAirport>().createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readSerializable() as LocalDate?,
                    parcel.readSerializable() as LocalDate?,
                    if (parcel.readInt() == 0) null else ExploreFlightInfo.CREATOR.createFromParcel(parcel),
                    parcel.readInt(),
                    if (parcel.readInt() == 0) null else ExploreMonthlyTemperatures.CREATOR.createFromParcel(parcel),
                    mutableListOf<PropertyTheme>().apply {
                        repeat(parcel.readInt()) {
                            // The !! relies on writeToParcel having written a non-null enum name
                            // for each counted item.
                            add(PropertyTheme.valueOf(parcel.readString()!!))
                        }
                    },
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else ScheduleInfo.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else RestrictionInfo.CREATOR.createFromParcel(parcel),
                    mutableListOf<UpcomingDeparture>().apply {
                        repeat(parcel.readInt()) {
                            add(UpcomingDeparture.CREATOR.createFromParcel(parcel))
                        }
                    },
                    parcel.readParcelable(ExploreResult::class.java.classLoader),
                )
            }

            override fun newArray(size: Int): Array<ExploreResult?> {
                return arrayOfNulls(size)
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ExploreResult> = ExploreResultCreator()
    }
}
