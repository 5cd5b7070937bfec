/*
 * Event that bundles a SmartyResultBase with its logging mode, an optional item index and a
 * recent-location flag.
 */
package com.pelratra.android.smarty.adapter

import com.pelratra.android.smarty.SmartyLoggingMode
import com.pelratra.android.smarty.model.SmartyResultBase

data class SmartyLocationEvent(
    val smartyLocation: SmartyResultBase,
    val loggingMode: SmartyLoggingMode,
    val itemIndex: Int?,
    val isRecentLocation: Boolean
) : SmartyEvent
