// Stands in for the uCrop image-cropping library (no registry here serves it): the image view that
// loads the picture to crop from its address and keeps its rotation.
package com.yalantis.ucrop.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.appcompat.widget.AppCompatImageView

open class TransformImageView(context: Context) : AppCompatImageView(context) {

    interface TransformImageListener {
        fun onLoadComplete()
        fun onLoadFailure(exception: Exception)
        fun onRotate(currentAngle: Float)
        fun onScale(currentScale: Float)
    }

    private var listener: TransformImageListener? = null
    protected var bitmap: Bitmap? = null
    protected var outputUri: Uri? = null
    protected var currentAngle = 0f

    fun setTransformImageListener(listener: TransformImageListener) {
        this.listener = listener
    }

    fun setImageUri(imageUri: Uri, outputUri: Uri?) {
        this.outputUri = outputUri
        val loaded = try {
            // Decodes full size on this thread; uCrop decodes in the background.
            context.contentResolver.openInputStream(imageUri)?.use { BitmapFactory.decodeStream(it) }
        } catch (e: Exception) {
            listener?.onLoadFailure(e)
            return
        }
        if (loaded == null) {
            listener?.onLoadFailure(IllegalArgumentException("No image at $imageUri"))
            return
        }
        bitmap = loaded
        currentAngle = 0f
        setImageBitmap(loaded)
        listener?.onLoadComplete()
    }

    fun postRotate(deltaAngle: Float) {
        currentAngle = (currentAngle + deltaAngle) % 360
        // Turns the whole view; uCrop rotates the image matrix about a pivot.
        rotation = currentAngle
        listener?.onRotate(currentAngle)
    }
}
