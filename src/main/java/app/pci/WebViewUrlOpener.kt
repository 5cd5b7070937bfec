/*
 * Opens URLs in WebViewActivity, passing the title and two fixed flags, false then true.
 */
package app.pci

import android.content.Context
import com.pelratra.android.trips.WebViewActivity
import com.pelratra.android.core.util.UrlOpener

class WebViewUrlOpener : UrlOpener {
    override fun openURL(context: Context, url: String, title: String) {
        WebViewActivity.openURL(context, url, title, false, true)
    }
}
