/*
 * Dialog key that names InlineDriverAgeBottomSheet as a navigation destination.
 */
package com.pelratra.android.elvavo.results.list.car

import navigation.BaseDialogKey

object InlineDriverAgeBottomSheetDestination : BaseDialogKey(InlineDriverAgeBottomSheet::class)
