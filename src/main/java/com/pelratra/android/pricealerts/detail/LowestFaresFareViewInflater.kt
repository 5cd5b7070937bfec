/*
 * Builds one fare row for the price alert detail screen from either a lowest-fares alert fare or
 * an IrisFareUiModel. Both inflateFareView overloads inflate the same layout and fill the logo,
 * airline name, date range and price through the matching private overloads. The application
 * settings and price formatter come from Koin and are shared by every row this inflater builds.
 * Text views missing from the layout are skipped through the safe calls, while the logo view is
 * handed to Picasso as found.
 */
package com.pelratra.android.pricealerts.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.settings.ApplicationSettings
import com.pelratra.android.AppResources.LayoutIds
import com.pelratra.android.AppResources.ViewIds
import com.pelratra.android.appbase.DateRangeFormatter
import com.pelratra.android.preferences.currency.PriceFormatter
import com.pelratra.android.pricealerts.model.FlightsLowestFaresPriceAlertDetails
import com.pelratra.android.pricealerts.ui.model.IrisFareUiModel
import com.squareup.picasso.Picasso
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * parent supplies the context and the layout params for inflation, but rows are not attached to
 * it; the caller must add each returned view.
 */
class LowestFaresFareViewInflater(private val parent: ViewGroup) : KoinComponent {
    private val context = parent.context
    private val inflater = LayoutInflater.from(context)

    /**
     * Resolved lazily from Koin on first access, so the Koin graph must be started before a row is
     * inflated.
     */
    private val applicationSettings: ApplicationSettings by inject()

    private val priceFormatter: PriceFormatter by inject()

    private fun populateAirlineName(fareView: View, fare: FlightsLowestFaresPriceAlertDetails.Fare) {
        fareView.findViewById<TextView>(ViewIds.airline)?.run {
            text = fare.airlineName
        }
    }

    private fun populateDates(fareView: View, fare: FlightsLowestFaresPriceAlertDetails.Fare) {
        // With no departure date, datesRange is null and the dates text is cleared, even when a
        // return date exists; the return date is passed on as is.
        val datesRange = fare.departureDate?.let { DateRangeFormatter(context, it, fare.returnDate).formatDates() }
        fareView.findViewById<TextView>(ViewIds.dates)?.run {
            text = datesRange
        }
    }

    private fun populateLogo(fareView: View, fare: FlightsLowestFaresPriceAlertDetails.Fare) {
        val view = fareView.findViewById<ImageView>(ViewIds.logo)
        // The fare holds only a logo path, so the settings turn it into a full server URL before
        // Picasso loads it into the view asynchronously.
        val imageUrl = applicationSettings.getServerImageUrl(fare.airlineLogoPath)

        Picasso.get()
            .load(imageUrl)
            .into(view)
    }

    private fun populatePrice(fareView: View, fare: FlightsLowestFaresPriceAlertDetails.Fare) {
        fareView.findViewById<TextView>(ViewIds.price)?.run {
            // This fare's price goes through toInt() before rounded formatting; a null price
            // clears the text instead of showing a value.
            text = fare.price?.let { price -> priceFormatter.formatPriceRounded(price.toInt()) }
        }
    }

    fun inflateFareView(fare: FlightsLowestFaresPriceAlertDetails.Fare): View {
        // attachToRoot is false, so the row gets parent's layout params but stays detached until
        // the caller adds it.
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

    private fun populateDates(fareView: View, fare: IrisFareUiModel) {
        val datesRange = fare.departureDate?.let { DateRangeFormatter(context, it, fare.returnDate).formatDates() }
        fareView.findViewById<TextView>(ViewIds.dates)?.run {
            text = datesRange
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
            // Unlike the lowest-fares overload, the Iris price goes to the formatter without
            // conversion.
            text = fare.price?.let { price -> priceFormatter.formatPriceRounded(price) }
        }
    }

    /**
     * Uses the same layout and fill order as the lowest-fares overload, so both fare sources
     * render identically.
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
