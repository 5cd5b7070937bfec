package com.pelratra.android.common.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView

/**
 * The app's horizontal scroll view, the one its layouts use for rows of chips, filters and sort tabs.
 */
open class KayakHorizontalScroll @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : HorizontalScrollView(context, attrs, defStyleAttr)
