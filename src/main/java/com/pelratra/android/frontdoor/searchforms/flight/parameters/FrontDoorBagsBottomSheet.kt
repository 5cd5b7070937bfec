/*
 * Shows a bottom sheet where the user picks carry-on and checked bag counts for the flight search
 * form. The sheet's own BaggageCountViewModel drives the bound layout. It is seeded from the
 * counts held by the activity-scoped FlightSearchFormViewModel. A plain close command only
 * dismisses the sheet. A selection command first writes both counts back to the shared form view
 * model, then dismisses.
 */
package com.pelratra.android.frontdoor.searchforms.flight.parameters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelratra.android.common.view.BaseBottomSheetDialogFragment
import com.pelratra.android.databinding.FrontDoorBagsBottomSheetBinding
import com.pelratra.android.frontdoor.searchforms.flight.FlightSearchFormViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class FrontDoorBagsBottomSheet : BaseBottomSheetDialogFragment() {

    private var _binding: FrontDoorBagsBottomSheetBinding? = null
    private val binding: FrontDoorBagsBottomSheetBinding
        get() = requireNotNull(_binding) { "This property is only valid between onCreateView and onDestroyView." }

    private val viewModel by viewModel<BaggageCountViewModel>()

    // Shared with the hosting activity's search form
    private val flightSearchViewModel by activityViewModel<FlightSearchFormViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FrontDoorBagsBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the view hierarchy be released, because the fragment can
        // outlive its view.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // With a lifecycle owner set, LiveData bound in the layout updates the views.
            this.lifecycleOwner = viewLifecycleOwner
            this.viewModel = this@FrontDoorBagsBottomSheet.viewModel
        }
        viewModel.apply {
            closeDialogCommand.observe(viewLifecycleOwner) {
                dismissAllowingStateLoss()
            }
            // The payload destructures as carry-on count first, then checked count, matching
            // updateBasCount's argument order.
            closeDialogWithSelectedBagsCommand.observe(viewLifecycleOwner) { (carryOnBagsCount, checkedBagsCount) ->
                flightSearchViewModel.updateBasCount(carryOnBagsCount, checkedBagsCount)
                dismissAllowingStateLoss()
            }
            // Seeding runs only after both observers are registered on the view lifecycle.
            init(flightSearchViewModel.carryOnBagsCount, flightSearchViewModel.checkedBagsCount)
        }
    }
}
