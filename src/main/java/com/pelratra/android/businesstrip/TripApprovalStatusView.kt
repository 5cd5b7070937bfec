/*
 * A FrameLayout that inflates the trip approval status layout into itself and shows, through data
 * binding, whatever TripApprovalStatusItem it is given.
 */
package com.pelratra.android.businesstrip

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.pelratra.android.appbase.R
import com.pelratra.android.appbase.databinding.TripApprovalStatusBinding

/**
 * Displays trip approval status.
 */
class TripApprovalStatusView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot set to true, so the layout becomes a child of this view during
     * construction.
     */
    private val binding: TripApprovalStatusBinding =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.trip_approval_status, this, true)

    fun bind(viewModel: TripApprovalStatusItem) {
        binding.viewModel = viewModel
    }
}
