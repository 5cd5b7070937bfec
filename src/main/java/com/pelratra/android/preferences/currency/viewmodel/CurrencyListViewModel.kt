/*
 * Backs the currency picker: it loads currencies from the repository, filters and sorts them
 * against the search text, and publishes rows with section headers for a list adapter.
 * allCurrencies and searchText both feed a mediator, and each change of either reruns the filter
 * on the io scheduler, dropping any earlier pending run. Each row's callback tracks the choice,
 * stores it in the repository and then fires currencySelectedCommand. Until loadCurrencies
 * succeeds, the filter works on an empty list.
 */
package com.pelratra.android.preferences.currency.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.pelratra.android.R
import com.pelratra.android.appbase.ObservableViewModel
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AnyItem
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.RxErrorHandlers
import com.pelratra.android.core.lannenex.service.LannenexActivityInfo
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.core.viewmodel.ViewModelLiveData
import com.pelratra.android.preferences.currency.CurrencyRepository
import com.pelratra.core.coroutines.suspendRunCatching
import app.currency.item.CurrencyItem as CurrencyEntry
import explore.search.LannenexPreferencesTracker
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.launch
import schedulers.SchedulersProvider
import server.ServerConfigProvider

class CurrencyListViewModel(
    app: Application,
    private val repository: CurrencyRepository,
    private val schedulersProvider: SchedulersProvider,
    private val lannenexPreferencesTracker: LannenexPreferencesTracker,
    private val lannenexActivityInfo: LannenexActivityInfo?,
    private val serverMonitor: ServerConfigProvider
) : ObservableViewModel(app) {

    val loadingVisible = ViewModelLiveData(false)
    val errorVisible = ViewModelLiveData(false)
    internal val allCurrencies = MutableLiveData<List<CurrencyEntry>>()
    val searchText = ViewModelLiveData("")
    val currencySelectedCommand = SingleLiveEvent<CurrencyEntry>()
    /**
     * Declared as LiveData but built as a MediatorLiveData; results are written back through a
     * cast to MutableLiveData once the background filter finishes.
     */
    val filteredCurrencies: LiveData<List<AnyItem>>
    /**
     * Holds only the newest filter run; disposing it before each new run stops a slower earlier
     * run from overwriting a newer result.
     */
    private var filterDisposable: Disposable? = null

    init {
        filteredCurrencies = MediatorLiveData<List<AnyItem>>().apply {
            // Each source reruns the filter with the other's current value, so a new search term
            // uses the loaded list and a newly loaded list uses the current term.
            addSource(allCurrencies) { onFilteredCurrenciesUpdated(it, searchText.value) }
            addSource(searchText) { onFilteredCurrenciesUpdated(allCurrencies.value, it) }
        }
    }

    /**
     * JvmOverloads gives Java callers a no-argument form, which records the current selection as
     * both the new and the old code.
     */
    @JvmOverloads
    fun trackCurrencySelected(newCurrencyCode: String? = null) {
        val oldCurrencyCode = repository.selectedCurrencyCode
        // if the new currency code is null then we consume what's currently selected
        lannenexPreferencesTracker.trackCurrencySelection(newCurrencyCode ?: oldCurrencyCode, oldCurrencyCode, lannenexActivityInfo)
    }

    private fun onFilteredCurrenciesUpdated(allCurrencies: List<CurrencyEntry>?, searchText: String?) {
        val localeCountryCode = serverMonitor.selectedServer().countryCode.uppercase()
        filterDisposable?.dispose()
        filterDisposable = Single.fromCallable {
            // The filtered list is then sorted by a string key of top flag, local-country flag and
            // name: a top currency used in the server's country keys as "0-0-Dollar" and sorts
            // before a top one from elsewhere, "0-1-Euro", and before every non-top one, whose key
            // starts with "1-".
            val filteredCurrencies = when {
                // Has filter text
                !searchText.isNullOrBlank() -> {
                    val filterText = searchText.trim()
                    allCurrencies.orEmpty()
                        .filter {
                            it.currency.code.contains(filterText, ignoreCase = true) ||
                                it.name.contains(filterText, ignoreCase = true)
                        }
                }
                else -> allCurrencies.orEmpty()
            }
            // Order by top currency, country code, name
            filteredCurrencies.sortedBy { item ->
                (if (item.isTop) "0" else "1") +
                    "-" +
                    (if (localeCountryCode in item.countryCodes) "0" else "1") +
                    "-" +
                    item.name
            }
        }
            // Process heavy filtering in a background thread
            .subscribeOn(schedulersProvider.io())
            // Map into a view model item
            .map { items ->
                val selectedCurrencyCode = repository.selectedCurrencyCode
                // The selected code is read from the repository on the background thread, so each
                // rebuild marks whatever is selected at that moment.
                items.map {
                    CurrencyItem(it, selectedCurrencyCode == it.currency.code) { choice -> onCurrencySelected(choice) }
                }
                    .addTopCurrenciesHeader()
                    .addOthersCurrenciesHeader()
            }
            .observeOn(schedulersProvider.main())
            .subscribe(
                {
                    (filteredCurrencies as MutableLiveData<List<AnyItem>>).value = it
                },
                RxErrorHandlers.rx3LogExceptions { errorVisible.value = true }
            )
    }

    private fun Collection<AnyItem>.addTopCurrenciesHeader(): MutableList<AnyItem> = toMutableList().apply {
        // The sort puts every top currency first, so one header at index 0 covers them all.
        if (containsSection(this@addTopCurrenciesHeader, top = true)) {
            add(0, CurrencyHeaderItem(R.string.CURRENCY_TOP_HEADER))
        }
    }

    private fun MutableList<AnyItem>.addOthersCurrenciesHeader(): MutableList<AnyItem> = apply {
        if (containsSection(this, top = false)) {
            add(
                getOthersHeaderPosition(this),
                CurrencyHeaderItem(R.string.CURRENCY_OTHERS_HEADER)
            )
        }
    }

    private fun containsSection(currencyList: Collection<AnyItem>, top: Boolean): Boolean {
        if (currencyList.isNotEmpty()) {
            for (adapterItem in currencyList) {
                if (adapterItem is CurrencyItem && adapterItem.isTop == top) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Example: with 3 top rows already behind the top header, this returns 4, just after the last
     * top row; with no top rows the others header goes first, at 0.
     */
    private fun getOthersHeaderPosition(currencyList: Collection<AnyItem>): Int {
        var topCurrenciesTotal = 0
        for (currencyItem in currencyList) {
            if (currencyItem is CurrencyItem && currencyItem.isTop) {
                topCurrenciesTotal++
            }
        }

        return if (containsSection(currencyList, true)) topCurrenciesTotal + 1 else 0
    }

    private fun onCurrencySelected(item: CurrencyEntry) {
        viewModelScope.launch {
            // Tracking runs before setCurrency so the tracker still reads the previous code as the
            // old one.
            trackCurrencySelected(item.currency.code)
            repository.setCurrency(item.currency)
            currencySelectedCommand.value = item
        }
    }

    /**
     * On success the list goes into allCurrencies and so reruns the filter; on failure only the
     * flags change and the last loaded list stays.
     */
    fun loadCurrencies() {
        viewModelScope.launch {
            loadingVisible.value = true
            errorVisible.value = false
            suspendRunCatching { repository.getCurrencyList() }
                .onSuccess {
                    loadingVisible.value = false
                    errorVisible.value = false
                    allCurrencies.value = it
                }
                .onFailure {
                    Logger.error(message = "Loading currencies failed", throwable = it)
                    loadingVisible.value = false
                    // A failed filter run also raises errorVisible, so the flag does not mean only
                    // a load error.
                    errorVisible.value = true
                }
        }
    }
}
