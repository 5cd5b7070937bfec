package actions

/**
 * Something the user did on a screen (a tap on one of its buttons), handed from the screen to
 * whoever handles it. Each screen defines its own actions as types implementing this one.
 */
interface UiAction
