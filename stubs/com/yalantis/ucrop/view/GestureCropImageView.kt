// Stands in for the uCrop image-cropping library (no registry here serves it): crops the loaded
// picture, as rotated, to the centred area of the target aspect ratio, scales it down to the
// largest result size and saves it to the output address.
package com.yalantis.ucrop.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import com.yalantis.ucrop.callback.BitmapCropCallback
import java.io.File

class GestureCropImageView(context: Context) : TransformImageView(context) {
    var isScaleEnabled = true
    var isRotateEnabled = true
    var targetAspectRatio = 0f
    private var maxResultImageSizeX = 0
    private var maxResultImageSizeY = 0

    fun setMaxResultImageSizeX(size: Int) { maxResultImageSizeX = size }
    fun setMaxResultImageSizeY(size: Int) { maxResultImageSizeY = size }

    /** The whole image always lies inside the crop bounds here, so there is nothing to move. */
    fun setImageToWrapCropBounds() {}

    /** No animation runs here. */
    fun cancelAllAnimations() {}

    fun cropAndSaveImage(format: Bitmap.CompressFormat, quality: Int, callback: BitmapCropCallback) {
        val source = bitmap
        val output = outputUri?.path
        if (source == null || output == null) {
            callback.onCropFailure(IllegalStateException("No image or output to crop to"))
            return
        }
        try {
            val rotated = Bitmap.createBitmap(source, 0, 0, source.width, source.height, Matrix().apply { postRotate(currentAngle) }, true)
            val ratio = if (targetAspectRatio > 0) targetAspectRatio else rotated.width.toFloat() / rotated.height
            var width = rotated.width
            var height = (width / ratio).toInt()
            if (height > rotated.height) {
                height = rotated.height
                width = (height * ratio).toInt()
            }
            val offsetX = (rotated.width - width) / 2
            val offsetY = (rotated.height - height) / 2
            var cropped = Bitmap.createBitmap(rotated, offsetX, offsetY, width, height)
            val scale = minOf(
                if (maxResultImageSizeX > 0) maxResultImageSizeX.toFloat() / width else 1f,
                if (maxResultImageSizeY > 0) maxResultImageSizeY.toFloat() / height else 1f,
                1f,
            )
            if (scale < 1f) {
                cropped = Bitmap.createScaledBitmap(cropped, (width * scale).toInt().coerceAtLeast(1), (height * scale).toInt().coerceAtLeast(1), true)
            }
            File(output).outputStream().use { cropped.compress(format, quality, it) }
            callback.onBitmapCropped(Uri.fromFile(File(output)), offsetX, offsetY, cropped.width, cropped.height)
        } catch (e: Exception) {
            callback.onCropFailure(e)
        }
    }
}
