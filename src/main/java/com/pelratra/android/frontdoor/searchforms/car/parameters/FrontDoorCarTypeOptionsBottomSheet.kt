/*
 * Shows the car type filter as a bottom sheet. Its view model is seeded from the search form's
 * current car types, and when the user applies, the chosen types are pushed back to the search
 * form. Both cancel and apply dismiss the sheet.
 */
package com.pelratra.android.frontdoor.searchforms.car.parameters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelratra.android.common.view.BaseBottomSheetDialogFragment
import com.pelratra.android.databinding.FrontDoorCarTypeOptionsBottomSheetBinding
import com.pelratra.android.frontdoor.searchforms.car.CarSearchFormViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class FrontDoorCarTypeOptionsBottomSheet : BaseBottomSheetDialogFragment() {

    private val viewModel: CarTypeFilterViewModel by viewModel()
    /**
     * This is scoped to the activity, so it is the same search form view model that the sheet
     * reports back to.
     */
    private val carViewModel: CarSearchFormViewModel by activityViewModel()

    private var _binding: FrontDoorCarTypeOptionsBottomSheetBinding? = null

    /**
     * This is valid only between onCreateView and onDestroyView; reading it outside that window
     * throws.
     */
    private val binding
        get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FrontDoorCarTypeOptionsBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        viewModel.cancelCommand.observe(viewLifecycleOwner) {
            dismissAllowingStateLoss()
        }

        viewModel.applyCommand.observe(viewLifecycleOwner) {
            carViewModel.onCarTypesUpdated(it)
            dismissAllowingStateLoss()
        }

        // The selections are seeded again each time the view is created, from the search form's
        // current car types.
        viewModel.setSelections(carViewModel.currentCarTypes)
    }
}
