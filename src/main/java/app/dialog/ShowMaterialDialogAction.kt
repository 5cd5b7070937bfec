/*
 * Describes an alert dialog as an Action; execute builds it with MaterialAlertDialogBuilder on the
 * activity and shows it, with each DialogButton supplying one button's label and listener.
 */
package app.dialog

import action.Action
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder

data class ShowMaterialDialogAction(
    val title: String,
    val message: String,
    val positiveButton: DialogButton,
    val negativeButton: DialogButton? = null,
) : Action {

    override fun execute(activity: FragmentActivity, fragment: Fragment?) {
        MaterialAlertDialogBuilder(activity).apply {
            setTitle(title)
            setMessage(message)
            setPositiveButton(positiveButton.text, positiveButton.clickListener)
            // A null negativeButton leaves the dialog with only the positive button.
            negativeButton?.let {
                this.setNegativeButton(it.text, it.clickListener)
            }
            show()
        }
    }
}
