package com.pelratra.android.core.ui.tooling.widget.scrollview

import androidx.core.widget.NestedScrollView
import androidx.databinding.BindingAdapter

object NestedScrollViewBindings {

    /**
     * Sets the scroll view's scroll listener from XML; null removes it.
     */
    @BindingAdapter("onScrollChangeListener")
    @JvmStatic
    fun setOnScrollChangeListener(scrollView: NestedScrollView, listener: NestedScrollView.OnScrollChangeListener?) {
        scrollView.setOnScrollChangeListener(listener)
    }
}
