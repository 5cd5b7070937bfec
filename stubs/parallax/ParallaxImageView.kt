// Stand-in for the outside parallax image view library that the branded search interstitial
// shows its destination image in (no registry serves it). Only the members the app calls: an
// ImageView whose image, enlarged by the parallax intensity, shifts with the device's tilt while
// the rotation sensor is registered.
package parallax

import android.content.Context
import android.graphics.Matrix
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class ParallaxImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatImageView(context, attrs, defStyleAttr), SensorEventListener {

    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
    private var intensity = 1.2f
    private var tiltSensitivity = 1f
    private var scaledIntensities = false
    // Pitch and roll at the first reading after registering: the tilt is measured from there.
    private var base: FloatArray? = null
    private var xTilt = 0f
    private var yTilt = 0f

    init {
        scaleType = ScaleType.MATRIX
    }

    /** How far the image is enlarged past the view (1 = not at all), which is the room it moves in. */
    fun setParallaxIntensity(intensity: Float) {
        this.intensity = intensity.coerceAtLeast(1f)
        updateMatrix()
    }

    /** How strongly a tilt moves the image; a full move takes a tilt of 1 / sensitivity radians. */
    fun setTiltSensitivity(sensitivity: Float) {
        tiltSensitivity = sensitivity
    }

    /** With scaled intensities the room to move is measured on each axis apart, else on the larger one. */
    fun setScaledIntensities(scaled: Boolean) {
        scaledIntensities = scaled
        updateMatrix()
    }

    fun registerSensorManager() {
        val sensor = sensorManager?.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR) ?: return
        base = null
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME)
    }

    fun unregisterSensorManager() {
        sensorManager?.unregisterListener(this)
        xTilt = 0f
        yTilt = 0f
        updateMatrix()
    }

    override fun onSensorChanged(event: SensorEvent) {
        val rotation = FloatArray(9)
        val orientation = FloatArray(3)
        SensorManager.getRotationMatrixFromVector(rotation, event.values)
        SensorManager.getOrientation(rotation, orientation)
        val start = base ?: orientation.copyOf().also { base = it }
        xTilt = ((orientation[2] - start[2]) * tiltSensitivity).coerceIn(-1f, 1f)
        yTilt = ((orientation[1] - start[1]) * tiltSensitivity).coerceIn(-1f, 1f)
        updateMatrix()
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit

    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean = super.setFrame(l, t, r, b).also { updateMatrix() }

    override fun setImageDrawable(drawable: android.graphics.drawable.Drawable?) {
        super.setImageDrawable(drawable)
        updateMatrix()
    }

    // Centre-crops the image, enlarges it by the intensity and shifts it by the tilt within the
    // enlarged margin, so no edge ever shows.
    private fun updateMatrix() {
        val d = drawable ?: return
        val vw = width.toFloat()
        val vh = height.toFloat()
        if (vw <= 0f || vh <= 0f || d.intrinsicWidth <= 0 || d.intrinsicHeight <= 0) return
        val scale = maxOf(vw / d.intrinsicWidth, vh / d.intrinsicHeight) * intensity
        val dw = d.intrinsicWidth * scale
        val dh = d.intrinsicHeight * scale
        var roomX = (dw - vw) / 2
        var roomY = (dh - vh) / 2
        if (!scaledIntensities) {
            roomX = minOf(roomX, roomY)
            roomY = roomX
        }
        imageMatrix = Matrix().apply {
            setScale(scale, scale)
            postTranslate((vw - dw) / 2 + roomX * xTilt, (vh - dh) / 2 + roomY * yTilt)
        }
    }
}
