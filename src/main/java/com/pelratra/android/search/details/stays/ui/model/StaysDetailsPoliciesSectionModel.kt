package com.pelratra.android.search.details.stays.ui.model

/** The section model for a stay's policies. */
class StaysDetailsPoliciesSectionModel(override val isVisible: Boolean, override val content: StaysDetailsPoliciesModel?) : SectionModel<StaysDetailsPoliciesModel?>
