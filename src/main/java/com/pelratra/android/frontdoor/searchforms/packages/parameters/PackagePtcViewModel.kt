/*
 * Runs a traveler-count picker for package searches. The view first passes in a
 * PackagePTCDelegate. Taps on the counters, the age rows, done and cancel then change that
 * delegate or hand it back. Each change fires optionsChangedCommand, and every derived LiveData
 * (counts, button states, visibility and child-age rows) recomputes from the delegate on that
 * signal. setPtcDelegate must run before any click, because the lateinit delegate is read inside
 * every handler and every map. Picking an age is a round trip: a row click emits the child number
 * and current age, and onChildAgeSelected writes the chosen age back.
 */
package com.pelratra.android.frontdoor.searchforms.packages.parameters

import android.app.Application
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.pelratra.android.R
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.frontdoor.searchforms.GuestCounterViewModel
import com.pelratra.android.elvavo.params.ptc.PackagePTCDelegate
import com.pelratra.android.tracking.elvavo.HotelSearchParamsTracking

class PackagePtcViewModel(app: Application) : BaseViewModel(app) {

    private lateinit var ptcDelegate: PackagePTCDelegate

    val showAgeSelectorDialogCommand = SingleLiveEvent<Pair<Int, Int>>()
    val closeDialogCommand = SingleLiveEvent<Unit>()
    val closeDialogWithResult = SingleLiveEvent<PackagePTCDelegate>()

    /**
     * This is a trigger with no payload, and observers re-read the delegate each time it is
     * called. A delegate change that is not followed by call() leaves the UI stale.
     */
    private val optionsChangedCommand = SingleLiveEvent<Unit>()

    val childAgesTitleVisible = optionsChangedCommand.map { ptcDelegate.childrenCount > 0 }
    val childrenAgesListVisible = optionsChangedCommand.map { ptcDelegate.childrenCount > 0 }

    val childrenAgesAdapterItems: LiveData<List<ChildAgeViewModel>> = optionsChangedCommand.map {
        ptcDelegate.childAges.mapIndexed { i, age ->
            val childNumber = i + 1
            // An age of 1 gets the fixed under-two label. Any other age uses the plural resource,
            // with the age as both quantity and format argument; for example, age 5 formats with
            // 5.
            val ageText = if (age == 1) {
                getString(R.string.PACKAGE_PARAMS_CHILD_UNDER_TWO_YEARS)
            } else {
                context.resources.getQuantityString(R.plurals.HOTEL_SEARCH_OPTIONS_CHILD_YEARS, age, age)
            }
            val labelText = getString(R.string.HOTEL_SEARCH_OPTIONS_CHILD_NUMBER_LABEL, childNumber)

            // Only the last row gets View.INVISIBLE as its fourth argument. With three ages, index
            // 2 is invisible and indices 0 and 1 are visible.
            ChildAgeViewModel(childNumber, labelText, ageText,
                     if (i == ptcDelegate.childAges.lastIndex) View.INVISIBLE else View.VISIBLE,
                     ::onSelectAgeClicked)
        }
    }

    private val onDoneButtonClicked = View.OnClickListener {
        // Hands back the same delegate instance the view set, so the receiver sees every change
        // made here.
        closeDialogWithResult.value = ptcDelegate

        HotelSearchParamsTracking.onHotelSearchOptionsApplyTapped()
    }

    private val onCancelButtonClicked = View.OnClickListener {
        closeDialogCommand.call()
    }

    private val onAdultsDecrementButtonClicked = View.OnClickListener {
        ptcDelegate.decrementAdults()
        optionsChangedCommand.call()

        HotelSearchParamsTracking.onHotelSearchOptionsDecrementNumAdultsTapped()
    }

    private val onAdultsIncrementButtonClicked = View.OnClickListener {
        ptcDelegate.incrementAdults()
        optionsChangedCommand.call()

        HotelSearchParamsTracking.onHotelSearchOptionsIncrementNumAdultsTapped()
    }

    private val onChildrenDecrementButtonClicked = View.OnClickListener {
        ptcDelegate.decrementChildren()
        optionsChangedCommand.call()

        HotelSearchParamsTracking.onHotelSearchOptionsDecrementNumChildrenTapped()
    }

    private val onChildrenIncrementButtonClicked = View.OnClickListener {
        ptcDelegate.incrementChildren()
        optionsChangedCommand.call()

        HotelSearchParamsTracking.onHotelSearchOptionsIncrementNumChildrenTapped()
    }

    val adultsViewModel = GuestCounterViewModel(
            getString(R.string.FLIGHT_PTC_ADULTS_LABEL),
            count = optionsChangedCommand.map { ptcDelegate.adultsCount.toString() },
            decrementButtonEnabled = optionsChangedCommand.map { ptcDelegate.adultsCount > 1 },
            incrementButtonEnabled = optionsChangedCommand.map { ptcDelegate.adultsCount < 4 },
            incrementButtonClick = onAdultsIncrementButtonClicked,
            decrementButtonClick = onAdultsDecrementButtonClicked,
            subtitle = null
    )

    val childrenViewModel = GuestCounterViewModel(
            getString(R.string.HOTEL_SEARCH_OPTIONS_CHILDREN_LABEL),
            count = optionsChangedCommand.map { ptcDelegate.childrenCount.toString() },
            decrementButtonEnabled = optionsChangedCommand.map { ptcDelegate.childrenCount > 0 },
            incrementButtonEnabled = optionsChangedCommand.map { ptcDelegate.childrenCount < 3 },
            incrementButtonClick = onChildrenIncrementButtonClicked,
            decrementButtonClick = onChildrenDecrementButtonClicked,
            bottomSeparatorVisibility = false,
            subtitle = null
    )

    fun getOnCancelButtonClicked() = onCancelButtonClicked

    fun getOnDoneButtonClicked() = onDoneButtonClicked

    private fun onSelectAgeClicked(childNumber: Int) {
        // childNumber is 1-based, so child 2 reads childAges[1]. The emitted pair is the child
        // number and that child's current age.
        showAgeSelectorDialogCommand.value = childNumber to ptcDelegate.childAges[childNumber - 1]
    }

    fun onChildAgeSelected(childNumber: Int, childAge: Int) {
        // The 1-based number goes to the delegate unchanged. The follow-up call rebuilds the age
        // rows with the new label.
        ptcDelegate.setChildAge(childNumber, childAge)
        optionsChangedCommand.call()
    }

    fun setPtcDelegate(ptcDelegate: PackagePTCDelegate) {
        this.ptcDelegate = ptcDelegate
        // Emits once so that every mapped LiveData computes its first value from the new delegate.
        optionsChangedCommand.call()
    }
}
