/*
 * Sealed Action subtype, so every implementation must be in this package.
 */
package com.pelratra.android.smarty.adapter

import dispatch.Action

sealed interface SmartyEvent : Action
