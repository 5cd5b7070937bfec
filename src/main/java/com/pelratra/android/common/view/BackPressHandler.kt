package com.pelratra.android.common.view

/**
 * A fragment that handles the back press itself; the base activity hands the press to the first
 * one it finds.
 */
interface BackPressHandler {
    fun onBackPressed()
}
