/*
 * Marker type for the UI commands that the option dialogs emit, such as the keyboard commands.
 */
package com.pelratra.android.frontdoor.searchforms.car.parameters

import command.UiCommand

interface OptionsCommand : UiCommand
