/*
 * Defines the contract for building an Intent from a SearchState, with an AccountDeletedState
 * request as the default.
 */
package com.pelratra.android.frontdoor

import android.content.Context
import android.content.Intent

interface FrontDoorIntentBuilder2 {
    fun buildIntent(context: Context, request: SearchState = SearchState.AccountDeletedState()): Intent
}
