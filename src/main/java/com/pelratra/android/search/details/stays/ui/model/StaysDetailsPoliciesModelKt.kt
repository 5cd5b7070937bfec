/*
 * Replaces a null policies model with one holding empty check-in and checkout times.
 */
package com.pelratra.android.search.details.stays.ui.model

fun StaysDetailsPoliciesModel?.orEmpty(): StaysDetailsPoliciesModel = this ?: StaysDetailsPoliciesModel("", "")
