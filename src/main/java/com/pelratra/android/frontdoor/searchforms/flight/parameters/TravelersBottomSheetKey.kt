/*
 * Navigation key that hands the FrontDoorTravelersBottomSheet class to BaseDialogKey.
 */
package com.pelratra.android.frontdoor.searchforms.flight.parameters

import navigation.BaseDialogKey

object TravelersBottomSheetKey : BaseDialogKey(FrontDoorTravelersBottomSheet::class)
