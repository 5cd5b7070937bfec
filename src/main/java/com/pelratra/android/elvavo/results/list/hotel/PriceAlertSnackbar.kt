/*
 * Shows snackbars that confirm price-alert save and remove outcomes, each tied to a
 * PriceAlertMessage string resource. The plain overload shows that message with the short
 * duration. The trip-aware overloads format the message with the trip name, use the long duration
 * and add either a change-trip callback or a go-to-trip action. They fall back to the plain
 * overload when any input is missing.
 */
package com.pelratra.android.elvavo.results.list.hotel

import android.view.View
import app.settings.ApplicationSettings
import com.google.android.material.snackbar.Snackbar
import com.pelratra.android.AppResources
import com.pelratra.android.core.toolkit.text.makeSubstringBold
import com.pelratra.android.pricealerts.PriceAlertMessage
import com.pelratra.android.trips.TripDetailsIntentBuilder
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal enum class PriceAlertSnackbar(private val priceAlertMessage: PriceAlertMessage) : KoinComponent {
    SAVE_PROPERTY_OK(PriceAlertMessage.SAVED_PROPERTY_RESULT),
    FORGET_PROPERTY_RESULT_OK(PriceAlertMessage.REMOVE_PROPERTY_SUCCESS),
    FORGET_OK(PriceAlertMessage.REMOVED);

    /**
     * This is lazily injected from Koin and shared by all three constants, since enum entries are
     * singletons.
     */
    private val applicationSettings by inject<ApplicationSettings>()

    /**
     * Nothing is shown when there is no root view.
     */
    fun show(viewRoot: View?) {
        if (viewRoot != null) {
            Snackbar
                .make(viewRoot, priceAlertMessage.message, applicationSettings.shortSnackbarTime)
                .show()
        }
    }

    /**
     * The trip name and trip id must both be non-empty for the formatted message; otherwise the
     * plain snackbar is shown instead. The trip id is checked but not used in this overload.
     */
    fun show(viewRoot: View?, tripName: String?, tripId: String?, changeAction: (() -> Unit)? = null) {

        if (viewRoot != null && !tripName.isNullOrEmpty() && !tripId.isNullOrEmpty()) {

            val message = viewRoot.context.getString(priceAlertMessage.message, tripName)

            // The trip name is rendered in bold inside the formatted message.
            val snackbar = Snackbar.make(viewRoot, message.makeSubstringBold(tripName), applicationSettings.longSnackbarTime)

            // The change-trip action button is added only when a callback is supplied.
            changeAction?.let { action ->
                snackbar.setAction(AppResources.StringIds.PRICE_ALERTS_SNACKBAR_ACTION_CHANGE_TRIP) { action() }
            }

            snackbar.show()
        } else {
            show(viewRoot)
        }
    }

    /**
     * Same guards as the overload above, but the message is not bolded and the action always opens
     * the trip details screen.
     */
    fun show(viewRoot: View?, tripName: String?, tripId: String?, tripDetailsIntentBuilder: TripDetailsIntentBuilder) {

        if (viewRoot != null && !tripName.isNullOrEmpty() && !tripId.isNullOrEmpty()) {

            val message = viewRoot.resources.getString(priceAlertMessage.message, tripName)

            val snackbar = Snackbar.make(viewRoot, message, applicationSettings.longSnackbarTime)

            // The click launches the trip details activity for tripId from the clicked view's
            // context. Every other builder argument is a fixed null, false or 0 value.
            snackbar.setAction(AppResources.StringIds.PRICE_ALERTS_SNACKBAR_ACTION_GO_TO_TRIP) {

                with(it.context) {
                    this.startActivity(
                        tripDetailsIntentBuilder.newIntent(
                            it.context,
                            tripId,
                            null,
                            false,
                            0,
                            null,
                            null,
                            null,
                            false,
                            null,
                            null,
                            false,
                            false,
                            false
                        )
                    )
                }
            }

            snackbar.show()
        } else {
            show(viewRoot)
        }
    }
}
