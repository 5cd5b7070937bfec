package actions

import action.Action
import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * The user's own choice of consent categories was saved: the consent popup closes with a success
 * result.
 */
object LegalConsentSavedAction : Action {
    override fun execute(activity: FragmentActivity, fragment: Fragment?) {
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
