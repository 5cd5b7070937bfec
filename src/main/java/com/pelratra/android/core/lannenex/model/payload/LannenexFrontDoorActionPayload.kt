/*
 * Builds a front door action payload through chained calls: each with* method sets one private
 * field and returns the same instance through apply, and toJson reads all six fields and writes
 * only those that were set. Setters of the same kind overwrite each other, so the last call wins.
 * Nothing resets a field, so an instance that is reused keeps the values of earlier calls.
 */
package com.pelratra.android.core.lannenex.model.payload

import org.json.JSONObject

/**
 * A front door action, built step by step: the element acted on, the gesture, and for list items
 * the list's id, the item's position and the item's own id (or, for a flight deal, the deal
 * itself). Parts not set are left out.
 */
class LannenexFrontDoorActionPayload : LannenexPayload {

    /**
     * Each field stays null until its setter runs. For example, withClickAction followed by
     * withScrollAction leaves eventValue as "scroll".
     */
    private var eventObject: String? = null
    private var eventValue: String? = null
    private var eventObjectId: String? = null
    private var position: Int? = null
    private var id: String? = null
    /**
     * Holds the caller's JSONObject by reference, so changes made to it before toJson runs appear
     * in the output.
     */
    private var flightDeal: JSONObject? = null

    /**
     * Private, so callers can set the object, action and list id only to the fixed strings offered
     * by the public setters below.
     */
    private fun withObject(value: String) = apply { eventObject = value }
    private fun withAction(value: String) = apply { eventValue = value }
    private fun withEventObjectId(value: String) = apply { eventObjectId = value }

    fun withBagScannerObject() = withObject("bagscanner")
    fun withExploreThemesObject() = withObject("explorethemes")
    fun withFlightDealsObject() = withObject("flightdeals")
    fun withFlightTrackerObject() = withObject("flighttracker")
    fun withLoginObject() = withObject("login")
    fun withPriceAlertObject() = withObject("pricealert")
    fun withPriceCheckObject() = withObject("pricecheck")
    fun withProfileObject() = withObject("profile")
    fun withRecentSearchesObject() = withObject("recentsearches")
    /**
     * These three in-app update values also go into eventObject, so each one replaces any object
     * chosen above.
     */
    fun withInAppUpdatesDownloadAccepted() = withObject("inappupdate_download_accepted")
    fun withInAppUpdatesDownloadRejected() = withObject("inappupdate_download_rejected")
    fun withInAppUpdatesInstallAccepted() = withObject("inappupdate_install_accepted")

    fun withClickAction() = withAction("click")
    fun withScrollAction() = withAction("scroll")

    fun withExploreThemesEventObjectId() = withEventObjectId("explore-themes")
    fun withFlightDealsEventObjectId() = withEventObjectId("flight-deals")
    fun withRecentSearchesEventObjectId() = withEventObjectId("recent-searches")

    /**
     * Only null is left out of the output, so a position of 0 is still written.
     */
    fun withPosition(value: Int) = apply { position = value }
    fun withId(value: String) = apply { id = value }
    fun withFlightDealObject(value: JSONObject) = apply { flightDeal = value }

    /**
     * Builds a new object on each call; with nothing set, the result is {}.
     */
    override fun toJson(): JSONObject = JSONObject().apply {
        putOpt(PROP_EVENT_OBJECT, eventObject)
        putOpt(PROP_EVENT_VALUE, eventValue)
        putOpt(PROP_EVENT_OBJECT_ID, eventObjectId)
        putOpt(PROP_POSITION, position)
        putOpt(PROP_ID, id)
        putOpt(PROP_FLIGHT_DEAL, flightDeal)
    }

    private companion object {
        const val PROP_EVENT_OBJECT = "eventObject"
        const val PROP_EVENT_VALUE = "eventValue"
        const val PROP_EVENT_OBJECT_ID = "eventObjectId"
        const val PROP_POSITION = "position"
        const val PROP_ID = "id"
        const val PROP_FLIGHT_DEAL = "flightDeal"
    }
}
