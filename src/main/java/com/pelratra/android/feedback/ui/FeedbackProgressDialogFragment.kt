/*
 * The view model comes from the activity's scope, so the send and its outcome outlive this
 * fragment. onCreate starts the send, then closes the dialog when the view model signals
 * completion or asks for a dismiss.
 */
package com.pelratra.android.feedback.ui

import android.app.Dialog
import android.app.ProgressDialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.pelratra.android.feedback.R
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Sends the feedback once it is shown and waits, not cancelable, until the send completes or
 * fails.
 */
class FeedbackProgressDialogFragment : DialogFragment() {

    private val feedbackViewModel: FeedbackViewModel by activityViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = false
        // A recreated dialog finds its send already running in the activity's view model.
        if (savedInstanceState == null) {
            feedbackViewModel.sendFeedback()
        }
        // Either command dismisses the dialog. The state-loss variant lets the dismissal run even
        // after the activity has saved its state.
        feedbackViewModel.sendFeedbackCompleteCommand.observe(this) { dismissAllowingStateLoss() }
        feedbackViewModel.dismissProgressDialogCommand.observe(this) { dismissAllowingStateLoss() }
    }

    /**
     * ProgressDialog is deprecated, hence the suppression. The dialog's own cancel settings match
     * the fragment's isCancelable = false.
     */
    @Suppress("DEPRECATION")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        ProgressDialog(requireActivity()).apply {
            setTitle(R.string.MESSAGE_PLEASE_WAIT_ELLIPSED)
            setMessage(getString(R.string.FEEDBACK_SCREEN_MESSAGE_REQUEST_IN_PROGRESS))
            isIndeterminate = true
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }

    fun show(fragmentManager: FragmentManager) {
        show(fragmentManager, TAG)
    }

    private companion object {
        const val TAG = "FeedbackProgressDialogFragment.TAG"
    }
}
