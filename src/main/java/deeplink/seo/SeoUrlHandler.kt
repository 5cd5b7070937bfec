/*
 * Contract for deciding whether a URI is a recognised SEO link.
 */
package deeplink.seo

import android.net.Uri

interface SeoUrlHandler {

    fun canHandle(uri: Uri?): Boolean
}
