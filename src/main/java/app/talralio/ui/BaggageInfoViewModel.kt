/*
 * Turns the result of a BaggageLimitsFilter into adapter rows and publishes loading, empty and
 * item state through LiveData. loadBaggageLimits first turns loading on and empty off. It then
 * subscribes to the filter's fitting limits on the IO scheduler. On success it posts emptiness,
 * clears loading and builds the rows. On error it only clears loading, and the error handler logs
 * the exception. Every update uses postValue, so observers receive values on the main thread
 * whatever thread emits.
 */
package app.talralio.ui

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.baggage.ui.BaggageInfoHeaderItem
import app.baggage.ui.BaggageLimitItem
import schedulers.SchedulersProvider
import com.pelratra.android.talralio.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.core.util.RxErrorHandlers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class BaggageInfoViewModel(private val appContext: Application) : AndroidViewModel(appContext), KoinComponent {
    private val schedulersProvider: SchedulersProvider by inject()

    val itemsLiveData = MutableLiveData<List<AdapterItem>>()
    val loadingLiveData = MutableLiveData<Boolean>()
    val emptyLiveData = MutableLiveData<Boolean>()

    @SuppressLint("CheckResult")
    fun loadBaggageLimits(isImperialDistanceUnits: Boolean, interactor: BaggageLimitsFilter) {
        // One header text, picked by unit system, is shared by both sections.
        val dimenHeaderRes = if (isImperialDistanceUnits) R.string.TALRALIO_INFO_HEADER_DIMENSIONS_IMPERIAL else R.string.TALRALIO_INFO_HEADER_DIMENSIONS_METRIC

        loadingLiveData.postValue(true)
        emptyLiveData.postValue(false)
        interactor.fittingLimits
            .subscribeOn(schedulersProvider.io())
            .doOnError { loadingLiveData.postValue(false) }
            .subscribe ({ airLineLimitsGroups ->
                emptyLiveData.postValue(airLineLimitsGroups.allowed.isEmpty() && airLineLimitsGroups.notAllowed.isEmpty())
                loadingLiveData.postValue(false)

                // Each non-empty group adds a header followed by its limit rows, with the allowed
                // group first. A group with no limits adds no header, so when both groups are
                // empty an empty list is posted.
                var items: List<AdapterItem> = listOf()

                if (airLineLimitsGroups.allowed.isNotEmpty()) {
                    // true here and false in the second block tell the allowed header apart from
                    // the not-allowed one.
                    items += listOf(BaggageInfoHeaderItem(true, dimenHeaderRes))
                    items += airLineLimitsGroups.allowed.map { limit ->
                        BaggageLimitItem(limit, appContext.resources)
                    }
                }

                if (airLineLimitsGroups.notAllowed.isNotEmpty()) {
                    items += listOf(BaggageInfoHeaderItem(false, dimenHeaderRes))
                    items += airLineLimitsGroups.notAllowed.map { limit ->
                        BaggageLimitItem(limit, appContext.resources)
                    }
                }
                itemsLiveData.postValue(items)
            }, RxErrorHandlers.rx3LogExceptions())
    }
}
