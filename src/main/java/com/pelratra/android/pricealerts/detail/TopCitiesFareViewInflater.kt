/*
 * Builds one fare row for the top-cities price alert detail screen from either a top-cities fare
 * or an IrisFareUiModel. Both inflateFareView overloads inflate the same fare layout without
 * attaching it and then fill the logo, airline name, dates line and price. Unlike the lowest-fares
 * rows, the dates line combines the destination city with the date range through a localized
 * string. Settings, the price formatter and the i18n helper are resolved lazily from Koin and
 * shared by every row this inflater builds.
 */
package com.pelratra.android.pricealerts.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.settings.ApplicationSettings
import com.pelratra.android.AppResources.LayoutIds
import com.pelratra.android.AppResources.StringResources
import com.pelratra.android.AppResources.ViewIds
import com.pelratra.android.appbase.DateRangeFormatter
import com.pelratra.android.core.util.I18NUtils
import com.pelratra.android.preferences.currency.PriceFormatter
import com.pelratra.android.pricealerts.model.FlightsTopCitiesPriceAlertDetails
import com.pelratra.android.pricealerts.ui.model.IrisFareUiModel
import com.squareup.picasso.Picasso
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * parent only supplies the context and layout params; the caller must add each returned view to a
 * container.
 */
class TopCitiesFareViewInflater(private val parent: ViewGroup) : KoinComponent {
    private val context = parent.context
    private val inflater = LayoutInflater.from(context)

    private val applicationSettings: ApplicationSettings by inject()
    private val priceFormatter: PriceFormatter by inject()
    /**
     * Needed only for the dates line, which builds its text from a string resource instead of
     * showing the raw range.
     */
    private val i18NUtils: I18NUtils by inject()

    private fun populateAirlineName(fareView: View, fare: FlightsTopCitiesPriceAlertDetails.Fare) {
        fareView.findViewById<TextView>(ViewIds.airline)?.run {
            text = fare.airlineName
        }
    }

    private fun populateDates(fareView: View, fare: FlightsTopCitiesPriceAlertDetails.Fare) {
        // datesRange is null when there is no departure date; the return date is passed on as is.
        val datesRange = fare.departureDate?.let { DateRangeFormatter(context, it, fare.returnDate).formatDates() }
        fareView.findViewById<TextView>(ViewIds.dates)?.run {
            // The city and range fill the placeholders of the resource string, so a null range
            // still yields text that shows the city.
            text = i18NUtils.getString(
                StringResources.PRICE_ALERTS_DETAILS_DESTINATION_AND_DATES,
                fare.destinationAirportCity,
                datesRange
            )
        }
    }

    private fun populateLogo(fareView: View, fare: FlightsTopCitiesPriceAlertDetails.Fare) {
        val view = fareView.findViewById<ImageView>(ViewIds.logo)
        // The fare holds only a logo path; the settings turn it into a full server URL, which
        // Picasso loads into the view asynchronously.
        val imageUrl = applicationSettings.getServerImageUrl(fare.airlineLogoPath)

        Picasso.get()
            .load(imageUrl)
            .into(view)
    }

    private fun populatePrice(fareView: View, fare: FlightsTopCitiesPriceAlertDetails.Fare) {
        fareView.findViewById<TextView>(ViewIds.price)?.run {
            // This fare's price goes through toInt() before rounded formatting; a null price
            // clears the text.
            text = fare.price?.let { price -> priceFormatter.formatPriceRounded(price.toInt()) }
        }
    }

    fun inflateFareView(fare: FlightsTopCitiesPriceAlertDetails.Fare): View {
        // attachToRoot is false, so the row takes parent's layout params but stays detached.
        return inflater.inflate(LayoutIds.pricealert_detail_activity_fare, parent, false).also {
            populateLogo(it, fare)
            populateAirlineName(it, fare)
            populateDates(it, fare)
            populatePrice(it, fare)
        }
    }

    private fun populateAirlineName(fareView: View, fare: IrisFareUiModel) {
        fareView.findViewById<TextView>(ViewIds.airline)?.run {
            text = fare.airlineName
        }
    }

    private fun populateLogo(fareView: View, fare: IrisFareUiModel) {
        val view = fareView.findViewById<ImageView>(ViewIds.logo)
        val imageUrl = applicationSettings.getServerImageUrl(fare.airlineLogoPath)

        Picasso.get()
            .load(imageUrl)
            .into(view)
    }

    private fun populatePrice(fareView: View, fare: IrisFareUiModel) {
        fareView.findViewById<TextView>(ViewIds.price)?.run {
            // The Iris price goes to the formatter without the toInt() conversion used for
            // top-cities fares.
            text = fare.price?.let { price -> priceFormatter.formatPriceRounded(price) }
        }
    }

    private fun populateDates(fareView: View, fare: IrisFareUiModel) {
        val datesRange = fare.departureDate?.let { DateRangeFormatter(context, it, fare.returnDate).formatDates() }
        fareView.findViewById<TextView>(ViewIds.dates)?.run {
            // Formats the line the same way as the top-cities overload, so both fare sources
            // render the same dates line.
            text = i18NUtils.getString(
                StringResources.PRICE_ALERTS_DETAILS_DESTINATION_AND_DATES,
                fare.destinationAirportCity,
                datesRange
            )
        }
    }

    /**
     * Same layout and fill order as the top-cities overload; only the source model differs.
     */
    fun inflateFareView(fare: IrisFareUiModel): View {
        return inflater.inflate(LayoutIds.pricealert_detail_activity_fare, parent, false).also {
            populateLogo(it, fare)
            populateAirlineName(it, fare)
            populateDates(it, fare)
            populatePrice(it, fare)
        }
    }
}
