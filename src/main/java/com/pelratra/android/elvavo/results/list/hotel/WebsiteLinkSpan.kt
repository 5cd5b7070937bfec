/*
 * Clickable text span that opens a fixed URL through WebsiteLauncher when tapped. Whether the link
 * is underlined depends on the app configuration.
 */
package com.pelratra.android.elvavo.results.list.hotel

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.pelratra.android.AppConfiguration
import com.pelratra.android.core.util.WebsiteLauncher

class WebsiteLinkSpan(
    private val url: String,
    private val buildConfigHelper: AppConfiguration,
    private val websiteLauncher: WebsiteLauncher
) : ClickableSpan() {

    override fun onClick(widget: View) {
       websiteLauncher.openUrl(widget.context, url)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // After the superclass applies its link styling, the underline is turned off when the
        // configuration's isMomondo flag is true and kept otherwise.
        ds.isUnderlineText = !buildConfigHelper.isMomondo
    }
}
