/*
 * Shows the stops filter as a bottom sheet that opens fully expanded. It hosts StopsFilterFragment
 * as a child only when the shared view model has a flight search request. The view model comes
 * from the activity-scoped HorizontalFilterViewModel, so the sheet and the filter bar share one
 * stops state. After binding, the sheet observes two events: a close command that dismisses the
 * sheet, and search changes that it forwards to the child fragment. Dismissing the sheet by any
 * route reports back through onFilterDismiss.
 */
package com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.stops

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.dialog.setExpandedWhenShown
import com.pelratra.android.databinding.BaseStopsFilterBinding
import com.pelratra.android.elvavo.results.filters.BaseFilterFragment
import com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.HorizontalFilterViewModel
import com.pelratra.android.elvavo.results.filters.flight.stops.StopsFilterFragment
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class HorizontalFilterStopsBottomSheet : BottomSheetDialogFragment() {

    private var _binding: BaseStopsFilterBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    private val filtersViewModel: HorizontalFilterViewModel by activityViewModel()

    /**
     * Lazy, so the activity-scoped view model is only read on first use, after the fragment is
     * attached.
     */
    private val viewModel: HorizontalFilterStopsViewModel by lazy {
        filtersViewModel.horizontalFilterStopsViewModel
    }

    /**
     * Keeps the child fragment so that search changes can be forwarded to it; while it is null,
     * the safe cast and call do nothing.
     */
    var fragment: Fragment? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply { setExpandedWhenShown() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = BaseStopsFilterBinding.inflate(inflater, container, false)
        // With no request, no child fragment is added and the container stays empty.
        if (viewModel.flightSearch?.request != null) {
            val stopsFragment = StopsFilterFragment().also { fragment = it }
            childFragmentManager.beginTransaction().replace(R.id.horizontalFilterFragment, stopsFragment, FRAGMENT_TAG).commit()
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        viewModel.onFilterDismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        // The state-loss variant lets the close command dismiss the sheet even after the activity
        // has saved its state.
        viewModel.closeDialogCommand.observe(viewLifecycleOwner) { dismissAllowingStateLoss() }
        viewModel.onSearchChanged.observe(viewLifecycleOwner) {
            (fragment as BaseFilterFragment?)?.onFilterDataChanged()
        }

        // Runs only after both observers are registered, so they are in place for anything this
        // initialization triggers.
        viewModel.initializeFilterOptionState()
    }

    companion object {
        private const val TAG = "HorizontalFilterStopsBottomSheet"
        private const val FRAGMENT_TAG = "HorizontalFilterStopsFragment"

        @JvmStatic
        fun show(fragmentManager: FragmentManager) {
            HorizontalFilterStopsBottomSheet().show(fragmentManager, TAG)
        }
    }
}
