/*
 * Section pairing a visibility flag with an optional list of pull quote models.
 */
package com.pelratra.android.search.details.stays.ui.model

class StaysDetailsPullQuotesSectionModel(
    override val isVisible: Boolean,
    override val content: List<StaysDetailsPullQuoteModel>?
) : SectionModel<List<StaysDetailsPullQuoteModel>?>
