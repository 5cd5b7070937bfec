/*
 * Navigation key that hands the FrontDoorStopsBottomSheet class to BaseDialogKey.
 */
package com.pelratra.android.frontdoor.searchforms.flight.parameters

import navigation.BaseDialogKey

object StopsBottomSheetKey : BaseDialogKey(FrontDoorStopsBottomSheet::class)
