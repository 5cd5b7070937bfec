package command

/**
 * A one-off instruction a view model sends its screen (open something, show something, refresh).
 * Each screen defines its own commands as types implementing this one.
 */
interface UiCommand
