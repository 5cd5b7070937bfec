/*
 * Shows a bottom sheet for choosing the cabin class of the flight search. A screen-scoped
 * CabinClassViewModel backs the bound layout and starts from the cabin class held by the
 * activity-scoped FlightSearchFormViewModel. A plain close command only dismisses the sheet. A
 * selection command pushes the chosen class into the shared form view model before dismissing.
 * Both observers are tied to the view lifecycle, so they stop when the view is destroyed.
 */
package com.pelratra.android.frontdoor.searchforms.flight.parameters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelratra.android.common.view.BaseBottomSheetDialogFragment
import com.pelratra.android.databinding.FrontDoorCabinClassBottomSheetBinding
import com.pelratra.android.frontdoor.searchforms.flight.FlightSearchFormViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class FrontDoorCabinClassBottomSheet : BaseBottomSheetDialogFragment() {

    private var _binding: FrontDoorCabinClassBottomSheetBinding? = null
    private val binding: FrontDoorCabinClassBottomSheetBinding
        get() = requireNotNull(_binding) { "This property is only valid between onCreateView and onDestroyView." }

    private val viewModel by viewModel<CabinClassViewModel>()

    // Shared with the hosting activity's search form
    private val flightSearchViewModel by activityViewModel<FlightSearchFormViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FrontDoorCabinClassBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released here because the fragment instance may outlive its view.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // Lets LiveData expressions in the layout refresh the views.
            this.lifecycleOwner = viewLifecycleOwner
            this.viewModel = this@FrontDoorCabinClassBottomSheet.viewModel
        }
        viewModel.apply {
            closeDialogCommand.observe(viewLifecycleOwner) {
                dismissAllowingStateLoss()
            }
            // The double-bang throws if the command ever emits a null cabin class.
            closeDialogWithSelectedCabinClassCommand.observe(viewLifecycleOwner) { cabinClass ->
                flightSearchViewModel.updateCabinClass(cabinClass!!)
                dismissAllowingStateLoss()
            }
            // Setting the class after the observers exist keeps the starting selection in step
            // with the form.
            setCabinClass(flightSearchViewModel.cabinClass)
        }
    }
}
