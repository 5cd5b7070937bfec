/*
 * Binding model for the omnibus banner layout, holding two click listeners. The open listener
 * resolves the legal-settings banner path to a server URL and opens it from the clicked view's
 * context. The dismiss listener forwards to the callback that the view holder supplies.
 */
package com.pelratra.android.search.common.omnibus

import android.view.View
import app.settings.ApplicationSettings
import com.pelratra.android.core.util.UrlOpener as UrlHandler
import com.pelratra.android.common.data.legal.LegalSettings
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class OmnibusBannerModel(
    private val bannerDismissAction: () -> Unit
) : KoinComponent {
    private val openUrlHandler: UrlHandler by inject()
    private val applicationSettings: ApplicationSettings by inject()
    private val legalConfig: LegalSettings by inject()

    val openBrowserClickListener = View.OnClickListener { view ->
        val serverUrl = applicationSettings.getServerUrl(legalConfig.omnibusDirectiveBannerPath)!!
        openUrlHandler.openURL(
            view.context,
            serverUrl,
            ""
        )
    }

    val dismissBannerClickListener = View.OnClickListener { bannerDismissAction() }

}
