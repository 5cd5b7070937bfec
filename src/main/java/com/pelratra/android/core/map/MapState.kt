/*
 * Draws a map on a surface view that the StandInMapFragment host supplies, keeping markers,
 * circles, polygons, camera target, zoom and padding in memory and converting points to and from
 * pixels with web Mercator math. The host calls onSurfaceReady, draw, onTap, onDrag and onDragEnd.
 * getMap callbacks wait in a queue until the surface arrives. Adding or removing objects, setting
 * padding and moving the camera call redraw, which only invalidates the surface, so painting
 * happens later in draw. Taps go to marker listeners before the map click listener.
 */
package com.pelratra.android.core.map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.pelratra.android.core.map.impl.DarkModeMapFacade
import com.pelratra.android.core.map.standin.StandInMapFragment
import io.reactivex.rxjava3.core.Observable
import kotlinx.parcelize.Parcelize
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.ln
import kotlin.math.log2
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sinh

/**
 * The second map provider's map: the app keeps its markers, shapes, camera, padding, listeners and
 * dark mode here and draws them on the provider's map view. Positions follow the web Mercator
 * projection (256 px world at zoom 0).
 */
class MapState : DarkModeMapFacade, StandInMapFragment.Host {

    private val markers = mutableListOf<Marker>()
    private val circles = mutableListOf<Circle>()
    private val polygons = mutableListOf<Shape>()
    /**
     * Listeners are kept in sets, so adding the same listener twice registers it once.
     */
    private val idleListeners = mutableSetOf<OnCameraIdleListener>()
    private val markerListeners = mutableSetOf<MapMarkerListener>()
    private var moveCanceledListener: OnCameraMoveCanceledListener? = null
    private var moveStartedListener: OnCameraMoveStartedListener? = null
    private var mapClickListener: OnMapClickListener? = null
    private val pendingReady = mutableListOf<(AppMap) -> Unit>()
    /**
     * Stays null until onSurfaceReady; while it is null, width and height count as 0.
     */
    private var surface: View? = null
    private var target = LatLng(0.0, 0.0)
    private var zoom = MIN_ZOOM
    /**
     * Indices 0 to 3 hold left, top, right and bottom padding in pixels.
     */
    private var padding = IntArray(4)
    private var scrollEnabled = true
    /**
     * True from the first onDrag until onDragEnd, so a drag reports move-started once.
     */
    private var dragging = false
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Created on first access with its host set to this map; setDarkMode also creates it.
     */
    override val fragment: Fragment by lazy { StandInMapFragment().also { it.host = this } }
    override val markerIconFactory: MarkerIconFactory = IconFactory
    override val cameraUpdateFactory: CameraUpdateFactory = UpdateFactory
    override val cameraPosition: CameraPosition get() = Position(target, zoom)
    override val isInitialized: Boolean get() = surface != null
    override var isIndoorEnabled: Boolean = false
    override val projection: LatLngBounds get() = visibleRegion.latLngBounds

    /**
     * Far corners are the top of the surface and near corners the bottom. The bounds take their
     * south latitude from the bottom-right corner and their west longitude from the top-left
     * corner.
     */
    override val visibleRegion: VisibleRegion
        get() {
            val w = (surface?.width ?: 0).toDouble()
            val h = (surface?.height ?: 0).toDouble()
            val farLeft = fromScreen(0.0, 0.0)
            val nearRight = fromScreen(w, h)
            return VisibleRegion(
                nearLeft = fromScreen(0.0, h),
                nearRight = nearRight,
                farLeft = farLeft,
                farRight = fromScreen(w, 0.0),
                latLngBounds = LatLngBounds(LatLng(nearRight.latitude, farLeft.longitude), LatLng(farLeft.latitude, nearRight.longitude)),
            )
        }

    override fun setDarkMode(enabled: Boolean) {
        (fragment as StandInMapFragment).isDark = enabled
    }

    override fun getMap(listener: (AppMap) -> Unit) {
        if (isInitialized) listener(this) else pendingReady += listener
    }

    /**
     * Sets the surface before running the queued callbacks, so a callback that calls getMap again
     * is run at once.
     */
    override fun onSurfaceReady(surface: View) {
        this.surface = surface
        // The queue is copied and cleared before the callbacks run, so none runs twice and the
        // list is not changed while it is being walked.
        val ready = pendingReady.toList()
        pendingReady.clear()
        ready.forEach { it(this) }
    }

    override fun addCircle(opts: MapCircleOptions): MapCircle =
        Circle(opts.center, opts.radius, opts.fillColor, opts.strokeColor).also { circles += it; redraw() }

    override fun addMarker(opts: MapMarkerOptions): MapMarker {
        // A missing position becomes 0,0. An icon that is not this map's Icon type fails the cast,
        // and the marker is drawn as a red dot.
        val marker = Marker(opts.position ?: LatLng(0.0, 0.0), opts.title, opts.zIndex, opts.anchorU, opts.anchorV, opts.icon as? Icon)
        markers += marker
        redraw()
        return marker
    }

    /**
     * The points are copied, so later edits to the options do not change the shape.
     */
    override fun addPolygon(opts: PolygonOptions): Polygon =
        Shape(opts.points.toList(), opts.strokeColor).also { polygons += it; redraw() }

    override fun addOnCameraIdleListener(listener: OnCameraIdleListener) {
        idleListeners += listener
    }

    override fun removeOnCameraIdleListener(listener: OnCameraIdleListener) {
        idleListeners -= listener
    }

    override fun addOnMarkerClickListener(listener: MapMarkerListener) {
        markerListeners += listener
    }

    override fun removeOnMarkerClickListener(listener: MapMarkerListener) {
        markerListeners -= listener
    }

    /**
     * Jumps straight to the new camera, exactly as moveCamera does.
     */
    override fun animateCamera(cameraUpdate: CameraUpdate) = moveCamera(cameraUpdate)

    override fun moveCamera(cameraUpdate: CameraUpdate) {
        // Updates from another provider's factory are not of this map's Update type and throw.
        if (cameraUpdate !is Update) throw UnsupportedMapObjectException()
        moveStartedListener?.onCameraMoveStarted(CameraMoveReason.DEVELOPER_ANIMATION)
        when (cameraUpdate) {
            is Update.To -> {
                target = cameraUpdate.target
                // The zoom is clamped to 2..21; a null zoom, as from newLatLng, keeps the current
                // one.
                cameraUpdate.zoom?.let { zoom = it.coerceIn(MIN_ZOOM, MAX_ZOOM) }
            }
            is Update.Fit -> fit(cameraUpdate.bounds, cameraUpdate.padding)
        }
        redraw()
        // The idle listeners are copied first, so a listener can remove itself inside the
        // callback.
        idleListeners.toList().forEach { it.onCameraIdle() }
    }

    override fun createCircleOptions(): MapCircleOptions = CircleOptions()

    override fun createMarkerOptions(): MapMarkerOptions = MarkerOptions()

    override fun createPolygonOptions(): PolygonOptions = ShapeOptions()

    /** This map writes no camera log. */
    override fun debugLog(): Observable<String> = Observable.never()

    /**
     * Turns on drag panning.
     */
    override fun initMapUIWithoutZoom() {
        scrollEnabled = true
    }

    override fun initMapUIWithoutZoomAndLayerGroups() = initMapUIWithoutZoom()

    override fun setOnCameraMoveCanceledListener(listener: OnCameraMoveCanceledListener?) {
        moveCanceledListener = listener
    }

    override fun setOnCameraMoveStartedListener(listener: OnCameraMoveStartedListener?) {
        moveStartedListener = listener
    }

    override fun setOnMapClickListener(listener: OnMapClickListener?) {
        mapClickListener = listener
    }

    /**
     * The padding moves the centre, so the camera target shifts on screen without changing.
     */
    override fun setPaddingInPixels(left: Int, top: Int, right: Int, bottom: Int) {
        padding = intArrayOf(left, top, right, bottom)
        redraw()
    }

    /**
     * Circles are painted first, then polygons, then markers in ascending zIndex, so the highest
     * zIndex ends up on top. The shared paint has its style set again for each kind of object.
     */
    override fun draw(canvas: Canvas) {
        circles.forEach { circle ->
            val (x, y) = toScreen(circle.center)
            // At zoom 10 the world is 262,144 px wide. At the equator that gives about 152.9 m per
            // pixel, so a 1,000 m circle gets a radius of about 6.5 px.
            val metersPerPixel = EARTH_CIRCUMFERENCE * cos(Math.toRadians(circle.center.latitude)) / worldSize()
            val radius = (circle.radius / metersPerPixel).toFloat()
            paint.style = Paint.Style.FILL
            paint.color = circle.fillColor
            canvas.drawCircle(x, y, radius, paint)
            paint.style = Paint.Style.STROKE
            paint.color = circle.strokeColor
            canvas.drawCircle(x, y, radius, paint)
        }
        polygons.forEach { shape ->
            val path = Path()
            shape.points.forEachIndexed { i, point ->
                val (x, y) = toScreen(point)
                if (i == 0) path.moveTo(x, y) else path.lineTo(x, y)
            }
            // Closing the path joins the last point to the first; the outline is stroked and never
            // filled.
            path.close()
            paint.style = Paint.Style.STROKE
            paint.color = shape.strokeColor
            canvas.drawPath(path, paint)
        }
        paint.style = Paint.Style.FILL
        markers.sortedBy { it.zIndex }.forEach { marker ->
            val (left, top) = marker.topLeft()
            val bitmap = marker.icon?.bitmap
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, left, top, null)
            } else {
                paint.color = Color.RED
                canvas.drawCircle(left + DOT / 2, top + DOT / 2, DOT / 2, paint)
            }
        }
    }

    override fun onTap(x: Float, y: Float) {
        // Markers are sorted by ascending zIndex and the last match is taken, so the topmost
        // marker under the tap wins. The sort is stable, so among equal zIndex the one added later
        // wins.
        val hit = markers.sortedBy { it.zIndex }.lastOrNull { marker ->
            val (left, top) = marker.topLeft()
            x >= left && x <= left + marker.width() && y >= top && y <= top + marker.height()
        }
        // any stops at the first listener that returns true. If no listener consumes the tap, or
        // no marker was hit, the map click listener gets the tapped point.
        if (hit != null && markerListeners.toList().any { it.onMarkerClick(hit) }) return
        mapClickListener?.onMapClick(fromScreen(x.toDouble(), y.toDouble()))
    }

    override fun onDrag(dx: Float, dy: Float) {
        // With panning off, a drag is ignored and sends no move-started.
        if (!scrollEnabled) return
        if (!dragging) {
            dragging = true
            moveStartedListener?.onCameraMoveStarted(CameraMoveReason.GESTURE)
        }
        val (cx, cy) = centre()
        // The new target is the point that lay at the centre minus the finger's movement, so the
        // map follows the finger.
        target = fromScreen(cx - dx, cy - dy)
        redraw()
    }

    override fun onDragEnd() {
        // Idle is reported only when a drag actually moved the camera.
        if (!dragging) return
        dragging = false
        idleListeners.toList().forEach { it.onCameraIdle() }
    }

    private fun redraw() {
        surface?.invalidate()
    }

    /**
     * 256 times two to the power of the zoom; at zoom 2 the world is 1,024 px wide.
     */
    private fun worldSize(): Double = TILE * 2.0.pow(zoom.toDouble())

    /**
     * Longitude maps linearly: -180 goes to 0, 0 to half the world, and 180 to the full width.
     */
    private fun worldX(point: LatLng): Double = (point.longitude + 180.0) / 360.0 * worldSize()

    private fun worldY(point: LatLng): Double {
        // The latitude is clamped to ±85.05112878 so the log stays finite. y is 0 at the north
        // edge, and latitude 0 gives s = 0 and half the world.
        val s = sin(Math.toRadians(point.latitude.coerceIn(-MAX_LATITUDE, MAX_LATITUDE)))
        return (0.5 - ln((1 + s) / (1 - s)) / (4 * PI)) * worldSize()
    }

    /** The centre of the area inside the padding, where the camera target shows. */
    private fun centre(): Pair<Double, Double> {
        val w = surface?.width ?: 0
        val h = surface?.height ?: 0
        // For a 1080x1920 surface with 200 px top and 600 px bottom padding, cy = 200 + (1920 −
        // 800) / 2 = 760.
        return (padding[0] + (w - padding[0] - padding[2]) / 2.0) to (padding[1] + (h - padding[1] - padding[3]) / 2.0)
    }

    private fun toScreen(point: LatLng): Pair<Float, Float> {
        val (cx, cy) = centre()
        return (worldX(point) - worldX(target) + cx).toFloat() to (worldY(point) - worldY(target) + cy).toFloat()
    }

    private fun fromScreen(x: Double, y: Double): LatLng {
        val (cx, cy) = centre()
        val size = worldSize()
        val wx = worldX(target) + x - cx
        val wy = worldY(target) + y - cy
        var longitude = wx / size * 360.0 - 180.0
        // Longitude is wrapped into the range −180 to 180: 190 becomes (730 % 360) − 180 = −170.
        longitude = ((longitude + 540.0) % 360.0) - 180.0
        // Inverse Mercator: wy at half the world size gives latitude 0.
        val latitude = Math.toDegrees(atan(sinh(PI * (1 - 2 * wy / size))))
        return LatLng(latitude, longitude)
    }

    private fun fit(bounds: LatLngBounds, boundsPadding: Int) {
        val available = IntArray(2)
        // The space left after the map padding and the bounds padding on both sides.
        available[0] = (surface?.width ?: 0) - padding[0] - padding[2] - 2 * boundsPadding
        available[1] = (surface?.height ?: 0) - padding[1] - padding[3] - 2 * boundsPadding
        val savedZoom = zoom
        // Zoom 0 makes worldY work in zoom-0 pixels, the same units as spanX, which uses TILE
        // directly.
        zoom = 0f
        // When the bounds cross the 180th meridian, the east edge is moved on by 360 so the span
        // stays positive.
        val east = if (bounds.northeast.longitude >= bounds.southwest.longitude) bounds.northeast.longitude else bounds.northeast.longitude + 360.0
        val spanX = (east - bounds.southwest.longitude) / 360.0 * TILE
        val spanY = worldY(bounds.southwest) - worldY(bounds.northeast)
        // Both spans and the available space have a floor, so a single point or a too-small
        // surface cannot divide by zero. For example, 10° of longitude is about 7.11 px at zoom 0;
        // with 1,000 px available the scale is about 140.6, so the zoom is about 7.14.
        val scale = min(available[0].coerceAtLeast(1) / spanX.coerceAtLeast(1e-9), available[1].coerceAtLeast(1) / spanY.coerceAtLeast(1e-9))
        // A single point yields a huge scale that is clamped to 21; a scale that is not finite
        // keeps the zoom from before the fit.
        zoom = if (scale.isFinite()) log2(scale).toFloat().coerceIn(MIN_ZOOM, MAX_ZOOM) else savedZoom
        // The target latitude is the Mercator midpoint, not the mean. For bounds from 0° to 60°,
        // the world ys average about 0.395 of the world, which gives about 35.2°. The longitude
        // comes from bounds.center, which handles the 180th meridian.
        target = LatLng(Math.toDegrees(atan(sinh(PI * (1 - (worldY(bounds.southwest) + worldY(bounds.northeast)) / worldSize())))), bounds.center.longitude)
    }

    /**
     * Inner, so remove and the setters can reach the map's list and redraw. Setting position,
     * title or zIndex directly only changes the field; the new value shows at the next redraw.
     */
    private inner class Marker(
        override var position: LatLng,
        override var title: String?,
        override var zIndex: Float,
        var anchorU: Float,
        var anchorV: Float,
        var icon: Icon?,
    ) : MapMarker {
        override var snippet: String? = null
        override var tag: Any? = null

        /**
         * Without an icon, the hit box and the dot are 24 px.
         */
        fun width(): Float = icon?.bitmap?.width?.toFloat() ?: DOT

        fun height(): Float = icon?.bitmap?.height?.toFloat() ?: DOT

        fun topLeft(): Pair<Float, Float> {
            val (x, y) = toScreen(position)
            // The anchor is a fraction of the icon's size: a 48x64 icon anchored at 0.5, 1 on a
            // point at 500,800 gets its top-left at 476,736.
            return (x - anchorU * width()) to (y - anchorV * height())
        }

        override fun remove() {
            markers -= this
            redraw()
        }

        override fun setAnchor(anchorU: Float, anchorV: Float) {
            this.anchorU = anchorU
            this.anchorV = anchorV
            redraw()
        }

        override fun setIcon(icon: BitmapDescriptor?) {
            this.icon = icon as? Icon
            redraw()
        }
    }

    private inner class Circle(val center: LatLng, val radius: Double, val fillColor: Int, val strokeColor: Int) : MapCircle {
        override fun remove() {
            circles -= this
            redraw()
        }
    }

    private inner class Shape(val points: List<LatLng>, val strokeColor: Int) : Polygon {
        override fun remove() {
            polygons -= this
            redraw()
        }
    }

    /**
     * Only icons from this map's IconFactory are drawn as bitmaps.
     */
    private class Icon(val bitmap: Bitmap) : BitmapDescriptor

    @Parcelize
    private data class Position(override val target: LatLng, override val zoom: Float) : CameraPosition

    /**
     * To with a null zoom keeps the current zoom; Fit frames bounds with padding in pixels.
     */
    private sealed class Update : CameraUpdate {
        class To(val target: LatLng, val zoom: Float?) : Update()
        class Fit(val bounds: LatLngBounds, val padding: Int) : Update()
    }

    /** Marker defaults as the device map has them: the bottom centre of the icon on the point. */
    private class MarkerOptions : MapMarkerOptions {
        override var position: LatLng? = null
        override var icon: BitmapDescriptor? = null
        override var anchorU: Float = 0.5f
        override var anchorV: Float = 1f
        override var zIndex: Float = 0f
        override var title: String? = null
        override var snippet: String? = null
    }

    private class CircleOptions : MapCircleOptions {
        override var center: LatLng = LatLng(0.0, 0.0)
        override var radius: Double = 0.0
        override var fillColor: Int = Color.TRANSPARENT
        override var strokeColor: Int = Color.BLACK
    }

    private class ShapeOptions : PolygonOptions {
        private var stroke = Color.BLACK
        override val points = mutableListOf<LatLng>()
        override val strokeColor: Int get() = stroke

        /**
         * Points are appended, and their order is the order the outline is drawn in.
         */
        override fun addPoints(vararg points: LatLng) {
            this.points += points
        }

        override fun setStrokeColor(color: Int) {
            stroke = color
        }
    }

    private object IconFactory : MarkerIconFactory {
        override fun generateMarkerIconFromDrawable(drawable: Drawable): BitmapDescriptor {
            // Drawables without an intrinsic size report -1, so each side has a floor of 1 px.
            val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth.coerceAtLeast(1), drawable.intrinsicHeight.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            return Icon(bitmap)
        }

        /**
         * Throws IllegalArgumentException when the resource gives no drawable.
         */
        override fun generateMarkerIconFromVectorDrawableResource(context: Context, resId: Int): BitmapDescriptor =
            generateMarkerIconFromDrawable(requireNotNull(ContextCompat.getDrawable(context, resId)) { "No drawable for $resId" })
    }

    private object UpdateFactory : CameraUpdateFactory {
        override fun newLatLng(latLng: LatLng): CameraUpdate = Update.To(latLng, null)

        override fun newLatLngZoom(latLng: LatLng, zoom: Float): CameraUpdate = Update.To(latLng, zoom)

        override fun newLatLngBounds(bounds: LatLngBounds, paddingInPixels: Int): CameraUpdate = Update.Fit(bounds, paddingInPixels)

        /**
         * Restores both the target and the zoom of a saved position, within the zoom clamp.
         */
        override fun newCameraPosition(position: CameraPosition): CameraUpdate = Update.To(position.target, position.zoom)
    }

    private companion object {
        const val TILE = 256.0
        const val MIN_ZOOM = 2f
        const val MAX_ZOOM = 21f
        /**
         * The latitude at which the Mercator world is square.
         */
        const val MAX_LATITUDE = 85.05112878
        /**
         * The earth's circumference at the equator in meters, used to turn circle radii into
         * pixels.
         */
        const val EARTH_CIRCUMFERENCE = 40_075_016.686
        const val DOT = 24f
    }
}
