/*
 * Card variants that Gson maps from JSON strings.
 */
package app.ui.model

import com.google.gson.annotations.SerializedName

enum class CardVariant {
    @SerializedName("generic")
    GENERIC,
    @SerializedName("genericV2")
    GENERIC_V2,
    @SerializedName("button")
    BUTTON,
    /**
     * JSON "activities" maps here, unlike the name-matching strings above.
     */
    @SerializedName("activities")
    CLICK_CARD_CAROUSEL,
}
