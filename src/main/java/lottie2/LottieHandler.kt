/*
 * Loads a Lottie animation from an optional URL and falls back to a bundled asset when the URL is
 * invalid or fails to load. hotStartResources starts that same load ahead of time, and
 * startAnimation sets it on a view and plays it once it loads.
 */
package lottie2

import android.content.Context
import android.webkit.URLUtil
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.RenderMode
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.errorWithExtras

class LottieHandler(private val defaultAnimPath: String, private val animUrl: String? = null) {

    fun hotStartResources(context: Context) {
        // A null or malformed URL skips the network and goes straight to the asset.
        if (URLUtil.isValidUrl(animUrl.orEmpty())) {
            LottieCompositionFactory.fromUrl(context, animUrl).addFailureListener {
                Logger.errorWithExtras(TAG, "URL Composition was not parsed successfully", it) {
                    addExtra("animUrl", animUrl)
                };
                LottieCompositionFactory.fromAsset(context, defaultAnimPath)
            }
        } else {
            LottieCompositionFactory.fromAsset(context, defaultAnimPath)
        }
    }

    fun startAnimation(view: LottieAnimationView) {
        view.apply {
            setRenderMode(RenderMode.HARDWARE)
            // This listener is added before any animation source is set, so playback starts for
            // whichever composition finally loads.
            addLottieOnCompositionLoadedListener {
                view.playAnimation()
            }
            if (URLUtil.isValidUrl(animUrl.orEmpty())) {
                // The listener is set before the URL load begins, so a failed download is logged
                // and the view switches to the asset.
                setFailureListener {
                    Logger.errorWithExtras(TAG, "Url Composition was not parsed successfully", it) {
                        addExtra("animUrl", animUrl)
                    };
                    setAnimation(defaultAnimPath)
                }
                setAnimationFromUrl(animUrl)
            } else {
                setAnimation(defaultAnimPath)
            }
        }
    }

    companion object {
        private const val TAG = "LottieHandler"
    }
}
