/*
 * Shows a user-experience prompt dialog that the user cannot dismiss and that carries the given
 * Lannenex data. The dialog is hosted by the fragment's child fragment manager when a fragment is
 * passed, and otherwise by the activity's. The start type decides whether it is added at once with
 * a state-loss-tolerant commit or deferred as a pending action on the activity.
 */
package app.feedback.prompt

import action.Action
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.feedback.ui.userprompt.UserExperiencePromptDialog
import com.pelratra.android.feedback.ui.userprompt.LannenexUserPromptData

class CarEmergencyWarning(
    private val startType: PromptStartType,
    private val lannenexData: LannenexUserPromptData,
) : Action {

    override fun execute(activity: FragmentActivity, fragment: Fragment?) {
        val fragmentManager = fragment?.childFragmentManager ?: activity.supportFragmentManager
        val dialog = UserExperiencePromptDialog()
        // Back press and outside touches do not close the dialog.
        dialog.isCancelable = false
        dialog.arguments = bundleOf(
            DataSharingCommand.LANNENEX_REVIEW_EVENT to lannenexData
        )
        when (startType) {
            PromptStartType.ALLOWING_STATE_LOSS -> {
                fragmentManager.beginTransaction()
                    .add(dialog, "UserExperiencePromptDialog.TAG")
                    .commitAllowingStateLoss()
            }

            // The cast throws ClassCastException if the activity is not a BaseActivity.
            PromptStartType.PENDING_ACTION -> (activity as BaseActivity).addPendingAction {
                dialog.show(
                    fragmentManager,
                    "UserExperiencePromptDialog.TAG"
                )
            }
        }
    }
}
