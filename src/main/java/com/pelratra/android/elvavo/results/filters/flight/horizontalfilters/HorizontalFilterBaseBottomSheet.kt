/*
 * Hosts one flight filter screen inside a bottom sheet dialog that opens fully expanded.
 * onCreateView inflates the shared layout and, when the base view model holds a search request,
 * asks the subclass for the filter fragment and places it in the container. onViewCreated then
 * binds the view model, fits the button row to the system bars and wires two observers. The
 * dialog's show listener needs the binding, so it depends on onCreateView having run. Dismissal is
 * reported back to the base view model.
 */
package com.pelratra.android.elvavo.results.filters.flight.horizontalfilters

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.dialog.fadeViewWhenExpanding
import com.pelratra.android.core.ui.tooling.widget.dialog.scaleViewWhenExpanding
import com.pelratra.android.core.ui.tooling.widget.dialog.setStateExpanded
import com.pelratra.android.core.ui.tooling.widget.dialog.setupStickyButtons
import com.pelratra.android.core.util.Logger
import com.pelratra.android.databinding.FlightsHorizontalFilterBottomSheetBinding
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import com.pelratra.android.elvavo.results.filters.BaseFilterFragment
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Base bottom sheet for all flight streaming search result horizontal filters.
 *
 */
abstract class HorizontalFilterBaseBottomSheet : BottomSheetDialogFragment() {
    /**
     * Subclasses supply this view model; the layout binding, both observers and the dismiss
     * callback all use it.
     */
    abstract val baseViewModel: FlightHorizontalFilterViewModel
    protected val filtersViewModel by activityViewModel<HorizontalFilterViewModel>()

    /**
     * Keeps the fragment returned by getFragment so search-change events can reach it; stays null
     * when no request was available in onCreateView.
     */
    protected var fragment: Fragment? = null
        private set
    abstract fun getFragment(request: StreamingFlightSearchRequest): Fragment

    private var _binding: FlightsHorizontalFilterBottomSheetBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    private fun setInsets() {
        // Margins, not padding, move the whole button row clear of the system bars; returning
        // CONSUMED stops these insets from being dispatched to its children.
        ViewCompat.setOnApplyWindowInsetsListener(binding.buttonsContainer) { v, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            with((v.layoutParams as ViewGroup.MarginLayoutParams)) {
                leftMargin = insets.left
                bottomMargin = insets.bottom
                rightMargin = insets.right
            }
            // Reassigning the same params requests a new layout so the changed margins take
            // effect.
            v.layoutParams = v.layoutParams
            WindowInsetsCompat.CONSUMED
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?) = super.onCreateDialog(savedInstanceState).apply {
        setOnShowListener { dialog ->
            dialog.setStateExpanded()
            // If the view is already gone when the dialog shows, the binding-based effects are
            // skipped and an error is logged instead of crashing.
            _binding?.let {
                dialog.setupStickyButtons(binding.buttonsContainer)
                dialog.scaleViewWhenExpanding(binding.buttonsContainer)
                dialog.fadeViewWhenExpanding(binding.bottomSheetExpandIcon)
            } ?: Logger.error("HorizontalFilterBaseBottomSheet", "binding is null")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FlightsHorizontalFilterBottomSheetBinding.inflate(inflater, container, false)

        // Without a request no child fragment is added and fragment stays null.
        baseViewModel.flightSearch?.request?.let { filtersRequest ->
            val filterFragment = getFragment(filtersRequest)
            this.fragment = filterFragment

            // Replacing under a fixed tag keeps at most one filter fragment in the container.
            childFragmentManager.beginTransaction()
                .replace(R.id.horizontalFilterFragment, filterFragment, FRAGMENT_TAG)
                .commit()
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is destroyed; the fragment itself may outlive
        // them.
        _binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        baseViewModel.onFilterDismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = baseViewModel
        }

        setInsets()

        baseViewModel.closeDialogCommand.observe(viewLifecycleOwner) {
            // Allowing state loss lets the close command dismiss the sheet even after its state
            // has been saved.
            dismissAllowingStateLoss()
        }

        // Only a fragment extending BaseFilterFragment is told about search changes; any other
        // kind ignores them.
        baseViewModel.onSearchChanged.observe(viewLifecycleOwner) {
            (fragment as? BaseFilterFragment)?.onFilterDataChanged()
        }

        baseViewModel.initializeFilterOptionState()
    }

    companion object {
        private const val FRAGMENT_TAG = "com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.HorizontalFilterFragment"
    }
}
