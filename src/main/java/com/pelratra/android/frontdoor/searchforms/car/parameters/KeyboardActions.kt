package com.pelratra.android.frontdoor.searchforms.car.parameters

/**
 * Asks the options dialog to show the keyboard on its text field.
 */
object ShowKeyboardAction : OptionsCommand

/**
 * Asks the options dialog to hide the keyboard.
 */
object HideKeyboardAction : OptionsCommand
