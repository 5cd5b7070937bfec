package com.pelratra.android.trips.emailsync

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelratra.android.R
import com.pelratra.android.core.toolkit.web.CustomTabsLauncher
import com.pelratra.android.trips.models.emailsync.ConnectYourInboxPlatform
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Offers to connect a mailbox: opens the provider's sign-in page in a Custom Tab and waits for the
 * connection attempt to end. On success it sends the "InboxConnected" result to the fragment
 * manager it was shown on and closes.
 */
class TripsConnectYourInboxBottomSheet : BottomSheetDialogFragment() {

    private val viewModel by viewModel<TripsConnectYourInboxViewModel>()
    private val customTabsLauncher by inject<CustomTabsLauncher>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.trips_connect_your_inbox_bottom_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val progress = ViewCompat.requireViewById<View>(view, R.id.progress)
        val errorText = ViewCompat.requireViewById<View>(view, R.id.errorText)
        ViewCompat.requireViewById<View>(view, R.id.connectGoogleButton).setOnClickListener {
            errorText.visibility = View.GONE
            viewModel.onSync(ConnectYourInboxPlatform.GOOGLE)
        }
        ViewCompat.requireViewById<View>(view, R.id.close).setOnClickListener { viewModel.onClose() }

        viewModel.onStartEmailSyncCommand.observe(viewLifecycleOwner) { subscribeUrl ->
            customTabsLauncher.launchCustomTab(requireContext(), CustomTabsIntent.Builder().build(), Uri.parse(subscribeUrl))
        }
        // call() sends null for these Unit commands.
        viewModel.onEmailSyncProgressCommand.observe(viewLifecycleOwner) { _: Unit? -> progress.visibility = View.VISIBLE }
        viewModel.onHideEmailSyncProgressCommand.observe(viewLifecycleOwner) { _: Unit? -> progress.visibility = View.GONE }
        viewModel.onEmailSyncErrorCommand.observe(viewLifecycleOwner) { errorText.visibility = View.VISIBLE }
        viewModel.onEmailSyncAuthErrorCommand.observe(viewLifecycleOwner) { errorText.visibility = View.VISIBLE }
        viewModel.onEmailSyncAccessDeniedCommand.observe(viewLifecycleOwner) { errorText.visibility = View.VISIBLE }
        viewModel.onEmailSyncSuccessCommand.observe(viewLifecycleOwner) { _: Unit? ->
            parentFragmentManager.setFragmentResult(INBOX_CONNECTED_KEY, bundleOf())
            dismiss()
        }
        viewModel.onCloseCommand.observe(viewLifecycleOwner) { _: Unit? -> dismiss() }

        if (savedInstanceState == null) {
            viewModel.init(requireArguments().getBoolean(KEY_GOOGLE_SYNC_FORCED))
        }
    }

    companion object {
        private const val TAG = "TripsConnectYourInboxBottomSheet.TAG"
        private const val KEY_GOOGLE_SYNC_FORCED = "TripsConnectYourInboxBottomSheet.KEY_GOOGLE_SYNC_FORCED"

        /**
         * The key the screens that show this sheet listen on.
         */
        private const val INBOX_CONNECTED_KEY = "InboxConnected"

        /**
         * Shows the sheet; with isGoogleSyncDialogForcedToAppear it starts connecting the Google
         * mailbox at once, as when an expired connection is refreshed.
         */
        @JvmStatic
        @JvmOverloads
        fun show(fragmentManager: FragmentManager, isGoogleSyncDialogForcedToAppear: Boolean = false) {
            TripsConnectYourInboxBottomSheet().apply {
                arguments = bundleOf(KEY_GOOGLE_SYNC_FORCED to isGoogleSyncDialogForcedToAppear)
            }.show(fragmentManager, TAG)
        }
    }
}
