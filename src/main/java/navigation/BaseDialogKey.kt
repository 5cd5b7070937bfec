package navigation

import action.Action
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import kotlin.reflect.KClass

/**
 * An action that opens a dialog: run by the screen it is dispatched to, it creates the dialog
 * class given (through its no-argument constructor), hands it [getArgs] and shows it, from the
 * fragment's child fragment manager when a fragment runs it, else from the activity's.
 */
abstract class BaseDialogKey(private val dialogClass: KClass<out DialogFragment>) : Action {

    /** The dialog's arguments; none by default. */
    open fun getArgs(): Bundle? = null

    override fun execute(activity: FragmentActivity, fragment: Fragment?) {
        val fragmentManager = fragment?.childFragmentManager ?: activity.supportFragmentManager
        val dialog = dialogClass.java.getDeclaredConstructor().newInstance()
        dialog.arguments = getArgs()
        dialog.show(fragmentManager, dialogClass.java.name)
    }
}
