/*
 * Shows a bottom sheet for picking property types, with a PropertyTypeSelectionViewModel for the
 * sheet and the activity-scoped HotelSearchFormViewModel for shared search state. On view creation
 * it copies the search form's current property types into the selection view model. A cancel
 * command only closes the sheet. An apply command first hands the chosen types to the search form
 * and then closes the sheet, so only apply changes the shared search state.
 */
package com.pelratra.android.frontdoor.searchforms.hotel.parameters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelratra.android.common.view.BaseBottomSheetDialogFragment
import com.pelratra.android.databinding.FrontDoorPropertyTypeOptionsBottomSheetBinding
import com.pelratra.android.frontdoor.searchforms.hotel.HotelSearchFormViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class FrontDoorPropertyTypeOptionsBottomSheet : BaseBottomSheetDialogFragment() {

    /**
     * Set only between onCreateView and onDestroyView, so no view hierarchy is held after the view
     * is destroyed.
     */
    private var binding: FrontDoorPropertyTypeOptionsBottomSheetBinding? = null

    private val viewModel: PropertyTypeSelectionViewModel by viewModel()
    /**
     * Scoped to the hosting activity, so selections applied here are visible to the search form
     * after this sheet closes.
     */
    private val staysViewModel: HotelSearchFormViewModel by activityViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FrontDoorPropertyTypeOptionsBottomSheetBinding.inflate(inflater, container, false).run {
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

        // Binding to the view's lifecycle owner ties LiveData updates in the layout to the view's
        // lifetime.
        requireNotNull(binding) { "This property is only valid between onCreateView and onDestroyView." }.apply {
            lifecycleOwner = viewLifecycleOwner
            setViewModel(this@FrontDoorPropertyTypeOptionsBottomSheet.viewModel)
        }

        // Cancel dismisses without calling the search form, leaving its property types as they
        // were.
        viewModel.cancelCommand.observe(viewLifecycleOwner) {
            dismissAllowingStateLoss()
        }
        viewModel.applyCommand.observe(viewLifecycleOwner) {
            staysViewModel.onPropertyTypesUpdated(it!!)
            dismissAllowingStateLoss()
        }
        // Falls back to an empty list when the search form holds no property types yet, so the
        // sheet starts with nothing selected.
        viewModel.setSelections(staysViewModel.getPropertyTypes().value ?: emptyList())
    }
}
