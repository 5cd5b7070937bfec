package com.pelratra.android.core.util

/**
 * Builds URLs of the server's image resize service, which returns an image scaled (and cropped or
 * blurred if asked) to the size the app shows it at, and rewrites the size of such URLs.
 */
interface ResizeServlet {

    /** The resize URL of [imagePath] at [width] x [height], cropped to that ratio if asked; null for no path. */
    fun getImageResizeUrl(imagePath: String?, width: Int, height: Int, isCropRequired: Boolean): String?

    /** Like the other overload, with the image blurred by [blurLevel] (0 for none). */
    fun getImageResizeUrl(imagePath: String?, width: Int, height: Int, isCropRequired: Boolean, blurLevel: Int): String?

    /** The path without its width and height parameters. */
    fun pathRemovingWidthAndHeight(path: String?): String?

    /** The path with its width set to [width] and cropping asked for. */
    fun pathReplacingWidthAndCrop(path: String?, width: Int): String?

    /** The path with its width and height set to [width] and [height]. */
    fun pathReplacingWidthAndHeight(path: String?, width: Int, height: Int): String?
}
