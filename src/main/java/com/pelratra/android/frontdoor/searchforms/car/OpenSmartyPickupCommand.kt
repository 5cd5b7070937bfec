/*
 * Command carrying the intent that opens the Smarty search for pickup.
 */
package com.pelratra.android.frontdoor.searchforms.car

import android.content.Intent

data class OpenSmartyPickupCommand(val intent: Intent) : CarSearchFormCommand
