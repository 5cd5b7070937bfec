/*
 * Supplies the brand typeface and brand assets whose values are worked out on each read from
 * injected settings. The logos switch to a South Korea variant when the price display config asks
 * for it. The loading animation uses an RTL file when right-to-left layout is on.
 */
package com.pelratra.android

import android.graphics.Typeface
import app.settings.RightToLeftSettings
import com.pelratra.android.appbase.BrandConfig
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.pricing.PriceDisplayConfig

class BrandAppResources :
    BrandConfig,
    KoinComponent {

    override val typefaceNormal: Typeface? = Typeface.create("montserrat_regular", Typeface.NORMAL)

    /**
     * inject() resolves lazily from Koin on first access, so Koin must be started before any
     * brandAssets getter runs.
     */
    private val countryConfig: PriceDisplayConfig by inject()
    private val configurationSettings: RightToLeftSettings by inject()


    /**
     * The logo and animation values are getters, not stored fields, so a settings change shows on
     * the next read.
     */
    override val brandAssets = object : BrandConfig.BrandAssets {

        override val splashLogoResId: Int
            get() = getLocalizedLogo(R.drawable.img_branded_splash_logo_default)

        override val logoResId: Int
            get() = getLocalizedLogo(R.drawable.img_branded_logo_default)

        private fun getLocalizedLogo(defaultResId: Int): Int {
            return if (countryConfig.isHotelsCombinedSouthKoreaLogo) {
                R.drawable.img_branded_logo_kr
            } else {
                defaultResId
            }
        }

        override val searchAnimationPath: String
            get() = if (!configurationSettings.isRTL()) {
                "animations/search_loading_animation.json"
            } else {
                "animations/search_loading_animation-rtl.json"
            }
    }
}
