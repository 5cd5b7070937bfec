/*
 * Shows a generic error with a fixed body and a title that the caller can override through the
 * fragment arguments. The positive button opens the feedback screen via openFeedback, and the
 * negative button calls handleClose from the base class.
 */
package com.pelratra.android.errors

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.pelratra.android.AppResources
import com.pelratra.android.feedback.ui.FeedbackActivity

/**
 * Unexpected error dialog. The positive button opens feedback, the negative button closes via [handleClose].
 */

class AllBrandsUnexpectedErrorDialog : UnexpectedErrorDialog() {

    private fun openFeedback() {
        val feedbackActivityIntent = FeedbackActivity.createIntent(requireContext())
        startActivity(feedbackActivityIntent)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // requireArguments() throws if no arguments bundle was set; when the bundle lacks the
        // title key, the default unexpected-error title is used.
        val titleId: Int = requireArguments().getInt("UnexpectedErrorDialog.ARG_TITLE_ID", AppResources.StringResources.UNEXPECTED_ERROR_TITLE)
        return AlertDialog.Builder(requireActivity())
                .setTitle(titleId)
                .setMessage(AppResources.StringResources.UNEXPECTED_ERROR_BODY)
                .setPositiveButton(AppResources.StringResources.SEARCH_FORBIDDEN_FEEDBACK_BUTTON) { _, _ -> openFeedback() }
                .setNegativeButton(AppResources.StringResources.CLOSE) { _, _ -> handleClose() }
                .create()
    }
}
