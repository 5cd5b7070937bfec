/*
 * Holds one fare family from a flight search response, filled from JSON through the Gson field
 * names, and flattens it to and from an Android Parcel. Equality and hashing look only at the
 * display name. writeToParcel and CREATOR must use the same order: code, display name, a feature
 * count followed by each feature in FareFamilyFeature's own parcel format, then a presence flag
 * for the provider indices followed by their count and values.
 */
package com.pelratra.android.elvavo.model.flight

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Represents a fare family parsed from the flight search response.
 */
data class FareFamily(

    /**
     * The fare family code provided by the service. May be null.
     */
    @SerializedName("code")
    val code: String? = null,

    /**
     * The user-facing string that represents the fare family.
     */
    @SerializedName("displayName")
    val displayName: String = "",

    /**
     * The features associated with this fare family.
     */
    @SerializedName("features")
    val features: List<FareFamilyFeature> = emptyList(),

    /**
     * Indexes of the providers associated with the fare family.
     */
    @SerializedName("providerIds")
    var providerIndices: List<Int>? = emptyList()
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Code, features and provider indices are ignored here, so two families with the same display
     * name but different codes are equal, and hashCode below uses the same single field so a hash
     * set keeps only one of them.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        val fareFamily = other as? FareFamily ?: return false

        // Fare families are considered equal when their display names match
        return fareFamily.displayName == displayName
    }

    override fun hashCode(): Int {
        return displayName.hashCode()
    }

    /**
     * Needs an exact match with the BASIC_ECONOMY constant, so a null code gives false.
     */
    fun isBasicEconomy(): Boolean {
        return code == BASIC_ECONOMY
    }

    override fun toString(): String {
        return "FareFamily(code=$code, displayName=$displayName, features=$features, providerIndices=$providerIndices)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(displayName)

        parcel.writeInt(features.size)
        for (feature in features) {
            feature.writeToParcel(parcel, flags)
        }

        // Copied to a local because the property is a var, so the null check and the loop see the
        // same list.
        val providers = providerIndices
        // A leading 0 or 1 tells a null list apart from an empty one: listOf(3, 5) writes 1, 2, 3,
        // 5, while null writes only 0.
        if (providers == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(providers.size)
            for (providerIndex in providers) {
                parcel.writeInt(providerIndex)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FareFamily> = object : Parcelable.Creator<FareFamily> {
            override fun createFromParcel(parcel: Parcel): FareFamily {
                val code: String? = parcel.readString()
                val displayName: String? = parcel.readString()

                val numFeatures: Int = parcel.readInt()
                val features = ArrayList<FareFamilyFeature>(numFeatures)
                repeat(numFeatures) {
                    // Each feature reads its own variable-length fields from the shared parcel, so
                    // this count must equal the one written by writeToParcel.
                    features.add(FareFamilyFeature.CREATOR.createFromParcel(parcel))
                }

                val providerIndices: ArrayList<Int>? = if (parcel.readInt() == 0) {
                    null
                } else {
                    val numProviders: Int = parcel.readInt()
                    val indices = ArrayList<Int>(numProviders)
                    repeat(numProviders) {
                        indices.add(parcel.readInt())
                    }
                    indices
                }

                // The !! throws if the parcel held a null string, but writeToParcel always writes
                // the non-nullable display name.
                return FareFamily(code, displayName!!, features, providerIndices)
            }

            override fun newArray(size: Int): Array<FareFamily?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Code that marks a basic economy fare family.
         */
        private const val BASIC_ECONOMY = "BASIC_ECONOMY"
    }
}
