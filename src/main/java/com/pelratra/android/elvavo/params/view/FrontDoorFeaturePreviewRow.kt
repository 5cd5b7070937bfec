/*
 * Builds a row that inflates its layout into itself and fills an icon, a title and a subtitle from
 * XML styleable attributes. Setup runs only when attributes are supplied. A row created in code
 * with no attributes stays empty, and setTitle then finds no title view and does nothing.
 */
package com.pelratra.android.elvavo.params.view

import android.content.Context
import androidx.appcompat.content.res.AppCompatResources
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.cf.flightsearch.R
import com.pelratra.android.ResourceIds

class FrontDoorFeaturePreviewRow @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * With attrs null nothing is inflated, so the child views do not exist.
     */
    init { attrs?.let { initViews(it) } }

    private fun initViews(attrs: AttributeSet) {
        View.inflate(context, R.layout.front_door_feature_preview_row_layout, this)

        // styleable indices: 0 subtitle, 1 subtitle color, 2 title, 3 title color, 4 icon
        val styledAttrs = context.obtainStyledAttributes(attrs, ResourceIds.Styleables.FrontDoorFeaturePreviewRow)
        // Any missing attribute falls back to 0; a color of 0 is fully transparent.
        val iconResId = styledAttrs.getResourceId(4, 0)
        val titleResId = styledAttrs.getResourceId(2, 0)
        val titleColor = styledAttrs.getColor(3, 0)
        val subtitleResId = styledAttrs.getResourceId(0, 0)
        val subtitleColor = styledAttrs.getColor(1, 0)
        // All values are read before recycling, because the typed array must not be used after
        // recycle.
        styledAttrs.recycle()

        // The safe calls let the inflated layout leave out any of the three views without failing.
        findViewById<ImageView>(R.id.icon)?.let { formatImageView(it, iconResId) }
        findViewById<TextView>(R.id.title)?.let { formatTextView(it, titleResId, titleColor) }
        findViewById<TextView>(R.id.subtitle)?.let { formatTextView(it, subtitleResId, subtitleColor) }
    }

    private fun formatImageView(imageView: ImageView, iconResId: Int) {
        imageView.setImageDrawable(AppCompatResources.getDrawable(imageView.context, iconResId))
    }

    private fun formatTextView(textView: TextView, titleResId: Int, titleColor: Int) {
        textView.setText(titleResId)
        textView.setTextColor(titleColor)
    }

    /**
     * Replaces only the text taken from the attribute; the color set at inflation stays.
     */
    fun setTitle(title: String) {
        findViewById<TextView>(R.id.title)?.text = title
    }

}
