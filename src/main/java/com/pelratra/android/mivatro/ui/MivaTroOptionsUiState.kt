/*
 * Holds one snapshot of the consent screen, with a busy flag and four consent flags, and lets
 * Android save and restore it through a Parcel. writeToParcel and createFromParcel must handle the
 * fields in the same order, because a Parcel stores values only by position.
 */
package com.pelratra.android.mivatro.ui

import android.os.Parcel
import android.os.Parcelable
import datecard.DateCardState

data class MivaTroOptionsUiState(
    val isWorking: Boolean = false,
    val isEssentialChecked: Boolean = false,
    val isFunctionalChecked: Boolean = false,
    val isAnalyticsChecked: Boolean = false,
    val isMarketingChecked: Boolean = false,
) : Parcelable, DateCardState {

    override fun describeContents(): Int = 0

    /**
     * Each Boolean is written as an int, 1 for true and 0 for false, in the order the constructor
     * declares the fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isWorking) 1 else 0)
        dest.writeInt(if (isEssentialChecked) 1 else 0)
        dest.writeInt(if (isFunctionalChecked) 1 else 0)
        dest.writeInt(if (isAnalyticsChecked) 1 else 0)
        dest.writeInt(if (isMarketingChecked) 1 else 0)
    }

    /**
     * {@link android.os.Parcelable.Creator} instantiation.
     */
    companion object CREATOR : Parcelable.Creator<MivaTroOptionsUiState> {

        /**
         * Reads the ints back in the order they were written, and any nonzero value counts as
         * true.
         */
        override fun createFromParcel(source: Parcel): MivaTroOptionsUiState {
            val isWorking = source.readInt() != 0
            val isEssentialChecked = source.readInt() != 0
            val isFunctionalChecked = source.readInt() != 0
            val isAnalyticsChecked = source.readInt() != 0
            val isMarketingChecked = source.readInt() != 0

            return MivaTroOptionsUiState(
                isWorking,
                isEssentialChecked,
                isFunctionalChecked,
                isAnalyticsChecked,
                isMarketingChecked,
            )
        }

        override fun newArray(size: Int): Array<MivaTroOptionsUiState?> = arrayOfNulls(size)
    }
}
