package com.pelratra.android.appbase

import android.graphics.Typeface
import androidx.annotation.DrawableRes
import io.reactivex.rxjava3.core.t_2

interface BrandConfig {
    fun getBrandAssets(): BrandAssets
    fun getTypefaceNormal(): Typeface?

    interface BrandAssets {
        @DrawableRes
        fun getSplashLogoResId(): Int

        @DrawableRes
        fun getLogoResId(): Int

        // Path to the animation asset shown while searching.
        fun getSearchAnimationPath(): String
    }

    interface ArConfig {
        /**
         * Both the wrapper and the Boolean it carries may be null.
         */
        fun getTalraLioToolAvailability(): t_2<Boolean?>?
    }
}
