/*
 * Provides the typeface loaded from the app font resource and a CashBackInfo as brand assets, both
 * fixed at construction.
 */
package com.pelratra.android

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import com.pelratra.android.appbase.BrandConfig

class ContextAppResources(applicationContext: Context) : BrandConfig {
    override val typefaceNormal: Typeface? = ResourcesCompat.getFont(applicationContext, R.font.main_font)
    override val brandAssets: BrandConfig.BrandAssets = CashBackInfo()
}
