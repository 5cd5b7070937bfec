/*
 * Models one selectable value of a stay filter for kotlinx serialization. Every property has a
 * default, so JSON that lacks a key still decodes, giving an empty string, false or null. The JSON
 * keys selected, image and color map to properties with different names.
 */
package search.stays.filter

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import search.stays.response.DynamicPrice

/**
 * A selectable value of a stay filter, with optional icons, count, price and color.
 */
@Serializable
@SerialName("com.pelratra.android.search.hotels.data.remote.model.filter.StayValueSetFilterItem")
data class StayValueSetFilterItem(
    val displayValue: String = "",
    val localizedDescription: String? = null,
    val id: String? = null,
    @SerialName("selected") val valueFromServer: Boolean = DEFAULT_VALUE_FROM_SERVER,
    val defaultValue: Boolean = DEFAULT_DEFAULT_VALUE,
    val only: Boolean? = null,
    val disabled: Boolean? = null,
    val interactable: Boolean? = null,
    val checked: ItemVisibilityStrategy? = null,
    val unchecked: ItemVisibilityStrategy? = null,
    val count: Int? = null,
    val price: DynamicPrice? = null,
    @SerialName("image") val imagePath: String? = null,
    @SerialName("color") val ralviLorFilterColor: StayColor? = null,
    val parentId: String? = null,
    val hidden: Boolean? = null,
    val icon: String? = null,
) {

    companion object {
        /**
         * Used for valueFromServer when the selected key is absent, so such an item decodes as
         * unselected.
         */
        private const val DEFAULT_VALUE_FROM_SERVER = false
        /**
         * Used for defaultValue when its key is absent.
         */
        private const val DEFAULT_DEFAULT_VALUE = false
    }
}
