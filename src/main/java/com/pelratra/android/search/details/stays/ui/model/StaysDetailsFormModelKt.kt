/*
 * Returns this model, or a blank all-defaults one when it is null.
 */
package com.pelratra.android.search.details.stays.ui.model

internal fun StaysDetailsFormModel?.orEmpty() = this ?: StaysDetailsFormModel()
