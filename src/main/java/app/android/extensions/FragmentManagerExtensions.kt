package app.android.extensions

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/**
 * Get the `FragmentManager` for the given `Pair` object.
 * The `FragmentManager` will be the childFragmentManager of the `Fragment` (second value of the `Pair`) or the supportFragmentManager of the `FragmentActivity` (first value of the `Pair`)
 *
 * @receiver `Pair<FragmentActivity, Fragment?>`
 */
fun Pair<out FragmentActivity, Fragment?>.findFragmentManager(): FragmentManager {
    // The fragment's child manager wins. The activity's manager is used only when the fragment is
    // null.
    return second?.childFragmentManager ?: first.supportFragmentManager
}
/**
 * Add the `Fragment` to the layout for the given `containerId` only if it has not been previously added
 *
 * @param containerId Id of the container layout to show for the `Fragment`
 * @param provider Provider function to create the `Fragment`
 */
fun FragmentManager.initializeFragment(@IdRes containerId: Int, provider: () -> Fragment) {
    // This skips a recreated container that already holds a restored fragment, so no duplicate is
    // stacked. The provider is only called when the container is empty.
    if (findFragmentById(containerId) == null) {
        replaceFragment(containerId, provider())
    }
}
/**
 * Replace a `Fragment` for the given `containerId` with the given `tag` allowing eventually to lose its state
 *
 * @param containerId Id of the container layout to show for the `Fragment`
 * @param fragment `Fragment` to add to the host activity
 * @param tag Tag to identify the fragment. **default = null**
 * @param allowStateLoss Set the flag to allow the Fragment' state loss. **default = false**
 */
fun FragmentManager.replaceFragment(
        @IdRes containerId: Int,
        fragment: Fragment,
        tag: String? = null,
        allowStateLoss: Boolean = false) {

    val transaction = beginTransaction().replace(containerId, fragment, tag)
    if (allowStateLoss) {
        // commit() throws IllegalStateException after state is saved. This variant commits anyway,
        // and the change is lost if the activity is restored.
        transaction.commitAllowingStateLoss()
    } else {
        transaction.commit()
    }

}
/**
 * Shows the [DialogFragment] with the given [tag]. If the [DialogFragment] does not exist it's created with [provider] and shown.<br>
 * Optional [args] parameters can be added to the [DialogFragment] before showing it.
 *
 * @param tag DialogFragment tag
 * @param provider Provider to use to instantiate the `DialogFragment` case doesn't exists
 * @param args Optional args for the `dialogFragment`
 */
fun FragmentManager.showDialogFragment(tag: String, provider: () -> DialogFragment, args: Bundle? = null) {
    val dialogFragment: DialogFragment = (findFragmentByTag(tag) as DialogFragment?) ?: provider()

    dialogFragment.apply {
        // The args replace any existing arguments, and a null value clears them.
        arguments = args
        // The isAdded check stops a fragment found by tag from being shown twice.
        if (!isAdded) show(this@showDialogFragment, tag)
    }
}
