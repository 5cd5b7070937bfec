/*
 * Holds the state of a fee options panel: bag counts, seat and payment method toggles, and which
 * sections show. Click listeners change the protected MediatorLiveData sources through bounded
 * increment, decrement and toggle methods. The bag and payment methods report the new value to the
 * injected tracker before they set it. Display values such as count texts, enabled flags and the
 * payment item list are derived from those sources with map, so they refresh whenever a source
 * changes. On apply, the current values are read once and sent as a single FeeOptionsEvent, while
 * close and the measurement link only fire their own events.
 */
package com.pelratra.android.elvavo.results.list.flight

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import android.app.Application
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.pelratra.android.R
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.core.ui.tooling.widget.recyclerview.DividerItemDecoration2 as DividerItemDecoration
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import explore.search.LannenexFeeAssistantTracker as ErrorLogger

/**
 * Base for fee option screens. Subclasses supply talraLioMeasurementVisible and feed the
 * protected MediatorLiveData sources. Every count, flag and selection read here treats null as 0,
 * false or empty.
 */
abstract class BagFeeViewModel protected constructor(application: Application) : BaseViewModel(application), FeeOptionsViewModel, KoinComponent {

    /**
     * Resolved lazily through Koin on first access.
     */
    private val lannenexFeeAssistantTracker: ErrorLogger by inject()

    val onCloseButtonClicked: SingleLiveEvent<Unit> = SingleLiveEvent()
    val onApplyButtonClicked: SingleLiveEvent<FeeOptionsEvent> = SingleLiveEvent()
    val onTalraLioMeasurementClicked: SingleLiveEvent<View?> = SingleLiveEvent()

    protected val carryOnBagFeesEnabled: MediatorLiveData<Boolean> = MediatorLiveData()
    protected val checkedBagFeesEnabled: MediatorLiveData<Boolean> = MediatorLiveData()
    protected val paymentFeesEnabled: MediatorLiveData<Boolean> = MediatorLiveData()
    protected val carryOnBagsCount: MediatorLiveData<Int?> = MediatorLiveData()
    protected val checkedBagsCount: MediatorLiveData<Int?> = MediatorLiveData()
    protected val seatSelectionIncluded: MediatorLiveData<Boolean?> = MediatorLiveData()
    protected val paymentMethodSelections: MediatorLiveData<Map<String, Pair<String, Boolean>>?> = MediatorLiveData()
    protected val baggageFeesPerPerson = MediatorLiveData<Boolean>()

    // The other source's current value is used for whichever flag did not change
    private val bagFeesEnabled: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        // Example: checked bags enabled is true and carry-on now emits false, so the result stays
        // true because the stored checked value is read.
        addSource(
            carryOnBagFeesEnabled
        ) { carryOnBagFeesEnabled: Boolean -> onBagFeesEnabledStateChanged(carryOnBagFeesEnabled = carryOnBagFeesEnabled) }
        addSource(
            checkedBagFeesEnabled
        ) { checkedBagFeesEnabled: Boolean -> onBagFeesEnabledStateChanged(checkedBagFeesEnabled = checkedBagFeesEnabled) }
    }

    override val closeButtonListener = View.OnClickListener { onCloseButtonClicked.call() }
    override val carryOnBagsDecrementListener = View.OnClickListener { carryOnBagsDecrementClicked() }
    override val carryOnBagsIncrementListener = View.OnClickListener { carryOnBagsIncrementClicked() }
    override val carryOnBagsClickListener = View.OnClickListener { carryOnBagsClicked() }
    override val checkedBagsDecrementListener = View.OnClickListener { checkedBagsDecrementClicked() }
    override val checkedBagsIncrementListener = View.OnClickListener { checkedBagsIncrementClicked() }
    override val seatSelectionClickListener = View.OnClickListener { seatSelectionClicked() }
    override val applyListener = View.OnClickListener { view: View? -> applyClicked(view!!) }

    override val talraLioMeasurementListener = View.OnClickListener { onTalraLioMeasurementClicked.setValue(it) }

    override abstract val talraLioMeasurementVisible: LiveData<Boolean?>

    /**
     * Same object as bagFeesEnabled, so the baggage section shows when either bag type has fees
     * enabled.
     */
    override val baggageFeesVisible: MediatorLiveData<Boolean> = bagFeesEnabled
    override val carryOnBagsVisible: MediatorLiveData<Boolean> = carryOnBagFeesEnabled
    override val checkedBagsVisible: MediatorLiveData<Boolean> = checkedBagFeesEnabled
    override val seatSelectionVisible = MutableLiveData(false)
    override val paymentFeesVisible = paymentFeesEnabled
    override val baggageFeesTitle: LiveData<String?> = MutableLiveData(context.getString(R.string.FEE_ASSISTANT_BAGGAGE_FEE_HEADER))

    /**
     * When payment fees are visible, the button uses the fees overlay title; false or not yet set
     * falls back to the bags title.
     */
    override val baggageFeesHorizontalFilterTitle: LiveData<String?> = paymentFeesVisible.map { visible: Boolean? ->
        if (visible == true) context.getString(R.string.FEES_OVERLAY_BUTTON_TITLE) else context.getString(R.string.filters_bags_title)
    }

    override val baggageFeesDescription: LiveData<String?> = baggageFeesPerPerson.map { perPerson: Boolean? -> context.getString(if (perPerson == true) R.string.FLIGHT_SEARCH_BAGS_FEES_DESCRIPTION_PER_PERSON else R.string.FLIGHT_SEARCH_BAGS_FEES_DESCRIPTION) }
    override val carryOnBagsCountText: LiveData<String?> = carryOnBagsCount.map { (it ?: 0).toString() }
    /**
     * Count 0 gives true and count 1 gives false, since carry-on tops out at one bag.
     */
    override val carryOnBagsIncrementEnabled: LiveData<Boolean?> = carryOnBagsCount.map { (it ?: 0) < MAX_CARRY_ON_BAGS_COUNT }
    override val carryOnBagsDecrementEnabled: LiveData<Boolean?> = carryOnBagsCount.map { (it ?: 0) > DEFAULT_BAGS_COUNT }
    /**
     * Uses the same test as the decrement button, so the row reads selected exactly when a bag can
     * be removed.
     */
    override val carryOnBagsSelected: LiveData<Boolean?> = carryOnBagsCount.map { (it ?: 0) > DEFAULT_BAGS_COUNT }

    override val checkedBagsCountText: LiveData<String?> = checkedBagsCount.map { (it ?: 0).toString() }
    override val checkedBagsIncrementEnabled: LiveData<Boolean?> = checkedBagsCount.map { (it ?: 0) < MAX_CHECKED_BAGS_COUNT }
    override val checkedBagsDecrementEnabled: LiveData<Boolean?> = checkedBagsCount.map { (it ?: 0) > DEFAULT_BAGS_COUNT }

    override val seatSelectionSelected: LiveData<Boolean?> = seatSelectionIncluded.map { it == true }

    /**
     * Recomputed on each new selections map, so toggling one method rebuilds and re-sorts the
     * whole list.
     */
    override val paymentFeeItems: LiveData<List<AdapterItem?>?> =
        paymentMethodSelections.map { paymentMethodSelections: Map<String, Pair<String, Boolean>>? -> generateFeeItems(paymentMethodSelections) }

    override val itemDecorations: List<DividerItemDecoration> = listOf(
        DividerItemDecoration(context, R.drawable.divider_1dp, true)
    )

    /**
     * Reads each source once at tap time, with unset counts sent as 0 and unset seat selection
     * sent as false.
     */
    private fun applyClicked(view: View) {
        val carryOnBagsCount = this.carryOnBagsCount.value ?: 0
        val checkedBagsCount = this.checkedBagsCount.value ?: 0
        val seatSelectionIncluded = this.seatSelectionIncluded.value == true
        // Keeps only codes whose pair's second value is true, in the map's iteration order; e.g.
        // {A:(x,true), B:(y,false)} yields [A].
        val enabledPaymentMethodCodes = paymentMethodSelections.value.orEmpty()
            .entries
            .mapNotNull { entry -> entry.key.takeIf { entry.value.second } }
            .toList()
        val event = FeeOptionsEvent(view, carryOnBagsCount, checkedBagsCount, seatSelectionIncluded, enabledPaymentMethodCodes)
        onApplyButtonClicked.value = event
    }

    // Toggles between no carry-on bag and one carry-on bag
    private fun carryOnBagsClicked() {
        // Count 0 makes the test true, tracks an increment to 1 and sets the count to
        // MAX_CARRY_ON_BAGS_COUNT; any other count tracks a decrement to 0 and resets it.
        carryOnBagsCount.value = ((carryOnBagsCount.value ?: 0) == DEFAULT_BAGS_COUNT)
            .also { carryOnBagsCountIncremented: Boolean ->
                if (carryOnBagsCountIncremented)
                    lannenexFeeAssistantTracker.trackFeeAssistantCarryOnBagsIncremented(1)
                else
                    lannenexFeeAssistantTracker.trackFeeAssistantCarryOnBagsDecremented(DEFAULT_BAGS_COUNT)
            }
            .let { carryOnBagsCountIncremented: Boolean ->
                (if (carryOnBagsCountIncremented) MAX_CARRY_ON_BAGS_COUNT else DEFAULT_BAGS_COUNT)
            }
    }

    private fun carryOnBagsDecrementClicked() {
        // A count of 0 or unset is left alone and nothing is tracked.
        if ((carryOnBagsCount.value ?: 0) > DEFAULT_BAGS_COUNT) {
            lannenexFeeAssistantTracker.trackFeeAssistantCarryOnBagsDecremented((carryOnBagsCount.value ?: 0) - 1)
            carryOnBagsCount.value = (carryOnBagsCount.value ?: 0) - 1
        }
    }

    private fun carryOnBagsIncrementClicked() {
        if ((carryOnBagsCount.value ?: 0) < MAX_CARRY_ON_BAGS_COUNT) {
            // The tracker gets the new count, computed before the value is written.
            lannenexFeeAssistantTracker.trackFeeAssistantCarryOnBagsIncremented((carryOnBagsCount.value ?: 0) + 1)
            carryOnBagsCount.value = (carryOnBagsCount.value ?: 0) + 1
        }
    }

    private fun checkedBagsDecrementClicked() {
        if ((checkedBagsCount.value ?: 0) > DEFAULT_BAGS_COUNT) {
            lannenexFeeAssistantTracker.trackFeeAssistantCheckedBagsDecremented((checkedBagsCount.value ?: 0) - 1)
            checkedBagsCount.value = (checkedBagsCount.value ?: 0) - 1
        }
    }

    private fun checkedBagsIncrementClicked() {
        // Example: count 1 tracks 2 and stores 2; count 2 is already at the limit, so the tap is
        // ignored.
        if ((checkedBagsCount.value ?: 0) < MAX_CHECKED_BAGS_COUNT) {
            lannenexFeeAssistantTracker.trackFeeAssistantCheckedBagsIncremented((checkedBagsCount.value ?: 0) + 1)
            checkedBagsCount.value = (checkedBagsCount.value ?: 0) + 1
        }
    }

    /**
     * A null map gives an empty list; each item's click toggles its own code through
     * onPaymentMethodSelected.
     */
    private fun generateFeeItems(paymentMethodSelections: Map<String, Pair<String, Boolean>>?): List<AdapterItem> = (paymentMethodSelections ?: emptyMap()).map { (code, pair) ->
        val (name, selected) = pair
        FaresAndFeesListItem(name, selected) { onPaymentMethodSelected(code) }
    }.sortedWith(FeeItemNameComparator())

    /**
     * The defaults take the current value of whichever flag the caller did not pass, and null
     * counts as false.
     */
    private fun onBagFeesEnabledStateChanged(carryOnBagFeesEnabled: Boolean? = this.carryOnBagFeesEnabled.value,
                                             checkedBagFeesEnabled: Boolean? = this.checkedBagFeesEnabled.value) {
        bagFeesEnabled.value = (carryOnBagFeesEnabled ?: false) || (checkedBagFeesEnabled ?: false)
    }

    private fun onPaymentMethodSelected(code: String) {
        // Edits a copy and then assigns it, so the map previously held in paymentMethodSelections
        // is not changed in place.
        val map: MutableMap<String, Pair<String, Boolean>> = HashMap(paymentMethodSelections.value.orEmpty())
        // A code missing from the map returns early with no tracking and no update.
        val (name, selected) = map[code] ?: return
        if (selected) {
            lannenexFeeAssistantTracker.trackFeeAssistantPaymentMethodDeselected(code)
        } else {
            lannenexFeeAssistantTracker.trackFeeAssistantPaymentMethodSelected(code)
        }
        map[code] = (name to !selected)
        paymentMethodSelections.value = map
    }

    private fun seatSelectionClicked() {
        // Unset counts as false, so the first tap turns seat selection on.
        seatSelectionIncluded.value = !(seatSelectionIncluded.value ?: false)
    }

    companion object {
        /**
         * Carry-on counts range from 0 to 1 and checked counts from 0 to 2; every bound check
         * above uses these.
         */
        private const val DEFAULT_BAGS_COUNT = 0
        private const val MAX_CARRY_ON_BAGS_COUNT = 1
        private const val MAX_CHECKED_BAGS_COUNT = 2
    }
}
