/*
 * Sealed marker type for the commands the car search form sends to its UI.
 */
package com.pelratra.android.frontdoor.searchforms.car

import command.UiCommand

sealed interface CarSearchFormCommand : UiCommand
