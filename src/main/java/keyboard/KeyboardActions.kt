package keyboard

import action.Action
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.pelratra.android.core.ui.tooling.view.hideSoftKeyboard
import com.pelratra.android.core.ui.tooling.view.showSoftKeyboard

/**
 * Opens the soft keyboard for the field that has the focus.
 */
object ShowKeyboard : Action {
    override fun execute(activity: FragmentActivity, fragment: Fragment?) {
        activity.currentFocus?.showSoftKeyboard()
    }
}

/**
 * Takes the focus off the focused field and closes the soft keyboard.
 */
object ClearFocus : Action {
    override fun execute(activity: FragmentActivity, fragment: Fragment?) {
        activity.currentFocus?.let {
            it.hideSoftKeyboard()
            it.clearFocus()
        }
    }
}
