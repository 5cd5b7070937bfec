/*
 * Shows an alert that tells the user a bot was detected, and its OK button starts captcha
 * verification. showSimple puts the title resource into the arguments. onCreate reads it back, and
 * onCreateDialog builds the alert from it. When OK is pressed, the dialog uses the hosting
 * activity's launcher if the activity implements CaptchaVerificationCallback. Otherwise it uses
 * the SearchVerticalLauncher injected by Koin, and then the dialog dismisses itself.
 */
package com.pelratra.android.elvavo.service

import android.app.Dialog
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.pelratra.android.search.common.R
import com.pelratra.android.search.common.SearchVerticalLauncher
import org.koin.android.ext.android.inject

class CaptchaVerificationDialog : DialogFragment() {

    /**
     * String resource for the title. It stays 0 when no arguments were set.
     */
    private var title = 0

    private val captchaLauncher: SearchVerticalLauncher by inject()

    private fun onPositiveButtonClick() {
        val hostingActivity = activity
        if (hostingActivity is CaptchaVerificationCallback) {
            hostingActivity.captchaVerificationContract.launch(Unit)
        } else {
            // When the fragment is detached, context is null and nothing is launched.
            context?.let { captchaLauncher.launch(it) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            title = it.getInt(ARG_TITLE)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(R.string.SEARCH_BOT_DETECTED_MESSAGE)
            .setPositiveButton(R.string.OK) { _, _ ->
                onPositiveButtonClick()
                // Dismisses without the exception that a plain dismiss would throw once the host
                // state has already been saved.
                this.dismissAllowingStateLoss()
            }.create()
    }

    companion object {
        private const val TAG = "CaptchaVerificationDialog.TAG"
        private const val ARG_TITLE = "CaptchaVerificationDialog.TITLE"

        private fun FragmentManager.findWith(): CaptchaVerificationDialog? = findFragmentByTag(TAG) as CaptchaVerificationDialog?

        @JvmStatic
        fun showSimple(fm: FragmentManager, @StringRes title: Int) {
            // Skips showing when a fragment with the same tag is already present, so repeated
            // calls show only one dialog.
            if (fm.findWith() == null) {
                CaptchaVerificationDialog().apply {
                    arguments = bundleOf(ARG_TITLE to title)
                    // Back press and outside touches cannot close it, so only the OK button ends
                    // the dialog.
                    isCancelable = false
                }.show(fm, TAG)
            }
        }
    }
}
