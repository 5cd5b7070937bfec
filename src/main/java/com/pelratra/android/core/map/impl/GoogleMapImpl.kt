/*
 * Wraps a Google Maps GoogleMap behind the app's AppMap interface, so callers work with app-level
 * options, markers and coordinates instead of Google types. getMap asks the SupportMapFragment for
 * the map asynchronously, stores it, installs one Google listener per event type, and then hands
 * itself to the caller. Those Google listeners forward each event to the app listeners registered
 * here. Each app listener call goes through doSafe, so a listener that throws is logged and does
 * not break the map callback. In debug mode, camera events and camera calls are also published as
 * timestamped lines on the debugLog stream.
 */
package com.pelratra.android.core.map.impl

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.pelratra.android.core.map.AppMap
import com.pelratra.android.core.map.CameraMoveReason
import com.pelratra.android.core.map.CameraPosition
import com.pelratra.android.core.map.CameraUpdate
import com.pelratra.android.core.map.LatLngBounds
import com.pelratra.android.core.map.MapCircle
import com.pelratra.android.core.map.MapCircleOptions
import com.pelratra.android.core.map.MapMarker
import com.pelratra.android.core.map.MapMarkerListener
import com.pelratra.android.core.map.MapMarkerOptions
import com.pelratra.android.core.map.OnCameraIdleListener
import com.pelratra.android.core.map.OnCameraMoveCanceledListener
import com.pelratra.android.core.map.OnCameraMoveStartedListener
import com.pelratra.android.core.map.OnMapClickListener
import com.pelratra.android.core.map.Polygon
import com.pelratra.android.core.map.PolygonOptions
import com.pelratra.android.core.map.UnsupportedMapObjectException
import com.pelratra.android.core.map.VisibleRegion
import com.pelratra.android.core.util.Logger
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import java.time.LocalDateTime

internal class GoogleMapImpl(
    private val isDebugMode: Boolean = false
) : AppMap {

    private val log: PublishSubject<String> = PublishSubject.create()
    private val idleListener: MutableSet<OnCameraIdleListener> = mutableSetOf()
    private var mapMarkerClickListener: MutableSet<MapMarkerListener> = mutableSetOf()
    private var moveCancelledListener: OnCameraMoveCanceledListener? = null
    private var moveStartedListener: OnCameraMoveStartedListener? = null
    private var mapClickListener: OnMapClickListener? = null
    /**
     * Lazy, so every access returns the same SupportMapFragment; getMap relies on this when it
     * casts it back.
     */
    override val fragment: Fragment by lazy { SupportMapFragment() }
    override val markerIconFactory: GoogleMapIconMarkerFactory = GoogleMapIconMarkerFactory
    override val cameraUpdateFactory: GoogleMapCameraUpdateFactory = GoogleMapCameraUpdateFactory

    override fun getMap(listener: (AppMap) -> Unit) {
        (fragment as SupportMapFragment).getMapAsync { gMap ->
            map = gMap
            assignInternalListeners()
            // A caller callback that throws is logged here and does not escape the async map
            // callback.
            doSafe(listener) { it(this) }
        }
    }

    private fun PublishSubject<String>.appendln(message: String) {
        // Only non-blank messages are sent, and only in debug mode, with the LocalDateTime.now()
        // text and a space in front. A PublishSubject passes each line only to subscribers that
        // are present at that moment.
        if (isDebugMode) {
            if (message.isNotBlank()) {
                onNext(LocalDateTime.now().toString() + " " + message)
            }
        }
    }

    @SuppressLint("PotentialBehaviorOverride")
    private fun assignInternalListeners() {
        map.setOnCameraIdleListener {
            log.appendln("Camera idle")
            // Iterates over a copy, so an idle listener can remove itself during the callback
            // without a ConcurrentModificationException.
            idleListener.toList().forEach { doSafe(it) { it.onCameraIdle() } }
        }
        map.setOnCameraMoveCanceledListener {
            log.appendln("Camera move cancelled")
            doSafe(moveCancelledListener) { it.onCameraMoveCanceled() }
        }
        map.setOnCameraMoveStartedListener { i ->
            val reason = getCameraMoveStartedReason(i)
            log.appendln("Camera move started. Reason: $reason")
            doSafe(moveStartedListener) { it.onCameraMoveStarted(reason) }
        }
        map.setOnMapClickListener { coordinates ->
            doSafe(mapClickListener) { it.onMapClick(coordinates.toLatLng()) }
        }
        // Only this forwarder is registered with Google Maps; it fans the click out to every
        // listener added through addOnMarkerClickListener.
        map.setOnMarkerClickListener(MarkerClickForwarder())
    }

    /**
     * Does nothing when item is null. Otherwise it runs action and passes any Exception to
     * Logger.crashlytics instead of rethrowing it, so one failing listener does not stop the
     * others.
     */
    private fun <T> doSafe(item: T?, action: (T) -> Unit) {
        item?.let {
            try {
                action(it)
            } catch (e: Exception) {
                Logger.crashlytics(e)
            }
        }
    }

    // Maps the Google Maps camera move reason codes to the app's reasons
    private fun getCameraMoveStartedReason(reason: Int): CameraMoveReason {
        // These are the GoogleMap.OnCameraMoveStartedListener constants: REASON_GESTURE = 1,
        // REASON_API_ANIMATION = 2 and REASON_DEVELOPER_ANIMATION = 3.
        return when (reason) {
            1 -> CameraMoveReason.GESTURE
            2 -> CameraMoveReason.API_ANIMATION
            3 -> CameraMoveReason.DEVELOPER_ANIMATION
            else -> throw IllegalArgumentException()
        }
    }

    override fun addCircle(opts: MapCircleOptions): MapCircle {
        // Copies centre, radius, fill colour and stroke colour into new Google CircleOptions; no
        // other circle property is carried over.
        val options = CircleOptions().center(opts.center.toGoogleMaps()).radius(opts.radius)
            .fillColor(opts.fillColor).strokeColor(opts.strokeColor)
        val circle = map.addCircle(options)
        return CircleImpl(circle)
    }

    override fun addMarker(opts: MapMarkerOptions): MapMarker {
        // Only options from createMarkerOptions are accepted, because they carry the underlying
        // Google MarkerOptions.
        if (opts !is MarkerOptionsImpl) throw UnsupportedMapObjectException()
        return GoogleMapMarker(map.addMarker(opts.original))
    }

    override fun addOnCameraIdleListener(listener: OnCameraIdleListener) {
        // Idle and marker-click listeners are kept in sets, so several can be registered and
        // adding the same one twice has no effect.
        idleListener += listener
    }

    override fun addOnMarkerClickListener(listener: MapMarkerListener) {
        mapMarkerClickListener.add(listener)
    }

    override fun addPolygon(opts: PolygonOptions): Polygon {
        val options = com.google.android.gms.maps.model.PolygonOptions()
            .addAll(opts.points.map { it.toGoogleMaps() }).strokeColor(opts.strokeColor)
        val polygon = map.addPolygon(options)
        return PolygonImpl(polygon)
    }

    override fun animateCamera(cameraUpdate: CameraUpdate) {
        // Calls made before getMap's callback has set the map are silently dropped. addCircle,
        // addMarker, cameraPosition and the other members without this check throw
        // UninitializedPropertyAccessException instead.
        if (!isInitialized) return
        if (cameraUpdate !is CameraUpdateImpl) throw UnsupportedMapObjectException()
        log.appendln("animate camera")
        map.animateCamera(cameraUpdate.original)
    }

    /**
     * Each create method returns a fresh wrapper, so options objects are not shared between calls.
     */
    override fun createCircleOptions(): MapCircleOptions = CircleOptionsImpl(CircleOptions())

    override fun createMarkerOptions(): MapMarkerOptions = MarkerOptionsImpl(MarkerOptions())

    override fun createPolygonOptions(): PolygonOptions = PolygonOptionsImpl()

    override fun debugLog(): Observable<String> = log

    override val cameraPosition: CameraPosition
        get() {
            val p = map.cameraPosition
            return GoogleMapCameraPosition(p)
        }

    override val isInitialized: Boolean
        get() = ::map.isInitialized

    override var isIndoorEnabled: Boolean
        get() = map.isIndoorEnabled
        set(value) {
            map.isIndoorEnabled = value
        }

    override val projection: LatLngBounds
        get() {
            // Returns the bounding box of the visible region. When the camera is tilted or rotated
            // this box can be larger than the four-corner area returned by visibleRegion.
            return map.projection.visibleRegion.latLngBounds.toLatLngBounds()
        }

    override val visibleRegion: VisibleRegion
        get() {
            val visibleRegion = map.projection.visibleRegion
            return VisibleRegion(
                nearLeft = visibleRegion.nearLeft.toLatLng(),
                nearRight = visibleRegion.nearRight.toLatLng(),
                farLeft = visibleRegion.farLeft.toLatLng(),
                farRight = visibleRegion.farRight.toLatLng(),
                latLngBounds = visibleRegion.latLngBounds.toLatLngBounds()
            )
        }

    override fun initMapUIWithoutZoom() {
        map.uiSettings.apply {
            // Sets scroll, toolbar, compass and scroll-during-rotate-or-zoom options and leaves
            // the zoom settings as they are.
            isScrollGesturesEnabled = true
            isMapToolbarEnabled = false
            isCompassEnabled = false
            isScrollGesturesEnabledDuringRotateOrZoom = false
        }
    }

    override fun initMapUIWithoutZoomAndLayerGroups() {
        // Applies the base settings first and then turns off more controls, so the second method
        // always includes the first.
        initMapUIWithoutZoom()
        map.uiSettings.apply {
            isMyLocationButtonEnabled = false
            isRotateGesturesEnabled = false
            isTiltGesturesEnabled = false
        }
    }

    override fun moveCamera(cameraUpdate: CameraUpdate) {
        if (!isInitialized) return
        if (cameraUpdate !is CameraUpdateImpl) throw UnsupportedMapObjectException()
        log.appendln("move camera")
        map.moveCamera(cameraUpdate.original)
    }

    override fun removeOnCameraIdleListener(listener: OnCameraIdleListener) {
        idleListener -= listener
    }

    override fun removeOnMarkerClickListener(listener: MapMarkerListener) {
        mapMarkerClickListener -= listener
    }

    override fun setOnCameraMoveCanceledListener(listener: OnCameraMoveCanceledListener?) {
        // Unlike idle and marker-click listeners, there is a single slot here: a new listener
        // replaces the old one, and null clears it.
        moveCancelledListener = listener
    }

    override fun setOnCameraMoveStartedListener(listener: OnCameraMoveStartedListener?) {
        moveStartedListener = listener
    }

    override fun setOnMapClickListener(listener: OnMapClickListener?) {
        mapClickListener = listener
    }

    override fun setPaddingInPixels(left: Int, top: Int, right: Int, bottom: Int) {
        if (isInitialized) {
            map.setPadding(left, top, right, bottom)
        }
    }

    private inner class MarkerClickForwarder : GoogleMap.OnMarkerClickListener {

        override fun onMarkerClick(marker: Marker): Boolean {
            // any stops at the first listener that returns true and reports the click as consumed,
            // so later listeners are not called. A listener that throws counts as false. Each
            // listener gets a new wrapper, which compares equal to other wrappers of the same
            // Marker because GoogleMapMarker is a data class.
            return mapMarkerClickListener.any {
                try {
                    it.onMarkerClick(GoogleMapMarker(marker))
                } catch (ex: Exception) {
                    Logger.crashlytics(ex)
                    false
                }
            }
        }
    }

    /**
     * Set only inside getMap's async callback; isInitialized reports whether that callback has
     * run.
     */
    lateinit var map: GoogleMap
}
