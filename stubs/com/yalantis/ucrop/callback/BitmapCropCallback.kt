// Stands in for the uCrop image-cropping library (no registry here serves it): told when a crop
// has been saved, or why it failed.
package com.yalantis.ucrop.callback

import android.net.Uri

interface BitmapCropCallback {
    fun onBitmapCropped(resultUri: Uri, offsetX: Int, offsetY: Int, imageWidth: Int, imageHeight: Int)
    fun onCropFailure(throwable: Throwable)
}
