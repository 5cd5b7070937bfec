/*
 * Shows one line of codeshare text. Every constructor inflates the same layout into this
 * LinearLayout and keeps its text view, and setData fills that view from a string resource
 * formatted with an airline name and a flight number.
 */
package com.pelratra.android.whisky.flight.widget

import android.annotation.TargetApi
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.cf.flightsearch.R

class FlightWhiskyCodeshareLayout : LinearLayout {

    /**
     * Looked up once in each constructor right after inflation, so setData can be called any time
     * after construction.
     */
    private val codeshareView: TextView

    constructor(context: Context) : super(context) {
        View.inflate(context, R.layout.flight_whisky_codeshare, this)
        codeshareView = findViewById(R.id.codeshareView)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        View.inflate(context, R.layout.flight_whisky_codeshare, this)
        codeshareView = findViewById(R.id.codeshareView)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        View.inflate(context, R.layout.flight_whisky_codeshare, this)
        codeshareView = findViewById(R.id.codeshareView)
    }

    @TargetApi(21)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        View.inflate(context, R.layout.flight_whisky_codeshare, this)
        codeshareView = findViewById(R.id.codeshareView)
    }

    fun setData(operatingAirlineName: String, info: MergedFlightResultRowWithSeats.CodeshareInfo) {
        val flightNumber = info.flightNumber
        // The resource is formatted with the operating airline name first and the flight number
        // second; only the flight number is taken from info.
        val text = context.getString(R.string.FLIGHT_RESULT_ROW_CODE_SHARE_TEXT, operatingAirlineName, flightNumber)
        codeshareView.text = text
    }
}
