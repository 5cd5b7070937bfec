/*
 * Builds the app's Picasso image loader at startup and installs it as the global singleton. Images
 * are downloaded through an OkHttp client that the network config provides under the name picasso.
 * That client has a disk cache sized from device storage and kept for 30 days, plus an image size
 * check interceptor. A shared listener logs load failures, with the URI when there is one.
 */
package com.pelratra.android.appstartup.initialisers

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.StatFs
import com.pelratra.android.core.net.CacheExpiry
import com.pelratra.android.core.net.CacheConfig as DiskCacheConfig
import com.pelratra.android.core.net.InterceptorConfig
import com.pelratra.android.core.net.NetworkConfig
import com.pelratra.android.core.net.client.ImageSizeCheckInterceptor
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.errorWithExtras
import com.pelratra.android.initialization.Initializer
import com.squareup.picasso.Picasso
import app.image.transform.OkHttpImageDownloader
import okhttp3.OkHttpClient
import app.settings.ApplicationSettings
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min

class PicassoInitializer(
    private val context: Context,
    private val applicationSettings: ApplicationSettings,
    private val okHttpClientProvider: NetworkConfig
) : Initializer {

    companion object {
        private const val PICASSO_OK_HTTP_CLIENT_NAME = "picasso"
        private const val PICASSO_CACHE_NAME = "picasso-cache"
        private const val MAX_DISK_CACHE_SIZE = 50 * 1024 * 1024 // 50MB
        private const val MIN_DISK_CACHE_SIZE = 5 * 1024 * 1024 // 5MB
        private const val PICASSO_DISK_CACHE_TIME = 30
        /**
         * Divisor applied to total storage, which gives 2% of it as the cache target.
         */
        private const val PICASSO_DISK_SIZE_DIVIDEND = 50

        /**
         * Log tag used by the failure listener.
         */
        const val TAG = "PicassoListener"
    }

    /**
     * Starts at the 5MB minimum, replaces it with total space / 50 when StatFs succeeds, then
     * clamps the result to 5MB..50MB. For example, 1GB total gives about 20MB, 64GB is clamped
     * down to 50MB, and 100MB gives 2MB, which is raised to 5MB.
     */
    private fun calculateDiskCacheSize(dir: File): Long {
        var size = MIN_DISK_CACHE_SIZE.toLong()

        try {
            // Creates the cache directory first, because StatFs needs a path that exists.
            dir.mkdirs()
            val statFs = StatFs(dir.absolutePath)
            // Block count times block size is the volume's full capacity, not its free space.
            val available = statFs.blockCountLong * statFs.blockSizeLong
            // Target 2% of the total space
            size = available / PICASSO_DISK_SIZE_DIVIDEND
        } catch (ignored: IllegalArgumentException) {
            Logger.error(message = "Couldn't calculate disk size", throwable = ignored)
        }

        // Bound inside min/max size for disk cache.
        return max(min(size, MAX_DISK_CACHE_SIZE.toLong()), MIN_DISK_CACHE_SIZE.toLong())
    }

    private fun createPicassoOkHttpClient(): OkHttpClient {
        val diskCacheConfig = DiskCacheConfig(
            calculateDiskCacheSize(File(applicationSettings.cacheDir, PICASSO_CACHE_NAME)),
            CacheExpiry(PICASSO_DISK_CACHE_TIME, TimeUnit.DAYS)
        )
        val interceptorConfig = InterceptorConfig(listOf(ImageSizeCheckInterceptor()))
        return okHttpClientProvider.provideOkHttpClient(
            PICASSO_OK_HTTP_CLIENT_NAME,
            diskCacheConfig,
            interceptorConfig
        )
    }


    /**
     * A second call to setSingletonInstance throws IllegalStateException, which is caught and
     * logged, so a repeated run keeps the first instance.
     */
    override suspend fun execute(intent: Intent?) {
        val picasso = Picasso.Builder(context)
            .downloader(OkHttpImageDownloader(createPicassoOkHttpClient()))
            .listener(PicassoLoadFailureListener)
            .build()
        try {
            Picasso.setSingletonInstance(picasso)
        } catch (e: IllegalStateException) {
            Logger.debug(message = "Picasso singleton can only be set once", throwable = e)
        }
    }

    object PicassoLoadFailureListener : Picasso.Listener {
        override fun onImageLoadFailed(picasso: Picasso?, uri: Uri?, exception: Exception?) {
            if (uri == null) {
                Logger.error(TAG, "Attempt to load null URI using Picasso", exception)
                return
            }
            Logger.errorWithExtras(TAG, "Failed to load image using Picasso", exception) {
                addExtra("URI", uri.toString())
            }
        }
    }
}
