package com.pelratra.android.common.ui.lifecycle

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import com.pelratra.android.core.ui.tooling.view.SnackbarMessage
import com.pelratra.android.core.ui.tooling.view.showSnackbar

/**
 * Binds a view model's snackbar command to a screen: each message it sends is shown as a snackbar
 * on [view], above [anchorView] when one is given.
 */
object CommandBinder {

    @JvmStatic
    fun bindTo(command: LiveData<SnackbarMessage>, owner: LifecycleOwner, view: View?, anchorView: View?) {
        command.observe(owner) { message ->
            if (message != null && view != null) {
                view.showSnackbar(message, anchorView)
            }
        }
    }
}

/** Shows each message of a view model's snackbar command as a snackbar on [view]. */
fun LiveData<SnackbarMessage>.bindTo(owner: LifecycleOwner, view: View?) = CommandBinder.bindTo(this, owner, view, null)
