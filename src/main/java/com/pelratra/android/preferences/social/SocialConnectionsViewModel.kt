/*
 * Builds the list of social login accounts for a settings screen and drives its loading, failure
 * and retry states. Each user profile value from the profile LiveData is mapped into adapter
 * items: a single provider row, Naver when both the feature flag and the country config allow it
 * and Google otherwise, placed under a linked or not-linked header. fetchAccountPref downloads the
 * profile, observes the result on the main scheduler and switches the loading and failure views; a
 * failure opens a dialog through the router. Activity results and unlink dialog answers are passed
 * on to every item view model in the current list. The router must be set before items are built
 * or an error is handled, because reading an unset lateinit property throws.
 */
package com.pelratra.android.preferences.social

import android.app.Application
import android.content.Intent
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import com.pelratra.android.AppResources
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.core.user.model.business.SocialConnection
import com.pelratra.android.core.user.model.business.UserProfile
import com.pelratra.android.preferences.social.manager.SocialAccountsGoogleManager
import com.pelratra.android.preferences.social.manager.SocialAccountsNaverManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import app.pricing.PriceDisplayConfig
import user.UserResourcesProvider
import schedulers.SchedulersProvider
import app.user2.LinkAccountService
import app.user2.UserProfileService

public class SocialConnectionsViewModel(
    app: Application,
    private val schedulersProvider: SchedulersProvider,
    private val appConfig: AppFeatureConfig,
    kayakContext: UserResourcesProvider,
    private val userProfileController: UserProfileService,
    private val countryConfig: PriceDisplayConfig,
    private val controller: LinkAccountService) : BaseViewModel(app) {
    /**
     * Holds an empty list until the profile flow first emits; the forwarding methods below read
     * its current value.
     */
    public final val socialConnectionItems: StateFlow<List<AdapterItem>>
    /**
     * Holds View visibility constants; it starts VISIBLE, while the failure view starts GONE.
     */
    public final val loadingViewVisibility: MutableLiveData<Int>
    public final val failureViewVisibility: MutableLiveData<Int>
    public final val failureViewClickListener: View.OnClickListener
    public final val showNoInternetDialog: MutableLiveData<Boolean>
    public final val showUnexpectedErrorDialog: MutableLiveData<Boolean>
    /**
     * Lazy, so the context is read only when a header is first built; the brand name is filled
     * into the string resource.
     */
    private final val linkedText: String by lazy { this.context.getString(AppResources.StringResources.SOCIAL_CONNECTIONS_ACCOUNTS_LINKED_TO_APP, this.getString(AppResources.StringResources.BRAND_NAME)) }
    private final val notLinkedText: String by lazy { this.context.getString(AppResources.StringResources.SOCIAL_CONNECTIONS_ACCOUNTS_NOT_LINKED_TO_APP, this.getString(AppResources.StringResources.BRAND_NAME)) }
    public final lateinit var router: SocialConnectionsRouter

    init {
        // A null profile is treated as an empty set of connections, which still yields one
        // unlinked provider row.
        val userProfile: Flow<UserProfile?> = kayakContext.userResources.userProfileLiveData.asFlow()
        // Each emission creates new managers and item view models, so any state held by the
        // previous items is dropped.
        this.socialConnectionItems = userProfile.map { profile ->
            this.updateSocialAccountsItems(profile?.socialConnections ?: emptySet())
        }.defaultStateIn<List<AdapterItem>>(emptyList())
        this.loadingViewVisibility = MutableLiveData<Int>(View.VISIBLE)
        this.failureViewVisibility = MutableLiveData<Int>(View.GONE)
        this.failureViewClickListener = View.OnClickListener { this.onFailureViewClicked() }

        this.showNoInternetDialog = MutableLiveData<Boolean>()
        this.showUnexpectedErrorDialog = MutableLiveData<Boolean>()
    }

    /**
     * Returns null for an empty list, so no header is shown above an empty section.
     */
    private final fun addLinkedHeaderIfNeeded(socialConnectionsLinkedList: List<AdapterItem>): SocialConnectionsHeaderItem? {
        return if ((socialConnectionsLinkedList.isEmpty() == false)) SocialConnectionsHeaderItem(this.linkedText) else null
    }

    private final fun addNotLinkedHeaderIfNeeded(socialConnectionsNotLinkedList: List<AdapterItem>): SocialConnectionsHeaderItem? {
        return if ((socialConnectionsNotLinkedList.isEmpty() == false)) SocialConnectionsHeaderItem(this.notLinkedText) else null
    }

    /**
     * Runs on success: it hides both the loading and failure views and leaves the item list
     * untouched.
     */
    private final fun dispatchAccountPref() {
        this.loadingViewVisibility.setValue(View.GONE)
        this.failureViewVisibility.setValue(View.GONE)
    }

    private final fun getGoogleItemViewModel(socialConnections: Set<SocialConnection>): SocialConnectionItemViewModel {
        // The manager shares this view model's compositeDisposable and receives the current
        // connection set to work out its linked state.
        val googleManager: SocialAccountsGoogleManager = SocialAccountsGoogleManager(this.controller, this.router, this.context, this.schedulersProvider, this.compositeDisposable, socialConnections)
        // The fourth argument is the negation of wasAlreadyLoggedIn.
        return SocialConnectionItemViewModel(this.getString(AppResources.StringResources.GOOGLE_BUTTON), AppResources.DrawableResources.ic_login_type_google, googleManager.isLinked(), !googleManager.wasAlreadyLoggedIn(), googleManager, this.getApplication())
    }

    private final fun getNaverItemViewModel(socialConnections: Set<SocialConnection>): SocialConnectionItemViewModel {
        val naverManager: SocialAccountsNaverManager = SocialAccountsNaverManager(this.controller, this.router, this.context, this.schedulersProvider, this.compositeDisposable, socialConnections)
        return SocialConnectionItemViewModel(this.getString(AppResources.StringResources.NAVER_BUTTON), AppResources.DrawableResources.ic_naver_login_button, naverManager.isLinked(), !naverManager.wasAlreadyLoggedIn(), naverManager, this.getApplication())
    }

    /**
     * Shows the failure view, then chooses the dialog by whether the device is offline at the
     * moment of the error.
     */
    private final fun handleAccountPrefError() {
        this.loadingViewVisibility.setValue(View.GONE)
        this.failureViewVisibility.setValue(View.VISIBLE)
        if (this.deviceIsOffline()) {
            this.router.showNoInternetDialog()
        }
        else {
            this.router.showUnexpectedErrorDialog()
        }
    }

    /**
     * Sorts an item into a section by its isLinked flag; each item goes into exactly one of the
     * two lists.
     */
    private final fun manageSocialConnectionsList(connection: SocialConnectionItemViewModel, linked: MutableList<AdapterItem>, notLinked: MutableList<AdapterItem>) {
        if (connection.isLinked) {
            linked.add(connection)
        }
        else {
            notLinked.add(connection)
        }
    }

    /**
     * Retry path: it swaps the failure view for the loading view and fetches again.
     */
    private final fun onFailureViewClicked() {
        this.failureViewVisibility.setValue(View.GONE)
        this.loadingViewVisibility.setValue(View.VISIBLE)
        this.fetchAccountPref()
    }

    /**
     * Since only one provider is built, the result always has two items. For example, a linked
     * Google account gives [linked header, Google item], and an unlinked one gives [not-linked
     * header, Google item].
     */
    private final fun updateSocialAccountsItems(socialConnections: Set<SocialConnection>): List<AdapterItem> {
        val linkedItems: MutableList<AdapterItem> = mutableListOf<AdapterItem>()
        val notLinkedItems: MutableList<AdapterItem> = mutableListOf<AdapterItem>()
        // Naver is used only when both checks pass; if either fails, Google is shown instead.
        if ((this.appConfig.Feature_Naver() && this.countryConfig.isNaverLoginAllowed)) {
            this.manageSocialConnectionsList(this.getNaverItemViewModel(socialConnections), linkedItems, notLinkedItems)
        }
        else {
            this.manageSocialConnectionsList(this.getGoogleItemViewModel(socialConnections), linkedItems, notLinkedItems)
        }
        val allSocialConnectionsItems: MutableList<AdapterItem> = mutableListOf<AdapterItem>()
        val socialConnectionsLinkedHeader: SocialConnectionsHeaderItem? = this.addLinkedHeaderIfNeeded(linkedItems)
        if (socialConnectionsLinkedHeader != null) {
            allSocialConnectionsItems.add(socialConnectionsLinkedHeader)
        }
        // Order is kept: the linked section always comes before the not-linked section.
        allSocialConnectionsItems.addAll(linkedItems)
        val socialConnectionsNotLinkedHeader: SocialConnectionsHeaderItem? = this.addNotLinkedHeaderIfNeeded(notLinkedItems)
        if (socialConnectionsNotLinkedHeader != null) {
            allSocialConnectionsItems.add(socialConnectionsNotLinkedHeader)
        }
        allSocialConnectionsItems.addAll(notLinkedItems)
        return allSocialConnectionsItems
    }

    /**
     * Loading is shown again even if it is already visible. The subscription is registered through
     * addSubscription so the view model tracks it.
     */
    public final fun fetchAccountPref() {
        this.loadingViewVisibility.setValue(View.VISIBLE)
        val fetchAccountPrefDisposable = this.userProfileController.downloadUserProfile().observeOn(this.schedulersProvider.main()).subscribe({ this.dispatchAccountPref() }, { this.handleAccountPrefError() })
        this.addSubscription(fetchAccountPrefDisposable)
    }

    public final fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Reads the current snapshot, so a result that arrives before the first emission reaches
        // no item; header items are skipped.
        for (element in this.socialConnectionItems.value) {
            if (element is SocialConnectionItemViewModel) {
                element.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    /**
     * The dialog tag goes to every item, and each item decides whether the tag is its own.
     */
    public final fun onUnlinkCanceled(dialogTag: String) {
        for (element in this.socialConnectionItems.value) {
            if (element is SocialConnectionItemViewModel) {
                element.onUnlinkCanceled(dialogTag)
            }
        }
    }

    public final fun onUnlinkConfirmed(dialogTag: String) {
        for (element in this.socialConnectionItems.value) {
            if (element is SocialConnectionItemViewModel) {
                element.onUnlinkConfirmed(dialogTag)
            }
        }
    }
}
