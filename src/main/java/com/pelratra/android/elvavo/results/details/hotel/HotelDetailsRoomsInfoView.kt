/*
 * A LinearLayout that inflates the room details layout into itself and passes a
 * GuestAndBedViewModel and lifecycle owner to that binding.
 */
package com.pelratra.android.elvavo.results.details.hotel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import com.pelratra.android.databinding.HotelRoomsDetailsBinding

class HotelDetailsRoomsInfoView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * attachToRoot is true, so the layout is added as this view's children during construction.
     */
    private val binding: HotelRoomsDetailsBinding =
            HotelRoomsDetailsBinding.inflate(LayoutInflater.from(context), this, true)

    fun setViewModel(viewModel: GuestAndBedViewModel, lifecycleOwner: LifecycleOwner) {
        binding.viewModel = viewModel
        // The owner lets the binding observe LiveData in the view model.
        binding.lifecycleOwner = lifecycleOwner
    }
}
