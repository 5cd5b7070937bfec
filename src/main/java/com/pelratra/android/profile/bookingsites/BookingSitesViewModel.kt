/*
 * Backs a profile screen where the user keeps two lists of booking sites, preferred and avoided.
 * fetchBookingProviders loads both lists plus a list of suggested sites in one zipped request and
 * copies them into local lists. Those local lists feed the two adapters, and every change to a
 * local list is followed by a rebuild of its adapter. Selecting a site adds it locally before the
 * repository call, while removals come back through callbacks handed to each row item. Search
 * clicks post the suggested list with a request code.
 */
package com.pelratra.android.profile.bookingsites

import android.app.Application
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.AppResources
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.appbase.user.model.BookingSite
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.DefaultMutableAnyAdapter
import com.pelratra.android.core.util.RxErrorHandlers
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function3
import schedulers.SchedulersProvider
import explore.search.LannenexPreferencesTracker
import app.user3.UserRepository

class BookingSitesViewModel(
    app: Application,
    private val schedulersProvider: SchedulersProvider,
    private val kayakUserProfileExtrasController: UserRepository,
    private val lannenexPreferencesTracker: LannenexPreferencesTracker,
) : BaseViewModel(app) {

    /**
     * Starts true so the loader shows before the first fetch; this class sets it to false only
     * after a successful load.
     */
    val loadingViewVisibility = MutableLiveData(true)
    /**
     * Carries the suggested list together with the request code that tells the search page whether
     * it serves preferred or avoided sites.
     */
    val launchSearchBookingSitePageCommand = SingleLiveEvent<Pair<ArrayList<BookingSite>, Int>>()
    val preferredBookingProvidersAdapter = DefaultMutableAnyAdapter<PreferredBookingProviderItemViewModel>()
    val avoidedBookingProvidersAdapter = DefaultMutableAnyAdapter<AvoidedBookingProviderItem>()

    private val preferredBookingProviders = mutableListOf<BookingSite>()
    private val avoidedBookingProviders = mutableListOf<BookingSite>()
    /**
     * Suggested sites from the third zipped source; it is an ArrayList because the search
     * command's Pair is typed that way, and the command carries this very instance.
     */
    private val bookingProvidersSources = ArrayList<BookingSite>()

    fun fetchBookingProviders() {
        loadingViewVisibility.postValue(true)
        // zip emits once, after all three repository Singles succeed; if any one fails, the error
        // goes to handleError and no list is touched.
        val disposable = Single.zip(kayakUserProfileExtrasController.getPreferredBookingProviders(),
            kayakUserProfileExtrasController.getAvoidedBookingProviders(),
            kayakUserProfileExtrasController.getSuggestedBookingProviders(),
            BookingSitesCombiner())
            .observeOn(schedulersProvider.main())
            .subscribe(Consumer {
                // Clearing and then adding all keeps the same list instances, so a repeat fetch
                // replaces the contents instead of appending to them.
                preferredBookingProviders.clear()
                avoidedBookingProviders.clear()
                bookingProvidersSources.clear()
                preferredBookingProviders.addAll(it.first)
                avoidedBookingProviders.addAll(it.second)
                bookingProvidersSources.addAll(it.third)
                updatePreferredBookingProvidersAdapter()
                updateAvoidedBookingProvidersAdapter()
                loadingViewVisibility.postValue(false)
            }, handleError())

        addSubscription(disposable)
    }

    fun onPreferredBookingProviderSelected(bookingSite: BookingSite) {
        hideKeyboardCommand.call()

        // A site may sit in only one of the two lists: if id 7 is already preferred, picking id 7
        // again, here or as avoided, posts the already-added error and changes nothing.
        if (preferredBookingProviders.any { it.id == bookingSite.id }) {
            showExpectedErrorDialogCommand.postValue(AppResources.StringResources.ALREADY_ADDED_THIS_BRAND_ERROR)
            return
        }

        if (avoidedBookingProviders.any { it.id == bookingSite.id }) {
            showExpectedErrorDialogCommand.postValue(AppResources.StringResources.ALREADY_ADDED_THIS_BRAND_ERROR)
            return
        }

        // The local list and adapter update before the repository call completes, so the row
        // appears at once; the call's result is ignored and only errors reach handleError.
        preferredBookingProviders.add(bookingSite)
        updatePreferredBookingProvidersAdapter()
        val disposable = kayakUserProfileExtrasController.addPreferredBookingProvider(bookingSite)
            .observeOn(schedulersProvider.main())
            .subscribe(RxErrorHandlers.RX3_DO_NOTHING, handleError())

        addSubscription(disposable)

        // Only preferred selections are tracked, right after the save is subscribed rather than
        // after it finishes.
        lannenexPreferencesTracker.trackBookingSiteSelection(bookingSite.name)
    }

    fun onAvoidedBookingProviderSelected(bookingSite: BookingSite) {
        hideKeyboardCommand.call()

        if (preferredBookingProviders.any { it.id == bookingSite.id }) {
            showExpectedErrorDialogCommand.postValue(AppResources.StringResources.ALREADY_ADDED_THIS_BRAND_ERROR)
            return
        }

        if (avoidedBookingProviders.any { it.id == bookingSite.id }) {
            showExpectedErrorDialogCommand.postValue(AppResources.StringResources.ALREADY_ADDED_THIS_BRAND_ERROR)
            return
        }

        avoidedBookingProviders.add(bookingSite)
        updateAvoidedBookingProvidersAdapter()
        val disposable = kayakUserProfileExtrasController.addAvoidedBookingProvider(bookingSite)
            .observeOn(schedulersProvider.main())
            .subscribe(RxErrorHandlers.RX3_DO_NOTHING, handleError())

        addSubscription(disposable)
    }

    /**
     * Reached from a row item's click after that item has asked the repository to remove the site;
     * filtering drops every entry with that id, so ids [3,5,3] minus 3 leave [5].
     */
    private fun onPreferredBookingProviderRemoved(bookingSite: BookingSite) {
        val filteredProviders = preferredBookingProviders.filter { it.id != bookingSite.id }
        preferredBookingProviders.clear()
        preferredBookingProviders.addAll(filteredProviders)
        updatePreferredBookingProvidersAdapter()
    }

    /**
     * Counterpart for avoided rows, passed to AvoidedBookingProviderItem as its removal callback.
     */
    private fun onRemoveAvoidedBookingProviderClicked(bookingSite: BookingSite) {
        val filteredProviders = avoidedBookingProviders.filter { it.id != bookingSite.id }
        avoidedBookingProviders.clear()
        avoidedBookingProviders.addAll(filteredProviders)
        updateAvoidedBookingProvidersAdapter()
    }

    /**
     * Posts the suggested sites with the preferred request code; the avoid variant below differs
     * only in the code.
     */
    fun preferredBookingSitesSearchViewClick(view: View) {
        launchSearchBookingSitePageCommand.postValue(bookingProvidersSources to AppResources.IntegerIds.REQUEST_SEARCH_PREFERRED_BOOKING_SITES)
    }

    fun avoidBookingSitesSearchViewClick(view: View) {
        launchSearchBookingSitePageCommand.postValue(bookingProvidersSources to AppResources.IntegerIds.REQUEST_SEARCH_AVOID_BOOKING_SITES)
    }

    /**
     * Rebuilds every row item from the current list. Each item gets the removal callback and
     * handleError as function references. Each also shares this view model's compositeDisposable,
     * so its removal request is disposed along with the screen's other subscriptions.
     */
    private fun updatePreferredBookingProvidersAdapter() {
        preferredBookingProvidersAdapter.updateItems(preferredBookingProviders.map {
            PreferredBookingProviderItemViewModel(it, schedulersProvider, compositeDisposable,
                kayakUserProfileExtrasController, this::onPreferredBookingProviderRemoved, this::handleError)
        })
    }

    private fun updateAvoidedBookingProvidersAdapter() {
        avoidedBookingProvidersAdapter.updateItems(avoidedBookingProviders.map {
            AvoidedBookingProviderItem(it, schedulersProvider, compositeDisposable, kayakUserProfileExtrasController, this::onRemoveAvoidedBookingProviderClicked, this::handleError)
        })
    }

    /**
     * Packs the three zipped results in argument order; the subscriber reads first as preferred,
     * second as avoided and third as suggested, so the order passed to zip must match.
     */
    private class BookingSitesCombiner : Function3<List<BookingSite>, List<BookingSite>, List<BookingSite>, Triple<List<BookingSite>, List<BookingSite>, List<BookingSite>>> {

        override fun apply(preferredBookingProviders: List<BookingSite>,
                           avoidedBookingProviders: List<BookingSite>,
                           suggestedBookingProviders: List<BookingSite>
        ) = Triple(preferredBookingProviders, avoidedBookingProviders, suggestedBookingProviders)
    }

}
