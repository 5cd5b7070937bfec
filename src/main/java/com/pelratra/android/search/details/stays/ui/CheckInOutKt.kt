/*
 * Extension binder that copies a policies model's check-in and checkout times into the two text
 * views of a check-in/out layout.
 */
package com.pelratra.android.search.details.stays.ui

import com.pelratra.android.search.details.stays.databinding.CheckInOutBinding
import com.pelratra.android.search.details.stays.ui.model.StaysDetailsPoliciesModel

fun CheckInOutBinding.bindTo(model: StaysDetailsPoliciesModel) {
    checkInText.setText(model.checkInTime)
    checkoutText.setText(model.checkoutTime)
}
