package com.pelratra.android.admin.catalog.ui.topappbar

/**
 * Defines a few different styles so that separate instance of top app bar can be demonstrated
 */
enum class TopBarStyle {
    /**
     * Each value selects one branch of the when in TopAppBarDemoScreen, so a new value needs a
     * matching branch there.
     */
    Default, CloseNavigation, Link
}
