package com.pelratra.android.elvavo.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A dialog that a search response asks the app to show once over the results (for example entry
 * rules of the destination): a header icon, category, title, body, action text and its items.
 */
@Parcelize
data class SearchModal(
    @SerializedName("id")
    val id: String? = null,

    @SerializedName("iconUrl")
    val iconUrl: String? = null,

    @SerializedName("localizedCategory")
    val localizedCategory: String? = null,

    @SerializedName("localizedTitle")
    val localizedTitle: String? = null,

    @SerializedName("localizedBody")
    val localizedBody: String? = null,

    @SerializedName("localizedActionText")
    val localizedActionText: String? = null,

    @SerializedName("items")
    val items: List<Item>? = null,
) : Parcelable {

    @Parcelize
    data class Item(
        @SerializedName("localizedTitle")
        val localizedTitle: String? = null,

        @SerializedName("localizedBody")
        val localizedBody: String? = null,

        @SerializedName("imageUrl")
        val imageUrl: String? = null,

        @SerializedName("darkModeImageUrl")
        val darkModeImageUrl: String? = null,
    ) : Parcelable
}
