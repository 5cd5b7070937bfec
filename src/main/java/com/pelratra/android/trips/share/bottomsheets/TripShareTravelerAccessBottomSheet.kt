/*
 * Shows a bottom sheet for changing or removing one fellow traveler's access to a shared trip. A
 * per-sheet TripShareAccessViewModel is built from the trip share uid in the arguments, the trip
 * details of the activity-scoped TripShareViewModel2, and two callbacks. Each callback runs behind
 * AutoLoginGate and, on success, passes the change or removal to the shared view model on the main
 * dispatcher. The binding exists only between onCreateView and onDestroyView, and the sheet
 * dismisses itself when the shared remove-success command fires.
 */
package com.pelratra.android.trips.share.bottomsheets

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelratra.android.common.data.user.autologin.AutoLoginGate
import com.pelratra.android.core.ui.tooling.widget.dialog.setExpandedWhenShown
import com.pelratra.android.databinding.TripShareTravelerAccessBottomSheetBinding
import com.pelratra.android.trips.share.viewmodels.TripShareAccessViewModel
import com.pelratra.android.trips.share.viewmodels.TripShareViewModel2
import com.pelratra.core.coroutines.CoroutineDispatchers
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class TripShareTravelerAccessBottomSheet : BottomSheetDialogFragment() {
    private val autoLoginGate: AutoLoginGate by inject()
    private val coroutineDispatchers: CoroutineDispatchers by inject()

    private val sharedViewModel: TripShareViewModel2 by activityViewModel()
    /**
     * This lambda runs on the first access to viewModel, so the arguments must be set by then;
     * newInstance sets them.
     */
    private val viewModel: TripShareAccessViewModel by viewModel {
        parametersOf(
            requireArguments().getString(KEY_TRIP_SHARE_UID),
            sharedViewModel.tripDetailsObservable,
            { encodedUid: String, isReadOnly: Boolean ->
                autoLoginGate.gateAutoLoginIfNeeded(this, successAction = {
                    withContext(coroutineDispatchers.main) {
                        // The success action is a suspending block, and this switch puts the
                        // shared view model call and requireContext on the main dispatcher.
                        sharedViewModel.onTripShareAccessChanged(encodedUid, isReadOnly, requireContext())
                    }
                })
            },
            { encodedUid: String ->
                autoLoginGate.gateAutoLoginIfNeeded(this, successAction = {
                    withContext(coroutineDispatchers.main) {
                        sharedViewModel.onTripShareRemoved(encodedUid)
                    }
                })
            },
        )
    }

    /**
     * Nullable backing field, so the fragment keeps no view after onDestroyView; the getter below
     * throws outside that window.
     */
    private var _binding: TripShareTravelerAccessBottomSheetBinding? = null
    private val binding: TripShareTravelerAccessBottomSheetBinding
        get() = requireNotNull(_binding) {
            "This property is only valid between onCreateView and onDestroyView"
        }

    private fun setupObservers() {
        // Using viewLifecycleOwner removes this observer when the view is destroyed, so a
        // recreated view gets exactly one observer.
        sharedViewModel.onFellowTravelerRemoveSuccessCommand.observe(viewLifecycleOwner) { dismiss() }
    }

    private fun setupViews() {
        binding.apply {
            this.sharedViewModel = this@TripShareTravelerAccessBottomSheet.sharedViewModel
            this.viewModel = this@TripShareTravelerAccessBottomSheet.viewModel
            // Without a lifecycle owner, LiveData used in the layout expressions would not update
            // the bound views.
            lifecycleOwner = viewLifecycleOwner
            closeButton.setOnClickListener { dismiss() }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setExpandedWhenShown()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = TripShareTravelerAccessBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so this drops the reference to the destroyed view
        // hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupObservers()
    }

    companion object {
        private const val TAG = "TripShareTravelerAccessBottomSheet"
        private const val KEY_TRIP_SHARE_UID = "${TAG}.KEY_TRIP_SHARE_UID"

        fun newInstance(tripShareEncodedUID: String) =
            TripShareTravelerAccessBottomSheet().apply {
                this.arguments = Bundle().apply {
                    putString(KEY_TRIP_SHARE_UID, tripShareEncodedUID)
                }
            }

        /**
         * Uses the same TAG, so the sheet can later be found in the fragment manager under that
         * tag.
         */
        fun TripShareTravelerAccessBottomSheet.show(fragmentManager: FragmentManager) = show(
            fragmentManager,
            TAG,
        )
    }
}
