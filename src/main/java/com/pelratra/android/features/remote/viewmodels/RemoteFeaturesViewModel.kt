/*
 * Keeps the state of a remote feature flag screen in LiveData: it fetches features from the
 * repository, filters them by search text and splits the result into active and inactive lists.
 * Data flows from canonicalFeaturesList and searchBoxText into intermediateFeaturesList, which in
 * turn feeds activeFeaturesList and inactiveFeaturesList. A change to either source therefore
 * recomputes all three. Network calls first check deviceIsOnline and report failures through the
 * dialog flags. A clicked feature triggers an activate or deactivate request, chosen by its
 * isActive value, and a successful request reapplies the filter.
 */
package com.pelratra.android.features.remote.viewmodels

import android.app.Application
import android.arch.lifecycle.MediatorLiveData
import android.arch.lifecycle.MutableLiveData
import android.text.Editable
import android.view.View
import com.pelratra.android.core.ui.SimpleTextWatcher
import com.pelratra.android.core.util.StringUtils
import com.pelratra.android.features.remote.models.api.RemoteFeature
import com.pelratra.android.features.remote.repository.RemoteFeaturesRepository
import com.pelratra.android.preferences.social.base.NetworkBaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.schedulers.Schedulers

class RemoteFeaturesViewModel(app: Application): NetworkBaseViewModel<RemoteFeaturesRepository>(app) {

    companion object {
        const val OFFSCREEN_PAGE_LIMIT = 2
        /**
         * Value returned by indexOf when the feature is absent from the list.
         */
        const val NOT_FOUND = -1
    }

    val showUnexpectedErrorDialog: MutableLiveData<Boolean> = createMutableLiveDataOf(false)
    val showNoInternetDialog: MutableLiveData<Boolean> = createMutableLiveDataOf(false)
    val loadingViewVisibility: MutableLiveData<Int> = createMutableLiveDataOf(View.GONE)

    val cancelSearchButtonVisibility = MediatorLiveData<Int>()
    var searchBoxText = createMutableLiveDataOf("")
    /**
     * Sends typed text through onSearchTextChanged, which drops text equal to the current value.
     */
    val searchEditTextTextWatcher = object : SimpleTextWatcher() {
        override fun afterTextChanged(s: Editable) {
            onSearchTextChanged(s.toString())
        }
    }

    /**
     * The unfiltered list from the last successful fetch; only fetchRemoteFeatures sets it.
     */
    private var canonicalFeaturesList: MutableLiveData<List<RemoteFeature>> = MutableLiveData()
    var intermediateFeaturesList = MediatorLiveData<List<RemoteFeature>>()
    var activeFeaturesList = MediatorLiveData<List<RemoteFeature>>()
    var inactiveFeaturesList = MediatorLiveData<List<RemoteFeature>>()

    init {
        // A newly fetched list hides the loading view and reapplies whatever search text is
        // current.
        intermediateFeaturesList.addSource(canonicalFeaturesList, { list ->
            loadingViewVisibility.value = View.GONE
            onIntermediateFeaturesListUpdate(list, searchBoxText.value)
        })

        // A search change refilters the last fetched list; before any list arrives the null list
        // is ignored and nothing is emitted.
        intermediateFeaturesList.addSource(searchBoxText, { searchText ->
            onIntermediateFeaturesListUpdate(canonicalFeaturesList.value, searchText)
        })

        activeFeaturesList.addSource(intermediateFeaturesList, { list ->
            onActiveFeaturesListUpdate(list)
        })

        inactiveFeaturesList.addSource(intermediateFeaturesList, { list ->
            onInactiveFeaturesListUpdate(list)
        })

        // A null search text leaves the button's visibility unchanged.
        cancelSearchButtonVisibility.addSource(searchBoxText,  {
            searchText ->
            searchText?.let {
                cancelSearchButtonVisibility.value = if (it.isEmpty()) View.GONE else View.VISIBLE
            }
        })
    }

    fun loadRemoteFeatures() {
        val currentValue = canonicalFeaturesList.value
        // Fetch only while nothing is loaded, so a list already in memory is not requested again.
        if(currentValue == null || currentValue.isEmpty()) {
            if (deviceIsOnline()) {
                loadingViewVisibility.value = View.VISIBLE
                fetchRemoteFeatures()
            } else {
                showNoInternetDialog.value = true
            }
        }
    }

    private fun fetchRemoteFeatures() {
        val disposable = repository.fetchRemoteFeatures()
                .b(Schedulers.b())
                .a(AndroidSchedulers.mainThread())
                .subscribe({
                    featureList ->
                        canonicalFeaturesList.value = featureList
                        // Refilters right away with the new list and the current search text.
                        onIntermediateFeaturesListUpdate(canonicalFeaturesList.value, searchBoxText.value)
                }, {
                    handleError()
                })
        disposables.a(disposable)
    }

    fun onCancelSearchButtonClicked() {
        onSearchTextChanged("")
    }

    fun onFeatureClicked(feature: RemoteFeature) {
        if (deviceIsOnline()) {
            processOnFeatureClicked(feature)
        } else {
            showNoInternetDialog.value = true
            // Nothing is sent; the current filtered list is emitted again so observers redraw from
            // the stored state.
            onIntermediateFeaturesListUpdate(canonicalFeaturesList.value, searchBoxText.value)
        }
    }

    private fun processOnFeatureClicked(feature: RemoteFeature) {
        // A request is sent only for a feature equal to an entry of the fetched list; with no list
        // loaded, nothing happens.
        canonicalFeaturesList.value?.indexOf(feature)?.let { index ->
            if (index != NOT_FOUND) {
                // The request follows isActive as passed in: true sends an activate request, false
                // a deactivate request.
                if (feature.isActive) {
                    sendActivateFeatureRequest(feature)
                } else {
                    sendDeactivateFeatureRequest(feature)
                }
            }
        }
    }

    private fun sendActivateFeatureRequest(feature: RemoteFeature) {
        val disposable = repository.activateFeature(feature.name)
                .b(Schedulers.b())
                .a(AndroidSchedulers.mainThread())
                .subscribe(Action { onIntermediateFeaturesListUpdate(canonicalFeaturesList.value, searchBoxText.value) },
                        { handleError() })
        disposables.a(disposable)
    }

    private fun handleError() {
        showUnexpectedErrorDialog.value = true
    }

    private fun sendDeactivateFeatureRequest(feature: RemoteFeature) {
        val disposable = repository.deactivateFeature(feature.name)
                .b(Schedulers.b())
                .a(AndroidSchedulers.mainThread())
                .subscribe(Action { onIntermediateFeaturesListUpdate(canonicalFeaturesList.value, searchBoxText.value) },
                        { handleError() })
        disposables.a(disposable)
    }

    private fun onIntermediateFeaturesListUpdate(currentCanonicalFeaturesList: List<RemoteFeature>?, currentSearchBoxText: String?) {
        currentCanonicalFeaturesList?.let {

            processIntermediateFeaturesListUpdate(it, currentSearchBoxText)
        }
    }

    private fun processIntermediateFeaturesListUpdate(currentCanonicalFeaturesList: List<RemoteFeature>, currentSearchText: String?) {
        if (StringUtils.isEmpty(currentSearchText)) {
            intermediateFeaturesList.value = currentCanonicalFeaturesList
        } else {
            intermediateFeaturesList.value = currentCanonicalFeaturesList.filter { it.matchesSearchCriteria(currentSearchText!!) }
        }
    }

    private fun RemoteFeature.matchesSearchCriteria(s: String): Boolean {
        // Case-insensitive substring match; for example, "map" matches a name "RouteMaps". The
        // description is checked only when the name fails.
        if ((name.toLowerCase()).contains(s.toLowerCase())) return true
        if ((description.toLowerCase()).contains(s.toLowerCase())) return true
        return false
    }

    private fun onActiveFeaturesListUpdate(currentIntermediateFeaturesList: List<RemoteFeature>?) {
        currentIntermediateFeaturesList?.let {
            activeFeaturesList.value = it.filter { it.isActive }
        }
    }

    private fun onInactiveFeaturesListUpdate(currentIntermediateFeaturesList: List<RemoteFeature>?) {
        currentIntermediateFeaturesList?.let {
            // This is the complement of the active filter, so each filtered feature lands in
            // exactly one of the two lists.
            inactiveFeaturesList.value = it.filter { !it.isActive }
        }
    }

    private fun onSearchTextChanged(updatedSearchText: String) {
        // Identical text is skipped so the filter chain and cancel button are not retriggered, for
        // example when cancel is pressed on an already empty box.
        if (updatedSearchText != searchBoxText.value) {
            // postValue delivers the value later on the main thread, so searchBoxText.value still
            // holds the old text right after this call.
            searchBoxText.postValue(updatedSearchText)
        }
    }
}
