/*
 * Builds the SavedTripItemModel for one group of saved trip items from a SavedGroupBundle. Items,
 * title, icons, menu and actions are copied across. The dates line, the minimum-price line and the
 * find label are rendered into strings through the Android context and priceFormatter. A new
 * divider decoration is created on each call.
 */
package com.pelratra.android.trips.savetotrips.mappers

import android.content.Context
import app.ixmetra.card.SavedTripItemModel
import com.pelratra.android.AppResources.DrawableResources
import com.pelratra.android.AppResources.StringResources
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.ui.tooling.widget.recyclerview.DividerFactory
import com.pelratra.android.preferences.currency.PriceFormatter
import java.math.BigDecimal
import java.time.format.DateTimeFormatter

class TripGroupItemMapper(
    private val context: Context,
    private val priceFormatter: PriceFormatter,
    private val itemDecorationFactory: DividerFactory,
    private val appConfig: AppFeatureConfig,
) {

    /**
     * The when is exhaustive over SavedItemType, so adding a constant there forces a new label
     * here.
     */
    private fun getFindContentLabel(savedItemType: SavedItemType): String {
        val id: Int = when (savedItemType) {
            SavedItemType.FLIGHT -> StringResources.TRIP_TIMELINE_WATCHED_GROUP_FIND_FLIGHTS
            SavedItemType.HOTEL -> StringResources.TRIP_TIMELINE_WATCHED_GROUP_FIND_HOTELS
            SavedItemType.CAR -> StringResources.TRIP_TIMELINE_WATCHED_GROUP_FIND_CARS
            SavedItemType.TRANSFER -> StringResources.TRIP_TIMELINE_WATCHED_GROUP_FIND_TRANSFER
            SavedItemType.TRAIN -> StringResources.TRIP_TIMELINE_WATCHED_GROUP_FIND_TRAINS
        }
        return context.getString(id)
    }

    /**
     * The price is shown only when it is above zero and not exactly BigDecimal(Integer.MAX_VALUE).
     * Zero, negative values and that value give an empty string.
     */
    private fun getMinPriceText(searchInfo: SavedGroupBundle): String = if (searchInfo.minPrice > BigDecimal.ZERO && searchInfo.minPrice != BigDecimal(Integer.MAX_VALUE)) {
        context.getString(
            StringResources.SAVE_TO_TRIPS_GROUP_MIN_PRICE,
            priceFormatter.formatPriceRoundedHalfUp(searchInfo.minPrice, searchInfo.currencyCode)
        )
    } else {
        ""
    }

    private fun getSavedGroupDatesTitle(searchInfo: SavedGroupBundle): String {

        // The pattern depends on the Feature_K4B_Split_Ticketing flag, so the same dates can
        // render differently under different configs.
        val resource = if (appConfig.Feature_K4B_Split_Ticketing()) {
             StringResources.FLIGHTSEARCH_DATE_FORMAT
        }  else{
           StringResources.WEEKDAY_COMMA_MONTH_DAY
        }

        val pattern = context.getString(resource)

        // The pattern comes from a localized resource, and ofPattern throws
        // IllegalArgumentException if that text is not a valid pattern.
        val formatter = DateTimeFormatter.ofPattern(pattern)
        val stringStartDate = formatter.format(searchInfo.startDate)
        val stringEndDate: String? = searchInfo.endDate?.let(formatter::format)
        // A null or empty end date short-circuits before isEqual, so isEqual never receives null.
        // A start equal to the end gives one date, while different days fill both slots of the
        // range string.
        return if (stringEndDate.isNullOrEmpty() || searchInfo.startDate.isEqual(searchInfo.endDate)) {
            stringStartDate
        } else {
            context.getString(StringResources.SAVE_TO_TRIPS_SAVED_GROUP_DATE_RANGE, stringStartDate, stringEndDate)
        }
    }

    /**
     * Each call asks itemDecorationFactory for a new divider instead of reusing one.
     */
    fun create(bundle: SavedGroupBundle) = SavedTripItemModel(
        savedTripItems = bundle.items,
        groupTitle = bundle.groupTitle,
        datesText = getSavedGroupDatesTitle(bundle),
        minPriceText = getMinPriceText(bundle),
        groupDrawableResId = bundle.groupIcon,
        groupPtcResId = bundle.groupPtc,
        isExpired = bundle.isExpired,
        findContentText = getFindContentLabel(bundle.savedItemType),
        onGroupDeleteAction = bundle.removeGroupAction,
        onGroupFindSelectedAction = bundle.runSearchForGroupAction,
        groupMenuResId = bundle.groupMenuRes,
        groupMenuSelectedAction = bundle.onMenuItemClickedAction,
        itemDecoration = itemDecorationFactory.createDrawableDivider(
            context,
            DrawableResources.save_to_trips_group_divider,
            true
        )
    )
}
