/*
 * View model for the account trip settings screen. It derives visibility flags from the current
 * user, feature flags and a load state, and turns each click, dismiss and swipe-refresh into a
 * TripsTrackingAction on tripSettingsCommand for an observer to act on. Load state, the
 * preferences overview and two refresh flags are kept in the SavedStateHandle so they outlive
 * process recreation. setup must run with a Context before the text LiveData fields hold any
 * value, and setViewLoadState and preferencesOverview are fed from outside.
 */
package com.pelratra.android.account.trips

import android.app.Application
import android.content.Context
import androidx.core.content.ContextCompat
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.settings.ApplicationSettings
import app.user2.CurrentUserViewModel
import com.pelratra.android.AppResources
import com.pelratra.android.account.trips.emailsync.EmailSyncAdapter
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.toolkit.web.CustomTabsHelper
import com.pelratra.android.core.util.StringUtils
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.directory.model.LoadState
import com.pelratra.android.trips.models.preferences.InboxSubscription
import com.pelratra.android.trips.models.preferences.PreferencesOverview
import com.pelratra.android.trips.util.TripsTextUtils
import com.pelratra.android.trips.views.TripsRefreshEmailConnectionView

class AccountTripSettingsViewModelImpl(
    private val savedStateHandle: SavedStateHandle,
    app: Application,
    userLiveData: CurrentUserViewModel,
    private val applicationSettings: ApplicationSettings,
    private val appConfig: AppFeatureConfig,
    private val customTabsHelper: CustomTabsHelper,
) : BaseViewModel(app), AccountTripsViewModel {

    /**
     * Color resource id held from setup until onCleared; while null, refreshLayoutColors returns
     * an empty array.
     */
    private var refreshLayoutColor: Int? = null

    /**
     * Starts at NOT_YET_REQUESTED when nothing is saved. The loading, failure and regular-content
     * flags each match one state, so at most one is true, and all three are false before a
     * request.
     */
    private val loadState = savedStateHandle.getLiveData(KEY_LOAD_STATE, LoadState.NOT_YET_REQUESTED)

    val preferencesOverview = savedStateHandle.getLiveData<PreferencesOverview?>(KEY_PREFERENCES_OVERVIEW)
    /**
     * Handlers in this class only write an action here and do no work themselves; the observer
     * decides what each action means.
     */
    val tripSettingsCommand = SingleLiveEvent<TripsTrackingAction>()
    /**
     * True only for a signed-in user when personal server data is allowed, email sync is enabled
     * and customTabsHelper found a package for custom tabs; a null user gives false.
     */
    override val emailSyncLayoutVisible = userLiveData.map { it != null && it.isSignedIn && !appConfig.Feature_Server_NoPersonalData() && appConfig.Feature_Trips_Email_Sync() && customTabsHelper.packageNameToUse != null }
    override val loadingVisible = loadState.map { it == LoadState.REQUESTED }
    override val failureVisible = loadState.map { it == LoadState.FAILED }
    /**
     * Same signed-in test as the two flags below it, so these three sections always show and hide
     * together.
     */
    override val bookingReceiptSendersVisible = userLiveData.map { it != null && it.isSignedIn }
    override val newTripSharesVisible = userLiveData.map { it != null && it.isSignedIn }
    override val shareTripsWithMeVisible = userLiveData.map { it != null && it.isSignedIn }
    override val regularContentVisible = loadState.map { it == LoadState.RECEIVED }
    /**
     * Recomputed when either source emits. The value read from the other source may still be null,
     * which the update method treats as not visible or no overview.
     */
    override val emailSyncEnrolledLayoutVisible = MediatorLiveData<Boolean>().apply {
        addSource(emailSyncLayoutVisible) {
            onEmailSyncEnrolledLayoutVisibleUpdate(it, preferencesOverview.value)
        }
        addSource(preferencesOverview) {
            onEmailSyncEnrolledLayoutVisibleUpdate(emailSyncLayoutVisible.value, it)
        }
    }
    /**
     * Fed by the same two sources as the enrolled flag; see the update methods for how the two
     * stay exclusive.
     */
    override val emailSyncNotEnrolledLayoutVisible = MediatorLiveData<Boolean>().apply {
        addSource(emailSyncLayoutVisible) {
            onEmailSyncNotEnrolledLayoutVisibleUpdate(it, preferencesOverview.value)
        }
        addSource(preferencesOverview) {
            onEmailSyncNotEnrolledLayoutVisibleUpdate(emailSyncLayoutVisible.value, it)
        }
    }
    override val bookingReceiptSendersDescription = MutableLiveData<CharSequence>()
    override val emailSyncTitleText = MutableLiveData<CharSequence>()
    override val enableEmailSyncTitleText = MutableLiveData<CharSequence>()
    override val enableButtonText = MutableLiveData<CharSequence>()
    override val syncedEmailsAdapter = EmailSyncAdapter()
    override val inboxSubscription = MutableLiveData<InboxSubscription>()
    override val refreshEmailConnectionVisible = MutableLiveData(false)
    override val refreshing = MutableLiveData(false)
    override val refreshEmailConnectionViewListener = object : TripsRefreshEmailConnectionView.Listener {
        override fun onDismissPressed() {
            tripSettingsCommand.value = TripsTrackingAction.REFRESH_EMAIL_CONNECTION_DISMISS_PRESSED
        }

        override fun onRefreshConnectionPressed() {
            tripSettingsCommand.value = TripsTrackingAction.REFRESH_EMAIL_CONNECTION_REFRESH_CONNECTION_PRESSED
        }
    }
    override val refreshListener = SwipeRefreshLayout.OnRefreshListener {
        tripSettingsCommand.value = TripsTrackingAction.REFRESH
    }

    /**
     * Enrolled means inbox scrapers exist or the subscription has expired. For example, no
     * scrapers with an expired subscription still gives true, so an expired user sees the enrolled
     * layout.
     */
    private fun onEmailSyncEnrolledLayoutVisibleUpdate(emailSyncLayoutVisible: Boolean?, preferencesOverview: PreferencesOverview?) {
        val hasInboxScrapers = preferencesOverview?.hasInboxScrapers()
        emailSyncEnrolledLayoutVisible.value = emailSyncLayoutVisible == true && ((hasInboxScrapers != null && hasInboxScrapers) || preferencesOverview?.hasExpiredSubscription == true)
    }

    /**
     * The exact complement of the enrolled rule while sync is allowed: a null overview, or no
     * scrapers and no expired subscription, gives true. When sync is not allowed, both flags are
     * false.
     */
    private fun onEmailSyncNotEnrolledLayoutVisibleUpdate(emailSyncLayoutVisible: Boolean?, preferencesOverview: PreferencesOverview?) {
        val hasInboxScrapers = preferencesOverview?.hasInboxScrapers()
        emailSyncNotEnrolledLayoutVisible.value = emailSyncLayoutVisible == true && (hasInboxScrapers == null || !hasInboxScrapers) && (preferencesOverview == null || !preferencesOverview.hasExpiredSubscription)
    }

    /**
     * Reads false when the key has never been set.
     */
    var isRefreshingSettingsFromCache: Boolean
        get() = savedStateHandle.get(KEY_REFRESHING_FROM_CACHE) ?: false
        set(value) = savedStateHandle.set(KEY_REFRESHING_FROM_CACHE, value)

    /**
     * Reads true when unset, so a new view model counts as still needing a network refresh until
     * it is set to false.
     */
    var isRefreshingSettingsFromNetwork: Boolean
        get() = savedStateHandle.get(KEY_REFRESHING_FROM_NETWORK) ?: true
        set(value) = savedStateHandle.set(KEY_REFRESHING_FROM_NETWORK, value)

    override fun onBookingReceiptSendersClick() {
        tripSettingsCommand.value = TripsTrackingAction.BOOKING_RECEIPT_SENDERS
    }

    override fun onCleared() {
        super.onCleared()
        // Drops the color id so refreshLayoutColors returns an empty array after clearing.
        refreshLayoutColor = null
    }

    override fun onEmailSyncNotEnrolledClick() {
        tripSettingsCommand.value = TripsTrackingAction.EMAIL_SYNC_NOT_ENROLLED
    }

    override fun onEnableButtonClick() {
        tripSettingsCommand.value = TripsTrackingAction.ENABLE_BUTTON
    }

    override fun onFailureClick() {
        tripSettingsCommand.value = TripsTrackingAction.FAILURE_CLICK
    }

    override fun onNewTripSharesClick() {
        tripSettingsCommand.value = TripsTrackingAction.NEW_TRIP_SHARES
    }

    override fun onShareTripsWithMeClick() {
        tripSettingsCommand.value = TripsTrackingAction.SHARE_TRIPS_WITH_ME
    }

    override fun onSyncNewEmailContainerClick() {
        tripSettingsCommand.value = TripsTrackingAction.SYNC_NEW_EMAIL_CONTAINER
    }

    /**
     * Resolves the stored id against the given Context into a one-element array; with no id it
     * returns an empty array.
     */
    override fun refreshLayoutColors(ctx: Context): IntArray {
        return refreshLayoutColor?.let {
            intArrayOf(ContextCompat.getColor(ctx, it))
        } ?: intArrayOf()
    }

    /**
     * postValue allows calls from a background thread; the state lands on the main thread later,
     * and several quick posts may reach observers only as the last one.
     */
    fun setViewLoadState(loadState: LoadState) {
        this.loadState.postValue(loadState)
    }

    /**
     * The color id is replaced on every call, including with null when the argument is omitted.
     */
    fun setup(context: Context, refreshLayoutColor: Int? = null) {
        this.refreshLayoutColor = refreshLayoutColor

        val emailSyncTitleTextRes = TripsTextUtils.getEmailSyncTitleText()
        val emailSyncTitleText = context.getText(emailSyncTitleTextRes)
        val emailAddress = applicationSettings.tripsEmailAddress
        // The authorized-senders hint is formatted with the trips email address, then parsed as
        // HTML before it is stored as the description.
        val subtitleText = getString(AppResources.StringResources.TRIPS_AUTHORIZED_SENDERS_HINT, emailAddress)
        // One title text is written to three fields, so the email sync title, the enable title and
        // the button label always match.
        this@AccountTripSettingsViewModelImpl.emailSyncTitleText.value = emailSyncTitleText
        this@AccountTripSettingsViewModelImpl.bookingReceiptSendersDescription.value = StringUtils.fromHtml(subtitleText)
        this@AccountTripSettingsViewModelImpl.enableEmailSyncTitleText.value = emailSyncTitleText
        this@AccountTripSettingsViewModelImpl.enableButtonText.value = emailSyncTitleText
    }

    companion object {

        /**
         * Each key is prefixed with the class name so it stays distinct from other entries in the
         * same handle.
         */
        private const val KEY_LOAD_STATE = "AccountTripSettingsViewModelImpl.KEY_LOAD_STATE"
        private const val KEY_PREFERENCES_OVERVIEW = "AccountTripSettingsViewModelImpl.KEY_PREFERENCES_OVERVIEW"
        private const val KEY_REFRESHING_FROM_CACHE = "AccountTripSettingsViewModelImpl.KEY_REFRESHING_FROM_CACHE"
        private const val KEY_REFRESHING_FROM_NETWORK = "AccountTripSettingsViewModelImpl.KEY_REFRESHING_FROM_NETWORK"
    }

}
