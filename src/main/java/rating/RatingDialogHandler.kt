package rating

import com.pelratra.android.common.view.BaseActivity

/**
 * Asks the user to rate the app, when the rating conditions allow it.
 */
interface RatingDialogHandler {
    fun showRatingDialog(activity: BaseActivity)
}
