/*
 * Builds hotel exact-date price-alert requests through the injected factory and emits UI commands
 * for the stay alert screen. It repeats the flight view model's permission-sheet and snackbar
 * logic but has no sign-in step. The permission sheet is posted only when the delegate reports
 * that notification permission is missing.
 */
package com.pelratra.android.pricealerts.params

import android.app.Application
import com.pelratra.android.R
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.common.NotificationsPermissionsDelegate
import com.pelratra.android.common.hasUserPermission
import com.pelratra.android.core.ui.tooling.view.SnackbarMessage
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.pricealerts.PriceAlertRequestFactory
import com.pelratra.android.pricealerts.model.StarRating
import com.pelratra.android.pricealerts.model.StayExactAlert
import com.pelratra.android.pricealerts.model.StayExactPriceAlertRequestParams
import com.pelratra.android.pricealerts.ui.NotificationPermissionAction
import app.settings.ApplicationSettings
import action.Action
import java.time.LocalDate

class StayPriceAlertsViewModel(
    app: Application,
    private val notificationsPermissionsDelegate: NotificationsPermissionsDelegate,
    private val applicationSettings: ApplicationSettings,
    private val irisPriceAlertRequestFactory: PriceAlertRequestFactory,
) : BaseViewModel(app) {

    /**
     * UI commands for the screen; only NotificationPermissionAction is posted here.
     */
    val action = SingleLiveEvent<Action>()

    /**
     * Maps the screen's names to the request's names: stayId becomes hotelId, and starRating
     * becomes minimumStarRating.
     */
    fun createExactStayPriceAlertRequest(
        cityId: String,
        stayId: String?,
        checkInDate: LocalDate,
        checkOutDate: LocalDate,
        roomCount: Int,
        guestCount: Int,
        starRating: StarRating?,
        maxPrice: Int?,
    ): StayExactAlert {
        // stayId and starRating may be null and are passed through unchanged.
        val requestParams = StayExactPriceAlertRequestParams(
            checkIn = checkInDate,
            checkOut = checkOutDate,
            cityId = cityId,
            hotelId = stayId,
            roomCount = roomCount,
            guestCount = guestCount,
            minimumStarRating = starRating,
            maxPrice = maxPrice
        )

        // The dates, room and guest counts and price cap are not validated here, so a check-out
        // before check-in reaches the factory as given.
        return irisPriceAlertRequestFactory.createHotelExactPriceAlert(requestParams)
    }

    /**
     * Reads the delegate on every call and caches nothing.
     */
    fun getHasNotificationPermission() = notificationsPermissionsDelegate.hasUserPermission()

    fun openNotificationPermissionBottomSheet(
        origin: String? = null,
        destination: String? = null,
    ) {
        // When permission is already granted, no event is posted and the call does nothing.
        if (!getHasNotificationPermission()) {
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
        // Uses the base class's snackbar command with a fixed background.
        snackbarMessageCommand.value = SnackbarMessage(
            message = text,
            background = R.drawable.background_snackbar,
        )
    }
}
