/*
 * Builds the no-connectivity dialog as a plain AlertDialog with a fixed title and message, and
 * chooses its buttons from hasSettings().
 */
package com.pelratra.android.errors

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.pelratra.android.AppResources

/**
 * Special no internet connectivity dialog, shown to Momondo users
 */

class MomondoNoInternetDialog : NoInternetDialog() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext()).apply {
            setTitle(AppResources.StringResources.NO_INTERNET_CONNECTIVITY_TITLE)
            setMessage(AppResources.StringResources.NO_INTERNET_CONNECTIVITY)

            // When hasSettings() is true, the dialog offers a settings button plus a close button;
            // otherwise a single OK button only closes it.
            if (hasSettings()) {
                setPositiveButton(AppResources.StringResources.GO_TO_SETTINGS) { _, _ -> startActivity(settingsIntent()) }
                setNegativeButton(AppResources.StringResources.CLOSE, null)
            } else {
                setPositiveButton(AppResources.StringResources.OK, null)
            }
        }.create()
    }
}
