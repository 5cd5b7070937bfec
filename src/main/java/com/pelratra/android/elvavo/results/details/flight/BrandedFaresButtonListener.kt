package com.pelratra.android.elvavo.results.details.flight

/**
 * Told which fare family the branded fares info button shows when it is tapped.
 */
fun interface BrandedFaresButtonListener {
    fun onBrandedFaresButtonClicked(fareFamilyId: String)
}
