package com.pelratra.android.frontdoor.searchforms.hotel.parameters

import D8.BaseDialogKey

/**
 * Key that names FrontDoorPropertyTypeOptionsBottomSheet as its dialog class.
 */
object PropertyTypeOptionsBottomSheetKey : BaseDialogKey(FrontDoorPropertyTypeOptionsBottomSheet::class)
