package com.pelratra.android.frontdoor.searchforms

import navigation.BaseDialogKey

/**
 * Opens the reminder sheet that asks a signed-out user with upcoming saved trips to sign in.
 */
object AnonymousTripReminderScreen : BaseDialogKey(ReminderOnSavedResultsBottomSheet::class)
