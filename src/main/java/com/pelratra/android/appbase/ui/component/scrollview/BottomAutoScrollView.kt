package com.pelratra.android.appbase.ui.component.scrollview

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

/**
 * A ScrollView that scrolls to the bottom on the next layout once [shouldAutoScroll] is set
 * and its first child extends past the bottom of the view.
 *
 * To enable auto scrolling to bottom, set [BottomAutoScrollView.shouldAutoScroll].
 */
class BottomAutoScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ScrollView(context, attrs, defStyleAttr) {

    /**
     * Enables/disables the auto scrolling to bottom on the next layout.
     * It is reset once the view has scrolled and whenever the view is attached to a window.
     */
    var shouldAutoScroll = false

    /**
     * Attaching always clears the flag, so it has to be set after the view is attached to take
     * effect.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        shouldAutoScroll = false
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)

        val childView = getChildAt(0)
        // Scrolls only when both views are laid out and the child's bottom lies below this view's
        // bottom. Otherwise the flag stays set and is checked again on a later layout.
        if (childView != null && childView.isLaidOut && isLaidOut
            && shouldAutoScroll && height - childView.bottom < 0
        ) {
            fullScroll(FOCUS_DOWN)
            shouldAutoScroll = false
        }
    }
}
