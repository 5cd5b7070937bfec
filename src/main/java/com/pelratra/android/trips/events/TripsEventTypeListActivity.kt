/*
 * Shows a plain ListView of three event kinds. Tapping a kind builds a new TripEventDetails for
 * the trip, spanning the trip's start and end times, and opens the flight, train or custom edit
 * screen for a result. When that screen returns RESULT_OK, its intent becomes this activity's
 * result and the list closes. Any other result leaves the list open.
 */
package com.pelratra.android.trips.events

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import com.pelratra.android.R
import com.pelratra.android.trips.AbstractTripsActivity
import com.pelratra.android.trips.events.editing.TripsCustomEventEditActivity
import com.pelratra.android.trips.events.editing.TripsFlightEventEditActivity
import com.pelratra.android.trips.events.editing.TripsTransitEventEditActivity
import com.pelratra.android.trips.models.details.events.CustomEventDetails
import com.pelratra.android.trips.models.details.events.EventType
import com.pelratra.android.trips.models.details.events.TransitDetails
import com.pelratra.android.trips.models.details.events.TripEventDetails

/**
 * Lists the kinds of event the user can add to a trip; the picked kind opens its edit screen for a
 * new event of the trip, whose result is handed back to the caller.
 */
class TripsEventTypeListActivity : AbstractTripsActivity() {

    /**
     * This is read from the intent on each access. A missing extra gives an empty id rather than
     * null.
     */
    private val encodedTripId: String
        get() = intent.getStringExtra(KEY_ENCODED_TRIP_ID).orEmpty()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The array both labels the rows and maps a tapped position back to its kind, so the row
        // order follows the order here.
        val types = intArrayOf(R.string.TRIPS_EVENT_TYPE_FLIGHT, R.string.TRIPS_EVENT_TYPE_TRAIN, R.string.TRIPS_EVENT_TYPE_CUSTOM_EVENT)
        val list = ListView(this)
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, types.map { getString(it) })
        list.setOnItemClickListener { _, _, position, _ ->
            val newEvent = TripEventDetails(encodedTripId, null, 0, 0, null)
            // A missing extra reads as 0.
            val start = intent.getLongExtra(KEY_TRIP_START, 0)
            val end = intent.getLongExtra(KEY_TRIP_END, 0)
            // The match is on the string resource id. Any row other than flight or train opens the
            // custom event editor.
            when (types[position]) {
                R.string.TRIPS_EVENT_TYPE_FLIGHT -> TripsFlightEventEditActivity.startActivityForResult(this,
                    TripEventDetails(encodedTripId, TransitDetails.newEvent(newEvent, EventType.FLIGHT, start, end), 0, 0, null), REQUEST_ADD_EVENT)
                R.string.TRIPS_EVENT_TYPE_TRAIN -> TripsTransitEventEditActivity.startActivityForResult(this,
                    TripEventDetails(encodedTripId, TransitDetails.newEvent(newEvent, EventType.TRAIN, start, end), 0, 0, null), REQUEST_ADD_EVENT)
                else -> TripsCustomEventEditActivity.startActivityForResult(this,
                    TripEventDetails(encodedTripId, CustomEventDetails(EventType.CUSTOM_EVENT, start, end), 0, 0, null), REQUEST_ADD_EVENT)
            }
        }
        setContentView(list)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes, cancelled edits and failed edits are ignored, so the user returns
        // to the list.
        if (requestCode == REQUEST_ADD_EVENT && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }

    companion object {
        private const val REQUEST_ADD_EVENT = 1
        const val KEY_ENCODED_TRIP_ID = "TripsEventTypeListActivity.KEY_ENCODED_TRIP_ID"
        const val KEY_TRIP_START = "TripsEventTypeListActivity.KEY_TRIP_START"
        const val KEY_TRIP_END = "TripsEventTypeListActivity.KEY_TRIP_END"

        @JvmStatic
        fun startActivityForResult(activity: Activity, encodedTripId: String, tripStart: Long, tripEnd: Long) {
            val intent = Intent(activity, TripsEventTypeListActivity::class.java)
                .putExtra(KEY_ENCODED_TRIP_ID, encodedTripId)
                .putExtra(KEY_TRIP_START, tripStart)
                .putExtra(KEY_TRIP_END, tripEnd)
            // The list is started with request code 0, so the calling activity receives its result
            // under 0.
            activity.startActivityForResult(intent, 0)
        }
    }
}
