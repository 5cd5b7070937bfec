/*
 * Holds the details of an exact-dates hotel stay price alert for display, and checks whether a
 * hotel search request matches it on dates, location and room and guest counts. Sorting uses the
 * location name and the check-in date. The class can be serialized with kotlinx and is also
 * Parcelable by hand. writeToParcel and ParcelCreator must read and write the fields in the same
 * order, so a change to one must be mirrored in the other.
 */
package com.pelratra.android.pricealerts.ui.model

import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.pricealerts.model.PriceAlertType
import com.pelratra.android.pricealerts.model.StarRating
import com.pelratra.android.search.hotels.model.HotelSearchLocationType
import com.pelratra.android.search.hotels.model.HotelSearchRequestDates
import com.pelratra.android.search.hotels.model.HotelSearchRequestPTC
import com.pelratra.android.search.hotels.model.LocationType
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDSimple
import java.time.LocalDate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import serialization.LocalDateSerializer

/**
 * SerialName gives this class the serial name STAYS_EXACT_DATES in place of its qualified class
 * name.
 */
@Serializable
@SerialName("STAYS_EXACT_DATES")
data class StaysExactDatesPriceAlertDetailsUiModel(
    val cityId: String? = null,
    val localizedLocationName: String?,
    val hotelId: String? = null,
    val hotelName: String?,
    val hotelImagePath: String?,
    @Serializable(with = LocalDateSerializer::class)
    val checkInDate: LocalDate?,
    @Serializable(with = LocalDateSerializer::class)
    val checkOutDate: LocalDate?,
    val roomCount: Int,
    val guestCount: Int,
    val stars: StarRating?,
) : IrisPriceAlertDetailsUiModel, Parcelable {
    override val sortableDestination: String? get() {
        return localizedLocationName
    }

    /**
     * The alert type is ignored, so the check-in date is returned for every type.
     */
    override fun getSortableStartDate(priceAlertType: PriceAlertType): LocalDate? {
        return checkInDate
    }

    /**
     * A null date on the alert acts as a wildcard. For example, an alert with a null checkInDate
     * and a checkOutDate equal to the request's check-out matches any request check-in.
     */
    fun isDatesMatching(dates: HotelSearchRequestDates): Boolean {
        return (
            checkInDate == null || checkInDate == dates.checkIn)
            && (checkOutDate == null || checkOutDate == dates.checkOut
        )
    }

    fun isLocationMatching(location: StaysSearchRequestLocation, locationType: HotelSearchLocationType?): Boolean {
        return when (location.locationType) {
            // For CITY, the location ID is cast to the simple ID form, and its id is compared with
            // cityId.
            LocationType.CITY -> (location.locationID as StaysSearchRequestLocationIDSimple).id == cityId
            // For PLACE_ID and STAY, a match needs the caller's locationType to be CITY and
            // cityIdForBuzz to equal cityId. hotelId is never consulted.
            LocationType.PLACE_ID,
            LocationType.STAY,
            -> locationType == HotelSearchLocationType.CITY && location.cityIdForBuzz == cityId
            else -> false
        }
    }

    /**
     * Both counts must be equal. A request with more guests or rooms does not match.
     */
    fun isPTCMatching(ptc: HotelSearchRequestPTC): Boolean {
        return roomCount == ptc.roomCount && guestCount == ptc.guestCount
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(cityId)
        dest.writeString(localizedLocationName)
        dest.writeString(hotelId)
        dest.writeString(hotelName)
        dest.writeString(hotelImagePath)
        // LocalDate goes through Java serialization, and createFromParcel casts it back to
        // LocalDate.
        dest.writeSerializable(checkInDate)
        dest.writeSerializable(checkOutDate)
        dest.writeInt(roomCount)
        dest.writeInt(guestCount)
        // Presence flag, followed by the enum name when set
        if (stars == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(stars.name)
        }
    }

    private class ParcelCreator : Parcelable.Creator<StaysExactDatesPriceAlertDetailsUiModel> {
        override fun createFromParcel(source: Parcel): StaysExactDatesPriceAlertDetailsUiModel {
            // Fields are read in exactly the order writeToParcel wrote them. For stars, a 0 flag
            // gives null, and otherwise the next string is passed to valueOf.
            return StaysExactDatesPriceAlertDetailsUiModel(
                cityId = source.readString(),
                localizedLocationName = source.readString(),
                hotelId = source.readString(),
                hotelName = source.readString(),
                hotelImagePath = source.readString(),
                checkInDate = source.readSerializable() as LocalDate?,
                checkOutDate = source.readSerializable() as LocalDate?,
                roomCount = source.readInt(),
                guestCount = source.readInt(),
                stars = if (source.readInt() == 0) null else StarRating.valueOf(source.readString()!!),
            )
        }

        override fun newArray(size: Int): Array<StaysExactDatesPriceAlertDetailsUiModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, which is where Android looks for a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<StaysExactDatesPriceAlertDetailsUiModel> = ParcelCreator()
    }
}
