/*
 * Secondary item data: description, badges, extra text and a price-alert toggle. JSON key
 * localizedText1 fills fallbackActionDescription, so renaming the property keeps parsing but
 * changing the key breaks it.
 */
package lorrazo.list

import app.ui.model.ListBadgeItem
import com.google.gson.annotations.SerializedName

data class ListItemDetail(
            @SerializedName("localizedDescription") val localizedDescription: String? = null,
            @SerializedName("badges") val badges: List<ListBadgeItem>? = emptyList(),
            @SerializedName("localizedText1") val fallbackActionDescription: ListItemDetailLocalizedText? = null,
            @SerializedName("priceAlertToggle") val priceAlertToggle: ListItemDetailPriceAlertToggle? = null
)
