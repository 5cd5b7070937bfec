package com.pelratra.android.elvavo.params

import android.app.Dialog
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * Tells the user why a search can't start (a form field missing or out of range); its one button
 * closes it and leaves the form as it was.
 */
class InvalidSearchDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val message = args.getCharSequence(KEY_MESSAGE) ?: getString(args.getInt(KEY_MESSAGE_RES_ID))
        return AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .create()
    }

    companion object {
        private const val TAG = "InvalidSearchDialog.TAG"
        private const val KEY_MESSAGE = "InvalidSearchDialog.KEY_MESSAGE"
        private const val KEY_MESSAGE_RES_ID = "InvalidSearchDialog.KEY_MESSAGE_RES_ID"

        @JvmStatic
        fun showWith(fragmentManager: FragmentManager?, message: CharSequence?) {
            show(fragmentManager, Bundle().apply { putCharSequence(KEY_MESSAGE, message ?: "") })
        }

        @JvmStatic
        fun showWith(fragmentManager: FragmentManager?, @StringRes messageResId: Int) {
            show(fragmentManager, Bundle().apply { putInt(KEY_MESSAGE_RES_ID, messageResId) })
        }

        // One dialog at a time: a second invalid search while one is shown keeps the first.
        private fun show(fragmentManager: FragmentManager?, args: Bundle) {
            if (fragmentManager == null || fragmentManager.findFragmentByTag(TAG) != null) return
            InvalidSearchDialog().apply { arguments = args }.show(fragmentManager, TAG)
        }
    }
}
