/*
 * Builds a HotelDetailsTopAmenitiesViewModel from each response, binds it to the inflated layout,
 * passes its amenity list to a horizontal carousel adapter, and shows the view only when that list
 * is not empty. Each readModularResponse call replaces the bound model and the submitted list.
 */
package com.pelratra.android.elvavo.results.details.hotel.preferred

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelratra.android.databinding.HotelDetailsTopAmenitiesBinding
import com.pelratra.android.elvavo.model.hotel.modular.HotelModularResponse
import com.pelratra.android.search.details.stays.ui.AmenitiesAdapter

/**
 * The details summary's carousel of the promoted stay's top amenities; gone for any other stay.
 */
class HotelDetailsTopAmenitiesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    /**
     * attachToRoot is true, so the layout's views become children of this LinearLayout.
     */
    private val binding = HotelDetailsTopAmenitiesBinding.inflate(LayoutInflater.from(context), this, true)
    private val adapter = AmenitiesAdapter()

    init {
        orientation = VERTICAL
        binding.topAmenitiesCarousel.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.topAmenitiesCarousel.adapter = adapter
        // The view starts hidden so nothing shows before the first response arrives.
        visibility = GONE
    }

    fun readModularResponse(response: HotelModularResponse?, hotelId: String?) {
        val viewModel = HotelDetailsTopAmenitiesViewModel(response, hotelId)
        binding.viewModel = viewModel
        adapter.submitList(viewModel.amenities)
        // For example, a response without promoted details gives an empty list, so the view is set
        // to GONE.
        visibility = if (viewModel.isVisible) VISIBLE else GONE
    }
}
