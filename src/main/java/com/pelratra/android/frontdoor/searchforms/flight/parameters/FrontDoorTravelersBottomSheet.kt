/*
 * Shows traveler counters through data binding to a sheet-scoped PtcSelectionViewModel and writes
 * the result into the activity-shared FlightSearchFormViewModel. The layout reads the view model
 * directly. The fragment only listens for the two close commands: one plain, one carrying the
 * counts for onTravelerCountsUpdated. The draft is seeded from the form's ptcParams once binding
 * and observers are ready.
 */
package com.pelratra.android.frontdoor.searchforms.flight.parameters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelratra.android.common.view.BaseBottomSheetDialogFragment
import com.pelratra.android.databinding.FrontDoorTravelersBottomSheetBinding
import com.pelratra.android.frontdoor.searchforms.flight.FlightSearchFormViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The flight form's travelers sheet: a counter per traveler type. The counts reach the form only
 * on Done.
 */
class FrontDoorTravelersBottomSheet : BaseBottomSheetDialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView, because the fragment can outlive its
     * view.
     */
    private var _binding: FrontDoorTravelersBottomSheetBinding? = null
    private val binding: FrontDoorTravelersBottomSheetBinding
        get() = requireNotNull(_binding) { "This property is only valid between onCreateView and onDestroyView." }

    private val viewModel by viewModel<PtcSelectionViewModel>()

    private val flightSearchViewModel by activityViewModel<FlightSearchFormViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FrontDoorTravelersBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding here drops the reference to the destroyed view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needed so LiveData used in the layout's binding expressions updates the views and stops
        // when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        viewModel.closeDialogCommand.observe(viewLifecycleOwner) {
            dismissAllowingStateLoss()
        }
        viewModel.closeDialogWithSelectedTravelersCommand.observe(viewLifecycleOwner) { travelerCounts ->
            flightSearchViewModel.onTravelerCountsUpdated(travelerCounts)
            dismissAllowingStateLoss()
        }
        // This runs after the binding is attached, so the seeded counts appear in the counters
        // immediately.
        viewModel.setPtcParams(flightSearchViewModel.ptcParams)
    }
}
