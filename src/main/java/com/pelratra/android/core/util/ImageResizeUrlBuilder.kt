/*
 * Rewrites image paths into resize-service paths and hands them to coreSettings.getServerImageUrl.
 * getImageResizeUrl unwraps a legacy proxy prefix and splits the path with URL_REGEX. It then
 * rebuilds the path under /rimg with the parameters from processUrlParameters, joined by
 * recomposePath. The path* methods instead edit the width and height values of an existing path in
 * place, appending missing ones through appendQueryParameter. The patterns are shared companion
 * values and the injected preferences are the only other state.
 */
package com.pelratra.android.core.util

import com.pelratra.android.preferences.ReadablePreferences
import java.util.regex.Pattern

class ImageResizeUrlBuilder(private val coreSettings: ReadablePreferences) : ResizeServlet {

    companion object {

        private const val QUERY_PARAMETER_WIDTH = "width"
        private const val QUERY_PARAMETER_HEIGHT = "height"
        private const val QUERY_PARAMETER_BLUR = "blur"
        private const val QUERY_PARAMETER_CROP = "crop"

        private const val CHAR_PARAM_START = '?'
        private const val CHAR_DELIM = '&'
        private const val CHAR_EQUAL = '='

        private const val RIMG = "/rimg"

        /**
         * Group 1 is an optional scheme and host, and an optional rimg segment and slash are
         * skipped. Group 2 is the path up to the query mark and group 3 the query after it; a
         * missing query shows up as an empty string in groupValues.
         */
        private val URL_REGEX = Regex("(http(?:s)?\\x3A\\x2F\\x2F[^\\x2F\\x3F]+)?(?:[\\x2F]?rimg)?\\x2F?([^\\x3F]+)(?:\\x3F(.+))?")
        private const val URL_REGEX_GROUP_PATH = 2
        private const val URL_REGEX_GROUP_PARAMETERS = 3
        private val PARAMETERS_REGEX = Regex("([^\\x3D]+)\\x3D(.+)")
        private const val PARAMETERS_REGEX_GROUP_NAME = 1

        private val WIDTH_WITH_PARAMETER_REGEX = Pattern.compile("(&|\\?)width=\\d+")
        private val HEIGHT_WITH_PARAMETER_REGEX = Pattern.compile("(&|\\?)height=\\d+")
        private val WIDTH_REGEX = Pattern.compile("(?<=width=)\\d+")
        private val HEIGHT_REGEX = Pattern.compile("(?<=height=)\\d+")
    }

    override fun getImageResizeUrl(imagePath: String?, width: Int, height: Int, isCropRequired: Boolean): String? {
        return getImageResizeUrl(imagePath, width, height, isCropRequired, blurLevel = 0)
    }

    override fun getImageResizeUrl(
        imagePath: String?,
        width: Int,
        height: Int,
        isCropRequired: Boolean,
        blurLevel: Int
    ): String? {
        var resultUrl: String? = imagePath ?: ""
        // Legacy paths are unwrapped first, e.g. "/h/run/api/image?url=/a.jpg&width=10" becomes
        // "/a.jpg?width=10".
        if (resultUrl!!.startsWith("/h/run/api/image?url=")) {
            resultUrl = removeLegacyPart(resultUrl)
        }
        // Null or empty input, or a legacy prefix with nothing after it, returns null before any
        // server lookup.
        if (resultUrl.isNullOrEmpty()) {
            return null
        }
        val match = URL_REGEX.matchEntire(resultUrl)
        // With no positive width or height, or when the regex fails, the path goes to
        // getServerImageUrl unchanged, keeping any host and parameters.
        if (match != null && (width > 0 || height > 0)) {
            resultUrl = "$RIMG/" +
                recomposePath(match.groupValues[URL_REGEX_GROUP_PATH],
                    processUrlParameters(match.groupValues[URL_REGEX_GROUP_PARAMETERS],
                        width, height, isCropRequired, blurLevel))
            resultUrl = coreSettings.getServerImageUrl(resultUrl)
        } else {
            resultUrl = coreSettings.getServerImageUrl(resultUrl)
        }

        return resultUrl
    }

    private fun processUrlParameters(parametersPart: String?, imageWidth: Int, imageHeight: Int, isCropRequired: Boolean, blurLevel: Int): List<String> {

        // An empty query splits to one empty string, which the blank check below drops; other
        // entries without a name=value form are kept.
        var params = (parametersPart?.split(CHAR_DELIM) ?: listOf()).toMutableList()

        // Outside this branch the parameters pass through untouched, so blur is only added
        // together with a size.
        if (imageWidth > 0 || imageHeight > 0) {
            params = params
                .map { parameter ->
                    val match = PARAMETERS_REGEX.matchEntire(parameter)
                    if (match != null) {
                        val name = match.groupValues[PARAMETERS_REGEX_GROUP_NAME]
                        // An old width or height is only removed when a new positive value
                        // replaces it; a height-only request keeps an existing width.
                        val isWidth = imageWidth > 0 && QUERY_PARAMETER_WIDTH == name
                        val isHeight = imageHeight > 0 && QUERY_PARAMETER_HEIGHT == name
                        // Remove when width and/or height are provided
                        val isCrop = QUERY_PARAMETER_CROP == name
                        if (isWidth || isHeight || isCrop) {
                            null // To be removed
                        } else {
                            parameter
                        }
                    } else {
                        parameter.takeIf { !it.isBlank() }
                    }
                }
                .filterNotNull()
                .toMutableList()

            if (imageWidth > 0) {
                addImageWidthParam(params, imageWidth)
            }

            if (imageHeight > 0) {
                addImageHeightParam(params, imageHeight)
            }

            if (isCropRequired) {
                addCropParam(params)
            }

            if (blurLevel > 0) {
                addBlurParam(params, blurLevel)
            }
        }
        return params
    }

    private fun addBlurParam(params: MutableList<String>, blurLevel: Int) {
        params.add("$QUERY_PARAMETER_BLUR=$blurLevel")
    }

    private fun addCropParam(params: MutableList<String>) {
        params.add("$QUERY_PARAMETER_CROP=true")
    }


    private fun addImageHeightParam(params: MutableList<String>, imageHeight: Int) {
        params.add("$QUERY_PARAMETER_HEIGHT=$imageHeight")
    }

    private fun addImageWidthParam(params: MutableList<String>, imageWidth: Int) {
        params.add("$QUERY_PARAMETER_WIDTH=$imageWidth")
    }

    private fun recomposePath(pathPart: String, parameters: List<String>): String {
        return if (parameters.isEmpty()) {
            pathPart
        } else {
            // Example: path "a.jpg" with ["x=1", "width=200"] gives "a.jpg?x=1&width=200"; no
            // parameters leave the path bare.
            parameters.joinToString(CHAR_DELIM.toString(), "$pathPart$CHAR_PARAM_START")
        }
    }

    /**
     * Null stays null. After the prefix is dropped, each '&' is turned into '?'.
     */
    private fun removeLegacyPart(imagePath: String?): String? {
        return imagePath?.replace("/h/run/api/image?url=", "")?.replace('&', CHAR_PARAM_START)
    }

    /**
     * Removes width=digits and then height=digits together with the leading '?' or '&' of each.
     * For example, "/rimg/a.jpg?width=10&height=5" becomes "/rimg/a.jpg"; null gives null.
     */
    override fun pathRemovingWidthAndHeight(path: String?): String? {
        return removeLegacyPart(path)?.let { strippedPath ->
            strippedPath
                .takeIf { WIDTH_WITH_PARAMETER_REGEX.matcher(it).find() }
                ?.replace(WIDTH_WITH_PARAMETER_REGEX.pattern().toRegex(), "")
                ?: strippedPath
        }?.let { path ->
            path.takeIf { HEIGHT_WITH_PARAMETER_REGEX.matcher(it).find() }
                ?.replace(HEIGHT_WITH_PARAMETER_REGEX.pattern().toRegex(), "")
                ?: path
        }
    }

    /**
     * Existing width digits are swapped in place. Without a width, the path is prefixed with /rimg
     * and gets "width=N" as a query parameter. Height digits are then stripped and "&crop=true" is always appended.
     */
    override fun pathReplacingWidthAndCrop(path: String?, width: Int): String? {
        // Example: "/rimg/a.jpg?width=10&height=5" with width 40 gives
        // "/rimg/a.jpg?width=40&height=&crop=true"; a null path gives null.
        return removeLegacyPart(path)
            ?.let { strippedPath ->
                strippedPath
                    .takeIf { WIDTH_REGEX.matcher(it).find() }
                    ?.replace(WIDTH_REGEX.pattern().toRegex(), width.toString())
                    ?: "$RIMG$strippedPath".appendQueryParameter(QUERY_PARAMETER_WIDTH, width)
            }
            ?.let { widthUpdatedPath ->
                widthUpdatedPath.takeIf { HEIGHT_REGEX.matcher(it).find() }
                    ?.replace(HEIGHT_REGEX.pattern().toRegex(), "")
                    ?: widthUpdatedPath
            }
            ?.let { path ->
                path + "$CHAR_DELIM$QUERY_PARAMETER_CROP${CHAR_EQUAL}true"
            }
    }

    /**
     * Example: "/a.jpg?width=10" with 100 and 50 has its width swapped to 100. No height is found,
     * so rimg is prefixed and height appended, giving "/rimg/a.jpg?width=100&height=50".
     */
    override fun pathReplacingWidthAndHeight(path: String?, width: Int, height: Int): String? {
        val strippedPath = removeLegacyPart(path) ?: return null
        val widthReplacedPath = strippedPath
            .takeIf { WIDTH_REGEX.matcher(it).find() }
            ?.replace(WIDTH_REGEX.pattern().toRegex(), width.toString())
        val widthUpdatedPath = widthReplacedPath
            ?: "$RIMG$strippedPath".appendQueryParameter(QUERY_PARAMETER_WIDTH, width)
        // An existing height value is swapped in place and returned at once, skipping the rimg
        // step below.
        if (HEIGHT_REGEX.matcher(widthUpdatedPath).find()) {
            return widthUpdatedPath.replace(HEIGHT_REGEX.pattern().toRegex(), height.toString())
        }
        // The rimg prefix is only added here when it was not already added together with the width
        val heightBasePath = if (widthReplacedPath != null) "$RIMG$widthUpdatedPath" else widthUpdatedPath
        return heightBasePath.appendQueryParameter(QUERY_PARAMETER_HEIGHT, height)
    }

    private fun String.appendQueryParameter(key: String, value: Any): String {
        // Uses '&' when a '?' is already present and '?' otherwise, so "/a.jpg" plus width 5 gives
        // "/a.jpg?width=5".
        return this + (if (contains(CHAR_PARAM_START)) CHAR_DELIM else CHAR_PARAM_START) + "$key$CHAR_EQUAL$value"
    }
}
