/*
 * Shows a scrollable date-range calendar inside a parent date-picker fragment and keeps it in step
 * with that parent. One view model is shared with the parent fragment and the other belongs to
 * this fragment; the fragment's view model is built from the shared view model's calendar event.
 * The shared state flows into the fragment's view model. Item lists flow from that view model into
 * the adapter, and chosen dates flow back to the shared view model.
 */
package com.pelratra.android.common.calendar.ui

import adapters.CalendarAdapter
import datepickerstate.BaseDatePickerViewModel
import viewmodels.CalendarViewModel
import databinding.FragmentPriceCalendarBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import com.pelratra.android.common.calendar.R
import com.pelratra.android.common.calendar.legacy.ui.view.CalendarHandleView
import com.pelratra.android.common.view.tab.BaseFragment
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class CalendarFragment : BaseFragment() {

    /**
     * Scoped to the parent fragment, so this fragment and the parent read the same instance;
     * requireParentFragment throws if this fragment is not nested.
     */
    private val sharedViewModel: BaseDatePickerViewModel by viewModel(ownerProducer = { requireParentFragment() })

    /**
     * Reading calendarEvent here means the shared view model is resolved first whenever this one
     * is created.
     */
    private val viewModel: CalendarViewModel by viewModel { parametersOf(sharedViewModel.calendarEvent) }

    /**
     * Lazy so the view model is not touched until the view exists and the adapter is first needed.
     */
    private val adapter: CalendarAdapter by lazy {
        CalendarAdapter(
            calendarLogicDelegate = viewModel.calendarLogicDelegate,
            onItemClick = viewModel::onItemClicked,
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_price_calendar, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentPriceCalendarBinding.bind(view)
        // Sets up the grid, decorations and drag handling; the adapter itself is attached only
        // after the list's first layout.
        binding.calendarRecyclerView.bind(viewModel, adapter)

        // Collect the shared state only while the view is at least started
        val sharedState = sharedViewModel.sharedState
        val viewLifecycle = viewLifecycleOwner.lifecycle
        viewLifecycle.coroutineScope.launch {
            // Collection is cancelled when the view drops below STARTED and launched again on the
            // next start.
            viewLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                sharedState.collect(SharedStateEmitter(this@CalendarFragment))
            }
        }

        viewModel.calendarItems.observe(viewLifecycleOwner) {
            adapter.updateItems(it)
            // Runs after updateItems, so the range is computed against whatever list the adapter
            // holds after the update.
            viewModel.selectRange(adapter.currentList)
        }

        // Every state change rebuilds the items, keeping whichever handle the user is currently
        // pressing.
        viewModel.state.observe(viewLifecycleOwner) { viewModel.updateCalendarItems(adapter.currentPressedHandle) }

        viewModel.onNewDatesSelected.observe(viewLifecycleOwner) { event ->
            event?.let { sharedViewModel.onSelectedDateChanged(it.selectedDate) }
        }

        viewModel.isMultipleDateSelection.observe(viewLifecycleOwner) { multipleSelection ->
            if (multipleSelection) {
                // Only a true value installs handles; a false value leaves any existing handles in
                // place.
                binding.calendarRecyclerView.setItemHandles(CalendarHandleView(requireContext(), CalendarHandleView.HandleType.REVAMP))
            }
        }

        viewModel.selectedRange.observe(viewLifecycleOwner) { range -> adapter.selectRange(range.start, range.end) }
    }

    /**
     * Holds the fragment so each snapshot from the shared flow reaches the fragment's view model.
     */
    private class SharedStateEmitter(private val fragment: CalendarFragment) : FlowCollector<BaseDatePickerViewModel.CalendarGlobalStateSnapshot> {
        override suspend fun emit(value: BaseDatePickerViewModel.CalendarGlobalStateSnapshot) {
            fragment.viewModel.onGlobalStateChange(value)
        }
    }
}
