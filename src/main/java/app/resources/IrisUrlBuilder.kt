package app.resources

import app.search.location.LinkType
import app.settings.ApplicationSettings
import com.pelratra.android.core.iris.IrisUrl
import com.pelratra.android.core.util.ResizeServlet
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object IrisUrlBuilder : KoinComponent {

    /**
     * Injected lazily, so Koin must be started before the first URL is built.
     */
    private val resizeServlet: ResizeServlet by inject()
    private val appSettings: ApplicationSettings by inject()

    /**
     * Builds the absolute URL based on the [IrisUrl] data. If the URL is relative, the base host will be added. Relative
     * Picasso URLs will be converted to a resize URL based on the width and height provided. If the width or height prove
     * to be null, the base host will be used in conjunction with the path to make an absolute URL.
     */
    fun IrisUrl.buildAbsoluteUrl(width: Int? = null, height: Int? = null): String? = when (urlType) {
        // Absolute links, Picasso or not, are returned unchanged; any link type not listed yields
        // null.
        LinkType.ABSOLUTE, LinkType.PICASSO_ABSOLUTE -> url
        LinkType.RELATIVE -> url?.let { appSettings.getServerUrl(it) }
        LinkType.PICASSO_RELATIVE -> {
            when {
                // A resize URL needs both dimensions; if either is null the plain server image URL
                // is used.
                width != null && height != null -> resizeServlet.getImageResizeUrl(url, width, height, true)
                else -> appSettings.getServerImageUrl(url)
            }
        }
        else -> null
    }

    /**
     * The same as [IrisUrl.buildAbsoluteUrl] for callers that pass the URL as an argument.
     */
    @JvmName("buildAbsoluteUrlOf")
    fun buildAbsoluteUrl(url: IrisUrl, width: Int? = null, height: Int? = null): String? =
        url.buildAbsoluteUrl(width, height)
}
