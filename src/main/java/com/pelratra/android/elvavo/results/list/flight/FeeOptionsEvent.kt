/*
 * Bundles a view with the chosen carry-on and checked bag counts, seat-fee inclusion and selected
 * payment methods.
 */
package com.pelratra.android.elvavo.results.list.flight

import android.view.View

data class FeeOptionsEvent(
        val view: View,
        val carryOnBagCount: Int,
        val checkedBagCount: Int,
        val isSeatSelectionFeesIncluded: Boolean,
        val selectedPaymentMethods: List<String>)
