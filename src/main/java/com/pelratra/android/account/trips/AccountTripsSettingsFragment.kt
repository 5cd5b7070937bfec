/*
 * Shows the user's trips settings: the connected Gmail and Outlook inboxes, expired subscriptions
 * and a banner for refreshing an expired email connection. Each resume calls
 * fetchTripSettingsFromAppropriateSource. That method either reads the preferences cache on the IO
 * scheduler, or fires fetchTripSettingsEvent on the activity-scoped AccountTripsActivityModel and
 * waits for tripsSettingsResponseEvent or tripsSettingsErrorEvent. Both paths end in
 * onTripsSettingsResponse or a FAILED load state. The fragment-scoped view model holds the loaded
 * PreferencesOverview and the two refresh flags that choose the next path, so its state outlives
 * view recreation. Clicks come back as TripsTrackingAction commands and are routed to the matching
 * screen or refresh step.
 */
package com.pelratra.android.account.trips

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import com.pelratra.android.AppResources
import com.pelratra.android.account.trips.bookingreceiptsenders.TripsBookingReceiptSendersActivity
import com.pelratra.android.account.trips.tripshares.TripsNewTripSharesActivity
import com.pelratra.android.account.trips.tripshares.TripsSharesWithMeActivity
import com.pelratra.android.common.data.user.autologin.AutoLoginGate
import com.pelratra.android.common.uicomponents.SimpleDialog
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.common.view.tab.BaseFragment
import com.pelratra.android.core.Optional2
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.core.util.RxErrorHandlers
import com.pelratra.android.databinding.AccountTripsSettingsBinding2
import com.pelratra.android.directory.model.LoadState
import com.pelratra.android.trips.controllers.ConnectYourInboxController
import com.pelratra.android.trips.emailsync.TripsConnectYourInboxBottomSheet
import com.pelratra.android.trips.models.preferences.PreferencesOverview
import com.pelratra.android.trips.models.preferences.SyncedEmail
import com.pelratra.android.trips.models.preferences.EmailProvider.GMAIL
import com.pelratra.android.trips.models.preferences.EmailProvider.OUTLOOK
import com.pelratra.android.trips.util.TripsPreferencesCache
import io.reactivex.rxjava3.core.Single
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import schedulers.SchedulersProvider

internal class AccountTripsSettingsFragment : BaseFragment() {

    companion object {
        /**
         * Result key listened for on childFragmentManager in onCreate; a result sent under any
         * other key, or to a different fragment manager, never reaches this fragment.
         */
        private const val IN_BOX_CONNECTED_KEY = "InboxConnected"
    }

    private var _binding: AccountTripsSettingsBinding2? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so it is only used while a view
     * exists.
     */
    private val binding get() = _binding!!

    private val schedulersProvider: SchedulersProvider by inject()

    private val viewModel: AccountTripsSettingsViewModel by viewModel()

    /**
     * Shared with the host activity, so the events observed below can be fired from outside this
     * fragment.
     */
    private val activityModel: AccountTripsActivityModel by activityViewModel()

    private val connectYourInboxController: ConnectYourInboxController by inject()

    private val autoLoginGate: AutoLoginGate by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registered once per fragment instance with the fragment as lifecycle owner, so a result
        // delivered while the view is being recreated is still received.
        super.onCreate(savedInstanceState)
        // Listens on the child fragment manager, where TripsConnectYourInboxBottomSheet is shown,
        // for the result sent once an inbox is connected.
        childFragmentManager.setFragmentResultListener(IN_BOX_CONNECTED_KEY, this) { _, _ ->
            activityModel.authEmailSyncSuccessfulEvent.call()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = AccountTripsSettingsBinding2.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy; the observers below use viewLifecycleOwner, so they stop at
        // the same point and never touch a null binding.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // Lets LiveData used in the layout's binding expressions update the views.
            lifecycleOwner = viewLifecycleOwner
            model = viewModel
            toolbarLayout
                .requireViewById<Toolbar>(AppResources.IdResources.toolbar)
                .setNavigationOnClickListener {
                    ContextUtils.castContextTo(it.context, BaseActivity::class.java)?.navigateUp()
                }
        }

        // Clearing the network flag and setting the cache flag forces the last branch of
        // fetchTripSettingsFromAppropriateSource. That branch re-reads the cache, falls back to
        // the network when the cache lacks inbox scrapers, and then clears the cache flag.
        activityModel.authEmailSyncSuccessfulEvent.observe(viewLifecycleOwner) {
            viewModel.isRefreshingSettingsFromNetwork = false
            viewModel.isRefreshingSettingsFromCache = true
            fetchTripSettingsFromAppropriateSource()
        }

        activityModel.tripsSettingsResponseEvent.observe(viewLifecycleOwner) { preferencesOverview ->
            onTripsSettingsResponse(preferencesOverview)
        }

        activityModel.tripsSettingsErrorEvent.observe(viewLifecycleOwner) {
            onTripsSettingsError()
        }

        // After an account is removed, the settings are reloaded from the network, or FAILED is
        // shown when offline.
        activityModel.removeSubscriptionSuccessfulEvent.observe(viewLifecycleOwner) {
            tryFetchTripsSettings()
        }

        activityModel.removeSubscriptionErrorEvent.observe(viewLifecycleOwner) { errorMessage ->
            onRemoveSubscriptionError(errorMessage)
        }

        // Nulls are skipped because readPreferencesFromCache sets the value to null before each
        // read, so the adapter keeps its previous list meanwhile. A null address in either scraper
        // list throws. For example, Gmail [a] and Outlook [b, c] give the adapter three accounts,
        // with the Gmail one first.
        viewModel.preferencesOverview.observe(viewLifecycleOwner) { preferencesOverview ->
            if (preferencesOverview == null) return@observe
            val gmailAccounts =
                preferencesOverview.gmailInboxScrapers
                    ?.map { email -> SyncedEmail(email!!, GMAIL) }
                    .orEmpty()
            val outlookAccounts =
                preferencesOverview.outlookInboxScrapers
                    ?.map { email -> SyncedEmail(email!!, OUTLOOK) }
                    .orEmpty()
            viewModel.syncedEmailsAdapter.setAccounts(
                gmailAccounts + outlookAccounts,
                preferencesOverview.expiredSubscriptions
            )
        }

        viewModel.tripSettingsCommand.observe(viewLifecycleOwner) { command ->
            if (command == null) return@observe
            when (command) {
                TripsTrackingAction.FAILURE_CLICK -> tryFetchTripsSettings()
                TripsTrackingAction.BOOKING_RECEIPT_SENDERS -> startBookingReceiptSendersActivity()
                TripsTrackingAction.NEW_TRIP_SHARES -> startTripSharesActivity()
                TripsTrackingAction.EMAIL_SYNC_NOT_ENROLLED,
                TripsTrackingAction.ENABLE_BUTTON,
                TripsTrackingAction.SYNC_NEW_EMAIL_CONTAINER -> startConnectYourInboxActivity()
                TripsTrackingAction.SHARE_TRIPS_WITH_ME -> startShareTripsWithMeActivity()
                TripsTrackingAction.REFRESH_EMAIL_CONNECTION_DISMISS_PRESSED -> onRefreshEmailConnectionDismissPressed()
                TripsTrackingAction.REFRESH_EMAIL_CONNECTION_REFRESH_CONNECTION_PRESSED -> onRefreshEmailConnectionRefreshPressed()
                TripsTrackingAction.REFRESH -> onRefresh()
            }
        }

        // Called after every observer above is registered, so values the view model publishes
        // during setup are not missed.
        viewModel.setup(
            requireContext(),
            AppResources.ColorResources.swipeRefreshIconColor
        )
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from the activities and bottom sheet launched
        // here, so changes made there show up.
        fetchTripSettingsFromAppropriateSource()
    }

    /**
     * Three cases. With the network flag set, cached data is shown and a network fetch is made,
     * then the flag is cleared. With data already loaded and no cache refresh pending, only the
     * expired-connection banner is rechecked. Otherwise the cache is read, with network fallback.
     */
    private fun fetchTripSettingsFromAppropriateSource() {
        // Shows the cached settings while fresh ones are fetched from the network.
        if (viewModel.isRefreshingSettingsFromNetwork) {
            // skipNetworkCall stops the cache callback from starting a second fetch alongside the
            // one made on the next line.
            readPreferencesFromCache(skipNetworkCall = true)
            tryFetchTripsSettings()
            viewModel.isRefreshingSettingsFromNetwork = false
        } else if (!viewModel.isRefreshingSettingsFromCache && viewModel.preferencesOverview.value != null) {
            // Settings are already loaded; only the expired email connection view is updated.
            setupExpiredEmailConnectionView()
        } else {
            readPreferencesFromCache()
            viewModel.isRefreshingSettingsFromCache = false
        }
    }

    private fun onRefresh() {
        if (networkStateManager.isDeviceOnline) {
            activityModel.refreshEvent.call()
        } else {
            showNoInternetDialog()
            // The swipe spinner is stopped here because no refresh event was sent that would end
            // it.
            viewModel.refreshing.value = false
        }
    }

    private fun onRefreshEmailConnectionDismissPressed() {
        viewModel.refreshEmailConnectionVisible.value = false
    }

    private fun onRefreshEmailConnectionRefreshPressed() {
        // The bottom sheet opens only from successAction, after the auto-login gate lets the user
        // through.
        autoLoginGate.gateAutoLoginIfNeeded(this,
            successAction = {
                TripsConnectYourInboxBottomSheet.show(
                    childFragmentManager,
                    true
                )
            }
        )
    }

    private fun onRemoveSubscriptionError(error: String?) {
        // An empty or null message from the removal error event falls back to the generic body
        // text.
        val errorMessage = if (!error.isNullOrEmpty()) {
            error
        } else {
            getString(AppResources.StringResources.TRIPS_EMAIL_SYNC_REMOVING_ACCOUNT_ERROR_DIALOG_GENERIC_BODY)
        }
        addPendingAction {
            SimpleDialog.showDialog(
                childFragmentManager,
                getString(AppResources.StringResources.TRIPS_EMAIL_SYNC_REMOVING_ACCOUNT_ERROR_DIALOG_TITLE),
                errorMessage
            )
        }
    }

    private fun onTripsSettingsError() {
        viewModel.refreshing.value = false
        setLoadState(LoadState.FAILED)
    }

    /**
     * preferencesOverview is set before setupExpiredEmailConnectionView because that method's
     * async callback reads it from the view model.
     */
    internal fun onTripsSettingsResponse(preferencesOverview: PreferencesOverview?) {
        viewModel.refreshing.value = false
        viewModel.preferencesOverview.value = preferencesOverview
        setupExpiredEmailConnectionView()
        setLoadState(LoadState.RECEIVED)
    }

    /**
     * Reads preferences from cache. Unless [skipNetworkCall] is set, the settings are fetched from
     * the network when the cache holds no preferences or no inbox scrapers.
     */
    private fun readPreferencesFromCache(skipNetworkCall: Boolean = false) {
        // REQUESTED is set before the async read, so the view shows loading until RECEIVED or
        // FAILED arrives.
        setLoadState(LoadState.REQUESTED)
        viewModel.preferencesOverview.value = null
        addSubscription(
            Single.fromSupplier { Optional2(TripsPreferencesCache.readPreferencesFromCache()) }
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe({ optional ->
                    if (!skipNetworkCall) {
                        // The network is used when the cache holds nothing or when inboxScrapers
                        // is null. An empty scraper list counts as cached data, so no network call
                        // is made for it.
                        val preferencesOverview = optional.get()?.overview
                        val inboxScrapersList = preferencesOverview?.inboxScrapers
                        if (optional.isEmpty || inboxScrapersList == null) {
                            tryFetchTripsSettings()
                        } else {
                            onTripsSettingsResponse(preferencesOverview)
                        }
                    }
                }, RxErrorHandlers.rx3LogExceptions {
                    // Read or parse errors are logged and the screen shows FAILED, with no network
                    // retry.
                    setLoadState(LoadState.FAILED)
                })
        )
    }

    private fun setLoadState(loadState: LoadState) {
        viewModel.setViewLoadState(loadState)
    }

    private fun setupExpiredEmailConnectionView() {
        // The controller's answer is combined with the overview current when the callback runs,
        // not when the call was made.
        addSubscription(
            connectYourInboxController
                .shouldShowExpiredEmailConnectionPopup()
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe({ hasExpiredSubscription ->
                    val preferencesOverview = viewModel.preferencesOverview.value
                    val inboxSubscription = preferencesOverview?.expiredSubscription
                    // The banner is shown only when the controller reports an expired connection
                    // and the overview names an expired subscription; otherwise it is hidden.
                    if (hasExpiredSubscription && inboxSubscription != null) {
                        viewModel.refreshEmailConnectionVisible.value = true
                        viewModel.inboxSubscription.value = inboxSubscription
                    } else {
                        viewModel.refreshEmailConnectionVisible.value = false
                    }
                }, RxErrorHandlers.rx3LogExceptions()) // errors are only logged, no message is shown
        )
    }

    private fun startBookingReceiptSendersActivity() {
        startActivity(Intent(requireContext(), TripsBookingReceiptSendersActivity::class.java))
    }

    private fun startConnectYourInboxActivity() {
        autoLoginGate.gateAutoLoginIfNeeded(this,
            successAction = {
                TripsConnectYourInboxBottomSheet.show(childFragmentManager)
            }
        )
    }

    private fun startTripSharesActivity() {
        startActivity(Intent(requireContext(), TripsNewTripSharesActivity::class.java))
    }

    private fun startShareTripsWithMeActivity() {
        startActivity(Intent(requireContext(), TripsSharesWithMeActivity::class.java))
    }

    /**
     * Entry point for network loading. Offline, nothing is requested: FAILED is set and a
     * no-internet dialog is shown.
     */
    internal fun tryFetchTripsSettings() {
        if (networkStateManager.isDeviceOnline) {
            setLoadState(LoadState.REQUESTED)
            activityModel.fetchTripSettingsEvent.call()
        } else {
            setLoadState(LoadState.FAILED)
            showNoInternetDialog()
        }
    }
}
