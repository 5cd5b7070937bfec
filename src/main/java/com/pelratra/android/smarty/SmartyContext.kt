/*
 * Bundles the config and both dispatchers so they travel together as one value.
 */
package com.pelratra.android.smarty

import action.ActionDispatcher
import com.pelratra.android.smarty.adapter.EventDispatcher

data class SmartyContext(
    val smartyConfig: SmartyConfig,
    val eventDispatcher: EventDispatcher,
    val actionDispatcher: ActionDispatcher,
)
