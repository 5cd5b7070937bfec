/*
 * Builds the rows of a subscription settings list from the repository's subscriptions and
 * publishes them through LiveData for a RecyclerView. Loading, unsubscribing from all, updating
 * one subscription and toggling a row each go through the same pipeline: subscriptionsToViewModels
 * runs on the io scheduler, then handleListUpdated runs on main. The mapping step removes the
 * per-channel personal and abandon keys and attaches them as children of the "personalall" and
 * "abandonall" rows, then moves those rows to the end. Each row view model is given toggleAction
 * and childToggleAction, so its switches send changes back through the same pipeline.
 * handleListUpdated refreshes the cached list that GapItemDecoration reads.
 */
package com.pelratra.android.subscriptions.viewmodel

import android.app.Application
import android.graphics.Rect
import android.view.View

import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView

import com.pelratra.android.R
import com.pelratra.android.appbase.ObservableViewModel
import com.pelratra.android.core.ui.tooling.widget.recyclerview.BindingViewHolder
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.core.util.RxErrorHandlers
import com.pelratra.android.subscriptions.SubscriptionItem
import com.pelratra.android.subscriptions.model.Subscription
import com.pelratra.android.subscriptions.model.SubscriptionServerState
import com.pelratra.android.subscriptions.repository.SubscriptionRepository

import io.reactivex.rxjava3.core.Single

import schedulers.SchedulersProvider

import java.util.Comparator

class SubscriptionsViewModel(
    application: Application,
    private val repository: SubscriptionRepository,
    private val loginController: LoginController,
    private val schedulersProvider: SchedulersProvider
) : ObservableViewModel(application) {

    val itemAnimator: RecyclerView.ItemAnimator? = null

    /**
     * Copy of the last delivered rows, written only by handleListUpdated and used by
     * GapItemDecoration to find a row's position.
     */
    private val subscriptionsViewModel: MutableList<SubscriptionItem> = mutableListOf()

    /**
     * Resolved once at construction, in pixels; used both as the top offset and as the top
     * padding.
     */
    private val gapSmall = app.resources.getDimensionPixelSize(R.dimen.gap_small)

    /**
     * Return true if the subscription needs to be removed
     */
    private fun checkSubscriptionKey(key: String?): Boolean {
        // The six personal and abandon channel keys come back as children of the "all" rows, but
        // "justintime" and "refund" are dropped entirely. A null key gives false, so that
        // subscription is kept.
        return when (key) {
            "personalflight" -> true
            "personalhotel" -> true
            "personalcar" -> true
            "abandonflight" -> true
            "abandonhotel" -> true
            "abandoncar" -> true
            "justintime" -> true
            "refund" -> true
            else -> false
        }
    }

    /**
     * The position given here is the index after filtering, before merging and sorting. For
     * example, [personalflight, email, personalall] gives email 0 and personalall 1, and sorting
     * can later move rows away from these numbers.
     */
    private fun filterViewModelList(subscriptionList: List<Subscription>) = subscriptionList
        .filterNot {
            checkSubscriptionKey(it.key)
        }
        .mapIndexed { index, item ->
            subscriptionToViewModel(item, emptyList(), index)
        }.toMutableList()

    /**
     * Runs on the main scheduler. The list is cleared before it is filled, so the cache matches
     * exactly what is posted.
     */
    private fun handleListUpdated(items: List<SubscriptionItem>) {
        subscriptionsViewModel.clear()
        subscriptionsViewModel.addAll(items)
        subscriptionsLiveData.postValue(items)
        loadingViewVisibility.postValue(View.GONE)
    }

    /**
     * Replaces the row at index with a new view model for the same parent subscription. The child
     * list always has three entries, in flight, hotel, car order, and a missing channel stays
     * null. The position of the new row is still index.
     */
    private fun setupItemAll(
        viewModelList: MutableList<SubscriptionViewModel>,
        index: Int,
        itemFlight: Subscription?,
        itemHotel: Subscription?,
        itemCar: Subscription?
    ) {
        val subscriptions = listOf(itemFlight, itemHotel, itemCar)
        val itemAll = subscriptionToViewModel(viewModelList.removeAt(index).subscription, subscriptions, index)
        viewModelList.add(index, itemAll)
    }

    /**
     * Channel items are looked up in the raw list, because filterViewModelList removes them. Only
     * the first match of each key is used. If no "personalall" or "abandonall" row exists, that
     * group's channel items are discarded.
     */
    private fun setupViewModelList(subscriptions: List<Subscription>): MutableList<SubscriptionViewModel> {
        val itemFlightPersonal = subscriptions.firstOrNull { it.key == "personalflight" }
        val itemHotelPersonal = subscriptions.firstOrNull { it.key == "personalhotel" }
        val itemCarPersonal = subscriptions.firstOrNull { it.key == "personalcar" }

        val itemFlightAbandon = subscriptions.firstOrNull { it.key == "abandonflight" }
        val itemHotelAbandon = subscriptions.firstOrNull { it.key == "abandonhotel" }
        val itemCarAbandon = subscriptions.firstOrNull { it.key == "abandoncar" }

        val viewModelList = filterViewModelList(subscriptions)

        val iPersonal = viewModelList.indexOfFirst { it.key == "personalall" }
        val iAbandon = viewModelList.indexOfFirst { it.key == "abandonall" }

        // indexOfFirst returns -1 when no row has that key.
        if (iPersonal >= 0) {
            setupItemAll(viewModelList, iPersonal, itemFlightPersonal, itemHotelPersonal, itemCarPersonal)
        }

        if (iAbandon >= 0) {
            setupItemAll(viewModelList, iAbandon, itemFlightAbandon, itemHotelAbandon, itemCarAbandon)
        }

        return viewModelList
    }

    private fun sortViewModelList(viewModelList: MutableList<SubscriptionViewModel>) {
        // With containsMatchIn this matches any key that contains "abandon" or "personal"
        // anywhere.
        val comparatorPattern = Regex("(abandon|personal)+")

        // sorting order -> the items with keys matching the pattern will be put after the other items
        if (viewModelList.size > 1) {
            // sortWith is stable and the comparator ranks rows in only two groups, so each group
            // keeps its order. For example, [personalall, email, abandonall, sms] becomes [email,
            // sms, personalall, abandonall].
            viewModelList.sortWith(PatternComparator(comparatorPattern))
        }
    }

    private fun subscriptionToViewModel(
        subscription: Subscription,
        childSubscription: List<Subscription?>,
        position: Int,
    ): SubscriptionViewModel {
        // Every row receives both callbacks, so any switch it exposes reaches toggleSubscription.
        return SubscriptionViewModel(subscription, childSubscription, toggleAction, childToggleAction, position)
    }

    /**
     * Shared by all four response paths: merge the children first, then sort.
     */
    private fun subscriptionsToViewModels(subscriptions: List<Subscription>): MutableList<SubscriptionViewModel> {
        val viewModelList = setupViewModelList(subscriptions)
        sortViewModelList(viewModelList)
        return viewModelList
    }

    /**
     * Starts empty, so observers get an empty list before the first response arrives.
     */
    val subscriptionsLiveData = MutableLiveData<List<AdapterItem>>(emptyList())

    val loadingViewVisibility = MutableLiveData(View.GONE)

    /**
     * Visible whenever at least one row reports toggled.
     */
    val unsubscribeAllViewVisibility: MutableLiveData<Int> = MutableLiveData<Int>(View.GONE)

    val listItemDecoration = MutableLiveData<RecyclerView.ItemDecoration>(GapItemDecoration())

    /**
     * Called from doOnSuccess, which runs before observeOn and so on the io scheduler; that is why
     * postValue is used.
     */
    private fun updateUnsubscribeAllButtonVisibility(viewModels: List<SubscriptionViewModel>) {
        val anyUnsubscribed = viewModels.any { it.toggled }
        unsubscribeAllViewVisibility.postValue(if (anyUnsubscribed) View.VISIBLE else View.GONE)
    }

    private val toggleAction: (Subscription, List<Subscription>?, Boolean) -> Unit = {
        subscription, childSubscriptions, isSubscribed ->
        toggleSubscription(subscription, childSubscriptions, isSubscribed)
    }

    /**
     * A child switch sends only that child, with no children of its own.
     */
    private val childToggleAction: (Subscription, Boolean) -> Unit = { childSubscription, isSubscribed ->
        toggleChildSubscription(childSubscription, isSubscribed)
    }

    fun loadSubscriptions() {
        loadingViewVisibility.postValue(View.VISIBLE)
        // A signed-out user gets an empty list without calling the repository. It still passes
        // through the pipeline, so the loading view is hidden and the cache is cleared.
        val request = if (loginController.isUserSignedIn()) repository.getSubscriptions() else Single.just(emptyList<Subscription>())
        request
            .map { subscriptionsToViewModels(it) }
            .doOnSuccess { updateUnsubscribeAllButtonVisibility(it) }
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.main())
            .subscribe({ handleListUpdated(it) }, RxErrorHandlers.rx3LogExceptions {
                // On error the current rows stay in place. Only the loading view is hidden and the
                // error dialog is requested.
                loadingViewVisibility.postValue(View.GONE)
                showExpectedErrorDialogCommand.value = R.string.PREFERENCES_NOTIFICATIONS_AND_EMAIL_ERROR
            })
    }

    /**
     * Unlike loadSubscriptions, this shows no loading view. The returned list replaces the current
     * rows.
     */
    fun unsubscribeAllSubscriptions() {
        repository.unsubscribeFromAll()
            .map { subscriptionsToViewModels(it) }
            .doOnSuccess { updateUnsubscribeAllButtonVisibility(it) }
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.main())
            .subscribe({ handleListUpdated(it) }, RxErrorHandlers.rx3LogExceptions {
                showExpectedErrorDialogCommand.value = R.string.PREFERENCES_NOTIFICATIONS_AND_EMAIL_ERROR
            })
    }

    fun updateSubscription(subscription: Subscription) {
        repository.updateSubscriptions(SubscriptionServerState(false, listOf(subscription)))
            .map { subscriptionsToViewModels(it) }
            .doOnSuccess { updateUnsubscribeAllButtonVisibility(it) }
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.main())
            .subscribe({ handleListUpdated(it) }, RxErrorHandlers.rx3LogExceptions {
                showExpectedErrorDialogCommand.value = R.string.PREFERENCES_NOTIFICATIONS_AND_EMAIL_ERROR
            })
    }

    private fun toggleChildSubscription(childSubscription: Subscription, isSubscribed: Boolean) {
        // The new state is applied here and again by toggleSubscription, with the same value both
        // times.
        toggleSubscription(childSubscription.update(pushNotificationSubscribed = isSubscribed), null, isSubscribed)
    }

    private fun toggleSubscription(
        subscription: Subscription,
        childSubscriptions: List<Subscription>?,
        isSubscribed: Boolean
    ) {
        // The parent and all its children get the same state. For example, switching off
        // "personalall" sends it along with its flight, hotel and car children, all switched off.
        val item = subscription.update(pushNotificationSubscribed = isSubscribed)
        val itemsChild = childSubscriptions?.map { child -> child.update(pushNotificationSubscribed = isSubscribed) }
            ?: emptyList()

        val newSubscriptions = mutableListOf(item)
        // The parent is always first in the request, followed by its children in their given
        // order.
        if (itemsChild.isNotEmpty()) newSubscriptions.addAll(itemsChild)

        repository.updateSubscriptions(SubscriptionServerState(false, newSubscriptions))
            .map { subscriptionsToViewModels(it) }
            .doOnSuccess { updateUnsubscribeAllButtonVisibility(it) }
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.main())
            .subscribe({ handleListUpdated(it) }, RxErrorHandlers.rx3LogExceptions {
                showExpectedErrorDialogCommand.value = R.string.PREFERENCES_NOTIFICATIONS_AND_EMAIL_ERROR
            })
    }

    inner class GapItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)

            // Resetting all offsets means rows that do not match get no gap.
            outRect.top = 0
            outRect.bottom = 0
            outRect.left = 0
            outRect.right = 0

            // The model that BindingViewHolder stored on the view under MODEL_TAG.
            val item = view.getTag(BindingViewHolder.MODEL_TAG)

            // A gap goes above the first row and above each "all" row. indexOf compares by equals
            // against the cached list.
            if (
                item is SubscriptionViewModel &&
                (subscriptionsViewModel.indexOf(item) == 0 || item.key == "personalall" || item.key == "abandonall")
            ) {
                outRect.top = gapSmall

                // add padding top
                view.setPadding(
                    /* left = */ view.paddingLeft,
                    /* top = */ gapSmall,
                    /* right = */ view.paddingRight,
                    /* bottom = */ view.paddingBottom
                )
            } else if (view.paddingTop == gapSmall) {
                // remove the top padding left by an earlier use of a recycled view
                view.setPadding(
                    /* left = */ view.paddingLeft,
                    /* top = */ 0,
                    /* right = */ view.paddingRight,
                    /* bottom = */ view.paddingBottom
                )
            }
        }
    }

    /**
     * Each key maps to Int.MAX_VALUE or Int.MIN_VALUE, so keys that match the pattern sort after
     * the rest, and two keys in the same group compare as 0. Elements are cast to
     * SubscriptionViewModel, so the comparator only works on lists of those.
     */
    class PatternComparator<T>(private val pattern: Regex) : Comparator<T> {
        override fun compare(o1: T, o2: T): Int =
            compareValues(
                if (pattern.containsMatchIn((o1 as SubscriptionViewModel).key)) Int.MAX_VALUE else Int.MIN_VALUE,
                if (pattern.containsMatchIn((o2 as SubscriptionViewModel).key)) Int.MAX_VALUE else Int.MIN_VALUE
            )
    }
}
