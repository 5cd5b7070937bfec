/*
 * Shrinks a raw image stream to a grayscale PNG, uploads it to the price-check API as a multipart
 * part, and maps the reply to a PriceCheckResult. uploadImageForPriceCheck drives the whole path
 * on the IO dispatcher. readAndAdjustImageForUploading chains decoding, resizing, grayscale and
 * PNG export, and toResult picks the outcome. The tracker records the upload start, then either
 * the polling start or an error screen.
 */
package com.pelratra.android.pricecheck.repository

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import app.media.MimeType
import app.pricecheck.PriceCheckTracker
import com.fullstory.FS
import com.pelratra.android.pricecheck.PriceCheckApi
import com.pelratra.android.pricecheck.toFlightFormContext
import com.pelratra.android.pricecheck.toStreamingFlightSearchRequest
import com.pelratra.core.coroutines.CoroutineDispatchers
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import user.UserResourcesProvider
import pricecheckmodel.PriceCheckResponse
import pricecheckmodel.PriceCheckResult
import java.io.ByteArrayOutputStream
import java.io.InputStream
import kotlin.math.max

/**
 * Implementation of [PriceCheckRepository].
 */
class PriceCheckRepositoryImpl(
    private val priceCheckService: PriceCheckApi,
    private val dispatchers: CoroutineDispatchers,
    private val kayakContext: UserResourcesProvider,
    private val priceCheckTracker: PriceCheckTracker
) : PriceCheckRepository {

    /**
     * The upload-started event is tracked only after the image has been processed, so a stream
     * that cannot be decoded throws before any tracking or network call.
     */
    override suspend fun uploadImageForPriceCheck(imageStream: InputStream?) = withContext(dispatchers.io) {
        val imageForUploading = readAndAdjustImageForUploading(imageStream)
        val fileNameInUpload = UPLOAD_IMAGE_FILE_NAME
        val formFieldInUpload = UPLOAD_IMAGE_FIELD
        val multipartImageRequest = MultipartBody.Part.createFormData(formFieldInUpload, fileNameInUpload, imageForUploading.toRequestBody(uploadImageContentType))

        priceCheckTracker.trackPriceCheckImageUploadStarted()

        // await suspends until the Rx call emits, and an Rx error is rethrown here, so toResult
        // only ever sees a response that was received.
        val result = priceCheckService.uploadPicturePriceCheck(multipartImageRequest).await()
        result.toResult()
    }

    private fun Bitmap.exportAsPNG(): ByteArray {
        // Converts the data to a PNG byte array and recycles the bitmap afterwards
        val stream = ByteArrayOutputStream()
        // PNG is lossless, so Android ignores PNG_QUALITY for this format.
        compress(Bitmap.CompressFormat.PNG, PNG_QUALITY, stream)
        FS.bitmap_recycle(this)
        return stream.toByteArray()
    }

    private fun readAndAdjustImageForUploading(inputStream: InputStream?): ByteArray {
        // decodeStream returns null for a null stream or for data it cannot decode, and the !!
        // turns that into a NullPointerException for the caller.
        val byteArray = BitmapFactory.decodeStream(inputStream)!!
            .resizeTo2kLongestDim()
            .toGrayScale()
            .exportAsPNG()

        return byteArray
    }

    private fun Bitmap.resizeTo2kLongestDim(): Bitmap {
        val longerDim = max(this.width, this.height)
        // If the longer side is 2000 px or less, the same instance is returned untouched.
        if (longerDim <= 2000) {
            return this
        }

        // The Double constant makes this a floating-point division. A 4000x3000 image gives a
        // ratio of 2000.0/4000 = 0.5 and a 2000x1500 result, and toInt drops any fractional
        // pixels.
        val ratio = SCALE_RATION_RESIZE_LONGEST_DIM / longerDim
        return Bitmap.createScaledBitmap(this, (this.width * ratio).toInt(), (this.height * ratio).toInt(), true)
    }

    private fun Bitmap.toGrayScale(): Bitmap {
        val bitmap = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint()
        val colorMatrix = ColorMatrix()
        with(colorMatrix) {
            // A saturation of 0 removes all colour, so the filter draws the source in gray into a
            // new ARGB_8888 bitmap of the same size.
            setSaturation(0f)
        }
        with(paint) {
            colorFilter = ColorMatrixColorFilter(colorMatrix)
        }
        canvas.drawBitmap(this, 0f, 0f, paint)
        // The source is handed to FS.bitmap_recycle only after drawBitmap has read it. Swapping
        // these two lines would draw from a bitmap that has already been handed off.
        FS.bitmap_recycle(this)

        return bitmap
    }

    /**
     * The order of the checks matters. A non-null priceCheckError wins even when a searchId is
     * present. Polling needs both a built search request and a searchId, and anything else becomes
     * an untitled Error. For example, a searchId whose toStreamingFlightSearchRequest returns null
     * falls through to the last branch.
     */
    private fun PriceCheckResponse.toResult(): PriceCheckResult {
        with(this) {
            // first, check for an error returned with the response
            if (priceCheckError != null) {
                priceCheckTracker.trackPriceCheckErrorScreenShown()
                // A null localized title or subtitle becomes an empty string, and both dates are
                // null when priceCheckSearchQuery is absent.
                return PriceCheckResult.Error(
                    title = priceCheckError.localizedErrorTitle ?: "",
                    subtitle = priceCheckError.localizedErrorSubtitle ?: "",
                    flightSearchContext = this.toFlightFormContext(kayakContext.userResources.currentHomeAirport),
                    initialDepartureDate = this.priceCheckSearchQuery?.departureDate,
                    initialReturnDate = this.priceCheckSearchQuery?.returnDate
                )
            }
            // second, check that a search request can be built and a search id is present
            val searchRequest = this.toStreamingFlightSearchRequest()
            val searchId = this.searchId
            if (searchRequest != null && searchId != null) {
                // everything is correct, start the polling
                priceCheckTracker.trackPriceCheckPollingStarted()

                return PriceCheckResult.Polling(
                    searchId = searchId,
                    price = this.totalPrice,
                    searchRequest = searchRequest
                )
            }

            // third, fall back to an error without title and subtitle
            priceCheckTracker.trackPriceCheckErrorScreenShown()

            return PriceCheckResult.Error(
                flightSearchContext = this.toFlightFormContext(kayakContext.userResources.currentHomeAirport),
                initialDepartureDate = this.priceCheckSearchQuery?.departureDate,
                initialReturnDate = this.priceCheckSearchQuery?.returnDate
            )
        }
    }

    companion object {
        private const val PNG_QUALITY = 80
        private const val SCALE_RATION_RESIZE_LONGEST_DIM = 2000.0
        private const val UPLOAD_IMAGE_FIELD = "file"
        private const val UPLOAD_IMAGE_FILE_NAME = "priceCheckSnapshot.png"
        private val uploadImageContentType = MimeType.PNG.mime.toMediaType()
    }
}
