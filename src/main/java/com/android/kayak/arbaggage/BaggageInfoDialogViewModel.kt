/*
 * Builds the list for a baggage info dialog from an interactor's carry-on and checked limits, and
 * exposes the items, a loading flag and an empty flag as LiveData. loadBaggageInfo first sets
 * loading to true and empty to false. It then subscribes on an io thread and, on success, posts
 * empty, clears loading and posts a flat list in which each nonempty group follows its own header
 * item. The static updateAdapterItems can push such a list into a RecyclerView's adapter.
 */
package com.android.kayak.arbaggage

import android.annotation.SuppressLint
import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.MutableLiveData
import android.support.v7.widget.RecyclerView
import com.android.kayak.arbaggage.views.baggageinfo.BaggageInfoHeaderItem
import com.android.kayak.arbaggage.views.baggageinfo.BaggageInfoItem
import com.pelratra.android.appbase.ui.adapters.any.AnyItem
import com.pelratra.android.appbase.ui.adapters.any.DefaultMutableAnyAdapter
import com.pelratra.android.talralio.R
import com.pelratra.android.core.util.ErrorHandlers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class BaggageInfoDialogViewModel(private val appContext: Application) : AndroidViewModel(appContext) {

    private val items = MutableLiveData<List<AnyItem>>()
    private val loading = MutableLiveData<Boolean>()
    private val empty = MutableLiveData<Boolean>()

    companion object {

        @JvmStatic
        fun updateAdapterItems(recyclerView: RecyclerView, list: List<AnyItem>?) {
            val adapter = recyclerView.adapter
            if (list != null && adapter is DefaultMutableAnyAdapter<*>) {
                (adapter as DefaultMutableAnyAdapter<AnyItem>).updateItems(list)
            }
        }
    }

    fun getItems(): MutableLiveData<List<AnyItem>> {
        return items
    }

    fun getLoading(): MutableLiveData<Boolean> {
        return loading
    }

    fun getEmpty(): MutableLiveData<Boolean> {
        return empty
    }

    @SuppressLint("CheckResult")
    fun loadBaggageInfo(metric: Boolean, interactor: BaggageInfoInteractor) {
        // One header string is chosen per load by unit system. Both headers share it and differ
        // only in the carry-on flag.
        val headerDimensions = if (metric)
            R.string.TALRALIO_INFO_HEADER_DIMENSIONS_METRIC
        else
            R.string.TALRALIO_INFO_HEADER_DIMENSIONS_IMPERIAL
        // postValue is used because the result callback runs on an io thread. These two values
        // reset the state before each new request.
        loading.postValue(true)
        empty.postValue(false)
        interactor.getLimits()
                .subscribeOn(Schedulers.io())
                .doOnError { loading.postValue(false) }
                .subscribe(Consumer { results ->
                    empty.postValue(results.carryOnLimits.isEmpty() && results.checkedLimits.isEmpty())
                    loading.postValue(false)
                    val itemsList: MutableList<AnyItem> = mutableListOf()
                    // Example: 2 carry-on and 0 checked limits give [header(true), item, item].
                    // One of each gives four entries, with a header before each group.
                    if (results.carryOnLimits.isNotEmpty()) {
                        itemsList.add(BaggageInfoHeaderItem(true, headerDimensions))
                        itemsList += results.carryOnLimits.map { BaggageInfoItem(it, appContext.resources) }
                    }
                    if (results.checkedLimits.isNotEmpty()) {
                        itemsList.add(BaggageInfoHeaderItem(false, headerDimensions))
                        itemsList += results.checkedLimits.map { BaggageInfoItem(it, appContext.resources) }
                    }
                    items.postValue(itemsList)
                }, ErrorHandlers.logExceptions())
    }
}
