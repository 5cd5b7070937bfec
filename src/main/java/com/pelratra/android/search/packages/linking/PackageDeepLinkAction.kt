/*
 * Carries package search parameters as a deep link action and parcels them by hand. writeToParcel
 * and createFromParcel must handle the fields in exactly the same order, so adding, removing or
 * reordering a field needs the same change on both sides. Nullable Ints and the enum are written
 * behind a presence flag. Strings use Parcel's own null handling, and dates go through Java
 * serialization.
 */
package com.pelratra.android.search.packages.linking

import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.core.deeplink.DeepLinkAction
import app.packagesearch.PackageDestinationType
import java.time.LocalDate

data class PackageDeepLinkAction(
    val originName: String? = null,
    val destinationName: String? = null,
    val destinationLocationId: String? = null,
    val destinationLocationType: PackageDestinationType? = null,
    val adults: Int? = null,
    val startDate: LocalDate? = null,
    val endDate: LocalDate? = null,
    val duration: String? = null,
    val filterState: String? = null,
    val child1: Int? = null,
    val child2: Int? = null,
    val child3: Int? = null,
    val selectedStayName: String? = null,
    val selectedStayId: String? = null,
) : DeepLinkAction {
    /**
     * Returns 0 because no special objects, such as file descriptors, are written.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(originName)
            writeString(destinationName)
            writeString(destinationLocationId)
            // Nullable values are preceded by a presence flag (0 = null, 1 = present)
            if (destinationLocationType == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The enum is stored by name. On reading, valueOf throws if the name is not a
                // PackageDestinationType constant.
                writeString(destinationLocationType.name)
            }
            if (adults == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(adults)
            }
            // LocalDate is Serializable, so a null or present date is written without a separate
            // flag.
            writeSerializable(startDate)
            writeSerializable(endDate)
            writeString(duration)
            writeString(filterState)
            if (child1 == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(child1)
            }
            if (child2 == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(child2)
            }
            if (child3 == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(child3)
            }
            writeString(selectedStayName)
            writeString(selectedStayId)
        }
    }

    class Creator : Parcelable.Creator<PackageDeepLinkAction> {
        /**
         * Each flagged field reads its flag first and then reads the value only when the flag is
         * not 0. For example, adults = 2 was written as the ints 1 and 2.
         */
        override fun createFromParcel(source: Parcel) = with(source) {
            PackageDeepLinkAction(
                originName = readString(),
                destinationName = readString(),
                destinationLocationId = readString(),
                destinationLocationType = if (readInt() == 0) null else PackageDestinationType.valueOf(readString()!!),
                adults = if (readInt() == 0) null else readInt(),
                startDate = readSerializable() as LocalDate?,
                endDate = readSerializable() as LocalDate?,
                duration = readString(),
                filterState = readString(),
                child1 = if (readInt() == 0) null else readInt(),
                child2 = if (readInt() == 0) null else readInt(),
                child3 = if (readInt() == 0) null else readInt(),
                selectedStayName = readString(),
                selectedStayId = readString(),
            )
        }

        /**
         * Returns an array of nulls of the requested size, as Parcelable.Creator expects.
         */
        override fun newArray(size: Int) = arrayOfNulls<PackageDeepLinkAction>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PackageDeepLinkAction> = Creator()
    }
}
