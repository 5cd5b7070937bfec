/*
 * Turns a saved hotel event and its optional price alert into a list row that exposes its text and
 * thumbnail as LiveData. Each value is computed once at construction from the event's place, dates
 * and counts, then posted. The thumbnail comes from the poll response when it holds one result,
 * and otherwise from the event's own image, resized to a square. updateAlert builds a new row with
 * the same event and callbacks instead of changing this one.
 */
package com.pelratra.android.pricealerts.newpricealerts.models

import app.pricealerts.actions.ActionItem
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.AppResources
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.core.util.I18NUtils
import com.pelratra.android.core.util.ResizeServlet
import com.pelratra.android.pricealerts.SavedEventWrapper
import com.pelratra.android.pricealerts.model.PriceAlert
import com.pelratra.android.pricealerts.model.PriceAlert2
import com.pelratra.android.pricealerts.ui.model.IrisPriceAlertUiModel
import com.pelratra.android.search.hotels.model.HotelPollResponse
import com.pelratra.android.trips.models.details.events.HotelDetails
import com.pelratra.android.trips.util.TripDateFormatter
import locator.ServiceLocator
import app.settings.ApplicationSettings
import java.time.Instant
import java.time.LocalDate

internal class HotelPriceAlertItem(
    context: Context,
    eventWrapper: SavedEventWrapper<HotelDetails>,
    alert: PriceAlert?,
    alertV2: IrisPriceAlertUiModel?,
    viewTripAction: (ActionItem<*>) -> Unit,
    togglePriceAlertAction: (PriceAlert2, Boolean) -> Unit,
    foregroundClickAction: (BasePriceAlertItem2<HotelDetails>) -> Unit,
    deleteClickAction: (Int) -> Unit,
    cancelClickAction: (BasePriceAlertItem2<HotelDetails>) -> Unit
) : BasePriceAlertItem2<HotelDetails>(
    context,
    eventWrapper,
    alert,
    alertV2,
    viewTripAction,
    togglePriceAlertAction,
    foregroundClickAction,
    deleteClickAction,
    cancelClickAction
), AlertIdentifiable {

    /**
     * These properties are initialized in declaration order after the base constructor, so context
     * and eventWrapper are already set; postValue delivers each value later on the main thread. An
     * empty URL posts nothing, so the LiveData holds no value rather than an empty string.
     */
    val thumbnailUrl = MutableLiveData<String>().apply {
        val imageUrl = setupThumbnailUrl()
        if (imageUrl.isNotEmpty()) {
            postValue(imageUrl)
        }
    }

    val hotelNameText = MutableLiveData<String>().apply {
        postValue(setupHotelNameText())
    }

    val checkinDateText = MutableLiveData<String>().apply {
        postValue(setupCheckinDate())
    }

    val checkoutDateText = MutableLiveData<String>().apply {
        postValue(setupCheckoutDate())
    }

    val roomsGuestsText = MutableLiveData<String>().apply {
        postValue(setupRoomGuestsText())
    }

    val locationText = MutableLiveData<String>().apply {
        postValue(setupLocationText())
    }

    override val bindingGenerator: AdapterItem.BindingGenerator
        get() = AdapterItem.BindingGenerator(
            AppResources.LayoutIds.pricealert_listitem_savedhotel,
            27
        )

    /**
     * Reads the event's place name; the sortable properties below also read straight from the
     * event.
     */
    override val deleteSubtitleText: String
        get() = eventWrapper.event.place.name

    override val sortableStartDate: LocalDate?
        get() = eventWrapper.event.sortableStartDate

    override val sortableDestination: String?
        get() = eventWrapper.event.sortableDestination

    override val sortableCreationInstant: Instant
        get() = eventWrapper.event.sortableCreationInstant

    /**
     * Picks the call prompt when the place has a non-empty phone number, and the generic price
     * info string otherwise; a null number counts as empty.
     */
    override fun setupInfoPriceText(event: HotelDetails): String {
        return if (!event.place.phoneNumber.isNullOrEmpty()) {
            context.getString(AppResources.StringResources.PRICE_ALERTS_PRICE_CALL)
        } else {
            context.getString(AppResources.StringResources.PRICE_ALERTS_PRICE_INFO)
        }
    }

    /**
     * The Iris model is passed as null, so the new row carries only the classic alert.
     */
    override fun updateAlert(priceAlert: PriceAlert): AdapterItem {
        return HotelPriceAlertItem(
            context,
            eventWrapper,
            priceAlert,
            null,
            viewTripAction,
            toggleAlertAction,
            foregroundClickAction,
            deleteButtonClicked,
            cancelButtonClicked
        )
    }

    /**
     * Here the classic alert is dropped and only the Iris model is kept.
     */
    override fun updateAlert(priceAlert: IrisPriceAlertUiModel): AdapterItem {
        return HotelPriceAlertItem(
            context,
            eventWrapper,
            null,
            priceAlert,
            viewTripAction,
            toggleAlertAction,
            foregroundClickAction,
            deleteButtonClicked,
            cancelButtonClicked
        )
    }

    private fun setupCheckinDate(): String {
        return context.getString(
            AppResources.StringResources.PRICE_ALERTS_CHECKIN_LABEL,
            TripDateFormatter.monthDayDigits(eventWrapper.event.checkinTimestamp)
        )
    }

    private fun setupCheckoutDate(): String {
        return context.getString(
            AppResources.StringResources.PRICE_ALERTS_CHECKOUT_LABEL,
            TripDateFormatter.monthDayDigits(eventWrapper.event.checkoutTimestamp)
        )
    }

    private fun setupHotelNameText(): String? {
        return eventWrapper.event.place.name
    }

    // Strips the first address line prefix from the raw address.
    private fun setupLocationText(): String {
        // The raw address must be non-null, because !! throws a NullPointerException during
        // construction otherwise. Example: address line "1 Rue X" with raw "1 Rue X ,Lyon" gives
        // "Lyon"; when the exact text "1 Rue X ," is absent, the raw address is returned
        // unchanged.
        val cutOff = eventWrapper.event.place.localizedAddress1
        return eventWrapper.event.place.localizedRawAddress!!.replace("$cutOff ,", "")
    }

    /**
     * Each count both selects the plural form and fills in the number, so 2 rooms and 3 guests use
     * the forms for 2 and 3. The two phrases are then joined through the I18NUtils label rather
     * than the context.
     */
    private fun setupRoomGuestsText(): String {
        val roomsText = context.resources.getQuantityString(
            AppResources.AppPluralResources.NUMBER_OF_ROOMS,
            eventWrapper.event.numberOfRooms,
            eventWrapper.event.numberOfRooms
        )

        val guestsText = context.resources.getQuantityString(
            AppResources.AppPluralResources.NUMBER_OF_GUESTS,
            eventWrapper.event.numberOfGuests,
            eventWrapper.event.numberOfGuests
        )

        return ServiceLocator.get(I18NUtils::class.java).getString(
            AppResources.StringResources.PRICE_ALERTS_HOTEL_GUESTS_ROOMS_COUNT_LABEL,
            roomsText,
            guestsText
        )
    }

    // Uses the search result image only when the poll returned exactly one result.
    private fun setupThumbnailUrl(): String {
        // A failed or multi-result response falls back to the event image just like a null one,
        // for example a successful poll with 3 results. The cast assumes the response is a
        // HotelPollResponse; any other type throws ClassCastException.
        val thumbnailPath = when (val response = eventWrapper.pollResponse) {
            null -> setupThumbnailUrlFromEventDetail(eventWrapper.event)
            else -> {
                if (response.isSuccessful && response.rawResultsCount == 1) {
                    setupThumbnailUrlFromResponse(response as HotelPollResponse)
                } else {
                    setupThumbnailUrlFromEventDetail(eventWrapper.event)
                }
            }
        }

        return thumbnailPath
    }

    private fun setupThumbnailUrlFromEventDetail(event: HotelDetails): String {
        // A missing image gives an empty string, which thumbnailUrl treats as no image.
        if (event.hotelImageURL.isNullOrEmpty()) {
            return ""
        }

        val thumbWidth = context.resources
            .getDimensionPixelSize(AppResources.DimenResources.watchlist_saved_hotel_thumbnail)

        val resizeServlet = ServiceLocator.get(ResizeServlet::class.java)

        // Requests a square resize at the thumbnail size in pixels; a null result from the servlet
        // also becomes an empty string.
        return resizeServlet.getImageResizeUrl(event.hotelImageURL, thumbWidth, thumbWidth, true) ?: ""
    }

    private fun setupThumbnailUrlFromResponse(pollResponse: HotelPollResponse): String {
        val thumbWidth = context.resources
            .getDimensionPixelSize(AppResources.DimenResources.watchlist_saved_hotel_thumbnail)

        // Index 0 is reached only when setupThumbnailUrl saw rawResultsCount equal to 1.
        val thumbnailPath = pollResponse.rawResults[0].thumbnailPath
        val resizeServlet = ServiceLocator.get(ResizeServlet::class.java)

        // The path is resized to a square first and then turned into a full server URL; a null
        // result becomes an empty string.
        val resizedImageUrl = resizeServlet.pathReplacingWidthAndHeight(thumbnailPath, thumbWidth, thumbWidth)
        return ServiceLocator.get(ApplicationSettings::class.java)
            .getServerImageUrl(resizedImageUrl) ?: ""
    }
}
