/*
 * Command asking the UI to open the date picker with this intent.
 */
package com.pelratra.android.frontdoor.searchforms.car

import android.content.Intent

data class OpenDatePickerCommand(val intent: Intent) : CarSearchFormCommand
