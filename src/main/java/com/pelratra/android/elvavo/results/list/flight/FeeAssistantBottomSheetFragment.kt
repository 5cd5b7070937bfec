/*
 * Shows the fee assistant sheet over the flight results and passes its choice back to the hosting
 * activity. The fragment-scoped fee view model drives the sheet's layout. The activity-scoped
 * results view model supplies the current search state, which update() loads into the fee view
 * model. When the fee view model signals Apply, apply() writes the bag counts and payment methods
 * through FlightResultsCallbacks, starts the search again and dismisses the sheet.
 */
package com.pelratra.android.elvavo.results.list.flight

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.android.kayak.talralio.TalraLioActivity
import com.pelratra.android.R
import com.pelratra.android.databinding.BaggageFeeCalculatorBottomSheetBinding
import com.pelratra.android.databinding.BaggageFeesSheetBindingImpl
import com.pelratra.android.elvavo.service.flight.FlightFeesHelper
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * The fee assistant sheet of the flight results: the carry-on and checked bags and the payment
 * methods whose fees the prices include. Applying hands the choice to the results activity, which
 * runs the search again.
 */
class FeeAssistantBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Shared with the activity, so the sheet reads the same search state the results list shows.
     */
    private val resultsViewModel by activityViewModel<FlightSearchResultsViewModel>()
    /**
     * Scoped to this fragment, so every newly shown sheet starts from a fresh fee view model that
     * update() fills.
     */
    private val feeViewModel: FlightFeeAssistantViewModel by viewModels()
    /**
     * Held only between onCreateView and onDestroyView.
     */
    private var binding: BaggageFeeCalculatorBottomSheetBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.baggage_fee_calculator_bottom_sheet_fares_and_fees_horizontal_filter, container, false)
        // The binding is built over the inflated view, and the view model is set on it so the
        // layout's expressions and clicks reach feeViewModel.
        return BaggageFeesSheetBindingImpl(null, view).also {
            it.lifecycleOwner = viewLifecycleOwner
            it.setViewModel(feeViewModel)
            binding = it
        }.root
    }

    /**
     * The observers use viewLifecycleOwner, so they are dropped with the view and never fire on a
     * dismissed sheet.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        update()
        feeViewModel.onCloseButtonClicked.observe(viewLifecycleOwner) { dismiss() }
        feeViewModel.onTalraLioMeasurementClicked.observe(viewLifecycleOwner) {
            TalraLioActivity.start(requireContext(), true)
        }
        feeViewModel.onApplyButtonClicked.observe(viewLifecycleOwner) { event -> apply(event) }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /** Shows the fee settings and bag choice of the current search state. */
    fun update() {
        feeViewModel.update(resultsViewModel.currentSearchState)
    }

    private fun apply(event: FeeOptionsEvent) {
        val callbacks = activity as? FlightResultsCallbacks
        if (callbacks != null) {
            // Carry-on is sent as a yes or no, so a carry-on count of 2 becomes true, while the
            // checked bag count is sent as it is.
            callbacks.updateIncludedBags(event.carryOnBagCount > 0, event.checkedBagCount)
            val feesResponse = callbacks.feesResponse
            if (feesResponse?.isPfcEnabled == true) {
                // Taken before the toggling below, because afterwards it would already equal the
                // new selection.
                val before = feesResponse.pfcPaymentMethods.filter { it.isSelected }.map { it.code }
                // The payment methods whose choice flipped are toggled, so the fee settings hold
                // the choice the next search reads.
                feesResponse.pfcPaymentMethods
                    .filter { (it.code in event.selectedPaymentMethods) != it.isSelected }
                    .forEach { it.toggle() }
                FlightFeesHelper.updatePaymentMethods(feesResponse, event.selectedPaymentMethods)
                // Compared as sets, so order and duplicates do not count: before [A], selected [A,
                // B] calls paymentMethodsChanged, but [B, A] against [A, B] does not.
                if (before.toSet() != event.selectedPaymentMethods.toSet()) {
                    callbacks.paymentMethodsChanged()
                }
            }
            // Runs last, after the bags and payment methods are written, and also when payment
            // fees are off.
            callbacks.updateSearch()
        }
        // Dismisses the sheet even when the activity is not a FlightResultsCallbacks and nothing
        // was applied.
        dismiss()
    }

    companion object {
        /**
         * The same tag is used by show and find, which is how find locates the sheet that show
         * added.
         */
        private val TAG = FeeAssistantBottomSheetFragment::class.java.name

        @JvmStatic
        fun show(fragmentManager: FragmentManager) {
            FeeAssistantBottomSheetFragment().show(fragmentManager, TAG)
        }

        /** The sheet on screen, or null. */
        @JvmStatic
        fun find(fragmentManager: FragmentManager): FeeAssistantBottomSheetFragment? =
            fragmentManager.findFragmentByTag(TAG) as? FeeAssistantBottomSheetFragment
    }
}
