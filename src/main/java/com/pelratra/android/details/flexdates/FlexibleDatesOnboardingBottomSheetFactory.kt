/*
 * Dialog key pointing at the flexible-dates onboarding bottom sheet class.
 */
package com.pelratra.android.details.flexdates

import navigation.BaseDialogKey

object FlexibleDatesOnboardingBottomSheetFactory : BaseDialogKey(FlexibleDatesOnboardingBottomSheet::class)
