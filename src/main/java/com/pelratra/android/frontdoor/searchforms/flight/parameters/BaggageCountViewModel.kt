/*
 * Backs a dialog for picking carry-on and checked bag counts. The caller seeds both counts through
 * init, and each button handler changes one count and then calls updateUI, which republishes both
 * counts as text and recomputes which buttons are enabled. Which bag sections appear is read from
 * the server config. Done emits both counts as a single event and records a tracking call, while
 * cancel emits a bare close event.
 */
package com.pelratra.android.frontdoor.searchforms.flight.parameters

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.tracking.elvavo.FlightSearchParamsTracking
import server.ServerConfigProvider

class BaggageCountViewModel(
    app: Application,
    serverMonitor: ServerConfigProvider
) : BaseViewModel(app) {

    val closeDialogCommand = SingleLiveEvent<Unit>()
    val closeDialogWithSelectedBagsCommand = SingleLiveEvent<Pair<Int, Int>>()

    /**
     * These visibility flags are vals, so they are read once, when the view model is constructed.
     */
    val carryOnBagsVisible = serverMonitor.serverConfig().flights.isCabinBagFeesEnabled
    val checkednBagsVisible = serverMonitor.serverConfig().flights.isBFCEnabled
    val dividerVisible = carryOnBagsVisible && checkednBagsVisible

    private var carryOnBagsCount: Int = 0
    private var checkedBagsCount: Int = 0

    val carryOnBagsLiveCount = MutableLiveData<String>()
    val checkedBagsLiveCount = MutableLiveData<String>()
    /**
     * All four buttons start disabled until init runs updateUI.
     */
    val carryOnDecrementButtonEnabled = MutableLiveData(false)
    val carryOnIncrementButtonEnabled = MutableLiveData(false)
    val checkedDecrementButtonEnabled = MutableLiveData(false)
    val checkedIncrementButtonEnabled = MutableLiveData(false)

    /**
     * Every observable is derived from the two counts. For example, a carry-on count of 1 with
     * MAX_CARRY_ON_BAGS at 1 enables the decrement button and disables the increment button.
     */
    private fun updateUI() {
        carryOnBagsLiveCount.value = carryOnBagsCount.toString()
        checkedBagsLiveCount.value = checkedBagsCount.toString()
        carryOnDecrementButtonEnabled.value = carryOnBagsCount > 0
        carryOnIncrementButtonEnabled.value = carryOnBagsCount < MAX_CARRY_ON_BAGS
        checkedDecrementButtonEnabled.value = checkedBagsCount > 0
        checkedIncrementButtonEnabled.value = checkedBagsCount < MAX_CHECKED_BAGS
    }

    fun onCancelButtonClicked() = closeDialogCommand.call()

    /**
     * Nothing here checks bounds, so the count stays within 0 to the maximum only because updateUI
     * disables each button at its limit.
     */
    fun onCarryOnDecrementButtonClick() {
        carryOnBagsCount--
        updateUI()
    }

    fun onCarryOnIncrementButtonClick() {
        carryOnBagsCount++
        updateUI()
    }

    fun onCheckedDecrementButtonClick() {
        checkedBagsCount--
        updateUI()
    }

    fun onCheckedIncrementButtonClick() {
        checkedBagsCount++
        updateUI()
    }

    fun onDoneButtonClicked() {
        // The pair is carry-on first, checked second.
        closeDialogWithSelectedBagsCommand.value = Pair(carryOnBagsCount, checkedBagsCount)
        FlightSearchParamsTracking.onIncludedBagsApplyTapped()
    }

    /**
     * This must run before the dialog is shown, or the counts stay unset and every button stays
     * disabled.
     */
    fun init(carryOnBagsCount: Int, checkedBagsCount: Int) {
        this.carryOnBagsCount = carryOnBagsCount
        this.checkedBagsCount = checkedBagsCount
        updateUI()
    }

    companion object {
        private const val MAX_CARRY_ON_BAGS = 1
        private const val MAX_CHECKED_BAGS = 2
    }
}
