/*
 * Shows a guest-count picker as a bottom sheet for the inline stays search. It reads the current
 * guest data from the activity-scoped InlineStaysViewModel and passes it to its own
 * HotelGuestsViewModel. When that view model emits a close result, the sheet passes the result
 * back to the shared view model and dismisses itself. The shared view model must hold guest data
 * before the sheet opens.
 */
package com.pelratra.android.elvavo.params.inline

import action.bindTo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelratra.android.common.view.BaseBottomSheetDialogFragment
import com.pelratra.android.databinding.FrontDoorGuestsBottomSheetBinding
import com.pelratra.android.frontdoor.searchforms.hotel.parameters.HotelGuestsViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Hotel inline version of the guest bottom sheet
 */
class InlineGuestsBottomSheet : BaseBottomSheetDialogFragment() {
    private val viewModel by viewModel<HotelGuestsViewModel>()
    /**
     * Scoped to the activity, so this instance is the one that set ptcData before the sheet opened
     * and that receives the result.
     */
    private val staysViewModel by activityViewModel<InlineStaysViewModel>()

    /**
     * Non-null only from onCreateView until onDestroyView, so the fragment does not keep the view
     * hierarchy after its view is gone.
     */
    private var binding: FrontDoorGuestsBottomSheetBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FrontDoorGuestsBottomSheetBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = requireNotNull(this.binding) {
            "This property is only valid between onCreateView and onDestroyView."
        }
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        viewModel.action.bindTo(this)

        // A null result skips the update but still dismisses the sheet. The state-loss variant
        // lets the dismiss go through even after state is saved.
        viewModel.closeDialogWithResult.observe(viewLifecycleOwner, {
            it?.let(staysViewModel::changedPtcData)
            dismissAllowingStateLoss()
        })

        // Throws IllegalArgumentException if the sheet is shown without going through
        // openInlineGuestsBottomSheet.
        val ptcData = requireNotNull(staysViewModel.ptcData) {
            "ptc data needs to be initialized before opening this dialog"
        }
        viewModel.setHotelPTCData(ptcData)
    }
}
