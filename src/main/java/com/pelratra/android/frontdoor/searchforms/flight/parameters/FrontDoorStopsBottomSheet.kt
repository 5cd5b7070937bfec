/*
 * Lets the user pick a stops filter in a sheet whose draft lives in StopsViewModel. The committed
 * value sits in the FlightSearchFormViewModel shared with the activity. checkedStop and the radio
 * group stay in step through an observer one way and a change listener the other. Cancel closes
 * the sheet without touching the form. Done's command hands the chosen type to updateStopsFilter
 * and then dismisses.
 */
package com.pelratra.android.frontdoor.searchforms.flight.parameters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.core.view.ViewCompat
import com.pelratra.android.R
import com.pelratra.android.common.view.BaseBottomSheetDialogFragment
import com.pelratra.android.frontdoor.searchforms.flight.FlightSearchFormViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The flight form's stops sheet: any number of stops, one stop or fewer, or nonstop only. The
 * choice reaches the form only on Done.
 */
class FrontDoorStopsBottomSheet : BaseBottomSheetDialogFragment() {

    private val viewModel by viewModel<StopsViewModel>()

    private val flightSearchViewModel by activityViewModel<FlightSearchFormViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.front_door_stops_bottom_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val stopsOptions = ViewCompat.requireViewById<RadioGroup>(view, R.id.stopsOptions)
        // The stored value is a radio button id inside stopsOptions, not the filter type itself.
        viewModel.checkedStop.observe(viewLifecycleOwner) { stopsOptions.check(it) }
        stopsOptions.setOnCheckedChangeListener { _, checkedId -> viewModel.checkedStop.value = checkedId }
        ViewCompat.requireViewById<View>(view, R.id.cancelButton).setOnClickListener(viewModel.onCancelButtonClicked)
        ViewCompat.requireViewById<View>(view, R.id.done).setOnClickListener(viewModel.onDoneButtonClicked)

        viewModel.closeDialogCommand.observe(viewLifecycleOwner) {
            dismissAllowingStateLoss()
        }
        // The form is updated before the dismiss, so the new stops filter is already in the shared
        // view model when the sheet goes away.
        viewModel.closeDialogWithSelectedStopCommand.observe(viewLifecycleOwner) { stopsFilterType ->
            flightSearchViewModel.updateStopsFilter(stopsFilterType)
            dismissAllowingStateLoss()
        }
        // The draft is seeded from the form's current stops filter only after all wiring is in
        // place, so that initial value reaches the radio group.
        viewModel.setStops(flightSearchViewModel.stopsFilterType)
    }
}
