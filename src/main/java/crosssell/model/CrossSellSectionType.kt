/*
 * Section kinds, mapped by Gson from the JSON strings in SerializedName.
 */
package crosssell.model

import com.google.gson.annotations.SerializedName

enum class CrossSellSectionType {
    @SerializedName("hotelCategoriesSection")
    HOTEL_CATEGORIES_SECTION,

    @SerializedName("carSection")
    CAR_SECTION
}
