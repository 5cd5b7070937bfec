package providerredirect

import android.animation.ObjectAnimator
import android.widget.ProgressBar

object ProgressBindingAdapters {

    /**
     * Fills the bar from empty to full over the given number of seconds.
     */
    @JvmStatic
    fun setAnimatedProgress(progressBar: ProgressBar, seconds: Int) {
        ObjectAnimator.ofInt(progressBar, "progress", 0, progressBar.max).apply {
            duration = seconds * 1000L
            start()
        }
    }
}
