/*
 * Registers the package travelers bottom sheet as a navigation dialog key.
 */
package com.pelratra.android.frontdoor.searchforms.packages.parameters

import navigation.BaseDialogKey

object PackageTravelersBottomSheetSpec : BaseDialogKey(PackageTravelersBottomSheet::class)
