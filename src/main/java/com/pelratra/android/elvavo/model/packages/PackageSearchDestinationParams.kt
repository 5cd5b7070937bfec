/*
 * Carries the destination fields used to prefill the package search form, and lets them travel
 * through a Parcel. writeToParcel writes ten values in a fixed order, with locationType written as
 * its enum name. CREATOR reads them back in that order, so adding, removing or reordering a field
 * means changing both sides together. cheddarSearchFormName picks the label shown in the form.
 */
package com.pelratra.android.elvavo.model.packages

import android.os.Parcel
import android.os.Parcelable
import app.packagesearch.PackageDestinationType

/**
 * All of the values needed to prepopulate the package search form with the destination input prefilled.
 */
data class PackageSearchDestinationParams(
        val displayName: String,
        val shortDisplayName: String? = null,
        val searchFormPrimary: String,
        val searchFormSecondary: String? = null,
        val cityId: String? = null,
        val cityName: String? = null,
        val timeZoneId: String? = null,
        val airportApiCode: String? = null,
        val locationID: String,
        val locationType: PackageDestinationType
) : Parcelable {

    /**
     * The short name wins only when it is non-null and non-empty, so shortDisplayName "" with
     * searchFormPrimary "Paris" gives "Paris".
     */
    val cheddarSearchFormName: String
        get() = shortDisplayName?.takeIf { it.isNotEmpty() } ?: searchFormPrimary

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(displayName)
            writeString(shortDisplayName)
            writeString(searchFormPrimary)
            writeString(searchFormSecondary)
            writeString(cityId)
            writeString(cityName)
            writeString(timeZoneId)
            writeString(airportApiCode)
            writeString(locationID)
            // The enum is sent by name and restored with valueOf, so renaming a
            // PackageDestinationType constant makes createFromParcel throw for data parceled under
            // the old name.
            writeString(locationType.name)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PackageSearchDestinationParams> = object : Parcelable.Creator<PackageSearchDestinationParams> {
            override fun createFromParcel(source: Parcel): PackageSearchDestinationParams {
                return with(source) {
                    // The four non-null positions (displayName, searchFormPrimary, locationID and
                    // the type name) are asserted with !!, which holds because writeToParcel
                    // always writes non-null values there.
                    PackageSearchDestinationParams(
                            readString()!!,
                            readString(),
                            readString()!!,
                            readString(),
                            readString(),
                            readString(),
                            readString(),
                            readString(),
                            readString()!!,
                            PackageDestinationType.valueOf(readString()!!))
                }
            }

            override fun newArray(size: Int): Array<PackageSearchDestinationParams?> {
                return arrayOfNulls(size)
            }
        }
    }
}
