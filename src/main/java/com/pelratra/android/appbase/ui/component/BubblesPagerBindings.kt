package com.pelratra.android.appbase.ui.component

import androidx.viewpager.widget.ViewPager

object BubblesPagerBindings {

    /**
     * Ties the gallery bubbles to the pager's pages; each call adds another pager listener, so the
     * bindings call it once, on their first full rebind.
     */
    @JvmStatic
    fun attachBubblesPager(bubbles: ImageGalleryBubblesView, pager: ViewPager) {
        bubbles.attach(pager)
    }
}
