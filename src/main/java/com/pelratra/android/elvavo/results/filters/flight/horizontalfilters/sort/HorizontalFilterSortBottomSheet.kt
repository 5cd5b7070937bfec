/*
 * Shows a bottom-sheet dialog for picking the flight results sort order. It gets its sort view
 * model from the activity-scoped horizontal filter view model, so the sheet and the filter bar
 * share the same selection state. The sheet opens fully expanded and hands the view model to the
 * layout binding. A close command from the view model dismisses the sheet, and every dismissal is
 * reported back through onFilterDismiss. The binding exists only between onCreateView and
 * onDestroyView.
 */
package com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.sort

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelratra.android.core.ui.tooling.widget.dialog.setExpandedWhenShown
import com.pelratra.android.databinding.FlightsHorizontalFilterSortBottomSheetBinding
import com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.HorizontalFilterViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class HorizontalFilterSortBottomSheet : BottomSheetDialogFragment() {

    private val filtersViewModel by activityViewModel<HorizontalFilterViewModel>()
    /**
     * Resolved lazily on first use, which happens in onViewCreated or onDismiss, when the fragment
     * is attached to its activity.
     */
    private val viewModel: HorizontalFilterSortViewModel by lazy {
        filtersViewModel.horizontalFilterSortViewModel
    }

    private var _binding: FlightsHorizontalFilterSortBottomSheetBinding? = null
    /**
     * Non-null accessor that throws if used outside the onCreateView to onDestroyView window.
     */
    private val binding get() = _binding!!

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setExpandedWhenShown()
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FlightsHorizontalFilterSortBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references because the fragment can outlive its view.
        _binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every kind of dismissal: swipe, back, outside tap, or the close command below.
        viewModel.onFilterDismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@HorizontalFilterSortBottomSheet.viewModel
        }
        viewModel.closeDialogCommand.observe(
            viewLifecycleOwner,
            Observer {
                // Allowing state loss means a close command that arrives after the state is saved
                // does not throw.
                dismissAllowingStateLoss()
            }
        )
        viewModel.initializeFilterOptionState()
    }

    companion object {

        private val TAG = HorizontalFilterSortBottomSheet::class.java.name

        /**
         * Creates a new instance on each call and does not check for an existing sheet under TAG,
         * so repeated calls stack sheets.
         */
        @JvmStatic
        fun show(fragmentManager: FragmentManager) = HorizontalFilterSortBottomSheet().show(fragmentManager, TAG)
    }
}
