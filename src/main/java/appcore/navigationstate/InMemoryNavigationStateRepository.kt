package appcore.navigationstate

/**
 * The navigation state repository AppModule registers; nothing in the tree saves to it yet.
 */
class InMemoryNavigationStateRepository : NavigationStateRepository
