/*
 * A LinearLayout that inflates the review details layout into itself and passes a
 * ReviewsSummaryViewModel and lifecycle owner to that binding.
 */
package com.pelratra.android.elvavo.results.details.hotel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import com.pelratra.android.databinding.HotelDetailsReviewDetailsBinding

class HotelDetailsReviewsInfoView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * attachToRoot is true, so the inflated layout becomes this view's children during
     * construction.
     */
    private val binding: HotelDetailsReviewDetailsBinding =
            HotelDetailsReviewDetailsBinding.inflate(LayoutInflater.from(context), this, true)

    fun setViewModel(viewModel: ReviewsSummaryViewModel, lifecycleOwner: LifecycleOwner) {
        binding.viewModel = viewModel
        // Without an owner, LiveData in the binding would not update the views.
        binding.lifecycleOwner = lifecycleOwner
    }
}
