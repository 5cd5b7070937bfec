/*
 * Shows a Google map centered on an airport or one of its terminals. onCreate builds a text query
 * from the intent extras and asks AirportTerminalMapViewModel to geocode it. A non-null LatLng is
 * stored and triggers asynchronous map loading; a null one shows a tappable error view that
 * retries the query. Once the map is ready, the activity applies the dark or light style and
 * enables the menu items. On a first showing it moves the camera to the coordinates after the map
 * view's next layout. A saved flag skips the loading view and the initial camera move when the
 * activity is recreated.
 */
package com.pelratra.android.directory.terminalmaps

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.pelratra.android.R
import com.pelratra.android.appbase.MapIntents
import com.pelratra.android.appbase.ui.component.EmptyExplanationLayout
import com.pelratra.android.common.MapStyleApplier as DarkModeStyleHelper
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.core.ui.tooling.view.OnLayoutCallback
import org.koin.java.KoinJavaComponent

class AirportTerminalGoogleMapActivity : BaseActivity(), OnMapReadyCallback {

    /**
     * Restored from saved state. When true, the loading view is hidden immediately and onMapReady
     * skips the initial camera move.
     */
    private var positionHasBeenShown = false
    private lateinit var loadingView: View
    private lateinit var errorView: EmptyExplanationLayout
    /**
     * map stays null until onMapReady, and coordinates stay null until geocoding succeeds.
     * moveCameraToInitialPosition dereferences both with !!.
     */
    private var map: GoogleMap? = null
    private var coordinates: LatLng? = null

    /**
     * Looked up on every access rather than cached.
     */
    private val mapFragment: SupportMapFragment
        get() = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        setContentView(R.layout.airport_terminal_google_map_activity)
        loadingView = findViewById<View>(R.id.loading)!!
        errorView = findViewById<EmptyExplanationLayout>(R.id.error)!!
        // The saved flag records that coordinates were received, as written in
        // onSaveInstanceState.
        positionHasBeenShown = savedState?.getBoolean(KEY_COORDINATES_RECEIVED) ?: false

        if (positionHasBeenShown) {
            loadingView.visibility = View.GONE
        }

        val airportCode = intent.getStringExtra(EXTRA_AIRPORT_CODE)
        val airportName = intent.getStringExtra(EXTRA_AIRPORT_NAME)
        val terminalName = intent.getStringExtra(EXTRA_TERMINAL_NAME)

        // A blank or missing terminal name uses the airport name as the title. Otherwise the title
        // is a formatted string built from the airport code and terminal.
        title = if (terminalName.isNullOrBlank()) {
            airportName
        } else {
            getString(R.string.AIRPORT_TERMINAL_MAP_TITLE, airportCode, terminalName)
        }

        // For airport code "ABC", terminal "2" gives "ABC terminal 2", and no terminal gives "ABC
        // airport".
        val queryString = if (!terminalName.isNullOrBlank()) {
            String.format(QUERY_AIRPORT_WITH_TERMINAL_PATTERN, airportCode, terminalName)
        } else {
            String.format(QUERY_AIRPORT_PATTERN, airportCode)
        }

        val model = ViewModelProvider(this).get(AirportTerminalMapViewModel::class.java)
        // A null value means geocoding failed or found nothing. Tapping the error view shows the
        // loading view again and retries with the same query string.
        model.liveCoordinates.observe(this) { latLng: LatLng? ->
            if (latLng != null) {
                coordinates = latLng
                mapFragment.getMapAsync(this)
            } else {
                loadingView.visibility = View.GONE
                errorView.visibility = View.VISIBLE
                errorView.setOnClickListener {
                    loadingView.visibility = View.VISIBLE
                    errorView.visibility = View.GONE
                    model.refresh(queryString)
                }
            }
        }
        // Runs on every onCreate, including recreation, so a geocoding request is issued again
        // each time.
        model.refresh(queryString)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.actionbar_airport_terminal_map, menu)
        // Both items appear only after onMapReady sets map; its invalidateOptionsMenu call
        // rebuilds this menu.
        menu.findItem(R.id.reset).isVisible = map != null
        menu.findItem(R.id.open_google_maps).isVisible = map != null
        return super.onCreateOptionsMenu(menu)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        val darkModeStyleHelper = KoinJavaComponent.get<DarkModeStyleHelper>(DarkModeStyleHelper::class.java)
        darkModeStyleHelper.applyDarkOrLightStyle(this, googleMap)
        map = googleMap
        invalidateOptionsMenu()

        // The camera move waits for the map fragment's view to lay out. If that view is null, no
        // listener is added and the camera is not moved.
        if (!positionHasBeenShown) {
            loadingView.visibility = View.GONE
            val v = mapFragment.view
            v?.viewTreeObserver?.addOnGlobalLayoutListener(
                InitialCameraLayoutListener(v, this)
            )
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores whether coordinates arrived, not whether the camera actually moved.
        outState.putBoolean(KEY_COORDINATES_RECEIVED, coordinates != null)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.reset -> {
                // Animates back to the geocoded coordinates at the default zoom.
                moveCameraToInitialPosition(true)
                return true
            }

            R.id.open_google_maps -> {
                // Passes the current camera target and zoom, not the geocoded coordinates. The
                // item is only shown once map is set.
                val camera = map!!.cameraPosition
                val coords = camera.target
                MapIntents.startGoogleMapActivity(this, coords.latitude, coords.longitude, camera.zoom)
                return true
            }

            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * On layout, it moves the activity's camera to the initial position without animation.
     */
    private class InitialCameraLayoutListener(
        view: View,
        private val activity: AirportTerminalGoogleMapActivity
    ) : OnLayoutCallback<View>(view) {
        override fun onLayout() {
            activity.moveCameraToInitialPosition(false)
        }
    }

    /**
     * Needs both coordinates and map to be set, and always uses zoom level 16.
     */
    private fun moveCameraToInitialPosition(animated: Boolean) {
        val initialCameraUpdate = CameraUpdateFactory.newLatLngZoom(
            coordinates!!, DEFAULT_ZOOM_LEVEL
        )
        if (animated) {
            map!!.animateCamera(initialCameraUpdate)

        } else {
            map!!.moveCamera(initialCameraUpdate)
        }
    }

    companion object {

        /**
         * Keys are prefixed with the class name.
         */
        private const val KEY_COORDINATES_RECEIVED = "AirportTerminalGoogleMapActivity.KEY_COORDINATES_RECEIVED"
        private const val EXTRA_AIRPORT_CODE = "AirportTerminalGoogleMapActivity.EXTRA_AIRPORT_CODE"
        private const val EXTRA_AIRPORT_NAME = "AirportTerminalGoogleMapActivity.EXTRA_AIRPORT_NAME"
        private const val EXTRA_TERMINAL_NAME = "AirportTerminalGoogleMapActivity.EXTRA_TERMINAL_NAME"
        private const val QUERY_AIRPORT_PATTERN = "%1\$s airport"
        private const val QUERY_AIRPORT_WITH_TERMINAL_PATTERN = "%1\$s terminal %2\$s"
        private const val DEFAULT_ZOOM_LEVEL = 16f

        /**
         * terminalName may be null, in which case the title falls back to the airport name and the
         * query names only the airport.
         */
        fun startActivity(context: Context, airportCode: String, airportName: String, terminalName: String?) {
            val intent = Intent(context, AirportTerminalGoogleMapActivity::class.java)
            intent.putExtra(EXTRA_AIRPORT_CODE, airportCode)
            intent.putExtra(EXTRA_AIRPORT_NAME, airportName)
            intent.putExtra(EXTRA_TERMINAL_NAME, terminalName)
            context.startActivity(intent)
        }
    }
}
