/*
 * Navigation key that hands the FrontDoorBagsBottomSheet class to BaseDialogKey.
 */
package com.pelratra.android.frontdoor.searchforms.flight.parameters

import navigation.BaseDialogKey

object BagsBottomSheetKey : BaseDialogKey(FrontDoorBagsBottomSheet::class)
