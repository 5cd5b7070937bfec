/*
 * Command carrying the intent that opens the Smarty search for drop-off.
 */
package com.pelratra.android.frontdoor.searchforms.car

import android.content.Intent

data class OpenSmartyDropOffCommand(val intent: Intent) : CarSearchFormCommand
