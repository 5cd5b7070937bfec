/*
 * Parcelable result of an alert modification, pairing a success flag with the alert id.
 */
package com.pelratra.android.pricealerts.ui.model

import android.os.Parcel
import android.os.Parcelable

data class ModifiedPriceAlertUiModel(val success: Boolean, val alertId: String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Written as an int flag and then the id. createFromParcel reads them in that order,
        // treats any nonzero flag as success, and throws on a null id.
        dest.writeInt((if (success) 1 else 0))
        dest.writeString(alertId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ModifiedPriceAlertUiModel> = object : Parcelable.Creator<ModifiedPriceAlertUiModel> {
            override fun createFromParcel(parcel: Parcel): ModifiedPriceAlertUiModel {
                return ModifiedPriceAlertUiModel(success = parcel.readInt() != 0, alertId = parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<ModifiedPriceAlertUiModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
