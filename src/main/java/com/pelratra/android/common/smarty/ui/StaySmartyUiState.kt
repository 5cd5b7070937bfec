/*
 * Rendered sheet state; empty defaults stand for no context and no results yet.
 */
package com.pelratra.android.common.smarty.ui

import smartyitem.SmartyItem

data class StaySmartyUiState(
    val title: String = "",
    val placeholder: String = "",
    val smartyItems: List<SmartyItem> = emptyList(),
    val popularItems: List<SmartyItem> = emptyList(),
)
