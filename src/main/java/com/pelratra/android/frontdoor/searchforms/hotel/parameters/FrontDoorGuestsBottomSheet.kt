/*
 * Shows a bottom sheet for choosing hotel guests. It uses its own HotelGuestsViewModel for the
 * sheet and the activity-scoped HotelSearchFormViewModel for the search state. When the view is
 * created, the sheet seeds the guests view model with the search form's current PTC data. When the
 * guests view model emits closeDialogWithResult, the sheet writes that result back into the search
 * form and dismisses itself.
 */
package com.pelratra.android.frontdoor.searchforms.hotel.parameters

import action.bindTo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelratra.android.common.view.BaseBottomSheetDialogFragment
import com.pelratra.android.databinding.FrontDoorGuestsBottomSheetBinding
import com.pelratra.android.frontdoor.searchforms.hotel.HotelSearchFormViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class FrontDoorGuestsBottomSheet : BaseBottomSheetDialogFragment() {

    /**
     * Set only between onCreateView and onDestroyView, so the fragment does not keep the view
     * hierarchy after its view is destroyed.
     */
    private var binding: FrontDoorGuestsBottomSheetBinding? = null

    private val viewModel: HotelGuestsViewModel by viewModel()
    /**
     * Scoped to the hosting activity, so it is shared with the search form and outlives this
     * sheet.
     */
    private val staysViewModel: HotelSearchFormViewModel by activityViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FrontDoorGuestsBottomSheetBinding.inflate(inflater, container, false).run {
            binding = this
            root
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Giving the binding the view's lifecycle owner lets LiveData used in the layout update
        // only while the view exists.
        requireNotNull(binding) { "This property is only valid between onCreateView and onDestroyView." }.apply {
            lifecycleOwner = viewLifecycleOwner
            setViewModel(this@FrontDoorGuestsBottomSheet.viewModel)
        }
        viewModel.action.bindTo(this)

        viewModel.closeDialogWithResult.observe(viewLifecycleOwner) {
            staysViewModel.updateSearchOptions(it!!)
            // Allowing state loss lets the sheet close even if the fragment's state has already
            // been saved.
            dismissAllowingStateLoss()
        }
        // Runs on every view creation, so a recreated sheet is seeded again from the search form's
        // current data.
        viewModel.setHotelPTCData(staysViewModel.getPTCData())
    }
}
