/*
 * Adapts a Boolean-returning lambda into AppBarConfiguration's navigate-up callback and returns
 * its result.
 */
package com.pelratra.android.common.view

class NavigateUpListener(private val function: () -> Boolean) : androidx.navigation.ui.AppBarConfiguration.OnNavigateUpListener {
    override fun onNavigateUp(): Boolean = function.invoke()
}
