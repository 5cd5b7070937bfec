/*
 * Hosts the trips settings screen and turns the view model's one-shot commands into navigation,
 * web views, calendar links and dialogs. Observers are tied to the view lifecycle. A destination
 * listener is registered only between onStart and onStop. When that listener sees the settings
 * destination come back, it re-reads the settings. An inbox connection reported by a child
 * fragment goes through the activity model and back here, which also makes the screen re-read its
 * settings.
 */
package com.pelratra.android.account.trips.pwc

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.pelratra.android.R
import com.pelratra.android.account.trips.AccountTripsActivityModel
import com.pelratra.android.common.data.user.autologin.AutoLoginGate
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.common.view.tab.BaseFragment
import com.pelratra.android.core.util.ClipboardUtils
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.databinding.AccountTripsSettingsPwcBaseBinding
import com.pelratra.android.trips.emailsync.TripsConnectYourInboxBottomSheet
import com.pelratra.android.trips.models.preferences.TripsPreferencesInboxSubscription
import com.pelratra.android.trips.models.preferences.TripsPreferencesNewTripShare
import com.pelratra.android.web.WebViewActivity
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.regex.Pattern

class AccountTripsSettingsPwCFragment : BaseFragment(), NavController.OnDestinationChangedListener {

    /**
     * Set in onCreateView and cleared in onDestroyView; the binding getter throws if used outside
     * that window.
     */
    private var _binding: AccountTripsSettingsPwcBaseBinding? = null

    private val binding: AccountTripsSettingsPwcBaseBinding
        get() = _binding!!

    private val viewModel: AccountTripsSettingsPwCViewModel by viewModel()

    private val activityViewModel: AccountTripsActivityModel by activityViewModel()

    private val autoLoginGate: AutoLoginGate by inject()

    /**
     * The share is passed as it is, even when null, under the key the add/edit destination reads.
     */
    private fun addEditNewTripShares(newTripShares: TripsPreferencesNewTripShare?) {
        findNavController().navigate(
            R.id.autoShareAddEditFragment,
            Bundle().apply { putParcelable("newTripsShare", newTripShares) }
        )
    }

    private fun createCalendarIntent(feedLink: String): Intent {
        // matches() needs the whole link to fit WEBCAL_PATTERN, so a link with extra text before
        // the prefix is left unchanged.
        val matcher = WEBCAL_PATTERN.matcher(feedLink)
        val href: String? =
            if (matcher.matches()) "https://" + matcher.group(CLEAN_URL_GROUP) else feedLink
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(href))
        // Adding BROWSABLE limits resolution to activities that accept links opened from a
        // browser.
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        return intent
    }

    private fun deleteNewTripShares(newTripShares: TripsPreferencesNewTripShare?) {
        findNavController().navigate(
            R.id.autoShareDeleteFragment,
            Bundle().apply { putParcelable("newTripsShare", newTripShares) }
        )
    }

    private fun newEmailSync() {
        // The inbox sheet is shown on childFragmentManager, the same manager whose
        // "InboxConnected" result listener is set in onCreate.
        autoLoginGate.gateAutoLoginIfNeeded(this, successAction = {
            TripsConnectYourInboxBottomSheet.show(childFragmentManager)
        })
    }

    private fun onEmailSyncSuccessful() {
        // When email sync is successful we should update the ui to reflect changes
        viewModel.readSettings(false)
    }

    private fun openWebview(url: String, title: CharSequence) {
        // Does nothing if the fragment is no longer attached to an activity.
        activity?.let {
            it.startActivity(WebViewActivity.getIntent(it, title, url, false))
        }
    }

    private fun removeSync(subscription: TripsPreferencesInboxSubscription) {
        findNavController().navigate(
            R.id.syncDeleteFragment,
            Bundle().apply { putParcelable("subscription", subscription) }
        )
    }

    internal fun shareFeedLink(feedLink: String) {
        activity?.let { activity ->
            try {
                activity.startActivity(createCalendarIntent(feedLink))
            } catch (e: ActivityNotFoundException) {
                shareFeedLinkFallback(activity, feedLink)
            }
        }
    }

    private fun shareFeedLinkFallback(activity: Activity, feedLink: String) {
        // Reads binding.root, so this must run while the view exists.
        ClipboardUtils.pushToClipboard(activity, getString(R.string.TRIPS_SETTINGS_CALENDAR_FEED_TITLE), feedLink)
        Snackbar.make(
            binding.root,
            R.string.TRIPS_SETTINGS_CALENDAR_FEED_SHARED_MESSAGE,
            Snackbar.LENGTH_LONG
        ).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val self = this
        // Because the listener is owned by this fragment, results are delivered only while it is
        // at least started. The result is routed through the shared activity model, whose observer
        // in onViewCreated then re-reads the settings.
        childFragmentManager.setFragmentResultListener(
            "InboxConnected",
            this
        ) { _, _ ->
            // Tell the activity that the inbox sync is successful
            self.activityViewModel.authEmailSyncSuccessfulEvent.call()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = AccountTripsSettingsPwcBaseBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        // Returning from the add/edit, delete or sync-removal destinations back to
        // settingsFragment triggers this reload.
        if (destination.id == R.id.settingsFragment) {
            // When destination is the settings fragment we will update the ui to reflect any changes
            viewModel.readSettings(false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // Adding the listener also reports the current destination at once, so each start on
        // settingsFragment reloads the settings.
        findNavController().addOnDestinationChangedListener(this)
    }

    override fun onStop() {
        super.onStop()
        // Destination changes that happen while the fragment is stopped are not seen.
        findNavController().removeOnDestinationChangedListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val self = this
        // Observing with viewLifecycleOwner drops these observers in onDestroyView, so a recreated
        // view does not register them twice.
        viewModel.showNoInternetDialogCommand.observe(viewLifecycleOwner) { self.showNoInternetDialog(true) }
        viewModel.showUnexpectedErrorDialogCommand.observe(viewLifecycleOwner) { self.showUnexpectedErrorDialog(true) }
        viewModel.openWebviewCommand.observe(viewLifecycleOwner) { (first, second) ->
            self.openWebview(first, second)
        }
        // Copying skips the login gate; opening the feed below goes through it first.
        viewModel.calendarFeedCopyCommand.observe(viewLifecycleOwner) { feedLink ->
            activity?.let { activity ->
                shareFeedLinkFallback(activity, feedLink)
            }
        }
        viewModel.calendarFeedClickCommand.observe(viewLifecycleOwner) { feedLink ->
            autoLoginGate.gateAutoLoginIfNeeded(self, successAction = {
                shareFeedLink(feedLink)
            })
        }

        viewModel.autoShareAddEditCommand.observe(viewLifecycleOwner) { share ->
            addEditNewTripShares(share)
        }

        viewModel.autoShareDeleteCommand.observe(viewLifecycleOwner) { share ->
            deleteNewTripShares(share)
        }

        viewModel.syncNewEmailCommand.observe(viewLifecycleOwner) {
            newEmailSync()
        }

        viewModel.syncRemoveEmailCommand.observe(viewLifecycleOwner) { subscription ->
            removeSync(subscription)
        }

        // Collect reset requests only while the view is at least started
        val resetTripCalendarFeedCheckCommand = viewModel.resetTripCalendarFeedCheckCommand
        val lifecycle = viewLifecycleOwner.lifecycle
        // repeatOnLifecycle cancels the collection when the view drops below STARTED and starts it
        // again on the next start. Each reset request is run only after the auto-login gate
        // succeeds.
        lifecycle.coroutineScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                resetTripCalendarFeedCheckCommand.collect {
                    autoLoginGate.gateAutoLoginIfNeeded(self, successAction = {
                        viewModel.resetTripsCalendarFeed()
                    })
                }
            }
        }

        // Without a lifecycle owner, LiveData used in the layout's binding expressions would not
        // update the views.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.model = viewModel

        // This is the second half of the round trip that begins in onCreate.
        activityViewModel.authEmailSyncSuccessfulEvent.observe(viewLifecycleOwner) { onEmailSyncSuccessful() }

        binding.toolbar.setNavigationOnClickListener { view ->
            ContextUtils.castContextTo(view.context, BaseActivity::class.java)?.let {
                it.navigateUp()
            }
        }
    }

    companion object {

        /**
         * Simple pattern to strip webcal:// from start of calendar URLs
         */
        private val WEBCAL_PATTERN = Pattern.compile("webcal\\x3A\\x2F\\x2F(.+)", 0)

        /**
         * The group index of the capture group used in `WEBCAL_PATTERN` to match the part of the URL
         * after the webcal scheme.
         */
        private const val CLEAN_URL_GROUP = 1
    }

}
