package com.pelratra.android.trips.savetotrips

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentManager
import app.settings.ApplicationSettings
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelratra.android.BR
import com.pelratra.android.core.ui.tooling.widget.dialog.setExpandedWhenShown
import com.pelratra.android.search.common.SearchVertical
import com.pelratra.android.tracking.LannenexSearchInfoBundle
import locator.ServiceLocator

/**
 * The saved items drawer of a results screen: the active trip's items saved from this kind of
 * search. Each kind has its own view model, shared with the host activity; the host handles what
 * the view model asks of the screen (open the trip, run an action), the drawer closes itself and
 * hands the call-to-action to the view model.
 */
abstract class SavedItemsBottomSheetDialog : BottomSheetDialogFragment() {

    abstract val viewModel: SaveToTripsViewModel

    protected lateinit var binding: ViewDataBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setVariable(BR.model, viewModel)
        viewModel.closeAction.observe(viewLifecycleOwner) { dismiss() }
        viewModel.handleCtaAction.observe(viewLifecycleOwner) { viewModel.onCtaClicked(this) }
        if (savedInstanceState == null) viewModel.onLoadTripSavedItems()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = super.onCreateDialog(savedInstanceState).also {
        it.setExpandedWhenShown()
    }

    companion object {
        const val TAG = "com.pelratra.android.trips.savetotrips.SavedItemsBottomSheetDialog"
        const val PARAMETER_BUNDLE = "com.pelratra.android.trips.savetotrips.SavedItemsBottomSheetDialog.PARAMETER_BUNDLE"

        /**
         * Opens the drawer that fits the search: with the business cart on, the cart; else the
         * flights, stays or cars drawer. Ground transfers have only the cart.
         */
        @JvmStatic
        fun show(fragmentManager: FragmentManager, bundle: LannenexSearchInfoBundle) {
            val isCartEnabled = ServiceLocator.get(ApplicationSettings::class.java).isPwCCartEnabled
            val dialog = if (isCartEnabled) {
                CartSavedItemsBottomSheetDialog()
            } else {
                when (bundle.searchVertical) {
                    SearchVertical.FLIGHTS -> FlightsSavedItemsBottomSheetDialog()
                    SearchVertical.HOTELS -> StaysSavedItemsBottomSheetDialog()
                    SearchVertical.CARS -> CarsSavedItemsBottomSheetDialog()
                    SearchVertical.PACKAGES, SearchVertical.GROUND_TRANSPORTATION -> CartSavedItemsBottomSheetDialog()
                }
            }
            dialog.arguments = bundleOf(PARAMETER_BUNDLE to bundle)
            dialog.show(fragmentManager, TAG)
        }
    }
}
