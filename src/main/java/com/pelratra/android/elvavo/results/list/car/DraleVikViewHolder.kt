/*
 * Binds a cars ad impression to the shared advert card layout. bind picks a price text style when
 * buildConfigHelper.isMomondo is set, builds the card model according to the impression's concrete
 * type, then reports the impression to the host. Clicks and impressions both go to the
 * AdEventListener found by casting the view's context. Two impression types are handled; any other
 * type throws.
 */
package com.pelratra.android.elvavo.results.list.car

import android.content.Context
import android.view.View
import app.settings.ApplicationSettings
import com.pelratra.android.AppConfiguration
import com.pelratra.android.AppResources
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item.ItemViewHolder
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.databinding.AdvertBindingBase
import com.pelratra.android.elvavo.results.list.V8DraleVikImpression
import com.pelratra.android.elvavo.results.list.common.DraleVikUiModel
import ads.impression.AdEventListener
import ads.impression.AdImpression
import app.dralevik.IrisDraleVikImpression as DraleVikImpression
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Handles the rendering of the cars ad card and the communication with the [Activity] implementing [AdEventListener]
 */
class DraleVikViewHolder(itemView: View) : ItemViewHolder<AdImpression>(itemView), KoinComponent {

    /** Assembles the ad card model for an [DraleVikImpression]. */
    private val factory: CarAdImpressionMapper  by inject()
    /**
     * These dependencies come from Koin through inject, resolved lazily on first use.
     */
    private val applicationSettings: ApplicationSettings by inject()
    private val buildConfigHelper: AppConfiguration by inject()
    private val appConfig: AppFeatureConfig by inject()

    private val binding = AdvertBindingBase.bind(itemView)

    override fun bind(data: AdImpression) {

        val context = itemView.context

        if (buildConfigHelper.isMomondo) {
            // For example, an impression with no smart prices and a displayable price uses the
            // details style; having any smart price picks the price title style.
            val style = if (data.shouldShowDetails()) {
                AppResources.StyleResources.CarsResultsAdViewDetails
            } else {
                AppResources.StyleResources.CarsResultsAdPriceTitle
            }
            // Momondo uses a different price text appearance depending on whether details are shown
            binding.firstPrice.setTextAppearance(context, style)
        }

        // A DraleVikImpression goes through the factory with a click callback, and a
        // V8DraleVikImpression is wrapped directly with prices passed through unchanged. Both
        // callbacks look up the host only when the click happens.
        binding.setModel(when (data) {
            is DraleVikImpression -> factory.create(data) {
                context
                    .getDraleVikHostActivity()
                    ?.onAdClick(impression = data, shouldPreferApp2App = appConfig.Feature_Cars_Universal_Link_Url())
            }

            is V8DraleVikImpression -> DraleVikUiModel(
                applicationSettings = applicationSettings,
                impression = data,
                priceClassMap = { price -> price },
                onAdClicked = { adapterView ->
                    adapterView.context
                        .getDraleVikHostActivity()
                        ?.onAdClick(impression = data, shouldPreferApp2App = appConfig.Feature_Cars_Universal_Link_Url())
                }
            )

            else -> throw UnsupportedOperationException("Missing handling of the AdImpression.")
        })

        // Let the host context know this ad should be visible on the screen.
        context
            .getDraleVikHostActivity()
            ?.recordImpression(data)
    }

    /**
     * The result is nullable, and each call site skips the host call when it is null.
     */
    private fun Context.getDraleVikHostActivity() = ContextUtils.castContextTo(this, AdEventListener::class.java)
}

/**
 * True only when there are no smart prices and a price to show: a non-null displayablePrice for
 * DraleVikImpression, or a non-null, non-empty displayPrice for V8DraleVikImpression. Any other
 * type gives false.
 */
private fun AdImpression.shouldShowDetails(): Boolean {
    return when (this) {
        is DraleVikImpression -> smartPrices.isEmpty() && ad.displayablePrice != null
        is V8DraleVikImpression -> smartPrices.isEmpty() && ad.displayPrice.isNullOrEmpty().not()
        else -> false
    }
}
