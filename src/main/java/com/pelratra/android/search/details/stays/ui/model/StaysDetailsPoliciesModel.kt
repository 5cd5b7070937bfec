package com.pelratra.android.search.details.stays.ui.model

/**
 * The view-model for a stay's policies.
 *
 * @property checkInTime the formatted check-in time
 * @property checkoutTime the formatted checkout time
 */
data class StaysDetailsPoliciesModel(val checkInTime: CharSequence, val checkoutTime: CharSequence)
