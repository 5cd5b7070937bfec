/*
 * Carries the packages date selector state through an Android Parcel, so it can be saved and
 * restored as one object. writeToParcel writes every field in a fixed order, and the nested
 * Creator reads them back in that same order to rebuild the instance. Booleans are stored as int 1
 * or 0. The nullable duration and the two original dates are each preceded by a 1/0 presence int.
 * Any change to field order or encoding must be made in both writeToParcel and createFromParcel,
 * or every later read is misaligned.
 */
package com.pelratra.android.dateselector

import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.dateselector.calendar.model.GermanRalviLorOptions
import com.pelratra.android.dateselector.packages.PackagesDateSelectorParameters
import com.pelratra.android.search.packages.model.PackageRalviLorStrategy

data class PackagesDateSelectorViewModelBundle(
    val dateSelectionParameters: PackagesDateSelectorParameters,
    val flexChecked: Boolean,
    val strategy: PackageRalviLorStrategy?,
    val hasDurationOption: Boolean,
    val selectedDuration: GermanRalviLorOptions?,
    override val startDate: Long,
    override val endDate: Long,
    override val singleDateSelection: Boolean,
    override val originalStartDate: Long?,
    override val originalEndDate: Long?,
    override val isA11YColorsEnabled: Boolean
) : DateSelectorViewModelBundle, Parcelable {
    /**
     * Returning 0 declares that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The parameters are written inline, with no class name or null marker, so they must be
        // non-null and are read back directly through PackagesDateSelectorParameters.CREATOR.
        dateSelectionParameters.writeToParcel(parcel, flags)
        parcel.writeInt((if (flexChecked) 1 else 0))
        // writeParcelable stores the class name with the value and also accepts null, so no
        // separate presence marker is needed for strategy.
        parcel.writeParcelable(strategy, flags)
        parcel.writeInt((if (hasDurationOption) 1 else 0))

        // Copying to a local lets the null check smart-cast, which the property itself does not
        // allow here.
        val selectedDuration = this.selectedDuration
        if (selectedDuration == null) {
            // With a null duration only the int 0 is written, so createFromParcel sees 0 and
            // returns null without reading any duration bytes.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            selectedDuration.writeToParcel(parcel, flags)
        }
        parcel.writeLong(startDate)
        parcel.writeLong(endDate)
        parcel.writeInt((if (singleDateSelection) 1 else 0))

        val originalStartDate = this.originalStartDate
        if (originalStartDate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // For example, originalStartDate null and originalEndDate 5 write the ints 0 and 1,
            // then the long 5.
            parcel.writeLong(originalStartDate)
        }

        val originalEndDate = this.originalEndDate
        if (originalEndDate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(originalEndDate)
        }

        // This is the last field written, so it must stay the last field read.
        parcel.writeInt((if (isA11YColorsEnabled) 1 else 0))
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PackagesDateSelectorViewModelBundle> =
            PackagesDateSelectorViewModelBundleCreator()
    }

    class PackagesDateSelectorViewModelBundleCreator :
        Parcelable.Creator<PackagesDateSelectorViewModelBundle> {
        override fun createFromParcel(parcel: Parcel): PackagesDateSelectorViewModelBundle {
            val dateSelectionParameters = PackagesDateSelectorParameters.CREATOR.createFromParcel(parcel)
            // Any non-zero int reads as true, which matches the 1/0 written.
            val flexChecked = parcel.readInt() != 0
            // This class's loader resolves the strategy's stored class name. The result is null
            // when null was written.
            val strategy: PackageRalviLorStrategy? = parcel.readParcelable(
                PackagesDateSelectorViewModelBundle::class.java.classLoader
            )
            val hasDurationOption = parcel.readInt() != 0
            val selectedDuration: GermanRalviLorOptions? = if (parcel.readInt() != 0) {
                GermanRalviLorOptions.CREATOR.createFromParcel(parcel)
            } else {
                null
            }
            val startDate = parcel.readLong()
            val endDate = parcel.readLong()
            val singleDateSelection = parcel.readInt() != 0

            val originalStartDate: Long? = if (parcel.readInt() != 0) {
                parcel.readLong()
            } else {
                null
            }

            val originalEndDate: Long? = if (parcel.readInt() != 0) {
                parcel.readLong()
            } else {
                null
            }
            val isA11YColorsEnabled = parcel.readInt() != 0

            return PackagesDateSelectorViewModelBundle(
                dateSelectionParameters,
                flexChecked,
                strategy,
                hasDurationOption,
                selectedDuration,
                startDate,
                endDate,
                singleDateSelection,
                originalStartDate,
                originalEndDate,
                isA11YColorsEnabled
            )
        }

        override fun newArray(size: Int): Array<PackagesDateSelectorViewModelBundle?> {
            return arrayOfNulls(size)
        }
    }
}
