/*
 * Builds one list entry for a saved car rental that has a price alert. At construction it reads
 * the wrapped CarRentalDetails once and turns them into ready display strings: thumbnail URL,
 * agency line, pickup and dropoff dates, and cities. Sorting keys and the delete subtitle are read
 * from the same event each time they are accessed. The updateAlert overloads never mutate the
 * item; each returns a new item with the same event, context and callbacks, carrying exactly one
 * kind of alert.
 */
package com.pelratra.android.pricealerts.newpricealerts.models

import app.pricealerts.actions.ActionItem
import android.content.Context
import com.pelratra.android.AppResources
import app.settings.ApplicationSettings
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.core.util.ResizeServlet
import com.pelratra.android.pricealerts.SavedEventWrapper
import com.pelratra.android.pricealerts.model.PriceAlert
import com.pelratra.android.pricealerts.model.PriceAlert2
import com.pelratra.android.pricealerts.ui.model.IrisPriceAlertUiModel
import com.pelratra.android.trips.models.details.events.CarRentalDetails
import com.pelratra.android.trips.util.TripDateFormatter
import org.koin.java.KoinJavaComponent

class CarRentalPriceAlertItem(
        context: Context,
        eventWrapper: SavedEventWrapper<CarRentalDetails>,
        alert: PriceAlert?,
        alertV2: IrisPriceAlertUiModel?,
        viewTripAction: (ActionItem<*>) -> Unit,
        togglePriceAlertAction: (PriceAlert2, Boolean) -> Unit,
        foregroundClickAction: (BasePriceAlertItem2<CarRentalDetails>) -> Unit,
        deleteClickAction: (Int) -> Unit,
        cancelClickAction: (BasePriceAlertItem2<CarRentalDetails>) -> Unit
) : BasePriceAlertItem2<CarRentalDetails>(
        context,
        eventWrapper,
        alert,
        alertV2,
        viewTripAction,
        togglePriceAlertAction,
        foregroundClickAction,
        deleteClickAction,
        cancelClickAction)
{

    override val bindingGenerator
        get() = AdapterItem.BindingGenerator(AppResources.LayoutResources.pricealert_listitem_savedcar, 27)

    override val sortableCreationInstant
        get() = eventWrapper.event.sortableCreationInstant

    override val sortableDestination
        get() = eventWrapper.event.sortableDestination

    override val sortableStartDate
        get() = eventWrapper.event.sortableStartDate

    override val deleteSubtitleText
        get() = eventWrapper.event.carType

    /**
     * These initializers run once, after the base constructor, and read the base's context and
     * eventWrapper. Later changes to the event are not reflected until a new item is built.
     */
    val thumbnailUrl = setupThumbnailUrl()
    val agency = setupAgencyAndType()
    val pickupDate = setupPickupDate()
    val pickupAddress = eventWrapper.event.pickupPlace.city
    val dropoffDate = setupDropoffDate()
    val dropoffAddress = eventWrapper.event.dropoffPlace.city

    /**
     * The event argument is ignored, so every car item shows the same fixed price text.
     */
    override fun setupInfoPriceText(event: CarRentalDetails) = context.getString(AppResources.StringResources.PRICE_ALERTS_PRICE_CALL)

    /**
     * The item is rebuilt rather than changed in place, with alertV2 set to null so only the
     * legacy alert is carried. The new item receives this item's stored callbacks, so the handlers
     * survive the rebuild.
     */
    override fun updateAlert(priceAlert: PriceAlert): AdapterItem {
        return CarRentalPriceAlertItem(
                context = context,
                eventWrapper = eventWrapper,
                alert = priceAlert,
                alertV2 = null,
                viewTripAction = viewTripAction,
                togglePriceAlertAction = toggleAlertAction,
                foregroundClickAction = foregroundClickAction,
                deleteClickAction = this.deleteButtonClicked,
                cancelClickAction = cancelButtonClicked)
    }

    /**
     * This mirrors the legacy overload: alert is set to null, so only the newer UI model is
     * carried.
     */
    override fun updateAlert(priceAlert: IrisPriceAlertUiModel): AdapterItem {
        return CarRentalPriceAlertItem(
                context = context,
                eventWrapper = eventWrapper,
                alert = null,
                alertV2 = priceAlert,
                viewTripAction = viewTripAction,
                togglePriceAlertAction = toggleAlertAction,
                foregroundClickAction = foregroundClickAction,
                deleteClickAction = this.deleteButtonClicked,
                cancelClickAction = cancelButtonClicked)
    }

    private fun setupAgencyAndType(): String {
        val agencyName = eventWrapper.event.agencyName
        val carType = eventWrapper.event.carType

        // Car type is passed as the first format argument and agency name as the second, so the
        // string resource decides the order in which they appear.
        return context.getString(AppResources.StringResources.PRICE_ALERTS_CAR_AGENCY_TYPE, carType, agencyName)
    }

    /**
     * Both date labels use the same month-day digit format, applied to different timestamps.
     */
    private fun setupPickupDate() = context.getString(AppResources.StringResources.PRICE_ALERTS_PICKUP_LABEL, TripDateFormatter.monthDayDigits(eventWrapper.event.pickupTimestamp))

    private fun setupDropoffDate() = context.getString(AppResources.StringResources.PRICE_ALERTS_DROPOFF_LABEL, TripDateFormatter.monthDayDigits(eventWrapper.event.dropoffTimestamp))

    // Resizes the image to the thumbnail dimensions; empty when there is no usable image URL
    private fun setupThumbnailUrl(): String {
        // With no image URL, the whole block is skipped and the item gets the empty string.
        eventWrapper.event.imageURL?.let {
            val resources = context.resources
            // getDimensionPixelSize gives whole pixels, so the resize path receives pixel sizes
            // for the current screen density.
            val dpWidth = resources.getDimensionPixelSize(AppResources.DimenResources.watchlist_saved_car_thumbnail_width)
            val dpHeight = resources.getDimensionPixelSize(AppResources.DimenResources.watchlist_saved_car_thumbnail_height)

            // Both services are looked up from Koin while the item is being constructed, so Koin
            // must already have them registered by then.
            val modifiedPath = KoinJavaComponent.get<ResizeServlet>(ResizeServlet::class.java).pathReplacingWidthAndHeight(it, dpWidth, dpHeight)
            val serverImageUrl = KoinJavaComponent.get<ApplicationSettings>(ApplicationSettings::class.java).getServerImageUrl(modifiedPath)
            // If the settings cannot produce a server URL, the code falls through to the same
            // empty result as a missing image.
            if (serverImageUrl != null) {
                return serverImageUrl
            }
        }

        return ""
    }
}
