/*
 * Compound view that inflates its layout as a child of this FrameLayout and pushes a
 * TripPolicyViewModel into that binding when one is given.
 */
package com.pelratra.android.businesstrip

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.pelratra.android.appbase.R
import com.pelratra.android.appbase.databinding.TripApprovalBinding

class RequestTripApprovalView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: TripApprovalBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.request_trip_approval, this, true)

    /**
     * A null argument is ignored, which leaves any earlier view model bound.
     */
    fun setViewModel(viewModel: TripPolicyViewModel?) {
        viewModel?.let { bind(it) }
    }

    fun bind(viewModel: TripPolicyViewModel) {
        binding.setViewModel(viewModel)
        // Applies the bindings now rather than on the next frame.
        binding.executePendingBindings()
    }
}
