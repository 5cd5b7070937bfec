/*
 * The positive button has no listener, so it only dismisses the dialog, and onDismiss then
 * finishes the hosting activity.
 */
package com.pelratra.android.feedback.ui

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.pelratra.android.feedback.R

/**
 * Tells the user the feedback was sent; closing it leaves the feedback screen.
 */
class SubmittedDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireActivity())
            .setMessage(R.string.FEEDBACK_SCREEN_MESSAGE_SUBMITTED)
            .setPositiveButton(R.string.CONFIRMATION_DIALOG_BUTTON, null)
            .create()

    override fun onDismiss(dialog: DialogInterface) {
        // Activity is null once the fragment is detached; an activity that is already finishing is
        // not finished again.
        activity?.takeUnless { it.isFinishing }?.finish()
        super.onDismiss(dialog)
    }

    companion object {
        private const val TAG = "SubmittedDialogFragment.TAG"

        @JvmStatic
        fun show(fragmentManager: FragmentManager) {
            // The dialog is left cancelable, so back also dismisses it and so also finishes the
            // activity.
            SubmittedDialogFragment().show(fragmentManager, TAG)
        }
    }
}
