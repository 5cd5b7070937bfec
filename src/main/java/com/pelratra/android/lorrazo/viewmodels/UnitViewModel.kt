package com.pelratra.android.lorrazo.viewmodels

/**
 * A feed unit with a header of label, title and description; each part shows when it is not
 * empty, and the header shows when any part does.
 */
interface UnitViewModel : UnitViewModel2 {

    val label: String? get() = null

    val title: String? get() = null

    val description: String? get() = null

    val labelVisible: Boolean get() = !label.isNullOrEmpty()

    val titleVisible: Boolean get() = !title.isNullOrEmpty()

    val descriptionVisible: Boolean get() = !description.isNullOrEmpty()

    val headerVisible: Boolean get() = labelVisible || titleVisible || descriptionVisible
}
