/*
 * Shows an alert about a general explore error with retry and cancel buttons. Retry notifies the
 * injected tracker, then posts a fragment result with RESULT_KEY set to true under REQUEST_KEY to
 * the manager that showed the dialog. Cancel only dismisses it.
 */
package com.pelratra.android.explore.ui

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.pelratra.android.explore.ExploreCardEventListener
import com.pelratra.android.explore.R
import org.koin.android.ext.android.inject

class ExploreErrorDialog : DialogFragment() {

    private val exploreTracker: ExploreCardEventListener by inject()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.EXPLORE_GENERAL_ERROR_DIALOG_TITLE)
            .setMessage(R.string.EXPLORE_GENERAL_ERROR_DIALOG_MESSAGE)
            .setPositiveButton(R.string.DIALOG_RETRY_BUTTON) { _, _ ->
                downloadResults()
            }
            .setNegativeButton(R.string.CANCEL, null)
            .create()

    private fun downloadResults() {
        exploreTracker.onRetryButtonClicked()
        // The dialog's parent manager is the one passed to showDialog, so the listener for
        // REQUEST_KEY must be registered there. A result posted while no listener exists is held
        // until one is set.
        parentFragmentManager.setFragmentResult(
            REQUEST_KEY,
            bundleOf(RESULT_KEY to true)
        )
    }

    companion object {
        const val TAG = "ExploreDialog.TAG"
        const val REQUEST_KEY = "ExploreErrorDialog.REQUEST_KEY"
        const val RESULT_KEY = "ExploreErrorDialog.RESULT_KEY"

        /**
         * Each call creates and shows a new instance tagged with TAG.
         */
        fun showDialog(fm: FragmentManager) {
            with(fm) {
                ExploreErrorDialog().show(this, TAG)
            }
        }
    }
}
