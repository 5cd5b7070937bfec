/*
 * Builds flight price-alert requests from screen inputs and passes them to the injected factory,
 * which returns the alert object. It also starts the sign-in challenge and emits UI commands for
 * the screen. The three builders share one shape: a nonstop flag becomes a one-item NON_STOP list
 * or null, the inputs are packed into a params object, and the factory's matching method builds
 * the result. Commands reach the screen through the `action` event and the base class's snackbar
 * command. The permission sheet is posted only when the delegate reports no notification
 * permission, so calling it after permission is granted does nothing.
 */
package com.pelratra.android.pricealerts.params

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.pelratra.android.R
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.appbase.LoginChallengeLauncher
import com.pelratra.android.appbase.LoginChallengeType
import com.pelratra.android.common.NotificationsPermissionsDelegate
import com.pelratra.android.common.hasUserPermission
import com.pelratra.android.core.ui.tooling.view.SnackbarMessage
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.core.lannenex.model.payload.LannenexLoginPayloadEventInvoker
import com.pelratra.android.pricealerts.PriceAlertRequestFactory
import com.pelratra.android.pricealerts.model.FlightAlert
import com.pelratra.android.pricealerts.model.FlightExactAlert
import com.pelratra.android.pricealerts.model.FlightExactDateAlertRequestParams
import com.pelratra.android.pricealerts.model.FlightLowestFareAlertRequestParams
import com.pelratra.android.pricealerts.model.FlightTopCitiesAlertRequestParams
import com.pelratra.android.pricealerts.model.PriceAlertCabinClass
import com.pelratra.android.pricealerts.model.PriceAlertDestination
import com.pelratra.android.pricealerts.model.StopPreference
import com.pelratra.android.pricealerts.model.TimeFrame
import com.pelratra.android.pricealerts.model.Travelers
import com.pelratra.android.pricealerts.ui.NotificationPermissionAction
import app.settings.ApplicationSettings
import action.Action
import java.time.LocalDate

class PriceAlertsViewModel(
    app: Application,
    private val loginChallengeLauncher: LoginChallengeLauncher,
    private val notificationsPermissionsDelegate: NotificationsPermissionsDelegate,
    private val applicationSettings: ApplicationSettings,
    private val irisPriceAlertRequestFactory: PriceAlertRequestFactory,
) : BaseViewModel(app) {

    /**
     * Commands the screen observes; the only value this class posts is a
     * NotificationPermissionAction.
     */
    val action = SingleLiveEvent<Action>()
    /**
     * Exact-date alert: a fixed departure date with an optional return date, a per-type traveler
     * breakdown and a cabin class, fed straight into the params object.
     */
    fun createExactDatesAlertV2Request(
        originAirportCode: String,
        destinationAirportCode: String,
        departDate: LocalDate,
        returnDate: LocalDate?,
        isNonStopOnly: Boolean,
        adultCount: Int,
        studentCount: Int,
        seniorCount: Int,
        youthCount: Int,
        childCount: Int,
        seatInfantCount: Int,
        lapInfantCount: Int,
        cabinClass: PriceAlertCabinClass,
        maximumPrice: Int?,
    ): FlightExactAlert {
        // Example: true gives [NON_STOP]; false gives null, not an empty list.
        val stopTypes = if (isNonStopOnly) listOf(StopPreference.NON_STOP) else null
        // Counts are copied as given with no checks here, so zero or negative values reach the
        // factory unchanged.
        val travelers = Travelers(
            adults = adultCount,
            students = studentCount,
            seniors = seniorCount,
            youths = youthCount,
            children = childCount,
            seatInfants = seatInfantCount,
            lapInfants = lapInfantCount,
        )

        // A null returnDate is passed through unchanged. maximumPrice likewise
        // stays null when no price cap is given.
        val request = FlightExactDateAlertRequestParams(
            originAirportCode = originAirportCode,
            destinationAirportCode = destinationAirportCode,
            stopPreferences = stopTypes,
            departureDate = departDate,
            returnDate = returnDate,
            travelers = travelers,
            cabinClass = cabinClass,
            maxPrice = maximumPrice,
        )

        // The result is whatever the factory builds from these params; this method does nothing
        // else.
        return irisPriceAlertRequestFactory.createFlightExactAlertRequest(request)
    }

    /**
     * Lowest-fare alert: there are no dates or travelers, only a route, a TimeFrame, an optional
     * price cap and the nonstop flag.
     */
    fun createLowestFaresAlertV2Request(
        originAirportCode: String,
        destinationAirportCode: String,
        nonstopOnly: Boolean,
        timeframe: TimeFrame,
        maxPrice: Int?,
    ): FlightAlert {
        val stopTypes = if (nonstopOnly) listOf(StopPreference.NON_STOP) else null

        // The same timeframe fills both the time frame and its month key, so the two fields
        // cannot disagree.
        val request = FlightLowestFareAlertRequestParams(
            originAirportCode = originAirportCode,
            destinationAirportCode = destinationAirportCode,
            stopPreferences = stopTypes,
            timeFrame = timeframe,
            month = timeframe.timeFrameString,
            maxPrice = maxPrice
        )

        return irisPriceAlertRequestFactory.createFlightLowestFaresAlertRequest(request)
    }

    /**
     * Top-cities alert: there is an origin but no destination airport, and a region chooses where
     * the destinations may be.
     */
    fun createTopCitiesAlertV2Request(
        originAirportCode: String,
        nonstopOnly: Boolean,
        timeframe: TimeFrame,
        region: PriceAlertDestination,
        maxPrice: Int?,
    ): FlightAlert {
        val stopTypes = if (nonstopOnly) listOf(StopPreference.NON_STOP) else null

        val request = FlightTopCitiesAlertRequestParams(
            originAirportCode = originAirportCode,
            stopPreferences = stopTypes,
            timeFrame = timeframe,
            month = timeframe.timeFrameString,
            // WORLD_CITIES is sent as no region restriction
            region = if (region != PriceAlertDestination.WORLD_CITIES) region else null,
            maxPrice = maxPrice
        )

        return irisPriceAlertRequestFactory.createFlightTopCitiesAlertRequest(request)
    }

    /**
     * Asks the delegate on every call and caches nothing, so the answer follows changes the user
     * makes in system settings.
     */
    fun getHasNotificationPermission() = notificationsPermissionsDelegate.hasUserPermission()

    /**
     * The challenge type and event invoker are fixed to the price-alert values; the login result
     * comes back through the caller's launcher, which the caller must already have registered.
     */
    fun launchSignInWhenPriceAlertClicked(
        loginIntentResultLauncher: ActivityResultLauncher<Intent>,
        activity: Activity,
    ) {
        loginChallengeLauncher.launchLoginChallenge(
            activity = activity,
            challengeType = LoginChallengeType.CONTEXTUAL_PRICE_ALERT,
            eventInvoker = LannenexLoginPayloadEventInvoker.PRICE_ALERTS,
            resultLauncher = loginIntentResultLauncher,
        )
    }

    fun openNotificationPermissionBottomSheet(
        origin: String? = null,
        destination: String? = null,
    ) {
        // Skipping the event when permission is held keeps the sheet from opening for users who
        // already allow notifications.
        if (!getHasNotificationPermission()) {
            // The action carries the delegate and settings so the sheet can act on them; origin
            // and destination default to null.
            action.value =
                NotificationPermissionAction(
                    origin = origin,
                    destination = destination,
                    notificationsPermissionsDelegate = notificationsPermissionsDelegate,
                    applicationSettings = applicationSettings
                )
        }
    }

    fun showSnackbarMessage(
        text: String,
    ) {
        // Posts to the base class's snackbar command, always with the same background drawable.
        snackbarMessageCommand.value = SnackbarMessage(
            message = text,
            background = R.drawable.background_snackbar,
        )
    }
}
