package com.pelratra.android.core.ui.tooling.widget.dialog

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * Rounds the outline and extends it one radius below the view's bottom, so clipping rounds only
 * the top corners.
 */
internal class RoundedOutlineProvider(
    private val cornerRadius: Int
) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height + cornerRadius, cornerRadius.toFloat())
    }
}
