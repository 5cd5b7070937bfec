/*
 * Pairs a button label with the listener invoked when it is clicked.
 */
package app.dialog

import android.content.DialogInterface

class DialogButton(
    val text: String,
    val clickListener: DialogInterface.OnClickListener,
)
