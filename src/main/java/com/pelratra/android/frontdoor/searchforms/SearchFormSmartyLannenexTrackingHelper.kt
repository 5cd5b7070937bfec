/*
 * Declares the tracking calls that the search forms' place pickers make when the user picks a
 * place. There is one method per vertical and per kind of pick: a Smarty result, a history entry,
 * a popular place or "around me". A form first calls generateActivityInfo with its context and
 * then passes that result, which may be null, as the first argument of each track call. Cars and
 * flights also say which end of the trip was picked: pick-up or drop-off for cars, origin or
 * destination for flights and packages.
 */
package com.pelratra.android.frontdoor.searchforms

import android.content.Context
import com.pelratra.android.account.history.model.AccountHistoryCarSearch
import com.pelratra.android.account.history.model.AccountHistoryFlightSearch
import com.pelratra.android.account.history.model.AccountHistoryLocation
import com.pelratra.android.core.lannenex.service.LannenexActivityInfo
import com.pelratra.android.search.flight.data.model.TripType
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation
import com.pelratra.android.smarty.model.SmartyResultBase
import com.pelratra.android.smarty.net.po.ApiPackageSearchHistory

/**
 * Tracking of the search forms' place pickers: a picked place, history entry, popular place or
 * current location, per vertical, on the page of the activity the form is shown in.
 */
interface SearchFormSmartyLannenexTrackingHelper {

    /**
     * The tracking info of the activity the form is shown in; null when the context belongs to
     * no activity.
     */
    fun generateActivityInfo(context: Context): LannenexActivityInfo?

    fun trackCarsAroundMePick(activityInfo: LannenexActivityInfo?, isPickup: Boolean)

    /**
     * A whole past car search was picked, not a single place, so no pick-up flag, text or index is
     * passed.
     */
    fun trackCarsHistoryItemPick(activityInfo: LannenexActivityInfo?, historyLocation: AccountHistoryCarSearch)

    /**
     * textInput is what was typed when the pick was made. itemIndex is the row of the result and
     * can be null. The two flags tell the current-location row and recent places apart from
     * ordinary results.
     */
    fun trackCarsItemPick(
        activityInfo: LannenexActivityInfo?,
        isPickup: Boolean,
        smartyLocation: SmartyResultBase,
        textInput: String?,
        isCurrentLocation: Boolean,
        itemIndex: Int?,
        isRecentLocation: Boolean,
    )

    /**
     * A past flight search was reused, so searchType is passed alongside the history entry.
     */
    fun trackFlightsHistoryItemPick(activityInfo: LannenexActivityInfo?, historyLocation: AccountHistoryFlightSearch, searchType: TripType)

    /**
     * Flight picks also report whether nearby airports were included and the trip type of the
     * form.
     */
    fun trackFlightsItemPick(
        activityInfo: LannenexActivityInfo?,
        smartyLocation: SmartyResultBase,
        searchType: TripType,
        isOrigin: Boolean,
        isNearbyAirportsIncluded: Boolean,
        textInput: String?,
        isCurrentLocation: Boolean,
        itemIndex: Int?,
        isRecentLocation: Boolean,
    )

    /**
     * A popular destination is identified only by its airport code, with no typed text or list
     * position.
     */
    fun trackFlightsPopularItemPick(activityInfo: LannenexActivityInfo?, airportCode: String, isNearbyAirportsIncluded: Boolean, searchType: TripType)

    fun trackPackagesHistoryItemPick(activityInfo: LannenexActivityInfo?, historyLocation: ApiPackageSearchHistory)

    fun trackPackagesItemPick(
        activityInfo: LannenexActivityInfo?,
        isOrigin: Boolean,
        smartyLocation: SmartyResultBase,
        textInput: String?,
        isCurrentLocation: Boolean,
        itemIndex: Int?,
        isRecentLocation: Boolean,
    )

    /**
     * Stays have a single location, so "around me" carries no pick-up or origin flag, unlike the
     * car variant.
     */
    fun trackStaysAroundMePick(activityInfo: LannenexActivityInfo?)

    fun trackStaysHistoryItemPick(activityInfo: LannenexActivityInfo?, historyLocation: AccountHistoryLocation)

    fun trackStaysItemPick(activityInfo: LannenexActivityInfo?, smartyLocation: SmartyResultBase, textInput: String?, itemIndex: Int?, isRecentLocation: Boolean)

    fun trackStaysPopularItemPick(activityInfo: LannenexActivityInfo?, location: StaysSearchRequestLocation)
}
