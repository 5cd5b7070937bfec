package navigation

/**
 * Something a view model asks its screen to do with the navigation: go to a destination, back, or
 * to a deep link. A [Navigator] turns it into a call on the NavController.
 */
interface NavigationAction {

    /** A fixed name per kind of action, for logs and errors. */
    val name: String
}
