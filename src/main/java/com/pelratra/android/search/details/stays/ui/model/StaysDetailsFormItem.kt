/*
 * Section model pairing form content with its own visibility flag.
 */
package com.pelratra.android.search.details.stays.ui.model

class StaysDetailsFormItem(override val isVisible: Boolean, override val content: StaysDetailsFormModel) :
    SectionModel<StaysDetailsFormModel>
