/*
 * Turns one loaded list of features into searchable, grouped lists that a screen can observe. New
 * data in canonicalFeaturesList or new text in searchBoxText produces a filtered
 * intermediateFeaturesList. That list feeds three derived lists: active, inactive and broken. The
 * search box's text watcher writes to searchBoxText, which also shows or hides the cancel-search
 * button. Subclasses load the data and handle clicks.
 */
package com.pelratra.android.features.base

import android.app.Application
import android.text.Editable
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.core.Feature
import com.pelratra.android.core.ui.tooling.widget.text.SimpleTextWatcher
import com.pelratra.android.core.util.StringUtils
import com.pelratra.android.preferences.social.base.NetworkBaseViewModel
import network.NetworkRepository

abstract class BaseFeaturesViewModel<REPOSITORY: NetworkRepository>(
    app: Application
) : NetworkBaseViewModel<REPOSITORY>(app),
    LifecycleObserver {

    open val explanationViewVisibility: Int = 0
    open val explanationText: String? = null

    val showUnexpectedErrorDialog = MutableLiveData(false)
    val showNoInternetDialog = MutableLiveData(false)

    val loadingViewVisible = MutableLiveData(false)
    val cancelSearchButtonVisible = MediatorLiveData<Boolean>()
    /**
     * Empty text means no filtering, so the intermediate list equals the canonical list.
     */
    var searchBoxText = MutableLiveData("")

    val searchEditTextTextWatcher = object : SimpleTextWatcher() {
        override fun afterTextChanged(s: Editable) {
            onSearchTextChanged(s.toString())
        }
    }

    /**
     * A new value here means a load has finished, so the loading view is hidden before the list is
     * filtered again.
     */
    var canonicalFeaturesList = MutableLiveData<List<Feature>>()
    var intermediateFeaturesList = MediatorLiveData<List<Feature>>()
    var activeFeaturesList = MediatorLiveData<List<Feature>>()
    var inactiveFeaturesList = MediatorLiveData<List<Feature>>()
    var brokenFeaturesList = MediatorLiveData<List<Feature>>()

    abstract val loadingLabel: Int

    init {
        // Both sources call the same refilter, so the list is rebuilt whether the data or the
        // query changed.
        intermediateFeaturesList.addSource(canonicalFeaturesList) {
            loadingViewVisible.value = false
            onIntermediateFeaturesListUpdate(it, searchBoxText.value)
        }

        intermediateFeaturesList.addSource(searchBoxText) {
            onIntermediateFeaturesListUpdate(canonicalFeaturesList.value, it)
        }

        // The three lists below each recompute from the full filtered list on every emission.
        activeFeaturesList.addSource(intermediateFeaturesList) {
            onActiveFeaturesListUpdate(it)
        }

        inactiveFeaturesList.addSource(intermediateFeaturesList) {
            onInactiveFeaturesListUpdate(it)
        }

        brokenFeaturesList.addSource(intermediateFeaturesList) {
            onBrokenFeaturesListUpdate(it)
        }

        cancelSearchButtonVisible.addSource(searchBoxText) {
            it?.let {
                cancelSearchButtonVisible.value = it.isNotEmpty()
            }
        }
    }

    abstract fun loadFeatures()
    abstract fun processOnFeatureClicked(feature: Feature)

    /**
     * Compares text case-insensitively as a substring, checking the name first and then the
     * description. For example, the query "sync" matches a feature named "Auto Sync".
     */
    private fun matchesSearchCriteria(feature: Feature, currentSearchBoxText : String) : Boolean {
        feature.name.lowercase().let { name ->
            currentSearchBoxText.lowercase().let {
                if (name.contains(it)) {
                    return true
                }
            }
        }
        feature.description.lowercase().let { description ->
            currentSearchBoxText.lowercase().let {
                if (description.contains(it)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * A feature is active only when its value is a Boolean true. A value of false, a null or a
     * non-Boolean value counts as inactive.
     */
    private fun onActiveFeaturesListUpdate(list: List<Feature>?) {
        list?.filter { feature -> feature.value is Boolean && (feature.value as Boolean) }?.let {
            activeFeaturesList.value = it
        }
    }

    /**
     * The broken list overlaps with the others: a broken feature also appears in either the active
     * or the inactive list.
     */
    private fun onBrokenFeaturesListUpdate(list: List<Feature>?) {
        list?.filter { feature -> feature.isBroken }?.let {
            brokenFeaturesList.value = it
        }
    }

    private fun onInactiveFeaturesListUpdate(list: List<Feature>?) {
        list?.filter { feature -> !(feature.value is Boolean && (feature.value as Boolean)) }?.let {
            inactiveFeaturesList.value = it
        }
    }

    /**
     * The equality check stops redundant emissions when the text has not changed. Because
     * postValue delivers later, a second check made before delivery still compares against the old
     * value.
     */
    private fun onSearchTextChanged(s: String) {
        if (s != searchBoxText.value) {
            searchBoxText.postValue(s)
        }
    }

    private fun processIntermediateFeaturesListUpdate(list: List<Feature>, s: String?) {
        if (StringUtils.isEmpty(s)) {
            intermediateFeaturesList.value = list
        } else {
            intermediateFeaturesList.value = list.filter { feature ->
                matchesSearchCriteria(feature, s!!)
            }
        }
    }

    fun handleError() {
        showUnexpectedErrorDialog.value = true
    }

    fun onCancelSearchButtonClicked() {
        onSearchTextChanged("")
    }

    fun onFeatureClicked(feature: Feature) {
        // When offline, the current filtered list is emitted again. Observers then redraw from
        // unchanged data instead of from any state the click changed.
        if (deviceIsOnline()) {
            processOnFeatureClicked(feature)
        } else {
            showNoInternetDialog.value = true
            onIntermediateFeaturesListUpdate(canonicalFeaturesList.value, searchBoxText.value)
        }
    }

    /**
     * A null list means nothing has loaded yet, so a search typed before the first load has no
     * visible effect until data arrives.
     */
    fun onIntermediateFeaturesListUpdate(list: List<Feature>?, s: String?) {
        list?.let {
            processIntermediateFeaturesListUpdate(it, s)
        }
    }

    companion object {
        const val OFFSCREEN_PAGE_LIMIT = 2
        const val NOT_FOUND = -1
    }
}
