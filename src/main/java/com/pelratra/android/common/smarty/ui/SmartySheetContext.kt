/*
 * Configures one sheet: its texts, city filter and which result type to request.
 */
package com.pelratra.android.common.smarty.ui

import smarty.api.SmartyType

data class SmartySheetContext(
    val title: String,
    val placeholder: String,
    val cityIds: List<String> = emptyList(),
    val smartyType: SmartyType,
)
