/*
 * Drives a guide list screen that starts in a loading state, fetches guide books from the
 * repository on an IO thread and handles the result on the main thread. On success the guides are
 * sorted newest first, split by ownership into two adapters, and LiveData visibility flags for the
 * loading, explanation and two list views are set. On failure the error is logged and the error
 * view shown, and onRetryClick returns to loading and fetches again. setCallbacks must run before
 * a create click or a successful load, because both lateinit callbacks are read then and would
 * throw if unset.
 */
package com.pelratra.android.guides.ui.frontdoor

import android.app.Application
import android.arch.lifecycle.MutableLiveData
import android.view.View
import com.pelratra.android.appbase.ui.adapters.items.AdapterItem
import com.pelratra.android.appbase.ui.adapters.items.ItemListAdapter2
import com.pelratra.android.core.util.Logger
import com.pelratra.android.guides.GuideCreation
import com.pelratra.android.guides.GuidesRepository
import com.pelratra.android.guides.GuidesViewModel
import com.pelratra.android.guides.model.GuideBook
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

internal class GuidesFrontDoorViewModel(app: Application, repository: GuidesRepository) : GuidesViewModel(app, repository) {
    private lateinit var createGuideCallback: () -> Unit
    private lateinit var openGuideCallback: (guideEditUrl: String, guideViewUrl: String) -> Unit

    var loadingViewVisibility: MutableLiveData<Int>

    var errorViewVisibility: MutableLiveData<Int>

    var explanationLayoutVisibility: MutableLiveData<Int>

    var myGuidesVisibility: MutableLiveData<Int>

    var savedGuidesVisibility: MutableLiveData<Int>

    /**
     * Plain Int rather than LiveData: it is computed once in init and never changes afterwards.
     */
    var createGuideButtonVisibility: Int

    val myGuidesAdapter: ItemListAdapter2<AdapterItem>

    val savedGuidesAdapter: ItemListAdapter2<AdapterItem>

    init {
        loadingViewVisibility = createMutableLiveDataOf(View.VISIBLE)
        errorViewVisibility = createMutableLiveDataOf(View.GONE)
        explanationLayoutVisibility = createMutableLiveDataOf(View.GONE)
        myGuidesVisibility = createMutableLiveDataOf(View.GONE)
        savedGuidesVisibility = createMutableLiveDataOf(View.GONE)
        createGuideButtonVisibility = if (!GuideCreation.canCreate(appContext)) View.GONE else View.VISIBLE
        myGuidesAdapter = ItemListAdapter2()
        savedGuidesAdapter = ItemListAdapter2()
    }

    fun onRetryClick() {
        loadingViewVisibility.setValue(View.VISIBLE)
        errorViewVisibility.setValue(View.GONE)
        loadGuides()
    }

    fun onCreateGuideClick() {
        createGuideCallback()
    }

    fun setCallbacks(createGuideCallback: () -> kotlin.Unit, openGuideCallback: (String, String) -> kotlin.Unit) {
        this.createGuideCallback = createGuideCallback
        this.openGuideCallback = openGuideCallback
    }

    fun loadGuides() {
        // The offline state is read again on each call, so a retry uses the current connectivity.
        repository.getGuideBooks(deviceIsOffline())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ this.onSuccess(it) },
                        { this.onError(it) })
    }

    private fun onSuccess(guides: List<GuideBook>) {
        // Sorting happens before grouping because groupBy keeps the encounter order within each
        // group, so both lists stay newest first.
        val sortedGuides = guides.sortedWith(ModificationTimestampComparator())
        // Guides the user owns are keyed by true, saved guides of others by false
        val groupedGuides = sortedGuides.groupBy { it.editPermissions.owner }

        // Either group is null when no guide has that owner value, which is why the null-safe
        // emptiness checks below are used.
        val myGuides = groupedGuides[true]
        val savedGuides = groupedGuides[false]

        loadingViewVisibility.setValue(View.GONE)
        // The explanation shows only when both groups are empty, for example zero owned and zero
        // saved guides.
        explanationLayoutVisibility.setValue(if (!myGuides.isNullOrEmpty() || !savedGuides.isNullOrEmpty()) View.GONE else View.VISIBLE)

        if (myGuides.isNullOrEmpty()) {
            myGuidesVisibility.setValue(View.GONE)
        } else {
            myGuidesVisibility.setValue(View.VISIBLE)
            // An empty group only hides its list, so the adapter keeps its previous items until a
            // later non-empty load replaces them.
            myGuidesAdapter.updateItems(myGuides.map { GuideBookItem(it, openGuideCallback) })
        }

        if (savedGuides.isNullOrEmpty()) {
            savedGuidesVisibility.setValue(View.GONE)
        } else {
            savedGuidesVisibility.setValue(View.VISIBLE)
            savedGuidesAdapter.updateItems(savedGuides.map { GuideBookItem(it, openGuideCallback) })
        }
    }

    private fun onError(throwable: Throwable) {
        // Any failure thrown by the repository stream ends here and is reported through Logger
        // before the loading view is hidden.
        Logger.crashlytics(throwable)
        loadingViewVisibility.setValue(View.GONE)
        errorViewVisibility.setValue(View.VISIBLE)
    }
}
