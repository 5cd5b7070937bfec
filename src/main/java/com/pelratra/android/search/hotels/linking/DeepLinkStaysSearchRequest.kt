/*
 * Holds a stays search request built from deep link data, and gives it value equality and
 * Parcelable support. Equality and hashing use only location, check-in and check-out dates, guest
 * and room counts, child ages, pinnedResultId and target. The filter state, cross-sell id, page
 * type and invalid-location flag are carried along but never affect equality. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order, because the parcel stores no
 * field names.
 */
package com.pelratra.android.search.hotels.linking

import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.search.hotels.model.HotelSearchRequestDates
import com.pelratra.android.search.hotels.model.HotelSearchRequestPTC
import com.pelratra.android.search.hotels.model.SearchTarget
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation
import search.results2.PageSource
import java.util.Objects

/**
 * Data class that implements [StaysSearchRequest] with all details captured from incoming Deep Links.
 */
data class DeepLinkStaysSearchRequest(
    override val dates: HotelSearchRequestDates,
    override val location: StaysSearchRequestLocation,
    override val ptc: HotelSearchRequestPTC,
    override val deepLinkFilterState: String?,
    override val crossSellId: String?,
    override val pinnedResultId: String?,
    override val target: SearchTarget = SearchTarget.USER,
    override val pageType: PageSource = PageSource.FRONT_DOOR,
    val isLocationInvalid: Boolean = false,
) : StaysSearchRequest, Parcelable {

    /**
     * A request is equal to another one if one of the following is true:
     *  1) [this] and [other] references are the same.
     *  2) [this] and [other] contain the same location, dates, ptc, pinnedResultId and target.
     *
     * @param other A [StaysSearchRequest] instance to check against this.
     */
    override fun equals(other: Any?): Boolean {
        // Returns early when both references point to the same object, before any field
        // comparison.
        if (other === this) return true

        // Accepts any StaysSearchRequest, not only this class, and ignores deepLinkFilterState,
        // crossSellId, pageType and isLocationInvalid. For example, two deep links that differ
        // only in crossSellId are equal.
        return other is StaysSearchRequest &&
            this.location == other.location &&
            this.dates.checkIn == other.dates.checkIn &&
            this.dates.checkOut == other.dates.checkOut &&
            this.ptc.adultCount == other.ptc.adultCount &&
            this.ptc.childCount == other.ptc.childCount &&
            this.ptc.childAges == other.ptc.childAges &&
            this.ptc.roomCount == other.ptc.roomCount &&
            this.pinnedResultId == other.pinnedResultId &&
            this.target == other.target
    }

    /**
     * Hashes exactly the fields that equals compares, so equal requests get equal hash codes; any
     * field added to or removed from equals must change here too.
     */
    override fun hashCode(): Int {
        return Objects.hash(
            location,
            dates.checkIn,
            dates.checkOut,
            ptc.adultCount,
            ptc.childCount,
            ptc.childAges,
            ptc.roomCount,
            pinnedResultId,
            target,
        )
    }

    /**
     * Returning 0 declares that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * This write order is the parcel format: dates, location, ptc, three strings, two enum names,
     * then the flag. StaysSearchDeepLinkAction also writes these fields inline, so changing the
     * order affects both classes.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(dates, flags)
        dest.writeParcelable(location, flags)
        dest.writeParcelable(ptc, flags)
        dest.writeString(deepLinkFilterState)
        dest.writeString(crossSellId)
        dest.writeString(pinnedResultId)
        // Enums are stored by name and read back with valueOf, which throws
        // IllegalArgumentException if a stored name no longer matches a constant.
        dest.writeString(target.name)
        dest.writeString(pageType.name)
        // The Boolean is stored as 1 or 0; when read, any nonzero value counts as true.
        dest.writeInt(if (isLocationInvalid) 1 else 0)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<DeepLinkStaysSearchRequest> {
            // Reads the fields in the order writeToParcel wrote them. The !! on dates, location,
            // ptc and both enum names throws NullPointerException if the parcel holds null there.
            override fun createFromParcel(parcel: Parcel): DeepLinkStaysSearchRequest {
                return DeepLinkStaysSearchRequest(
                    dates = parcel.readParcelable(DeepLinkStaysSearchRequest::class.java.classLoader)!!,
                    location = parcel.readParcelable(DeepLinkStaysSearchRequest::class.java.classLoader)!!,
                    ptc = parcel.readParcelable(DeepLinkStaysSearchRequest::class.java.classLoader)!!,
                    deepLinkFilterState = parcel.readString(),
                    crossSellId = parcel.readString(),
                    pinnedResultId = parcel.readString(),
                    target = SearchTarget.valueOf(parcel.readString()!!),
                    pageType = PageSource.valueOf(parcel.readString()!!),
                    isLocationInvalid = parcel.readInt() != 0,
                )
            }

            override fun newArray(size: Int): Array<DeepLinkStaysSearchRequest?> = arrayOfNulls(size)
        }
    }
}
