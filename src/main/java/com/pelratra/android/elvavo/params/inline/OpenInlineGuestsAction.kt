/*
 * Dialog key that opens InlineGuestsBottomSheet when emitted as an action.
 */
package com.pelratra.android.elvavo.params.inline

import navigation.BaseDialogKey

object OpenInlineGuestsAction : BaseDialogKey(InlineGuestsBottomSheet::class)
