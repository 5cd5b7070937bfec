/*
 * Navigation key that hands the FrontDoorFareTypeBottomSheet class to BaseDialogKey.
 */
package com.pelratra.android.frontdoor.searchforms.flight.parameters

import navigation.BaseDialogKey

object FareTypeBottomSheetKey : BaseDialogKey(FrontDoorFareTypeBottomSheet::class)
