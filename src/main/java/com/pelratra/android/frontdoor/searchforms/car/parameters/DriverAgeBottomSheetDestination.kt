/*
 * Dialog navigation key bound to the DriverAgeBottomSheet class.
 */
package com.pelratra.android.frontdoor.searchforms.car.parameters

import navigation.BaseDialogKey

object DriverAgeBottomSheetDestination : BaseDialogKey(DriverAgeBottomSheet::class)
