package com.pelratra.android.elvavo.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.util.ParcelUtils

/**
 * Travel Policy status of a result provided by the server.
 *
 * @property isInPolicy      Whether the result is in or out of policy
 * @property policyOutcome   Short description of the policy status
 * @property policyExplanation Detailed text description of the policy status
 * @property requiresApproval Whether an approval is needed
 */
class TravelPolicy(
    @SerializedName("isInPolicy") val isInPolicy: Boolean,
    @SerializedName("policyOutcome") val policyOutcome: String,
    @SerializedName("policyExplanation") val policyExplanation: String? = null,
    @SerializedName("requiresApproval") val requiresApproval: Boolean,
) : Parcelable {

    /**
     * Out of policy, no approval needed, empty outcome, so isTravelPolicyInfoAvailable returns
     * false.
     */
    constructor() : this(
        isInPolicy = false,
        policyOutcome = "",
        policyExplanation = null,
        requiresApproval = false
    )

    /**
     * True only when both texts hold non-whitespace characters. An outcome without an explanation
     * still gives false.
     */
    fun isTravelPolicyInfoAvailable() =
        policyOutcome.isNotBlank() && !policyExplanation.isNullOrBlank()

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        ParcelUtils.writeBoolean(dest, isInPolicy)
        dest.writeString(policyOutcome)
        dest.writeString(policyExplanation)
        ParcelUtils.writeBoolean(dest, requiresApproval)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TravelPolicy> = object : Parcelable.Creator<TravelPolicy> {
            override fun createFromParcel(source: Parcel) = TravelPolicy(source)
            override fun newArray(size: Int) = arrayOfNulls<TravelPolicy>(size)
        }
    }

    /**
     * Field order must match writeToParcel. The outcome is always written from a non-null
     * property, so a null read throws.
     */
    constructor(parcel: Parcel) : this(
        ParcelUtils.readBoolean(parcel),
        parcel.readString()!!,
        parcel.readString(),
        ParcelUtils.readBoolean(parcel)
    )
}
