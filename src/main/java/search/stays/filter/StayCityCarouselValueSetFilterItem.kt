/*
 * Describes one item of a city carousel filter as a kotlinx.serialization data class. Every
 * property has a default, so JSON that leaves out any key still decodes, with the default in its
 * place.
 */
package search.stays.filter

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import search.stays.response.DynamicPrice
import search.stays.response.DynamicUrl

/**
 * The JSON keys "hidden", "image" and "selected" are read into isHidden, imagePath and
 * valueFromServer. All other keys match their property names.
 */
@Serializable
data class StayCityCarouselValueSetFilterItem(

    @SerialName(value = "hidden")
    val isHidden: Boolean = false,
    val parentId: String? = null,
    val color: StayColor? = null,
    @SerialName(value = "image")
    val imagePath: String? = null,
    val price: DynamicPrice? = null,
    val count: Int? = null,
    val checked: ItemVisibilityStrategy? = null,
    val unchecked: ItemVisibilityStrategy? = null,
    val interactable: Boolean? = null,
    val disabled: Boolean? = null,
    val only: Boolean? = null,
    val defaultValue: Boolean = DEFAULT_DEFAULT_VALUE,
    @SerialName(value = "selected")
    val valueFromServer: Boolean = DEFAULT_VALUE_FROM_SERVER,
    val id: String? = null,
    val localizedDescription: String? = null,
    val displayValue: String = "",
    val photoUrl: DynamicUrl = DynamicUrl(),
    val mostPopular: Boolean? = null,
) {
    /**
     * Both constants are false, so an item sent without "defaultValue" or "selected" decodes as
     * false for each of them.
     */
    companion object {
        private const val DEFAULT_DEFAULT_VALUE: Boolean = false
        private const val DEFAULT_VALUE_FROM_SERVER: Boolean = false
    }
}
