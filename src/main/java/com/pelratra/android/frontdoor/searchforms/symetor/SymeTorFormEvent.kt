/*
 * Sealed UI command type; its subtypes must share this package and module.
 */
package com.pelratra.android.frontdoor.searchforms.symetor

import command.UiCommand

sealed interface SymeTorFormEvent : UiCommand
