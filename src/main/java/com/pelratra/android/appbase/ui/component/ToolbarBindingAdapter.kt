package com.pelratra.android.appbase.ui.component

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.databinding.BindingAdapter

object ToolbarBindingAdapter {

    /**
     * Sets the toolbar's navigation (up) click listener from XML; null removes it.
     */
    @BindingAdapter("navigationOnClickListener")
    @JvmStatic
    fun setToolbarNavigationOnClickListener(toolbar: Toolbar, listener: View.OnClickListener?) {
        toolbar.setNavigationOnClickListener(listener)
    }
}
