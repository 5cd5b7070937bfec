/*
 * Shows a profile screen with three lists of hotel chains: preferred, avoided and suggested. Each
 * list is held in a private list and mirrored into its own adapter. fetchHotelChains loads all
 * three lists from UserRepository together. The two search views open a hotel-chain picker, and
 * its result comes back through onActivityResult, which adds the picked chain to the preferred or
 * avoided list. Every add or remove starts a repository call and changes the local lists and
 * adapters right away, without waiting for that call. Item rows get callbacks into this model, so
 * tapping a row edits the same lists.
 */
package com.pelratra.android.profile.hotelchains

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.AppResources.IntegerResources
import com.pelratra.android.AppResources.StringResources
import com.pelratra.android.appbase.ObservableViewModel
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.DefaultMutableAnyAdapter
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.core.util.RxErrorHandlers
import com.pelratra.android.smarty.SmartyIntentBuilder
import com.pelratra.android.smarty.SmartyKind
import com.pelratra.android.smarty.SmartyResultIntents
import com.pelratra.android.smarty.model.SmartyHotelChain
import com.pelratra.android.smarty.model.SmartyResultBase
import io.reactivex.rxjava3.core.Single
import com.pelratra.android.appbase.user.model.HotelChain
import schedulers.SchedulersProvider
import explore.search.LannenexPreferencesTracker
import app.user3.UserRepository
import app.smarty.lannenex.LannenexSmartyBundle

class HotelChainsViewModel(
    app: Application,
    private val schedulersProvider: SchedulersProvider,
    private val kayakUserProfileExtrasController: UserRepository,
    private val lannenexSmartyBundle: LannenexSmartyBundle,
    private val lannenexPreferencesTracker: LannenexPreferencesTracker,
) : ObservableViewModel(app) {

    val preferredHotelChainsText = app.getString(StringResources.SEARCH_PROPERTY_CHAINS)
    val pageTitle = getString(StringResources.PROFILE_PREFERENCES_PROPERTY_CHAINS)
    val pageDescription = app.getString(StringResources.PROPERTY_CHAINS_PAGE_DESCRIPTION)

    /**
     * Each adapter is refilled from the matching private list by its update method, which builds
     * new item objects every time.
     */
    val preferredHotelChainsAdapter = DefaultMutableAnyAdapter<PreferredHotelChainItem>()
    val suggestedHotelChainsAdapter = DefaultMutableAnyAdapter<SuggestedHotelChainItem>()
    val avoidedHotelChainsAdapter = DefaultMutableAnyAdapter<HotelChainItem>()

    /**
     * Starts as true, so the loading view shows until a fetch succeeds.
     */
    val loadingViewVisibility = MutableLiveData(true)
    /**
     * Set by updateSuggestedHotelChainsAdapter from whether any suggestions remain.
     */
    val suggestedHotelChainsVisibility = MutableLiveData(false)
    val avoidSectionVisible: Boolean = false

    /**
     * These lists are the source for the adapters. A chain added to the preferred or avoided list
     * is also removed from the suggested list.
     */
    private val preferredHotelChains: MutableList<HotelChain> = mutableListOf()
    private val suggestedHotelChains: MutableList<HotelChain> = mutableListOf()
    private val avoidedHotelChains: MutableList<HotelChain> = mutableListOf()

    /**
     * Completion is ignored and errors go to handleError. The local lists keep the change either
     * way.
     */
    private fun addNewAvoidedHotelChain(hotelChain: HotelChain) {
        addSubscription(
            kayakUserProfileExtrasController.addAvoidedHotelChain(hotelChain)
                .observeOn(schedulersProvider.main())
                .subscribe(RxErrorHandlers.RX3_DO_NOTHING, handleError())
        )
        // Runs right after subscribing, not on success, so the screen updates before the
        // repository call finishes.
        onNewAvoidedHotelChainAdded(hotelChain)
    }

    private fun addNewPreferredHotelChain(hotelChain: HotelChain) {
        addSubscription(
            kayakUserProfileExtrasController.addPreferredHotelChain(hotelChain)
                .observeOn(schedulersProvider.main())
                .subscribe(RxErrorHandlers.RX3_DO_NOTHING, handleError())
        )
        onNewPreferredHotelChainAdded(hotelChain)
        // Only preferred picks are tracked, and only by chain name.
        lannenexPreferencesTracker.trackHotelChainSelection(hotelChain.name)
    }

    /**
     * The requestCode is a resource id resolved with getInteger. onActivityResult compares against
     * the same resolved values. With a null activity the intent is built, but nothing starts.
     */
    private fun launchSmartyActivity(activity: BaseActivity?, requestCode: Int) {
        val intent = SmartyIntentBuilder(activity)
            .setSmartyKind(SmartyKind.HOTEL_CHAINS)
            .setRecentLocationsTitle(StringResources.SMARTY_RECENT_PROPERTIES)
            .setClearRecentLocationsMessage(StringResources.SMARTY_ACTION_CLEAR_RECENT_PROPERTIES_CONFIRMATION_MESSAGE)
            .setLannenexDataBundle(lannenexSmartyBundle.fromProfileDestination())
            .build()
        activity?.startActivityForResult(intent, getInteger(requestCode))
    }

    private fun onAvoidedHotelChainRemoved(hotelChain: HotelChain) {
        // Filters by id, then refills the same list object, dropping every entry with that id. For
        // example, [A, B, A] with A removed becomes [B].
        avoidedHotelChains.filter { hotelChain.id != it.id}.let {
            avoidedHotelChains.apply {
                clear()
                addAll(it)
            }
        }
        updateAvoidedHotelChainsAdapter()
    }

    /**
     * Moves a chain from suggested to avoided. There is no duplicate check here, because
     * onActivityResult checks before calling this.
     */
    private fun onNewAvoidedHotelChainAdded(hotelChain: HotelChain) {
        suggestedHotelChains.filter { hotelChain.id != it.id}.let {
            suggestedHotelChains.apply {
                clear()
                addAll(it)
            }
        }
        avoidedHotelChains.add(hotelChain)
        // Both adapters are refreshed because both lists changed; the preferred list is untouched.
        updateSuggestedHotelChainsAdapter()
        updateAvoidedHotelChainsAdapter()
    }

    /**
     * Also reached from SuggestedHotelChainItem taps, which call addNewPreferredHotelChain
     * directly rather than going through onActivityResult.
     */
    private fun onNewPreferredHotelChainAdded(hotelChain: HotelChain) {
        suggestedHotelChains.filter { hotelChain.id != it.id}.let {
            suggestedHotelChains.apply {
                clear()
                addAll(it)
            }
        }
        preferredHotelChains.add(hotelChain)
        updatePreferredHotelChainsAdapter()
        updateSuggestedHotelChainsAdapter()
    }

    /**
     * A removed preferred chain is not put back into the suggested list.
     */
    private fun onPreferredHotelChainRemoved(hotelChain: HotelChain) {
        preferredHotelChains.filter { hotelChain.id != it.id}.let {
            preferredHotelChains.apply {
                clear()
                addAll(it)
            }
        }
        updatePreferredHotelChainsAdapter()
    }

    private fun updateAvoidedHotelChainsAdapter() {
        // Items share compositeDisposable, so the remove calls they start belong to this model's
        // subscriptions.
        avoidedHotelChainsAdapter.updateItems(avoidedHotelChains.map { hotelChain ->
            HotelChainItem(
                hotelChain = hotelChain,
                schedulersProvider = schedulersProvider,
                disposables = compositeDisposable,
                kayakUserProfileExtrasController = kayakUserProfileExtrasController,
                onAvoidedBookingProviderRemoved = ::onAvoidedHotelChainRemoved,
                onError = { handleError().accept(it) }
            )
        })
    }

    private fun updatePreferredHotelChainsAdapter() {
        preferredHotelChainsAdapter.updateItems(preferredHotelChains.map { hotelChain ->
            PreferredHotelChainItem(
                hotelChain = hotelChain,
                schedulersProvider = schedulersProvider,
                disposables = compositeDisposable,
                kayakUserProfileExtrasController = kayakUserProfileExtrasController,
                onPreferredBookingProviderRemoved = ::onPreferredHotelChainRemoved,
                handleError = { handleError() }
            )
        })
    }

    private fun updateSuggestedHotelChainsAdapter() {
        suggestedHotelChainsAdapter.updateItems(suggestedHotelChains.map { hotelChain ->
            SuggestedHotelChainItem(
                hotelChain = hotelChain,
                onAddNewPreferredHotelChainClicked = ::addNewPreferredHotelChain
            )
        })
        // Uses postValue, so the change reaches observers later on the main thread. An empty list
        // hides the section.
        suggestedHotelChainsVisibility.postValue(suggestedHotelChains.isNotEmpty())
    }

    fun avoidHotelChainsSearchViewClick(view: View) {
        // Used as a click handler: it casts the view's context to BaseActivity and opens the
        // picker for avoided chains.
        launchSmartyActivity(ContextUtils.castContextTo(view.context, BaseActivity::class.java), IntegerResources.REQUEST_SEARCH_AVOIDED_HOTEL_CHAINS)
    }

    fun fetchHotelChains() {
        // zip waits for all three repository calls. If any of them fails, handleError gets the
        // error and the lists are left as they were.
        this@HotelChainsViewModel.loadingViewVisibility.postValue(true)
        addSubscription(
            Single.zip(
                kayakUserProfileExtrasController.getPreferredHotelChains(),
                kayakUserProfileExtrasController.getAvoidedHotelChains(),
                kayakUserProfileExtrasController.getSuggestedHotelChains(),
                { preferredHotelChains, avoidedHotelChains, suggestedHotelChains ->
                    Triple(preferredHotelChains, avoidedHotelChains, suggestedHotelChains)
                }
            )
            .observeOn(schedulersProvider.main())
            .subscribe({
                // Clears then refills in place, so the adapters rebuild from the fresh data only.
                preferredHotelChains.clear()
                avoidedHotelChains.clear()
                suggestedHotelChains.clear()
                preferredHotelChains.addAll(it.first)
                avoidedHotelChains.addAll(it.second)
                suggestedHotelChains.addAll(it.third)
                updatePreferredHotelChainsAdapter()
                updateSuggestedHotelChainsAdapter()
                updateAvoidedHotelChainsAdapter()
                // Hidden only here, after a successful fetch.
                this@HotelChainsViewModel.loadingViewVisibility.postValue(false)
            }, handleError())
        )
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            // Only results of type SmartyHotelChain are handled. The picked chain's bid is matched
            // against HotelChain.id in both lists. For example, picking an already preferred chain
            // from the avoided search shows the error and adds nothing.
            SmartyResultIntents.getSmartyItem<SmartyResultBase>(data)?.let { smartyItem ->
                if (smartyItem !is SmartyHotelChain) return
                // A chain can't be both preferred and avoided, nor added twice
                if (preferredHotelChains.any { it.id == smartyItem.bid }) {
                    showExpectedErrorDialogCommand.postValue(StringResources.ALREADY_ADDED_THIS_BRAND_ERROR)
                    return
                }
                if (avoidedHotelChains.any { it.id == smartyItem.bid }) {
                    showExpectedErrorDialogCommand.postValue(StringResources.ALREADY_ADDED_THIS_BRAND_ERROR)
                    return
                }
                // Compared with the same resolved request codes that launchSmartyActivity used.
                // Any other code is ignored.
                when (requestCode) {
                    getInteger(IntegerResources.REQUEST_SEARCH_PREFERRED_HOTEL_CHAINS) -> {
                        // A missing bid or display name becomes an empty string.
                        addNewPreferredHotelChain(HotelChain(smartyItem.bid ?: "", smartyItem.localizedDisplayName ?: ""))
                    }
                    getInteger(IntegerResources.REQUEST_SEARCH_AVOIDED_HOTEL_CHAINS) -> {
                        addNewAvoidedHotelChain(HotelChain(smartyItem.bid ?: "", smartyItem.localizedDisplayName ?: ""))
                    }
                }
            }
        }
    }

    fun preferredHotelChainsSearchViewClick(view: View) {
        // Used as a click handler that opens the picker for preferred chains.
        launchSmartyActivity(ContextUtils.castContextTo(view.context, BaseActivity::class.java), IntegerResources.REQUEST_SEARCH_PREFERRED_HOTEL_CHAINS)
    }
}
