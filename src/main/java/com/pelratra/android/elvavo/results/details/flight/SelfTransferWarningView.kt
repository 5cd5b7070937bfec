/*
 * Horizontal padded banner that shows or hides itself from a view model's isVisible LiveData and
 * opens the self-transfer warning dialog on tap. bind must run first, because it installs the
 * observer and the view model. configure then writes into that LiveData whether the flight details
 * response is a self-transfer, and that value drives visibility.
 */
package com.pelratra.android.elvavo.results.details.flight

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import com.pelratra.android.R
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.databinding.SelfTransferWarningViewBinding
import com.pelratra.android.elvavo.model.flight.FlightDetailsResponse
import com.pelratra.android.elvavo.model.flight.isSelfTransfer

class SelfTransferWarningView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {
    val binding: SelfTransferWarningViewBinding = SelfTransferWarningViewBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    init {
        orientation = HORIZONTAL
        val padding = context.resources.getDimensionPixelSize(R.dimen.gap_base)
        setPadding(padding, padding, padding, padding)

        setOnClickListener { showDialog() }
    }

    /**
     * Null when the context cannot be cast to a BaseActivity, in which case showDialog does
     * nothing.
     */
    private fun getActivity(): BaseActivity? = ContextUtils.castContextTo(context, BaseActivity::class.java)

    private fun shouldDisplay(display: Boolean) {
        visibility = if (display) VISIBLE else GONE
    }

    private fun showDialog() {
        val activity = getActivity()

        if (activity != null) {
            SelfTransferWarningDialog()
                .show(activity.supportFragmentManager, SelfTransferWarningDialog.TAG)
        }
    }

    /**
     * The observer is tied to the owner's lifecycle, so visibility updates stop once the owner is
     * destroyed.
     */
    fun bind(lifecycleOwner: LifecycleOwner, viewModel: BagsVisibilityViewModel) {
        viewModel.isVisible.observe(lifecycleOwner) { shouldDisplay(it) }
        binding.lifecycleOwner = lifecycleOwner
        binding.viewModel = viewModel
    }

    fun configure(flightDetailsResponse: FlightDetailsResponse) {
        // Before bind the view model is null and this call does nothing.
        binding.viewModel?.isVisible?.value = flightDetailsResponse.isSelfTransfer
    }
}
