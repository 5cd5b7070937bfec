package ui.appbar

import com.google.android.material.appbar.AppBarLayout

/**
 * A class with functions dealing with offset state change listeners.
 */
object AppBarOffsetListeners {
    @JvmStatic
    fun setStateChangeListener(
        appBarLayout: AppBarLayout,
        listener: AppBarLayout.OnOffsetChangedListener?,
    ) {
        if (listener != null) {
            // Removing first keeps the listener registered only once, however often this is
            // called; a null listener is ignored.
            appBarLayout.removeOnOffsetChangedListener(listener)
            appBarLayout.addOnOffsetChangedListener(listener)
        }
    }
}
