package com.pelratra.android.core.ui.tooling.view

import android.view.View
import android.view.ViewTreeObserver

/**
 * A global layout listener that runs [onLayout] once, on the first layout pass after it is
 * added to the view tree observer of [listenedView], and then removes itself.
 */
abstract class OnLayoutCallback<T : View>(@JvmField protected val listenedView: T) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        listenedView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        onLayout()
    }

    /**
     * Called once the view has been laid out.
     */
    protected abstract fun onLayout()
}
