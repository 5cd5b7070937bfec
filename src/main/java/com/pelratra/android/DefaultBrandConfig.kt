package com.pelratra.android

import android.graphics.Typeface
import com.pelratra.android.appbase.BrandConfig

/**
 * The app's default logos, font and search animation, for the brands with nothing of their own.
 */
class DefaultBrandConfig : BrandConfig {
    override val typefaceNormal: Typeface? = Typeface.create("montserrat_regular", Typeface.NORMAL)
    override val brandAssets: BrandConfig.BrandAssets = CashBackInfo()
}
