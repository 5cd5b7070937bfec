/*
 * Renders a saved car rental event into its card: bind stores the details, then fills the header
 * dates, car image, name and fuel badge, the agency score, logo and pickup location, and the bag,
 * passenger and door counts through the view binding. Price and business-trip approval display go
 * through the inherited presenters, and bind hands each presenter its view before asking it to
 * populate. internalUpdate later sends a refreshed car result's price down the same price path,
 * using the eventDetails that bind stored. Image resizing, server image URLs and feature flags
 * come from Koin-injected services.
 */
package com.pelratra.android.trips.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import app.settings.ApplicationSettings
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.businesstrip.BusinessTripBadge
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.ResizeServlet
import com.pelratra.android.core.util.errorWithExtras
import com.pelratra.android.trips.details.TripDetailsResources
import com.pelratra.android.trips.details.databinding.CarViewBinding
import com.pelratra.android.trips.details.items.timeline.IxmeTraListFactory
import com.pelratra.android.trips.models.details.events.CarRentalDetails
import com.pelratra.android.trips.models.details.events.EngineType
import com.pelratra.android.trips.models.details.events.PickupLocationType
import com.pelratra.android.trips.util.TripDateFormatter
import com.squareup.picasso.Picasso
import java.text.NumberFormat
import java.util.Locale
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class TripSavedCarView(context: Context, attrs: AttributeSet?) : TripSavedEventView<CarRentalDetails>(context, attrs), KoinComponent {

    private val resizeServlet: ResizeServlet by inject()
    private val appSettings: ApplicationSettings by inject()
    private val appConfig: AppFeatureConfig by inject()

    /**
     * Bound lazily to the content container found by id; the !! means the inflated layout must
     * contain that container before any populate method first touches binding.
     */
    private val binding by lazy {
        CarViewBinding.bind(findViewById<View>(TripDetailsResources.id.carContentContainer)!!)
    }

    /**
     * eventDetails is stored first so a later internalUpdate can pass it to updatePrice; the
     * populate calls only write to separate views, so their order among themselves does not
     * matter.
     */
    override fun bind(eventDetails: CarRentalDetails) {
        this.eventDetails = eventDetails
        populateHeaderLayout(eventDetails)
        populateCarImage(eventDetails)
        populateCarDetails(eventDetails)
        populateAgencyInfo(eventDetails)
        populateCarFeatures(eventDetails)

        // The price layout binding must reach the presenter before populateEventPrice, which fills
        // the price in that layout.
        setPriceLayoutBinding(binding.priceLayout)
        populateEventPrice(eventDetails)

        // The badge view is handed over before populateBusinessBadge for the same reason; the !!
        // requires the badge to exist in the layout.
        setBusinessBadgeView(findViewById<BusinessTripBadge>(TripDetailsResources.id.businessTripBadge)!!)
        populateBusinessBadge(eventDetails.approvalStatus)
    }

    /**
     * With no else branch, this when compiles only while every PickupLocationType case is listed,
     * so a new location type needs a label here.
     */
    @StringRes
    private fun getAgencyLabelRes(agencyLocationType: PickupLocationType): Int {
        return when (agencyLocationType) {
            PickupLocationType.IN_TERMINAL -> TripDetailsResources.TripStringResources.CAR_LOCATION_TEXT_IN_TERMINAL
            PickupLocationType.AT_AIRPORT -> TripDetailsResources.TripStringResources.CAR_LOCATION_TEXT_AT_AIRPORT
            PickupLocationType.NEAR_AIRPORT -> TripDetailsResources.TripStringResources.CAR_LOCATION_TEXT_NEAR_AIRPORT
            PickupLocationType.NON_AIRPORT -> TripDetailsResources.TripStringResources.CAR_LOCATION_TEXT_NON_AIRPORT
            PickupLocationType.SHUTTLE -> TripDetailsResources.TripStringResources.CAR_LOCATION_TEXT_SHUTTLE
            PickupLocationType.AIRPORT_SHUTTLE -> TripDetailsResources.TripStringResources.CAR_LOCATION_TEXT_AIRPORT_SHUTTLE
            PickupLocationType.OFF_AIRPORT_SHUTTLE -> TripDetailsResources.TripStringResources.CAR_LOCATION_TEXT_OFF_AIRPORT_SHUTTLE
            PickupLocationType.RENTAL_CENTER -> TripDetailsResources.TripStringResources.CAR_LOCATION_TEXT_RENTAL_CENTER
            PickupLocationType.CALL_FOR_PICKUP -> TripDetailsResources.TripStringResources.CAR_LOCATION_TEXT_CALL
            PickupLocationType.CHECK_FOR_DETAILS -> TripDetailsResources.TripStringResources.CAR_LOCATION_TEXT_DETAILS
        }
    }

    /**
     * Only ELECTRIC and HYBRID have a label; any other engine type or null yields null, and the
     * badge text is then left unchanged.
     */
    @StringRes
    private fun getEcoBadgeLabelRes(ecoBadge: EngineType?): Int? {
        return when (ecoBadge) {
            EngineType.ELECTRIC -> TripDetailsResources.TripStringResources.CAR_FUEL_ELECTRIC
            EngineType.HYBRID -> TripDetailsResources.TripStringResources.CAR_FUEL_HYBRID
            else -> null
        }
    }

    private fun populateAgencyInfo(carDetails: CarRentalDetails) {
        binding.apply {
            agencyScore.apply {
                val score = carDetails.getReviewScore()
                // A score of 0f or below hides the score, and so does the feature flag; the text
                // is still set while hidden. With the default locale, 8.5 shows as "8,5" under a
                // German locale.
                isVisible = score > 0f && !appConfig.Feature_Hide_Car_Agency_Score()
                text = NumberFormat.getInstance(Locale.getDefault()).format(carDetails.getReviewScore())
            }

            // With no logo URL, nothing is loaded and the logo view keeps its current image.
            carDetails.getLogoURL()?.let { logoURL ->
                Picasso.get()
                    .load(appSettings.getServerImageUrl(logoURL))
                    .into(agencyLogo)
            }?: Unit

            // A known location type shows its icon and the formatted city, or the raw address when
            // the city is null, followed by the type label. With no type, only the city is shown,
            // and the whole container is hidden when the city is null as well.
            carDetails.getPickupAgencyLocationInfo()?.locationType?.let { locationType ->
                locationIcon.setImageResource(locationType.getIconResourceId())
                location.text = getContext().getString(
                    TripDetailsResources.TripStringResources.CAR_PLACE_LOCATION_CATEGORY,
                    carDetails.pickupPlace.city ?: carDetails.pickupPlace.getRawAddress(),
                    getContext().getString(getAgencyLabelRes(locationType))
                )
            }?: run {
                if (carDetails.pickupPlace.city != null) {
                    location.text = carDetails.pickupPlace.city
                } else {
                    locationContainer.isVisible = false
                }
            }
        }
    }

    private fun populateCarDetails(carDetails: CarRentalDetails) {
        binding.apply {
            carName.text = carDetails.getCarDetails()

            // Set the car type text using a string resource that takes the car type as argument
            val carTypeText = context.getString(TripDetailsResources.TripStringResources.OR_SIMILAR_CAR_TYPE, carDetails.getCarType())
            carType.text = carTypeText

            carFuelBadge.apply {
                val ecoBadgeLabel = getEcoBadgeLabelRes(carDetails.ecoBadge)
                // Visibility follows isEcoFriendly, not the label, so an eco-friendly car whose
                // engine type is neither electric nor hybrid shows the badge with its existing
                // text.
                isVisible = carDetails.isEcoFriendly()
                ecoBadgeLabel?.let { setText(it) }
            }
        }
    }

    private fun populateCarFeatures(carDetails: CarRentalDetails) {
        binding.apply {
            // Each count is formatted with the default locale, and its group is hidden when the
            // count is 0 or less; e.g. 0 doors hides doorsGroup.
            carDetails.getBagCount().let {
                bags.text = NumberFormat.getInstance(Locale.getDefault()).format(it)
                bagsGroup.isVisible = it > 0
            }

            carDetails.getPassengerCount().let {
                passengers.text = NumberFormat.getInstance(Locale.getDefault()).format(it)
                passengerGroup.isVisible = it > 0
            }

            carDetails.getDoorCount().let {
                doors.text = NumberFormat.getInstance(Locale.getDefault()).format(it)
                doorsGroup.isVisible = it > 0
            }
        }
    }

    private fun populateCarImage(carDetails: CarRentalDetails) {
        // With no image URL, nothing is requested and the view keeps its current content.
        carDetails.getImageURL()?.let { imageUrl ->
            binding.image.apply {
                // Posted so the view has been measured before the resize URL is built
                post {
                    // The same placeholder is shown while loading and when the load fails.
                    Picasso.get()
                        .load(resizeServlet.getImageResizeUrl(imageUrl, width, height, false))
                        .placeholder(TripDetailsResources.drawable.sfl_saved_car_placeholder)
                        .error(TripDetailsResources.drawable.sfl_saved_car_placeholder)
                        .into(this)
                }
            }
        }
    }

    private fun populateHeaderLayout(carDetails: CarRentalDetails) {
        binding.headerLayout.apply {
            itemDates.text = TripDateFormatter.tripDates(carDetails.pickupTimestamp, carDetails.dropoffTimestamp)
        }
    }

    /**
     * Applies a refreshed price for this car. A result count other than exactly 1 is logged with
     * the count, but the price is still updated from displayPrice. A null currency code becomes an
     * empty string, and eventDetails is null if bind has not run.
     */
    fun internalUpdate(response: IxmeTraListFactory.CarResult) {
        if (response.totalResultCount != 1) {
            Logger.errorWithExtras(message = "Price refresh response has zero or more than one car") {
                addExtra("responseRawResults", response.totalResultCount)
            }
        }
        updatePrice(eventDetails, response.currencyCode.orEmpty(), response.displayPrice)
    }
}
