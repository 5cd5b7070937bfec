/*
 * Pairs a message text with an optional BadgeTextType and carries both across an Android Parcel,
 * where writeToParcel and CREATOR keep the same order: message first, then the type flag and name.
 */
package com.pelratra.android.elvavo.model.flight

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A savings message together with its type.
 */
data class SavingsMessage(
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("type")
    val savingsMessageType: BadgeTextType? = null,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SavingsMessage> {
            override fun createFromParcel(parcel: Parcel): SavingsMessage {
                return SavingsMessage(
                    message = parcel.readString(),
                    savingsMessageType = if (parcel.readInt() == 0) null else BadgeTextType.valueOf(parcel.readString()!!),
                )
            }

            override fun newArray(size: Int): Array<SavingsMessage?> = arrayOfNulls<SavingsMessage>(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(message)

        // A 0 flag marks a missing type; otherwise 1 and the enum name follow, which
        // createFromParcel maps back with valueOf, so renaming a constant makes reading a parcel
        // that holds the old name throw.
        if (savingsMessageType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            writeString(savingsMessageType.name)
        }
    }
}
