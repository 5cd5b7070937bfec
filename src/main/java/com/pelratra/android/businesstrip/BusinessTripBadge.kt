/*
 * A card view that inflates its badge layout into itself and styles itself from an approval state
 * passed to setViewModel. The elevation and outline change is posted to the view's message queue,
 * so it runs after the current pass. The data binding update runs at once.
 */
package com.pelratra.android.businesstrip

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewOutlineProvider
import androidx.databinding.DataBindingUtil
import com.google.android.material.card.MaterialCardView
import com.pelratra.android.appbase.R
import com.pelratra.android.appbase.databinding.BusinessTripBadgeBinding

class BusinessTripBadge @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    MaterialCardView(context, attrs, defStyleAttr) {

    private val binding: BusinessTripBadgeBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.business_trip_badge, this, true)

    fun setViewModel(viewModel: ApprovalBadgeState?) {
        // Pending approvals are drawn flat, without elevation or outline
        post {
            val isPending = viewModel?.approvalState?.isPending
            this.elevation = context.resources.getDimension(if (isPending == true) R.dimen.gap_zero else R.dimen.cardElevation)
            this.outlineProvider = if (isPending == true) null else ViewOutlineProvider.BACKGROUND
        }

        // A null model leaves the previous binding in place. executePendingBindings applies the
        // new model immediately rather than on the next frame.
        viewModel?.let {
            binding.setViewModel(it)
            binding.executePendingBindings()
        }
    }
}
