/*
 * Shows a bottom sheet for editing the transportation-type filter of a flight search. It binds its
 * own TransportationTypeViewModel to the inflated layout and seeds it from the activity-scoped
 * FlightSearchFormViewModel's current selection. On done it writes the chosen key-to-title map
 * back to that shared view model and dismisses. On cancel it only dismisses.
 */
package com.pelratra.android.frontdoor.searchforms.flight.parameters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelratra.android.common.view.BaseBottomSheetDialogFragment
import com.pelratra.android.databinding.FlightTransportationTypeBottomSheetBinding
import com.pelratra.android.frontdoor.searchforms.flight.FlightSearchFormViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * DialogFragment for the UI responsible for allowing the user to filter flight results by
 * transportation type.
 */
class FrontDoorTransportationTypeBottomSheet : BaseBottomSheetDialogFragment() {

    private val viewModel: TransportationTypeViewModel by viewModel()
    /**
     * Scoped to the host activity, so the search form in that activity reads the same instance
     * this sheet writes to.
     */
    private val flightSearchViewModel: FlightSearchFormViewModel by activityViewModel()

    // only set between onCreateView and onDestroyView
    private var binding: FlightTransportationTypeBottomSheetBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FlightTransportationTypeBottomSheetBinding.inflate(inflater, container, false)
            .also { binding = it }
            .root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment holds no binding to a view hierarchy that has been destroyed.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = requireNotNull(binding) { "This property is only valid between onCreateView and onDestroyView." }
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        viewModel.cancelCommand.observe(viewLifecycleOwner) { dismissAllowingStateLoss() }

        viewModel.doneCommand.observe(viewLifecycleOwner) { selectionsMap ->
            flightSearchViewModel.updateSelectedTransportationTypeFilter(selectionsMap)
            dismissAllowingStateLoss()
        }

        // Called after both observers are attached. setSelections posts its value, so the option
        // rows are built on a later main-thread pass.
        viewModel.setSelections(flightSearchViewModel.selectedTransportationTypes)
    }
}
