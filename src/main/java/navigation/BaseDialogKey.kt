package navigation

import action.Action
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import kotlin.reflect.KClass

/**
 * An [Action] that opens a dialog: a new instance of [dialogClass], given [args], shown with the
 * fragment's child fragment manager (or the activity's when no fragment is bound), tagged with
 * the dialog's class name so that a second one is not stacked on a shown one.
 */
abstract class BaseDialogKey(private val dialogClass: KClass<out DialogFragment>) : Action {

    /** The arguments handed to the dialog; none by default. */
    open val args: Bundle?
        get() = null

    override fun execute(activity: FragmentActivity, fragment: Fragment?) {
        val manager = fragment?.childFragmentManager ?: activity.supportFragmentManager
        val tag = dialogClass.java.name
        if (manager.findFragmentByTag(tag) != null) return
        val dialog = dialogClass.java.getDeclaredConstructor().newInstance()
        args?.let { dialog.arguments = it }
        dialog.show(manager, tag)
    }
}
