package com.pelratra.android.elvavo.results.details.hotel.preferred

import com.pelratra.android.elvavo.model.hotel.modular.HotelModularResponse
import com.pelratra.android.search.details.stays.ui.model.StaysDetailsAmenityModel
import mappers.AmenityItemMapper

/**
 * The promoted stay's top amenities: the amenities the stay offers, shown only for a stay with
 * promoted details.
 */
class HotelDetailsTopAmenitiesViewModel(response: HotelModularResponse?, val hotelId: String?) {

    val amenities: List<StaysDetailsAmenityModel> =
        if (response?.zensaRenDetails == null) {
            emptyList()
        } else {
            response.amenities.orEmpty().filter { it.isAvailable }.map { AmenityItemMapper.toItemModel(it) }
        }

    val isVisible: Boolean
        get() = amenities.isNotEmpty()
}
