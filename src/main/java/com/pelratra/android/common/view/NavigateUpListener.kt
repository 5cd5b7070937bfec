package com.pelratra.android.common.view

/**
 * Adapts a lambda to the navigate-up callback and returns its result unchanged.
 */
class NavigateUpListener(private val function: () -> Boolean) : n2.b_2.b_3 {
    override fun onNavigateUp(): Boolean = function.invoke()
}
