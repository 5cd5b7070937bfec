/*
 * Fetches the address of an interstitial image sized to the device screen.
 * getInterstitialImagePath reads the display metrics, shrinks them, and requests one image from
 * InterstitialImageService. It then drops empty responses and turns the first entry's url into a
 * server image address through ApplicationSettings. Both dependencies are resolved from Koin each
 * time their property is read, not cached.
 */
package com.pelratra.android.elvavo.service

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import app.settings.ApplicationSettings

object InterstitialImageLoader : KoinComponent {

    private const val REDUCE_IMAGE_SIZE_DIVIDER = 1.5
    private const val EXTRA_WIDTH_PERCENTAGE = 10

    private val applicationSettings: ApplicationSettings
        get() = get()

    private val interstitialImageRetrofitService: InterstitialImageService
        get() = get()

    fun getInterstitialImagePath(context: Context, locationType: String, destinationId: String): Maybe<String> {
        val metrics = DisplayMetrics()
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.defaultDisplay.getMetrics(metrics)

        val height = metrics.heightPixels
        val width = metrics.widthPixels

        // request an image smaller than the screen
        val reducedHeight = height / REDUCE_IMAGE_SIZE_DIVIDER
        // For example, a 1080x1920 screen gives a reducedWidth of 720 and a reducedHeight of 1280.
        // The requested width then becomes 720 + 72 = 792.
        val reducedWidth = width / REDUCE_IMAGE_SIZE_DIVIDER

        // widen the requested image by a tenth of the reduced width
        val extraWidth = (reducedWidth + reducedWidth / EXTRA_WIDTH_PERCENTAGE).toInt()

        // Asks for a limit of 1, and the location type is sent both as a path segment and as the
        // locType query. Filtering turns the Single into a Maybe that completes empty when the
        // list is empty.
        return interstitialImageRetrofitService.fetchInterstitialImage(
            locationType,
            destinationId,
            locationType,
            extraWidth.toString(),
            reducedHeight.toInt().toString(),
            "1"
        )
            .filter(NonEmptyResponseFilter)
            .map(ImageUrlMapper)
    }

    private object NonEmptyResponseFilter : Predicate<List<InterstitialResponse>> {
        override fun test(response: List<InterstitialResponse>): Boolean = response.isNotEmpty()
    }

    private object ImageUrlMapper : Function<List<InterstitialResponse>, String> {
        override fun apply(response: List<InterstitialResponse>): String {
            val url = response[0].url
            // If getServerImageUrl returns null, the !! throws, and that reaches subscribers as an
            // error of the returned Maybe.
            return applicationSettings.getServerImageUrl(url)!!
        }
    }
}
