package com.pelratra.android.core.util

import locator.ServiceLocator

/**
 * Resize URLs for code that holds no [ResizeServlet]; each call uses the one the app registers.
 */
object ImageResizeUrls {

    /** The image at [width] x [height], not cropped; null for no path. */
    @JvmStatic
    fun getImageResizeUrl(imagePath: String?, width: Int, height: Int): String? =
        resizeServlet().getImageResizeUrl(imagePath, width, height, false)

    /** The image scaled to [maxHeight] pixels high, its width following its ratio; null for no path. */
    @JvmStatic
    fun getHeightConstrainedImageResizeUrl(imagePath: String?, maxHeight: Int): String? =
        resizeServlet().getImageResizeUrl(imagePath, 0, maxHeight, false)

    private fun resizeServlet(): ResizeServlet = ServiceLocator.get(ResizeServlet::class.java)
}
