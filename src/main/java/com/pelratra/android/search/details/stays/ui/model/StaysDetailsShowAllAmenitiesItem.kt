/*
 * Section model whose content may be null, kept beside a separate visibility flag.
 */
package com.pelratra.android.search.details.stays.ui.model

class StaysDetailsShowAllAmenitiesItem(override val isVisible: Boolean, override val content: StaysDetailsShowAllAmenitiesModel?) :
    SectionModel<StaysDetailsShowAllAmenitiesModel?>
