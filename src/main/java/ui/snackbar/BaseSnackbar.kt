/*
 * Holds a fixed snackbar message and shows it on a given view. A null view shows nothing.
 */
package ui.snackbar

import android.view.View
import com.pelratra.android.core.ui.tooling.view.SnackbarMessage
import com.pelratra.android.core.ui.tooling.view.showSnackbar

abstract class BaseSnackbar(private val message: SnackbarMessage) {

    fun show(snackbarView: View?) {
        snackbarView?.showSnackbar(message)
    }

}
