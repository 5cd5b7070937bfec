package com.pelratra.android.elvavo.results.list.car

import dialogs.BaseDialogKey

/**
 * Dialog key for InlineDriverAgeBottomSheet, shared by every use as one object.
 */
object InlineDriverAgeBottomSheetDestination : BaseDialogKey(InlineDriverAgeBottomSheet::class)
