/*
 * Supplies LiveData for a saved-items floating button: the saved-items count drives badge, icon
 * and label visibility, fabVisible is mapped to a View visibility, and clicks go to a one-shot
 * event or the clear-filters action. A tooltip is shown by showToolTip and hidden by an Rx timer
 * or by either click, with at most one timer subscription kept at a time.
 */
package com.pelratra.android.elvavo.results.list.flight

import android.content.Context
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.pelratra.android.core.util.RxErrorHandlers
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import app.functions.Action1
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import schedulers.SchedulersProvider

class SavedItemsFabViewModel(
    private var isSaveToTripsEnabled: Boolean = false,
    clearFiltersAction: Action1<Context>
) : KoinComponent {

    private val schedulersProvider: SchedulersProvider by inject()
    /**
     * Holds the pending tooltip timer, which is replaced or disposed so that only one runs.
     */
    private var tooltipDisposable: Disposable? = null

    val fabVisible = MutableLiveData<Boolean>()
    val countFees = MutableLiveData<Int>()

    // Saved items badge
    val savedItemsCount = MutableLiveData(0)

    /**
     * map reruns only when the count changes, so with a count of 3, a later change to
     * isSaveToTripsEnabled has no effect until the count is emitted again.
     */
    val savedItemsVisible: LiveData<Boolean> = savedItemsCount.map { items ->
        items > 0 && isSaveToTripsEnabled
    }
    /**
     * A count of 0 shows the icon and any positive count shows the label, never both.
     */
    val isSavedIconVisible: LiveData<Boolean> = savedItemsCount.map { it == 0 }
    val isSavedLabelVisible: LiveData<Boolean> = savedItemsCount.map { it > 0 }
    val savedItemsCountLabel: LiveData<String> = savedItemsCount.map { it.toString() }

    val paymentFeesAvailable = MutableLiveData<Boolean>()

    // Filters badge
    val countFilters = MutableLiveData<Int>()
    val onSavedItemsClickEvent = SingleLiveEvent<View>()

    private val viewVisible = MediatorLiveData<Boolean>().apply {
        addSource(fabVisible) { onViewVisibilityUpdated(it) }
    }
    val viewVisibility: LiveData<Int> = viewVisible.map { if (it == true) View.VISIBLE else View.GONE }

    val tooltipText: LiveData<CharSequence> = MutableLiveData<CharSequence>("")
    val toolTipVisibility: LiveData<Int> = MutableLiveData(View.GONE)

    val savedItemsClickListener = View.OnClickListener { view ->
        forceHideToolTip()
        onSavedItemsClickEvent.value = view
    }

    val resetFilterClickListener = View.OnClickListener {
        clearFiltersAction.call(it.context)
        forceHideToolTip()
    }

    private fun forceHideToolTip() {
        tooltipDisposable?.dispose()
        tooltipDisposable = null
        (toolTipVisibility as MutableLiveData<Int>).value = View.GONE
        (tooltipText as MutableLiveData<CharSequence>).value = ""
    }

    private fun handleTooltipVisibilityChange(visibility: Int, text: CharSequence) {
        (toolTipVisibility as MutableLiveData<Int>).value = visibility
        (tooltipText as MutableLiveData<CharSequence>).value = if (visibility == View.VISIBLE) text else ""
    }

    private fun onViewVisibilityUpdated(fabVisible: Boolean?) {
        // A null fabVisible counts as visible; only an explicit false hides the view.
        viewVisible.value = fabVisible ?: true
    }

    // Shows the tooltip right away and hides it again after TOOL_TIP_VISIBILITY_TIME_SECONDS
    fun showToolTip(text: CharSequence) {
        // Disposing first restarts the five-second window, so a second call at 3 s hides the
        // tooltip at 8 s rather than at 5 s.
        tooltipDisposable?.dispose()
        // VISIBLE is emitted at once and GONE after the delay, which runs on RxJava's computation
        // scheduler before observeOn moves it to the main scheduler.
        tooltipDisposable = Observable.just(View.GONE)
            .delay(TOOL_TIP_VISIBILITY_TIME_SECONDS, TimeUnit.SECONDS)
            .startWith(Observable.just(View.VISIBLE))
            .observeOn(schedulersProvider.main())
            .subscribe({ visibility -> handleTooltipVisibilityChange(visibility, text) }, RxErrorHandlers.rx3LogExceptions())
    }

    // Re-emits the current count so that savedItemsVisible is recomputed
    fun updateSaveToTripsFeatureState(isSaveToTripsEnabled: Boolean) {
        this.isSaveToTripsEnabled = isSaveToTripsEnabled
        // A null count falls back to 0, and postValue delivers the value on the main thread later.
        savedItemsCount.postValue(savedItemsCount.value ?: 0)
    }

    companion object {
        private const val TOOL_TIP_VISIBILITY_TIME_SECONDS = 5L
    }
}
