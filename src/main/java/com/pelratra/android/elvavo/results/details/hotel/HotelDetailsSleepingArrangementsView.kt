/*
 * A LinearLayout that shows sleeping arrangements through a data-binding layout inflated into
 * itself. Callers can pass a ready SleepingArrangementsViewModel, or pass a modular hotel response
 * that readModularResponse wraps in a new view model before binding it with the same lifecycle
 * owner.
 */
package com.pelratra.android.elvavo.results.details.hotel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import com.pelratra.android.databinding.HotelDetailsSleepingArrangementsViewBinding
import com.pelratra.android.elvavo.model.hotel.modular.HotelModularResponse

class HotelDetailsSleepingArrangementsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = HotelDetailsSleepingArrangementsViewBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )
    /**
     * The response may be null and is handed unchanged to the SleepingArrangementsViewModel
     * constructor, and each call replaces the bound view model.
     */
    fun readModularResponse(response: HotelModularResponse?, viewLifecycleOwner: LifecycleOwner) {
        setViewModel(SleepingArrangementsViewModel(response), viewLifecycleOwner)
    }

    fun setViewModel(viewModel: SleepingArrangementsViewModel, lifecycleOwner: LifecycleOwner) {
        binding.viewModel = viewModel
        binding.lifecycleOwner = lifecycleOwner
    }
}
