/*
 * Lists the fuel policy codes that Gson maps by their exact wire strings; IrisCarFuelPolicy
 * carries one as its code.
 */
package app.iris.car

import com.google.gson.annotations.SerializedName

/**
 * Iris car fuel policy code.
 */
enum class FuelPolicyCode {
    @SerializedName("FULL_TO_FULL") FULL_TO_FULL,
    @SerializedName("FULL_TO_EMPTY") FULL_TO_EMPTY,
    @SerializedName("HALF_TO_HALF") HALF_TO_HALF,
    @SerializedName("HALF_TO_EMPTY") HALF_TO_EMPTY,
    @SerializedName("QUARTER_TO_QUARTER") QUARTER_TO_QUARTER,
    @SerializedName("EMPTY_TO_EMPTY") EMPTY_TO_EMPTY,
    @SerializedName("SAME_TO_SAME") SAME_TO_SAME,
    /**
     * Matched only by the literal string "UNKNOWN"; Gson's enum adapter returns null for unlisted
     * strings.
     */
    @SerializedName("UNKNOWN") UNKNOWN
}
