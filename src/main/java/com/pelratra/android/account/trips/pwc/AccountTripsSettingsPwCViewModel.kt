/*
 * Backs a trips settings screen: it loads TripsPreferences from the repository into a saved-state
 * LiveData and turns that one value into four sections (inbox sync, auto-share, shared with you,
 * calendar feed), each with its own model and visibility flag. Each section model is a
 * MediatorLiveData whose only source is that settings LiveData. On each emission the section is
 * cleared and hidden, its previous Rx build is disposed, and a new model is built on the
 * computation scheduler and set on the main thread. Clicks inside the models come back out as
 * one-shot commands, plus one shared flow, for the view to handle.
 */
package com.pelratra.android.account.trips.pwc

import android.app.Application
import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.settings.ApplicationSettings
import com.pelratra.android.R
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.RxErrorHandlers
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.trips.controllers.ConnectYourInboxController
import com.pelratra.android.trips.models.preferences.EmailProvider
import com.pelratra.android.trips.models.preferences.TripsPreferences
import com.pelratra.android.trips.models.preferences.TripsPreferencesInboxSubscription
import com.pelratra.android.trips.models.preferences.TripsPreferencesNewTripShare
import com.pelratra.android.trips.preferences.TripsSharingPreferencesApi
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import schedulers.SchedulersProvider

/**
 * Section models are rebuilt only while their MediatorLiveData has an active observer, because
 * addSource callbacks do not run otherwise.
 */
class AccountTripsSettingsPwCViewModel(
    savedStateHandle: SavedStateHandle,
    app: Application,
    private val applicationSettings: ApplicationSettings,
    private val tripsPreferencesRepository: TripsSharingPreferencesApi,
    private val tripsConnectYourInboxController: ConnectYourInboxController,
    private val schedulersProvider: SchedulersProvider
) : BaseViewModel(app) {

    companion object {
        /**
         * Key under which the loaded preferences are kept in the SavedStateHandle, so the last
         * result is restored with the saved state.
         */
        private const val KEY_SETTINGS = "AccountTripsSettingsPwCViewModel.KEY_SETTINGS"
    }

    /**
     * Single source of truth for all four sections, and only written by readSettings and
     * resetTripsCalendarFeed. A null value leaves every section empty and hidden.
     */
    private val settings = savedStateHandle.getLiveData<TripsPreferences?>(KEY_SETTINGS)

    /**
     * Shared by readSettings and resetTripsCalendarFeed, so starting either one disposes a request
     * the other still has in flight.
     */
    private var settingsSubscription: Disposable? = null
    /**
     * One disposable per section lets a newer settings value cancel an older build that has not
     * finished yet.
     */
    private var syncModelSubscription: Disposable? = null
    private var autoShareModelSubscription: Disposable? = null
    private var sharedWithYouModelSubscription: Disposable? = null
    private var calendarFeedModelSubscription: Disposable? = null

    private fun onSyncModelUpdate(settings: TripsPreferences?) {
        (syncModel as MutableLiveData<SyncModel?>).value = null
        (syncVisible as MutableLiveData<Boolean>).value = false
        // Clearing and disposing first means a slow build for an older settings value can never
        // overwrite the section for a newer one.
        syncModelSubscription?.dispose()
        // When either flag is off, no build starts and the section stays null and hidden, whatever
        // the preferences hold.
        if (applicationSettings.isPwCEmailSyncEnabled && tripsConnectYourInboxController.isEmailSyncSupported) {
            syncModelSubscription = Maybe
                .fromCallable {
                    // Returning null from fromCallable makes the Maybe complete empty, so the
                    // success branch does not run and the section stays hidden.
                    settings ?: return@fromCallable null

                    // Example: two inbox subscriptions, one OUTLOOK and one from another provider,
                    // give two rows with the Outlook and then the Google icon, plus the add
                    // button.
                    SyncModel(
                        items = settings.inboxSubscriptions.map { inboxSubscription ->
                            SyncItemModel(
                                email = inboxSubscription.email,
                                syncIconResId = when (inboxSubscription.provider) {
                                    // Only OUTLOOK maps to its own icon; any other provider falls
                                    // back to the Google icon.
                                    EmailProvider.OUTLOOK -> R.drawable.ic_brivelio_outlook
                                    else -> R.drawable.ic_brivelio_google
                                },
                                isUnlinkEnabled = inboxSubscription.isUnsubscribable,
                                isExpired = inboxSubscription.isExpired,
                                unlinkAction = {
                                    syncRemoveEmailCommand.value = inboxSubscription
                                }
                            )
                        },
                        isAddButtonVisible = true,
                        addButtonClickAction = {
                            syncNewEmailCommand.call()
                        }
                    )
                }
                .subscribeOn(schedulersProvider.computation())
                .observeOn(schedulersProvider.main())
                .subscribe({
                    syncModel.value = it
                    // The sync section is shown even with zero subscriptions, because the add
                    // button is still there.
                    syncVisible.value = true
                }, RxErrorHandlers.rx3LogExceptions())
        }
    }

    private fun onAutoShareModelUpdate(settings: TripsPreferences?) {
        (autoShareModel as MutableLiveData<AccountTripsSettingsPwCAutoShareModel?>).value = null
        (autoShareVisible as MutableLiveData<Boolean>).value = false
        autoShareModelSubscription?.dispose()
        // Unlike sync, this section is not gated by feature flags and is built whenever settings
        // are present.
        autoShareModelSubscription = Maybe
            .fromCallable {
                settings ?: return@fromCallable null

                // Each share row both opens the editor and offers removal, and removal is always
                // enabled.
                AccountTripsSettingsPwCAutoShareModel(
                    items = settings.newTripsShares.map { newTripShare ->
                        AccountTripsSettingsPwCAutoShareItemModel(
                            email = newTripShare.email,
                            isEditor = newTripShare.isEditor,
                            isRemoveEnabled = true,
                            clickAction = {
                                autoShareAddEditCommand.value = newTripShare
                            },
                            removeAction = {
                                autoShareDeleteCommand.value = newTripShare
                            }
                        )
                    },
                    isAddButtonVisible = true,
                    addButtonClickAction = {
                        autoShareAddEditCommand.value = null
                    }
                )
            }
            .subscribeOn(schedulersProvider.computation())
            .observeOn(schedulersProvider.main())
            .subscribe({
                autoShareModel.value = it
                autoShareVisible.value = true
            }, RxErrorHandlers.rx3LogExceptions())
    }

    private fun onSharedWithMeModelUpdate(settings: TripsPreferences?) {
        (sharedWithYouModel as MutableLiveData<SharedWithMeModel?>).value = null
        (sharedWithYouVisible as MutableLiveData<Boolean>).value = false
        sharedWithYouModelSubscription?.dispose()
        sharedWithYouModelSubscription = Maybe
            .fromCallable {
                settings ?: return@fromCallable null

                SharedWithMeModel(
                    items = settings.sharesWithMe.map { sharedWithMe ->
                        SharedWithMeItemModel(sharedWithMe)
                    }
                )
            }
            .subscribeOn(schedulersProvider.computation())
            .observeOn(schedulersProvider.main())
            .subscribe({
                sharedWithYouModel.value = it
                // Unlike the other sections, an empty list keeps this one hidden; for example zero
                // shares gives false and three shares gives true.
                sharedWithYouVisible.value = it.items.isNotEmpty()
            }, RxErrorHandlers.rx3LogExceptions())
    }

    private fun onCalendarFeedModelUpdate(settings: TripsPreferences?) {
        (calendarFeedModel as MutableLiveData<CalendarFeedModel?>).value = null
        (calendarFeedVisible as MutableLiveData<Boolean>).value = false
        calendarFeedModelSubscription?.dispose()
        calendarFeedModelSubscription = Maybe
            .fromCallable {
                settings ?: return@fromCallable null

                // Settings without a calendar feed URL also end empty, so the section stays
                // hidden.
                val calendarFeedUrl = settings.calendarFeedUrl
                    ?: return@fromCallable null

                CalendarFeedModel(
                    feedLink = calendarFeedUrl,
                    isReadInstructionsVisible = true,
                    isResetLinkVisible = true,
                    readInstructionsAction = ::onCalendarFeedInstructionsClick,
                    resetLinkAction = { viewModelScope.launch { resetTripCalendarFeedCheckCommand.emit(Unit) } },
                    feedLinkAction = { calendarFeedClickCommand.value = calendarFeedUrl },
                    feedLinkCopyAction = { calendarFeedCopyCommand.value = calendarFeedUrl }
                )
            }
            .subscribeOn(schedulersProvider.computation())
            .observeOn(schedulersProvider.main())
            .subscribe({
                calendarFeedModel.value = it
                calendarFeedVisible.value = true
            }, RxErrorHandlers.rx3LogExceptions())
    }

    private fun onCalendarFeedInstructionsClick(view: View) {
        // The help page is opened in a webview titled with the calendar feed section title. The
        // server URL is asserted non-null.
        openWebviewCommand.value = Pair(
            applicationSettings.getServerUrl(getString(R.string.TRIPS_CALENDAR_FEED_READ_INSTRUCTIONS_URL))!!,
            view.context.getString(R.string.TRIPS_SETTINGS_CALENDAR_FEED_TITLE)
        )
    }

    /**
     * Full-screen spinner, used for the first load; pull-to-refresh uses refreshing instead.
     */
    val loadingVisible: LiveData<Boolean> = MutableLiveData(false)
    val regularContentVisible: LiveData<Boolean> = MutableLiveData(true)
    /**
     * Starts visible before any settings arrive; the first settings emission resets it to false
     * and it becomes true only once a sync model is built.
     */
    val syncVisible: LiveData<Boolean> = MutableLiveData(true)
    val autoShareVisible: LiveData<Boolean> = MutableLiveData(true)
    /**
     * Starts hidden and becomes visible only after a model with at least one share has been built.
     */
    val sharedWithYouVisible: LiveData<Boolean> = MutableLiveData(false)
    val calendarFeedVisible: LiveData<Boolean> = MutableLiveData(false)
    val syncModel: LiveData<SyncModel?> = MediatorLiveData<SyncModel?>().apply {
        addSource(settings) { onSyncModelUpdate(it) }
    }
    val autoShareModel: LiveData<AccountTripsSettingsPwCAutoShareModel?> = MediatorLiveData<AccountTripsSettingsPwCAutoShareModel?>().apply {
        addSource(settings) { onAutoShareModelUpdate(it) }
    }
    val sharedWithYouModel: LiveData<SharedWithMeModel?> = MediatorLiveData<SharedWithMeModel?>().apply {
        addSource(settings) { onSharedWithMeModelUpdate(it) }
    }
    val calendarFeedModel: LiveData<CalendarFeedModel?> = MediatorLiveData<CalendarFeedModel?>().apply {
        addSource(settings) { onCalendarFeedModelUpdate(it) }
    }
    val refreshing: LiveData<Boolean> = MutableLiveData(false)
    /**
     * A swipe reloads with isRefreshing true, so the current content stays on screen while the
     * request runs.
     */
    val refreshListener = SwipeRefreshLayout.OnRefreshListener {
        readSettings(isRefreshing = true)
    }

    val openWebviewCommand = SingleLiveEvent<Pair<String, CharSequence>>()
    val calendarFeedCopyCommand = SingleLiveEvent<String>()
    val calendarFeedClickCommand = SingleLiveEvent<String>()
    /**
     * Carries either the share to edit or null for a new one.
     */
    val autoShareAddEditCommand = SingleLiveEvent<TripsPreferencesNewTripShare?>()
    val autoShareDeleteCommand = SingleLiveEvent<TripsPreferencesNewTripShare?>()
    val syncNewEmailCommand = SingleLiveEvent<Unit>()
    val syncRemoveEmailCommand = SingleLiveEvent<TripsPreferencesInboxSubscription>()

    // Emits when the calendar feed instructions banner is closed
    val resetTripCalendarFeedCheckCommand = MutableSharedFlow<Any>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Loads preferences and writes them to settings, which makes all four sections rebuild.
     */
    fun readSettings(isRefreshing: Boolean) {
        settingsSubscription?.dispose()
        settingsSubscription = Completable
            .fromAction {
                // The spinners and content visibility are set on the main scheduler before the
                // request is switched to io.
                if (isRefreshing) {
                    (refreshing as MutableLiveData<Boolean>).value = true
                } else {
                    (loadingVisible as MutableLiveData<Boolean>).value = true
                }
                (regularContentVisible as MutableLiveData<Boolean>).value = isRefreshing
            }
            .subscribeOn(schedulersProvider.main())
            .observeOn(schedulersProvider.io())
            .andThen(tripsPreferencesRepository.tripsPreferences)
            .observeOn(schedulersProvider.main())
            .doOnEvent { _, _ ->
                (refreshing as MutableLiveData<Boolean>).value = false
                (loadingVisible as MutableLiveData<Boolean>).value = false
            }
            .subscribe({
                (regularContentVisible as MutableLiveData<Boolean>).value = true
                // Writing here also stores the value in the saved state and rebuilds every
                // observed section.
                settings.value = it
            }, {
                // Offline failures are neither logged nor used to change content visibility, so a
                // failed refresh keeps the old content while a failed first load stays hidden.
                if (deviceIsOnline()) {
                    Logger.error(throwable = it)
                    showUnexpectedErrorDialogCommand.call()
                    (regularContentVisible as MutableLiveData<Boolean>).value = false
                } else {
                    showNoInternetDialogCommand.call()
                }
            })
    }

    /**
     * Asks the repository to reset the calendar feed and treats the preferences it returns like a
     * fresh load.
     */
    fun resetTripsCalendarFeed() {
        settingsSubscription?.dispose()
        settingsSubscription = Completable
            .fromAction {
                (refreshing as MutableLiveData<Boolean>).value = true
                (regularContentVisible as MutableLiveData<Boolean>).value = true
            }
            .subscribeOn(schedulersProvider.main())
            .observeOn(schedulersProvider.io())
            .andThen(tripsPreferencesRepository.resetTripsCalendarFeed())
            .observeOn(schedulersProvider.main())
            .subscribe({
                (refreshing as MutableLiveData<Boolean>).value = false
                (loadingVisible as MutableLiveData<Boolean>).value = false
                (regularContentVisible as MutableLiveData<Boolean>).value = true
                // The returned preferences replace settings, which rebuilds the calendar feed
                // section with the new URL.
                settings.value = it
            }, {
                (refreshing as MutableLiveData<Boolean>).value = false
                (loadingVisible as MutableLiveData<Boolean>).value = false
                // Error handling matches readSettings: when online the error is logged and the
                // content hidden, and when offline only the no-internet dialog is shown.
                if (deviceIsOnline()) {
                    Logger.error(throwable = it)
                    showUnexpectedErrorDialogCommand.call()
                    (regularContentVisible as MutableLiveData<Boolean>).value = false
                } else {
                    showNoInternetDialogCommand.call()
                }
            })
    }

    /**
     * Returns a one-element color array for the swipe refresh indicator, resolved against the
     * given context.
     */
    fun refreshLayoutColors(ctx: Context): IntArray {
        return intArrayOf(
            ContextCompat.getColor(ctx, R.color.swipeRefreshIconColor)
        )
    }
}
