/*
 * A clickable span that opens its URL with the supplied website launcher when the text is tapped.
 */
package com.pelratra.android.elvavo.results.list.hotel.stays.item

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.pelratra.android.AppConfiguration
import com.pelratra.android.core.util.WebsiteLauncher

class WebsiteLinkSpan(
    private val url: String,
    private val buildConfigHelper: AppConfiguration,
    private val websiteLauncher: WebsiteLauncher,
) : ClickableSpan() {

    override fun onClick(widget: View) {
        websiteLauncher.openUrl(widget.context, url)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // Keeps the base link styling and shows the underline only when the configuration flag
        // isMomondo is false.
        ds.isUnderlineText = !buildConfigHelper.isMomondo
    }
}
