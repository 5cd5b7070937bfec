/*
 * Binds each price alert message case to a string resource id. The cases cover save and remove
 * outcomes, confirmation dialogs, button labels and per-type removal successes.
 */
package com.pelratra.android.pricealerts

import com.pelratra.android.AppResources

/**
 * message is a resource id, not text, so it must be resolved through Android resources before it
 * is displayed.
 */
enum class PriceAlertMessage(val message: Int) {
    SAVED(AppResources.StringResources.PRICE_ALERTS_TRACKING_PRICES_STARTED_SUCCESS),
    REMOVED(AppResources.StringResources.PRICE_ALERTS_TRACKING_REMOVED),
    SAVED_ERROR(AppResources.StringResources.PRICE_ALERTS_TRACKING_PRICES_STARTED_ERROR),
    REMOVED_ERROR(AppResources.StringResources.PRICE_ALERTS_TRACKING_REMOVE_ERROR),
    SAVED_FLIGHT_RESULT(AppResources.StringResources.PRICE_ALERTS_TRACKING_FLIGHT_RESULT_STARTED_SUCCESS),
    SAVED_PROPERTY_RESULT(AppResources.StringResources.PRICE_ALERTS_TRACKING_STAY_RESULT_STARTED_SUCCESS),
    SAVED_CAR_RESULT(AppResources.StringResources.PRICE_ALERTS_TRACKING_CAR_RESULT_STARTED_SUCCESS),
    SAVED_ITEM_RESULT(AppResources.StringResources.PRICE_ALERTS_TRACKING_ITEM_RESULT_STARTED_SUCCESS),
    GROUND_TRANSFER_RESULT(AppResources.StringResources.PRICE_ALERTS_TRACKING_GT_RESULT_STARTED_SUCCESS),
    /**
     * All seven confirmation dialog cases share one string. A caller that needs the booking type
     * must branch on the enum case, not on message.
     */
    REMOVE_CONFIRMATION_DIALOG(AppResources.StringResources.PRICE_ALERTS_TRACKING_REMOVE),
    REMOVE_HOTEL_CONFIRMATION_DIALOG(AppResources.StringResources.PRICE_ALERTS_TRACKING_REMOVE),
    REMOVE_FLIGHT_CONFIRMATION_DIALOG(AppResources.StringResources.PRICE_ALERTS_TRACKING_REMOVE),
    REMOVE_TRAIN_CONFIRMATION_DIALOG(AppResources.StringResources.PRICE_ALERTS_TRACKING_REMOVE),
    REMOVE_CAR_CONFIRMATION_DIALOG(AppResources.StringResources.PRICE_ALERTS_TRACKING_REMOVE),
    REMOVE_TRANSFER_CONFIRMATION_DIALOG(AppResources.StringResources.PRICE_ALERTS_TRACKING_REMOVE),
    REMOVE_SEARCH_CONFIRMATION_DIALOG(AppResources.StringResources.PRICE_ALERTS_TRACKING_REMOVE),
    ADD_ALERT_BUTTON(AppResources.StringResources.PRICE_ALERTS_CREATE_ALERT_BUTTON),
    /**
     * These two button cases use accessibility string resources.
     */
    SAVE_RESULT_BUTTON(AppResources.StringResources.ACCESSIBILITY_SAVE_RESULT),
    REMOVE_SAVED_RESULT_BUTTON(AppResources.StringResources.ACCESSIBILITY_REMOVE_SAVED_RESULT),
    /**
     * Within this enum, removal success messages exist only for cars, properties and flights.
     */
    REMOVE_CAR_SUCCESS(AppResources.StringResources.SAVE_TO_TRIPS_CAR_REMOVE_SUCCESS),
    REMOVE_PROPERTY_SUCCESS(AppResources.StringResources.SAVE_TO_TRIPS_PROPERTY_REMOVE_SUCCESS),
    REMOVE_FLIGHT_SUCCESS(AppResources.StringResources.SAVE_TO_TRIPS_FLIGHT_REMOVE_SUCCESS);
}
