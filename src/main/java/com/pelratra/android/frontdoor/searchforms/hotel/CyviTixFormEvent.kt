/*
 * Sealed marker for hotel search form UI commands.
 */
package com.pelratra.android.frontdoor.searchforms.hotel

import command.UiCommand

sealed interface CyviTixFormEvent : UiCommand
