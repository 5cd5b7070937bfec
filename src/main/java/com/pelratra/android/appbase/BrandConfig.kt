/*
 * Brand-specific settings: a typeface, drawable ids for the splash and main logos, a search
 * animation path, and an optional availability stream under ArConfig.
 */
package com.pelratra.android.appbase

import android.graphics.Typeface
import androidx.annotation.DrawableRes
import io.reactivex.rxjava3.core.Observable

interface BrandConfig {
    val brandAssets: BrandAssets
    val typefaceNormal: Typeface?

    interface BrandAssets {
        @get:DrawableRes
        val splashLogoResId: Int

        @get:DrawableRes
        val logoResId: Int

        val searchAnimationPath: String
    }

    interface ArConfig {
        /**
         * The stream may be null.
         */
        val talraLioToolAvailability: Observable<Boolean>?
    }
}
