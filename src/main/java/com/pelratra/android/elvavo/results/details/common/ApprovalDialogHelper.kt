/*
 * Builds and shows two confirmation dialogs through SimpleStandardDialogFragment. One asks the
 * user to request approval for an item type; the other warns before cart checkout when some or all
 * items cannot be booked. Each method reads its strings from the context, packs them with click
 * listeners into StandardDialogParams and shows the dialog on the activity's
 * supportFragmentManager. The caller's callback runs only from the positive button, and every
 * listener dismisses its own dialog.
 */
package com.pelratra.android.elvavo.results.details.common

import android.content.Context
import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import com.pelratra.android.R
import com.pelratra.android.common.uicomponents.standarddialog.SimpleStandardDialogFragment
import com.pelratra.android.common.uicomponents.standarddialog.StandardDialogParams
import java.util.Locale

class ApprovalDialogHelper {

    /**
     * itemTypeStr is a string resource id, not text; its text, lowercased with the default locale,
     * fills the placeholder of the approval message. A null context makes the safe cast yield
     * null, so nothing is shown and callback never runs. A non-null context that is not a
     * FragmentActivity makes the cast throw.
     */
    fun showApprovalConfirmationDialog(
            itemTypeStr: Int,
            context: Context?,
            callback: (() -> Unit)?
    ) {
        (context as FragmentActivity?)?.apply {
            val title = getString(R.string.APPROVAL_REQUIRED)
            val message = getString(R.string.APPROVAL_REQUIRED_DIALOG_MESSAGE, getString(itemTypeStr).lowercase(Locale.getDefault()))
            val positiveBtnText = getString(R.string.REQUEST_APPROVAL)
            val negativeBtnText = getString(R.string.CANCEL)

            val params = StandardDialogParams(
                    title = title,
                    message = message,
                    positiveButtonTitle = positiveBtnText,
                    negativeButtonTitle = negativeBtnText,
                    positiveButtonClickListener = { dialog: DialogInterface ->
                        callback?.invoke()
                        dialog.dismiss()
                    },
                    negativeButtonClickListener = { dialog: DialogInterface ->
                        dialog.dismiss()
                    })

            SimpleStandardDialogFragment.show(supportFragmentManager, params)
        }
    }

    /**
     * With a null context nothing happens, but any other context that is not a FragmentActivity
     * throws at the unguarded cast when the dialog is shown.
     */
    fun showCartApprovalWarningDialog(
            allItemsNonBookable: Boolean,
            context: Context?,
            callback: (() -> Unit)?
    ) {
        context?.apply {
            val title = when {
                allItemsNonBookable -> getString(R.string.CART_CHECKOUT_DIALOG_TITLE_IF_ALL_NON_BOOKABLE_ITEMS)
                else -> getString(R.string.CART_CHECKOUT_DIALOG_TITLE_IF_SOME_NON_BOOKABLE_ITEMS)
            }
            // In the "some" case the "all" message is passed as the format argument of the "some"
            // message, so the warning includes it.
            val warningMessage = when {
                allItemsNonBookable -> getString(R.string.CART_CHECKOUT_DIALOG_MESSAGE_IF_ALL_NON_BOOKABLE_ITEMS)
                else -> getString(R.string.CART_CHECKOUT_DIALOG_MESSAGE_IF_SOME_NON_BOOKABLE_ITEMS, getString(R.string.CART_CHECKOUT_DIALOG_MESSAGE_IF_ALL_NON_BOOKABLE_ITEMS))
            }

            val positiveBtnText = when {
                allItemsNonBookable -> getString(R.string.OK)
                else -> getString(R.string.SHOPPING_CART_CONTINUE_TO_CHECKOUT)
            }
            // When every item is non-bookable, the dialog has only an OK button. No negative title
            // or listener is passed, and OK only dismisses without calling callback, so checkout
            // cannot proceed from here.
            val negativeBtnText = if (allItemsNonBookable) null else getString(R.string.BACK)

            val params = StandardDialogParams(
                    title = title,
                    message = warningMessage,
                    positiveButtonTitle = positiveBtnText,
                    negativeButtonTitle = negativeBtnText,
                    positiveButtonClickListener = { dialog: DialogInterface ->
                        if (!allItemsNonBookable) callback?.invoke()
                        dialog.dismiss()
                    },
                    negativeButtonClickListener =
                    if (allItemsNonBookable) null
                    else {
                        { dialog: DialogInterface ->
                            dialog.dismiss()
                        }
                    }
            )

            SimpleStandardDialogFragment.show(
                    (context as FragmentActivity).supportFragmentManager,
                    params)
        }
    }
}
