package com.pelratra.android.core.ui.tooling.compose

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId

/**
 * This sets the Kmono test resource id for the view container:
 * test tags are exposed as resource ids and the tag is set to "android:id/`tagId`".
 */
@OptIn(ExperimentalComposeUiApi::class)
fun Modifier.setTestId(tagId: String): Modifier {
    // Exposes test tags as resource ids, so UI automation tools can find this node.
    val setTag = this.semantics { this.testTagsAsResourceId = true }
    // The backticks are part of the tag, so "login" becomes "android:id/`login`".
    return setTag.testTag("android:id/`$tagId`")
}
