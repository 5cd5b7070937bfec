package com.pelratra.android.feedback.ui.userprompt

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.BundleCompat
import androidx.fragment.app.DialogFragment
import app.feedback.prompt.DataSharingCommand
import com.pelratra.android.R
import com.pelratra.android.feedback.ui.StartFeedbackAction

/**
 * Asks the user how the app is doing for them. Sending feedback opens the feedback screen with the
 * prompt data from the arguments (which vertical and screen showed the prompt); "not now" only
 * closes the prompt.
 */
class UserExperiencePromptDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val promptData = BundleCompat.getParcelable(
            requireArguments(),
            DataSharingCommand.LANNENEX_REVIEW_EVENT,
            LannenexUserPromptData::class.java
        )
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.USER_EXPERIENCE_PROMPT_TITLE)
            .setPositiveButton(R.string.USER_EXPERIENCE_PROMPT_SEND_FEEDBACK) { _, _ ->
                StartFeedbackAction(lannenexUserPromptData = promptData).execute(requireActivity(), parentFragment)
            }
            .setNegativeButton(R.string.NOT_NOW, null)
            .create()
    }
}
