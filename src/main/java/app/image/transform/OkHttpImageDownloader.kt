package app.image.transform

import com.squareup.picasso.Downloader
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.pelratra.android.core.util.Logger
import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * A downloader which uses an OkHttpClient to
 * download images.
 */
class OkHttpImageDownloader
/**
 * Create new downloader that uses OkHttp including the provided [OkHttpClient] as the
 * transport.
 */
    (
    /**
     * [OkHttpClient] used for image loading.
     */
    private val okHttpClient: OkHttpClient
) : Downloader {

    // The Response is returned open, so the caller owns it and must close it.
    override fun load(request: Request): Response {
        return try {
            // The call is routed through FirebasePerfOkHttpClient so Firebase Performance records
            // it.
            FirebasePerfOkHttpClient.execute(okHttpClient.newCall(request))
        } catch (e: IOException) {
            // The failure is logged and then rethrown unchanged, so callers still see the
            // IOException.
            Logger.debug("PICASSO", "Failed to load image " + request.url, e)
            throw e
        }

    }

    // Does nothing; the OkHttpClient is not closed here.
    override fun shutdown() {
        // nop
    }

    companion object {
        private val TAG = "PICASSO"
    }
}
