/*
 * Read-only settings passed with each open request: animation resource pairs, toolbar look, and
 * sharing, history and URL flags.
 */
package com.pelratra.android.core.toolkit.web

interface CustomTabConfig {
    val allowAppToApp: Boolean
    val startAnimationResId: Pair<Int, Int>
    val endAnimationResId: Pair<Int, Int>
    val closeButtonResId: Int
    val toolbarColorResId: Int
    val isShareActionIncluded: Boolean
    val appendSessionParams : Boolean
    val isHistoryCleared: Boolean
    val isOnlyKayakUrlsAcceptable: Boolean
}
