/*
 * Builds the search-expired alert and forwards the chosen button to the hosting activity. The
 * companion gives Java callers three entry points that all end in showWith, where a tag lookup
 * skips adding a dialog while one with the same tag is found.
 */
package com.pelratra.android.elvavo.service

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.pelratra.android.R

/**
 * Tells the user that the search's results have expired. Refresh restarts the search, Cancel keeps
 * the results on screen; either answer goes to the hosting SearchExpirationHandler.
 */
class SearchExpiredDialog : DialogFragment() {

    /**
     * Looked up on each click rather than stored, so it follows the current host; a host that is
     * not a SearchExpirationHandler gives null, and either button then only closes the dialog.
     */
    private val handler: SearchExpirationHandler?
        get() = activity as? SearchExpirationHandler

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back presses and taps outside can't dismiss it, so only the two buttons close it.
        isCancelable = false
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.SEARCH_EXPIRED_DIALOG_TITLE)
            .setMessage(R.string.SEARCH_EXPIRED_DIALOG_MESSAGE)
            .setPositiveButton(R.string.REFRESH) { _, _ ->
                handler?.let {
                    it.trackRestartSearch()
                    it.restartSearch()
                }
            }
            .setNegativeButton(R.string.CANCEL) { _, _ -> handler?.postponeSearchExpiration() }
            .create()
    }

    companion object {
        private const val TAG = "SearchExpiredDialog.TAG"

        @JvmStatic
        fun show(activity: FragmentActivity) {
            showWith(activity.supportFragmentManager)
        }

        @JvmStatic
        fun showIfExpired(isExpired: Boolean, activity: FragmentActivity) {
            if (isExpired) {
                show(activity)
            }
        }

        /** Shows the dialog unless one is already showing. */
        @JvmStatic
        fun showWith(fragmentManager: FragmentManager) {
            // A found tag means a dialog is already added, so a second one is not stacked on it.
            if (fragmentManager.findFragmentByTag(TAG) == null) {
                SearchExpiredDialog().show(fragmentManager, TAG)
            }
        }
    }
}
