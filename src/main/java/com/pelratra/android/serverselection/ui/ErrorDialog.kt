/*
 * Shows a failure to load servers as an alert dialog, and its message and buttons depend on an
 * offline flag passed in its arguments. The companion's show() is the entry point: it stores the
 * flag in a Bundle and adds the dialog to the parent's child fragment manager under a fixed tag.
 * If a fragment with that tag is already present, the call does nothing. Any dismissal fires the
 * shared view model's finish command, whether it comes from a button or elsewhere.
 */
package com.pelratra.android.serverselection.ui

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.pelratra.android.appbase.FeedbackLauncher
import com.pelratra.android.serverselection.R
import org.koin.android.ext.android.get
import org.koin.androidx.navigation.koinNavGraphViewModel

/**
 * Dialog used to display any error on the fetching of the servers.
 */
internal class ErrorDialog : DialogFragment() {

    /**
     * The view model is taken from the same navigation back stack entry as ServerSelectionFragment's,
     * so dismissal reaches the instance that the fragment observes.
     */
    private val viewModel: ServerSelectionViewModel by koinNavGraphViewModel(R.id.serverSelectionFragment)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // If the arguments or the key are missing, this falls back to false, which gives the
        // unexpected-error message and adds the feedback button.
        val isOffline = arguments?.getBoolean(ARG_IS_OFFLINE, false) ?: false
        val messageRes =
            if (isOffline) R.string.SERVER_LOADING_FAILURE_NO_INTERNET else R.string.SERVER_LOADING_FAILURE_UNEXPECTED

        return AlertDialog.Builder(requireActivity()).apply {
            setTitle(R.string.SERVER_LOADING_FAILURE_TITLE)
            setMessage(messageRes)
            if (!isOffline) {
                setPositiveButton(R.string.SERVER_LOADING_FAILURE_FEEDBACK_ACTION) { dialog, _ ->
                    dialog.dismiss()
                    // Feedback launches after the dismissal, so onDismiss has already fired the
                    // finish command.
                    get<FeedbackLauncher>().launchFeedback(context)
                }
            }
            setNegativeButton(R.string.CLOSE) { dialog, _ ->
                dialog.dismiss()
            }
        }.create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        viewModel.finishActivityCommand.call()
    }

    companion object {
        private const val TAG = "ErrorDialog"
        private const val ARG_IS_OFFLINE = "ErrorDialog.ARG_IS_OFFLINE"

        fun show(parent: Fragment, isOffline: Boolean) {
            val fragmentManager = parent.childFragmentManager

            val fragment = fragmentManager.findFragmentByTag(TAG)
            if (fragment == null) {
                ErrorDialog().apply {
                    arguments = Bundle().apply {
                        putBoolean(ARG_IS_OFFLINE, isOffline)
                    }
                }.show(fragmentManager, TAG)
            }
        }
    }
}
