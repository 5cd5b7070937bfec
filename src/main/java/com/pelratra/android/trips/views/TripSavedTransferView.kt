/*
 * Fills a saved-list ground transfer card: a car image or placeholder, the agency name as title, a
 * date line as subtitle, and the price through the base class's setPrice. Child views are looked
 * up again on every bind. The resize service is taken from Koin eagerly in the constructor, so
 * Koin must be started before this view is created. setTransferDetails is a null-tolerant entry
 * into bind.
 */
package com.pelratra.android.trips.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.fullstory.FS
import com.pelratra.android.core.util.ResizeServlet
import com.pelratra.android.trips.details.TripDetailsResources
import com.pelratra.android.trips.models.details.events.SymeTorDetails
import com.pelratra.android.trips.util.TripDateFormatter
import com.squareup.picasso.Picasso
import org.koin.java.KoinJavaComponent

/**
 * View for a ground transfer in an SFL.
 *
 */
class TripSavedTransferView(context: Context?, attrs: AttributeSet?) :
    TripSavedCartEventView<SymeTorDetails>(context, attrs) {
    private val resizeServlet: ResizeServlet = KoinJavaComponent.get(
        ResizeServlet::class.java
    )

    /**
     * Returns a string resource id, not text, for the no-price case.
     */
    override fun getInfoPriceText(): Int {
        return TripDetailsResources.TripStringResources.TRANSFER_RESULT_NO_PRICE_AVAILABLE
    }

    override fun bind(eventDetails: SymeTorDetails) {
        this.eventDetails = eventDetails

        // These casts throw if a view is missing or has another type.
        val imageCar = findViewById<View>(TripDetailsResources.id.imageCar) as ImageView
        val textTitle = findViewById<View>(TripDetailsResources.id.textTitle) as TextView
        val textSubtitle = findViewById<View>(TripDetailsResources.id.textSubtitle) as TextView

        val vehicleInfo = eventDetails.vehicleInfo
        val imgUrl = vehicleInfo?.vehicleImageUrl

        val carImageWidth =
            context.resources.getDimensionPixelSize(TripDetailsResources.dimen.tripCarImageWidth)
        val carImageHeight =
            context.resources.getDimensionPixelSize(TripDetailsResources.dimen.tripCarImageHeight)

        // Called even when imgUrl is null; its result is checked together with the URL below.
        val imageResizeUrl = resizeServlet.getImageResizeUrl(
            imgUrl,
            carImageWidth,
            carImageHeight,
            true
        )
        // Any of three cases selects the placeholder: a null URL, a blank URL such as spaces only,
        // or no resize URL returned.
        if (imgUrl == null || imgUrl.isBlank() || imageResizeUrl == null) {
            FS.Resources_setImageResource(
                imageCar,
                TripDetailsResources.drawable.sfl_saved_car_placeholder
            )
        } else {
            Picasso.get().load(imageResizeUrl).into(imageCar)
        }

        textTitle.text = eventDetails.agencyName
        textSubtitle.text = TripDateFormatter.tripDates(
            eventDetails.startTimestamp,
            eventDetails.startTimestamp
        )

        setPrice(eventDetails)
    }

    /**
     * A null argument leaves the view untouched; a non-null one behaves exactly like bind.
     */
    fun setTransferDetails(eventDetails: SymeTorDetails?) {
        eventDetails?.let {
            bind(eventDetails)
        }
    }
}
