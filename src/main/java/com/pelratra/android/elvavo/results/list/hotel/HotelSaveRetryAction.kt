package com.pelratra.android.elvavo.results.list.hotel

import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.pelratra.android.AppResources.StringResources
import com.pelratra.android.pricealerts.PriceAlertMessage
import app.settings.ApplicationSettings
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Display the error message and an action to retry saving or forgetting a hotel.
 */
internal enum class HotelSaveRetryAction(private val messageId: Int) : KoinComponent {

    /**
     * Display snack bar message when the user was trying to save an item, the save request indicated error.
     */
    RETRY_SAVE(PriceAlertMessage.SAVED_ERROR.message),

    /**
     * Display snack bar message when the user was trying to forget an item, the forget request indicated error.
     */
    RETRY_FORGET(PriceAlertMessage.REMOVED_ERROR.message);

    /**
     * Injected lazily, so it is resolved on the first show, not when the enum constants are
     * created.
     */
    private val applicationSettings: ApplicationSettings by inject()

    /**
     * Does nothing when viewRoot is null. The retry callback runs only when the snackbar action is
     * tapped.
     */
    fun show(viewRoot: View?, onRetryAction: () -> Unit) {
        viewRoot?.let { root ->
            Snackbar.make(root, messageId, applicationSettings.longSnackbarTime)
                .apply {
                    setAction(StringResources.WATCHLIST_TRY_AGAIN_BUTTON) { onRetryAction() }
                }
                .show()
        }
    }
}
