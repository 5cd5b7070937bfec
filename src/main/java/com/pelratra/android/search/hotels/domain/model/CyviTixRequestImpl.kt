/*
 * Holds one stays search request and flattens it into an Android Parcel and back. writeToParcel
 * writes the fields in a fixed order and ParcelCreator reads them in that same order, so any added
 * or reordered field must change in both places. Equality and hashing look at four fields only, so
 * two requests that differ just in target, pageType, crossSellId or deepLinkFilterState count as
 * equal.
 */
package com.pelratra.android.search.hotels.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.search.hotels.model.HotelSearchRequestDates
import com.pelratra.android.search.hotels.model.HotelSearchRequestPTC
import com.pelratra.android.search.hotels.model.SearchTarget
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation
import java.util.Objects
import search.results2.PageSource

data class CyviTixRequestImpl(
        override val location: StaysSearchRequestLocation,
        override val dates: HotelSearchRequestDates,
        override val ptc: HotelSearchRequestPTC,
        override val deepLinkFilterState: String?,
        override val crossSellId: String?,
        override val target: SearchTarget,
        override val pinnedResultId: String?,
        override val pageType: PageSource,
) : StaysSearchRequest {

    /**
     * Reports no special contents such as file descriptors, as the Parcelable contract expects for
     * plain data.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Only location, dates, travelers and the pinned result take part in equality
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Comparing exact runtime classes also returns false for null, since other?.javaClass is
        // then null.
        if (CyviTixRequestImpl::class.java != other?.javaClass) {
            return false
        }
        other as CyviTixRequestImpl
        return location == other.location && dates == other.dates
                && ptc == other.ptc && pinnedResultId == other.pinnedResultId
    }

    /**
     * Hashes the same four fields that equals compares, so equal requests always share a hash
     * code.
     */
    override fun hashCode(): Int {
        return Objects.hash(location, dates, ptc, pinnedResultId)
    }

    /**
     * target and pageType are written by enum constant name, and createFromParcel turns them back
     * with valueOf, which throws for a name the enum does not have.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(location, flags)
        dest.writeParcelable(dates, flags)
        dest.writeParcelable(ptc, flags)
        dest.writeString(deepLinkFilterState)
        dest.writeString(crossSellId)
        dest.writeString(target.name)
        dest.writeString(pinnedResultId)
        dest.writeString(pageType.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CyviTixRequestImpl> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<CyviTixRequestImpl> {
        override fun createFromParcel(parcel: Parcel): CyviTixRequestImpl {
            // The !! on the three parcelables and on both enum names makes this throw if null was
            // written for any of them, and this class's loader resolves the parcelable types.
            return CyviTixRequestImpl(
                    location = parcel.readParcelable<StaysSearchRequestLocation>(CyviTixRequestImpl::class.java.getClassLoader())!!,
                    dates = parcel.readParcelable<HotelSearchRequestDates?>(CyviTixRequestImpl::class.java.getClassLoader())!!,
                    ptc = parcel.readParcelable<HotelSearchRequestPTC?>(CyviTixRequestImpl::class.java.getClassLoader())!!,
                    deepLinkFilterState = parcel.readString(),
                    crossSellId = parcel.readString(),
                    target = SearchTarget.valueOf(parcel.readString()!!),
                    pinnedResultId = parcel.readString(),
                    pageType = PageSource.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<CyviTixRequestImpl?> {
            return arrayOfNulls<CyviTixRequestImpl>(size)
        }
    }
}
