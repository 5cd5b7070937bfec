/*
 * Loads the trip approvers on a background scheduler, puts the default approver first, and filters
 * them by a text query into list items. LiveData flags switch the screen between loading, content
 * and an explanation state, which covers both load errors and searches with no match. Every query
 * change reruns updateList through an observer registered forever at construction and removed in
 * onCleared. Picking an item emits the matching approver once through approverSelectedEvent.
 */
package com.pelratra.android.businesstrip

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import business.TripApprovalRepository
import approvalsresponse.TripApproversResponse
import com.pelratra.android.appbase.ObservableViewModel
import com.pelratra.android.appbase.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.DefaultMutableAnyAdapter
import com.pelratra.android.core.util.RxErrorHandlers
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.k4b.network.model.TripApprover
import schedulers.SchedulersProvider

class TripApproverSearchViewModel(
    app: Application,
    private val schedulers: SchedulersProvider,
    private val repository: TripApprovalRepository
) : ObservableViewModel(app) {

    /**
     * Set when a query leaves no matches, so onErrorClick clears the query instead of reloading.
     * clearQuery resets it.
     */
    private var allResultsFiltered = false

    val loadingVisible = MutableLiveData(true)
    val searchViewVisible = MutableLiveData(false)
    val contentVisible = MutableLiveData(false)
    val explanationVisible = MutableLiveData(false)
    val explanationTitle = MutableLiveData("")
    val explanationSubtitle = MutableLiveData("")

    val approverSelectedEvent = SingleLiveEvent<TripApprover>()

    val adapter = DefaultMutableAnyAdapter<AdapterItem>()

    private val approvers = mutableListOf<TripApprover>()

    private val queryUpdateObserver = Observer<String> { updateList() }
    private val profileImageSize = context.resources.getDimensionPixelSize(R.dimen.tripApproverProfilePictureSize)

    /**
     * queryUpdateObserver must be initialized above this property, because initializers run in
     * declaration order. Any value set here, including the empty string from clearQuery, refilters
     * the list.
     */
    var query = MutableLiveData<String>().apply {
        observeForever(queryUpdateObserver)
    }
    val filteredApprovers = MutableLiveData<List<TripApproverItem>>()

    fun fetchApprovers() {
        // When offline, this shows the error explanation and fires the no-internet dialog command
        // without making a request.
        if (!deviceIsOnline()) {
            showError()
            showNoInternetDialogCommand.call()
        } else {
            showLoading()

            // The request runs on the io scheduler and delivers on main, so handleResult and the
            // error handler can set LiveData values directly. The disposable is handed to
            // addSubscription.
            val subscribe = repository.getApprovers(profileImageSize)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .subscribe(this::handleResult, RxErrorHandlers.rx3LogExceptions { showError() })

            addSubscription(subscribe)
        }
    }

    private fun showContent() {
        contentVisible.value = true
        loadingVisible.value = false
        explanationVisible.value = false
    }

    private fun showLoading() {
        loadingVisible.value = true
        contentVisible.value = false
        explanationVisible.value = false
    }

    private fun showError() {
        explanationTitle.value = getString(R.string.TRIP_APPROVERS_LOADING_ERROR)
        explanationSubtitle.value = getString(R.string.TRY_AGAIN)
        // The search view is hidden too, so nobody can filter a list that failed to load.
        searchViewVisible.value = false
        showExplanation()
    }

    private fun showExplanation() {
        explanationVisible.value = true
        contentVisible.value = false
        loadingVisible.value = false
    }

    private fun handleResult(approversResponse: TripApproversResponse) {
        approvers.run {
            // The list is replaced, not appended to, so a refetch leaves no duplicates.
            clear()
            addAll(approversResponse.approvers.sortedWith(TripApproverComparator(approversResponse)))
        }
        searchViewVisible.value = true

        updateList()
    }

    private fun updateList() {
        // With a null or empty query every approver matches, because any string contains the empty
        // string.
        val filteredList = approvers.filter { it.isMatchingApprover }

        if (filteredList.isNotEmpty()) {
            filteredApprovers.value = filteredList.map { approver ->
                TripApproverItem(context, approver) { uid ->
                    approverSelectedEvent.postValue(approvers.find { it.encodedUid == uid })
                }
            }
            showContent()
        } else {
            // This is also reached when the response held no approvers, so the retry button then
            // clears the query instead of refetching.
            allResultsFiltered = true
            explanationTitle.value = getString(R.string.TRIP_APPROVERS_SEARCH_NO_MATCH)
            explanationSubtitle.value = getString(R.string.TRIP_APPROVERS_SEARCH_CLEAR_QUERY)
            showExplanation()
        }
    }

    /**
     * One retry action serves both explanations: it clears a query that had no matches, or
     * refetches after a load error.
     */
    fun onErrorClick() {
        if (allResultsFiltered) {
            clearQuery()
        } else {
            fetchApprovers()
        }
    }

    fun onClearClick() {
        clearQuery()
    }

    /**
     * A forever observer is never removed by LiveData itself, so it is detached here before the
     * model is destroyed.
     */
    override fun onCleared() {
        query.removeObserver(queryUpdateObserver)
        super.onCleared()
    }

    private fun clearQuery() {
        allResultsFiltered = false
        query.value = ""
    }

    /**
     * Matches case-insensitively on first name, last name or email. For example, the query "ann"
     * matches the first name "Joanna". A null name never matches, but email is always checked.
     */
    private val TripApprover.isMatchingApprover: Boolean
        get() = firstName?.contains(query.value.orEmpty(), ignoreCase = true) == true
                || lastName?.contains(query.value.orEmpty(), ignoreCase = true) == true
                || email.contains(query.value.orEmpty(), ignoreCase = true)

    // Puts the default approver first
    private class TripApproverComparator(private val approversResponse: TripApproversResponse) : Comparator<TripApprover> {
        // compareValues orders false before true, so the arguments are swapped to rank the default
        // approver first. For example, if o1 is the default and o2 is not, the call is
        // compareValues(false, true), which gives -1. Non-default approvers compare equal, and
        // because sortedWith is stable they keep their response order.
        override fun compare(o1: TripApprover, o2: TripApprover): Int {
            return compareValues(
                    o2.encodedUid == approversResponse.defaultApproverEncodedUid,
                    o1.encodedUid == approversResponse.defaultApproverEncodedUid)
        }
    }
}
