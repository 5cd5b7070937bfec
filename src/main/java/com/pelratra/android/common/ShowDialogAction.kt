package com.pelratra.android.common

import action.Action
import android.content.DialogInterface
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.pelratra.android.appbase.AppResources
import com.pelratra.android.common.uicomponents.BrandAwareAlertDialog

/**
 * Action to show the simple alert dialog.
 *
 * @param title message header to be shown
 * @param messageResId message ID of the showing text
 * @param positiveButtonResId positive button title ID
 * @param positiveButtonClickListener positive button click listener
 * @param negativeButtonResId negative button title ID
 * @param negativeButtonClickListener negative button click listener
 */
data class ShowDialogAction(
    @StringRes private val title: Int,
    @StringRes private val messageResId: Int,
    @StringRes private val positiveButtonResId: Int = AppResources.StringRes.OK,
    private val positiveButtonClickListener: DialogInterface.OnClickListener? = null,
    @StringRes private val negativeButtonResId: Int = AppResources.StringRes.CANCEL,
    private val negativeButtonClickListener: DialogInterface.OnClickListener? = null
) : Action {

    /**
     * The fragment argument is ignored; the dialog is always built on the activity.
     */
    override fun execute(activity: FragmentActivity, fragment: Fragment?) {
        with(
            BrandAwareAlertDialog.BrandAwareAlertDialogBuilder(activity)
        ) {
            setTitle(title)
            // The message is resolved to a string through the activity, while the title is passed
            // as a resource ID.
            setMessage(activity.getString(messageResId))
            // A button is added only when its listener is non-null, so the default OK and Cancel
            // labels are unused without a listener, and a dialog with no listeners has no buttons.
            positiveButtonClickListener?.let { setPositiveButton(positiveButtonResId, it) }
            negativeButtonClickListener?.let { setNegativeButton(negativeButtonResId, it) }
            show()
        }
    }
}
