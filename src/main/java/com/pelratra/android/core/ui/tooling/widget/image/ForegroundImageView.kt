package com.pelratra.android.core.ui.tooling.widget.image

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image view that also draws a foreground (android:foreground, e.g. a pressed-state ripple over
 * the image); the platform view draws it on every supported version.
 */
open class ForegroundImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr)
