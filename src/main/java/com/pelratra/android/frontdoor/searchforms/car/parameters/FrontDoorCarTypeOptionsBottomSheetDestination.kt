/*
 * Dialog navigation key bound to the FrontDoorCarTypeOptionsBottomSheet class.
 */
package com.pelratra.android.frontdoor.searchforms.car.parameters

import navigation.BaseDialogKey

object FrontDoorCarTypeOptionsBottomSheetDestination : BaseDialogKey(FrontDoorCarTypeOptionsBottomSheet::class)
