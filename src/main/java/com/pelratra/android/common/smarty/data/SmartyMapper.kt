/*
 * Turns smarty search results into SmartyItem values for hotels, brands and brand groups;
 * SmartyRepository passes each API result through map and drops the nulls.
 */
package com.pelratra.android.common.smarty.data

import com.pelratra.android.smarty.model.SmartyResultBase
import com.pelratra.android.smarty.model.SmartyResultHotel
import com.pelratra.android.smarty.model.SmartyResultHotelBrand
import com.pelratra.android.smarty.model.SmartyResultHotelBrandGroup
import smartyitem.SmartyItem

class SmartyMapper {
    fun map(result: SmartyResultBase): SmartyItem? {
        // Missing ids or names become empty strings instead of dropping the item, and any other
        // result subtype returns null.
        return when (result) {
            is SmartyResultHotel -> SmartyItem.Hotel(
                id = result.hotelId ?: "",
                title = result.hotelName ?: "",
            )

            is SmartyResultHotelBrand -> SmartyItem.Brand(
                id = result.brandId ?: "",
                title = result.shortDisplayName ?: "",
            )

            is SmartyResultHotelBrandGroup -> SmartyItem.BrandGroup(
                id = result.brandGroupId ?: "",
                title = result.shortDisplayName ?: "",
            )

            else -> null
        }
    }
}
