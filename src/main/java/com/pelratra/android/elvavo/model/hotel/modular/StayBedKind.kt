/*
 * Maps the bed-type keys used by the Stay API to enum constants, each carrying its key and a
 * drawable icon id. Gson matches JSON values through the SerializedName annotations, and
 * fromApiKey does the same lookup by hand for raw strings.
 */
package com.pelratra.android.elvavo.model.hotel.modular

import androidx.annotation.DrawableRes
import com.google.gson.annotations.SerializedName
import com.pelratra.android.R

enum class StayBedKind(val id: String, @DrawableRes val icon: Int) {
    @SerializedName("king")
    KING("king", R.drawable.ic_bed_king_elevation),
    @SerializedName("queen")
    QUEEN("queen", R.drawable.ic_bed_double_elevation),
    @SerializedName("double")
    DOUBLE("double", R.drawable.ic_bed_double_elevation),
    @SerializedName("twin")
    TWIN("twin", R.drawable.ic_bed_twin_elevation),
    @SerializedName("sofa")
    SOFA("sofa", R.drawable.ic_bed_sofa_elevation),
    @SerializedName("bunk")
    BUNK("bunk", R.drawable.ic_bed_bunk_elevation),
    @SerializedName("noBedType")
    NO_BED_TYPE("noBedType", -1),
    @SerializedName("murphy")
    MURPHY("murphy", R.drawable.ic_bed_murphy_elevation);

    companion object {

        @JvmStatic
        fun fromApiKey(key: String): StayBedKind? {
            // A linear scan with exact, case-sensitive matching: "King" or an unknown key falls
            // through and returns null.
            StayBedKind.values().forEach { if (it.id == key) return it }
            return null
        }

    }
}
