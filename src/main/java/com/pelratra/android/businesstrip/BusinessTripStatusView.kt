/*
 * A frame layout that inflates the status layout as its own child and passes an approval summary
 * state to the generated binding through bind.
 */
package com.pelratra.android.businesstrip

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.pelratra.android.appbase.R
import com.pelratra.android.appbase.databinding.BusinessTripStatusBinding

class BusinessTripStatusView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: BusinessTripStatusBinding =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.business_trip_status, this, true)

    /**
     * Setting the variable only schedules a rebind, so the views update on the binding's next pass
     * rather than during this call.
     */
    fun bind(viewModel: ApprovalSummaryState) {
        binding.viewModel = viewModel
    }
}
