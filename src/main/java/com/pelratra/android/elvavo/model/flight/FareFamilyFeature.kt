/*
 * Describes one feature of a fare family: how it is included, the text shown for it and the fare
 * attribute it concerns, with the enums read from JSON strings by Gson. Helper predicates decide
 * display and cost: a feature is shown only when its type is non-null and not UNKNOWN, and counts
 * as paid for EXTRA_CHARGE or FEE. The parcel format is a presence flag and the enum name for the
 * type, then the nullable text, then a presence flag and the enum name for the attribute.
 * FareFamily embeds this format inside its own parcel.
 */
package com.pelratra.android.elvavo.model.flight

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Represents a feature of a fare family.
 */
data class FareFamilyFeature(

        /**
         * The feature type, or null when the type is not supported.
         */
        @SerializedName("type")
        val featureType: FeatureType? = null,

        /**
         * The user-facing string that represents the feature
         */
        @SerializedName("description")
        val displayText: String? = "",

        /**
         * The fare attribute associated with this feature
         */
        @SerializedName("fareAttribute")
        val fareAttribute: FareAttribute? = null
) : Parcelable {

    /**
     * Each serialized name matches its constant's name, so the JSON value and the name stored in a
     * parcel are the same text.
     */
    enum class FeatureType {
        @SerializedName("EXCLUDED")
        EXCLUDED,

        @SerializedName("INCLUDED")
        INCLUDED,

        @SerializedName("EXTRA_CHARGE")
        EXTRA_CHARGE,

        @SerializedName("FEE")
        FEE,

        @SerializedName("UNKNOWN")
        UNKNOWN,

        @SerializedName("UNAVAILABLE")
        UNAVAILABLE,

        @SerializedName("FLEXIBLE")
        FLEXIBLE
    }

    /**
     * The serialized names match the constant names, as in FeatureType.
     */
    enum class FareAttribute {
        @SerializedName("CARRYON_BAG")
        CARRYON_BAG,

        @SerializedName("CHECKED_BAG")
        CHECKED_BAG,

        @SerializedName("SEAT_SELECTION")
        SEAT_SELECTION,

        @SerializedName("LEGROOM")
        LEGROOM,

        @SerializedName("CHANGE")
        CHANGE,

        @SerializedName("REFUNDABLE")
        REFUNDABLE,

        @SerializedName("OTHER")
        OTHER
    }

    /**
     * A feature is supported when it has a feature type.
     */
    fun isSupported(): Boolean = (featureType != null)

    /**
     * Features that are unsupported or of unknown type are not displayed.
     */
    fun shouldDisplayFeature(): Boolean = isSupported() && !isUnknown()

    override fun describeContents(): Int = 0

    /**
     * All three fields take part here, unlike FareFamily, whose equality uses only the display
     * name.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is FareFamilyFeature) return false

        if (featureType != other.featureType) return false

        if (displayText != other.displayText) return false

        return fareAttribute == other.fareAttribute
    }

    fun hasFareAttribute(): Boolean = fareAttribute != null

    /**
     * Null fields count as 0, so a feature with all three fields null hashes to 0; the same three
     * fields as equals are used, which keeps the two consistent.
     */
    override fun hashCode(): Int {
        var result = featureType?.hashCode() ?: 0

        result = (31 * result) + (displayText?.hashCode() ?: 0)

        return (31 * result) + (fareAttribute?.hashCode() ?: 0)
    }

    /**
     * Null, INCLUDED, FLEXIBLE and the other types give false.
     */
    fun isPaid(): Boolean = (featureType == FeatureType.EXTRA_CHARGE) || (featureType == FeatureType.FEE)

    fun isUnknown(): Boolean = (featureType == FeatureType.UNKNOWN)

    override fun toString(): String {
        return "FareFamilyFeature(featureType=$featureType, displayText=$displayText, fareAttribute=$fareAttribute)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Copied to a local so the smart cast holds for the read-only property when reading its
        // name.
        val activeFeatureType = featureType
        if (activeFeatureType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The constant's name is stored so that createFromParcel can restore it with valueOf,
            // which needs an exact match.
            parcel.writeString(activeFeatureType.name)
        }

        parcel.writeString(displayText)

        val activeFareAttribute = fareAttribute
        if (activeFareAttribute == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(activeFareAttribute.name)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FareFamilyFeature> = object : Parcelable.Creator<FareFamilyFeature> {
            override fun createFromParcel(parcel: Parcel): FareFamilyFeature {
                // The arguments are evaluated in the written order because each read takes the
                // next value from the parcel; the !! relies on a name always following a flag of
                // 1.
                return FareFamilyFeature(
                        featureType = if (parcel.readInt() == 0) null else FeatureType.valueOf(parcel.readString()!!),
                        displayText = parcel.readString(),
                        fareAttribute = if (parcel.readInt() == 0) null else FareAttribute.valueOf(parcel.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<FareFamilyFeature?> {
                return arrayOfNulls(size)
            }
        }
    }
}
