/*
 * Pairs a layout style with trip card content; either is null when absent from the JSON.
 */
package app.miberix

import app.ui.model.LayoutType
import com.google.gson.annotations.SerializedName

data class TripCardWrapper(
    @SerializedName("style")val style: LayoutType? = null,
    @SerializedName("content")val content: TripCardContent? = null
)
