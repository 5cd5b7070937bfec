package seo

import android.content.Context
import android.content.Intent

/**
 * Supplies the web screen intent that an SEO deep link opens, on top of the front door.
 */
interface SeoDeepLinkIntentsFactory {

    fun newIntentToSeo(context: Context, request: String): Intent
}
