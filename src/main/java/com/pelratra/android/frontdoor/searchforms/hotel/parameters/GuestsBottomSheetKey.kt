/*
 * Singleton dialog key that hands the FrontDoorGuestsBottomSheet class to BaseDialogKey.
 */
package com.pelratra.android.frontdoor.searchforms.hotel.parameters

import navigation.BaseDialogKey

object GuestsBottomSheetKey : BaseDialogKey(FrontDoorGuestsBottomSheet::class)
