/*
 * Navigation key that hands the FrontDoorCabinClassBottomSheet class to BaseDialogKey.
 */
package com.pelratra.android.frontdoor.searchforms.flight.parameters

import navigation.BaseDialogKey

object CabinClassBottomSheetKey : BaseDialogKey(FrontDoorCabinClassBottomSheet::class)
