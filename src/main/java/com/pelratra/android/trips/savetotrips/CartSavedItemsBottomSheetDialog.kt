/*
 * Shows the cart saved-items sheet and adds a booked-item warning. Each value emitted on
 * showBookedItemWarningDialog is handed, with the context, to the injected approval helper. A
 * callback is also passed that calls proceedWithCheckout. The view model comes from the host
 * activity's scope, with the argument parcelable as its Koin parameter.
 */
package com.pelratra.android.trips.savetotrips

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelratra.android.databinding.AbstractSavedItemsDialogBinding
import com.pelratra.android.elvavo.results.details.common.ApprovalDialogHelper as RequestTripApprovalDialogHelper
import com.pelratra.android.trips.savetotrips.saveditems.CartViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.parameter.parametersOf

class CartSavedItemsBottomSheetDialog : SavedItemsBottomSheetDialog() {

    private val requestTripApprovalDialogHelper: RequestTripApprovalDialogHelper by inject()

    override val viewModel: CartViewModel by activityViewModel {
        // requireArguments throws if the dialog was built without arguments. The parcelable is
        // only used when the activity holds no CartViewModel yet.
        parametersOf(requireArguments().getParcelable<Parcelable>("com.pelratra.android.trips.savetotrips.SavedItemsBottomSheetDialog.PARAMETER_BUNDLE"))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AbstractSavedItemsDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The base setup runs first. The observer is tied to viewLifecycleOwner, so it is dropped
        // when the view is destroyed and added again for the next view.
        super.onViewCreated(view, savedInstanceState)

        viewModel.showBookedItemWarningDialog.observe(viewLifecycleOwner) { shouldShowError ->
            requestTripApprovalDialogHelper.showCartApprovalWarningDialog(
                shouldShowError,
                requireContext()
            ) {
                viewModel.proceedWithCheckout()
            }
        }
    }
}
