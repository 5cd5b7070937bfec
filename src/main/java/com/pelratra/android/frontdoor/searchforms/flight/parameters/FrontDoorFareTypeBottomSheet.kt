/*
 * Holds a draft fare choice in a sheet-scoped FareTypeViewModel and the committed value in the
 * activity-shared FlightSearchFormViewModel. The radio group and checkedFare mirror each other by
 * view id. Cancel only dismisses the sheet. Done emits a command whose fare is passed to
 * updateFareTypeFilter before the sheet closes.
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
 * The flight form's fare type sheet: all fares or refundable ones only. The choice reaches the
 * form only on Done.
 */
class FrontDoorFareTypeBottomSheet : BaseBottomSheetDialogFragment() {

    private val viewModel by viewModel<FareTypeViewModel>()

    private val flightSearchViewModel by activityViewModel<FlightSearchFormViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.front_door_fare_type_bottom_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val fareTypes = ViewCompat.requireViewById<RadioGroup>(view, R.id.fareTypes)
        // checkedFare holds a radio button id. Each change checks that button, and the change
        // listener below writes user taps back into it.
        viewModel.checkedFare.observe(viewLifecycleOwner) { fareTypes.check(it) }
        fareTypes.setOnCheckedChangeListener { _, checkedId -> viewModel.checkedFare.value = checkedId }
        ViewCompat.requireViewById<View>(view, R.id.cancelButton).setOnClickListener(viewModel.onCancelButtonClicked)
        ViewCompat.requireViewById<View>(view, R.id.done).setOnClickListener(viewModel.onDoneButtonClicked)

        viewModel.closeDialogCommand.observe(viewLifecycleOwner) {
            // The allowing-state-loss variant lets the sheet close even if a command arrives after
            // the host has saved its state.
            dismissAllowingStateLoss()
        }
        viewModel.closeDialogWithSelectedFareCommand.observe(viewLifecycleOwner) { fareType ->
            flightSearchViewModel.updateFareTypeFilter(fareType)
            dismissAllowingStateLoss()
        }
        // This seeding runs last, after the observers and listener are attached, so the form's
        // current fare type shows as the checked button as soon as the sheet opens.
        viewModel.setFareType(flightSearchViewModel.fareType)
    }
}
