/*
 * A concrete StaysSearchRequest that can be passed between components as a Parcelable, with its
 * page source defaulting to FRONT_DOOR. writeToParcel and StaysSearchRequestCreator must agree on
 * field order: three parcelables, then three nullable strings, then two enum names. Equality and
 * hashing compare only a subset of the fields, and they accept any StaysSearchRequest, not just
 * this class.
 */
package com.pelratra.android.frontdoor

import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.search.hotels.model.HotelSearchRequestDates
import com.pelratra.android.search.hotels.model.HotelSearchRequestPTC
import com.pelratra.android.search.hotels.model.SearchTarget
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation
import search.results2.PageSource

data class UIStaysSearchRequest(
    override val dates: HotelSearchRequestDates,
    override val location: StaysSearchRequestLocation,
    override val ptc: HotelSearchRequestPTC,
    override val deepLinkFilterState: String? = null,
    override val crossSellId: String? = null,
    override val pinnedResultId: String? = null,
    override val target: SearchTarget = SearchTarget.USER,
    override val pageType: PageSource = PageSource.FRONT_DOOR
) : StaysSearchRequest {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UIStaysSearchRequest> = StaysSearchRequestCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // dates and ptc are cast to Parcelable at write time, so an implementation that is not
        // Parcelable throws ClassCastException here. location is written without a cast.
        dest.writeParcelable(dates as Parcelable, flags)
        dest.writeParcelable(location, flags)
        dest.writeParcelable(ptc as Parcelable, flags)
        dest.writeString(deepLinkFilterState)
        dest.writeString(crossSellId)
        dest.writeString(pinnedResultId)
        // The enums are stored by name, so reading a parcel needs the same SearchTarget and
        // PageSource constant names that were written.
        dest.writeString(target.name)
        dest.writeString(pageType.name)
    }

    override fun equals(other: Any?): Boolean =
        when {
            this === other -> true
            // Compares location, check-in, check-out, adult count, child count, child ages, room
            // count, pinnedResultId and target. Because deepLinkFilterState, crossSellId and
            // pageType are ignored, two requests that differ only in pageType compare equal.
            other is StaysSearchRequest ->
                location == other.location &&
                        dates.checkIn == other.dates.checkIn &&
                        dates.checkOut == other.dates.checkOut &&
                        ptc.adultCount == other.ptc.adultCount &&
                        ptc.childCount == other.ptc.childCount &&
                        ptc.childAges == other.ptc.childAges &&
                        ptc.roomCount == other.ptc.roomCount &&
                        pinnedResultId == other.pinnedResultId &&
                        target == other.target
            else -> false
        }

    /**
     * Hashes the same nine values that equals compares, wrapped in a List, so equal requests also
     * get equal hash codes.
     */
    override fun hashCode(): Int =
        listOf(
            location,
            dates.checkIn,
            dates.checkOut,
            ptc.adultCount,
            ptc.childCount,
            ptc.childAges,
            ptc.roomCount,
            pinnedResultId,
            target
        ).hashCode()

    class StaysSearchRequestCreator : Parcelable.Creator<UIStaysSearchRequest> {
        // Reads the fields in exactly the order writeToParcel wrote them. A null parcelable or
        // enum name fails the non-null assertion, and valueOf throws IllegalArgumentException for
        // a name with no matching constant.
        override fun createFromParcel(source: Parcel) = UIStaysSearchRequest(
            dates = source.readParcelable(UIStaysSearchRequest::class.java.classLoader)!!,
            location = source.readParcelable(UIStaysSearchRequest::class.java.classLoader)!!,
            ptc = source.readParcelable(UIStaysSearchRequest::class.java.classLoader)!!,
            deepLinkFilterState = source.readString(),
            crossSellId = source.readString(),
            pinnedResultId = source.readString(),
            target = SearchTarget.valueOf(source.readString()!!),
            pageType = PageSource.valueOf(source.readString()!!)
        )

        override fun newArray(size: Int) = arrayOfNulls<UIStaysSearchRequest>(size)
    }
}
