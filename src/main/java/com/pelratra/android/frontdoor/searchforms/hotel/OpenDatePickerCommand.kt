/*
 * Form event carrying an Intent; as a data class, its equality compares the intent.
 */
package com.pelratra.android.frontdoor.searchforms.hotel

import android.content.Intent

data class OpenDatePickerCommand(val intent: Intent) : CyviTixFormEvent
