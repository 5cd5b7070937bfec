/*
 * An airline policy is a header and an optional item list, with JSON field names set by Gson
 * annotations and a hand-written Parcelable. The writer and the creator must agree on the parcel
 * order: header, then presence flag, then size, then each item's own fields.
 */
package com.pelratra.android.elvavo.model.flight

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class AirlinePolicy(
    header: String?,
    policies: List<AirlinePolicyItem>?
) : Parcelable {

    @SerializedName("header")
    val header: String? = header

    @SerializedName("policies")
    val policies: List<AirlinePolicyItem>? = policies

    /**
     * With this constructor, both fields stay null.
     */
    constructor() : this(null, null)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(header)
        // A presence flag precedes the list so that null can be restored
        policies?.let {
            dest.writeInt(1)
            // For example, two items write 1, then 2, then each item's three strings.
            dest.writeInt(policies.size)
            for (p in policies) {
                p.writeToParcel(dest, flags)
            }
        } ?: dest.writeInt(0)
    }

    class AirlinePolicyCreator : Parcelable.Creator<AirlinePolicy> {
        override fun createFromParcel(src: Parcel): AirlinePolicy {
            val header = src.readString()
            // A 0 flag restores null. An empty list writes 1, 0 and comes back as an empty list,
            // not null.
            val policies = if (src.readInt() == 0) null else {
                val size = src.readInt()
                ArrayList<AirlinePolicyItem>(size).apply {
                    for (i in 0 until size) {
                        add(AirlinePolicyItem.CREATOR.createFromParcel(src))
                    }
                }
            }
            return AirlinePolicy(header, policies)
        }

        override fun newArray(size: Int) = arrayOfNulls<AirlinePolicy?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AirlinePolicy> = AirlinePolicyCreator()
    }
}
