/*
 * Data class pairing a visibility flag with an optional list of similar-stay cards, so two
 * sections are equal only when both the flag and the list are equal.
 */
package com.pelratra.android.search.details.stays.ui.model

data class StaysDetailsSimilarStaysSectionModel(
    override val isVisible: Boolean,
    override val content: List<StaysDetailsSimilarStayModel>?
) : SectionModel<List<StaysDetailsSimilarStayModel>?>
