/*
 * Preset snackbar whose message and action label come from string resources, each passed through
 * makeSubstringBold, with a fixed background color.
 */
package ui.snackbar

import android.content.Context
import com.pelratra.android.core.toolkit.text.makeSubstringBold
import com.pelratra.android.core.ui.tooling.view.SnackbarAction
import com.pelratra.android.core.ui.tooling.view.SnackbarMessage
import trips.R

/**
 * Strings are resolved once from the given context at construction, and tapping the action runs
 * viewAction.
 */
class WishlistSnackbar(context: Context, viewAction: () -> Unit) : BaseSnackbar(
    SnackbarMessage(
        message = context.getString(R.string.SAVED_TO_WISHLIST_IN_TRIPS).makeSubstringBold(),
        action = SnackbarAction(
            label = context.getString(R.string.WISHLIST_SNACKBAR_VIEW_ACTION).makeSubstringBold(),
            action = viewAction
        ),
        background = R.color.background_snackbar,
    )
)
