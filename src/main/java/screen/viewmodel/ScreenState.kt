/*
 * Empty state type, used as ScreenViewModel's state parameter.
 */
package screen.viewmodel

class ScreenState
