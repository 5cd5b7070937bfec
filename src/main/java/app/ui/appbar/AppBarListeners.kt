/*
 * Each helper wraps a lambda in an offset listener, registers it at once and returns it so the
 * caller can later remove it. doOnStateChanged passes offsets through OffsetStateListener, which
 * reduces them to states.
 */
package app.ui.appbar

import com.google.android.material.appbar.AppBarLayout

fun AppBarLayout.doOnOffsetChanged(onOffsetChanged: (AppBarLayout, Int) -> Unit): AppBarLayout.OnOffsetChangedListener {
    return object : AppBarLayout.OnOffsetChangedListener {
        override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
            onOffsetChanged.invoke(appBarLayout, verticalOffset)
        }
    }.also(::addOnOffsetChangedListener)
}

fun AppBarLayout.doOnStateChanged(onStateChanged: (OffsetStateListener.State) -> Unit): AppBarLayout.OnOffsetChangedListener {
    return object : OffsetStateListener() {
        override fun onStateChanged(layout: AppBarLayout, state: State) {
            onStateChanged.invoke(state)
        }
    }.also(::addOnOffsetChangedListener)
}
