package com.pelratra.android.elvavo.results.details.hotel.preferred

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.pelratra.android.R
import com.pelratra.android.elvavo.model.hotel.modular.HotelModularResponse

/**
 * The introduction shown above the details of a stay with promoted details; gone for any other
 * stay.
 */
class HotelDetailsPreferredIntroView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.elvavo_hotels_details_preferred_intro_layout, this, true)
        visibility = GONE
    }

    fun readModularResponse(response: HotelModularResponse?) {
        visibility = if (response?.zensaRenDetails != null) VISIBLE else GONE
    }
}
