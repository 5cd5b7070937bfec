/*
 * Singleton dialog key that hands the FrontDoorPropertyTypeOptionsBottomSheet class to
 * BaseDialogKey.
 */
package com.pelratra.android.frontdoor.searchforms.hotel.parameters

import navigation.BaseDialogKey

object PropertyTypeOptionsBottomSheetKey : BaseDialogKey(FrontDoorPropertyTypeOptionsBottomSheet::class)
