/*
 * Fades the attribution view inside each ViewPager page as the page moves off centre. In
 * right-to-left layouts it also rotates that view around its Y axis by an amount read from an
 * integer resource. Pages that lack the view are left as they are.
 */
package com.pelratra.android.elvavo.results.list.hotel

import android.view.View
import androidx.viewpager.widget.ViewPager
import app.settings.RightToLeftSettings as ConfigurationSettings
import com.pelratra.android.AppResources
import com.pelratra.android.core.CoreResourceIds
import org.koin.java.KoinJavaComponent
import kotlin.math.abs

class AttributionFadePageTransformer : ViewPager.PageTransformer {

    companion object {
        private const val FULL_ALPHA = 1.0f
        private const val POSITION_FACTOR = 4.0f
    }

    override fun transformPage(view: View, position: Float) {
        val attributionTextView = view.findViewById<View>(AppResources.ViewIds.attribution)

        if (attributionTextView != null) {
            // The view is fully opaque at the centre and fades quickly with distance. For example,
            // position 0.125 gives 1 - 0.5 = 0.5, and position ±0.25 reaches 0.
            attributionTextView.alpha = FULL_ALPHA - abs(POSITION_FACTOR * position)

            // The right-to-left settings are fetched from Koin again on every transform call;
            // nothing is cached in this class.
            val rightToLeftSettings = KoinJavaComponent.get<ConfigurationSettings>(ConfigurationSettings::class.java)
            if (rightToLeftSettings.isRTL()) {
                attributionTextView.rotationY = view.context.resources.getInteger(CoreResourceIds.IntegerResources.VIEW_PAGER_ROTATION).toFloat()
            }
        }
    }
}
