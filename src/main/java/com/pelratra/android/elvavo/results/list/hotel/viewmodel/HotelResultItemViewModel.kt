/*
 * Base view model for one hotel result card. At construction it builds a star-rating model and a
 * price model from the result, the room count and the night count taken from the request dates.
 * The clicks route through onHotelClick to hotelClicked, which subclasses may override, and which
 * passes the view, result and list position to an optional callback.
 */
package com.pelratra.android.elvavo.results.list.hotel.viewmodel

import android.app.Application
import android.content.Context
import android.view.View
import com.pelratra.android.R
import com.pelratra.android.search.hotels.model.HotelSearchResult2
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import stars.HotelStarsViewModel
import java.util.Locale

abstract class HotelResultItemViewModel(
        val position: Int,
        app: Application,
        val result: HotelSearchResult2,
        roomCount: Int,
        currencyCode: String?,
        starsProhibited: Boolean?,
        val request: StaysSearchRequest?,
        val searchId: String?,
        val sortingOption: String?,
        private val hotelSelectedCallback: ((View, HotelSearchResult2, Int) -> Unit)?,
        var cardWidthPercent: Int,
        val placeHolderResource: Int,
        tintStartsColor: Boolean = false,
        defaultPriceColor: Int = R.color.text_black
) : HotelListItemViewModel(app, result, request?.dates) {

    /**
     * Null when there is no request or no dates; the price model then gets null for both price and
     * strike-through price.
     */
    private val dayCount: Int? = request?.dates?.dayCount

    protected open fun hotelClicked(view: View) {
        hotelSelectedCallback?.invoke(view, result, position)
    }

    val hotelStarsViewModel: HotelStarsViewModel = HotelStarsViewModel(result.starCount, starsProhibited ?: false, tintStartsColor)

    /**
     * Built once here, so later changes to roomCount or dates do not update the shown prices.
     */
    val hotelPriceViewModel: HotelPriceViewModel = HotelPriceViewModel(
            dayCount?.let { result.generatePrice(roomCount, it) },
            dayCount?.let { result.generateStrikeThroughPrice(roomCount, it) },
            currencyCode,
            result.badges,
            result.priceHistoryHiLocal?.toBigDecimalOrNull(),
            defaultPriceColor,
            result.phoneNumber
    )

    /**
     * Joins the room and adult plural phrases with a comma; for example, 2 rooms and 3 adults give
     * the plural forms for 2 and 3, each with its count.
     */
    fun getRoomsDetailsText(context: Context): String {
        val resources = context.resources
        val roomsText = request?.ptc?.let {
            resources.getQuantityString(com.pelratra.android.search.hotels.R.plurals.NUMBER_OF_ROOMS_LOWERCASE, it.roomCount, it.roomCount)
        }
        val guestsText = request?.ptc?.let { resources.getQuantityString(R.plurals.PTC_ADULTS_LOWERCASE, it.adultCount, it.adultCount) }
        return String.format(Locale.getDefault(), "%1\$s, %2\$s", roomsText, guestsText)
    }

    /**
     * One listener per view model; it calls hotelClicked, so a subclass override also handles
     * these clicks.
     */
    val onHotelClick = View.OnClickListener { hotelClicked(it) }
}
