/*
 * Fills a saved-list hotel card from a HotelDetails: the date range header, an image sized after
 * layout, the name, the star and review rating, the address, the price and the business badge.
 * Later price refreshes arrive through internalUpdate, which reuses the details stored by bind.
 * The view binding is resolved lazily from the hotelContentContainer child, so it must not be
 * touched before that container exists in the view hierarchy. The resize service, helper and
 * formatter come from Koin by lazy injection on first use.
 */
package com.pelratra.android.trips.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.pelratra.android.core.ui.tooling.widget.text.textOrGone
import com.pelratra.android.businesstrip.BusinessTripBadge
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.ResizeServlet
import com.pelratra.android.core.util.errorWithExtras
import com.pelratra.android.preferences.currency.PriceFormatter
import com.pelratra.android.trips.details.TripDetailsResources
import com.pelratra.android.trips.details.databinding.HotelContentBinding
import com.pelratra.android.trips.details.items.timeline.IxmeTraListFactory
import com.pelratra.android.trips.models.details.events.HotelDetails
import com.pelratra.android.trips.util.TripDateFormatter
import com.squareup.picasso.Picasso
import java.math.BigDecimal
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * View for a Hotel in an SFL.
 *
 */
internal class TripSavedHotelView(context: Context, attrs: AttributeSet?) :
    TripSavedEventView<HotelDetails>(context, attrs), KoinComponent {
    private val resizeServlet: ResizeServlet by inject()
    private val tripSavedHelper: TripSavedHelper by inject()
    private val priceFormatter: PriceFormatter by inject()

    /**
     * Bound on first access; the !! throws if hotelContentContainer is missing, so the first use
     * (in practice from bind) must come after the layout is inflated.
     */
    private val binding: HotelContentBinding by lazy {
        HotelContentBinding.bind(
            findViewById<View>(
                TripDetailsResources.id.hotelContentContainer
            )!!
        )
    }

    override fun bind(eventDetails: HotelDetails) {
        // Stored so that internalUpdate can later update the price against the same details.
        this.eventDetails = eventDetails

        populateHeaderLayout(eventDetails)
        populateHotelImage(eventDetails)
        populateHotelName(eventDetails)
        populateHotelRating(eventDetails)
        populateHotelLocation(eventDetails)

        setPriceLayoutBinding(binding.priceLayout)
        populateEventPrice(eventDetails)

        // The !! throws if the layout has no businessTripBadge view.
        setBusinessBadgeView(findViewById<BusinessTripBadge>(TripDetailsResources.id.businessTripBadge)!!)
        populateBusinessBadge(eventDetails.approvalStatus)
    }

    /**
     * Both overloads go to the same half-up rounding formatter, so BigDecimal and Int prices
     * display consistently; currencyCode is passed through unchanged.
     */
    override fun getFormattedPriceString(currencyCode: String, displayPrice: BigDecimal): String {
        return priceFormatter.formatPriceRoundedHalfUp(displayPrice, currencyCode)
    }

    override fun getFormattedPriceString(currencyCode: String, displayPrice: Int): String {
        return priceFormatter.formatPriceRoundedHalfUp(displayPrice, currencyCode)
    }

    private fun populateHeaderLayout(hotelDetails: HotelDetails) {
        binding.headerLayout.itemDates.text = TripDateFormatter.tripDates(
            hotelDetails.checkinTimestamp,
            hotelDetails.checkoutTimestamp
        )
    }

    private fun populateHotelImage(hotelDetails: HotelDetails) {
        val hotelImageUrl = hotelDetails.hotelImageURL
        // A null URL loads nothing and sets no placeholder, so the image view keeps whatever it
        // already shows.
        if (hotelImageUrl != null) {
            // wait for layout so the image view has its final size
            binding.hotelImage.post {
                // Read inside post, so these are the measured sizes of the image view and the
                // resized URL requests an image of that size.
                val height = binding.hotelImage.height
                val width = binding.hotelImage.width
                val resizedUrl = resizeServlet.getImageResizeUrl(hotelImageUrl, width, height, true)
                Picasso.get().load(resizedUrl)
                    .placeholder(TripDetailsResources.drawable.hotel_missing_thumbnail)
                    .into(binding.hotelImage)
            }
        }
    }

    private fun populateHotelLocation(hotelDetails: HotelDetails) {
        val locationText = hotelDetails.place.clientLocalizedRawAddress
        binding.locationAirport.textOrGone = locationText
    }

    private fun populateHotelName(hotelDetails: HotelDetails) {
        binding.hotelName.text = hotelDetails.place.clientLocalizedName
    }

    private fun populateHotelRating(hotelDetails: HotelDetails) {
        // The helper gets the star count together with the prohibited flag, and an empty result
        // hides the stars view.
        val stars: CharSequence = tripSavedHelper.getStarsString(
            hotelDetails.stars,
            hotelDetails.isStarsProhibited
        )
        binding.stars.textOrGone = stars
        // With stars shown, the review score appears bare. Without stars it is wrapped in the
        // labelled review string, so a score of 8.4 shows as the label plus 8.4. With no score,
        // the rating view is hidden.
        val rating = if (stars.length > 0) {
            hotelDetails.reviewScore
        } else {
            val reviewScore = hotelDetails.reviewScore
            if (reviewScore != null) resources.getString(
                TripDetailsResources.TripStringResources.HOTEL_REVIEW_SCORE_WITH_LABEL,
                reviewScore
            ) else null
        }
        binding.ratingDesc.textOrGone = rating
    }

    /**
     * Applies a price refresh to the stored eventDetails, so bind must have run first.
     */
    fun internalUpdate(response: IxmeTraListFactory.HotelResult) {
        // A count other than 1 is only logged with the count as an extra; the update still goes
        // ahead with the response's price.
        if (response.totalResultCount != 1) {
            Logger.errorWithExtras(message = "Price refresh response has zero or more than one stay") {
                addExtra(
                    "responseResultCount",
                    response.totalResultCount
                )
            }
        }
        // A missing currency code becomes an empty string rather than null.
        updatePrice(eventDetails, response.currencyCode.orEmpty(), response.displayPrice)
        // A missing approvalDetails passes null as the badge state.
        populateBusinessBadge(
            response.approvalDetails?.approvalState
        )
    }
}
