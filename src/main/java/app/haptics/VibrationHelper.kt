/*
 * Plays a vibration waveform once, but only when the vibrate permission check passes and the
 * device reports a vibrator; otherwise the call does nothing.
 */
package app.haptics

import android.annotation.SuppressLint
import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator
import com.pelratra.android.core.util.PermissionUtils

class VibrationHelper(private val context: Context) {

    private val vibrator: Vibrator? = context.getSystemService(Vibrator::class.java)

    @SuppressLint("MissingPermission")
    fun vibrateWithPattern(pattern: LongArray) {
        if (PermissionUtils.hasVibratePermission(context)) {
            val vibrator = this.vibrator
            if (vibrator?.hasVibrator() == true) {
                // A repeat index of -1 plays the pattern once with no looping. The array
                // alternates off and on durations in milliseconds, starting with off.
                vibrator.vibrate(
                    VibrationEffect.createWaveform(pattern, -1)
                )
            }
        }
    }
}
