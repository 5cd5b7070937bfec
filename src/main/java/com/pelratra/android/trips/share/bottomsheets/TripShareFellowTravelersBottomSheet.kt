/*
 * Shows a bottom sheet about fellow travelers that shares the activity-scoped TripShareViewModel2
 * with the trip-share screens. Its layout binding gets the view model and the view lifecycle
 * owner, so the layout reads its data from the view model. The binding is set in onCreateView and
 * cleared in onDestroyView.
 */
package com.pelratra.android.trips.share.bottomsheets

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelratra.android.core.ui.tooling.widget.dialog.setExpandedWhenShown
import com.pelratra.android.databinding.AbstractFellowTravelersDialogBinding
import com.pelratra.android.trips.share.viewmodels.TripShareViewModel2
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel

class TripShareFellowTravelersBottomSheet: BottomSheetDialogFragment() {
    companion object {
        private const val TAG = "TripShareFellowTravelersBottomSheet"

        fun newInstance() = TripShareFellowTravelersBottomSheet()

        /**
         * Shows the sheet under TAG so it can be found by tag in the fragment manager.
         */
        fun TripShareFellowTravelersBottomSheet.show(fragmentManager: FragmentManager) = show(
            fragmentManager,
            TAG
        )
    }

    /**
     * This is the same activity-scoped instance that TripShareChangeAccessBottomSheet uses.
     */
    private val sharedViewModel: TripShareViewModel2 by sharedViewModel()

    private var _binding: AbstractFellowTravelersDialogBinding? = null
    /**
     * Throws IllegalArgumentException if it is read outside the view's lifetime.
     */
    private val binding: AbstractFellowTravelersDialogBinding
        get() = _binding ?: throw IllegalArgumentException("This property is only valid between onCreateView and onDestroyView")

    private fun setupObservers() {
        sharedViewModel.autoShareTripCommand.observe(viewLifecycleOwner) {

        }
    }

    private fun setupViews() {
        binding.sharedViewModel = sharedViewModel
        // Data-binding expressions need a lifecycle owner to update from the view model's
        // LiveData.
        binding.lifecycleOwner = viewLifecycleOwner

        // The back button only dismisses the sheet.
        binding.backButton.setOnClickListener {
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setExpandedWhenShown()
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = AbstractFellowTravelersDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding keeps destroyed views from being held after the view is torn down.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binding is set by this point because onCreateView has already run.
        setupViews()
        setupObservers()
    }
}
