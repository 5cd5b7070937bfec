/*
 * Loads an animated vector drawable and tints it with the app's elevation content color. It
 * returns null when create yields no drawable, and in that case no tint is applied.
 */
package com.pelratra.android.frontdoor.searchforms

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.pelratra.android.AppResources

object SearchFormIconFactory {
    fun createDefault(context: Context, @DrawableRes resId: Int): AnimatedVectorDrawableCompat? {
        return AnimatedVectorDrawableCompat.create(context, resId)?.apply {
            setTint(ContextCompat.getColor(context, AppResources.ColorResources.elevation_app_content))
        }
    }
}
