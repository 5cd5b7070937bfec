package com.pelratra.android.core.ui.tooling.view

import android.view.View
import android.view.ViewTreeObserver

/**
 * A global layout listener that runs [onLayout] once, on the first layout pass after it is
 * added to the view tree observer of [view], and then removes itself.
 */
abstract class OnLayoutCallback<T : View>(private val view: T) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        onLayout()
    }

    /**
     * Called once the view has been laid out.
     */
    protected abstract fun onLayout()
}
