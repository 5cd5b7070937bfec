package ui

/**
 * The view-model command type under this package's name.
 */
typealias UiCommand = command.UiCommand
