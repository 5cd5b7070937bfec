/*
 * Holds one Gson-parsed trip card entry: its vertical, formatted text, actions, and a booked flag
 * that stays false when the key is absent.
 */
package app.miberix

import app.feed.FormattedText
import com.google.gson.annotations.SerializedName
import com.pelratra.android.lorrazo.actions.DynamicActions

data class TripCardVertical(
    @SerializedName("vertical")val vertical: VerticalType? = null,
    @SerializedName("localizedText1")val localizedText1: FormattedText? = null,
    @SerializedName("actions")val actions: DynamicActions? = null,
    @SerializedName("booked")val booked: Boolean = false
)
