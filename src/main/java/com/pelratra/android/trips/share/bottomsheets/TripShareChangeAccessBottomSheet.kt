/*
 * Shows a bottom sheet where the user changes who can access a shared trip. It works through the
 * activity-scoped TripShareViewModel2, which it shares with the hosting activity and any other
 * fragment using that view model. The view binding exists only from onCreateView to onDestroyView,
 * and onViewCreated uses it to bind the view model, attach listeners and start observing. Picking
 * an access option first goes through autoLoginGate, and the view model only gets the new value if
 * the gate's success action runs. Each autoShareTripCommand emission opens
 * TripsNewTripSharesActivity.
 */
package com.pelratra.android.trips.share.bottomsheets

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelratra.android.account.trips.tripshares.TripsNewTripSharesActivity
import com.pelratra.android.common.data.user.autologin.AutoLoginGate
import com.pelratra.android.core.ui.tooling.widget.dialog.setExpandedWhenShown
import com.pelratra.android.databinding.TripShareSettingsDataBinding as TripShareChangeAccessBinding
import com.pelratra.android.trips.share.viewmodels.TripShareViewModel2
import com.pelratra.core.coroutines.CoroutineDispatchers
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel

class TripShareChangeAccessBottomSheet: BottomSheetDialogFragment() {
    companion object {
        private const val TAG = "TripShareChangeAccessBottomSheet"

        fun newInstance() = TripShareChangeAccessBottomSheet()

        /**
         * Uses the private TAG, so a fragment manager can look the sheet up by that tag.
         */
        fun TripShareChangeAccessBottomSheet.show(fragmentManager: FragmentManager) = show(
            fragmentManager,
            TAG
        )
    }

    private val autoLoginGate: AutoLoginGate by inject()
    private val coroutineDispatchers: CoroutineDispatchers by inject()

    /**
     * Scoped to the activity, so choices made here are visible to the activity and other sheets
     * that use the same view model.
     */
    private val sharedViewModel: TripShareViewModel2 by sharedViewModel()

    private var _binding: TripShareChangeAccessBinding? = null
    /**
     * Reading this before onCreateView or after onDestroyView throws IllegalArgumentException.
     */
    private val binding: TripShareChangeAccessBinding
        get() = _binding ?: throw IllegalArgumentException("This property is only valid between onCreateView and onDestroyView")

    private fun setupObservers() {
        // Tying the observer to viewLifecycleOwner stops it once the view is destroyed, so no
        // activity is started from a torn-down sheet.
        sharedViewModel.autoShareTripCommand.observe(viewLifecycleOwner) {
            startActivity(Intent(requireContext(), TripsNewTripSharesActivity::class.java))
        }
    }

    private fun setupViews() {
        binding.sharedViewModel = sharedViewModel
        // The layout's data-binding expressions need a lifecycle owner to follow LiveData from the
        // view model.
        binding.lifecycleOwner = viewLifecycleOwner

        binding.closeButton.setOnClickListener {
            dismiss()
        }

        // checkedId is the id of the selected button in the group, and it is passed to the view
        // model unchanged.
        binding.tripShareAccessGroup.setOnCheckedChangeListener { _, checkedId ->
            autoLoginGate.gateAutoLoginIfNeeded(
                this,
                successAction = {
                    withContext(coroutineDispatchers.main) {
                        // The success action is a suspend block, so withContext moves this call
                        // onto the main dispatcher.
                        sharedViewModel.setPublicSharingVisibility(checkedId)
                    }
                })
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setExpandedWhenShown()
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = TripShareChangeAccessBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the sheet holds no destroyed views between view lifecycles.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs after onCreateView has set _binding, so both helpers can use binding.
        setupViews()
        setupObservers()
    }
}
