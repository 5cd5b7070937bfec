/*
 * Flight form events are UiCommands, which each leg's event dispatcher carries.
 */
package com.pelratra.android.frontdoor.searchforms.flight

import command.UiCommand

interface FlightFormEvent : UiCommand
