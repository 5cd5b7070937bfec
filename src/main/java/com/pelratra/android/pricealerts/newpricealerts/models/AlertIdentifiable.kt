package com.pelratra.android.pricealerts.newpricealerts.models

/**
 * A price alert row that can be swiped aside to show its removal prompt: the swipe state and
 * offset that the list's swipe callback sets, where the row's foreground sits, and the prompt's
 * text and buttons.
 */
interface AlertIdentifiable {

    var isSwiped: Boolean

    var currentDx: Float

    val foregroundTranslationX: Float

    val deleteSubtitleText: String

    fun onDeleteButtonClicked()

    fun onCancelButtonClicked()
}
