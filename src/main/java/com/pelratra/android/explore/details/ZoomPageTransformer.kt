package com.pelratra.android.explore.details

import android.view.View
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs
import kotlin.math.max

/**
 * Pages within one page width of centre shrink toward MIN_SCALE and fade toward MIN_ALPHA. Pages
 * farther out are hidden.
 */
class ZoomPageTransformer : ViewPager.PageTransformer {

    companion object {
        private const val MIN_SCALE = 0.85f
        private const val MIN_ALPHA = 0.5f
    }

    override fun transformPage(view: View, position: Float) {

        val pageWidth: Int = view.width
        val pageHeight: Int = view.height

        if (position < -1.0f) {
            // This page is way off-screen to the left.
            view.alpha = 0.0f
        } else if (position <= 1.0f) {
            // Modify the default slide transition to shrink the page as well
            val scaleFactor = max(MIN_SCALE, 1.0f - abs(position))
            // For example, position 0.1 gives scale 0.9 and alpha about 0.67. From 0.15 outward,
            // scale stays at 0.85 and alpha at 0.5.
            val vertMargin = pageHeight * (1.0f - scaleFactor) / 2.0f
            val horzMargin = pageWidth * (1.0f - scaleFactor) / 2.0f
            // Half the vertical margin is subtracted on the left side and added on the right side.
            if (position < 0.0f) {
                view.translationX = horzMargin - vertMargin / 2.0f
            } else {
                view.translationX = -horzMargin + vertMargin / 2.0f
            }

            // Scale the page down (between MIN_SCALE and 1)
            view.scaleX = scaleFactor
            view.scaleY = scaleFactor

            // Fade the page relative to its size.
            view.alpha = MIN_ALPHA + (scaleFactor - MIN_SCALE) / (1.0f - MIN_SCALE) * (1.0f - MIN_ALPHA)
        } else {
            // This page is way off-screen to the right.
            view.alpha = 0.0f
        }
    }
}
