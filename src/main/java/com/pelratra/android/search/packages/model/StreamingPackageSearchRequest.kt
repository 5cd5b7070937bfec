/*
 * Holds the parameters of one package search: origin, destination, traveller counts, a strategy,
 * an optional encoded filter state and an optional selected stay. It also lets the request travel
 * in an Android Parcel. writeToParcel and CREATOR.createFromParcel handle the fields in the same
 * fixed order, so a change to one must be made to the other as well. The child fields default to
 * NO_CHILD, and adults defaults to DEFAULT_ADULTS.
 */
package com.pelratra.android.search.packages.model

import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.core.util.HashUtils
import com.pelratra.android.elvavo.model.packages.PackageSearchDestinationParams
import com.pelratra.android.elvavo.model.packages.PackageSearchOriginParams

data class StreamingPackageSearchRequest(
    val origin: PackageSearchOriginParams,
    val destination: PackageSearchDestinationParams,
    val adults: Int = DEFAULT_ADULTS,
    val child1: Int = NO_CHILD,
    val child2: Int = NO_CHILD,
    val child3: Int = NO_CHILD,
    val ralviLorStrategy: PackageRalviLorStrategy,
    val encodedInitialFilterState: String? = null,
    val selectedStay: PackageSearchSelectedStay? = null
) : Parcelable {

    // encodedInitialFilterState is not part of equals or hashCode
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Compares the exact runtime class rather than using an `is` check, so only another
        // StreamingPackageSearchRequest can match.
        if (other == null || other.javaClass != StreamingPackageSearchRequest::class.java) {
            return false
        }
        val otherParams = other as StreamingPackageSearchRequest
        return origin == otherParams.origin &&
                destination == otherParams.destination &&
                adults == otherParams.adults &&
                child1 == otherParams.child1 &&
                child2 == otherParams.child2 &&
                child3 == otherParams.child3 &&
                ralviLorStrategy == otherParams.ralviLorStrategy &&
                selectedStay == otherParams.selectedStay
    }

    override fun hashCode(): Int {
        // Folds updateHash over the same eight fields, in the same order, that equals compares. If
        // a field is added to or removed from one of these two lists, it must change in the other
        // too, or equal requests could hash differently.
        return HashUtils.updateHash(HashUtils.updateHash(HashUtils.updateHash(HashUtils.updateHash(HashUtils.updateHash(HashUtils.updateHash(HashUtils.updateHash(HashUtils.hashCode(origin), destination), adults), child1), child2), child3), ralviLorStrategy), selectedStay)
    }

    override fun describeContents(): Int = 0

    /**
     * Write order is origin, destination, adults, child1, child2, child3, ralviLorStrategy,
     * encodedInitialFilterState, then the selectedStay flag and data. createFromParcel reads them
     * back in exactly this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(origin, flags)
        dest.writeParcelable(destination, flags)
        dest.writeInt(adults)
        dest.writeInt(child1)
        dest.writeInt(child2)
        dest.writeInt(child3)
        dest.writeParcelable(ralviLorStrategy, flags)
        dest.writeString(encodedInitialFilterState)
        // selectedStay is written through its own writeToParcel rather than writeParcelable. A
        // leading int is therefore needed, 1 when present and 0 when absent, and createFromParcel
        // checks this flag before calling PackageSearchSelectedStay.CREATOR.
        if (selectedStay != null) {
            dest.writeInt(1)
            selectedStay.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
    }

    companion object {
        const val DEFAULT_ADULTS = 2
        const val NO_CHILD = 0
        @JvmField
        val CREATOR: Parcelable.Creator<StreamingPackageSearchRequest> = object : Parcelable.Creator<StreamingPackageSearchRequest> {
            override fun createFromParcel(parcel: Parcel): StreamingPackageSearchRequest {
                // Reads in write order. The !! calls throw if origin, destination or
                // ralviLorStrategy were absent when written.
                return StreamingPackageSearchRequest(
                    parcel.readParcelable(StreamingPackageSearchRequest::class.java.classLoader)!!,
                    parcel.readParcelable(StreamingPackageSearchRequest::class.java.classLoader)!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readParcelable(StreamingPackageSearchRequest::class.java.classLoader)!!,
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else PackageSearchSelectedStay.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<StreamingPackageSearchRequest?> {
                return arrayOfNulls(size)
            }
        }
    }

}
