package ui.snackbar

import android.content.Context
import com.pelratra.android.core.toolkit.text.makeSubstringBold
import com.pelratra.android.core.ui.tooling.view.SnackbarAction
import com.pelratra.android.core.ui.tooling.view.SnackbarMessage
import trips.R

/**
 * Confirms a save to the wishlist. Message and action label both go through makeSubstringBold, and
 * tapping the action runs viewAction.
 */
class WishlistSnackbar(context: Context, viewAction: () -> Unit) : BaseSnackbar(
    SnackbarMessage(
        message = makeSubstringBold(context.getString(R.string.SAVED_TO_WISHLIST_IN_TRIPS)),
        action = SnackbarAction(
            label = makeSubstringBold(context.getString(R.string.WISHLIST_SNACKBAR_VIEW_ACTION)),
            onAction = viewAction
        ),
        backgroundResId = R.color.background_snackbar,
    )
)
