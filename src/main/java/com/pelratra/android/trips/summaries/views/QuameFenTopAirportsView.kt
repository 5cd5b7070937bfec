/*
 * Lists a travel stats airport ranking inside a vertical layout inflated from
 * travel_stats_top_airports. setQuameFen rebuilds everything from the data and an expanded flag
 * supplied by the caller; the view keeps no expansion state itself, so the toggle only reports the
 * opposite flag to the listener, and the list changes when setQuameFen is called again.
 */
package com.pelratra.android.trips.summaries.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.quamefen.QuameFen2
import com.pelratra.android.R
import java.text.NumberFormat

/**
 * The travel stats screen's airports: the most visited first, the first few while collapsed and
 * all of them once expanded; the toggle tells the listener the new state.
 */
internal class QuameFenTopAirportsView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val airportsList: LinearLayout
    private val airportsToggle: TextView
    private val unlockMoreStatsPromo: UnlockMoreStatsPromoView

    init {
        orientation = VERTICAL
        inflate(context, R.layout.travel_stats_top_airports, this)
        airportsList = findViewById<LinearLayout>(R.id.airportsList)!!
        airportsToggle = findViewById<TextView>(R.id.airportsToggle)!!
        unlockMoreStatsPromo = findViewById<UnlockMoreStatsPromoView>(R.id.airportsUnlockMoreStats)!!
    }

    fun setQuameFen(quameFen: QuameFen2, expanded: Boolean, listener: AirportListExpansionListener) {
        // Most visited first; no airports hides the whole view.
        val airports = quameFen.airports.orEmpty().sortedByDescending { it.numVisits }
        visibility = if (airports.isEmpty()) View.GONE else View.VISIBLE

        // Cleared first so a repeat call replaces the rows instead of adding to them.
        airportsList.removeAllViews()
        val inflater = LayoutInflater.from(context)
        // Example: with five airports, collapsed shows the top three and the toggle appears since
        // 5 > 3; with three or fewer the toggle stays hidden.
        val shown = if (expanded) airports else airports.take(COLLAPSED_AIRPORTS_COUNT)
        shown.forEach { airport ->
            val row = inflater.inflate(R.layout.travel_stats_place_row, airportsList, false)
            // Falls back to the code when no display name is given.
            row.findViewById<TextView>(R.id.placeName)!!.text = airport.displayName ?: airport.airportCode
            row.findViewById<TextView>(R.id.placeVisits)!!.text = NumberFormat.getInstance().format(airport.numVisits)
            airportsList.addView(row)
        }

        airportsToggle.visibility = if (airports.size > COLLAPSED_AIRPORTS_COUNT) View.VISIBLE else View.GONE
        airportsToggle.setText(if (expanded) R.string.TRAVEL_STATS_SHOW_FEWER_AIRPORTS else R.string.TRAVEL_STATS_SHOW_ALL_AIRPORTS)
        airportsToggle.setOnClickListener { listener.updateAirportListExpandedState(!expanded) }
    }

    fun updateUnlockMoreStatsPromo(show: Boolean) {
        unlockMoreStatsPromo.update(show)
    }

    private companion object {
        const val COLLAPSED_AIRPORTS_COUNT = 3
    }
}
