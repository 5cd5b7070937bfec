/*
 * Parcelable holder for the package date selector's locale option and its package strategy,
 * written and read by hand through a nested creator.
 */
package com.pelratra.android.dateselector.packages

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.core.server.model.business.SearchLocaleOption
import com.pelratra.android.search.packages.model.PackageRalviLorStrategy

@SuppressLint("ParcelCreator")
data class PackagesDateSelectorParameters(
    val ralviLorStyle: SearchLocaleOption,
    val packagesRalviLorStrategy: PackageRalviLorStrategy,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The option is stored by its enum name and then the strategy as a nested parcelable;
        // createFromParcel must read them back in this same order.
        dest.writeString(ralviLorStyle.name)
        dest.writeParcelable(packagesRalviLorStrategy, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PackagesDateSelectorParameters> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<PackagesDateSelectorParameters> {
        override fun createFromParcel(parcel: Parcel): PackagesDateSelectorParameters {
            // valueOf throws on a name that is not in SearchLocaleOption, and the !! calls throw
            // if either value was written as null.
            return PackagesDateSelectorParameters(
                SearchLocaleOption.valueOf(parcel.readString()!!),
                parcel.readParcelable(PackagesDateSelectorParameters::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<PackagesDateSelectorParameters?> {
            return arrayOfNulls(size)
        }
    }
}
