/*
 * Adapter row for the omnibus directive banner: it supplies the banner layout with a viewModel
 * binding variable and exposes two click listeners, one opening a legal page and one running the
 * caller's dismiss callback.
 */
package com.pelratra.android.search.common.omnibus

import android.view.View
import app.settings.ApplicationSettings
import com.pelratra.android.core.util.UrlOpener as UrlHandler
import com.pelratra.android.common.data.legal.LegalSettings
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.search.common.BindingVariables
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class OmnibusBanner(
    val isVisible: Boolean,
    private val onDismiss: () -> Unit
) : AdapterItem, KoinComponent {
    /**
     * Koin's inject() is lazy, so these dependencies are looked up on first access, which is the
     * first click that needs them.
     */
    private val openUrlHandler: UrlHandler by inject()
    private val applicationSettings: ApplicationSettings by inject()
    private val legalConfig: LegalSettings by inject()

    /**
     * The banner path from legal settings is resolved to a full server URL by application
     * settings, then opened from the clicked view's context.
     */
    val openBrowserClickListener = View.OnClickListener { view ->
        val serverUrl = applicationSettings.getServerUrl(legalConfig.omnibusDirectiveBannerPath)!!
        openUrlHandler.openURL(
            view.context,
            serverUrl,
            ""
        )
    }

    val dismissBannerClickListener = View.OnClickListener { onDismiss() }

    override val bindingGenerator: AdapterItem.BindingGenerator
        get() = AdapterItem.BindingGenerator(
            com.pelratra.android.search.common.CommonResourceIds.Layout.banner_omnibus_directive,
            BindingVariables.viewModel,
        )
}
